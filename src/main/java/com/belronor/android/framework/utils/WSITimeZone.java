/*
 * Immutable wrapper around a TimeZone, carried by WeatherInfo and used to format the day names of
 * rows.
 */
package com.belronor.android.framework.utils;

import java.util.TimeZone;

/**
 * The time zone of a location.
 */
public class WSITimeZone {

    private final TimeZone mTimeZone;

    public WSITimeZone(TimeZone timeZone) {
        mTimeZone = timeZone;
    }

    public TimeZone getTimeZone() {
        return mTimeZone;
    }
}
