/*
 * Every screen owns one Navigator bound to itself and exposes it through WSIAppComponentsProvider,
 * which is the type cards cast their context to.
 */
package com.belronor.android.framework.app.ui;

import androidx.fragment.app.FragmentActivity;

import com.belronor.android.framework.app.ui.navigation.Navigator;
import com.belronor.android.framework.utils.WSIAppComponentsProvider;

/**
 * Base of the app's screens: provides the navigator to the cards it shows.
 */
public class WSIAppFragmentActivity extends FragmentActivity implements WSIAppComponentsProvider {

    private final Navigator mNavigator = new Navigator(this);

    @Override
    public Navigator getNavigator() {
        return mNavigator;
    }
}
