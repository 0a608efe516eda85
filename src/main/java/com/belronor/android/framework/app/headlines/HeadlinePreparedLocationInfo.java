/*
 * Plain value holder for building a location headline: one string resource name for the full
 * title, one for the short title, and an expiration time in milliseconds. All fields are final and
 * public.
 */
package com.belronor.android.framework.app.headlines;

/**
 * What a location headline is made from: the string resource names of its titles and how long it
 * stays valid.
 */
public class HeadlinePreparedLocationInfo {

    public final String localizedTitleKey;
    public final String localizedShortTitleKey;
    public final long expirationTimeMillis;

    public HeadlinePreparedLocationInfo(String localizedTitleKey, String localizedShortTitleKey,
                                        long expirationTimeMillis) {
        this.localizedTitleKey = localizedTitleKey;
        this.localizedShortTitleKey = localizedShortTitleKey;
        this.expirationTimeMillis = expirationTimeMillis;
    }
}
