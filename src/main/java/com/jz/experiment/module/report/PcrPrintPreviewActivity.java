/*
 * Entry point for the report preview. start() packs the experiment as a parcelable and the input
 * parameters as a serializable into the intent; onCreate unpacks them under the same keys and
 * passes them to a PcrPrintPreviewFragment. Because this activity implements
 * OnPdfGenerateListener, the fragment picks it up in onAttach, and PDF success or failure comes
 * back here as a long toast.
 */
package com.jz.experiment.module.report;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.jz.experiment.R;
import com.jz.experiment.module.report.bean.InputParams;
import com.selmetix.base.BaseActivity;
import com.selmetix.data.expe.bean.HistoryExperiment;

/** Hosts the PDF report preview of the data page's experiment and tells where the PDF went. */
public class PcrPrintPreviewActivity extends BaseActivity implements OnPdfGenerateListener {
    private static final String EXTRA_KEY_EXPE = "extra_key_expe";
    private static final String EXTRA_KEY_INPUT_PARAMS = "extra_key_input_params";

    /**
     * The put calls here and the get calls in onCreate must use matching key and type pairs:
     * Parcelable for the experiment, Serializable for the parameters.
     */
    public static void start(Context context, HistoryExperiment experiment, InputParams inputParams) {
        Intent intent = new Intent(context, PcrPrintPreviewActivity.class);
        intent.putExtra(EXTRA_KEY_EXPE, experiment);
        intent.putExtra(EXTRA_KEY_INPUT_PARAMS, inputParams);
        context.startActivity(intent);
    }

    @Override
    protected void setTitle() {
        mTitleBar.setTitle(getString(R.string.report_preview));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_setting_step1);
        HistoryExperiment experiment = getIntent().getParcelableExtra(EXTRA_KEY_EXPE);
        InputParams params = (InputParams) getIntent().getSerializableExtra(EXTRA_KEY_INPUT_PARAMS);
        replaceFragment(PcrPrintPreviewFragment.newInstance(experiment, params));
    }

    @Override
    public void onGeneratePdfSuccess(String filepath) {
        // The saved file's path is filled into the report_pdf_saved format string.
        Toast.makeText(this, getString(R.string.report_pdf_saved, filepath), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onGeneratePdfError() {
        Toast.makeText(this, R.string.report_pdf_error, Toast.LENGTH_LONG).show();
    }
}
