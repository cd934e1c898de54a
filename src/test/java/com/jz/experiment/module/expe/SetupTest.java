/*
 * Drives the two-step experiment setup screens under Robolectric and reads back the experiment
 * each screen passes on. The tests build step 1 from an experiment converted from a chart test
 * bean. Helpers start step 1 with that experiment as a parcelable extra, press next and capture
 * the intent aimed at step 2, and unpack an experiment from any intent by hosting it in a bare
 * Activity. The main looper is idled after each action because the screens post their work. In the
 * round-trip test, step 2's result is fed back into step 1 before next is pressed again, so the
 * edited program shows up only in the second intent.
 */
package com.jz.experiment.module.expe;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.jz.experiment.R;
import com.jz.experiment.chart.DtChartTest;
import com.jz.experiment.module.expe.activity.UserSettingsStep1Page2Activity;
import com.jz.experiment.module.expe.activity.UserSettingsStep2Activity;
import com.jz.experiment.util.ExpeJsonGenerator;
import com.jz.experiment.util.Settings;
import com.selmetix.base.bean.CyclingStage;
import com.selmetix.base.utils.Navigator;
import com.selmetix.data.expe.bean.HistoryExperiment;
import com.selmetix.data.expe.bean.Sample;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Setup: step 1 names and types the samples, step 2 edits the program and hands it back. */
@RunWith(RobolectricTestRunner.class)
public class SetupTest {

