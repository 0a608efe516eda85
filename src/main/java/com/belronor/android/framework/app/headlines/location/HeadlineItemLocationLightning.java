/*
 * Wraps one lightning report for a saved location as a headline item that can be shown, compared
 * and acted on. The constructor builds two titles. The full title uses the distance in miles. The
 * short title converts that same miles value with the user's measurement-unit settings. The item's
 * time window runs from the report's valid UTC time to that time plus the prepared expiration
 * interval. On interaction it packs the strike coordinates into a Bundle, marks the item viewed
 * through the headlines manager and hands off to the two-argument superclass interaction. Ordering
 * defers to the base comparison and breaks ties between two lightning items with the reports' own
 * ordering.
 */
package com.belronor.android.framework.app.headlines.location;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.belronor.android.framework.app.WSIApp;
import com.belronor.android.framework.app.headlines.AbstractHeadlineItemImpl;
import com.belronor.android.framework.app.headlines.HeadlineItem;
import com.belronor.android.framework.app.headlines.HeadlinePreparedLocationInfo;
import com.belronor.android.framework.app.notification.PushNotificationType;
import com.belronor.android.framework.app.settings.location.WSILocation;
import com.belronor.android.framework.app.settings.notification.WSIAppNotificationSettings;
import com.belronor.android.framework.app.weather.LightningInfo;
import com.belronor.wxlib.map.settings.measurementunits.WSIMapMeasurementUnitsSettings;
import com.belronor.wxlib.utils.StringsHelper;

public class HeadlineItemLocationLightning extends HeadlineItemLocationImpl {

    /**
     * App reference used on interaction to reach the headlines manager that records this item as
     * viewed.
     */
    private final WSIApp mWsiApp;
    /**
     * Source of the coordinates passed on interaction and the tie-breaker in comparisons. Every
     * use checks it for null even though the constructor parameter is annotated non-null.
     */
    private final LightningInfo mLightningInfo;

    public HeadlineItemLocationLightning(@NonNull Context context,
                                         @NonNull HeadlinePreparedLocationInfo preparedHeadlineInfo,
                                         @NonNull LightningInfo data, @NonNull WSIApp wsiApp,
                                         @NonNull WSILocation location,
                                         int dataSource) {
        // The id is the string form of the report's unique id. The window starts at the valid time
        // and ends expirationTimeMillis later: a valid time t with an expiration of 3,600,000
        // gives an end of t + 3,600,000, one hour on.
        super(preparedHeadlineInfo, String.valueOf(data.getUniqueId()),

              // Use miles units for distance
              AbstractHeadlineItemImpl.getLocalizedTitle(context,
                                getDistanceMilesString(data.getDistanceMiles(), wsiApp),
                                preparedHeadlineInfo.localizedTitleKey,
                                location),
              AbstractHeadlineItemImpl.getLocalizedTitle(context,
                                StringsHelper.applyDistanceUnitsForMilesValue(wsiApp.getResources(),
                                                                              data.getDistanceMiles(),
                                                                              wsiApp.getSettingsManager()
                                                                                    .getSettings(
                                                                                    WSIMapMeasurementUnitsSettings.class)),
                                preparedHeadlineInfo.localizedShortTitleKey,
                                location),
              data.getValidDateUtc().getTime(),
              data.getValidDateUtc().getTime() + preparedHeadlineInfo.expirationTimeMillis,
              dataSource,
              location);

        mWsiApp = wsiApp;
        mLightningInfo = data;
    }

    public LightningInfo getLightningInfo() {
        return mLightningInfo;
    }

    @Override
    protected void doPerformInteraction(HeadlineItem.HeadlinesContext headlinesContext) {
        // A null context does nothing at all: the item is not marked viewed and no interaction is
        // delegated.
        if (null != headlinesContext) {

            // Capacity 2 matches the two coordinate entries put below. When the data is null, the
            // Bundle is passed on empty.
            Bundle extraInfo = new Bundle(2);
            if (null != mLightningInfo) {
                extraInfo.putDouble("headline_item_latidue",
                                    mLightningInfo.getLatitude());
                extraInfo.putDouble("headline_item_longitude",
                                    mLightningInfo.getLongitude());
            }

            // The item is marked viewed before the delegated interaction runs, so the viewed state
            // is recorded even if that call navigates away.
            mWsiApp.getHeadlinesManager().markHeadlineViewed(this);
            doPerformInteraction(extraInfo, headlinesContext);
        }
    }

    @Override
    public boolean isNotificationRequired(WSIApp wsiApp) {
        // Short-circuits, so notification settings are read only when lightning data is present.
        return null != mLightningInfo && isNotificationEnabled(wsiApp);
    }

    @Override
    public boolean isImportant(WSIApp wsiApp) {
        // Importance rests only on the data being present; the wsiApp argument plays no part here.
        return null != mLightningInfo;
    }

    @Override
    public boolean isNotificationEnabled(WSIApp wsiApp) {
        final WSIAppNotificationSettings wsiAppNotificationSettings =
                wsiApp.getSettingsManager().getSettings(WSIAppNotificationSettings.class);
        // Reads the per-type push alert switch for LIGHTNING from the app's notification settings.
        return wsiAppNotificationSettings.getPushAlerstSettings()
                .isPushAlertsTypeEnabled(PushNotificationType.LIGHTNING);
    }

    @Override
    protected int doCompareTo(HeadlineItem another) {
        // The base ordering wins whenever it differs. The lightning ordering is tried only on a
        // tie, only when the other item is also a lightning item, and only when both carry data. A
        // tie with a precipitation item stays 0.
        int result = super.doCompareTo(another);

        if (0 == result && another instanceof HeadlineItemLocationLightning) {
            final HeadlineItemLocationLightning anotherHeadlineLightning
                    = (HeadlineItemLocationLightning) another;
            final LightningInfo anotherLightningInfo =
                    anotherHeadlineLightning.mLightningInfo;
            if (null != mLightningInfo && null != anotherLightningInfo) {
                result = mLightningInfo.compareTo(anotherLightningInfo);
            }
        }
        return result;
    }

    @Override
    public int getHeadlineDataType() {
        // Type code 1 sets lightning items apart from precipitation items, which report 2.
        return 1;
    }
}
