/*
 * Shows a weather card whose table lists one row per forecast day, with headline views placed
 * above the days that have headlines bound to them. A weather update filters the daily forecasts
 * against the card's day limit and hands the list and time zone to the headline adapter. It then
 * rebuilds the table from scratch, reusing cached row objects. The adapter receives headline
 * updates only between onStart and onStop. Clicking a row either runs the last headline bound to
 * that day or opens the daily forecast screen at that row's index. The card serves as the
 * HeadlinesContext for those headline interactions, supplying its activity and components
 * provider.
 */
package com.belronor.android.framework.app.ui.widget.cards.weather.dailyweather;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.kpix.android.weather.R;
import com.belronor.android.framework.app.headlines.HeadlineItem;
import com.belronor.android.framework.app.ui.WSIAppFragmentActivity;
import com.belronor.android.framework.app.ui.navigation.Navigator;
import com.belronor.android.framework.app.ui.widget.cards.weather.CardWeather;
import com.belronor.android.framework.app.utils.ReaderUtils;
import com.belronor.android.framework.app.weather.DailyForecast;
import com.belronor.android.framework.app.weather.DailyForecastDataHolder;
import com.belronor.android.framework.app.weather.WeatherInfo;
import com.belronor.android.framework.utils.DestinationEndPoint;
import com.belronor.android.framework.utils.Ui;
import com.belronor.android.framework.utils.WSIAppComponentsProvider;
import com.belronor.android.framework.utils.WSITimeZone;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;

/**
 * Card with a daily table.
 */
public class DailyTable extends CardWeather implements HeadlineItem.HeadlinesContext {

    /**
     * Parent of all rows, dividers and headline views. It stays null until onViewCreated, and
     * updateTable returns early while it is null.
     */
    private ViewGroup mDailyTable;
    /**
     * Forecasts from the last update. A row's index here is also the position sent when navigating
     * to the daily screen.
     */
    private List<DailyForecastDataHolder> mDailyData = new ArrayList<>();
    /**
     * Row objects kept across rebuilds so later updates refresh them instead of inflating new
     * ones. This code only ever adds to the list.
     */
    private final List<DailyRowItem> mDailyItemList = new ArrayList<>();
    /**
     * Time zone from the last update, passed to every row's update call.
     */
    private WSITimeZone mWsiTimeZone;

    /**
     * Answers, per row index, whether headlines are bound, which background color the row gets and
     * which headline view to show. It also listens for headline changes.
     */
    private final DailyHeadlineItemAdapter mDailyHeadlineItemAdapter;
    private boolean mIsTablet = false;

