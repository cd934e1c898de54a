/*
 * Drives StandardCurveActivity and StdCurveSelectActivity in Robolectric with an experiment built
 * in code. open() fills grid A: S1 to S3 are standards at 1×10^2, 1×10^3 and 1×10^4, S4 is unnamed
 * in type, and four samples have no name. Grid B holds eight empty samples, only channel 1 has a
 * dye, and a DtDataBean gives Ct values for wells 0 to 3. The tests draw the curve, quantify the
 * unknown, return results, edit the standards table while a box has focus, and save, apply and
 * delete a stored curve. click() re-enables ButterKnife's debounce and idles the looper after each
 * click.
 */
package com.jz.experiment.module.data;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jz.experiment.R;
import com.jz.experiment.module.data.adapter.TableAdapter;
import com.jz.experiment.module.data.bean.DtDataBean;
import com.jz.experiment.module.data.bean.SampleRow;
import com.jz.experiment.util.Settings;
import com.selmetix.data.expe.bean.Channel;
import com.selmetix.data.expe.bean.ExpeSettingsFirstInfo;
import com.selmetix.data.expe.bean.HistoryExperiment;
import com.selmetix.data.expe.bean.Sample;
import com.selmetix.data.provider.DataProvider;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Three standards at 10^2..10^4 copies and one unknown, in channel 1 (FAM). */
@RunWith(RobolectricTestRunner.class)
public class StandardCurveTest {

    private StandardCurveActivity open() {
        Settings.getInstance().setUserName("tester");
        List<Sample> a = new ArrayList<>();
        List<Sample> b = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            Sample s = new Sample();
            // The four named samples are S1 to S4. The rest have empty names.
            s.setName(i < 4 ? "S" + (i + 1) : "");
            s.setSampleType(i < 3 ? 1 : 0);
            s.setConcA(i < 3 ? "1" : null);
            // Each standard has mantissa "1" and exponent i+2, which gives 10^2, 10^3 and 10^4.
            s.setConcN(i < 3 ? String.valueOf(i + 2) : null);
            a.add(s);
            b.add(new Sample());
        }
        ExpeSettingsFirstInfo first = new ExpeSettingsFirstInfo();
        first.setSamplesA(a);
        first.setSamplesB(b);
        List<Channel> channels = new ArrayList<>();
        for (String dye : new String[]{"FAM", "", "", ""}) {
            Channel channel = new Channel();
            channel.setValue(dye);
            channels.add(channel);
        }
        first.setChannels(channels);
        HistoryExperiment expe = new HistoryExperiment();
        expe.setName("run");
        expe.setSettingsFirstInfo(first);
        DtDataBean dt = new DtDataBean();
        dt.m_CTValue = new double[4][16];
        dt.m_AmpEff = new double[4][16];
        dt.m_falsePositive = new boolean[4][16];
        // These are the Ct values for wells 0 to 3 of channel 0. The fit in the standards test
        // follows from them: x = log10 concentration = 2, 3, 4 and y = 30, 26.7, 23.4 give slope
        // (23.4−30)/2 = −3.3 and intercept 30+2×3.3 = 36.6.
        dt.m_CTValue[0] = new double[]{30, 26.7, 23.4, 28.35, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        // These extra keys are the ones StandardCurveActivity reads its experiment and Ct data
        // from.
        Intent intent = new Intent().putExtra("extra_key_expe", expe).putExtra("extra_key_dt_data", dt);
        return Robolectric.buildActivity(StandardCurveActivity.class, intent).setup().get();
    }

