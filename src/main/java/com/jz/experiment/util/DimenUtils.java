/*
 * Converts dp to pixels by the screen density, rounded, so 10 dp at density 1.5 gives 15 px.
 */
package com.jz.experiment.util;

import android.content.Context;

/**
 * Unit conversions for layout code.
 */
public class DimenUtils {

    public static int dip2px(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
