/*
 * Drives the app's launch in Robolectric. It builds LoginActivity and pumps the main looper until
 * the activity starts another screen, then checks that screen and what the login screen read from
 * the instrument: versions, device id, channel and well counts, and the pixel map. setUp grants
 * storage and clears the static FlashData flags so each test loads flash again. tearDown
 * re-attaches the instrument, because one test detaches it. Other cases cover no instrument, a
 * service that drops every command, a refused storage permission, and reports that arrive stray or
 * after the activity is destroyed.
 */
package com.jz.experiment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.anitoa.Anitoa;
import com.anitoa.bean.Data;
import com.anitoa.bean.FlashData;
import com.anitoa.cmd.PcrCommand;
import com.anitoa.service.CommunicationService;
import com.jz.experiment.chart.CommData;
import com.jz.experiment.module.login.LoginActivity;
import com.jz.experiment.module.login.LoginFragment;
import com.jz.experiment.util.Settings;
import com.yanzhenjie.permission.bridge.BridgeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/**
 * The start: LoginActivity with the stand-in instrument attached (or not), run until it opens the
 * next screen, which is printed. Also the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

    @Before
    public void setUp() {
        // Without this grant, LoginActivity stops at the permission request. The storage-refused
        // test takes the grant back with denyPermissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The flags are static and outlive a test in the same JVM. Clearing them forces each run
        // to load flash again, so the no-instrument test can assert that flash_inited stays false.
        FlashData.flash_inited = FlashData.flash_loaded = false;
    }

    @After
    public void tearDown() {
        // Turns the static attached flag back on after
        // withNoInstrumentReachesMainActivityAfterThreeTries clears it, so later tests see an
        // instrument.
        Anitoa.setInstrumentAttached(true);
    }

    /** Runs the app from its launcher until a screen is started; that screen's intent. */
    static Intent startApp(Activity[] login) throws InterruptedException {
        // setup() runs create, start and resume. The array slot hands the activity back to the
        // caller, because the method itself returns the intent.
        login[0] = Robolectric.buildActivity(LoginActivity.class).setup().get();
        return next(login[0]);
    }

    static Intent next(Activity login) throws InterruptedException {
        // 400 passes of 100 ms of looper time give about 40 seconds of simulated time. The 2 ms
        // real sleep gives background threads a chance to post their results.
        for (int i = 0; i < 400; i++) {
            // getNextStartedActivity removes the intent from the shadow's queue, so the intent
            // must be returned the first time it is seen.
            Intent next = shadowOf(login).getNextStartedActivity();
            if (next != null) {
                System.out.println("Start: LoginActivity -> " + next.getComponent().getShortClassName());
                return next;
            }
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(2);
        }
        throw new AssertionError("stayed on the login screen");
    }

    @Test
    public void startsWithTheInstrumentAndReachesMainActivity() throws Exception {
        Activity[] login = new Activity[1];
        Intent next = startApp(login);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The label text must match exactly, including the full-width colon.
        assertEquals("HOST：1.50", ((TextView) login[0].findViewById(R.id.tv_lower_computer_host_version)).getText().toString());
        assertEquals("IMG：1.10", ((TextView) login[0].findViewById(R.id.tv_lower_computer_img_version)).getText().toString());
        assertTrue(FlashData.flash_loaded);
        assertEquals("SIM16C4001", Settings.getInstance().getDeviceId());
        assertEquals(4, FlashData.NUM_CHANNELS);
        assertEquals(16, FlashData.NUM_WELLS);
        // [3][15] is the last channel and the last well, and it holds four pixel rows.
        assertEquals(4, FlashData.row_index[3][15].size());
        assertEquals(32, CommData.chan4_auto_v20[1]);
        assertTrue(login[0].isFinishing());
        // Checks that MainActivity starts with exactly the intent that login passed it.
        Robolectric.buildActivity(MainActivity.class, next).setup();
    }

    @Test
    public void withNoInstrumentReachesMainActivityAfterThreeTries() throws Exception {
        Anitoa.setInstrumentAttached(false);
        Intent next = startApp(new Activity[1]);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(FlashData.flash_inited);
    }

    @Test
    public void silentInstrumentReachesMainActivityAfterThreeTries() throws Exception {
        // The private field is replaced through reflection with a service whose sendPcrCommand
        // does nothing, so no command ever gets a reply.
        Field service = Anitoa.class.getDeclaredField("mCommunicationService");
        service.setAccessible(true);
        Anitoa anitoa = Anitoa.getInstance(RuntimeEnvironment.getApplication());
        Object attached = service.get(anitoa);
        service.set(anitoa, new CommunicationService() {
            @Override
            public void sendPcrCommand(PcrCommand command) {
            }
        });
        try {
            assertEquals(MainActivity.class.getName(), startApp(new Activity[1]).getComponent().getClassName());
        } finally {
            // Restoring the field in finally gives later tests the real service even when the
            // assertion fails.
            service.set(anitoa, attached);
        }
    }

    @Test
    public void storageRefusedForGoodStillReachesMainActivity() throws Exception {
        // With the grant removed, login starts the permission library's BridgeActivity, so
        // startApp returns that intent here.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity[] login = new Activity[1];
        Activity ask = Robolectric.buildActivity(BridgeActivity.class, startApp(login)).setup().get();
        // Drains whatever the bridge started on its own, so only its answer remains to drive the
        // flow.
        shadowOf(ask).getNextStartedActivity();
        // -1 is PackageManager.PERMISSION_DENIED.
        ask.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{-1});
        // Keeps polling the same login activity, which must still move on after the refusal.
        assertEquals(MainActivity.class.getName(), next(login[0]).getComponent().getClassName());
    }

    @Test
    public void strayAndLateReportsAreIgnored() {
        // The first fragment of the login activity is its LoginFragment. The test passes as long
        // as neither onReceivedData call throws.
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginFragment login = (LoginFragment) controller.get().getSupportFragmentManager().getFragments().get(0);
        byte[] report = new byte[64];
        report[62] = (byte) 0xAA;
        login.onReceivedData(new Data(report));
        controller.destroy();
        // Arrays.copyOf pads the seven bytes with zeros to a 64-byte report, which is delivered
        // after destroy().
        login.onReceivedData(new Data(Arrays.copyOf(new byte[]{(byte) 0xAA, 0, 0, 0, 39, 0x17, 0x17}, 64)));
    }
}
