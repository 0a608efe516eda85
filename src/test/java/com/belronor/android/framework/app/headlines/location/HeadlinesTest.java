/*
 * Robolectric tests of the two location headline kinds, lightning and precipitation. They check
 * each kind's id, titles, valid and expiry times, data type, notification rules and map
 * navigation, then how headlines order against each other and what the headlines manager tells its
 * listeners. Every test builds its headlines through the two factory helpers against a freshly set
 * up HomeActivity. Robolectric gives each test a fresh application, so a setting changed in one
 * test does not reach the next. assertOpensMapAt holds the interaction rules that both kinds
 * share.
 */
package com.belronor.android.framework.app.headlines.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.belronor.android.framework.app.WSIApp;
import com.belronor.android.framework.app.headlines.HeadlineItem;
import com.belronor.android.framework.app.headlines.HeadlinePreparedLocationInfo;
import com.belronor.android.framework.app.headlines.HeadlinesManager;
import com.belronor.android.framework.app.notification.PrecipitationPushInfo;
import com.belronor.android.framework.app.notification.PushNotificationType;
import com.belronor.android.framework.app.settings.location.WSILocation;
import com.belronor.android.framework.app.settings.notification.WSIAppNotificationSettings;
import com.belronor.android.framework.app.ui.HomeActivity;
import com.belronor.android.framework.app.ui.navigation.Navigator;
import com.belronor.android.framework.app.ui.widget.cards.weather.dailyweather.DailyTable;
import com.belronor.android.framework.app.weather.LightningInfo;
import com.belronor.wxlib.map.settings.measurementunits.WSIMapMeasurementUnitsSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HeadlinesTest {

    /**
     * One hour in milliseconds (3,600,000); every valid time and validity window below is a
     * multiple of it.
     */
    private static final long HOUR = 60 * 60 * 1000L;
    /**
     * Shared by every headline built here, so its name appears in the expected titles, as in
     * "Lightning 12 mi from Springfield".
     */
    private static final WSILocation LOCATION = new WSILocation("Springfield");

    private HomeActivity mActivity;
    private WSIApp mApp;
    /**
     * Passed as the context of an interaction; a null context must leave the headline untouched
     * and start nothing.
     */
    private DailyTable mHeadlinesContext;

    @Before
    public void setUp() {
        mActivity = Robolectric.setupActivity(HomeActivity.class);
        mApp = (WSIApp) mActivity.getApplication();
        mHeadlinesContext = new DailyTable(mActivity, HomeActivity.HOME_LOCATION_ID);
    }

    /**
     * The title arguments are resource keys, and the window is HOUR, so expiry is valid time plus
     * one hour. The strike's coordinates are the ones the lightning test expects in the map
     * intent.
     */
    private HeadlineItemLocationLightning lightning(long id, double miles, long validTime) {
        return new HeadlineItemLocationLightning(
                mActivity, new HeadlinePreparedLocationInfo("headline_lightning_title",
                                                            "headline_lightning_short_title", HOUR),
                new LightningInfo(id, 40.5, -74.25, miles, new Date(validTime)), mApp, LOCATION, 0);
    }

    /**
     * Uses a two-hour window and its own coordinates, so a wrong window or a swapped latitude and
     * longitude shows up in the precipitation test.
     */
    private HeadlineItemLocationPrecipitation precipitation(String id, long receivedTime) {
        return new HeadlineItemLocationPrecipitation(
                mActivity, new HeadlinePreparedLocationInfo("headline_precipitation_title",
                                                            "headline_precipitation_short_title",
                                                            2 * HOUR),
                new PrecipitationPushInfo(id, 41.5, -73.75, receivedTime), mApp, LOCATION, 1);
    }

    /**
     * Expects the headline to be unviewed on entry, so call this only once per headline.
     */
    private void assertOpensMapAt(HeadlineItem headline, double latitude, double longitude) {
        assertFalse(mApp.getHeadlinesManager().isHeadlineViewed(headline));
        // Without a context the interaction must do nothing at all: the headline stays unviewed
        // and no activity starts.
        headline.performInteraction(null, Navigator.NavigationAction.INLINE_HOME_HEADLINE);
        assertFalse(mApp.getHeadlinesManager().isHeadlineViewed(headline));
        assertNull(shadowOf(mActivity).getNextStartedActivity());

        headline.performInteraction(mHeadlinesContext,
                                    Navigator.NavigationAction.INLINE_HOME_HEADLINE);
        assertTrue(mApp.getHeadlinesManager().isHeadlineViewed(headline));
        Intent intent = shadowOf(mActivity).getNextStartedActivity();
        // The extra keys must match, letter for letter, the ones the headline writes. A delta of 0
        // requires the exact coordinates.
        assertEquals("com.kpix.android.weather.MAP", intent.getAction());
        assertEquals(latitude, intent.getDoubleExtra("headline_item_latidue", 0), 0);
        assertEquals(longitude, intent.getDoubleExtra("headline_item_longitude", 0), 0);
        assertEquals(Navigator.NavigationAction.INLINE_HOME_HEADLINE,
                     intent.getSerializableExtra(Navigator.EXTRA_NAVIGATION_ACTION));
    }

    @Test
    public void lightningHeadline() {
        // 12.4 miles is rounded to the whole number 12 in both titles.
        HeadlineItemLocationLightning headline = lightning(42, 12.4, 5 * HOUR);
        assertEquals("42", headline.getId());
        assertEquals("Lightning 12 mi from Springfield", headline.getTitle());
        assertEquals("Lightning 12 mi away", headline.getShortTitle());
        assertEquals(5 * HOUR, headline.getValidTime());
        // Expiry is the valid time plus the prepared window: 5 h + 1 h = 6 h.
        assertEquals(6 * HOUR, headline.getExpirationTime());
        // Lightning reports data type 1 and precipitation reports 2.
        assertEquals(1, headline.getHeadlineDataType());
        assertTrue(headline.isImportant(mApp));
        assertTrue(headline.isNotificationRequired(mApp));
        assertOpensMapAt(headline, 40.5, -74.25);
    }

    @Test
    public void precipitationHeadline() {
        HeadlineItemLocationPrecipitation headline = precipitation("p-1", 3 * HOUR);
        assertEquals("p-1", headline.getId());
        assertEquals("Precipitation is coming to Springfield", headline.getTitle());
        assertEquals("Rain soon at Springfield", headline.getShortTitle());
        assertEquals(3 * HOUR, headline.getValidTime());
        // 3 h + the two-hour window = 5 h.
        assertEquals(5 * HOUR, headline.getExpirationTime());
        assertEquals(2, headline.getHeadlineDataType());
        assertTrue(headline.isImportant(mApp));
        assertTrue(headline.isNotificationRequired(mApp));
        assertOpensMapAt(headline, 41.5, -73.75);
    }

    @Test
    public void notificationSwitchAndDistanceUnits() {
        // Turning off lightning push alerts makes the lightning headline neither enabled nor
        // required for notification, yet it stays important. Precipitation is unaffected.
        mApp.getSettingsManager().getSettings(WSIAppNotificationSettings.class)
            .getPushAlerstSettings()
            .setPushAlertsTypeEnabled(PushNotificationType.LIGHTNING, false);
        HeadlineItem lightning = lightning(1, 12.4, 0);
        assertFalse(lightning.isNotificationEnabled(mApp));
        assertFalse(lightning.isNotificationRequired(mApp));
        assertTrue(lightning.isImportant(mApp));
        assertTrue(precipitation("p", 0).isNotificationRequired(mApp));

        // With kilometres chosen, a new headline is built. Its title still reads in miles, while
        // the short title converts: 12.4 × 1.609344 ≈ 19.96, which rounds to 20 km.
        mApp.getSettingsManager().getSettings(WSIMapMeasurementUnitsSettings.class)
            .setDistanceUnits(WSIMapMeasurementUnitsSettings.DistanceUnits.KILOMETERS);
        lightning = lightning(1, 12.4, 0);
        assertEquals("Lightning 12 mi from Springfield", lightning.getTitle());
        assertEquals("Lightning 20 km away", lightning.getShortTitle());
    }

    @Test
    public void orderAndTieBreaks() {
        // Three strikes that differ in valid time or distance, and two pushes that differ only in
        // id, probe each level of compareTo.
        HeadlineItem far = lightning(1, 9, HOUR);
        HeadlineItem near = lightning(2, 2, HOUR);
        HeadlineItem earlierFar = lightning(3, 30, 0);
        HeadlineItem rainB = precipitation("b", HOUR);
        HeadlineItem rainA = precipitation("a", HOUR);
        assertTrue(earlierFar.compareTo(near) < 0); // valid time first
        assertTrue(near.compareTo(far) < 0); // then the nearer strike
        assertTrue(rainA.compareTo(rainB) < 0); // then the push's id
        // A lightning headline and a precipitation headline with the same valid time compare as
        // equal, so their order is left to the sort.
        assertEquals(0, far.compareTo(rainB)); // no tie-break across types

        HeadlinesManager manager = mApp.getHeadlinesManager();
        List<List<HeadlineItem>> heard = new ArrayList<>();
        // Collects every list the manager hands to the listener, in the order delivered.
        HeadlinesManager.HeadlinesUpdatesListener listener = heard::add;
        manager.registerHeadlinesUpdatesListener(listener);
        manager.setHeadlines(Arrays.asList(far, near, earlierFar));
        manager.unregisterHeadlinesUpdatesListener(listener);
        manager.setHeadlines(Arrays.asList(rainA));
        // The listener hears two lists: an empty one, then the three strikes sorted by compareTo
        // (earliest first, then nearer before farther). The rain list set after unregistering
        // never arrives.
        assertEquals(Arrays.asList(Arrays.asList(), Arrays.asList(earlierFar, near, far)), heard);
    }
}
