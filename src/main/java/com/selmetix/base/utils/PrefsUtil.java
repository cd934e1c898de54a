/*
 * Reads and writes strings in the default shared preferences file.
 */
package com.selmetix.base.utils;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * String values in the app's default shared preferences.
 */
public class PrefsUtil {

    public static void setString(Context context, String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so it
        // returns without waiting.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defValue);
    }
}
