package com.selmetix.base.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Facts about the installed app and the screen.
 */
public class AppUtil {

    /**
     * The versionName of the manifest, or "" when the package can't be read.
     */
    public static String getAppVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
