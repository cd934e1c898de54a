package com.selmetix.base.dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Shows a dialog whose content is a layout; the caller looks its views up on the returned dialog.
 */
public class AlertDialogUtil {

    public static AlertDialog showAlertDialog(Context context, int layoutResId, boolean cancelable) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(layoutResId)
                .setCancelable(cancelable)
                .create();
        dialog.show();
        return dialog;
    }
}
