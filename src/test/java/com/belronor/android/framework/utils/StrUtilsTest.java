/*
 * Robolectric tests of the static StrUtils helpers. They cover null-aware comparisons,
 * capitalisation, integer checks, localized lookups, turning arbitrary objects into text, and
 * joining. The Robolectric application serves as the context wherever a resource must be resolved.
 */
package com.belronor.android.framework.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.kpix.android.weather.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StrUtilsTest {

    private final Context mContext = RuntimeEnvironment.getApplication();

    @Test
    public void comparesNullsAndEmptyStrings() {
        // equalToIgnoreCase keeps null apart from "", while equals below treats null and "" as
        // equal.
        assertTrue(StrUtils.equalToIgnoreCase(null, null));
        assertTrue(StrUtils.equalToIgnoreCase("Rain", "rAIN"));
        assertFalse(StrUtils.equalToIgnoreCase(null, ""));
        assertFalse(StrUtils.equalToIgnoreCase("Rain", null));
        assertTrue(StrUtils.equals(null, ""));
        assertTrue(StrUtils.equals("Rain", "Rain"));
        assertFalse(StrUtils.equals("Rain", "rain"));
        assertFalse(StrUtils.equals("", "rain"));
    }

    @Test
    public void capitalisesAndChecksIntegers() {
        // The first character is raised and the rest lowered; one-character and empty inputs pass
        // through.
        assertEquals("Heavy rain", StrUtils.toCapitalize("hEAVY RAIN"));
        assertEquals("a", StrUtils.toCapitalize("a"));
        assertEquals("", StrUtils.toCapitalize(""));

        // An optional sign is allowed only at the start and needs at least one digit after it;
        // decimals, inner signs and letters fail.
        for (String integer : new String[] {"0", "+12", "-345", "\u0663\u0664"}) {
            assertTrue(integer, StrUtils.isInteger(integer));
        }
        for (String other : new String[] {null, "", "-", "+", "1-2", "1.5", "--1", "12a"}) {
            assertFalse(other, StrUtils.isInteger(other));
        }
    }

    @Test
    public void looksUpLocalizedStrings() {
        assertEquals("More", StrUtils.getLocalizedString(mContext, "more"));
        // A key with no string resource comes back unchanged.
        assertEquals("no_such_key", StrUtils.getLocalizedString(mContext, "no_such_key"));
    }

    @Test
    public void turnsAnyObjectIntoText() {
        // An int is a resource id only with a context and a nonzero value that resolves. Otherwise
        // it prints as a number, and 0 gives "". null gives "(null)".
        assertEquals("(null)", StrUtils.getString(mContext, null));
        assertEquals("More", StrUtils.getString(mContext, R.string.more));
        assertEquals("", StrUtils.getString(mContext, 0));
        assertEquals("12345", StrUtils.getString(mContext, 12345));
        assertEquals(String.valueOf(R.string.more), StrUtils.getString(null, R.string.more));
        assertEquals("2.5", StrUtils.getString(null, 2.5));
        // Primitive arrays print in Arrays.toString form, with no type prefix.
        assertEquals("[1, 2]", StrUtils.getString(null, new int[] {1, 2}));
        assertEquals("[1.5]", StrUtils.getString(null, new double[] {1.5}));
        assertEquals("[true]", StrUtils.getString(null, new boolean[] {true}));
        // Object arrays get a "Type[length]" prefix and space-separated elements, each resolved
        // like a single value.
        assertEquals("Object[3] a More (null)",
                     StrUtils.getString(mContext, new Object[] {"a", R.string.more, null}));
        // Lists get the same prefix but separate elements with newlines, skipping empty and null
        // ones; the count still includes them.
        assertEquals("List[4]a\n3",
                     StrUtils.getString(mContext, Arrays.asList("a", "", null, 3)));
        assertEquals("Boolean true", StrUtils.getString(null, Boolean.TRUE));
    }

    @Test
    public void joins() {
        // With a context, ids resolve and the parts join with a space. With an explicit separator,
        // empty and null parts are dropped.
        assertEquals("a More", StrUtils.joinStrings(mContext, "a", R.string.more));
        assertEquals("a, 7", StrUtils.joinStrings(", ", "a", "", null, 7));
        assertEquals("a-1", StrUtils.join("-", "a", 1));
    }
}
