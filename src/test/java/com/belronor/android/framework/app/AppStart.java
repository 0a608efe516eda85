/*
 * Boots the launcher under Robolectric, feeds five days of generated weather for the home location
 * into the application, and prints each daily row's texts as one tab-separated line. Nothing is
 * asserted; the output is meant to be read.
 */
package com.belronor.android.framework.app;

import android.view.ViewGroup;
import android.widget.TextView;

import com.kpix.android.weather.R;
import com.belronor.android.framework.app.ui.HomeActivity;
import com.belronor.android.framework.app.weather.DailyForecast;
import com.belronor.android.framework.app.weather.WeatherInfo;
import com.belronor.android.framework.utils.WSITimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.TimeZone;
import java.util.TreeMap;

/**
 * Starts the app in its host, not a test: Robolectric creates WSIApp and the launcher, a few days
 * of weather reach the app for the home location as the weather service would hand them, and the
 * card's rows are printed. Run it with: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    public static final long FIRST_DAY_MILLIS = 1_765_713_600_000L; // 2025-12-14 12:00 UTC
    /**
     * Equals 86,400,000 ms; adding it keeps every forecast at the same time of day in UTC.
     */
    public static final long DAY_MILLIS = 24 * 60 * 60 * 1000L;

    /** days forecasts from FIRST_DAY_MILLIS, in UTC: day n is 10 + n degrees high, n low. */
    public static WeatherInfo weather(int days) {
        TreeMap<Integer, DailyForecast> dailyForecasts = new TreeMap<>();
        for (int day = 1; day <= days; day++) {
            // Day 3, for example, lands two days after FIRST_DAY_MILLIS with a high of 13 and a
            // low of 3.
            dailyForecasts.put(day, new DailyForecast(FIRST_DAY_MILLIS + (day - 1) * DAY_MILLIS,
                                                      10 + day, day));
        }
        return new WeatherInfo(new WSITimeZone(TimeZone.getTimeZone("UTC")), dailyForecasts);
    }

    @Test
    public void start() {
        // setupActivity takes the activity through create, start and resume. The card's weather
        // listener is therefore registered before the weather below arrives, and it receives that
        // weather directly.
        HomeActivity activity = Robolectric.setupActivity(HomeActivity.class);
        ((WSIApp) RuntimeEnvironment.getApplication())
                .setWeatherInfo(HomeActivity.HOME_LOCATION_ID, weather(5));
        ViewGroup table = activity.findViewById(R.id.card_daily_layout);
        // Only even-indexed children are read. Each must contain a daily_row whose children are
        // all TextViews, or the lookup or the cast fails.
        for (int i = 0; i < table.getChildCount(); i += 2) {
            ViewGroup row = table.getChildAt(i).findViewById(R.id.daily_row);
            StringBuilder line = new StringBuilder();
            for (int j = 0; j < row.getChildCount(); j++) {
                line.append(((TextView) row.getChildAt(j)).getText()).append('\t');
            }
            System.out.println(line.toString().trim());
        }
    }
}
