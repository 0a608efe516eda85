/*
 * Turns a destination into an implicit intent on the owning activity and starts it.
 */
package com.belronor.android.framework.app.ui.navigation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.belronor.android.framework.utils.DestinationEndPoint;

/**
 * Opens the app's screens. The intent action is the package name and the destination, such as
 * "com.kpix.android.weather.DAILY"; the arguments and the navigation action go as extras.
 */
public class Navigator {

    public static final String EXTRA_NAVIGATION_ACTION = "navigation_action";

    public enum NavigationAction {
        INLINE_HOME_HEADLINE,
        CLICK_VIA_CARD
    }

    private final Activity mActivity;

    public Navigator(Activity activity) {
        mActivity = activity;
    }

    public void navigateTo(DestinationEndPoint destination, Bundle args,
                           NavigationAction navigationAction) {
        // For example, package "a.b" and destination MAP give the action "a.b.MAP".
        Intent intent = new Intent(mActivity.getPackageName() + "." + destination.name());
        // Null args simply add no extras.
        if (args != null) {
            intent.putExtras(args);
        }
        // Put after the arguments, so it overrides any argument stored under the same key.
        intent.putExtra(EXTRA_NAVIGATION_ACTION, navigationAction);
        mActivity.startActivity(intent);
    }
}
