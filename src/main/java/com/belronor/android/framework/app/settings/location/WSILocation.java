/*
 * Immutable location holding only a name, which fills headline title formats.
 */
package com.belronor.android.framework.app.settings.location;

/**
 * A location of the user's.
 */
public class WSILocation {

    private final String mName;

    public WSILocation(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }
}
