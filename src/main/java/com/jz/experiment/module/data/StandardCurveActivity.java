/*
 * Wraps StandardCurveFragment in a screen with a title bar. onCreate takes the experiment and the
 * DtDataBean from the launching intent, under HistoryExperimentsFragment's keys, and passes both
 * to the fragment. The title bar's confirm action asks the fragment for the edited experiment,
 * returns it as RESULT_OK and closes the screen.
 */
package com.jz.experiment.module.data;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.jz.experiment.R;
import com.jz.experiment.module.data.bean.DtDataBean;
import com.jz.experiment.module.expe.HistoryExperimentsFragment;
import com.selmetix.base.BaseActivity;
import com.selmetix.data.expe.bean.HistoryExperiment;

/**
 * Hosts StandardCurveFragment for the data page (request 1000). Confirm in the title bar returns
 * the experiment, with the standards' entered quantities and the unknowns' computed ones, as
 * "experiment".
 */
public class StandardCurveActivity extends BaseActivity {

    /**
     * Set in onCreate; the confirm listener reads it only when clicked.
     */
    private StandardCurveFragment mFragment;

    @Override
    protected void setTitle() {
        mTitleBar.setTitle(getString(R.string.expe_std_curve));
        mTitleBar.setRightText(getString(R.string.setup_confirm));
        mTitleBar.getRightView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                // getResultExperiment first copies the quantities typed into the standards' table
                // into their samples, so edits that nothing else has saved still reach the caller.
                data.putExtra("experiment", mFragment.getResultExperiment());
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_setting_step1);
        Intent intent = getIntent();
        HistoryExperiment experiment = intent.getParcelableExtra(HistoryExperimentsFragment.EXTRA_KEY_EXPE);
        // A missing DtDataBean arrives as null, which the fragment treats as no Ct data for any
        // well.
        DtDataBean dtData = (DtDataBean) intent.getSerializableExtra(HistoryExperimentsFragment.EXTRA_KEY_DT_DATA);
        mFragment = StandardCurveFragment.newInstance(experiment, dtData);
        replaceFragment(mFragment);
    }
}
