/*
 * Wraps one precipitation push for a saved location as a headline item that can be shown, compared
 * and acted on. Both titles come from the location and the prepared title keys alone, with no
 * measured value in them. The time window runs from when the push was received to that time plus
 * the prepared expiration interval. Interaction, the viewed marking, the notification checks and
 * tie-breaking follow the lightning item. They differ only in the data type used, the
 * PRECIPITATION push switch and type code 2.
 */
package com.belronor.android.framework.app.headlines.location;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.belronor.android.framework.app.WSIApp;
import com.belronor.android.framework.app.headlines.AbstractHeadlineItemImpl;
import com.belronor.android.framework.app.headlines.HeadlineItem;
import com.belronor.android.framework.app.headlines.HeadlinePreparedLocationInfo;
import com.belronor.android.framework.app.notification.PrecipitationPushInfo;
import com.belronor.android.framework.app.notification.PushNotificationType;
import com.belronor.android.framework.app.settings.location.WSILocation;
import com.belronor.android.framework.app.settings.notification.WSIAppNotificationSettings;

public class HeadlineItemLocationPrecipitation extends HeadlineItemLocationImpl {

    /**
     * Used on interaction to mark this item viewed through the headlines manager.
     */
    private final WSIApp mWsiApp;
    /**
     * Holds the coordinates for interaction and breaks ties in comparisons. It is null-checked at
     * each use.
     */
    private final PrecipitationPushInfo mPrecipitationInfo;

    public HeadlineItemLocationPrecipitation(@NonNull Context context,
                                             @NonNull HeadlinePreparedLocationInfo preparedHeadlineInfo,
                                             @NonNull PrecipitationPushInfo data,
                                             @NonNull WSIApp wsiApp,
                                             @NonNull WSILocation location,
                                             int dataSource) {
        // The unique id is passed as is. The start is the received time, and the end lies
        // expirationTimeMillis after it: received at r with an expiration of 600,000 gives r +
        // 600,000.
        super(preparedHeadlineInfo, data.getUniqueId(),

              AbstractHeadlineItemImpl.getLocalizedTitleForLocation(context,
                                           preparedHeadlineInfo.localizedTitleKey,
                                           location),
              AbstractHeadlineItemImpl.getLocalizedTitleForLocation(context,
                                           preparedHeadlineInfo.localizedShortTitleKey,
                                           location),
              data.getReceivedTime(),
              data.getReceivedTime() + preparedHeadlineInfo.expirationTimeMillis,
              dataSource,
              location);

        mWsiApp = wsiApp;
        mPrecipitationInfo = data;
    }

    @Override
    protected void doPerformInteraction(HeadlineItem.HeadlinesContext headlinesContext) {
        // Without a context, the item is neither marked viewed nor acted on.
        if (null != headlinesContext) {

            // Sized for the latitude and longitude entries. If the data is null, the Bundle goes
            // on empty.
            Bundle extraInfo = new Bundle(2);
            if (null != mPrecipitationInfo) {
                extraInfo.putDouble("headline_item_latidue",
                                    mPrecipitationInfo.getLatitude());
                extraInfo.putDouble("headline_item_longitude",
                                    mPrecipitationInfo.getLongitude());
            }

            // Recording the view comes first, ahead of the delegated interaction.
            mWsiApp.getHeadlinesManager().markHeadlineViewed(this);
            doPerformInteraction(extraInfo, headlinesContext);
        }
    }

    @Override
    public boolean isNotificationRequired(WSIApp wsiApp) {
        // The settings lookup is skipped entirely when no precipitation data is held.
        return null != mPrecipitationInfo && isNotificationEnabled(wsiApp);
    }

    @Override
    public boolean isImportant(WSIApp wsiApp) {
        // True exactly when data is present; the app argument is not consulted.
        return null != mPrecipitationInfo;
    }

    @Override
    public boolean isNotificationEnabled(WSIApp wsiApp) {
        final WSIAppNotificationSettings wsiAppNotificationSettings =
                wsiApp.getSettingsManager().getSettings(
                        WSIAppNotificationSettings.class);
        // Checks whether the user enabled PRECIPITATION push alerts.
        return wsiAppNotificationSettings.getPushAlerstSettings()
                .isPushAlertsTypeEnabled(PushNotificationType.PRECIPITATION);
    }

    @Override
    protected int doCompareTo(HeadlineItem another) {
        // The precipitation ordering refines only a base tie between two precipitation items that
        // both hold data. Otherwise the base result is returned unchanged.
        int result = super.doCompareTo(another);

        if (0 == result && another instanceof HeadlineItemLocationPrecipitation) {
            final HeadlineItemLocationPrecipitation anotherItemLocation
                    = (HeadlineItemLocationPrecipitation) another;
            final PrecipitationPushInfo anotherPrecipitationInfo =
                    anotherItemLocation.mPrecipitationInfo;
            if (null != mPrecipitationInfo && null != anotherPrecipitationInfo) {
                result = mPrecipitationInfo.compareTo(anotherPrecipitationInfo);
            }
        }
        return result;
    }

    @Override
    public int getHeadlineDataType() {
        // Type code 2, against 1 for lightning items.
        return 2;
    }
}
