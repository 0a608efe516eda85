/*
 * Immutable record of one strike, with its coordinates, its distance in miles and its valid date.
 */
package com.belronor.android.framework.app.weather;

import androidx.annotation.NonNull;

import java.util.Date;

/**
 * A lightning strike near a location. Nearer strikes come first.
 */
public class LightningInfo implements Comparable<LightningInfo> {

    private final long mUniqueId;
    private final double mLatitude;
    private final double mLongitude;
    private final double mDistanceMiles;
    private final Date mValidDateUtc;

    public LightningInfo(long uniqueId, double latitude, double longitude, double distanceMiles,
                         Date validDateUtc) {
        mUniqueId = uniqueId;
        mLatitude = latitude;
        mLongitude = longitude;
        mDistanceMiles = distanceMiles;
        mValidDateUtc = validDateUtc;
    }

    public long getUniqueId() {
        return mUniqueId;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public double getDistanceMiles() {
        return mDistanceMiles;
    }

    public Date getValidDateUtc() {
        return mValidDateUtc;
    }

    @Override
    public int compareTo(@NonNull LightningInfo another) {
        // Only distance is compared, so two strikes at the same distance compare as 0, and a
        // sorted set would keep just one of them. For example, a strike at 1.5 sorts before one at
        // 4.0.
        return Double.compare(mDistanceMiles, another.mDistanceMiles);
    }
}
