/*
 * Null-tolerant helpers for Android views: finding, setting text, visibility and margins,
 * triggering haptic feedback, naming a view for logs, and hit-testing. Most setters return without
 * doing anything when the view or value is null instead of throwing. Margins are set through the
 * concrete LayoutParams class of the view's parent container.
 */
package com.belronor.android.framework.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

public final class Ui {

    /**
     * Helper to get the viewId without type cast
     */
    public static <E extends View> E viewById(@NonNull View rootView, int viewId) {
        // The cast to E happens at the caller's assignment, so asking for the wrong view type
        // throws ClassCastException there.
        return rootView.findViewById(viewId);
    }

    public static <E extends View> E viewById(@NonNull FragmentActivity activityView, int viewId) {
        return activityView.findViewById(viewId);
    }

    public static <E extends TextView> void setTextIf(@Nullable E textView, @Nullable String text) {
        // A null text leaves the current text in place instead of clearing it.
        if ((textView != null) && (text != null)) {
            textView.setText(text);
        }
    }
    
    @NonNull
    public static CharSequence getTextIf(@Nullable TextView textView, @NonNull String defaultText) {
        // The default is used only when the view is null, not when the view's text is empty.
        return (textView != null ? textView.getText() : defaultText);
    }

    @SafeVarargs
    public static <E extends View> void setVisiblityIf(int visiblity, @Nullable E... views) {
        // Both a null array and null entries within it are skipped, so callers can pass views that
        // may not be inflated.
        if (null == views) return;
        for (View view : views) {
            if (view == null) continue;
            view.setVisibility(visiblity);
        }
    }

    public static View setId(View view, int ignorred) {
        // Always assigns a fresh id from View.generateViewId and returns the same view so the call
        // can be chained.
        view.setId(View.generateViewId());
        return view;
    }

    /**
     * Helper method to set container margins
     *
     * @param params if null will do nothing
     * @return the params after set margins
     */
    private static ViewGroup.LayoutParams setMargins(@Nullable ViewGroup.LayoutParams params,
                                                     int left, int top, int right, int bottom) {
        // Only FrameLayout, RelativeLayout and LinearLayout params are handled; a null params is
        // returned unchanged, and any other params class throws.
        if (params instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) params).setMargins(left, top, right, bottom);
        } else if (params instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) params).setMargins(left, top, right, bottom);
        } else if (params instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) params).setMargins(left, top, right, bottom);
        } else if (params != null) {
            throw new UnsupportedOperationException("Unsupported container " + params.getClass().getSimpleName());
        }
        return params;
    }

    public static void setMarginsIf(@Nullable View viewToSet
            , int left, int top, int right, int bottom) {

        // A view with no layout params yet, such as one not added to a parent, is left as it is.
        if (null != viewToSet && null != viewToSet.getLayoutParams()) {
            ViewGroup.LayoutParams params = viewToSet.getLayoutParams();
            setMargins(params, left, top, right, bottom);
            // Setting the params back, after changing them in place, makes the view request a new
            // layout so the new margins take effect.
            viewToSet.setLayoutParams(params);
        }
    }

    public static void performHapticFeedback(View view, int feedbackType) {
        // Returns without feedback when the device reports no vibrator service.
        if (view == null || view.getContext() == null
                || view.getContext().getSystemService(Context.VIBRATOR_SERVICE) == null) return;
        view.performHapticFeedback(feedbackType);
    }

    /**
     * Builds a dotted path from the top-level view down to this one by recursing through parents
     * until a parent is not a View. For example, a TextView with id title inside a FrameLayout
     * root with no id gives ".FrameLayout_NoId.TextView_:id/title", since removing the package
     * name from "package:id/title" leaves ":id/title".
     */
    public static String getResourceName(@Nullable View view) {
        if (null == view) return "NullView";
        String parentResourceName = "";
        if (view.getParent() instanceof View) {
            parentResourceName = getResourceName((View) view.getParent());
        }
        String viewResourceName = parentResourceName + "." + view.getClass().getSimpleName() + "_";
        if (view.getId() <= 0) {
            viewResourceName += "NoId";
        } else {
            try {
                viewResourceName += view.getResources().getResourceName(view.getId())
                        .replace(view.getContext().getPackageName(), "");
            } catch (Resources.NotFoundException x) {
                // A generated id, such as one from setId, has no name: its number stands in.
                viewResourceName += view.getId();
            }
        }
        return viewResourceName;
    }

    /**
     * x and y must be screen coordinates, such as MotionEvent.getRawX and getRawY. A 50x40 view at
     * screen position (100, 200) covers (100, 200) to (150, 240); the right and bottom edges are
     * excluded by Rect.contains.
     */
    public static boolean inViewInBounds(View view, int x, int y) {
        Rect outRect = new Rect();
        int[] location = new int[2];
        view.getDrawingRect(outRect);
        view.getLocationOnScreen(location);
        outRect.offset(location[0], location[1]);
        return outRect.contains(x, y);
    }
}
