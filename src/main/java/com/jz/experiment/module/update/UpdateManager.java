/*
 * Copies the chosen USB file on a new thread and sends each change of percentage to the file
 * screen's handler as arg1. It then sends 100 and starts the install only when the whole length
 * was copied. The single instance is created lazily on first use.
 */
package com.jz.experiment.module.update;

import android.app.Activity;
import android.os.Message;

import com.github.mjdev.libaums.fs.UsbFile;
import com.github.mjdev.libaums.fs.UsbFileInputStream;
import com.jz.experiment.module.expe.activity.FileManageActivity;
import com.jz.experiment.util.SDUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Local update: copies an APK from the USB stick to <SD>/qPCR, reports the percentage to
 * FileManageActivity.mHandler and installs it as SoftUpdateActivity does.
 */
public class UpdateManager {
    private static UpdateManager sInstance;

    public static UpdateManager getInstance() {
        if (sInstance == null) {
            sInstance = new UpdateManager();
        }
        return sInstance;
    }

    public void localUpdateApp(final UsbFile usbFile, final Activity activity) {
        new Thread() {
            public void run() {
                File file = new File(SDUtils.getSDPath() + "/qPCR/" + usbFile.getName());
                file.getParentFile().mkdirs();
                long total = usbFile.getLength();
                long copied = 0;
                int reported = -1;
                byte[] buffer = new byte[8192];
                try (InputStream in = new UsbFileInputStream(usbFile); OutputStream out = new FileOutputStream(file)) {
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        copied += n;
                        // Progress during the copy stops at 99, so only the final call sends 100.
                        // With a total of 1000 and 505 bytes copied it is 49, and a zero length
                        // stays at 0.
                        int percent = total > 0 ? (int) (copied * 99 / total) : 0;
                        // Only changes are sent, so at most 100 messages go out however large the
                        // file is.
                        if (percent != reported) {
                            reported = percent;
                            progress(percent);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // 100 closes the progress dialog, so it follows the finished copy.
                progress(100);
                // A failed read or write leaves copied short of total, so a partial APK is not
                // installed. The dialog is still closed by the call above.
                if (copied == total) {
                    SoftUpdateActivity.installApk(activity, file);
                }
            }
        }.start();
    }

    private void progress(int percent) {
        FileManageActivity.LocalUpdateHandler handler = FileManageActivity.mHandler;
        // With no handler set, the percentage is dropped.
        if (handler != null) {
            Message msg = handler.obtainMessage();
            msg.arg1 = percent;
            handler.sendMessage(msg);
        }
    }
}
