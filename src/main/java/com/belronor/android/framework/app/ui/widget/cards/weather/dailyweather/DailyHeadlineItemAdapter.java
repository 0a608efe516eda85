/*
 * Keeps, for each day of the data set, the list of headlines whose validity overlaps that day.
 * Binding is redone whenever the data set or the headlines change, so positions always follow the
 * order of mDataSet. The time zone is read only during binding, so setTimeZone must be called
 * before the next updateDataSet or headlines update to take effect.
 */
package com.belronor.android.framework.app.ui.widget.cards.weather.dailyweather;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kpix.android.weather.R;
import com.belronor.android.framework.app.headlines.HeadlineItem;
import com.belronor.android.framework.app.headlines.HeadlinesManager;
import com.belronor.android.framework.app.ui.widget.cards.weather.ScrollSkin;
import com.belronor.android.framework.app.weather.DailyForecastDataHolder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/**
 * Binds the headlines to the days of a daily table: a headline is bound to each day that its
 * validity, from valid time to expiration time, overlaps in the location's time zone.
 */
public class DailyHeadlineItemAdapter implements HeadlinesManager.HeadlinesUpdatesListener {

    private final HeadlineItem.HeadlinesContext mHeadlinesContext;
    private final List<List<HeadlineItem>> mBoundHeadlines = new ArrayList<>();
    private List<HeadlineItem> mHeadlines = new ArrayList<>();
    private List<DailyForecastDataHolder> mDataSet = new ArrayList<>();
    private TimeZone mTimeZone = TimeZone.getDefault();

    public DailyHeadlineItemAdapter(HeadlineItem.HeadlinesContext headlinesContext) {
        mHeadlinesContext = headlinesContext;
    }

    public void setTimeZone(TimeZone timeZone) {
        mTimeZone = timeZone;
    }

    public void updateDataSet(List<DailyForecastDataHolder> dataSet) {
        mDataSet = dataSet;
        bindHeadlines();
    }

    @Override
    public void onHeadlinesUpdated(List<HeadlineItem> headlines) {
        mHeadlines = headlines;
        bindHeadlines();
    }

    private void bindHeadlines() {
        mBoundHeadlines.clear();
        // One calendar is reused for every day. It is moved to local midnight of the forecast's
        // day, then forward one calendar day, which gives the day's end even on a 23- or 25-hour
        // day.
        final Calendar day = Calendar.getInstance(mTimeZone);
        for (DailyForecastDataHolder dataHolder : mDataSet) {
            day.setTimeInMillis(dataHolder.dailyForecast.getTimeMillis());
            day.set(Calendar.HOUR_OF_DAY, 0);
            day.set(Calendar.MINUTE, 0);
            day.set(Calendar.SECOND, 0);
            day.set(Calendar.MILLISECOND, 0);
            final long dayStart = day.getTimeInMillis();
            day.add(Calendar.DAY_OF_MONTH, 1);
            final List<HeadlineItem> boundHeadlines = new ArrayList<>();
            for (HeadlineItem headlineItem : mHeadlines) {
                // Half-open overlap: a headline that ends exactly at dayStart, or starts exactly
                // at the day's end, is left out. In UTC, a headline valid from 18:00 to 06:00 the
                // next morning binds to both days.
                if (headlineItem.getValidTime() < day.getTimeInMillis()
                        && headlineItem.getExpirationTime() > dayStart) {
                    boundHeadlines.add(headlineItem);
                }
            }
            mBoundHeadlines.add(boundHeadlines);
        }
    }

    public boolean isBoundHeadlines(int position) {
        return !getBoundHeadlines(position).isEmpty();
    }

    /**
     * The headlines of the day at position, in their order.
     */
    public List<HeadlineItem> getBoundHeadlines(int position) {
        return mBoundHeadlines.get(position);
    }

    public int getItemColor(int position) {
        return mHeadlinesContext.getTargetActivity().getColor(
                isBoundHeadlines(position) ? R.color.daily_row_headline : R.color.daily_row);
    }

    /**
     * The headline view of the day at position: the title of its last headline.
     */
    public View getView(int position, ViewGroup parent, ScrollSkin scrollSkin) {
        final TextView view = (TextView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.daily_headline_item, parent, false);
        final List<HeadlineItem> boundHeadlines = getBoundHeadlines(position);
        // Needs at least one bound headline, so check isBoundHeadlines first; with none, index -1
        // throws. When the list comes from HeadlinesManager it is sorted, so the last headline is
        // the one with the latest valid time.
        view.setText(boundHeadlines.get(boundHeadlines.size() - 1).getTitle());
        return view;
    }
}
