/*
 * Application-wide state: a settings manager, a headlines manager, and the latest weather per
 * location id together with listeners for it. Weather passed to setWeatherInfo is stored first and
 * then handed to each listener registered for that location. A listener that registers later still
 * gets it at once from registerWeatherListener.
 */
package com.belronor.android.framework.app;

import android.app.Application;

import com.belronor.android.framework.app.headlines.HeadlinesManager;
import com.belronor.android.framework.app.weather.WeatherInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

/**
 * The application: holds the settings, the headlines and the latest weather of each location.
 */
public class WSIApp extends Application {

    private final SettingsManager mSettingsManager = new SettingsManager();
    private final HeadlinesManager mHeadlinesManager = new HeadlinesManager();
    private final Map<String, WeatherInfo> mWeatherInfos = new HashMap<>();
    /**
     * Keyed by listener, so one listener follows one location, and registering it again replaces
     * its location. Insertion order decides the order in which listeners are called.
     */
    private final Map<Consumer<WeatherInfo>, String> mWeatherListeners = new LinkedHashMap<>();

    public SettingsManager getSettingsManager() {
        return mSettingsManager;
    }

    public HeadlinesManager getHeadlinesManager() {
        return mHeadlinesManager;
    }

    /**
     * Called by whatever brings weather in, with the location the weather is for. The listeners of
     * that location hear of it.
     */
    public void setWeatherInfo(String locationId, WeatherInfo weatherInfo) {
        mWeatherInfos.put(locationId, weatherInfo);
        // Iterates over a copy, so a listener may register or unregister during its callback
        // without disturbing this loop.
        for (Map.Entry<Consumer<WeatherInfo>, String> entry
                : new ArrayList<>(mWeatherListeners.entrySet())) {
            if (locationId.equals(entry.getValue())) {
                entry.getKey().accept(weatherInfo);
            }
        }
    }

    /**
     * The listener is given the location's current weather at once, null when there is none yet.
     */
    public void registerWeatherListener(String locationId, Consumer<WeatherInfo> listener) {
        mWeatherListeners.put(listener, locationId);
        listener.accept(mWeatherInfos.get(locationId));
    }

    public void unregisterWeatherListener(Consumer<WeatherInfo> listener) {
        mWeatherListeners.remove(listener);
    }
}
