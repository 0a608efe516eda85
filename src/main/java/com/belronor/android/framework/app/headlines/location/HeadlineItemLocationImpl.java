/*
 * Location headlines build on the shared headline fields and add navigation to the map screen.
 * Subclasses still implement doPerformInteraction(HeadlinesContext). From there they can call the
 * Bundle overload with their own extras, which forwards them to the navigator together with the
 * action stored by performInteraction.
 */
package com.belronor.android.framework.app.headlines.location;

import android.os.Bundle;

import com.belronor.android.framework.app.WSIApp;
import com.belronor.android.framework.app.headlines.AbstractHeadlineItemImpl;
import com.belronor.android.framework.app.headlines.HeadlinePreparedLocationInfo;
import com.belronor.android.framework.app.settings.location.WSILocation;
import com.belronor.android.framework.utils.DestinationEndPoint;
import com.belronor.wxlib.map.settings.measurementunits.WSIMapMeasurementUnitsSettings;
import com.belronor.wxlib.utils.StringsHelper;

/**
 * Base of the headlines for a location: a click opens the map where the event is.
 */
public abstract class HeadlineItemLocationImpl extends AbstractHeadlineItemImpl {

    protected HeadlineItemLocationImpl(HeadlinePreparedLocationInfo preparedHeadlineInfo,
                                       String id, String title, String shortTitle,
                                       long validTime, long expirationTime, int dataSource,
                                       WSILocation location) {
        super(id, title, shortTitle, validTime, expirationTime, dataSource);
    }

    /**
     * The distance in miles, whatever the user's distance units: new units settings are in miles.
     */
    public static String getDistanceMilesString(double distanceMiles, WSIApp wsiApp) {
        // Formatting is left to StringsHelper, given the app's resources and a fresh units
        // settings object, so the result depends only on distanceMiles and those resources.
        return StringsHelper.applyDistanceUnitsForMilesValue(wsiApp.getResources(), distanceMiles,
                                                             new WSIMapMeasurementUnitsSettings());
    }

    protected void doPerformInteraction(Bundle extraInfo, HeadlinesContext headlinesContext) {
        // mNavigationAction is the value set by performInteraction just before, so it only means
        // something when this is reached from there.
        headlinesContext.getComponentsProvider().getNavigator()
                        .navigateTo(DestinationEndPoint.MAP, extraInfo, mNavigationAction);
    }
}
