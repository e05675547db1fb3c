/*
 * Thin wrapper over one app-private SharedPreferences file named after the application id;
 * AdClickUpdateService and the ad tests keep the click count and its time there.
 */
package com.fentetro.nastarecipe.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.fentetro.nastarecipe.BuildConfig;

/**
 * Reads and writes the app's SharedPreferences.
 */
public class PreferenceHelper {
    private SharedPreferences mSharedPreferences;

    private PreferenceHelper(Context context) {
        mSharedPreferences = context.getSharedPreferences(BuildConfig.APPLICATION_ID, Context.MODE_PRIVATE);
    }

    /**
     * Each call creates a new helper, yet all see the same data because they open the same named
     * file.
     */
    public static synchronized PreferenceHelper getInstance(Context context) {
        return new PreferenceHelper(context);
    }

    public void setValue(String key, int value) {
        // apply() updates memory at once and writes to disk in the background, so a read right
        // after sees the new value.
        mSharedPreferences.edit().putInt(key, value).apply();
    }

    public void setValue(String key, long value) {
        mSharedPreferences.edit().putLong(key, value).apply();
    }

    public void setValue(String key, String value) {
        mSharedPreferences.edit().putString(key, value).apply();
    }

    public String getStringValue(String key, String defaultValue) {
        return mSharedPreferences.getString(key, defaultValue);
    }

    public long getLongValue(String key, long defaultValue) {
        return mSharedPreferences.getLong(key, defaultValue);
    }
}
