/*
 * Immutable record of one precipitation push: its id, its coordinates and the time it was
 * received.
 */
package com.belronor.android.framework.app.notification;

import androidx.annotation.NonNull;

/**
 * Precipitation push for a place. Ordered by received time, then by unique id.
 */
public class PrecipitationPushInfo implements Comparable<PrecipitationPushInfo> {

    private final String mUniqueId;
    private final double mLatitude;
    private final double mLongitude;
    private final long mReceivedTime;

    public PrecipitationPushInfo(String uniqueId, double latitude, double longitude,
                                 long receivedTime) {
        mUniqueId = uniqueId;
        mLatitude = latitude;
        mLongitude = longitude;
        mReceivedTime = receivedTime;
    }

    public String getUniqueId() {
        return mUniqueId;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public long getReceivedTime() {
        return mReceivedTime;
    }

    @Override
    public int compareTo(@NonNull PrecipitationPushInfo another) {
        int result = Long.compare(mReceivedTime, another.mReceivedTime);
        // The id breaks ties so that two pushes received in the same millisecond are not treated
        // as equal, which matters in sorted sets and maps. For example, two pushes both at 5000
        // with ids "a" and "b" sort with "a" first.
        return result != 0 ? result : mUniqueId.compareTo(another.mUniqueId);
    }
}
