/*
 * Inflates one daily row and keeps its day, high and low text views; update fills them from one
 * forecast.
 */
package com.belronor.android.framework.app.ui.widget.cards.weather.dailyweather;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kpix.android.weather.R;
import com.belronor.android.framework.app.weather.DailyForecast;
import com.belronor.android.framework.utils.Ui;
import com.belronor.android.framework.utils.WSITimeZone;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * A row of the daily table: the day's name, high and low.
 */
public class DailyRowItem {

    private final View mLayoutContainer;
    private final View mRowContainer;
    private final TextView mDayView;
    private final TextView mHighView;
    private final TextView mLowView;

    public DailyRowItem(LayoutInflater inflater, ViewGroup parent, DailyTable dailyTable) {
        // The container is not attached to parent here; parent only supplies the layout params.
        mLayoutContainer = inflater.inflate(R.layout.daily_row_item, parent, false);
        mRowContainer = Ui.viewById(mLayoutContainer, R.id.daily_row);
        mDayView = Ui.viewById(mLayoutContainer, R.id.daily_day);
        mHighView = Ui.viewById(mLayoutContainer, R.id.daily_high);
        mLowView = Ui.viewById(mLayoutContainer, R.id.daily_low);
    }

    /**
     * The day's name is the one in the location's time zone.
     */
    public void update(DailyForecast dailyForecast, WSITimeZone wsiTimeZone) {
        // A new formatter is made on each call and set to the location's zone. The name is
        // therefore the full weekday, in the default locale, for that zone rather than the
        // device's.
        SimpleDateFormat dayFormat = new SimpleDateFormat("EEEE", Locale.getDefault());
        dayFormat.setTimeZone(wsiTimeZone.getTimeZone());
        mDayView.setText(dayFormat.format(dailyForecast.getTimeMillis()));
        // Values are shown as given, with only a degree sign and no unit: a high of 11 reads
        // "11°".
        mHighView.setText(dailyForecast.getHighTemperature() + "\u00B0");
        mLowView.setText(dailyForecast.getLowTemperature() + "\u00B0");
    }

    public View getLayoutContainer() {
        return mLayoutContainer;
    }

    public View getRowContainer() {
        return mRowContainer;
    }
}
