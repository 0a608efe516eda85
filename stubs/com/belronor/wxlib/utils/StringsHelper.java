/*
 * Stand-in for the maker's weather library, which can't be had here: a working replacement of
 * the one call the app makes.
 */
package com.belronor.wxlib.utils;

import android.content.res.Resources;

import com.belronor.wxlib.map.settings.measurementunits.WSIMapMeasurementUnitsSettings;

public final class StringsHelper {

    private static final double KILOMETERS_PER_MILE = 1.609344;

    /**
     * The miles value in the settings' distance units, rounded, with the unit: "12 mi", "19 km".
     */
    public static String applyDistanceUnitsForMilesValue(Resources resources, double miles,
                                                         WSIMapMeasurementUnitsSettings settings) {
        if (settings.getDistanceUnits() == WSIMapMeasurementUnitsSettings.DistanceUnits.KILOMETERS) {
            return Math.round(miles * KILOMETERS_PER_MILE) + " km";
        }
        return Math.round(miles) + " mi";
    }
}
