/*
 * Builds the report page, runs the data-file analysis on an io thread, fills the Ct table on the
 * main thread once the result arrives, and then draws the laid-out A4 view into a one-page PDF.
 * The chain runs onViewCreated, then analyse, then showCt, then a posted generatePdf. mExperiment,
 * buildChannelData, putCtValue, mChannelDataAdapters and notifyCtChanged are inherited from
 * CtFragment and shared with it. The host becomes the listener only if it implements
 * OnPdfGenerateListener; without it, the only trace of a finished PDF is Settings.setPdfName.
 */
package com.jz.experiment.module.report;

import android.content.Context;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.mikephil.charting.charts.LineChart;
import com.jz.experiment.R;
import com.jz.experiment.chart.CCurveShowPolyFit;
import com.jz.experiment.chart.CommData;
import com.jz.experiment.chart.DtChart;
import com.jz.experiment.chart.MeltingChart;
import com.jz.experiment.module.analyze.CtFragment;
import com.jz.experiment.module.data.adapter.ChannelDataAdapter;
import com.jz.experiment.module.report.bean.InputParams;
import com.jz.experiment.util.DataFileUtil;
import com.jz.experiment.util.Settings;
import com.jz.experiment.widget.A4PageLayout;
import com.jz.experiment.widget.PrintTailLayout;
import com.jz.experiment.widget.PrintTitleLayout;
import com.selmetix.base.bean.CyclingStage;
import com.selmetix.base.bean.PartStage;
import com.selmetix.base.bean.Stage;
import com.selmetix.base.utils.DateUtil;
import com.selmetix.data.expe.bean.DtDataBean;
import com.selmetix.data.expe.bean.HistoryExperiment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The report on one A4 page: heading, mode, chart, the Ct table of the wells selected on the data
 * page, and foot. Once the Ct values are in, the page is written as a PDF to
 * DataFileUtil.getPdfFilePath(name), and its name goes to Settings.setPdfName.
 */
public class PcrPrintPreviewFragment extends CtFragment {
    /**
     * Argument keys; newInstance writes and onViewCreated reads these two keys.
     */
    private static final String ARG_EXPE = "expe";
    private static final String ARG_PARAMS = "params";

    PrintTailLayout layout_print_tail;
    /**
     * showCt and the posted runnable test this for null to tell whether the view is still bound
     * after asynchronous work.
     */
    A4PageLayout layout_a4;
    LineChart chart;
    TextView tv_expe_type;
    PrintTitleLayout layout_print_title;
    ScrollView sv;
    EditText et_hidden;

    private Unbinder mUnbinder;
    private InputParams mInputParams;
    /**
     * The running analysis; onDestroyView unsubscribes it so a late result does not reach released
     * views.
     */
    private Subscription mSubscription;
    /**
     * Null when the host does not implement the listener; every callback site checks for that.
     */
    private OnPdfGenerateListener mListener;