    public DailyTable(@NonNull Context context, String locationId) {
        super(context, locationId);
        mIsTablet = context.getResources().getBoolean(R.bool.isTablet);
        mDailyHeadlineItemAdapter = new DailyHeadlineItemAdapter(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onStop, so headline updates reach the adapter only while
        // the card is started.
        mWsiApp.getHeadlinesManager().registerHeadlinesUpdatesListener(mDailyHeadlineItemAdapter);
    }

    @Override
    public void onStop() {
        super.onStop();
        mWsiApp.getHeadlinesManager().unregisterHeadlinesUpdatesListener(mDailyHeadlineItemAdapter);
    }

    @Override
    protected View createView(ViewGroup parent, LayoutInflater inflater) {
        return inflater.inflate(R.layout.card_wxdaily_table, parent, false);
    }

    @Override
    protected void onViewCreated(ViewGroup parent, View view) {
        super.onViewCreated(parent, view);

        mDailyTable = Ui.viewById(mView, R.id.card_daily_layout);
        View cardRowSeparator = Ui.viewById(mView, R.id.card_row_separator);
        // Separator tinted from the scroll skin's card separator color.
        cardRowSeparator.setBackgroundColor(mScrollSkin.cardSeparatorColor.value);
        View cardMoreButton = Ui.viewById(mView, R.id.card_more_btn);
        // The card itself handles clicks on the more button.
        cardMoreButton.setOnClickListener(this);

        // The title's accessibility text is formatted with mMaxItems as its argument.
        ReaderUtils.setContentDescriptionWithArgs(mTitleView,
                                                  R.string.daily_table_title,
                                                  mMaxItems);
    }

    @Override
    protected void setTitleHolderClickListener() {
        // Routes taps anywhere on the title holder to this card's click handling.
        mTitleHolder.setOnClickListener(this);
    }

    @Override
    public WSIAppFragmentActivity getTargetActivity() {
        // Assumes the view was inflated with a WSIAppFragmentActivity context; any other context
        // type throws a ClassCastException here.
        return (WSIAppFragmentActivity) mView.getContext();
    }

    @Override
    public WSIAppComponentsProvider getComponentsProvider() {
        return mComponentsProvider;
    }

    @Override
    protected void onWeatherUpdated(WeatherInfo weatherInfo) {
        // Returning here keeps the previously built table untouched.
        if (mView == null || weatherInfo == null) {
            return;
        }
        // Set before the empty-forecast check, so the adapter gets the new time zone even when the
        // table is about to be cleared.
        mDailyHeadlineItemAdapter.setTimeZone(weatherInfo.getWSITimeZone().getTimeZone());

        final List<DailyForecastDataHolder> dailyForecastDataList =
                new ArrayList<DailyForecastDataHolder>();
        SortedMap<Integer, DailyForecast> dailyForecasts = weatherInfo.getDailyForecasts();
        if (dailyForecasts == null || dailyForecasts.isEmpty()) {
            clear();
            return;
        }
        // -1 means no limit on the number of days shown
        int dayLimit = (-1 == mMaxItems) ? dailyForecasts.entrySet().size()
                                         : Math.min(mMaxItems, dailyForecasts.entrySet().size());
        // Keys are compared against the day limit, so only entries whose key is at most dayLimit
        // are kept. For example, with mMaxItems 5 and 10 entries, keys up to 5 are kept.
        for (Map.Entry<Integer, DailyForecast> entry : dailyForecasts.entrySet()) {
            if (entry.getKey() <= dayLimit) {
                // A SortedMap iterates in ascending key order, so holders are added in day order.
                // The list index therefore does not depend on map insertion order.
                dailyForecastDataList.add(new DailyForecastDataHolder(0,
                                                                      entry.getValue()));
            }
        }

        // Fields are replaced only after filtering succeeds, so the clear path above keeps the old
        // time zone.
        mWsiTimeZone = weatherInfo.getWSITimeZone();
        mDailyData = dailyForecastDataList;

        // The adapter receives the same list instance that mDailyData now refers to.
        mDailyHeadlineItemAdapter.updateDataSet(dailyForecastDataList);

        updateTable();
    }

    /**
     * Every call removes all children and adds them again. For each day it adds a divider (except
     * before the first day), then the headline view if one is bound, then the row. With three days
     * and headlines on day 1, the order is row0, divider, headline, row1, divider, row2.
     */
    private void updateTable() {
        if (mDailyTable == null) {
            return;
        }
        mDailyTable.removeAllViews();
        final LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        // Dividers span the full width at a fixed height of 1 pixel.
        final LinearLayout.LayoutParams dividerLayoutParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        final LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                              ViewGroup.LayoutParams.WRAP_CONTENT);
        // On the first build every row is created and given its accessibility description. Later
        // builds take the reuse branch below, which sets the descriptions again.
        if (mDailyItemList.isEmpty()) {
            for (int i = 0; i < mDailyData.size(); i++) {
                final DailyForecast dailyForecast = mDailyData.get(i).dailyForecast;
                final DailyRowItem dailyRowItem =
                        new DailyRowItem(layoutInflater, mDailyTable, this);
                dailyRowItem.update(dailyForecast, mWsiTimeZone);
                mDailyItemList.add(dailyRowItem);

                if (0 != i) {
                    View divider = getDividerView(mScrollSkin.cardSeparatorColor.value,
                                                  dividerLayoutParams);
                    mDailyTable.addView(divider);
                }
                // The background color is fetched for every row, with or without headlines, and
                // applied after the row is attached.
                final int backgroundColor = mDailyHeadlineItemAdapter.getItemColor(i);
                if (mDailyHeadlineItemAdapter.isBoundHeadlines(i)) {
                    View headlineView =
                            mDailyHeadlineItemAdapter.getView(i, mDailyTable, mScrollSkin);
                    mDailyTable.addView(headlineView, layoutParams);
                }
                mDailyTable.addView(dailyRowItem.getLayoutContainer(), layoutParams);
                dailyRowItem.getRowContainer().setBackgroundColor(backgroundColor);

                if (mDailyHeadlineItemAdapter.isBoundHeadlines(i)) {
                    List<HeadlineItem> headlineItems =
                            mDailyHeadlineItemAdapter.getBoundHeadlines(i);
                    // Only the last of a day's bound headlines answers a row click; the copy into
                    // a LinkedList exists just to read that last element.
                    final HeadlineItem headlineItem =
                            new LinkedList<HeadlineItem>(headlineItems).getLast();
                    dailyRowItem.getLayoutContainer().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            headlineItem.performInteraction(
                                    DailyTable.this,
                                    Navigator.NavigationAction.INLINE_HOME_HEADLINE);
                        }
                    });
                } else {
                    // The index is copied into a final local because the anonymous listener can
                    // capture only effectively final variables.
                    final int position = i;
                    dailyRowItem.getLayoutContainer().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            final Bundle args = new Bundle(1);
                            // The index into the filtered list is sent, so the daily screen gets
                            // row order and not the original map key.
                            args.putInt("forecast_navigation_position", position);
                            mComponentsProvider.getNavigator()
                                               .navigateTo(DestinationEndPoint.DAILY,
                                                           args,
                                                           Navigator.NavigationAction
                                                                   .CLICK_VIA_CARD);
                        }
                    });
                }
                // The second of five rows gets the arguments 2 and 5.
                final String itemDesc = dailyRowItem.getLayoutContainer().getResources().getString(
                        R.string.i_of_n, i + 1, mDailyData.size());
                ReaderUtils.setClickAction(dailyRowItem.getLayoutContainer(),
                                           R.string.extended_daily_forecast,
                                           itemDesc);
            }
        } else {

            for (int i = 0; i < mDailyData.size(); i++) {
                final DailyForecast dailyForecast = mDailyData.get(i).dailyForecast;
                final DailyRowItem dailyRowItem;
                // Reuses the cached row at this index and inflates a new one only when there are
                // more days than cached rows. Cached rows past the current day count stay in the
                // list but are not added to the table.
                if (i < mDailyItemList.size()) {
                    dailyRowItem = mDailyItemList.get(i);
                } else {
                    dailyRowItem = new DailyRowItem(layoutInflater, mDailyTable, this);
                    mDailyItemList.add(dailyRowItem);
                }
                // Reused rows are refreshed with the new forecast and time zone before they are
                // attached again.
                dailyRowItem.update(dailyForecast, mWsiTimeZone);

                if (0 != i) {
                    View divider = getDividerView(mScrollSkin.cardSeparatorColor.value,
                                                  dividerLayoutParams);
                    mDailyTable.addView(divider);
                }
                final int backgroundColor = mDailyHeadlineItemAdapter.getItemColor(i);
                // The headline view is requested again on each rebuild, so changes in the
                // adapter's bindings show up after the next update.
                if (mDailyHeadlineItemAdapter.isBoundHeadlines(i)) {
                    View headlineView =
                            mDailyHeadlineItemAdapter.getView(i, mDailyTable, mScrollSkin);
                    mDailyTable.addView(headlineView, layoutParams);
                }
                mDailyTable.addView(dailyRowItem.getLayoutContainer(), layoutParams);
                dailyRowItem.getRowContainer().setBackgroundColor(backgroundColor);

                if (mDailyHeadlineItemAdapter.isBoundHeadlines(i)) {
                    List<HeadlineItem> items = mDailyHeadlineItemAdapter.getBoundHeadlines(i);
                    final HeadlineItem headlineItem =
                            new LinkedList<HeadlineItem>(items).getLast();
                    dailyRowItem.getLayoutContainer().setOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View view) {
                            headlineItem.performInteraction(
                                    DailyTable.this,
                                    Navigator.NavigationAction.INLINE_HOME_HEADLINE);
                        }
                    });
                } else {
                    final int position = i;
                    dailyRowItem.getLayoutContainer().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            final Bundle args = new Bundle(1);
                            args.putInt("forecast_navigation_position", position);
                            mComponentsProvider.getNavigator()
                                               .navigateTo(DestinationEndPoint.DAILY,
                                                           args,
                                                           Navigator.NavigationAction
                                                                   .CLICK_VIA_CARD);
                        }
                    });
                }
                // New and reused rows alike get the position out of this update's day count.
                final String itemDesc = dailyRowItem.getLayoutContainer().getResources().getString(
                        R.string.i_of_n, i + 1, mDailyData.size());
                ReaderUtils.setClickAction(dailyRowItem.getLayoutContainer(),
                                           R.string.extended_daily_forecast,
                                           itemDesc);
            }
        }
    }

    private void clear() {
        // Emptying the data and rebuilding leaves the table with no children. The cached row
        // objects stay in mDailyItemList.
        mDailyData.clear();
        updateTable();
    }

    private View getDividerView(int dividerColor, LinearLayout.LayoutParams dividerLayoutParams) {
        // A new View is made for every divider because a view can have only one parent, and all
        // children are removed on each rebuild.
        View divider = new View(getContext());
        divider.setBackgroundColor(dividerColor);
        divider.setLayoutParams(dividerLayoutParams);
        return divider;
    }

}
