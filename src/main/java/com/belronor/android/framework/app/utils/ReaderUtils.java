/*
 * Helpers that set what accessibility services announce for a view.
 */
package com.belronor.android.framework.app.utils;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

/**
 * What screen readers say of views.
 */
public final class ReaderUtils {

    public static void setContentDescriptionWithArgs(View view, int stringResId, Object... args) {
        // args fill the placeholders of the string resource's format.
        view.setContentDescription(view.getResources().getString(stringResId, args));
    }

    /**
     * The view is described as description, and its click action is read out as the string
     * clickActionResId.
     */
    public static void setClickAction(View view, int clickActionResId, String description) {
        view.setContentDescription(description);
        // Resolved once here, so the delegate reuses the same label. This delegate replaces any
        // delegate set on the view before.
        final String clickAction = view.getResources().getString(clickActionResId);
        view.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                // Adding ACTION_CLICK with a label makes accessibility services announce that
                // label for the click.
                info.addAction(new AccessibilityNodeInfo.AccessibilityAction(
                        AccessibilityNodeInfo.ACTION_CLICK, clickAction));
            }
        });
    }
}
