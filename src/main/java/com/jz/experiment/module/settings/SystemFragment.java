/*
 * Drives the system settings screen: it fills labels with stored firmware versions, the app
 * version, the device id and the user name, opens Android system settings pages and the login,
 * user-management and update screens, and checks upload credentials. A credential check goes from
 * the dialog to onUploadOperated, which keeps the name and password in fields, then to getToken,
 * the UploadUtil callback, and finally a numbered message to mHandler, which shows a toast and
 * closes the progress dialog. Logo taps are counted in the shared HideClick.sTapCount, and five
 * close together reveal hidden rows and open SysSettingActivity. onDestroy clears mHandler, and
 * the callback then drops any late reply.
 */
package com.jz.experiment.module.settings;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jz.experiment.R;
import com.jz.experiment.module.expe.activity.FileManageActivity;
import com.jz.experiment.module.login.LoginSettingsActivity;
import com.jz.experiment.module.update.SoftUpdateActivity;
import com.jz.experiment.util.AppDialogHelper;
import com.jz.experiment.util.Settings;
import com.jz.experiment.util.UploadUtil;
import com.selmetix.base.mvp.view.BaseFragment;
import com.selmetix.base.utils.AppUtil;
import com.selmetix.toastlib.ToastUtil;
import com.selmetix.view.TitleBar;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName: SystemFragment
 * <p>
 * 系统设置
 */

public class SystemFragment extends BaseFragment {

    /**
     * 切换账号跳转登录页面
     */
    private static final int REQUEST_CODE_LOGIN = 1004;
    /**
     * 用来标记是否开启密码界面
     */
    static class HideClick extends Thread {
        /**
         * Shared by every HideClick and every fragment instance: each logo tap adds one, and the
         * thread started with it removes one 3 s later, so the value is roughly the number of taps
         * in the last 3 s. Five taps within about 2 s reach 5; taps a full second apart top out at
         * 4, because older taps expire as new ones arrive.
         */
        public static volatile int sTapCount = 0;

        @Override
        public void run() {
            try {
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // The guard keeps the count from dropping below zero when the fifth tap has already
            // reset it to 0 while earlier threads are still sleeping.
            if (sTapCount > 0) {
                sTapCount--;
            }
            super.run();
        }
    }

