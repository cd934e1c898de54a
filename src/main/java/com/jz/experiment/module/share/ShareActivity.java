/*
 * Screen that starts a local file-sharing server when the device is on Wi-Fi and shows its status.
 * onCreate registers a ServerManager and starts the server only on Wi-Fi; otherwise it shows the
 * no-Wi-Fi panel. The public onServerStart, onServerError and onServerStop methods close the
 * loading dialog, update mRootUrl and switch between the success, error and no-Wi-Fi panels.
 * onDestroy unregisters the manager and stops the server.
 */
package com.jz.experiment.module.share;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jz.experiment.R;
import com.jz.experiment.module.share.service.CoreService;
import com.jz.experiment.module.share.util.NetUtils;
import com.jz.experiment.util.Settings;
import com.selmetix.base.BaseActivity;
import com.yanzhenjie.loading.dialog.LoadingDialog;

public class ShareActivity extends BaseActivity {

    private ServerManager mServerManager;
    private TextView      mTvMessage;
    private LoadingDialog mDialog;
    /**
     * Server root address used by browse; it is set to null on error, on stop and when a start
     * returns an empty result.
     */
    private String mRootUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        mTitleBar = findViewById(R.id.title_bar);
        mTitleBar.setTitle(getResources().getString(R.string.file_share));

        mTvMessage = findViewById(R.id.tv_message);
        mServerManager = new ServerManager(this);
        mServerManager.register();

        if (NetUtils.getNetworkAvailableType(this) == NetUtils.TYPE_WIFI) {
            startServer();
        } else {
            setStatus(R.id.ll_no_wifi);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        mServerManager.unRegister();
        mServerManager.stopServer();
    }

    private void startServer() {
        // When the device is not on Wi-Fi, only a toast is shown and the server is not started.
        if (NetUtils.getNetworkAvailableType(this) != NetUtils.TYPE_WIFI) {
            Toast.makeText(this, "远程管理需要连接WLAN", Toast.LENGTH_SHORT).show();
            return;
        }
        // The dialog stays up until one of the server callbacks closes it.
        showDialog();
        mServerManager.startServer();
    }

    private void stopServer() {
        showDialog();
        mServerManager.stopServer();
    }

    private void browse() {
        // Does nothing while mRootUrl is null or empty; otherwise it opens the address in an
        // external viewer as a new task.
        if (!TextUtils.isEmpty(mRootUrl)) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(mRootUrl));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    public void onServerStart(String rootUrl) {
        closeDialog();
        // A null or empty root URL counts as a failed start and shows the error panel.
        if (!TextUtils.isEmpty(rootUrl)) {
            serverStartSuccess(rootUrl);
        } else {
            mRootUrl = null;
            setStatus(R.id.ll_error);
        }
    }

    private void serverStartSuccess(String rootUrl) {
        setStatus(R.id.ll_success);
        TextView tvIpAddress = findViewById(R.id.tv_ip_address);
        TextView fileName = findViewById(R.id.tv_file_name);
        TextView wifi = findViewById(R.id.tv_wifi);
        tvIpAddress.setText(rootUrl + ":" + CoreService.PORT);
        fileName.setText(Settings.getInstance().getPdfName());
        wifi.setText(NetUtils.getConnectWifiSsid(this));


    }

    /**
     * Shows exactly one of the three panels for a known id; any other id leaves visibility
     * unchanged.
     */
    private void setStatus(int id) {
        LinearLayout llSuccess = findViewById(R.id.ll_success);
        LinearLayout llNoWifi = findViewById(R.id.ll_no_wifi);
        LinearLayout llError = findViewById(R.id.ll_error);
        switch (id) {
            case R.id.ll_success:
                llSuccess.setVisibility(View.VISIBLE);
                llNoWifi.setVisibility(View.GONE);
                llError.setVisibility(View.GONE);
                break;
            case R.id.ll_error:
                llSuccess.setVisibility(View.GONE);
                llNoWifi.setVisibility(View.GONE);
                llError.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_no_wifi:
                llSuccess.setVisibility(View.GONE);
                llNoWifi.setVisibility(View.VISIBLE);
                llError.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    public void onServerError(String error) {
        closeDialog();
        mRootUrl = null;
        setStatus(R.id.ll_error);
        // The error text goes only to the log, and the screen just shows the error panel.
        Log.e("file share", error);
    }

    public void onServerStop() {
        closeDialog();
        mRootUrl = null;
    }

    private void showDialog() {
        // One dialog is created lazily and reused, and show is skipped when it is already visible,
        // so repeated starts don't stack dialogs.
        if (mDialog == null) {
            mDialog = new LoadingDialog(this);
        }
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    private void closeDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
