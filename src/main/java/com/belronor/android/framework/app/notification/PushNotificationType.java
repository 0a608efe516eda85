/*
 * The kinds of push notification that can be switched on or off.
 */
package com.belronor.android.framework.app.notification;

public enum PushNotificationType {
    LIGHTNING,
    PRECIPITATION
}
