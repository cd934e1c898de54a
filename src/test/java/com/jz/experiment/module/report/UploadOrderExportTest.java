/*
 * Tests the upload account screen, order code scanning, template selection and the data export
 * screen, using a local HTTP server where a reply is needed. configure starts the upload/order
 * server on a free port over sample files, points the "upload_server" preference at it, and
 * submits an account; it then waits for the toast that marks the reply as handled. scan builds on
 * configure to look up an order code and wait for the scan screen to finish. The server field is
 * set by tests that start a server and is stopped after each test. The template tests give
 * MoldSelectActivity a JSON array of two templates in its "data" extra.
 */
package com.jz.experiment.module.report;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.jz.experiment.R;
import com.jz.experiment.module.data.ExpeDataExportActivity;
import com.jz.experiment.module.settings.UploadConfigActivity;
import com.jz.experiment.util.Settings;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetSocketAddress;

import server.UploadServer;

import static com.jz.experiment.module.update.SoftUpdateTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UploadOrderExportTest {
    /**
     * Stays null in tests that start no server, which stop checks for.
     */
    private HttpServer server;

    @After
    public void stop() {
        if (server != null) {
            // Stops with no grace delay.
            server.stop(0);
        }
    }

    /** Starts the upload/order server on its sample data and saves an account in the upload settings. */
    private void configure(String user, String password) throws Exception {
        // Port 0 lets the system choose a free port; the real port is read back from the server
        // address to build the URL.
        server = UploadServer.start(0, new File("stubs/server/data/upload"));
        RuntimeEnvironment.getApplication().getSharedPreferences("system_setting", Context.MODE_PRIVATE).edit()
                .putString("upload_server", "http://127.0.0.1:" + server.getAddress().getPort()).commit();
        UploadConfigActivity activity = Robolectric.buildActivity(UploadConfigActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_username)).setText(user);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        activity.findViewById(R.id.tv_confirm).performClick();
        // The reply arrives asynchronously, and a toast, for success or failure, is the sign it
        // was handled.
        waitFor(() -> ShadowToast.getLatestToast() != null);
    }

    @Test
    public void rightAccountStoresToken() throws Exception {
        configure("lab", "lab123");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.upload_config_success), ShadowToast.getTextOfLatestToast());
        // The right account must leave a stored token of 36 characters.
        assertEquals(36, Settings.getInstance().getUploadToken().length());
    }

    @Test
    public void wrongAccountShowsItsMessage() throws Exception {
        configure("lab", "nope");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.user_name_pwd_error), ShadowToast.getTextOfLatestToast());
        // A refused account leaves the token as an empty string.
        assertEquals("", Settings.getInstance().getUploadToken());
    }

    private ScanCodeActivity scan(String code) throws Exception {
        configure("lab", "lab123");
        // Drops configure's toast so the scan assertions see only the scan's own toast.
        ShadowToast.reset();
        ScanCodeActivity activity = Robolectric.buildActivity(ScanCodeActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edt_scan_code)).setText(code);
        activity.findViewById(R.id.tv_confirm).performClick();
        // The screen finishes once the order reply is handled, whether or not it set a result.
        waitFor(activity::isFinishing);
        return activity;
    }

    @Test
    public void knownOrderReturnsItsValues() throws Exception {
        ScanCodeActivity activity = scan("TO2024001");
        // A known order returns RESULT_OK with the device id, project name and template file name
        // as extras.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent data = shadowOf(activity).getResultIntent();
        assertEquals("AN0001", data.getStringExtra("device_id"));
        assertEquals("SARS-CoV-2 RT-qPCR", data.getStringExtra("project_name"));
        assertEquals("covid_template.json", data.getStringExtra("json_name"));
    }

    @Test
    public void spentOrderShowsItsMessage() throws Exception {
        ScanCodeActivity activity = scan("TO2024002");
        assertEquals(activity.getString(R.string.remian_times_error), ShadowToast.getTextOfLatestToast());
        // A spent order shows its message and sets no result intent.
        assertNull(shadowOf(activity).getResultIntent());
    }

    @Test
    public void unreadableReplyHidesTheProgress() throws Exception {
        // A bare server that answers every path with status 200 and the four bytes "busy", which
        // is not a reply the screen can read as an order.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", e -> { e.sendResponseHeaders(200, 4); e.getResponseBody().write("busy".getBytes()); e.close(); });
        server.start();
        RuntimeEnvironment.getApplication().getSharedPreferences("system_setting", Context.MODE_PRIVATE).edit()
                .putString("upload_server", "http://127.0.0.1:" + server.getAddress().getPort()).commit();
        // Confirm is pressed with an empty code; the test only requires that the progress dialog
        // be dismissed after the unreadable reply.
        Robolectric.buildActivity(ScanCodeActivity.class).setup().get().findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void replyAfterTheScreenIsGoneIsDropped() {
        // The screen is destroyed before its callback is called directly; the test requires only
        // that complete(false, null) throws nothing.
        ScanCodeActivity activity = Robolectric.buildActivity(ScanCodeActivity.class).setup().destroy().get();
        activity.mUploadCallback.complete(false, null);
    }

    private MoldSelectActivity molds() {
        // Two templates; the "json_name" of the chosen one comes back as the "jsonName" result
        // extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoldSelectActivity.class)
                .putExtra("data", "[{\"name\":\"Covid\",\"json_name\":\"covid.json\"},{\"name\":\"Flu\",\"json_name\":\"flu.json\"}]");
        return Robolectric.buildActivity(MoldSelectActivity.class, intent).setup().get();
    }

    @Test
    public void tappedTemplateIsReturned() {
        MoldSelectActivity activity = molds();
        ListView list = activity.findViewById(R.id.listview);
        assertEquals(2, list.getCount());
        // Tapping row 1 selects Flu, so confirm returns flu.json.
        shadowOf(list).performItemClick(1);
        activity.findViewById(R.id.tv_confirm).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("flu.json", shadowOf(activity).getResultIntent().getStringExtra("jsonName"));
    }

    @Test
    public void reusedRowsShowTheSelection() {
        MoldSelectActivity activity = molds();
        ListView list = activity.findViewById(R.id.listview);
        shadowOf(list).performItemClick(1);
        // Row 1 built new shows the selected colour; rebinding the same view to unselected row 0
        // must reset it to transparent rather than keep the highlight.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals(activity.getResources().getColor(R.color.channel_selected), ((ColorDrawable) row.getBackground()).getColor());
        list.getAdapter().getView(0, row, list);
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) row.getBackground()).getColor());
    }

    @Test
    public void confirmWithNoneShowsItsMessage() {
        MoldSelectActivity activity = molds();
        activity.findViewById(R.id.tv_confirm).performClick();
        // Idles so the toast posted by confirm is shown.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.select_expe_mold_error), ShadowToast.getTextOfLatestToast());
        // With no template chosen, the screen stays open.
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void exportWithNoStickSaysSo() {
        // The export type extra carries a string resource id. The toast and the finish come from
        // setup alone, with no click.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExpeDataExportActivity.class)
                .putExtra(ExpeDataExportActivity.EXTRA_KEY_FILE_NAME, "D1__2024").putExtra(ExpeDataExportActivity.EXTRA_KEY_EXPORT_TYPE, R.string.export_json);
        ExpeDataExportActivity activity = Robolectric.buildActivity(ExpeDataExportActivity.class, intent).setup().get();
        assertEquals(activity.getString(R.string.ineart_u_disk), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
