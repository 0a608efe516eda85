/*
 * Stand-in for the maker's localization library, which can't be had here: a working
 * replacement of the one call the app makes.
 */
package com.belronor.localization;

import android.content.Context;

public final class LocaleUtils {

    /**
     * The app's string resource named key, else defaultName.
     */
    public static String getName(Context context, String key, String defaultName) {
        int id = context.getResources().getIdentifier(key, "string", context.getPackageName());
        return id == 0 ? defaultName : context.getString(id);
    }
}
