package com.selmetix.toastlib;

import android.app.Activity;
import android.widget.Toast;

/**
 * Short toasts, posted to the activity's UI thread so any thread may call.
 */
public class ToastUtil {

    public static void showToast(final Activity activity, final String msg) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void showToast(Activity activity, int resId) {
        showToast(activity, activity.getString(resId));
    }
}
