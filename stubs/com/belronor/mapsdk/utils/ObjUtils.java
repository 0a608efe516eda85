/*
 * Stand-in for the maker's map SDK, which can't be had here: a working replacement of the one
 * call the app makes.
 */
package com.belronor.mapsdk.utils;

import java.util.Objects;

public final class ObjUtils {

    public static boolean equals(Object object1, Object object2) {
        return Objects.equals(object1, object2);
    }
}
