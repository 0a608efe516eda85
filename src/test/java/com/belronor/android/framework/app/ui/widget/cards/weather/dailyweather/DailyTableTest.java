/*
 * Robolectric tests of the daily forecast card on HomeActivity. The card's table fills with rows
 * once the app receives weather for the home location, and headlines appear above the rows of the
 * days they fall on. Clicks on a row, on the more button or on the title open the daily or map
 * screens. The tests also cover the seven-day limit, row reuse on smaller updates, clearing on an
 * empty forecast, and no updates after the activity stops. AppStart.weather(n) supplies a forecast
 * of n days starting from FIRST_DAY_MILLIS.
 */
package com.belronor.android.framework.app.ui.widget.cards.weather.dailyweather;

import static com.belronor.android.framework.app.AppStart.FIRST_DAY_MILLIS;
import static com.belronor.android.framework.app.AppStart.weather;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.TextView;

import com.kpix.android.weather.R;
import com.belronor.android.framework.app.WSIApp;
import com.belronor.android.framework.app.headlines.HeadlineItem;
import com.belronor.android.framework.app.headlines.HeadlinePreparedLocationInfo;
import com.belronor.android.framework.app.headlines.location.HeadlineItemLocationLightning;
import com.belronor.android.framework.app.settings.location.WSILocation;
import com.belronor.android.framework.app.ui.HomeActivity;
import com.belronor.android.framework.app.ui.navigation.Navigator;
import com.belronor.android.framework.app.weather.LightningInfo;
import com.belronor.android.framework.app.weather.WeatherInfo;
import com.belronor.android.framework.utils.WSITimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;
import java.util.Date;
import java.util.TimeZone;
import java.util.TreeMap;

@RunWith(RobolectricTestRunner.class)
public class DailyTableTest {

    /**
     * Kept so that a test can pause and stop the activity later.
     */
    private ActivityController<HomeActivity> mController;
    private HomeActivity mActivity;
    private WSIApp mApp;
    private ViewGroup mTable;

    @Before
    public void setUp() {
        mController = Robolectric.buildActivity(HomeActivity.class).setup();
        mActivity = mController.get();
        mApp = (WSIApp) mActivity.getApplication();
        // Rows and one-view dividers alternate here, so n rows give 2n − 1 children when there are
        // no headlines.
        mTable = mActivity.findViewById(R.id.card_daily_layout);
    }

    /**
     * Goes through the app, not the card, so the card's own subscription to weather updates is
     * tested.
     */
    private void weatherArrives(WeatherInfo weatherInfo) {
        mApp.setWeatherInfo(HomeActivity.HOME_LOCATION_ID, weatherInfo);
    }

    /**
     * performClick returns true only when a click listener is attached, which also proves that the
     * view is clickable.
     */
    private Intent clickAndGetIntent(View view) {
        assertTrue(view.performClick());
        return shadowOf(mActivity).getNextStartedActivity();
    }

    @Test
    public void launcherShowsRowsAndOpensTheClickedDay() {
        TextView title = mActivity.findViewById(R.id.card_title);
        assertEquals("Daily forecast", title.getText().toString());
        assertEquals("Daily forecast for 7 days", title.getContentDescription().toString());
        // Nothing is drawn until weather arrives.
        assertEquals(0, mTable.getChildCount());

        weatherArrives(weather(3));
        // Index 0 is the first row, 1 a divider and 2 the second row.
        assertEquals(5, mTable.getChildCount()); // three rows, two dividers
        View secondRow = mTable.getChildAt(2);
        assertEquals("Monday", ((TextView) secondRow.findViewById(R.id.daily_day)).getText());
        assertEquals("12\u00B0", ((TextView) secondRow.findViewById(R.id.daily_high)).getText());
        assertEquals("2\u00B0", ((TextView) secondRow.findViewById(R.id.daily_low)).getText());
        // The description counts from 1, while the navigation position below counts from 0.
        assertEquals("2 of 3", secondRow.getContentDescription().toString());
        AccessibilityNodeInfo info = secondRow.createAccessibilityNodeInfo();
        assertTrue(info.getActionList().contains(new AccessibilityNodeInfo.AccessibilityAction(
                AccessibilityNodeInfo.ACTION_CLICK, "open the extended daily forecast")));

        Intent intent = clickAndGetIntent(secondRow);
        assertEquals("com.kpix.android.weather.DAILY", intent.getAction());
        // The second row gives position 1.
        assertEquals(1, intent.getIntExtra("forecast_navigation_position", -1));
        assertEquals(Navigator.NavigationAction.CLICK_VIA_CARD,
                     intent.getSerializableExtra(Navigator.EXTRA_NAVIGATION_ACTION));
        // The more button and the title holder open the same screen with the same action; no
        // position is checked for them.
        for (int id : new int[] {R.id.card_more_btn, R.id.card_title_holder}) {
            intent = clickAndGetIntent(mActivity.findViewById(id));
            assertEquals("com.kpix.android.weather.DAILY", intent.getAction());
            assertEquals(Navigator.NavigationAction.CLICK_VIA_CARD,
                         intent.getSerializableExtra(Navigator.EXTRA_NAVIGATION_ACTION));
        }
    }

