/*
 * Holds the immutable fields shared by all headlines, plus two helpers that fill a localized
 * format string. Ordering goes through a final compareTo that delegates to doCompareTo, so
 * subclasses can change the order only through that hook. performInteraction records the
 * navigation action before calling the subclass's doPerformInteraction, which can then read it
 * from mNavigationAction.
 */
package com.belronor.android.framework.app.headlines;

import android.content.Context;

import androidx.annotation.NonNull;

import com.belronor.android.framework.app.settings.location.WSILocation;
import com.belronor.android.framework.app.ui.navigation.Navigator;
import com.belronor.android.framework.utils.StrUtils;

/**
 * Base of the headlines: holds what every headline has. Headlines are ordered by valid time.
 */
public abstract class AbstractHeadlineItemImpl implements HeadlineItem {

    private final String mId;
    private final String mTitle;
    private final String mShortTitle;
    private final long mValidTime;
    private final long mExpirationTime;
    private final int mDataSource;
    /** The action the current interaction was started with. */
    protected Navigator.NavigationAction mNavigationAction;

    protected AbstractHeadlineItemImpl(String id, String title, String shortTitle, long validTime,
                                       long expirationTime, int dataSource) {
        mId = id;
        mTitle = title;
        mShortTitle = shortTitle;
        mValidTime = validTime;
        mExpirationTime = expirationTime;
        mDataSource = dataSource;
    }

    /**
     * The string resource named localizedKey, formatted with the distance and the location's name.
     */
    public static String getLocalizedTitle(Context context, String distance, String localizedKey,
                                           WSILocation location) {
        // The resource must take the distance as its first argument and the location name as its
        // second. For example, a format "%s from %s" with distance "3 mi" and name "Home" gives "3
        // mi from Home".
        return String.format(StrUtils.getLocalizedString(context, localizedKey), distance,
                             location.getName());
    }

    public static String getLocalizedTitleForLocation(Context context, String localizedKey,
                                                      WSILocation location) {
        // Same as getLocalizedTitle, but the format takes only the location name.
        return String.format(StrUtils.getLocalizedString(context, localizedKey),
                             location.getName());
    }

    @Override
    public String getId() {
        return mId;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    @Override
    public String getShortTitle() {
        return mShortTitle;
    }

    @Override
    public long getValidTime() {
        return mValidTime;
    }

    @Override
    public long getExpirationTime() {
        return mExpirationTime;
    }

    public int getDataSource() {
        return mDataSource;
    }

    @Override
    public final int compareTo(@NonNull HeadlineItem another) {
        return doCompareTo(another);
    }

    /**
     * Sorts by ascending valid time: a headline valid at 1000 comes before one valid at 2000.
     * Equal valid times compare as 0.
     */
    protected int doCompareTo(HeadlineItem another) {
        return Long.compare(mValidTime, another.getValidTime());
    }

    @Override
    public void performInteraction(HeadlinesContext headlinesContext,
                                   Navigator.NavigationAction navigationAction) {
        // Set before the call so the subclass sees this interaction's action; it stays in place
        // until the next performInteraction.
        mNavigationAction = navigationAction;
        doPerformInteraction(headlinesContext);
    }

    protected abstract void doPerformInteraction(HeadlinesContext headlinesContext);
}
