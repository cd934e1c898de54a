/*
 * Thin static wrapper over Android Log: each level method writes one message under a single fixed
 * tag, turns a null argument into the text "null" and any other object into its toString(), and
 * all output is gated by one compile-time flag.
 */
package com.jz.experiment.module.share.util;

import android.util.Log;

public class Logger {

    private static final boolean DEBUG = true;

    private static final String TAG = "SIMPLE_LOGGER";

    public static void i(Object msg) {
        if (DEBUG)
            Log.i(TAG, msg == null ? "null" : msg.toString());
    }

    public static void d(Object msg) {
        if (DEBUG)
            Log.d(TAG, msg == null ? "null" : msg.toString());
    }

    public static void v(Object msg) {
        if (DEBUG)
            Log.v(TAG, msg == null ? "null" : msg.toString());
    }

    public static void w(Object msg) {
        if (DEBUG)
            Log.w(TAG, msg == null ? "null" : msg.toString());
    }

    public static void e(Object msg) {
        if (DEBUG)
            Log.e(TAG, msg == null ? "null" : msg.toString());
    }

}
