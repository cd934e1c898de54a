/*
 * Loads the experiment's temperature program from the parcelable passed in, builds one editable
 * row per stage inside ll_stages, and writes the parsed fields back into those same stage objects
 * when the user confirms. mRows and mCycles pair each stage object with its EditText fields:
 * onCreate fills them and confirm reads them, so edits reach the stages only through confirm. A
 * cycling stage gets a cycle-count row, followed by indented rows for each of its part stages. The
 * returned info is the very object that was read in, with its stages changed in place.
 */
package com.jz.experiment.module.expe.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jz.experiment.R;
import com.selmetix.base.BaseActivity;
import com.selmetix.base.bean.CyclingStage;
import com.selmetix.base.bean.EndStage;
import com.selmetix.base.bean.MeltingStage;
import com.selmetix.base.bean.PartStage;
import com.selmetix.base.bean.Stage;
import com.selmetix.base.bean.StartStage;
import com.selmetix.base.utils.Navigator;
import com.selmetix.data.expe.bean.ExpeSettingSecondInfo;
import com.selmetix.data.expe.bean.HistoryExperiment;

import java.util.ArrayList;
import java.util.List;

/**
 * Setup step 2: the experiment's temperature program, one row per stage (temperature and
 * duration; the cycling stage with its cycle count and its part stages). Confirming returns the
 * edited program as "settingSecondInfo"; back returns nothing.
 */
public class UserSettingsStep2Activity extends BaseActivity {
    /**
     * Key under which confirm puts the edited program in the result intent; callers read the
     * result with this same key.
     */
    public static final String EXTRA_KEY_SECOND_INFO = "settingSecondInfo";

    /**
     * Program being edited; its stages are changed in place and the whole object goes back as the
     * result.
     */
    private ExpeSettingSecondInfo mSecondInfo;
    /** Each edited stage with its temperature and duration fields. */
    private final List<Object[]> mRows = new ArrayList<>();
    /**
     * Each cycling stage paired with its cycle-count field, as {stage, EditText}; confirm reads
     * index 0 and 1 in that order.
     */
    private final List<Object[]> mCycles = new ArrayList<>();

    @Override
    protected void setTitle() {
        mTitleBar.setTitle(getString(R.string.title_setup_2));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_setting_step2);
        HistoryExperiment experiment = (HistoryExperiment) Navigator.getParcelableExtra(this);
        // An experiment with no program yet gets an empty info, so confirm always returns a
        // non-null object.
        mSecondInfo = experiment.getSettingSecondInfo();
        if (mSecondInfo == null) {
            mSecondInfo = new ExpeSettingSecondInfo();
        }
        LinearLayout ll_stages = findViewById(R.id.ll_stages);
        // With no steps, no rows are built and confirm returns the info unchanged.
        if (mSecondInfo.getSteps() != null) {
            for (Stage stage : mSecondInfo.getSteps()) {
                if (stage instanceof CyclingStage) {
                    CyclingStage cycling = (CyclingStage) stage;
                    View row = LayoutInflater.from(this).inflate(R.layout.item_stage_cycling, ll_stages, false);
                    EditText et_cycles = row.findViewById(R.id.et_cycles);
                    et_cycles.setText(String.valueOf(cycling.getCyclingCount()));
                    // Only the count field is tracked here; the cycling stage's part stages get
                    // their own rows in mRows just below.
                    mCycles.add(new Object[]{cycling, et_cycles});
                    ll_stages.addView(row);
                    for (PartStage part : cycling.getChildStages()) {
                        // The two-space prefix indents part stages so they read as children of the
                        // cycling row added just above.
                        addStageRow(ll_stages, part, "  " + label(part));
                    }
                } else {
                    addStageRow(ll_stages, stage, label(stage));
                }
            }
        }
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
    }

    /**
     * Builds the row label from a kind word plus the step name when there is one, e.g. a
     * StartStage named "A" gives "Start A". A stage of no listed kind gives "" when its name is
     * null, or a leading space before the name.
     */
    private String label(Stage stage) {
        String kind = stage instanceof StartStage ? "Start" : stage instanceof PartStage ? "Cycle"
                : stage instanceof EndStage ? "End" : stage instanceof MeltingStage ? "Melt" : "";
        return stage.getStepName() == null ? kind : kind + " " + stage.getStepName();
    }

    /**
     * Inflates an item_stage_edit row, fills it with the stage's current temperature and duration,
     * and records the stage with both fields in mRows in the order the rows are shown.
     */
    private void addStageRow(LinearLayout parent, Stage stage, String name) {
        View row = LayoutInflater.from(this).inflate(R.layout.item_stage_edit, parent, false);
        ((TextView) row.findViewById(R.id.tv_stage_name)).setText(name);
        EditText temp = row.findViewById(R.id.et_stage_temp);
        EditText during = row.findViewById(R.id.et_stage_during);
        temp.setText(String.valueOf(stage.getTemp()));
        during.setText(String.valueOf(stage.getDuring()));
        // Melting stages ramp between temperatures and hold for no set time.
        during.setVisibility(stage instanceof MeltingStage ? View.INVISIBLE : View.VISIBLE);
        // confirm casts by position, so the order stage, temperature, duration must stay as it is.
        mRows.add(new Object[]{stage, temp, during});
        parent.addView(row);
    }

    /** Writes the fields back into the stages (a field that is not a number keeps its value). */
    private void confirm() {
        // Temperature and duration are parsed separately, so a bad temperature does not block the
        // duration. Duration is parsed as a short: "30.5" or "40000" throws and the old value
        // stays. Melting rows still hold their hidden duration field, which is parsed the same
        // way.
        for (Object[] row : mRows) {
            Stage stage = (Stage) row[0];
            try {
                stage.setTemp(Float.parseFloat(((EditText) row[1]).getText().toString().trim()));
            } catch (NumberFormatException ignored) {
            }
            try {
                stage.setDuring(Short.parseShort(((EditText) row[2]).getText().toString().trim()));
            } catch (NumberFormatException ignored) {
            }
        }
        for (Object[] row : mCycles) {
            try {
                ((CyclingStage) row[0]).setCyclingCount(Integer.parseInt(((EditText) row[1]).getText().toString().trim()));
            } catch (NumberFormatException ignored) {
            }
        }
        Intent intent = new Intent();
        // The intent carries the same mSecondInfo whose stages were just updated above.
        intent.putExtra(EXTRA_KEY_SECOND_INFO, mSecondInfo);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
