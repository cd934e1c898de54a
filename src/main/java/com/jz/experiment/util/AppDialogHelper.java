/*
 * Builds AlertDialogs in code. The two confirm variants share showConfirm, and the update chooser
 * maps the tapped item to a string code. The three input dialogs share showInput, which stacks
 * EditTexts in a vertical layout and shows the dialog. Each input dialog replaces the OK button's
 * click handler after show(). Only then does getButton return the button, and a handler set that
 * way does not close the dialog by itself, so each caller decides when to dismiss.
 */
package com.jz.experiment.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.jz.experiment.R;

/**
 * The app's small dialogs: confirmations, the update choice and the name/password inputs.
 */
public class AppDialogHelper {

    /**
     * Called only for the positive button; the negative button just closes the dialog.
     */
    public interface DialogOperCallback {
        void onDialogConfirmClick();
    }

    public interface OnOperateListener {
        /** "100" for the online update, "200" for the local (file) update. */
        void onOperated(String operate);
    }

    public interface OnUploadOperateListener {
        /** True closes the dialog. */
        boolean onUploadOperated(String name, String pwd);
    }

    public interface OnUserOperateListener {
        void onUserOperated(String name, String password);
    }

    public interface OnMultiSelectListener {
        /** The text entered, or null when cancelled. */
        void onMultiSelected(String text);
    }

    public static AlertDialog showNormalDialog(Activity activity, String msg, DialogOperCallback callback) {
        return showConfirm(activity, msg, android.R.string.ok, android.R.string.cancel, callback);
    }

    public static AlertDialog showNormalDialogYesNo(Activity activity, String msg, DialogOperCallback callback) {
        return showConfirm(activity, msg, android.R.string.yes, android.R.string.no, callback);
    }

    private static AlertDialog showConfirm(Activity activity, String msg, int ok, int cancel,
                                           final DialogOperCallback callback) {
        return new AlertDialog.Builder(activity)
                .setMessage(msg)
                .setPositiveButton(ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The callback is called without a null check, so callers must pass one.
                        callback.onDialogConfirmClick();
                    }
                })
                .setNegativeButton(cancel, null)
                .show();
    }

    public static AlertDialog showUpdateAppDialog(Context context, final OnOperateListener listener) {
        // The item order must match the which test below: the online entry has to stay first to
        // map to "100".
        String[] items = {context.getString(R.string.software_online_update),
                context.getString(R.string.software_local_update)};
        return new AlertDialog.Builder(context)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onOperated(which == 0 ? "100" : "200");
                    }
                })
                .show();
    }

    public static AlertDialog showUploadSettingsDialog(Activity activity, String name, String pwd,
                                                       final OnUploadOperateListener listener) {
        // fields[0] is the name and fields[1] the password, the order that nameAndPassword
        // returns.
        final EditText[] fields = nameAndPassword(activity, name, pwd);
        final AlertDialog dialog = showInput(activity, R.string.title_upload_config, fields);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays open when the listener returns false, so the user can correct
                // the input.
                if (listener.onUploadOperated(fields[0].getText().toString(), fields[1].getText().toString())) {
                    dialog.dismiss();
                }
            }
        });
        return dialog;
    }

    public static AlertDialog showUserOperateDialog(Activity activity, String name, String pwd,
                                                    final OnUserOperateListener listener) {
        final EditText[] fields = nameAndPassword(activity, name, pwd);
        final AlertDialog dialog = showInput(activity, R.string.user_manage, fields);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the upload dialog, this one always closes on OK, and it closes before the
                // listener runs.
                dialog.dismiss();
                listener.onUserOperated(fields[0].getText().toString(), fields[1].getText().toString());
            }
        });
        return dialog;
    }

    /** Asks for one text for the tapped cell (position of parent) or the checked cells. */
    public static AlertDialog showMultiSelectDialog(Activity activity, int position, AdapterView<?> parent,
                                                    final OnMultiSelectListener listener) {
        final EditText text = new EditText(activity);
        // A one-element array lets the anonymous listeners share a flag they can change. The flag
        // marks that OK, not another way of closing, ended the dialog.
        final boolean[] done = {false};
        final AlertDialog dialog = showInput(activity, R.string.multi_select_title, text);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before dismiss so that the dismiss listener, which runs for every way of
                // closing, knows OK was pressed and does not also report null.
                done[0] = true;
                dialog.dismiss();
                listener.onMultiSelected(text.getText().toString());
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // Cancel, back and any other close end here with done still false, and report
                // null.
                if (!done[0]) {
                    listener.onMultiSelected(null);
                }
            }
        });
        return dialog;
    }

    private static EditText[] nameAndPassword(Activity activity, String name, String pwd) {
        EditText etName = new EditText(activity);
        etName.setHint(R.string.user_name_hint);
        etName.setText(name);
        EditText etPwd = new EditText(activity);
        etPwd.setHint(R.string.password_hint);
        // The password variation masks the typed text. It takes effect together with
        // TYPE_CLASS_TEXT.
        etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        etPwd.setText(pwd);
        return new EditText[]{etName, etPwd};
    }

    private static AlertDialog showInput(Activity activity, int title, EditText... fields) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        for (EditText field : fields) {
            layout.addView(field);
        }
        // OK gets a null handler here so that callers can install their own after show(). Without
        // a positive button, getButton would return null.
        return new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(layout)
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