    @BindView(R.id.tv_app_version)
    TextView tv_app_version;
    @BindView(R.id.tv_lower_computer_host_version)
    TextView tv_lower_computer_host_version;
    @BindView(R.id.tv_lower_computer_temp_version)
    TextView tv_lower_computer_temp_version;
    @BindView(R.id.tv_lower_computer_img_version)
    TextView tv_lower_computer_img_version;
    @BindView(R.id.tv_update_app)
    TextView tv_update_app;
    @BindView(R.id.rl_setting_app_info)
    LinearLayout rl_setting_app_info;
    @BindView(R.id.rl_setting_display)
    LinearLayout rl_setting_display;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_user_manage)
    LinearLayout tv_user_manage;
    @BindView(R.id.tv_device_id)
    TextView tv_device_id;
    TitleBar mTitleBar;
    private ProgressDialog mProgressDialog;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound first, because initTitleBar and initVersionAndLogin write into
        // tv_user_name and the version labels.
        ButterKnife.bind(this, view);
        mTitleBar = view.findViewById(R.id.title_bar);
        initTitleBar();
        initVersionAndLogin();
    }

    private void initTitleBar() {
        mTitleBar.setTextColor(Color.BLACK);
        mTitleBar.setBackgroundColor(getResources().getColor(R.color.white));
        String title = getString(R.string.title_system);
        mTitleBar.setTitle(title);
        // Shows the stored user name; onActivityResult refreshes it after a successful login.
        tv_user_name.setText(Settings.getInstance().getUserName());
    }

    public static SystemFragment newInstance() {
        return new SystemFragment();
    }

    @OnClick({R.id.tv_user_login, R.id.rl_setting_wifi, R.id.rl_setting_bluetooth, R.id.rl_setting_date_time, R.id.rl_setting_app_info, R.id.rl_setting_languages, R.id.rl_setting_display, R.id.rl_setting_virtual_keyboard
            , R.id.tv_update_app, R.id.tv_user_manage, R.id.tv_upload_config, R.id.img_icon_logo})
    public void onViewClick(View view) {
        // Seven rows map directly to Android settings actions through startSetting; the other
        // cases open app screens or dialogs.
        switch (view.getId()) {
            case R.id.tv_user_login:
                Intent intent = new Intent();
                intent.setClass(getActivity(), LoginSettingsActivity.class);
                // The login screen's result returns to onActivityResult under REQUEST_CODE_LOGIN,
                // where the user name and the user-management row are refreshed.
                startActivityForResult(intent, REQUEST_CODE_LOGIN);
                break;
            case R.id.tv_user_manage:
                UserManageActivity.start(getActivity());
                break;
            case R.id.rl_setting_wifi:
                startSetting("android.settings.WIFI_SETTINGS");
                break;
            case R.id.rl_setting_bluetooth:
                startSetting("android.settings.BLUETOOTH_SETTINGS");
                break;
            case R.id.rl_setting_date_time:
                startSetting("android.settings.DATE_SETTINGS");
                break;
            case R.id.rl_setting_languages:
                startSetting("android.settings.LOCALE_SETTINGS");
                break;
            case R.id.rl_setting_virtual_keyboard:
                startSetting("android.settings.INPUT_METHOD_SETTINGS");
                break;
            case R.id.rl_setting_app_info:
                startSetting("android.settings.HOME_SETTINGS");
                break;
            case R.id.rl_setting_display:
                startSetting("android.settings.DISPLAY_SETTINGS");
                break;
            case R.id.tv_update_app:
                AppDialogHelper.showUpdateAppDialog(getContext(), new AppDialogHelper.OnOperateListener() {
                    public int REQUEST_CODE_UPDATE = 1240;

                    @Override
                    public void onOperated(String operate) {
                        // The dialog passes "100" for online update through SoftUpdateActivity or
                        // "200" for local update through FileManageActivity with type "update";
                        // any other string does nothing.
                        switch (operate) {
                            case "100"://网络在线升级
                                Intent onlineUpdateIntent = new Intent();
                                onlineUpdateIntent.setClass(getActivity(), SoftUpdateActivity.class);
                                startActivity(onlineUpdateIntent);
                                break;
                            case "200"://本地升级
                                Intent intent = new Intent(getActivity(), FileManageActivity.class);
                                intent.setType("update");
                                intent.putExtra("title", getString(R.string.software_local_update));
                                startActivityForResult(intent, REQUEST_CODE_UPDATE);
                                break;
                        }

                    }
                });
                break;
            case R.id.tv_upload_config:
                // The dialog opens prefilled with the credentials that the last accepted check
                // (code 1000 in mUploadCallback) saved to Settings.
                String uploadUsername = Settings.getInstance().getUploadUsername();
                String uploadUserPwd = Settings.getInstance().getUploadUserPwd();
                AppDialogHelper.showUploadSettingsDialog(getActivity(), uploadUsername, uploadUserPwd, new AppDialogHelper.OnUploadOperateListener() {
                    @Override
                    public boolean onUploadOperated(String name, String pwd) {
                        // The values are kept in fields because mUploadCallback saves these same
                        // fields to Settings, and only when the server answers with code 1000.
                        uploadName = name;
                        uploadPwd = pwd;
                        getToken();
                        return true;
                    }
                });
                break;
            case R.id.img_icon_logo:
                HideClick hideClick = new HideClick();
                // Counted here, before the check below; the thread only counts the tap down again.
                HideClick.sTapCount++;
                hideClick.start();
                // On the fifth counted tap, the hidden display and app-info rows become visible,
                // setSysPwd(true) is stored and SysSettingActivity opens. The count is then reset,
                // so the next five taps start from zero.
                if (HideClick.sTapCount >= 5) {
                    rl_setting_display.setVisibility(View.VISIBLE);
                    rl_setting_app_info.setVisibility(View.VISIBLE);
                    Settings.getInstance().setSysPwd(true);
                    startActivity(new Intent(getActivity(), SysSettingActivity.class));
                    HideClick.sTapCount = 0;
                }
                break;
        }
    }

    private void startSetting(String action) {
        // The action strings are standard Android Settings intent actions; the extras carry a
        // button-bar flag and localized next and back labels for the opened page.
        Intent intent = new Intent(action);
        intent.putExtra("extra_prefs_show_button_bar", true);
        intent.putExtra("extra_prefs_set_next_text", getString(R.string.setting_complete));
        intent.putExtra("extra_prefs_set_back_text", getString(R.string.setting_back));
        startActivity(intent);
    }

    private void initVersionAndLogin() {
        // Each firmware version is stored as separate major and minor numbers and shown as
        // "major.minor"; for example, host values 2 and 5 give "HOST：2.5".
        int hostMajor = Settings.getInstance().getMajorVer();
        int hostMinor = Settings.getInstance().getMinorVer();
        int tempMajor = Settings.getInstance().getTempMajorVer();
        int tempMinor = Settings.getInstance().getTempMinorVer();
        int imgMajor = Settings.getInstance().getImgMajorVer();
        int imgMinor = Settings.getInstance().getImgMinorVer();
        tv_lower_computer_host_version.setText("HOST：" + hostMajor + "." + hostMinor);
        tv_lower_computer_temp_version.setText("TEMP：" + tempMajor + "." + tempMinor);
        tv_lower_computer_img_version.setText("IMG：" + imgMajor + "." + imgMinor);
        String appVersionName = AppUtil.getAppVersionName(getActivity());
        tv_app_version.setText("App：" + appVersionName);
        tv_device_id.setText("Device Id：" + Settings.getInstance().getDeviceId());
        // The user-management row is shown only for the user named exactly "admin" (case-sensitive
        // equals); the same check runs again after a login.
        if (Settings.getInstance().getUserName().equals("admin")) {
            tv_user_manage.setVisibility(View.VISIBLE);
        } else {
            tv_user_manage.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful login result refreshes the screen; a cancelled login leaves the old
        // user name and row visibility in place.
        if (requestCode == REQUEST_CODE_LOGIN && resultCode == Activity.RESULT_OK) {
            String userName = Settings.getInstance().getUserName();
            if (userName.equals("admin")) {
                tv_user_manage.setVisibility(View.VISIBLE);
            } else {
                tv_user_manage.setVisibility(View.GONE);
            }
            tv_user_name.setText(Settings.getInstance().getUserName());
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_system_settings;
    }

    private String uploadName;
    private String uploadPwd;

    /**
     * A null or empty name or password sends message 2 without showing the progress dialog.
     * Otherwise the dialog is shown and the request starts; if UploadUtil.getToken returns false,
     * message 4 reports a format error and the handler closes the dialog.
     */
    private void getToken() {
        // Each check gets a new UploadUtil, and the callback is set before the request so the
        // reply has somewhere to go.
        UploadUtil util = new UploadUtil();
        util.setUploadCallback(mUploadCallback);
        if (StringUtils.isEmpty(uploadName) || StringUtils.isEmpty(uploadPwd)) {
            mHandler.obtainMessage(2).sendToTarget();
            return;
        }
        showProgressDialog();
        if (!util.getToken(uploadName, uploadPwd)) {
            mHandler.obtainMessage(4).sendToTarget();
        }
    }

    /**
     * Turns the token reply into a message code: 3 for "1000" (credentials and token saved) and 1
     * for "1002" (wrong name or password). Any other code, a failed request, a null body or
     * unparseable JSON gives 0.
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
                        // getString throws when a key is missing, so a reply lacking "msg" or
                        // "token" ends in the catch with message 0, even with code 1002; the msg
                        // value itself is not used.
                        json.getString("msg");
                        String token = json.getString("token");
                        switch (code) {
                            case "1000":
                                // Because saving happens only here, a rejected attempt leaves the
                                // previously saved credentials and token untouched.
                                Settings.getInstance().setUploadUsername(uploadName);
                                Settings.getInstance().setUploadUserPwd(uploadPwd);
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
     * The handler is bound to the Looper of the thread that creates the fragment, so toasts and
     * dialog calls run there whatever thread calls complete. Codes: 0 network error, 1 wrong
     * credentials, 2 empty input, 3 success, 4 bad format. Every message, known or not, also
     * closes the progress dialog.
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
                case 4:
                    ToastUtil.showToast(getActivity(), getString(R.string.user_name_pwd_format_error));
                    break;
            }
            dismissProgressDialog();
        }
    };

    /**
     * One ProgressDialog is reused across checks; it is not cancelable, so it stays open until a
     * handler message closes it.
     */
    private void showProgressDialog() {
        if (null == mProgressDialog) {
            mProgressDialog = new ProgressDialog(getActivity());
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
    public void onDestroy() {
        super.onDestroy();
        // Removing queued messages and nulling mHandler together means no toast runs after
        // destruction, and the callback returns early on late replies.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }
}
