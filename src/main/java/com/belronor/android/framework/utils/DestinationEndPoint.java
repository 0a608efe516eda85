/*
 * Navigator appends the constant's name to the package name to form the intent action.
 */
package com.belronor.android.framework.utils;

/**
 * The screens the app navigates to.
 */
public enum DestinationEndPoint {
    DAILY,
    MAP
}
