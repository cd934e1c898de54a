/*
 * Treats a device as a tablet when its screen-size class, masked out of the layout bits, is large
 * or bigger.
 */
package com.jz.experiment.util;

import android.content.Context;
import android.content.res.Configuration;

public class AndroidUtil {

    public static boolean isPad(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

}
