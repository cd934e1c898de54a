package com.selmetix.base.dialog;

import android.app.Activity;
import android.app.ProgressDialog;

import com.selmetix.base.R;

/**
 * One "operation in progress" dialog at a time, shown over an activity until hideOpLoading().
 */
public class LoadingDialogHelper {
    private static ProgressDialog sDialog;

    public static void showOpLoading(Activity activity) {
        hideOpLoading();
        sDialog = new ProgressDialog(activity);
        sDialog.setMessage(activity.getString(R.string.base_loading));
        sDialog.setCancelable(false);
        sDialog.show();
    }

    public static void hideOpLoading() {
        if (sDialog != null) {
            sDialog.dismiss();
            sDialog = null;
        }
    }
}
