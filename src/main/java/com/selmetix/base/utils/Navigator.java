/*
 * Builds an Intent for the target screen, adds the flag a non-activity context needs, attaches an
 * optional Parcelable and starts it; the started screen reads that object back with
 * getParcelableExtra.
 */
package com.selmetix.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

/**
 * Starts screens, optionally handing one Parcelable over under a single extra key.
 */
public class Navigator {
    private static final String EXTRA_PARCELABLE = "navigator_parcelable";

    public static void navigate(Context context, Class<?> clazz) {
        navigate(context, clazz, null);
    }

    public static void navigate(Context context, Class<?> clazz, Parcelable parcelable) {
        Intent intent = new Intent(context, clazz);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from an application
        // or service context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (parcelable != null) {
            putParcelableExtra(intent, parcelable);
        }
        context.startActivity(intent);
    }

    public static void putParcelableExtra(Intent intent, Parcelable parcelable) {
        intent.putExtra(EXTRA_PARCELABLE, parcelable);
    }

    /**
     * The Parcelable the activity was started with, or null.
     */
    public static Parcelable getParcelableExtra(Activity activity) {
        // With one shared key, a screen receives at most one object; callers cast the result to
        // its concrete type.
        return activity.getIntent().getParcelableExtra(EXTRA_PARCELABLE);
    }
}
