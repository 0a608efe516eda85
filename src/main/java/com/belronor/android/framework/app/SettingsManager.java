/*
 * Keeps one lazily built instance per settings class. The first getSettings call for a class
 * creates it through its no-argument constructor and caches it under that class, and later calls
 * return the same object.
 */
package com.belronor.android.framework.app;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds one instance of each settings class, created on first use.
 */
public class SettingsManager {

    private final Map<Class<?>, Object> mSettings = new HashMap<>();

    public <T> T getSettings(Class<T> settingsClass) {
        Object settings = mSettings.get(settingsClass);
        if (settings == null) {
            try {
                // A class without an accessible no-argument constructor fails here, and the
                // failure is reported as an IllegalArgumentException that carries the class name.
                settings = settingsClass.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(settingsClass.getName(), e);
            }
            mSettings.put(settingsClass, settings);
        }
        return settingsClass.cast(settings);
    }
}
