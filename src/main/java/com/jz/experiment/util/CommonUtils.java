package com.jz.experiment.util;

import com.selmetix.base.utils.DateUtil;

public class CommonUtils {

    /** Today's date as yyyyMMdd: the manufacturer code of the day. */
    public static String getCurrentStandardDate() {
        return DateUtil.get(System.currentTimeMillis(), "yyyyMMdd");
    }

    /** A stage temperature as its position on the 0-100 °C ruler, 0..1. */
    public static float tempToScale(float temp) {
        return temp / 100f;
    }
}
