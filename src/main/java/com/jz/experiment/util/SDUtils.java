package com.jz.experiment.util;

import android.os.Environment;

/**
 * The device's shared storage, where the app keeps its qPCR folder.
 */
public class SDUtils {
    public static String getSDPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
