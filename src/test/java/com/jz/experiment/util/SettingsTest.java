/*
 * Checks that the Settings singleton reads back values it writes (start cycle defaults to 3). It
 * also checks that a ct_threshold stored as an int in the "system_setting" preferences is read
 * back as a float.
 */
package com.jz.experiment.util;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void valuesReadBackAfterWrite() {
        // App.onCreate initialises the singleton, as on a device
        Settings s = Settings.getInstance();
        assertEquals(3, s.getStartCycle());
        s.setStartCycle(5);
        s.setMinCt(20);
        s.setCtThreshold(12.5f);
        assertEquals(5, s.getStartCycle());
        assertEquals(20, s.getMinCt());
        assertEquals(12.5f, s.getCtThreshold(), 0f);
    }

    @Test
    public void thresholdStoredAsIntIsRead() {
        // Stored with putInt rather than putFloat, so the getter must accept the int type.
        RuntimeEnvironment.getApplication().getSharedPreferences("system_setting", Context.MODE_PRIVATE)
                .edit().putInt("ct_threshold", 7).commit();
        assertEquals(7f, Settings.getInstance().getCtThreshold(), 0f);
    }
}
