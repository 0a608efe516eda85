/*
 * Builds a daily table for the fixed "home" location id in onCreate, limited to seven days, and
 * places its view in the activity's content frame.
 */
package com.belronor.android.framework.app.ui;

import android.os.Bundle;
import android.view.ViewGroup;

import com.belronor.android.framework.app.ui.widget.cards.weather.dailyweather.DailyTable;

/**
 * The launcher: shows the daily table of the home location.
 */
public class HomeActivity extends WSIAppFragmentActivity {

    public static final String HOME_LOCATION_ID = "home";
    private static final int DAYS_SHOWN = 7;

    private DailyTable mDailyTable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDailyTable = new DailyTable(this, HOME_LOCATION_ID);
        mDailyTable.setMaxItems(DAYS_SHOWN);
        ViewGroup content = findViewById(android.R.id.content);
        content.addView(mDailyTable.getView(content));
    }

    @Override
    protected void onStart() {
        super.onStart();
        mDailyTable.onStart();
    }

    @Override
    protected void onStop() {
        // The card stops listening before the activity's own stop, mirroring onStart, where it
        // starts listening after the activity's start.
        mDailyTable.onStop();
        super.onStop();
    }
}
