/*
 * Pairs a forecast with an int item type; the daily headline adapter reads only the forecast.
 */
package com.belronor.android.framework.app.weather;

/**
 * A day of a daily list, with the kind of item it is shown as.
 */
public class DailyForecastDataHolder {

    public final int type;
    public final DailyForecast dailyForecast;

    public DailyForecastDataHolder(int type, DailyForecast dailyForecast) {
        this.type = type;
        this.dailyForecast = dailyForecast;
    }
}
