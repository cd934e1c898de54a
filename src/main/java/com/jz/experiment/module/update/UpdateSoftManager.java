/*
 * Queries an update server for version data on a background thread, compares it with the values
 * SoftUpdateActivity stored, and, once the user confirms, downloads the APK to external storage.
 * Outcomes reach the activity as a Message on SoftUpdateActivity.handler. arg1 is 101 via
 * connectError for network, parse or download failures and for a declined or mismatched update,
 * 102 when no newer version exists, and 0–100 as download progress. Both worker threads prepare a
 * Looper so the dialog and toasts can be created on them, then loop. The activity's static version
 * field must be set before compareVersion is called.
 */
package com.jz.experiment.module.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.jz.experiment.R;
import com.jz.experiment.util.Settings;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpdateSoftManager {
    private static UpdateSoftManager manager;
    private UpdateSoftManager() {
        super();
    }
    /**
     * Builds a new instance on every call and stores it in the static field, which
     * compareVersion's thread then reads through manager.
     */
    public static UpdateSoftManager getInstance() {
        manager = new UpdateSoftManager();
        return manager;
    }
    public int getVersion(Context context) {
        int versionCode = 0;
        try {
            // Looks up the fixed package name; any failure leaves the result at 0.
            versionCode = context.getPackageManager().getPackageInfo("com.jz.experiment", 0).versionCode;
        } catch (Exception e) {
        }
        return versionCode;
    }

    public String getVersionName(Context context) {
        String versionName = null;
        try {
            // Any failure leaves the result null.
            versionName = context.getPackageManager().getPackageInfo("com.jz.experiment", 0).versionName;
        } catch (Exception e) {
        }
        return versionName;
    }

    /**
     * Returns the whole response body as a string, or null after posting 101 if opening or reading
     * the connection throws.
     */
    public String getServerVersion() {
        String newVerStr = null;
        byte[] buffer = new byte[128];
        try {
            URL conURL = null;
            // A manufactory id of 4 selects the second server and its /android path; every other
            // id uses the default server.
            if (Settings.getInstance().getManufactoryId() == 4) {
                conURL = new URL(Settings.getInstance().getUpdateServer4() + "/android/ver.aspx");
            } else {
                conURL = new URL(Settings.getInstance().getUpdateServer() + "/ver.aspx");
            }
            HttpURLConnection conn = (HttpURLConnection) conURL.openConnection();
            conn.setReadTimeout(3000);
            InputStream input = conn.getInputStream();
            BufferedInputStream bis = new BufferedInputStream(input);
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            int count;
            // Reads in 128-byte chunks until end of stream, so replies of any length are
            // collected.
            while ((count = bis.read(buffer)) != -1) {
                reply.write(buffer, 0, count);
            }
            newVerStr = reply.toString();
            bis.close();
            conn.disconnect();
        } catch (Exception e) {
            connectError();
        }
        return newVerStr;
    }

    /**
     * Returns false at once; the real result arrives later as a handler message or as the update
     * dialog.
     */
    public boolean compareVersion(final Context context) {
        new Thread() {
            public void run() {
                // A Looper is needed on this thread for AlertDialog and Toast; loop() at the end
                // keeps the thread serving the dialog.
                Looper.prepare();
                String jsonData = manager.getServerVersion();
                try {
                    if (jsonData == null) {
                        // 网络连接不上
                        connectError();
                    } else {
                        // 服务器返回数据
                        JSONArray jsonArray = new JSONArray(jsonData);
                        // Expects a JSON array whose first object has the fields version,
                        // appVersion and versionName; a missing field or a non-array reply throws
                        // JSONException and ends in 101.
                        JSONObject jsonobject = jsonArray.getJSONObject(0);
                        String verData = jsonobject.getString("version");
                        String appVerData = jsonobject.getString("appVersion");
                        String verDataName = jsonobject.getString("versionName");

                        SoftUpdateActivity.serverVersion = Integer.parseInt(verData);
                        SoftUpdateActivity.appVersion = Integer.parseInt(appVerData);
                        SoftUpdateActivity.serverVersionName = verDataName;
                        // Offers the update only when appVersion is 0 or equals the local code and
                        // the server code is higher. For example, with local 5 and server 7,
                        // appVersion 0 or 5 shows the dialog, while appVersion 6 takes the next
                        // branch and posts 101. Local 7 with server 7 posts 102.
                        if ((SoftUpdateActivity.appVersion == 0 || SoftUpdateActivity.version == SoftUpdateActivity.appVersion) &&
                                (SoftUpdateActivity.version < SoftUpdateActivity.serverVersion)) {
                            // APP版本匹配，且服务器有新版本
                            AlertDialog.Builder builder = new AlertDialog.Builder(context);
                            builder.setTitle(R.string.version_update);
                            String versionStr = context.getResources().getString(R.string.current_version) +
                                    SoftUpdateActivity.versionName
                                    + "\n" + context.getResources().getString(R.string.server_version) + SoftUpdateActivity
                                    .serverVersionName + "\n";
                            builder.setMessage(versionStr);
                            builder.setPositiveButton(R.string.upadte_now, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The download runs on its own Looper thread so that a Toast
                                    // can be shown there if it fails.
                                    new Thread() {
                                        public void run() {
                                            Looper.prepare();
                                            downloadApkFile(context);
                                            Looper.loop();
                                        }
                                    }.start();
                                }
                            });
                            builder.setNegativeButton(R.string.next_time, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Declining posts 101, which closes the activity.
                                    connectError();
                                }
                            });
                            // Not cancelable, so the user must pick one of the two buttons.
                            builder.setCancelable(false);
                            builder.show();
                        } else if (SoftUpdateActivity.version < SoftUpdateActivity.serverVersion) {
                            // APP版本不一致，不升级
                            connectError();
                        } else {
                            //最新的版本
                            Message msg = new Message();
                            msg.arg1 = 102;
                            SoftUpdateActivity.handler.sendMessage(msg);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    //网络连接不上
                    connectError();
                }
                Looper.loop();
            }
        }.start();
        return false;
    }

    public void downloadApkFile(Context context) {
        // Same path that installApp reads from; an existing file there is overwritten.
        String filePath = Environment.getExternalStorageDirectory() + "/app-anito-release.apk";
        try {
            // If storage is not mounted, nothing is downloaded and no message is sent.
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) { // 判断SD卡是否已挂载
                // Uses the default server regardless of the manufactory id.
                URL conURL = new URL(Settings.getInstance().getUpdateServer() + "/app-anito-release.apk");
                HttpURLConnection conn = (HttpURLConnection) conURL.openConnection();
                conn.setReadTimeout(3000);
                InputStream input = conn.getInputStream();
                BufferedInputStream bis = new BufferedInputStream(input);
                File file = new File(filePath);
                FileOutputStream fos = new FileOutputStream(file);
                BufferedOutputStream bos = new BufferedOutputStream(fos);
                // totalLength，总长度；downloadedLength，下载完的长度
                int totalLength = conn.getContentLength();
                int downloadedLength = 0;
                byte[] b = new byte[1024];
                int count = 0;
                while ((count = bis.read(b, 0, b.length)) != -1) {
                    bos.write(b, 0, count);
                    downloadedLength += count;
                    // Flushed before the last progress goes out, so at 100 the installer reads the whole file.
                    if (downloadedLength == totalLength) {
                        bos.flush();
                    }
                    Message msg = new Message();
                    // 更新进度
                    msg.arg1 = totalLength < 0 ? 0 : (int) (downloadedLength * 100L / totalLength); // whole numbers: 100 only at the end
                    SoftUpdateActivity.handler.sendMessage(msg);
                }
                bis.close();
                bos.close();
                if (totalLength < 0) {
                    // No length from the server: 100 goes out once the file is closed.
                    Message msg = new Message();
                    msg.arg1 = 100;
                    SoftUpdateActivity.handler.sendMessage(msg);
                }
                conn.disconnect();
            }
        } catch (Exception e) {
            // The Toast relies on the Looper the calling thread prepared; the 101 that follows
            // closes the activity.
            Toast.makeText(context, R.string.download_error, Toast.LENGTH_LONG).show();
            // 网络连接不上
            connectError();
        }
    }
    /**
     * Posts 101; the activity closes on receiving it.
     */
    private void connectError() {
        Message msg = new Message();
        msg.arg1 = 101;
        SoftUpdateActivity.handler.sendMessage(msg);
    }

}
