/*
 * Screens implement this, and cards cast their context to it to reach the navigator.
 */
package com.belronor.android.framework.utils;

import com.belronor.android.framework.app.ui.navigation.Navigator;

/**
 * Provides the app's components to the views of a screen.
 */
public interface WSIAppComponentsProvider {

    Navigator getNavigator();
}
