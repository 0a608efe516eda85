/*
 * Stand-in for the maker's weather library, which can't be had here: the user's distance units,
 * miles until set otherwise.
 */
package com.belronor.wxlib.map.settings.measurementunits;

public class WSIMapMeasurementUnitsSettings {

    public enum DistanceUnits { MILES, KILOMETERS }

    private DistanceUnits mDistanceUnits = DistanceUnits.MILES;

    public DistanceUnits getDistanceUnits() {
        return mDistanceUnits;
    }

    public void setDistanceUnits(DistanceUnits distanceUnits) {
        mDistanceUnits = distanceUnits;
    }
}
