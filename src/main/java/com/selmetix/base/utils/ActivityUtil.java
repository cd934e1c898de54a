package com.selmetix.base.utils;

import android.app.Activity;

/**
 * Activity state helpers that tolerate a fragment's null activity.
 */
public class ActivityUtil {

    public static void finish(Activity activity) {
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * True when the activity is gone or on its way out.
     */
    public static boolean isFinish(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
