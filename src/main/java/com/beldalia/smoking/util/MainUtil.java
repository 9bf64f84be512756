/*
 * Builds its single instance on the first getInstance call from MyApplication's context, so that
 * context must exist before any setting is read. Writes use apply, so a value is readable at once
 * and reaches disk later.
 */
package com.beldalia.smoking.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.beldalia.smoking.MyApplication;

/**
 * The app's settings, kept in one SharedPreferences file through the application context.
 */
public class MainUtil {
    private static final String PREF_NAME = "smoking";
    private static MainUtil instance;

    private final SharedPreferences preferences;

    private MainUtil(Context context) {
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * synchronized stops two threads from each building an instance on the first call.
     */
    public static synchronized MainUtil getInstance() {
        if (instance == null) {
            instance = new MainUtil(MyApplication.getContext());
        }
        return instance;
    }

    /**
     * The stored text, or "" when the key was never set.
     */
    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /**
     * defValue comes back only when the key was never written.
     */
    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