    @Test
    public void headlineOfADayShowsAboveItsRowAndOpensOnClick() {
        // A strike late on the second day, valid for two hours: in UTC it falls on day two alone,
        // in UTC+3 it runs into day three as well.
        final LightningInfo lightningInfo = new LightningInfo(
                7, 1.5, 2.5, 3, new Date(FIRST_DAY_MILLIS + 32 * 60 * 60 * 1000L));
        // Two-hour window, as in the comment above. The headline is set before the weather so that
        // the table can place it when it builds.
        HeadlineItem headline = new HeadlineItemLocationLightning(
                mActivity,
                new HeadlinePreparedLocationInfo("headline_lightning_title",
                                                 "headline_lightning_short_title",
                                                 2 * 60 * 60 * 1000L),
                lightningInfo, mApp, new WSILocation("Home"), 0);
        mApp.getHeadlinesManager().setHeadlines(Collections.singletonList(headline));
        weatherArrives(weather(3));

        // row, divider, headline, row, divider, row
        assertEquals(6, mTable.getChildCount());
        // Child 2 is the headline's text, inserted after the first divider and directly above the
        // second day's row.
        assertEquals("Lightning 3 mi from Home", ((TextView) mTable.getChildAt(2)).getText());
        View headlineRow = mTable.getChildAt(3);
        // The row under a headline takes the headline background, while a plain row keeps the
        // normal one.
        assertEquals(mActivity.getColor(R.color.daily_row_headline), ((ColorDrawable) headlineRow
                .findViewById(R.id.daily_row).getBackground()).getColor());
        assertEquals(mActivity.getColor(R.color.daily_row), ((ColorDrawable) mTable.getChildAt(0)
                .findViewById(R.id.daily_row).getBackground()).getColor());

        // Clicking that row opens the map at the strike's coordinates and marks the headline
        // viewed, like a headline interaction with a context.
        Intent intent = clickAndGetIntent(headlineRow);
        assertEquals("com.kpix.android.weather.MAP", intent.getAction());
        assertEquals(1.5, intent.getDoubleExtra("headline_item_latidue", 0), 0);
        assertEquals(2.5, intent.getDoubleExtra("headline_item_longitude", 0), 0);
        assertEquals(Navigator.NavigationAction.INLINE_HOME_HEADLINE,
                     intent.getSerializableExtra(Navigator.EXTRA_NAVIGATION_ACTION));
        assertTrue(mApp.getHeadlinesManager().isHeadlineViewed(headline));

        // Same forecasts in UTC+3: the strike now touches two days, so each gets its own headline
        // view, giving 5 + 2 = 7.
        weatherArrives(new WeatherInfo(new WSITimeZone(TimeZone.getTimeZone("GMT+3")),
                                       weather(3).getDailyForecasts()));
        assertEquals(7, mTable.getChildCount()); // day two and day three each have the headline
    }

    @Test
    public void dayLimitEmptyUpdateReuseAndStop() {
        weatherArrives(weather(10));
        // Ten days are cut to seven rows: 7 × 2 − 1 = 13 children.
        assertEquals(7 * 2 - 1, mTable.getChildCount()); // the launcher's limit of 7 days
        View firstRow = mTable.getChildAt(0);

        weatherArrives(weather(2));
        assertEquals(3, mTable.getChildCount());
        // A smaller update reuses the existing row views and rebinds them, so the first row now
        // reads "1 of 2".
        assertSame(firstRow, mTable.getChildAt(0));
        assertEquals("1 of 2", mTable.getChildAt(0).getContentDescription());
        assertEquals("Sunday", ((TextView) firstRow.findViewById(R.id.daily_day)).getText());

        // An empty forecast map, with the time zone kept, clears the table entirely.
        weatherArrives(new WeatherInfo(weather(1).getWSITimeZone(), new TreeMap<>()));
        assertEquals(0, mTable.getChildCount());

        // After pause and stop, weather updates no longer reach the table and nothing is launched.
        mController.pause().stop();
        weatherArrives(weather(4));
        assertEquals(0, mTable.getChildCount());
        assertNull(shadowOf(mActivity).getNextStartedActivity());
    }
}
