/*
 * Formats a fixed instant under Shanghai time with a GMT suffix. It then switches the default zone
 * to New York and parses the stamp back to the same instant. The default zone is restored in
 * finally.
 */
package com.selmetix.base.utils;

import org.junit.Test;

import java.util.TimeZone;

import static org.junit.Assert.assertEquals;

public class DateUtilTest {

    /** ExpeJsonGenerator's export stamp, read back on a device in another zone. */
    @Test
    public void exportStampKeepsTheInstantAcrossTimeZones() {
        TimeZone saved = TimeZone.getDefault();
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
            long t = 1577934245000L; // 2020-01-02 03:04:05 UTC
            // Shanghai is UTC+8, so 03:04:05 UTC prints as 11:04:05.
            assertEquals("2020_01_02_11_04_05", DateUtil.get(t, "yyyy_MM_dd_HH_mm_ss"));
            String stamp = DateUtil.getDateTime(t) + DateUtil.StandardTimeCodeToGMT(
                    TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT));
            assertEquals("2020-01-02 11:04:05GMT+08:00", stamp);

            TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
            assertEquals("GMT-05:00", DateUtil.StandardTimeCodeToGMT(
                    TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT)));
            assertEquals(t, DateUtil.dateTransformBetweenTimeZone(stamp));
            // Without a suffix the text is read in the current zone, New York at -5 in January:
            // 22:04:05 plus 5 h is 03:04:05 UTC the next day.
            assertEquals(t, DateUtil.dateTransformBetweenTimeZone("2020-01-01 22:04:05"));
        } finally {
            // The default zone is JVM-wide, so restoring it keeps other tests unaffected.
            TimeZone.setDefault(saved);
        }
    }
}