    /** ButterKnife's clicks are debounced until the main looper runs again (a test before may have left it off). */
    private static void click(Activity activity, int id) {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        activity.findViewById(id).performClick();
        // Idling runs the posted work that a click queues, including the debounce reset.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void standardsGiveCurveAndUnknownQuantity() {
        StandardCurveActivity activity = open();
        click(activity, R.id.tv_draw_std);
        // Efficiency is 10^(1/3.3)−1, which is about 1.009, shown as 100.9%.
        assertEquals("y = -3.300x + 36.600", text(activity, R.id.tv_equation));
        assertEquals("R² = 1.0000", text(activity, R.id.tv_r2));
        assertEquals("Eff = 100.9%", text(activity, R.id.tv_eff));
        // Position 1 of the unknowns list holds S4 here.
        SampleRow unknown = (SampleRow) ((ListView) activity.findViewById(R.id.lv_unknow)).getAdapter().getItem(1);
        assertEquals("S4", unknown.getName());
        // S4's Ct of 28.35 gives x = (36.6−28.35)/3.3 = 2.5, and 10^2.5 ≈ 316.2, which prints as
        // "316".
        assertEquals("316", unknown.getConcentration());

        // The right title button closes the screen with RESULT_OK and puts the updated experiment
        // in the "experiment" extra.
        click(activity, R.id.tv_right);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        HistoryExperiment back = shadowOf(activity).getResultIntent().getParcelableExtra("experiment");
        assertEquals("316", back.getSettingsFirstInfo().getSamplesA().get(3).getQuantity());
        // Standards get their own concentration back as a quantity in two-decimal exponent form.
        assertEquals("1.00e+04", back.getSettingsFirstInfo().getSamplesA().get(2).getQuantity());
    }

    /** Touches and focuses a standards-table box of the given row and types into it; the box keeps focus. */
    private static void type(Activity activity, int row, int box, String text) {
        ListView table = activity.findViewById(R.id.lv_standard);
        // getChildAt counts only the visible rows, so the list position is shifted by the first
        // visible position.
        EditText edit = table.getChildAt(row - table.getFirstVisiblePosition()).findViewById(box);
        // A touch comes before focus, as in a real tap. boxFocusedWithoutTouchTakesItsRow covers
        // focus without a touch.
        edit.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        edit.requestFocus();
        edit.setText(text);
    }

