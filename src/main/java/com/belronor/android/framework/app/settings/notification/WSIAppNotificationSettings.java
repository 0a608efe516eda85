/*
 * Push alert switches, kept as a set of enabled types that starts with every enum value.
 */
package com.belronor.android.framework.app.settings.notification;

import com.belronor.android.framework.app.notification.PushNotificationType;

import java.util.EnumSet;
import java.util.Set;

/**
 * The user's notification settings. Every push alert type is on until the user turns it off.
 */
public class WSIAppNotificationSettings {

    private final PushAlertsSettings mPushAlertsSettings = new PushAlertsSettings();

    public PushAlertsSettings getPushAlerstSettings() {
        return mPushAlertsSettings;
    }

    public static class PushAlertsSettings {

        private final Set<PushNotificationType> mEnabledTypes =
                EnumSet.allOf(PushNotificationType.class);

        public boolean isPushAlertsTypeEnabled(PushNotificationType type) {
            return mEnabledTypes.contains(type);
        }

        public void setPushAlertsTypeEnabled(PushNotificationType type, boolean enabled) {
            // Adding a type already present or removing one already absent changes nothing, so
            // repeated calls with the same value leave the set as it was.
            if (enabled) {
                mEnabledTypes.add(type);
            } else {
                mEnabledTypes.remove(type);
            }
        }
    }
}