    /**
     * Runs every task queued on the main looper, so posted UI work such as grid binding or an
     * activity start has happened before the test looks.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Takes step 1 through create, start and resume with the experiment attached via Navigator,
     * then idles so the sample grids are bound.
     */
    private static Activity step1(HistoryExperiment expe) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserSettingsStep1Page2Activity.class);
        Navigator.putParcelableExtra(intent, expe);
        Activity activity = Robolectric.buildActivity(UserSettingsStep1Page2Activity.class, intent).setup().get();
        idle();
        return activity;
    }

    /** Presses next and returns the experiment that step 2 receives. */
    private static Intent next(Activity step1) {
        // The click only queues the start; getNextStartedActivity takes the queued intent, so each
        // call to this helper needs its own click.
        step1.findViewById(R.id.tv_next).performClick();
        idle();
        Intent intent = shadowOf(step1).getNextStartedActivity();
        // Fails if next opened any screen other than step 2.
        assertEquals(UserSettingsStep2Activity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * A plain Activity built on the intent, without setup, is enough for Navigator to read the
     * experiment extra back out.
     */
    private static HistoryExperiment expeOf(Intent intent) {
        Activity a = Robolectric.buildActivity(Activity.class, intent).get();
        return (HistoryExperiment) Navigator.getParcelableExtra(a);
    }

    @Test
    public void samplesAndProgramComeBackEdited() throws Exception {
        HistoryExperiment expe = ExpeJsonGenerator.getInstance(RuntimeEnvironment.getApplication())
                .expeJsonBeanToExperiment(DtChartTest.testBean());
        Activity step1 = step1(expe);
        GridView gridA = step1.findViewById(R.id.gv_sample_aa);
        // The third cell of grid A, which the test expects to map to sample index 2.
        LinearLayout cell = (LinearLayout) gridA.getChildAt(2);
        ((EditText) cell.findViewById(R.id.et_sample_name)).setText("Std 1");
        ((RadioButton) ((RadioGroup) cell.getChildAt(2)).getChildAt(2)).setChecked(true); // STD

        // Name and type are read from the intent sent to step 2, so step 1 must have copied the
        // cell edits into the experiment by the time next is pressed.
        Intent toStep2 = next(step1);
        Sample a3 = expeOf(toStep2).getSettingsFirstInfo().getSamplesA().get(2);
        assertEquals("Std 1", a3.getName());
        // Checking the third radio button of the cell's group gives sample type 1.
        assertEquals(1, a3.getSampleType());

        // Step 2 is built from the same intent step 1 sent, so it starts from the edited samples.
        Activity step2 = Robolectric.buildActivity(UserSettingsStep2Activity.class, toStep2).setup().get();
        LinearLayout stages = step2.findViewById(R.id.ll_stages);
        // rows: start, cycle count, denaturation, annealing, end
        ((EditText) stages.findViewById(R.id.et_cycles)).setText("35");
        ((EditText) stages.getChildAt(3).findViewById(R.id.et_stage_temp)).setText("58");
        // Confirm must leave RESULT_OK and a result intent; that intent is what step 1 receives
        // next.
        step2.findViewById(R.id.tv_confirm).performClick();
        ShadowActivity s2 = shadowOf(step2);
        assertEquals(Activity.RESULT_OK, s2.getResultCode());

        // Delivers step 2's result to step 1 as onActivityResult would, keyed by the intent step 1
        // started; idling lets step 1 apply it before the second next.
        shadowOf(step1).receiveResult(toStep2, Activity.RESULT_OK, s2.getResultIntent());
        idle();
        // The first cycling step must carry the 35 typed as cycle count and, at child index 1, the
        // 58 typed into the fourth stage row.
        CyclingStage cycling = (CyclingStage) expeOf(next(step1)).getSettingSecondInfo().getCyclingSteps().get(0);
        assertEquals(35, cycling.getCyclingCount());
        assertEquals(58f, cycling.getChildStages().get(1).getTemp(), 0f);

        // Backing out of step 1 finishes it with RESULT_OK rather than a cancel.
        step1.onBackPressed();
        assertTrue(step1.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(step1).getResultCode());
    }

    /** A cell re-bound to an unnamed sample shows no name, and typing there names only that sample. */
    @Test
    public void reboundCellEditsItsOwnSample() throws Exception {
        HistoryExperiment expe = ExpeJsonGenerator.getInstance(RuntimeEnvironment.getApplication())
                .expeJsonBeanToExperiment(DtChartTest.testBean());
        // Sample 0 keeps a name and sample 1 is blank, so a name left over in a reused cell would
        // show.
        expe.getSettingsFirstInfo().getSamplesA().get(0).setName("S1");
        expe.getSettingsFirstInfo().getSamplesA().get(1).setName("");
        GridView gridA = step1(expe).findViewById(R.id.gv_sample_aa);
        // Binds position 0 into a new cell, then the next line rebinds that same view to position
        // 1, as a scrolling grid does.
        View cell = gridA.getAdapter().getView(0, null, gridA);
        gridA.getAdapter().getView(1, cell, gridA);
        EditText name = cell.findViewById(R.id.et_sample_name);
        // The rebound field must be cleared, not still show S1.
        assertEquals("", name.getText().toString());
        // Typing after the rebind must change item 1 only; item 0 keeps S1, so a listener still
        // tied to the first binding would fail here.
        name.setText("S2");
        assertEquals("S1", ((Sample) gridA.getAdapter().getItem(0)).getName());
        assertEquals("S2", ((Sample) gridA.getAdapter().getItem(1)).getName());
    }

    /** Software version 1 goes on to step 2 as soon as step 1 opens. */
    @Test
    public void versionOneOpensStep2AtOnce() throws Exception {
        // With version 1 set before step 1 is created, creating step 1 alone, without any click,
        // must already have queued the start of step 2.
        Settings.getInstance().setSoftwareVersionId(1);
        Activity step1 = step1(ExpeJsonGenerator.getInstance(RuntimeEnvironment.getApplication())
                .expeJsonBeanToExperiment(DtChartTest.testBean()));
        assertEquals(UserSettingsStep2Activity.class.getName(), shadowOf(step1).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unnamedSamplesAreNamedByPosition() throws Exception {
        HistoryExperiment expe = ExpeJsonGenerator.getInstance(RuntimeEnvironment.getApplication())
                .expeJsonBeanToExperiment(DtChartTest.testBean());
        // Names set to null are filled on next with the row letter and the 1-based position: index
        // 2 of A becomes A3, index 7 of B becomes B8.
        for (Sample s : expe.getSettingsFirstInfo().getSamplesA()) {
            s.setName(null);
        }
        HistoryExperiment sent = expeOf(next(step1(expe)));
        assertEquals("A3", sent.getSettingsFirstInfo().getSamplesA().get(2).getName());
        assertEquals("B8", sent.getSettingsFirstInfo().getSamplesB().get(7).getName());
    }
}
