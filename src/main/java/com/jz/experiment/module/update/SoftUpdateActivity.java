/*
 * Shows the installed version, starts the server check through UpdateSoftManager, and turns that
 * manager's handler messages into progress, closing or installing. onCreate must publish the
 * static handler and version fields before compareVersion runs, because the manager's threads read
 * SoftUpdateActivity.version and post to SoftUpdateActivity.handler. A message with arg1 101 or
 * 102 closes the screen. Any other value is a download percentage, and 100 leads through
 * checkInstall, which may first send the user to the unknown-sources setting, to installApk.
 * installApk launches the system installer only for an archive whose package name and signature
 * set match the running app.
 */
package com.jz.experiment.module.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.core.content.FileProvider;

import com.jz.experiment.App;
import com.jz.experiment.R;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

public class SoftUpdateActivity extends Activity {
    private static final int REQUEST_CODE_INSTALL_PERMISSION = 1234;
    /**
     * Static so UpdateSoftManager's threads can post without holding this activity; onCreate
     * replaces it with a handler bound to the newest instance.
     */
    public static receiveVersionHandler handler;
    /**
     * Local version code, read by the manager's comparison thread; it is 0 if the package lookup
     * failed.
     */
    public static int version;
    public static int serverVersion;
    /**
     * From the server reply: 0 lets any local version update, otherwise the local code must equal
     * it.
     */
    public static int appVersion;
    public static String serverVersionName;
    public static String versionName;
    public static String downloadResult;
    private TextView textView;
    private Button btn;
    private ProgressBar proBar;
    private UpdateSoftManager manager = UpdateSoftManager.getInstance();
    /**
     * Set only when progress reaches 100 with install enabled; until then a tap outside shows a
     * toast instead of closing.
     */
    private boolean updateFlag = false;
    /**
     * Cleared by the exit button so that a later 100% message does not start the install.
     */
    private boolean installAfterDownload = true;
    private Button mExitBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.addActivity(this);
        setContentView(R.layout.activity_update);
        setFinishOnTouchOutside(false);
        textView = findViewById(R.id.textview_id);
        btn = findViewById(R.id.button_id);
        mExitBtn = findViewById(R.id.exit_download_btn);
        proBar = findViewById(R.id.progressBar_id);
        // Not-touch-modal together with watch-outside-touch lets onTouchEvent receive
        // ACTION_OUTSIDE for taps beyond this dialog-style window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
        version = manager.getVersion(this);
        versionName = manager.getVersionName(this);
        textView.setText(getResources().getString(R.string.version_code_current) + version + "\n" + getResources().getString(R.string.version_name_current) + versionName);
        // Created on the UI thread, so handleMessage runs there and may update views; it must be
        // assigned before compareVersion starts the thread that posts to it.
        handler = new receiveVersionHandler();
        manager.compareVersion(this);
        bindClickListener(R.id.exit_download_btn);
    }

    /**
     * Consumes outside taps and closes the screen only once the download has finished.
     */
    public boolean onTouchEvent(MotionEvent event) {
        if (MotionEvent.ACTION_OUTSIDE == event.getAction()) {
            if (updateFlag) {
                finish();
            } else {
                Toast.makeText(getBaseContext(), R.string.connecting_to_network, Toast.LENGTH_LONG).show();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    private void bindClickListener(int id) {
        bindClickListener(findViewById(id));
    }

    private void bindClickListener(View view) {
        view.setOnClickListener(mClickListener);
    }

    View.OnClickListener mClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                case R.id.exit_download_btn:
                    installAfterDownload = false;
                    finish();
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        App.getInstance().finishActivity(this);
    }

    private void installApp() {
        // Same path that downloadApkFile writes to; nothing happens if the file is missing.
        String path = Environment.getExternalStorageDirectory() + "/app-anito-release.apk";
        File file = new File(path);
        if (!file.exists()) {
            return;
        }
        installApk(this, file);
    }

    /** Starts the system installer for the APK, if it is signed as this app. */
    static void installApk(Context context, File file) {
        if (!isSignedAsThisApp(context, file)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//判读版本是否在7.0以上
            //参数1 上下文, 参数2 在AndroidManifest中的android:authorities值, 参数3  共享的文件
            Uri apkUri =
                    FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
            //添加这一句表示对目标应用临时授权该Uri所代表的文件
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            // Before Android 7.0 a plain file URI is passed; from 7.0 the FileProvider content URI
            // with a read grant is used instead.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.parse("file://" + file.toString()), "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
    }

    /**
     * True only when the archive parses, carries signatures, has this app's package name, and has
     * a signature set equal to the installed one. Comparing as sets ignores order, so [A,B]
     * matches [B,A]. Any lookup failure yields false.
     */
    private static boolean isSignedAsThisApp(Context context, File file) {
        PackageManager pm = context.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !context.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            return new HashSet<>(Arrays.asList(installed.signatures))
                    .equals(new HashSet<>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void checkInstall() {
        // On Android 8.0+ without the install-unknown-apps grant, a non-cancelable dialog either
        // closes the activity or opens the setting; installApp runs only when the grant is present
        // or not required.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !getPackageManager().canRequestPackageInstalls()) {
            //注意这个是8.0新API
            AlertDialog permissionDialog = new AlertDialog.Builder(this)
                    .setTitle(R.string.turn_on_unknown_source_permissions)
                    .setMessage(R.string.turn_on_unknown_source_permissions_msg)
                    .setCancelable(false)
                    .setNegativeButton(R.string.dialog_btn_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            finish();
                        }
                    })
                    .setPositiveButton(R.string.go_setting, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            toInStallPermissionSettingActivity();
                        }
                    }).create();
            permissionDialog.show();
            return;
        }
        // 权限已经打开，可以进行安装了
        installApp();
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void toInStallPermissionSettingActivity() {
        Uri packageURI = Uri.parse("package:" + getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        // The result code is checked in onActivityResult, which re-enters checkInstall.
        startActivityForResult(intent, REQUEST_CODE_INSTALL_PERMISSION);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK re-checks; any other result leaves the screen as it is.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_INSTALL_PERMISSION) {
            checkInstall();
        }
    }

    public class receiveVersionHandler extends Handler {
        public void handleMessage(Message msg) {
            // Any message, including progress, re-enables the exit button.
            mExitBtn.setEnabled(true);
            // 101 comes from the manager's connectError and 102 from its up-to-date branch; both
            // close this screen, and 102 also shows a toast.
            if (msg.arg1 == 101) {

                finish();

            } else if (msg.arg1 == 102) {
                Toast.makeText(getBaseContext(), R.string.toast_latest_verion, Toast.LENGTH_LONG).show();
                finish();
            } else {
                // Any other arg1 is a percentage from downloadApkFile; for example, 25 shows the
                // progress label followed by " 25%".
                proBar.setProgress(msg.arg1);
                textView.setText(getResources().getString(R.string.download_progress) + " " + msg.arg1 + "%");
                // Reaching 100 reveals the exit button and starts the install check, unless the
                // user already left with the exit button.
                if (msg.arg1 == 100 && installAfterDownload) {
                    updateFlag = true;
                    mExitBtn.setVisibility(View.VISIBLE);
                    checkInstall();
                }
            }


        }

    }

}
