package com.jz.experiment.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CommonUtils {

    /** Today's date as yyyyMMdd: the manufacturer code of the day. */
    public static String getCurrentStandardDate() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    /** A stage temperature as its position on the 0-100 °C ruler, 0..1. */
    public static float tempToScale(float temp) {
        return temp / 100f;
    }
}
