/*
 * Provides a standalone screen for editing upload credentials: onCreate prefills the two fields
 * from Settings, and the confirm button runs getToken, which sends the typed name and password
 * through UploadUtil. mUploadCallback maps the reply to a message number, and mHandler shows the
 * matching toast and closes the progress dialog. The activity registers itself with App in
 * onCreate, and in onDestroy it hands itself back to App and clears mHandler so that late replies
 * are dropped.
 */
package com.jz.experiment.module.settings;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jz.experiment.App;
import com.jz.experiment.R;
import com.jz.experiment.util.Settings;
import com.jz.experiment.util.UploadUtil;
import com.selmetix.base.BaseActivity;
import com.selmetix.base.utils.Navigator;
import com.selmetix.toastlib.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadConfigActivity extends BaseActivity {

    @BindView(R.id.et_username)
    EditText et_username;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;
    private ProgressDialog mProgressDialog;

    public static void start(Context context) {
        Navigator.navigate(context, UploadConfigActivity.class);
    }

    @Override
    protected void setTitle() {
        String title = getActivity().getString(R.string.title_upload_config);
        mTitleBar.setTitle(title);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is added to App's activity list here; onDestroy passes it to
        // App.getInstance().finishActivity.
        App.addActivity(this);
        setContentView(R.layout.activity_upload_config);
        ButterKnife.bind(this);
        et_username.setText(Settings.getInstance().getUploadUsername());
        et_password.setText(Settings.getInstance().getUploadUserPwd());
    }

    @OnClick({R.id.tv_confirm})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                getToken();
                break;
        }
    }

    @Override
    public int getStatusBarColor() {
        return Color.WHITE;
    }

    private void getToken() {
        UploadUtil util = new UploadUtil();
        util.setUploadCallback(mUploadCallback);
        String username = et_username.getText().toString();
        String password = et_password.getText().toString();
        // Only truly empty fields count as empty; a name made of spaces passes this check and goes
        // to the server.
        if (username.isEmpty() || password.isEmpty()) {
            mHandler.obtainMessage(2).sendToTarget();
            return;
        }
        showProgressDialog();
        // The fields are read again when the reply arrives, so what is saved on success is
        // whatever they hold at that moment.
        util.getToken(et_username.getText().toString(), et_password.getText().toString());
    }

    /**
     * Maps replies: "1000" saves the field values and token and sends 3, "1002" sends 1, and any
     * other code, a failed request, a null body or unparseable JSON sends 0.
     */
    UploadUtil.UploadCallback mUploadCallback = new UploadUtil.UploadCallback() {
        @Override
        public void complete(boolean bStatus, String result) {
            if (mHandler == null) {
                // The screen is gone (onDestroy cleared mHandler).
                return;
            }
            if (bStatus) {
                if (result != null) {
                    try {
                        JSONObject json = new JSONObject(result);
                        String code = json.getString("code");
                        json.getString("msg");
                        // A missing "msg" or "token" key throws JSONException, which ends as
                        // message 0.
                        String token = json.getString("token");
                        switch (code) {
                            case "1000":
                                Settings.getInstance().setUploadUsername(et_username.getText().toString());
                                Settings.getInstance().setUploadUserPwd(et_password.getText().toString());
                                Settings.getInstance().setUploadToken(token);
                                mHandler.obtainMessage(3).sendToTarget();
                                break;
                            case "1002":
                                mHandler.obtainMessage(1).sendToTarget();
                                break;
                            default:
                                mHandler.obtainMessage(0).sendToTarget();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        mHandler.obtainMessage(0).sendToTarget();
                    }
                } else {
                    mHandler.obtainMessage(0).sendToTarget();
                }
            } else {
                mHandler.obtainMessage(0).sendToTarget();
            }
        }
    };
    /**
     * Messages 0 to 3 each show a toast; every message, including 2 where no dialog was shown,
     * then closes the progress dialog.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    ToastUtil.showToast(getActivity(), getString(R.string.network_abnomal));
                    break;
                case 1:
                    ToastUtil.showToast(getActivity(), getString(R.string.user_name_pwd_error));
                    break;
                case 2:
                    ToastUtil.showToast(getActivity(), getString(R.string.user_name_pwd_empty));
                    break;
                case 3:
                    ToastUtil.showToast(getActivity(), getString(R.string.upload_config_success));
                    break;
            }
            dismissProgressDialog();
        }
    };

    /**
     * The dialog is created once and reused; setCancelable(false) keeps back presses from closing
     * it before a reply arrives.
     */
    private void showProgressDialog() {
        if (null == mProgressDialog) {
            mProgressDialog = new ProgressDialog(this);
        }
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
        mProgressDialog.setProgressStyle(3);
        mProgressDialog.setMessage(getString(R.string.progress_config));
    }

    private void dismissProgressDialog() {
        if (null != mProgressDialog) {
            mProgressDialog.dismiss();
            mProgressDialog.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check at the top of complete relies on mHandler being cleared here, after its
        // queued messages are removed.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        App.getInstance().finishActivity(getActivity());
    }
}
