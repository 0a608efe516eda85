/*
 * Base of the weather cards: subclasses supply the layout through createView, the title holder's
 * click handling, and the display of weather in onWeatherUpdated. The view is built lazily, once,
 * and the base then looks up the shared title views. onStart registers with WSIApp for the card's
 * location and onStop unregisters, so updates arrive only in between, always on the listener
 * created at construction.
 */
package com.belronor.android.framework.app.ui.widget.cards.weather;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kpix.android.weather.R;
import com.belronor.android.framework.app.WSIApp;
import com.belronor.android.framework.app.ui.navigation.Navigator;
import com.belronor.android.framework.app.weather.WeatherInfo;
import com.belronor.android.framework.utils.DestinationEndPoint;
import com.belronor.android.framework.utils.Ui;
import com.belronor.android.framework.utils.WSIAppComponentsProvider;

import java.util.function.Consumer;

/**
 * A card that shows the weather of one location. Its context is the screen it is shown on, which
 * provides the app's components. Between onStart and onStop it gets the location's weather.
 */
public abstract class CardWeather implements View.OnClickListener {

    protected final WSIApp mWsiApp;
    protected final WSIAppComponentsProvider mComponentsProvider;
    protected final ScrollSkin mScrollSkin;
    /** The most days shown, -1 for no limit. */
    protected int mMaxItems = -1;
    protected View mView;
    protected TextView mTitleView;
    protected View mTitleHolder;

    private final Context mContext;
    private final String mLocationId;
    /**
     * Stored once because a fresh this::onWeatherUpdated would be a different object, and
     * unregistering that object would not remove the registered one from WSIApp's map.
     */
    private final Consumer<WeatherInfo> mWeatherListener = this::onWeatherUpdated;

    public CardWeather(Context context, String locationId) {
        mContext = context;
        mLocationId = locationId;
        // The application must be a WSIApp and the context a WSIAppComponentsProvider; otherwise
        // these casts throw ClassCastException.
        mWsiApp = (WSIApp) context.getApplicationContext();
        mComponentsProvider = (WSIAppComponentsProvider) context;
        mScrollSkin = new ScrollSkin(context);
    }

    public Context getContext() {
        return mContext;
    }

    public void setMaxItems(int maxItems) {
        mMaxItems = maxItems;
    }

    /**
     * The card's view, created on the first call.
     */
    public View getView(ViewGroup parent) {
        if (mView == null) {
            mView = createView(parent, LayoutInflater.from(mContext));
            onViewCreated(parent, mView);
        }
        return mView;
    }

    public void onStart() {
        // Registration delivers the current weather at once, and that is null until some has
        // arrived, so onWeatherUpdated must accept null.
        mWsiApp.registerWeatherListener(mLocationId, mWeatherListener);
    }

    public void onStop() {
        mWsiApp.unregisterWeatherListener(mWeatherListener);
    }

    protected abstract View createView(ViewGroup parent, LayoutInflater inflater);

    protected void onViewCreated(ViewGroup parent, View view) {
        mTitleView = Ui.viewById(view, R.id.card_title);
        mTitleHolder = Ui.viewById(view, R.id.card_title_holder);
        setTitleHolderClickListener();
    }

    protected abstract void setTitleHolderClickListener();

    protected abstract void onWeatherUpdated(WeatherInfo weatherInfo);

    /**
     * The card's own screen opens.
     */
    @Override
    public void onClick(View view) {
        mComponentsProvider.getNavigator().navigateTo(DestinationEndPoint.DAILY, null,
                                                      Navigator.NavigationAction.CLICK_VIA_CARD);
    }
}
