package com.jz.experiment.module.report;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.jz.experiment.R;
import com.jz.experiment.module.data.ExpeDataExportActivity;
import com.jz.experiment.util.Settings;
import com.jz.experiment.util.UploadUtil;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import server.UploadServer;

import static com.jz.experiment.module.update.SoftUpdateTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExportScanMoldTest {
    private HttpServer server;

    @After
    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    /** Starts the order server on its sample data and logs in as its sample user. */
    private void login() throws Exception {
        server = UploadServer.start(0, new File("stubs/server/data/upload"));
        RuntimeEnvironment.getApplication().getSharedPreferences("system_setting", Context.MODE_PRIVATE).edit()
                .putString("upload_server", "http://127.0.0.1:" + server.getAddress().getPort()).commit();
        UploadUtil util = new UploadUtil();
        util.setUploadCallback((ok, body) -> {
            try {
                Settings.getInstance().setUploadToken(new JSONObject(body).getString("token"));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        util.getToken("lab", "lab123");
        waitFor(() -> !Settings.getInstance().getUploadToken().isEmpty());
    }

    private ScanCodeActivity scan(String code) throws Exception {
        login();
        ScanCodeActivity activity = Robolectric.buildActivity(ScanCodeActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edt_scan_code)).setText(code);
        activity.findViewById(R.id.tv_confirm).performClick();
        waitFor(activity::isFinishing);
        return activity;
    }

    @Test
    public void knownOrderReturnsItsValues() throws Exception {
        ScanCodeActivity activity = scan("TO2024001");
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
        assertNull(shadowOf(activity).getResultIntent());
    }

    private MoldSelectActivity molds() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoldSelectActivity.class)
                .putExtra("data", "[{\"name\":\"Covid\",\"json_name\":\"covid.json\"},{\"name\":\"Flu\",\"json_name\":\"flu.json\"}]");
        return Robolectric.buildActivity(MoldSelectActivity.class, intent).setup().get();
    }

    @Test
    public void tappedTemplateIsReturned() {
        MoldSelectActivity activity = molds();
        ListView list = activity.findViewById(R.id.listview);
        assertEquals(2, list.getCount());
        shadowOf(list).performItemClick(1);
        activity.findViewById(R.id.tv_confirm).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("flu.json", shadowOf(activity).getResultIntent().getStringExtra("jsonName"));
    }

    @Test
    public void confirmWithNoneShowsItsMessage() {
        MoldSelectActivity activity = molds();
        activity.findViewById(R.id.tv_confirm).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.select_expe_mold_error), ShadowToast.getTextOfLatestToast());
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void exportWithNoStickSaysSo() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExpeDataExportActivity.class)
                .putExtra(ExpeDataExportActivity.EXTRA_KEY_FILE_NAME, "D1__2024").putExtra(ExpeDataExportActivity.EXTRA_KEY_EXPORT_TYPE, R.string.export_json);
        ExpeDataExportActivity activity = Robolectric.buildActivity(ExpeDataExportActivity.class, intent).setup().get();
        assertEquals(activity.getString(R.string.ineart_u_disk), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
