/*
 * The contract every headline meets: identity, titles, a validity window from getValidTime to
 * getExpirationTime, and a natural order used when headlines are sorted. HeadlinesContext supplies
 * the screen a headline acts in and the navigator it uses from there.
 */
package com.belronor.android.framework.app.headlines;

import com.belronor.android.framework.app.WSIApp;
import com.belronor.android.framework.app.ui.WSIAppFragmentActivity;
import com.belronor.android.framework.app.ui.navigation.Navigator;
import com.belronor.android.framework.utils.WSIAppComponentsProvider;

/**
 * A headline shown to the user, valid from its valid time until its expiration time.
 */
public interface HeadlineItem extends Comparable<HeadlineItem> {

    /**
     * Where a headline is shown, and what it navigates with.
     */
    interface HeadlinesContext {

        WSIAppFragmentActivity getTargetActivity();

        WSIAppComponentsProvider getComponentsProvider();
    }

    String getId();

    String getTitle();

    String getShortTitle();

    long getValidTime();

    long getExpirationTime();

    int getHeadlineDataType();

    boolean isImportant(WSIApp wsiApp);

    boolean isNotificationEnabled(WSIApp wsiApp);

    boolean isNotificationRequired(WSIApp wsiApp);

    /**
     * AbstractHeadlineItemImpl stores navigationAction, then passes only headlinesContext on to
     * its subclass.
     */
    void performInteraction(HeadlinesContext headlinesContext,
                            Navigator.NavigationAction navigationAction);
}
