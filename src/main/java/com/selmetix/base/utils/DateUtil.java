package com.selmetix.base.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date text in the device's time zone. Exported experiments carry their zone as a "GMT+hh:mm"
 * suffix after getDateTime's text, so another device reads back the same instant.
 */
public class DateUtil {
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    public static String get(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(millis));
    }

    public static String getDateTime(long millis) {
        return get(millis, DATE_TIME);
    }

    /**
     * The standard offset, as "GMT+hh:mm", of the zone whose short standard name is given: the
     * device's zone when the name is its own, else the zone Java knows by that name.
     */
    public static String StandardTimeCodeToGMT(String code) {
        TimeZone zone = TimeZone.getDefault();
        if (!code.equals(zone.getDisplayName(false, TimeZone.SHORT))) {
            zone = TimeZone.getTimeZone(code);
        }
        int minutes = zone.getRawOffset() / 60000;
        return String.format(Locale.US, "GMT%c%02d:%02d", minutes < 0 ? '-' : '+',
                Math.abs(minutes) / 60, Math.abs(minutes) % 60);
    }

    /**
     * Millis of a getDateTime text, read in the zone of its "GMT..." suffix, or in the device's
     * zone when it has none.
     */
    public static long dateTransformBetweenTimeZone(String dateTime) {
        SimpleDateFormat format = new SimpleDateFormat(DATE_TIME, Locale.US);
        int gmt = dateTime.indexOf("GMT");
        if (gmt >= 0) {
            format.setTimeZone(TimeZone.getTimeZone(dateTime.substring(gmt).trim()));
            dateTime = dateTime.substring(0, gmt);
        }
        try {
            return format.parse(dateTime.trim()).getTime();
        } catch (ParseException e) {
            throw new IllegalArgumentException("Bad date: " + dateTime, e);
        }
    }
}
