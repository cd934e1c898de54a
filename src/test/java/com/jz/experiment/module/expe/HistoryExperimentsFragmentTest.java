package com.jz.experiment.module.expe;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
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
import com.selmetix.data.expe.bean.ChannelData;

import org.apache.commons.io.FileUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The data page: import through the file manager, Ct settings, normalise, filter, details. */
@RunWith(RobolectricTestRunner.class)
public class HistoryExperimentsFragmentTest {
    private FragmentActivity host;
    private HistoryExperimentsFragment page;
    private File folder;

    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.call());
    }

    @Before
    public void setUp() throws Exception {
        DtChartTest.pixelMap();
        Settings.getInstance().setUserName("tester");
        folder = new File(SDUtils.getSDPath() + "/qPCR");
        folder.mkdirs();
        FileUtils.copyInputStreamToFile(getClass().getResourceAsStream("/history/ct_test.json"), new File(folder, "run.json"));
        FileUtils.write(new File(folder, "notes.txt"), "not an experiment", "UTF-8");
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        page = new HistoryExperimentsFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        Thread.sleep(400);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the file manager from the page, picks the named file and hands the result back. */
    private void importFile(String name) {
        host.findViewById(R.id.btn_import_data).performClick();
        Intent pick = shadowOf(host).getNextStartedActivityForResult().intent;
        Activity fm = Robolectric.buildActivity(FileManageActivity.class, pick).setup().get();
        GridView files = fm.findViewById(R.id.main_gv);
        for (int i = 0; i < files.getAdapter().getCount(); i++) {
            if (((File) files.getAdapter().getItem(i)).getName().equals(name)) {
                files.performItemClick(null, i, i);
            }
        }
        shadowOf(host).receiveResult(pick, shadowOf(fm).getResultCode(), shadowOf(fm).getResultIntent());
    }

    private String ct(int grid, int well) {
        GridView gv = host.findViewById(grid == 0 ? R.id.gv_a : R.id.gv_b);
        return ((ChannelData) gv.getAdapter().getItem(2 * 9 + 1 + well)).getSampleVal();
    }

    private void importTestRun() throws Exception {
        importFile("run.json");
        waitFor(() -> host.findViewById(R.id.layout_history_data).getVisibility() == View.VISIBLE
                && ct(0, 0) != null && !ct(0, 0).isEmpty());
    }

    private int curves() {
        LineChart chart = host.findViewById(R.id.chart_dt);
        return chart.getData().getDataSetCount();
    }

    @Test
    public void importShowsExperimentAndCt() throws Exception {
        importFile("notes.txt");
        assertEquals(host.getString(R.string.tip_illegal_file), ShadowToast.getTextOfLatestToast());

        importTestRun();
        assertEquals("Ct test run", ((TextView) host.findViewById(R.id.tv_expe_name)).getText().toString());
        assertEquals("tester", ((TextView) host.findViewById(R.id.tv_worker_name)).getText().toString());
        assertEquals("01:02:05", ((TextView) host.findViewById(R.id.tv_elapsed_time)).getText().toString());
        assertEquals(20.0, Double.parseDouble(ct(0, 0)), 0.3);
        assertEquals(25.0, Double.parseDouble(ct(0, 1)), 0.3);
        assertEquals("", ct(0, 2));
        assertEquals("", ct(1, 0));
        waitFor(() -> curves() == 17); // 16 wells and the threshold line
    }

    @Test
    public void ctSettingsNormaliseFilterAndDetails() throws Exception {
        importTestRun();
        host.findViewById(R.id.iv_advanced_setting).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.et_ct_threshold)).setText("1000");
        ((CheckBox) dialog.findViewById(R.id.cb_auto_ct_threshold)).setChecked(false);
        dialog.findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> Math.abs(Double.parseDouble(ct(0, 0)) - 24.4) < 0.3);
        assertEquals(1000L, Settings.getInstance().getCtThresholdLine1());

        ((CheckBox) host.findViewById(R.id.cb_norm)).setChecked(true);
        LineChart chart = host.findViewById(R.id.chart_dt);
        waitFor(() -> chart.getAxisLeft().getAxisMaximum() == 110f && curves() == 16);
        float max = 0;
        for (ILineDataSet set : chart.getData().getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                max = Math.max(max, set.getEntryForIndex(i).getY());
            }
        }
        assertEquals(100f, max, 0.01f);

        // a corner cell clears its grid, a channel cell selects that well again
        GridView gvA = host.findViewById(R.id.gv_a);
        gvA.performItemClick(null, 0, 0);
        waitFor(() -> curves() == 8);
        ((GridView) host.findViewById(R.id.gv_b)).performItemClick(null, 0, 0);
        waitFor(() -> curves() == 0);
        gvA.performItemClick(null, 2 * 9 + 1, 0);
        waitFor(() -> curves() == 1);

        shadowOf(Looper.getMainLooper()).idle();
        host.findViewById(R.id.iv_details).performClick();
        Intent details = shadowOf(host).getNextStartedActivity();
        assertEquals(UserSettingsStep1Page2Activity.class.getName(), details.getComponent().getClassName());
    }

    @Test
    @Config(shadows = ShadowPdfDocument.class)
    public void reportAndStandardCurveOpenFromThePage() throws Exception {
        shadowOf(host.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE");
        importTestRun();
        host.findViewById(R.id.iv_report).performClick();
        Intent[] started = new Intent[1];
        waitFor(() -> {
            Intent next = shadowOf(host).getNextStartedActivity();
            if (next != null && next.getComponent().getClassName().equals(PcrPrintPreviewActivity.class.getName())) {
                started[0] = next;
            }
            return started[0] != null;
        });
        Activity preview = Robolectric.buildActivity(PcrPrintPreviewActivity.class, started[0]).setup().get();
        waitFor(() -> !Settings.getInstance().getPdfName().isEmpty());
        String pdf = Settings.getInstance().getPdfName();
        String file = FileUtils.readFileToString(new File(DataFileUtil.getPdfFilePath(pdf)), "UTF-8");
        View page = preview.findViewById(R.id.layout_a4);
        assertTrue(pdf, pdf.startsWith("Ct test run__") && file.contains("% page " + page.getWidth() + "x" + page.getHeight()));
        assertEquals("Ct test run", ((TextView) preview.findViewById(R.id.tv_print_expe_name)).getText().toString());
        GridView table = preview.findViewById(R.id.gv_a);
        assertEquals(20.0, Double.parseDouble(((ChannelData) table.getAdapter().getItem(2 * 9 + 1)).getSampleVal()), 0.3);

        shadowOf(Looper.getMainLooper()).idle();
        host.findViewById(R.id.iv_std_curve).performClick();
        Activity curve = Robolectric.buildActivity(StandardCurveActivity.class, shadowOf(host).getNextStartedActivityForResult().intent).setup().get();
        assertEquals(1, ((RadioGroup) curve.findViewById(R.id.rg_channel)).getChildCount());
    }
}
