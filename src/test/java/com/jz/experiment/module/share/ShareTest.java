package com.jz.experiment.module.share;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import com.anitoa.util.AnitoaLogUtil;
import com.jz.experiment.R;
import com.jz.experiment.module.settings.utils.UserManageUtil;
import com.jz.experiment.module.share.service.CoreService;
import com.jz.experiment.util.Settings;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static com.jz.experiment.module.update.SoftUpdateTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    /**
     * Sets the shadow ConnectivityManager's active network; passing null leaves the app with no
     * active network at all.
     */
    private static void network(NetworkInfo info) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
    }

    /** Status, body and Content-Disposition of a request to the server; form is sent urlencoded when not null. */
    private static Object[] call(String method, String path, String form) throws Exception {
        // The port is fixed and must match the port shown on screen, which the wifi test checks
        // ends in :8090.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:8090" + path).openConnection();
        c.setRequestMethod(method);
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        // Reading the status first makes the request happen. For codes of 400 or more the body
        // comes from the error stream, which can be null, so an empty array stands in.
        int code = c.getResponseCode();
        try (InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream()) {
            // Index 0 holds the boxed status, 1 the body bytes and 2 the Content-Disposition
            // header or null; callers cast by position.
            return new Object[]{code, in == null ? new byte[0] : IOUtils.toByteArray(in), c.getHeaderField("Content-Disposition")};
        }
    }

    /**
     * Decodes the body bytes (index 1) of a call result as UTF-8.
     */
    private static String text(Object[] response) {
        return new String((byte[]) response[1], StandardCharsets.UTF_8);
    }

    @Test
    public void withoutWifiShowsNoWifiPanel() {
        // No network info means no active network, the case that selects the no-wifi panel.
        network(null);
        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_no_wifi).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_success).getVisibility());
    }

    @Test
    public void onWifiServesReportsToBrowser() throws Exception {
        network(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                true, NetworkInfo.State.CONNECTED));
        Application app = RuntimeEnvironment.getApplication();
        // The address preference is written before the activity is built, so the screen reads it
        // on creation.
        app.getSharedPreferences("system_setting", Context.MODE_PRIVATE).edit().putString("share_server_address", "127.0.0.1").commit();
        Settings.getInstance().setPdfName("ct run__2024.pdf");
        byte[] pdf = "%PDF-1.4 report".getBytes(StandardCharsets.UTF_8);
        // The file name matches the Settings PDF name, so the list and download find it; its space
        // checks URL encoding in both directions.
        FileUtils.writeByteArrayToFile(new File(AnitoaLogUtil.REPPORT, "ct run__2024.pdf"), pdf);
        // Seeds the account that the good and bad login requests below use.
        UserManageUtil.insertUser(app.getContentResolver(), "admin", "123456");

        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class).setup().get();
        // Robolectric only records the start request, so the service is created and started
        // explicitly on the next line.
        assertEquals(CoreService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
        ServiceController<CoreService> service = Robolectric.buildService(CoreService.class).create().startCommand(0, 0);
        try {
            // Polls until the server reports it is up and the success panel turns visible.
            waitFor(() -> activity.findViewById(R.id.ll_success).getVisibility() == View.VISIBLE);
            String address = ((TextView) activity.findViewById(R.id.tv_ip_address)).getText().toString();
            assertTrue(address, address.matches("\\d+\\.\\d+\\.\\d+\\.\\d+:8090"));
            assertEquals("ct run__2024.pdf", ((TextView) activity.findViewById(R.id.tv_file_name)).getText().toString());

            JSONObject list = new JSONObject(text(call("GET", "/file/list", null)));
            assertTrue(list.getBoolean("isSuccess"));
            assertEquals("Report/ct run__2024.pdf", list.getJSONArray("data").getJSONObject(0).getString("path"));
            Object[] login = call("POST", "/file/login", "account=admin&password=123456");
            assertEquals(200, login[0]);
            assertEquals("admin", new JSONObject(text(login)).getString("data"));
            assertEquals(401, call("POST", "/file/login", "account=admin&password=654321")[0]);
            // The space in the form value is sent as %20, and the header must carry the name still
            // encoded.
            Object[] download = call("POST", "/file/download", "rootPath=Report/ct%20run__2024.pdf");
            assertEquals(new String(pdf, StandardCharsets.UTF_8), text(download));
            assertEquals("attachment;filename=ct%20run__2024.pdf", download[2]);
            // A path that climbs out of the report folder must be refused with 404.
            assertEquals(404, call("POST", "/file/download", "rootPath=../../etc/passwd")[0]);
            assertTrue(text(call("GET", "/", null)).contains("/file/login"));
        } finally {
            // Destroyed in finally, so the service is torn down even when an assertion fails.
            service.destroy();
        }
    }
}