    @Test
    public void standardTurnedUnknownWhileItsBoxIsFocused() {
        StandardCurveActivity activity = open();
        GridView wells = activity.findViewById(R.id.gv_a);
        // Two well-grid clicks, at positions 3 and 4, which the adapter turns into rows of the
        // standards table.
        wells.performItemClick(null, 3, 3);
        wells.performItemClick(null, 4, 4);
        ((ListView) activity.findViewById(R.id.lv_standard)).setSelection(5); // the 200dp table shows five rows
        shadowOf(Looper.getMainLooper()).idle();
        type(activity, 4, R.id.et_conc_a, "2");
        type(activity, 4, R.id.et_conc_n, "3");
        // Typing into row 5 moves focus off row 4 after row 4 received 2 × 10^3.
        type(activity, 5, R.id.et_conc_a, "7");
        ((RadioButton) activity.findViewById(R.id.rb_point_unkn)).setChecked(true);
        // With the unknown option checked, clicking position 4 again changes that well's type
        // while a table box still has focus. The table must still hold five rows.
        wells.performItemClick(null, 4, 4);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, ((ListView) activity.findViewById(R.id.lv_standard)).getAdapter().getCount());
        click(activity, R.id.tv_draw_std); // the three standards and S4 at 2 x 10^3
        // Four points now give the fit: x = 2, 3, 4 and log10 2000 ≈ 3.301 against y = 30, 26.7,
        // 23.4 and 28.35. The means are 3.075 and 27.113, Sxy/Sxx ≈ −6.227/2.068 gives −3.011, and
        // 27.113+3.011×3.075 gives 36.373.
        assertEquals("y = -3.011x + 36.373", text(activity, R.id.tv_equation));
        assertEquals("R² = 0.7872", text(activity, R.id.tv_r2));
    }

    @Test
    public void boxFocusedWithoutTouchTakesItsRow() {
        ListView table = open().findViewById(R.id.lv_standard);
        // Child 2 is focused with no touch event. The typed value must still land in adapter item
        // 2.
        EditText edit = table.getChildAt(2).findViewById(R.id.et_conc_n);
        edit.requestFocus();
        edit.setText("5");
        assertEquals("5", ((SampleRow) table.getAdapter().getItem(2)).getConcN());
    }

    @Test
    public void tableWithoutInputShowsExponent() {
        StandardCurveActivity activity = open();
        // A separate adapter with input switched off, so the exponent shows in a TextView rather
        // than an edit box.
        TableAdapter adapter = new TableAdapter(activity, R.layout.item_table_standard);
        adapter.setConcentrationNeedInput(false);
        SampleRow row = new SampleRow();
        row.setConcA("2");
        row.setConcN("3");
        adapter.replaceAll(Arrays.asList(new SampleRow(), row));
        View view = adapter.getView(1, null, new ListView(activity));
        assertEquals("3", ((TextView) view.findViewById(R.id.tv_exponent2)).getText().toString());
    }

    @Test
    public void closedCurveListStopsObserving() {
        Settings.getInstance().setUserName("tester");
        Intent pick = new Intent().putExtra("std_curve_chan", "Chip#1");
        // The list is built and then destroyed right away. No content observer may stay registered
        // on the current-curve URI.
        ActivityController<StdCurveSelectActivity> list = Robolectric.buildActivity(StdCurveSelectActivity.class, pick).setup().destroy();
        assertTrue(shadowOf(list.get().getContentResolver()).getContentObservers(DataProvider.StdCurve.CURRENT_URI).isEmpty());
    }

    @Test
    public void savedCurveIsListedAppliedAndDeleted() {
        StandardCurveActivity activity = open();
        click(activity, R.id.tv_save_std);
        // Saving before a curve is drawn only shows a toast.
        assertEquals(activity.getString(R.string.std_draw_first), ShadowToast.getTextOfLatestToast());
        click(activity, R.id.tv_draw_std);
        click(activity, R.id.tv_save_std);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Confirming the save dialog stores the drawn curve.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // A second screen over the same data, which has not drawn anything yet.
        StandardCurveActivity other = open();
        click(other, R.id.tv_find_unknow);
        // "Find unknown" starts the curve picker for result and passes the channel name.
        Intent pick = shadowOf(other).getNextStartedActivityForResult().intent;
        assertEquals("Chip#1", pick.getStringExtra("std_curve_chan"));
        StdCurveSelectActivity select = Robolectric.buildActivity(StdCurveSelectActivity.class, pick).setup().get();
        ListView list = select.findViewById(R.id.listview);
        assertEquals(1, list.getAdapter().getCount());
        // The stored name joins the experiment name "run" and the dye "FAM" with an underscore.
        assertEquals("run_FAM", ((TextView) list.getChildAt(0).findViewById(R.id.col2)).getText().toString());
        list.performItemClick(list.getChildAt(0), 0, 0);
        click(select, R.id.tv_confirm);
        // Robolectric does not route results between activities, so the picker's result intent is
        // delivered by hand.
        shadowOf(other).receiveResult(pick, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        // Applying the stored curve reproduces the equation and the quantity of 316 that were
        // drawn from the standards.
        assertEquals("y = -3.300x + 36.600", text(other, R.id.tv_equation));
        SampleRow unknown = (SampleRow) ((ListView) other.findViewById(R.id.lv_unknow)).getAdapter().getItem(1);
        assertEquals("316", unknown.getConcentration());

        // The stored curve outlives the first picker, so a fresh picker lists it again for
        // deletion.
        StdCurveSelectActivity again = Robolectric.buildActivity(StdCurveSelectActivity.class, pick).setup().get();
        ListView list2 = again.findViewById(R.id.listview);
        list2.performItemClick(list2.getChildAt(0), 0, 0);
        click(again, R.id.tv_delete);
        assertEquals(0, list2.getAdapter().getCount());
    }
}
