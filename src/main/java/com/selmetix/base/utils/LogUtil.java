/*
 * Sends error-level messages to logcat, always under the tag selmetix.
 */
package com.selmetix.base.utils;

import android.util.Log;

/**
 * Logging under one tag.
 */
public class LogUtil {
    private static final String TAG = "selmetix";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
