// Stand-in for rx-preferences' RxSharedPreferences for RxJava 3 (com.f2prateek.rx.preferences3, not served): reads values from SharedPreferences.
package com.f2prateek.rx.preferences3;

import android.content.SharedPreferences;

public final class RxSharedPreferences {

    private final SharedPreferences preferences;

    private RxSharedPreferences(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static RxSharedPreferences create(SharedPreferences preferences) {
        return new RxSharedPreferences(preferences);
    }

    /** An object stored as the string its converter makes of it. */
    public <T> Preference<T> getObject(String key, T defaultValue, Preference.Converter<T> converter) {
        return () -> {
            String stored = preferences.getString(key, null);
            return stored == null ? defaultValue : converter.deserialize(stored);
        };
    }
}
