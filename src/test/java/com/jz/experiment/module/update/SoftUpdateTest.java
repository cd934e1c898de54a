/*
 * Robolectric tests of the software update flow. SoftUpdateActivity reads the host in the
 * "update_server" preference, fetches the version list, and offers a dialog when the version is
 * newer. It then downloads the APK to external storage and fires an install intent. A same-version
 * reply ends with a toast, and an unreachable host closes the screen with no dialog.
 * FileManageActivity copying an APK from a USB file is also checked. Servers are started per test,
 * stored in one field and stopped after each test; waitFor is also used by ShareTest.
 */
package com.jz.experiment.module.update;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Environment;
import android.os.Looper;

import com.github.mjdev.libaums.fs.UsbFile;
import com.jz.experiment.R;
import com.jz.experiment.module.expe.activity.FileManageActivity;
import com.jz.experiment.util.SDUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import server.UpdateServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SoftUpdateTest {
    /**
     * A fresh folder per test holds the files UpdateServer serves.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Null in tests that start no server, such as the USB and server-down tests.
     */
    private HttpServer server;

    @Before
    public void storage() {
        // One folder for all tests: FileProvider keeps the roots it first saw.
        ShadowEnvironment.setExternalStorageDirectory(new File("target/sdcard").getAbsoluteFile().toPath());
    }

    @After
    public void stop() {
        if (server != null) {
            // A delay of 0 stops the server at once, so the next test can bind a new port.
            server.stop(0);
        }
    }

    /**
     * Runs up to 500 rounds, each idling the main looper and then sleeping 20 ms, about 10 s plus
     * idle time. Idling runs work queued on the main thread, such as dialogs and view updates,
     * which would otherwise wait there. The last check fails the test if the condition never
     * became true.
     */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Serves ver.aspx offering the given version code, and an APK of 5000 bytes. */
    private void serve(int version) throws Exception {
        File dir = tmp.newFolder();
        // A one-entry JSON array whose "version" is the given code. In these tests 2 counts as
        // newer and 1 as already installed.
        Files.write(new File(dir, "ver.aspx").toPath(), ("[{\"version\":\"" + version + "\",\"appVersion\":\"0\",\"versionName\":\"9.9\"}]").getBytes());
        // 5000 zero bytes, the length the download test later checks on disk.
        Files.write(new File(dir, "app-anito-release.apk").toPath(), new byte[5000]);
        // Port 0 lets the system pick a free port, which is read back for the preference.
        server = UpdateServer.start(0, dir);
        pointAt("http://127.0.0.1:" + server.getAddress().getPort());
    }

    /**
     * Writes the update host to the preference the activity reads on creation.
     */
    private void pointAt(String host) {
        RuntimeEnvironment.getApplication().getSharedPreferences("system_setting", Context.MODE_PRIVATE)
                .edit().putString("update_server", host).commit();
    }

    /** The package manager reads the APK at path as this app, signed with its key. */
    static void signedAsThisApp(String path) {
        // Gives the installed package and the archive at path the same Signature, so a signature
        // comparison between them matches.
        Context app = RuntimeEnvironment.getApplication();
        PackageInfo apk = new PackageInfo();
        apk.packageName = app.getPackageName();
        apk.signatures = new Signature[]{new Signature("0102")};
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(apk.packageName).signatures = apk.signatures;
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(path, apk);
    }

    @Test
    public void higherVersionIsOfferedDownloadedAndInstalled() throws Exception {
        serve(2);
        offeredDownloadedAndInstalled();
    }

    @Test
    public void longVersionReplyAndApkOfNoLengthAreRead() throws Exception {
        // Binds loopback on a free port; backlog 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = exchange.getRequestURI().getPath().endsWith(".apk") ? new byte[5000]
                    : ("[{\"version\":\"2\",\"appVersion\":\"0\",\"versionName\":\"9.9\"}]" + String.format("%200s", "")).getBytes();
            exchange.sendResponseHeaders(200, 0); // chunked: no Content-Length
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        pointAt("http://127.0.0.1:" + server.getAddress().getPort());
        offeredDownloadedAndInstalled();
    }

    private void offeredDownloadedAndInstalled() throws Exception {
        // The download is written to external storage, so it must be reported as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Allows package installs, so the activity goes straight to the install intent.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        // Registered at the path the download is saved to.
        signedAsThisApp(Environment.getExternalStorageDirectory() + "/app-anito-release.apk");

        SoftUpdateActivity activity = Robolectric.buildActivity(SoftUpdateActivity.class).setup().get();
        // The version check runs in the background, so the offer dialog appears only after
        // polling.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.version_update), shadowOf(offer).getTitle().toString());
        // Accepting the offer starts the download.
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // peek leaves the intent in place; getNextStartedActivity on the next line removes it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The bar ends at 100 once all 5000 bytes are read, whether or not the length was known.
        assertEquals(100, ((android.widget.ProgressBar) activity.findViewById(R.id.progressBar_id)).getProgress());
        assertEquals(5000, new File(Environment.getExternalStorageDirectory(), "app-anito-release.apk").length());
    }

    @Test
    public void sameVersionSaysUpToDate() throws Exception {
        serve(1);
        SoftUpdateActivity activity = Robolectric.buildActivity(SoftUpdateActivity.class).setup().get();
        // With no newer version, the activity finishes itself after showing the toast.
        waitFor(activity::isFinishing);
        assertEquals(activity.getString(R.string.toast_latest_verion), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void usbApkIsCopiedWithProgressAndInstalled() throws Exception {
        byte[] apk = new byte[20000];
        // A dynamic proxy implements UsbFile with only the calls the copy needs. Every other
        // method returns null.
        UsbFile usbFile = (UsbFile) Proxy.newProxyInstance(UsbFile.class.getClassLoader(), new Class[]{UsbFile.class}, (p, m, a) -> {
            switch (m.getName()) {
                case "getName": return "update.apk";
                case "getLength": return (long) apk.length;
                case "isDirectory": return false;
                // Argument 0 is the boxed offset and argument 1 the buffer; it fills all remaining
                // buffer space from that offset. For example, offset 8192 with 8192 bytes
                // remaining copies apk[8192..16383].
                case "read": ((ByteBuffer) a[1]).put(apk, (int) (long) (Long) a[0], ((ByteBuffer) a[1]).remaining()); return null;
                default: return null;
            }
        });
        // The copy target under the SD path, also used for the signature and length checks.
        File copy = new File(SDUtils.getSDPath() + "/qPCR/update.apk");
        signedAsThisApp(copy.getPath());
        // The "update" type sets the screen up for software updates.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FileManageActivity.class).setType("update");
        FileManageActivity activity = Robolectric.buildActivity(FileManageActivity.class, intent).setup().get();
        // updateSoftware is looked up among declared methods and made accessible, so it is called
        // even though it is not public.
        Method update = FileManageActivity.class.getDeclaredMethod("updateSoftware", UsbFile.class);
        update.setAccessible(true);
        update.invoke(activity, usbFile);
        // The progress dialog shown by the copy, taken right after the call so it is the latest
        // one.
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        // The dialog is dismissed when the copy finishes; its progress is checked after that.
        waitFor(() -> !dialog.isShowing());
        assertEquals(100, dialog.getProgress());
        assertEquals(apk.length, copy.length());
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("application/vnd.android.package-archive", shadowOf(activity).getNextStartedActivity().getType());
    }

    @Test
    public void serverDownClosesTheScreen() throws Exception {
        // Port 1 on loopback, where the test expects no server to answer.
        pointAt("http://127.0.0.1:1");
        SoftUpdateActivity activity = Robolectric.buildActivity(SoftUpdateActivity.class).setup().get();
        waitFor(activity::isFinishing);
        // Failure must close the screen without an update offer.
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
    }
}
