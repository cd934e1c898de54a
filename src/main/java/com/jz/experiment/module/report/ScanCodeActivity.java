/*
 * Reads a code typed or scanned into a masked field, sends it to UploadUtil.testOrderQuery, and
 * turns the reply into an activity result. Confirm, or an Enter key-down from the field, starts
 * the query and shows a non-cancelable progress dialog; the upload callback parses the reply and
 * posts a message to mHandler, whose handleMessage shows any toast, dismisses the dialog and
 * finishes. Only reply code "1000" sets RESULT_OK with device_id, project_name and json_name;
 * onDestroy nulls mHandler so callbacks after teardown are dropped.
 */
package com.jz.experiment.module.report;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.jz.experiment.R;
import com.jz.experiment.util.UploadUtil;
import com.selmetix.toastlib.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ScanCodeActivity extends Activity {
    private EditText mScanCode;
    private ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.scan_code);

        mScanCode = findViewById(R.id.edt_scan_code);
        // Masks the code on screen like a password; getText still returns the plain characters.
        mScanCode.setTransformationMethod(PasswordTransformationMethod.getInstance());
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                testOrderQuery();
            }
        });
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mScanCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only a key-down Enter event triggers the query, so one press does not query
                // twice on down and up; editor actions arriving without a KeyEvent return false
                // and are left to default handling.
                if (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN) {
                    testOrderQuery();
                    return true;
                }
                return false;
            }
        });
    }

    private void testOrderQuery() {
        showProgressDialog();

        // A fresh UploadUtil is made and given the callback for each query; nothing is kept
        // between attempts.
        UploadUtil uploadUtil = new UploadUtil();
        uploadUtil.setUploadCallback(mUploadCallback);
        uploadUtil.testOrderQuery(mScanCode.getText().toString());
    }

    private void showProgressDialog() {
        // The dialog is created once and reused for later queries.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getActivity());
        }
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
        mProgressDialog.setProgressStyle(3);
        mProgressDialog.setMessage(getString(R.string.progress_expe_init));
    }

    private void dismissProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog.cancel();
        }
    }

    UploadUtil.UploadCallback mUploadCallback = new UploadUtil.UploadCallback() {
        @Override
        public void complete(boolean isSuccess, String result) {
            // mHandler is null only after onDestroy, so a reply arriving after teardown is ignored
            // rather than touching a finished activity.
            if (mHandler == null) {
                return;
            }
            if (isSuccess) {
                if (result != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String code = jsonObject.getString("code");
                        // "1000" returns the three data fields, "1021" ends with the
                        // remian_times_error toast, and any other code only hides the dialog and
                        // leaves the screen open for another try.
                        switch (code) {
                            case "1000":
                                // The "data" member is read with getString and parsed again, which
                                // works whether it holds a nested object or JSON text.
                                JSONObject dataObject = new JSONObject(jsonObject.getString("data"));
                                Intent intent = new Intent();
                                intent.putExtra("device_id", dataObject.getString("device_number"));
                                intent.putExtra("project_name", dataObject.getString("project_name"));
                                intent.putExtra("json_name", dataObject.getString("json_name"));
                                // The result is set before posting, so when message 1 finishes the
                                // activity the caller already receives RESULT_OK and the extras.
                                setResult(RESULT_OK, intent);
                                mHandler.obtainMessage(1).sendToTarget();
                                break;
                            case "1021":
                                mHandler.obtainMessage(2).sendToTarget();
                                break;
                            default:
                                dismissProgressDialog();
                                break;
                        }
                    } catch (JSONException e) {
                        // An unreadable reply only hides the dialog, as an unknown code does.
                        e.printStackTrace();
                        dismissProgressDialog();
                    }
                } else {
                    // A successful call with a null body is treated like an unknown code: dialog
                    // hidden, activity left open.
                    dismissProgressDialog();
                }
            } else {
                // A failed call shows the network_abnomal toast and finishes without setting a
                // result, so the caller gets RESULT_CANCELED.
                mHandler.obtainMessage(0).sendToTarget();
            }
        }
    };

    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    ToastUtil.showToast(getActivity(), getString(R.string.network_abnomal));
                    break;
                case 1:
                    break;
                case 2:
                    ToastUtil.showToast(getActivity(), getString(R.string.remian_times_error));
                    break;
            }
            // Every message, including one that shows no toast, ends with the dialog dismissed and
            // the activity finished.
            dismissProgressDialog();
            finish();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Drops queued messages so none finishes or toasts after teardown.
            mHandler.removeCallbacksAndMessages(null);
            // A late callback then finds no handler and does nothing.
            mHandler = null;
        }
    }

    private Activity getActivity() {
        return this;
    }
}
