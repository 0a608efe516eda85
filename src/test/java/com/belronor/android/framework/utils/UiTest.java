/*
 * Robolectric tests of the Ui view helpers, using the card views of a set-up HomeActivity. They
 * cover view lookup, setters that skip null or unsupported views, id generation, margins by
 * layout-params type, resource-name paths, screen hit testing and haptic feedback.
 */
package com.belronor.android.framework.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kpix.android.weather.R;
import com.belronor.android.framework.app.ui.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UiTest {

    private HomeActivity mActivity;
    private TextView mTitle;

    @Before
    public void setUp() {
        mActivity = Robolectric.setupActivity(HomeActivity.class);
        // viewById is generic, so it assigns to TextView without a cast.
        mTitle = Ui.viewById(mActivity, R.id.card_title);
    }

    @Test
    public void findsViewsAndSetsWhatIsPresent() {
        assertSame(mTitle, Ui.viewById(mTitle.getRootView(), R.id.card_title));
        // A null text leaves the current text in place.
        Ui.setTextIf(mTitle, null);
        assertEquals("Daily forecast", Ui.getTextIf(mTitle, "none").toString());
        Ui.setTextIf(mTitle, "Today");
        assertEquals("Today", Ui.getTextIf(mTitle, "none").toString());
        // A null view yields the fallback.
        assertEquals("none", Ui.getTextIf(null, "none"));

        View more = Ui.viewById(mActivity, R.id.card_more_btn);
        // Null entries in the varargs are skipped, and a null array is accepted.
        Ui.setVisiblityIf(View.GONE, mTitle, null, more);
        assertEquals(View.GONE, mTitle.getVisibility());
        assertEquals(View.GONE, more.getVisibility());
        Ui.setVisiblityIf(View.VISIBLE, (View[]) null);

        View view = new View(mActivity);
        // The view gets a generated id rather than the one passed, and every call gives a new one.
        // The method returns the view, so calls can chain.
        Ui.setId(view, R.id.card_title);
        int firstId = view.getId();
        assertNotEquals(R.id.card_title, firstId);
        assertNotEquals(firstId, Ui.setId(view, 0).getId());
    }

    @Test
    public void setsMarginsOfTheKnownParamsTypes() {
        // Margins are set in left, top, right, bottom order for these three params types.
        for (ViewGroup.MarginLayoutParams params : new ViewGroup.MarginLayoutParams[] {
                new FrameLayout.LayoutParams(1, 1), new RelativeLayout.LayoutParams(1, 1),
                new LinearLayout.LayoutParams(1, 1)}) {
            View view = new View(mActivity);
            view.setLayoutParams(params);
            Ui.setMarginsIf(view, 1, 2, 3, 4);
            assertEquals(1, params.leftMargin);
            assertEquals(4, params.bottomMargin);
        }
        // A null view or a view without params is left alone.
        Ui.setMarginsIf(null, 1, 2, 3, 4);
        Ui.setMarginsIf(new View(mActivity), 1, 2, 3, 4); // no params yet: nothing to set
        View view = new View(mActivity);
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(1, 1));
        // Plain MarginLayoutParams raises UnsupportedOperationException before any margin changes,
        // so leftMargin stays 0.
        try {
            Ui.setMarginsIf(view, 1, 2, 3, 4);
            throw new AssertionError("MarginLayoutParams are not supported");
        } catch (UnsupportedOperationException expected) {
            assertEquals(0, ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).leftMargin);
        }
    }

    @Test
    public void namesViewsHitTestsAndGivesFeedback() {
        // The name is a dot-separated path from the root. Each step is the class name, then "_"
        // with either ":id/" and the entry name or "NoId".
        assertTrue(Ui.getResourceName(mTitle).endsWith(
                ".LinearLayout_NoId.FrameLayout_:id/card_title_holder.TextView_:id/card_title"));
        assertEquals("NullView", Ui.getResourceName(null));

        int[] onScreen = new int[2];
        mTitle.getLocationOnScreen(onScreen);
        // Bounds are tested in screen coordinates: a point 2 px inside the view's screen origin
        // hits, while raw (2, 2) misses because the title is not at the screen's corner.
        assertTrue(Ui.inViewInBounds(mTitle, onScreen[0] + 2, onScreen[1] + 2));
        assertFalse(Ui.inViewInBounds(mTitle, 2, 2)); // view coordinates are not screen ones

        View view = new View(mActivity);
        Ui.setId(view, 0);
        // A view whose id has no resource entry is named by its class and numeric id.
        assertEquals(".View_" + view.getId(), Ui.getResourceName(view));

        // A null view is ignored; a real view's feedback is recorded by its shadow.
        Ui.performHapticFeedback(null, HapticFeedbackConstants.LONG_PRESS);
        Ui.performHapticFeedback(view, HapticFeedbackConstants.LONG_PRESS);
        assertEquals(HapticFeedbackConstants.LONG_PRESS,
                     shadowOf(view).lastHapticFeedbackPerformed());
    }
}
