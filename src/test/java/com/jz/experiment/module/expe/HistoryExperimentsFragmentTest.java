/*
 * Exercises the history data page in Robolectric. setUp fills the pixel map and copies
 * ct_test.json into the SD path's qPCR folder as run.json, next to a text file that is not an
 * experiment. It then hosts a new HistoryExperimentsFragment in a bare FragmentActivity and lets
 * its loading finish. Helpers import through FileManageActivity, read Ct cells from the well
 * grids, count chart datasets and find rows in the history popup. Loading and analysis run off the
 * main thread, so most checks poll with SoftUpdateTest.waitFor. Tests also rebuild MainActivity
 * from saved state, change Ct settings, export into a folder, upload to a local HTTP server, and
 * open the report preview and the standard curve.
 */
package com.jz.experiment.module.expe;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.jz.experiment.MainActivity;
import com.jz.experiment.R;
import com.jz.experiment.chart.DtChartTest;
import com.jz.experiment.module.expe.activity.FileManageActivity;
import com.jz.experiment.module.data.StandardCurveActivity;
import com.jz.experiment.module.expe.activity.UserSettingsStep1Page2Activity;
import com.jz.experiment.module.report.PcrPrintPreviewActivity;
import com.jz.experiment.module.report.ShadowPdfDocument;
import com.jz.experiment.util.DataFileUtil;
import com.jz.experiment.util.SDUtils;
import com.jz.experiment.util.Settings;
import com.jz.experiment.util.UploadUtil;
import com.selmetix.data.expe.bean.ChannelData;
import com.sun.net.httpserver.HttpServer;

import org.apache.commons.io.FileUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;

import server.UploadServer;

import static com.jz.experiment.module.update.SoftUpdateTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The data page: import through the file manager, switch/delete, export, upload, Ct settings, normalise, filter, details, report, standard curve. */
@RunWith(RobolectricTestRunner.class)
public class HistoryExperimentsFragmentTest {
    private FragmentActivity host;
    private HistoryExperimentsFragment page;
    private File folder;