    public static PcrPrintPreviewFragment newInstance(HistoryExperiment experiment, InputParams params) {
        PcrPrintPreviewFragment fragment = new PcrPrintPreviewFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_EXPE, experiment);
        args.putSerializable(ARG_PARAMS, params);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_pcr_print_preview;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof OnPdfGenerateListener) {
            mListener = (OnPdfGenerateListener) context;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mUnbinder = ButterKnife.bind(this, view);
        mExperiment = getArguments().getParcelable(ARG_EXPE);
        mInputParams = (InputParams) getArguments().getSerializable(ARG_PARAMS);
        // Only expeType 2 selects melting; every other value, including the default 1, takes the
        // DT path.
        final boolean dt = mInputParams.getExpeType() != 2;
        layout_print_title.setExperiment(mExperiment);
        // The foot shows the current user name and the time the preview is opened.
        layout_print_tail.setPrintInfo(Settings.getInstance().getUserName(), System.currentTimeMillis());
        tv_expe_type.setText(dt ? R.string.setup_mode_dt : R.string.setup_mode_melting);
        buildChannelData(R.layout.item_channel_data);
        // analyse runs on Schedulers.io() and showCt on the main thread. An exception thrown in
        // analyse goes to the error action, which reports onGeneratePdfError, and no PDF is
        // written.
        mSubscription = Observable.fromCallable(new Callable<DtDataBean>() {
            @Override
            public DtDataBean call() {
                return analyse(dt);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<DtDataBean>() {
            @Override
            public void call(DtDataBean data) {
                showCt(data);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
                if (mListener != null) {
                    mListener.onGeneratePdfError();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    /** Runs the mode's analysis of the data file; the chart shows the wells selected on the data page. */
    private DtDataBean analyse(boolean dt) {
        // Integration times are filled by channel index from the step 1 settings and capped at
        // MAX_CHAN; with two channels, slots 0 and 1 are set and the rest stay 0.
        int[] intTime = new int[CCurveShowPolyFit.MAX_CHAN];
        for (int i = 0; i < mExperiment.getSettingsFirstInfo().getChannels().size() && i < intTime.length; i++) {
            intTime[i] = mExperiment.getSettingsFirstInfo().getChannels().get(i).getIntegrationTime();
        }
        File file = new File(mInputParams.getSourceDataPath());
        if (dt) {
            // The DT chart is given the photographed cycle count computed by cycles().
            DtChart dtChart = new DtChart(chart, cycles());
            dtChart.show(mInputParams.getChanList(), mInputParams.getKsList(), mInputParams.getChanValueList(), intTime,
                    file, mInputParams.getCtParam(), false);
            return dtChart.getDtData();
        }
        // Start and end temperatures go through temp(), so a missing or non-numeric value becomes
        // 0.
        MeltingChart meltingChart = new MeltingChart(chart, temp(mExperiment.getSettingSecondInfo().getStartTemperature()),
                temp(mExperiment.getSettingSecondInfo().getEndTemperature()));
        // The melting path passes null where the DT path passes the channel dye list.
        meltingChart.show(mInputParams.getChanList(), mInputParams.getKsList(), null, intTime, file, mInputParams.getCtParam(), false);
        return meltingChart.getMeltingData();
    }

    /** Fills the Ct table (selected wells only), then writes the page once it is laid out again. */
    private void showCt(DtDataBean data) {
        // The view was destroyed before the result arrived; nothing is filled and no PDF is made.
        if (layout_a4 == null) {
            return;
        }
        // A null result skips the Ct values, but the selection copy and the PDF still happen.
        if (data != null) {
            // One putCtValue call per channel and well pair: 2 channels and 3 wells give 6 calls.
            for (String chan : mInputParams.getChanList()) {
                for (String ks : mInputParams.getKsList()) {
                    putCtValue(chan, ks, data.m_CTValue, data.m_falsePositive);
                }
            }
        }
        ChannelDataAdapter[] shown = CommData.channelDataAdapters;
        // Two groups are checked. A group is skipped when the data page has no adapter for it,
        // when that adapter is this page's own, or when the row counts differ, because rows are
        // matched by index. Wells deselected on the data page are deselected here and their sample
        // value is cleared; nothing is ever selected here.
        for (int g = 0; g < 2 && shown != null; g++) {
            if (shown[g] == null || shown[g] == mChannelDataAdapters[g] || shown[g].getCount() != mChannelDataAdapters[g].getCount()) {
                continue;
            }
            for (int i = 0; i < shown[g].getCount(); i++) {
                if (!shown[g].getItem(i).isSelected()) {
                    mChannelDataAdapters[g].getItem(i).setSelected(false);
                    mChannelDataAdapters[g].getItem(i).setSampleVal("");
                }
            }
        }
        notifyCtChanged();
        // The runnable checks layout_a4 again because the view can be destroyed between post and
        // run.
        layout_a4.post(new Runnable() {
            @Override
            public void run() {
                if (layout_a4 != null) {
                    generatePdf();
                }
            }
        });
    }

    private void generatePdf() {
        // The experiment name, two underscores, the experiment's own time in the given pattern,
        // then ".pdf". The same experiment always yields the same name, so a second report
        // overwrites the first file.
        String name = mExperiment.getName() + "__" + DateUtil.get(mExperiment.getMillitime(), "yyyy_MM_dd_HH_mm_ss") + ".pdf";
        File file = new File(DataFileUtil.getPdfFilePath(name));
        PdfDocument document = new PdfDocument();
        try {
            // If the folder cannot be made, opening the stream below throws an IOException, which
            // is caught and reported as an error.
            file.getParentFile().mkdirs();
            // The page takes the view's current pixel size, so the view must already be laid out;
            // a zero width or height makes the builder throw, which the RuntimeException branch
            // catches.
            PdfDocument.Page page = document.startPage(
                    new PdfDocument.PageInfo.Builder(layout_a4.getWidth(), layout_a4.getHeight(), 1).create());
            layout_a4.draw(page.getCanvas());
            document.finishPage(page);
            // The stream is closed before the name is saved and success is reported.
            try (OutputStream out = new FileOutputStream(file)) {
                document.writeTo(out);
            }
            // Reached only after writeTo returned, so the stored name always refers to a written
            // file.
            Settings.getInstance().setPdfName(name);
            if (mListener != null) {
                mListener.onGeneratePdfSuccess(file.getPath());
            }
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            if (mListener != null) {
                mListener.onGeneratePdfError();
            }
        } finally {
            // Releases the document after both success and failure.
            document.close();
        }
    }

    /** Photographed cycles: the counts of the cycling stages that take a picture; 40 when none. */
    private int cycles() {
        // The break counts each cycling stage at most once. For stages with counts 40 and 5 where
        // only the first has a photographed part, the result is 40.
        int count = 0;
        List<Stage> steps = mExperiment.getSettingSecondInfo() == null ? null : mExperiment.getSettingSecondInfo().getCyclingSteps();
        for (int i = 0; steps != null && i < steps.size(); i++) {
            // Assumes getCyclingSteps holds only CyclingStage objects; any other type would throw
            // ClassCastException.
            CyclingStage stage = (CyclingStage) steps.get(i);
            for (PartStage ps : stage.getPartStageList()) {
                if (ps.isTakePic()) {
                    count += stage.getCyclingCount();
                    break;
                }
            }
        }
        // The fallback of 40 applies also when the experiment has no program at all.
        return count == 0 ? 40 : count;
    }

    /**
     * Float.parseFloat throws NullPointerException on null and NumberFormatException on bad text;
     * both are runtime exceptions and give 0 here.
     */
    private static float temp(String value) {
        try {
            return Float.parseFloat(value);
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
