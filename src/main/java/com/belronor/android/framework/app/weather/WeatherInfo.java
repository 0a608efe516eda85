/*
 * Pairs a location's time zone with its daily forecasts, storing both as given without copying.
 * Because the forecasts are a SortedMap, they iterate in ascending day number.
 */
package com.belronor.android.framework.app.weather;

import com.belronor.android.framework.utils.WSITimeZone;

import java.util.SortedMap;

/**
 * The weather of a location. Daily forecasts are keyed by day number, 1 being the first day.
 */
public class WeatherInfo {

    private final WSITimeZone mWsiTimeZone;
    private final SortedMap<Integer, DailyForecast> mDailyForecasts;

    public WeatherInfo(WSITimeZone wsiTimeZone, SortedMap<Integer, DailyForecast> dailyForecasts) {
        mWsiTimeZone = wsiTimeZone;
        mDailyForecasts = dailyForecasts;
    }

    public WSITimeZone getWSITimeZone() {
        return mWsiTimeZone;
    }

    public SortedMap<Integer, DailyForecast> getDailyForecasts() {
        return mDailyForecasts;
    }
}
