/*
 * Covers login and user management, password change, system and mode parameters, crosstalk values,
 * the manufacturer code path, upload account replies and logout. The user tests work against the
 * app's content-provider user table, and the Settings singleton holds the saved values. setUp
 * resets the table to a single admin row before each test. Helpers open a fully set-up screen,
 * type into fields, and fill the EditTexts of the latest dialog in layout order before pressing
 * its positive button. They also read a user's stored password straight from the provider and log
 * in through the login settings screen, judging success by RESULT_OK. Several steps idle the main
 * looper after a click because toasts and dialogs are posted.
 */
package com.jz.experiment.module.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.jz.experiment.module.update.SoftUpdateTest.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.anitoa.Anitoa;
import com.anitoa.bean.FlashData;
import com.jz.experiment.MainActivity;
import com.jz.experiment.R;
import com.jz.experiment.module.login.LoginActivity;
import com.jz.experiment.module.login.LoginSettingsActivity;
import com.jz.experiment.module.settings.utils.UserManageUtil;
import com.jz.experiment.util.CommonUtils;
import com.jz.experiment.util.Settings;
import com.selmetix.data.provider.DataProvider;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import server.UpdateServer;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {
    /**
     * Resolver of the test application; every helper that reads or writes users goes through it.
     */
    private ContentResolver cr;

    @Before
    public void setUp() {
        cr = RuntimeEnvironment.getApplication().getContentResolver();
        // The database file outlives a test: leave only the first user (_id 1), as admin/123456.
        cr.delete(DataProvider.User.CURRENT_URI, null, null);
        // Inserted with an explicit _id of 1, so the tests that protect the first user always find
        // admin in that row.
        ContentValues admin = new ContentValues();
        admin.put(DataProvider.User._ID, 1);
        admin.put(DataProvider.User.USERNAME, "admin");
        admin.put(DataProvider.User.PASSWORD, "123456");
        cr.insert(DataProvider.User.CURRENT_URI, admin);
    }

    private static <T extends Activity> T open(Class<T> cls) {
        return Robolectric.buildActivity(cls).setup().get();
    }

    /**
     * Opening the mine tab and idling lets its views be built; the visibility of the user
     * management row shows whether the logged-in user is treated as admin.
     */
    private static View mineTab(MainActivity main) {
        main.findViewById(R.id.tab_mine).performClick();
        ShadowLooper.idleMainLooper();
        return main.findViewById(R.id.rl_user_manage);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Depth-first walk that collects EditTexts in layout order, the order confirmDialog fills
     * them; any other leaf view adds nothing.
     */
    private static List<EditText> fields(View v, List<EditText> out) {
        if (v instanceof EditText) {
            out.add((EditText) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                fields(((ViewGroup) v).getChildAt(i), out);
            }
        }
        return out;
    }

    /** Fills the latest dialog's inputs in order and confirms it. */
    private static void confirmDialog(String... texts) {
        // Uses whichever AlertDialog was shown last; called with no texts it only confirms, as for
        // a delete prompt.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        List<EditText> inputs = fields(dialog.getWindow().getDecorView(), new ArrayList<EditText>());
        for (int i = 0; i < texts.length; i++) {
            inputs.get(i).setText(texts[i]);
        }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idles so any toast or list refresh posted by the positive button has run.
        ShadowLooper.idleMainLooper();
    }

    private String passwordOf(String name) {
        // Returns null when no row has that username, which is how a deleted user is checked; the
        // column is looked up by the name "password".
        Cursor c = cr.query(DataProvider.User.CURRENT_URI, null, "username = ?", new String[]{name}, null);
        String pwd = c.moveToFirst() ? c.getString(c.getColumnIndex("password")) : null;
        c.close();
        return pwd;
    }

    private static boolean logIn(String name, String pwd) {
        LoginSettingsActivity login = open(LoginSettingsActivity.class);
        type(login, R.id.et_username, name);
        type(login, R.id.et_pwd, pwd);
        login.findViewById(R.id.tv_login).performClick();
        // Success is judged only by the login screen's result code; a refused login leaves a code
        // other than RESULT_OK.
        return shadowOf(login).getResultCode() == Activity.RESULT_OK;
    }

    @Test
    public void adminRowsShowUntilAnotherUserLogsIn() {
        // Right after setUp, the admin sees the user management row; once tom has logged in, the
        // row is gone.
        assertEquals(View.VISIBLE, mineTab(open(MainActivity.class)).getVisibility());
        UserManageUtil.insertUser(cr, "tom", "pw");
        // A wrong password must be refused before the right one succeeds and makes tom the current
        // user name.
        assertFalse(logIn("tom", "wrong"));
        assertTrue(logIn("tom", "pw"));
        assertEquals("tom", Settings.getInstance().getUserName());
        assertEquals(View.GONE, mineTab(open(MainActivity.class)).getVisibility());
    }

    @Test
    public void usersAreAddedEditedAndDeletedButNotTheFirst() {
        UserManageUtil.insertUser(cr, "tom", "pw");
        UserManageUtil.insertUser(cr, "ann", "pw");
        UserManageActivity users = open(UserManageActivity.class);
        users.findViewById(R.id.ll_new_user).performClick();
        // The new-user dialog takes the name first and then the password.
        confirmDialog("bob", "pw");
        assertEquals("pw", passwordOf("bob"));
        ListView list = users.findViewById(R.id.listview);
        assertEquals(4, list.getChildCount()); // bob, ann, tom, admin: newest first, each a full row
        for (int i = 0; i < 4; i++) {
            // Each row must be 48dp high, converted with the display density and rounded: at
            // density 1.5 that is 72 pixels.
            assertEquals(Math.round(48 * users.getResources().getDisplayMetrics().density), list.getChildAt(i).getHeight());
        }
        // A row the list re-binds to another user, as on scrolling, acts on the user it shows.
        View row = list.getChildAt(0);
        // Position 2 is tom in the order bob, ann, tom, admin; editing from this reused row must
        // change tom's password, not bob's.
        list.getAdapter().getView(2, row, list);
        assertEquals("tom", ((TextView) row.findViewById(R.id.col1)).getText().toString());
        row.findViewById(R.id.ll_edit).performClick();
        confirmDialog("tom", "pw2");
        assertEquals("pw2", passwordOf("tom"));
        // Position 3 is admin, the first user: deleting it is refused with a toast, with no
        // confirm dialog.
        list.getAdapter().getView(3, row, list).findViewById(R.id.ll_delete).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(users.getString(R.string.last_user_cannot_be_deleted), ShadowToast.getTextOfLatestToast());
        // Position 1 is ann; deletion asks for confirmation, after which only ann's row is gone.
        list.getAdapter().getView(1, row, list).findViewById(R.id.ll_delete).performClick();
        confirmDialog();
        assertEquals(null, passwordOf("ann"));
        assertEquals("pw", passwordOf("bob"));
        assertEquals("123456", passwordOf("admin"));
    }

    @Test
    public void tappingAUserOpensItsEditScreen() {
        UserManageUtil.insertUser(cr, "tom", "pw");
        UserManageActivity users = open(UserManageActivity.class);
        ShadowLooper.idleMainLooper();
        // Position 0 is tom; the tap starts the edit screen, which is then built from the recorded
        // intent.
        shadowOf((ListView) users.findViewById(R.id.listview)).performItemClick(0); // newest first
        UserManageEditActivity edit = Robolectric.buildActivity(UserManageEditActivity.class,
                shadowOf(users).getNextStartedActivity()).setup().get();
        type(edit, R.id.et_user_pwd, "pw3");
        // Saving writes the new password to the tapped user's row.
        edit.findViewById(R.id.tv_right).performClick();
        assertEquals("pw3", passwordOf("tom"));
    }

    @Test
    public void passwordChangeNeedsTheOldPasswordAndThenLogsInWithTheNewOne() {
        // Starts as admin with the password 123456 from setUp.
        EditPwdActivity edit = open(EditPwdActivity.class);
        type(edit, R.id.et_old_pwd, "wrong");
        type(edit, R.id.et_new_pwd, "n1");
        type(edit, R.id.et_confirm_pwd, "n1");
        edit.findViewById(R.id.tv_confirm).performClick();
        // A wrong old password shows its message on the screen and leaves the stored password
        // unchanged.
        assertEquals(edit.getString(R.string.old_pwd_wrong), ((TextView) edit.findViewById(R.id.tv_msg)).getText().toString());
        assertEquals("123456", passwordOf("admin"));
        type(edit, R.id.et_old_pwd, "123456");
        ShadowLooper.idleMainLooper();
        edit.findViewById(R.id.tv_confirm).performClick();
        assertEquals("n1", passwordOf("admin"));
        // A successful change updates both the provider row and the password held in Settings, and
        // the old password no longer logs in.
        assertEquals("n1", Settings.getInstance().getUserPwd());
        assertFalse(logIn("admin", "123456"));
        assertTrue(logIn("admin", "n1"));
    }

    @Test
    public void parametersAreRefusedOutOfRangeAndKeptInRange() {
        Locale locale = Locale.getDefault();
        // The decimal-comma locale checks that "1.5" typed into the temperature compensation field
        // is still saved as 1.5.
        Locale.setDefault(Locale.GERMANY); // decimal comma
        SysSettingActivity sys = open(SysSettingActivity.class);
        type(sys, R.id.et_start_cycle, "25");
        type(sys, R.id.et_min_ct, "15");
        // Start cycle 25 is refused with the range toast and nothing is saved, so min Ct stays 13
        // even though 15 was typed.
        sys.findViewById(R.id.tv_right).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(sys.getString(R.string.start_cycle_range), ShadowToast.getTextOfLatestToast());
        assertEquals(13, Settings.getInstance().getMinCt());
        // With start cycle 5, the save succeeds and also stores the min Ct of 15 typed earlier.
        type(sys, R.id.et_start_cycle, "5");
        type(sys, R.id.et_temperature_compensation_value, "1.5");
        sys.findViewById(R.id.tv_right).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(sys.getString(R.string.setting_save_success), ShadowToast.getTextOfLatestToast());
        assertEquals(5, Settings.getInstance().getStartCycle());
        assertEquals(1.5f, Settings.getInstance().getTemperatureCompensationValue(), 0f);
        type(sys, R.id.et_start_cycle, "99999999999"); // past int range: the field keeps nine digits
        // A lone "." in the heating rate field gives the heating rate input error toast.
        type(sys, R.id.et_heating_rate, ".");
        sys.findViewById(R.id.tv_right).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(sys.getString(R.string.heating_rate_input_error), ShadowToast.getTextOfLatestToast());
        // The locale is put back before reopening; the new screen shows the min Ct of 15 from the
        // earlier successful save.
        Locale.setDefault(locale);
        SysSettingActivity again = open(SysSettingActivity.class);
        assertEquals("15", ((EditText) again.findViewById(R.id.et_min_ct)).getText().toString());
    }

    @Test
    public void quickModeAndCrosstalkAreSavedAndShownAgain() {
        ExpeModeSetActivity mode = open(ExpeModeSetActivity.class);
        assertEquals(InputType.TYPE_CLASS_NUMBER, ((EditText) mode.findViewById(R.id.et_overshot_temp)).getInputType()); // whole numbers, as saved
        ((Switch) mode.findViewById(R.id.sw_quickly_mode)).setChecked(false);
        // Eleven nines in the overshoot time field are refused with the over-time range toast.
        type(mode, R.id.et_overshot_time, "99999999999");
        mode.findViewById(R.id.tv_confirm).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(mode.getString(R.string.over_time_range), ShadowToast.getTextOfLatestToast());
        // Time 7 is accepted and quick mode off is saved; a reopened screen shows both.
        type(mode, R.id.et_overshot_time, "7");
        mode.findViewById(R.id.tv_confirm).performClick();
        assertFalse(Settings.getInstance().getQuickMode());
        mode = open(ExpeModeSetActivity.class);
        assertFalse(((Switch) mode.findViewById(R.id.sw_quickly_mode)).isChecked());
        assertEquals("7", ((EditText) mode.findViewById(R.id.et_overshot_time)).getText().toString());

        CrosstalkCorrectionActivity crosstalk = open(CrosstalkCorrectionActivity.class);
        // A lone "." is refused with the hex-to-FAM error; 20 is then saved, and the reopened
        // field is compared after parsing as a float rather than as text.
        type(crosstalk, R.id.et_hex_to_fam, ".");
        crosstalk.findViewById(R.id.tv_right).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(crosstalk.getString(R.string.hex_to_fam_input_error), ShadowToast.getTextOfLatestToast());
        type(crosstalk, R.id.et_hex_to_fam, "20");
        crosstalk.findViewById(R.id.tv_right).performClick();
        assertEquals(20f, Settings.getInstance().getHexToFam(), 0f);
        crosstalk = open(CrosstalkCorrectionActivity.class);
        assertEquals(20f, Float.parseFloat(((EditText) crosstalk.findViewById(R.id.et_hex_to_fam)).getText().toString()), 0f);
    }

    @Test
    public void manufacturerCodeReadsTrimFromTheInstrumentThenOpensParameters() throws Exception {
        // Connects to the instrument and clears the flash-initialised flag, so the sys setting
        // path must read trim data again.
        Anitoa.getInstance(RuntimeEnvironment.getApplication()).connect();
        FlashData.flash_inited = false;
        MainActivity main = open(MainActivity.class);
        mineTab(main);
        Thread.sleep(500);
        // Two passes: the first loses the instrument's replies, the second lets them through so
        // the read completes.
        for (boolean repliesLost : new boolean[]{true, false}) {
            main.findViewById(R.id.rl_sys_setting).performClick();
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.edt_input)).setText(CommonUtils.getCurrentStandardDate());
            dialog.findViewById(R.id.tv_confirm).performClick();
            if (repliesLost) { // the trim read times out: the loading dialog gives way to the connection tip
                // With the notify listener cleared, replies no longer reach the screen, and
                // advancing the looper six seconds lets its wait run out.
                Anitoa.getInstance(RuntimeEnvironment.getApplication()).getCommunicationService().setNotify(null);
                ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
                assertEquals(main.getString(R.string.check_hid_connection), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
                // No ProgressDialog may still be showing once the connection tip appears.
                assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressDialog && d.isShowing()));
            }
        }
        // One more second after the second pass lets the read finish; the flash flag, the sys
        // password flag and the start of SysSettingActivity all confirm it.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(FlashData.flash_inited);
        assertTrue(Settings.getInstance().getSysPwd());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SysSettingActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void uploadAccountRepliesWithoutTokenOrKnownCodeCloseTheProgressAndLateRepliesAreDropped() throws Exception {
        // Each loop pass rewrites api/getToken in this temp directory, so the next token request
        // gets that reply.
        File dir = Files.createTempDirectory("token").toFile();
        new File(dir, "api").mkdir();
        HttpServer server = UpdateServer.start(0, dir); // answers every token request with api/getToken
        RuntimeEnvironment.getApplication().getSharedPreferences("system_setting", Context.MODE_PRIVATE).edit()
                .putString("upload_server", "http://127.0.0.1:" + server.getAddress().getPort()).commit();
        // Both places that submit the account are kept running: the upload config form, and
        // SystemActivity's dialog.
        ActivityController<UploadConfigActivity> config = Robolectric.buildActivity(UploadConfigActivity.class).setup();
        ActivityController<SystemActivity> system = Robolectric.buildActivity(SystemActivity.class).setup();
        type(config.get(), R.id.et_username, "lab");
        type(config.get(), R.id.et_password, "x");
        // A wrong-password reply with no token, then a reply whose code is neither 1000 nor 1002.
        for (String reply : new String[]{"{\"code\":\"1002\",\"msg\":\"wrong\"}", "{\"code\":\"1003\",\"msg\":\"?\",\"token\":\"\"}"}) {
            Files.write(new File(dir, "api/getToken").toPath(), reply.getBytes());
            config.get().findViewById(R.id.tv_confirm).performClick();
            // Taken right after the click, so the wait watches the dialog this request opened
            // rather than a later one.
            Dialog progress = ShadowDialog.getLatestDialog();
            waitFor(() -> !progress.isShowing());
            system.get().findViewById(R.id.tv_upload_config).performClick();
            confirmDialog("lab", "x");
            Dialog progress2 = ShadowDialog.getLatestDialog();
            waitFor(() -> !progress2.isShowing());
            // After the SystemActivity path, each reply ends with the network error toast.
            assertEquals(system.get().getString(R.string.network_abnomal), ShadowToast.getTextOfLatestToast());
        }
        server.stop(0);
        // The fragment is fetched before destroy, while the manager still holds it.
        SystemFragment fragment = (SystemFragment) system.get().getSupportFragmentManager().getFragments().get(0);
        config.destroy();
        system.destroy(); // replies that come after the screens are gone are dropped
        // Calling the stored callbacks after both screens are destroyed must not throw.
        config.get().mUploadCallback.complete(false, null);
        fragment.mUploadCallback.complete(false, null);
    }

    @Test
    public void logoutReturnsToTheLoginScreen() {
        // Logout asks for confirmation, then starts the login screen and finishes main.
        MainActivity main = open(MainActivity.class);
        mineTab(main);
        main.findViewById(R.id.tv_logout).performClick();
        confirmDialog();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }
}