    @Before
    public void setUp() throws Exception {
        DtChartTest.pixelMap();
        Settings.getInstance().setUserName("tester");
        // The import picker lists files from this folder, so tests pick run.json and notes.txt by
        // name.
        folder = new File(SDUtils.getSDPath() + "/qPCR");
        folder.mkdirs();
        FileUtils.copyInputStreamToFile(getClass().getResourceAsStream("/history/ct_test.json"), new File(folder, "run.json"));
        // notes.txt is the file that import must reject as illegal.
        FileUtils.write(new File(folder, "notes.txt"), "not an experiment", "UTF-8");
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        page = new HistoryExperimentsFragment();
        // commitNow attaches the fragment at once, so its views exist before setUp returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // The sleep gives the page's background start-up work time to post, and idle() then runs
        // what was posted.
        Thread.sleep(400);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets ButterKnife's click debounce re-enable itself before the next test's clicks. */
    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the file manager from the page, picks the named file and hands the result back. */
    private void importFile(String name) {
        host.findViewById(R.id.btn_import_data).performClick();
        // The page starts the picker for a result, and the shadow records its intent so the picker
        // can be built from it.
        Intent pick = shadowOf(host).getNextStartedActivityForResult().intent;
        Activity fm = Robolectric.buildActivity(FileManageActivity.class, pick).setup().get();
        GridView files = fm.findViewById(R.id.main_gv);
        for (int i = 0; i < files.getAdapter().getCount(); i++) {
            if (((File) files.getAdapter().getItem(i)).getName().equals(name)) {
                // Clicking a matching file sets the picker's result code and intent.
                files.performItemClick(null, i, i);
            }
        }
        // The result is handed back by hand, and the host routes it to the fragment.
        shadowOf(host).receiveResult(pick, shadowOf(fm).getResultCode(), shadowOf(fm).getResultIntent());
    }

    private String ct(int grid, int well) {
        GridView gv = host.findViewById(grid == 0 ? R.id.gv_a : R.id.gv_b);
        // The grid has nine columns, and well w's Ct cell is at 2*9+1+w. For example, A1 is 19 and
        // A2 is 20.
        return ((ChannelData) gv.getAdapter().getItem(2 * 9 + 1 + well)).getSampleVal();
    }

    private void importTestRun() throws Exception {
        importFile("run.json");
        // Waits until the data layout is visible and A1's Ct text is filled.
        waitFor(() -> host.findViewById(R.id.layout_history_data).getVisibility() == View.VISIBLE
                && ct(0, 0) != null && !ct(0, 0).isEmpty());
    }

    private int curves() {
        LineChart chart = host.findViewById(R.id.chart_dt);
        // Each dataset is one well curve, plus the threshold line while one is drawn.
        return chart.getData().getDataSetCount();
    }

    @Test
    public void importShowsExperimentAndCt() throws Exception {
        importFile("notes.txt");
        assertEquals(host.getString(R.string.tip_illegal_file), ShadowToast.getTextOfLatestToast());

        importTestRun();
        assertEquals("Ct test run", ((TextView) host.findViewById(R.id.tv_expe_name)).getText().toString());
        assertEquals("tester", ((TextView) host.findViewById(R.id.tv_worker_name)).getText().toString());
        // The elapsed time comes from the imported JSON.
        assertEquals("01:02:05", ((TextView) host.findViewById(R.id.tv_elapsed_time)).getText().toString());
        assertEquals(20.0, Double.parseDouble(ct(0, 0)), 0.3);
        assertEquals(25.0, Double.parseDouble(ct(0, 1)), 0.3);
        // Wells with no crossing, and every well of grid B, show an empty Ct.
        assertEquals("", ct(0, 2));
        assertEquals("", ct(1, 0));
        waitFor(() -> curves() == 17); // 16 wells and the threshold line
    }

    /** In the main screen: "Mine" right after start and back, then again with an experiment shown, then rebuilt from saved state. */
    @Test
    public void pageKeepsExperimentAcrossTabSwitches() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        host = main.get();
        host.findViewById(R.id.tab_mine).performClick();
        // Gives the Mine page's start-up work time before the test switches back.
        Thread.sleep(400);
        shadowOf(Looper.getMainLooper()).idle();
        host.findViewById(R.id.tab_history).performClick();
        importTestRun();
        host.findViewById(R.id.tab_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        host.findViewById(R.id.tab_history).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Ct test run", name());
        assertEquals(20.0, Double.parseDouble(ct(0, 0)), 0.3);
        assertEquals(View.VISIBLE, host.findViewById(R.id.layout_history_data).getVisibility());

        Bundle saved = new Bundle();
        // Saves state, then takes the activity fully down, so setup(saved) rebuilds it with
        // restored fragments.
        main.saveInstanceState(saved).pause().stop().destroy();
        host = Robolectric.buildActivity(MainActivity.class).setup(saved).get();
        // Restored fragments must not leave more than one page visible.
        assertEquals(1, shownPages());
        waitFor(() -> name().equals("Ct test run") && ct(0, 0) != null && !ct(0, 0).isEmpty());
        assertEquals(20.0, Double.parseDouble(ct(0, 0)), 0.3);
        host.findViewById(R.id.tab_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shownPages());
        // The Mine page must be the one showing after the rebuilt activity switches tabs.
        assertTrue(host.findViewById(R.id.tv_logout).isShown() && !host.findViewById(R.id.layout_history_data).isShown());
    }

    private int shownPages() {
        ViewGroup pages = host.findViewById(R.id.fragment_container);
        int shown = 0;
        for (int i = 0; i < pages.getChildCount(); i++) {
            // Counts the container's direct children that are set VISIBLE.
            shown += pages.getChildAt(i).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        return shown;
    }

    @Test
    public void ctSettingsNormaliseFilterAndDetails() throws Exception {
        importTestRun();
        host.findViewById(R.id.iv_advanced_setting).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.et_ct_threshold)).setText("1000");
        ((CheckBox) dialog.findViewById(R.id.cb_auto_ct_threshold)).setChecked(false);
        // Confirming with a fixed threshold of 1000 re-runs the analysis. A1's Ct moves to 24.4,
        // the same value DtChartTest finds for that threshold.
        dialog.findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> Math.abs(Double.parseDouble(ct(0, 0)) - 24.4) < 0.3);
        // The typed threshold is also stored in Settings.
        assertEquals(1000L, Settings.getInstance().getCtThresholdLine1());

