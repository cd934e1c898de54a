/*
 * Converts sp text sizes to pixels.
 */
package com.selmetix.base.utils;

import android.content.Context;

/**
 * Unit conversions for drawing.
 */
public class DisplayUtil {

    public static int sp2px(Context context, float spValue) {
        // Adding 0.5 before the cast rounds: 10.4 sp at density 1.5 gives 15.6 + 0.5, so 16.
        return (int) (spValue * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
