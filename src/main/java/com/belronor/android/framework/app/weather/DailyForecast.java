/*
 * Immutable forecast for one day. The time can be any instant within the day: the daily adapter
 * truncates it to local midnight, and rows format it in the location's zone.
 */
package com.belronor.android.framework.app.weather;

/**
 * The forecast of one day: a time within the day, and the high and low temperatures.
 */
public class DailyForecast {

    private final long mTimeMillis;
    private final int mHighTemperature;
    private final int mLowTemperature;

    public DailyForecast(long timeMillis, int highTemperature, int lowTemperature) {
        mTimeMillis = timeMillis;
        mHighTemperature = highTemperature;
        mLowTemperature = lowTemperature;
    }

    public long getTimeMillis() {
        return mTimeMillis;
    }

    public int getHighTemperature() {
        return mHighTemperature;
    }

    public int getLowTemperature() {
        return mLowTemperature;
    }
}