        ((CheckBox) host.findViewById(R.id.cb_norm)).setChecked(true);
        LineChart chart = host.findViewById(R.id.chart_dt);
        // Normalised, the axis tops out at 110 and only the 16 well curves remain.
        waitFor(() -> chart.getAxisLeft().getAxisMaximum() == 110f && curves() == 16);
        float max = 0;
        for (ILineDataSet set : chart.getData().getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                max = Math.max(max, set.getEntryForIndex(i).getY());
            }
        }
        // Every curve is scaled so that the largest point among them is 100.
        assertEquals(100f, max, 0.01f);

        // a corner cell clears its grid, a channel cell selects that well again
        GridView gvA = host.findViewById(R.id.gv_a);
        // Position 0 of grid A clears that grid's wells, which drops the curves from 16 to 8.
        gvA.performItemClick(null, 0, 0);
        waitFor(() -> curves() == 8);
        ((GridView) host.findViewById(R.id.gv_b)).performItemClick(null, 0, 0);
        waitFor(() -> curves() == 0);
        // Position 2*9+1 is A1's cell, which brings back that one curve.
        gvA.performItemClick(null, 2 * 9 + 1, 0);
        waitFor(() -> curves() == 1);

        // Re-enables ButterKnife's click debounce before the details click.
        shadowOf(Looper.getMainLooper()).idle();
        host.findViewById(R.id.iv_details).performClick();
        Intent details = shadowOf(host).getNextStartedActivity();
        assertEquals(UserSettingsStep1Page2Activity.class.getName(), details.getComponent().getClassName());
    }

    private String name() {
        return ((TextView) host.findViewById(R.id.tv_expe_name)).getText().toString();
    }

    /** Opens the history popup and returns its list of stored experiments. */
    private ListView history() {
        host.findViewById(R.id.iv_history_data).performClick();
        // The popup is not in the host's views, so its list is taken from the application's latest
        // popup window.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listview_history_expe);
    }

    private int row(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Builds each row's view and compares its first column with the name.
            if (name.equals(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.col1)).getText().toString())) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void historySwitchesAndDeletes() throws Exception {
        String run = FileUtils.readFileToString(new File(folder, "run.json"), "UTF-8");
        // A second run that differs only in its name.
        FileUtils.write(new File(folder, "run2.json"), run.replace("Ct test run", "Second run"), "UTF-8");
        importTestRun();
        importFile("run2.json");
        waitFor(() -> name().equals("Second run"));
        ListView list = history();
        int stored = list.getAdapter().getCount(); // the database outlives a test: earlier imports stay listed
        assertTrue(row(list, "Ct test run") >= 0 && row(list, "Second run") >= 0);
        // Clicking a row switches the page to that experiment.
        shadowOf(list).performItemClick(row(list, "Ct test run"));
        waitFor(() -> name().equals("Ct test run"));

        ListView again = history();
        // Calls the long-click listener directly, with a null view, to reach the delete
        // confirmation.
        again.getOnItemLongClickListener().onItemLongClick(again, null, row(again, "Second run"), 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The adapter refreshes asynchronously, so the test waits for one row fewer.
        waitFor(() -> again.getAdapter().getCount() == stored - 1);
        assertEquals(-1, row(again, "Second run"));
        // Deleting a run that is not shown leaves the shown run in place.
        assertEquals("Ct test run", name());
    }

    @Test
    public void exportCopiesJsonIntoChosenFolder() throws Exception {
        importTestRun();
        FileUtils.write(new File(folder, "bad.json"), "{", "UTF-8");
        importFile("bad.json"); // fails to parse and leaves the stored copy of the shown run as it was
        new File(folder, "out").mkdir();
        host.findViewById(R.id.iv_export).performClick();
        Activity fm = Robolectric.buildActivity(FileManageActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        GridView folders = fm.findViewById(R.id.main_gv);
        assertEquals(1, folders.getAdapter().getCount()); // export lists folders only
        // Picks the only folder, "out", and confirms with the right title button.
        folders.performItemClick(null, 0, 0);
        fm.findViewById(R.id.tv_right).performClick();
        File[] out = new File(folder, "out").listFiles();
        assertEquals(1, out.length);
        // The copy's name must start with the asserted prefix, and its text must equal run.json
        // exactly.
        assertTrue(out[0].getName().startsWith("SIM16C4001__"));
        assertEquals(FileUtils.readFileToString(new File(folder, "run.json"), "UTF-8"), FileUtils.readFileToString(out[0], "UTF-8"));
        assertEquals(fm.getString(R.string.export_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void uploadSendsJsonAndReportsAnswer() throws Exception {
        File data = Files.createTempDirectory("upload").toFile();
        FileUtils.copyDirectory(new File("stubs/server/data/upload"), data);
        // Port 0 lets the system choose a free port, which is read back from the server's address.
        HttpServer server = UploadServer.start(0, data);
        try {
            String address = "http://127.0.0.1:" + server.getAddress().getPort();
            // Both upload URLs in the system_setting preferences point at the local server, and
            // commit() writes them before any request.
            host.getSharedPreferences("system_setting", Context.MODE_PRIVATE).edit()
                    .putString("upload_server", address).putString("upload_file_server", address).commit();
            UploadUtil login = new UploadUtil();
            // The regex keeps only the value of the "token" field. If the body has no such field,
            // replaceAll returns the body unchanged.
            login.setUploadCallback((ok, body) -> Settings.getInstance().setUploadToken(body.replaceAll(".*\"token\":\"([^\"]*)\".*", "$1")));
            login.getToken("lab", "lab123");
            waitFor(() -> !Settings.getInstance().getUploadToken().isEmpty());
            importTestRun();
            // the page's view is destroyed and made again: it shows the table and still uploads
            host.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
            host.getSupportFragmentManager().beginTransaction().attach(page).commitNow();
            waitFor(() -> host.findViewById(R.id.layout_history_data).isShown() && !ct(0, 0).isEmpty());

            host.findViewById(R.id.iv_upload).performClick();
            // The upload runs in the background, so the test waits for the success toast.
            waitFor(() -> host.getString(R.string.upload_success).equals(ShadowToast.getTextOfLatestToast()));
            // Only .json files count, so the index file next to them is ignored.
            File[] got = new File(data, "uploads").listFiles((d, n) -> n.endsWith(".json"));
            assertEquals(1, got.length);
            assertEquals(FileUtils.readFileToString(new File(folder, "run.json"), "UTF-8"), FileUtils.readFileToString(got[0], "UTF-8"));
            // The server's index records the experiment name and the stored file name, separated
            // by a tab.
            assertTrue(FileUtils.readFileToString(new File(data, "uploads/experiments.txt"), "UTF-8").contains("Ct test run\t" + got[0].getName()));

            // Opens the private progress dialog through reflection. A reply with no code must
            // still close the dialog after the main looper runs.
            Method progress = HistoryExperimentsFragment.class.getDeclaredMethod("showProgressDialog");
            progress.setAccessible(true);
            progress.invoke(page);
            page.mUploadCallback.complete(true, "{\"msg\":\"no code\"}");
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            // stop(0) shuts the server down without delay, and finally makes sure it runs even
            // when an assertion fails.
            server.stop(0);
        }
    }

    @Test
    @Config(shadows = ShadowPdfDocument.class)
    public void reportAndStandardCurveOpenFromThePage() throws Exception {
        // The report writes a PDF file to storage, so both storage permissions are granted first.
        shadowOf(host.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE");
        importTestRun();
        host.findViewById(R.id.iv_report).performClick();
        Intent[] started = new Intent[1];
        // Takes started intents one at a time, skipping the others, until the print preview
        // appears.
        waitFor(() -> {
            Intent next = shadowOf(host).getNextStartedActivity();
            if (next != null && next.getComponent().getClassName().equals(PcrPrintPreviewActivity.class.getName())) {
                started[0] = next;
            }
            return started[0] != null;
        });
        Activity preview = Robolectric.buildActivity(PcrPrintPreviewActivity.class, started[0]).setup().get();
        // The PDF name is set in Settings once the file has been written.
        waitFor(() -> !Settings.getInstance().getPdfName().isEmpty());
        String pdf = Settings.getInstance().getPdfName();
        String file = FileUtils.readFileToString(new File(DataFileUtil.getPdfFilePath(pdf)), "UTF-8");
        View page = preview.findViewById(R.id.layout_a4);
        // The file, read as text, must record the pixel size of the preview's A4 layout.
        assertTrue(pdf, pdf.startsWith("Ct test run__") && file.contains("% page " + page.getWidth() + "x" + page.getHeight()));
        assertEquals("Ct test run", ((TextView) preview.findViewById(R.id.tv_print_expe_name)).getText().toString());
        GridView table = preview.findViewById(R.id.gv_a);
        // The same cell index as ct(): row 2, column 1 is A1.
        assertEquals(20.0, Double.parseDouble(((ChannelData) table.getAdapter().getItem(2 * 9 + 1)).getSampleVal()), 0.3);

        // Re-enables the debounce before the standard-curve click.
        shadowOf(Looper.getMainLooper()).idle();
        host.findViewById(R.id.iv_std_curve).performClick();
        Activity curve = Robolectric.buildActivity(StandardCurveActivity.class, shadowOf(host).getNextStartedActivityForResult().intent).setup().get();
        // One channel option appears for this run.
        assertEquals(1, ((RadioGroup) curve.findViewById(R.id.rg_channel)).getChildCount());
    }
}
