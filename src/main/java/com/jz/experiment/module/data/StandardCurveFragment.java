/*
 * Edits the standard curve of one experiment. onViewCreated adds a radio button for each named
 * channel and builds two sample grids, rows A and B. A channel change, a grid tap, a draw or a
 * picked saved curve each first calls saveStdInput, which copies typed concentrations back into
 * the Sample objects, and then rebuilds the view with refreshTables. mStdSamples and
 * mUnknowSamples are rebuilt in table-row order, which is what lets saveStdInput map rows back to
 * samples. A well's Ct is read from the DtDataBean arrays by channel and by well index, row A
 * first, and all edits stay inside mExperiment for getResultExperiment.
 */
package com.jz.experiment.module.data;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.jz.experiment.R;
import com.jz.experiment.chart.DtChart;
import com.jz.experiment.module.data.adapter.SampleStatefulAdapter;
import com.jz.experiment.module.data.adapter.SeqAdapter;
import com.jz.experiment.module.data.adapter.TableAdapter;
import com.jz.experiment.module.data.adapter.TableUnknowAdapter;
import com.jz.experiment.module.data.bean.DtDataBean;
import com.jz.experiment.module.data.bean.SampleRow;
import com.jz.experiment.util.Settings;
import com.selmetix.base.mvp.view.BaseFragment;
import com.selmetix.data.expe.bean.Channel;
import com.selmetix.data.expe.bean.HistoryExperiment;
import com.selmetix.data.expe.bean.Sample;
import com.selmetix.data.expe.bean.StdCurve;
import com.selmetix.data.provider.DataProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Standard curve of one channel: the STD wells' Ct against log10 of their entered quantity
 * (concA x 10^concN), fitted by least squares (slope, intercept, R², efficiency
 * 10^(-1/slope) - 1). The curve, drawn here or picked from the saved ones, gives each unknown
 * well its quantity 10^((Ct - intercept) / slope). Tapping a well in the sample grids makes it a
 * standard or an unknown, as rg_point says.
 */
public class StandardCurveFragment extends BaseFragment {
    /**
     * Request code for StdCurveSelectActivity; onActivityResult matches on it.
     */
    static final int REQUEST_SELECT_STD_CURVE = 1001;
    private static final String ARG_EXPE = "expe";
    private static final String ARG_DT = "dt";
    /**
     * Values stored in Sample's sample type. refreshTables gives any other value status 0 and
     * lists it in neither table.
     */
    private static final int TYPE_UNKN = 0;
    private static final int TYPE_STD = 1;

    LinearLayout layout_standard_curve;
    LinearLayout lv_standard_data;
    LinearLayout layout_standrad_curve_data;
    GridView gv_a;
    GridView gv_b;
    GridView gv_seq;
    RadioGroup rg_point;
    RadioGroup rg_channel;
    ListView lv_standard;
    ListView lv_unknow;
    CombinedChart chart_standard;
    TextView tv_equation;
    TextView tv_r2;
    TextView tv_eff;
    TextView tv_y_desc;
    TextView tv_x_desc;
    TextView tv_find_unknow;
    TextView tv_save_std;

    private Unbinder mUnbinder;
    private HistoryExperiment mExperiment;
    private DtDataBean mDtData;
    /** The chosen channel: its chip name (Chip#n) and index n-1. */
    private String mChip;
    /**
     * Used as the first index of m_CTValue, m_AmpEff and m_falsePositive, and as the index into
     * the settings' channel list in showSaveDialog.
     */
    private int mChan;
    /** The curve that the unknowns are read from: drawn here or picked in StdCurveSelectActivity. */
    private StdCurve mCurve;
    private TableAdapter mStdAdapter;
    private TableUnknowAdapter mUnknowAdapter;
    /**
     * Index 0 serves row A (gv_a) and index 1 row B (gv_b); refreshTables notifies both after it
     * changes sample statuses.
     */
    private SampleStatefulAdapter[] mSampleAdapters = new SampleStatefulAdapter[2];
    /** The samples behind the table rows 1.. (row 0 is the header). */
    private final List<Sample> mStdSamples = new ArrayList<>();
    /**
     * Unknowns in the order of the unknown table's rows 1.., rebuilt by refreshTables together
     * with mStdSamples.
     */
    private final List<Sample> mUnknowSamples = new ArrayList<>();

    /**
     * Both objects travel in the argument bundle, so the experiment must be Parcelable and the
     * DtDataBean Serializable.
     */
    public static StandardCurveFragment newInstance(HistoryExperiment experiment, DtDataBean dtData) {
        StandardCurveFragment fragment = new StandardCurveFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_EXPE, experiment);
        args.putSerializable(ARG_DT, dtData);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_standard_curve;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mUnbinder = ButterKnife.bind(this, view);
        // Samples are edited in place inside this object, and this object is what
        // getResultExperiment returns.
        mExperiment = getArguments().getParcelable(ARG_EXPE);
        mDtData = (DtDataBean) getArguments().getSerializable(ARG_DT);

        List<Channel> channels = mExperiment.getSettingsFirstInfo().getChannels();
        // Only channels with a non-empty value get a button. The tag keeps the channel's 1-based
        // position, so a skipped channel does not shift later ones: channels {FAM, "", ROX} give
        // Chip#1 and Chip#3.
        for (int c = 0; channels != null && c < channels.size(); c++) {
            if (!TextUtils.isEmpty(channels.get(c).getValue())) {
                RadioButton rb = new RadioButton(getActivity());
                // A generated id lets the RadioGroup tell the buttons apart and pass the checked
                // one to onCheckedChanged.
                rb.setId(View.generateViewId());
                rb.setTag("Chip#" + (c + 1));
                rb.setText(channels.get(c).getValue());
                rg_channel.addView(rb);
            }
        }
        rg_channel.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                View rb = group.findViewById(checkedId);
                // A cleared check finds no button, and then the channel stays as it is.
                if (rb != null) {
                    selectChannel((String) rb.getTag());
                }
            }
        });

        List<Sample> samplesA = samples(0);
        List<String> seqs = new ArrayList<>();
        // Column numbers 1..n follow row A's length, and row B's grid is given the same column
        // count.
        for (int i = 1; i <= samplesA.size(); i++) {
            seqs.add(String.valueOf(i));
        }
        SeqAdapter seqAdapter = new SeqAdapter(getActivity(), R.layout.item_seq);
        seqAdapter.replaceAll(seqs);
        // At least one column, so an empty row A still gives a valid grid.
        gv_seq.setNumColumns(Math.max(1, seqs.size()));
        gv_seq.setAdapter(seqAdapter);
        GridView[] grids = {gv_a, gv_b};
        for (int g = 0; g < 2; g++) {
            // Copied into a final local so each grid's click listener knows its own row.
            final int row = g;
            mSampleAdapters[g] = new SampleStatefulAdapter(getActivity(), R.layout.item_sample_stateful);
            mSampleAdapters[g].replaceAll(samples(g));
            grids[g].setNumColumns(Math.max(1, seqs.size()));
            grids[g].setAdapter(mSampleAdapters[g]);
            grids[g].setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                    // Typed quantities are saved before the type changes, because refreshTables
                    // rebuilds the table rows from the samples and would otherwise drop them.
                    saveStdInput();
                    samples(row).get(position).setSampleType(
                            rg_point.getCheckedRadioButtonId() == R.id.rb_point_std ? TYPE_STD : TYPE_UNKN);
                    refreshTables();
                }
            });
        }

        mStdAdapter = new TableAdapter(getActivity(), R.layout.item_table_standard);
        lv_standard.setAdapter(mStdAdapter);
        mUnknowAdapter = new TableUnknowAdapter(getActivity(), R.layout.item_table_unknow);
        lv_unknow.setAdapter(mUnknowAdapter);

        // Checking the first button fires onCheckedChanged, which selects that channel and
        // refreshes. With no channels the tables are built once directly, with mChip null and
        // mChan 0.
        if (rg_channel.getChildCount() > 0) {
            ((RadioButton) rg_channel.getChildAt(0)).setChecked(true);
        } else {
            refreshTables();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    /**
     * Handles the draw, save and find-unknown buttons.
     */
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_draw_std:
                drawStdCurve();
                break;
            case R.id.tv_save_std:
                // Saving is offered only for a curve whose id is 0; with no curve, or a curve with
                // another id, the user gets the draw-first hint instead.
                if (mCurve == null || mCurve.getId() != 0) {
                    toast(getString(R.string.std_draw_first));
                } else {
                    showSaveDialog();
                }
                break;
            case R.id.tv_find_unknow:
                Intent intent = new Intent(getActivity(), StdCurveSelectActivity.class);
                // The selection screen receives the chosen channel's chip name (Chip#n) under
                // std_curve_chan.
                intent.putExtra("std_curve_chan", mChip);
                startActivityForResult(intent, REQUEST_SELECT_STD_CURVE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result or one without data leaves the current curve unchanged.
        if (requestCode == REQUEST_SELECT_STD_CURVE && resultCode == Activity.RESULT_OK && data != null) {
            saveStdInput();
            // A picked curve comes with no standard points, so its line is drawn over the default
            // x range 0 to 8.
            showCurve(data.getParcelableExtra("stdCurveBean"), null);
            refreshTables();
        }
    }

    /** The experiment with the standards' entered quantities and the unknowns' computed ones. */
    public HistoryExperiment getResultExperiment() {
        // Saved first so that quantities still held only in the table's edit boxes reach the
        // samples.
        saveStdInput();
        return mExperiment;
    }

    private void selectChannel(String chip) {
        // Runs before mChip changes, while the table rows still match mStdSamples as the last
        // refresh built them.
        saveStdInput();
        mChip = chip;
        mChan = DtChart.chanIndex(chip);
        // Any previous curve is dropped, so the unknowns' table shows no quantities until a curve
        // is drawn or picked for this channel.
        showCurve(null, null);
        refreshTables();
    }

    /** Fits the chosen channel's standards and reads the unknowns from the new curve. */
    private void drawStdCurve() {
        saveStdInput();
        List<double[]> points = new ArrayList<>();
        for (int i = 0; i < mStdSamples.size(); i++) {
            double q = quantity(mStdSamples.get(i).getConcA(), mStdSamples.get(i).getConcN());
            double ct = ct(mStdSamples.get(i));
            // Only standards with a positive quantity and a positive Ct become points. For
            // example, concA 2.5 and concN 3 give q 2500 and x = log10(2500) ≈ 3.40.
            if (q > 0 && ct > 0) {
                points.add(new double[]{Math.log10(q), ct});
            }
        }
        double[] fit = fit(points);
        if (fit == null) {
            toast(getString(R.string.std_too_few_points));
            return;
        }
        StdCurve curve = new StdCurve();
        // Tagged with the chip name, which saveCurve stores as the curve's channel.
        curve.setChan(mChip);
        curve.setSlope(fit[0]);
        curve.setIntercept(fit[1]);
        curve.setR2(fit[2]);
        showCurve(curve, points);
        refreshTables();
    }

    /**
     * Least squares of y on x over the points {x, y}: {slope, intercept, R²}; null with fewer
     * than two distinct x.
     */
    static double[] fit(List<double[]> points) {
        int n = points.size();
        double mx = 0, my = 0;
        for (double[] p : points) {
            mx += p[0] / n;
            my += p[1] / n;
        }
        // Sums of squares about the means: sxx for x, syy for y and sxy for the cross term.
        double sxx = 0, sxy = 0, syy = 0;
        for (double[] p : points) {
            sxx += (p[0] - mx) * (p[0] - mx);
            sxy += (p[0] - mx) * (p[1] - my);
            syy += (p[1] - my) * (p[1] - my);
        }
        // With fewer than two points, or with every x equal, there is no defined slope.
        if (n < 2 || sxx == 0) {
            return null;
        }
        double slope = sxy / sxx;
        // R² is sxy²/(sxx·syy), and a flat y (syy 0) counts as 1. Example: (1, 30), (2, 26.7), (3,
        // 23.4) give means 2 and 26.7, sxy -6.6 and sxx 2, so slope -3.3, intercept 33.3 and R² 1.
        return new double[]{slope, my - slope * mx, syy == 0 ? 1 : sxy * sxy / (sxx * syy)};
    }

    /** Shows a curve's equation, R², efficiency and line (with the standards' points if given). */
    private void showCurve(StdCurve curve, List<double[]> points) {
        // Set before the null check, so passing null also clears the curve that the unknowns are
        // read from.
        mCurve = curve;
        if (curve == null) {
            tv_equation.setText("");
            tv_r2.setText("");
            tv_eff.setText("");
            chart_standard.clear();
            return;
        }
        double slope = curve.getSlope(), intercept = curve.getIntercept();
        // The sign is written on its own, so slope -3.3 and intercept -33.3 read "y = -3.300x -
        // 33.300".
        tv_equation.setText(String.format(Locale.US, "y = %.3fx %s %.3f", slope, intercept < 0 ? "-" : "+", Math.abs(intercept)));
        tv_r2.setText(String.format(Locale.US, "R² = %.4f", curve.getR2()));
        // Slope -3.3 gives 10^(1/3.3) - 1 ≈ 1.009, shown as "Eff = 100.9%".
        tv_eff.setText(String.format(Locale.US, "Eff = %.1f%%", (Math.pow(10, -1 / slope) - 1) * 100));

        LineData lineData = new LineData();
        // Default x range of the fitted line when no points are given.
        double minX = 0, maxX = 8;
        if (points != null && !points.isEmpty()) {
            // Sorting by x puts the extreme points at the ends of the list, so the fitted line
            // runs from the smallest log quantity to the largest. It also reorders the caller's
            // list, and MPAndroidChart line sets expect entries in ascending x.
            Collections.sort(points, new Comparator<double[]>() {
                @Override
                public int compare(double[] a, double[] b) {
                    return Double.compare(a[0], b[0]);
                }
            });
            List<Entry> entries = new ArrayList<>();
            for (double[] p : points) {
                entries.add(new Entry((float) p[0], (float) p[1]));
            }
            LineDataSet set = new LineDataSet(entries, getString(R.string.std_point_std));
            set.setColor(Color.rgb(0xF2, 0xBC, 0x00));
            set.setDrawCircles(true);
            lineData.addDataSet(set);
            minX = points.get(0)[0];
            maxX = points.get(points.size() - 1)[0];
        }
        List<Entry> line = new ArrayList<>();
        // The fitted line is two points, y = slope·x + intercept, one at each end of the range.
        line.add(new Entry((float) minX, (float) (slope * minX + intercept)));
        line.add(new Entry((float) maxX, (float) (slope * maxX + intercept)));
        LineDataSet fitSet = new LineDataSet(line, curve.getName() == null ? "" : curve.getName());
        fitSet.setColor(Color.rgb(0x1F, 0x4E, 0x99));
        fitSet.setDrawCircles(false);
        lineData.addDataSet(fitSet);
        CombinedData data = new CombinedData();
        data.setData(lineData);
        chart_standard.setData(data);
    }

    /**
     * Rebuilds the sample grids and both tables for the chosen channel; with a curve, each
     * unknown with a Ct gets its quantity.
     */
    private void refreshTables() {
        // Both lists are rebuilt in the order of the table rows, which saveStdInput relies on.
        mStdSamples.clear();
        mUnknowSamples.clear();
        List<SampleRow> stdRows = new ArrayList<>();
        List<SampleRow> unknowRows = new ArrayList<>();
        // A blank first row in each table serves as the header, so data rows start at index 1.
        stdRows.add(new SampleRow());
        unknowRows.add(new SampleRow());
        for (int g = 0; g < 2; g++) {
            List<Sample> samples = samples(g);
            for (int i = 0; i < samples.size(); i++) {
                Sample s = samples.get(i);
                double ct = ct(s);
                SampleRow row = new SampleRow();
                row.setName(TextUtils.isEmpty(s.getName()) ? label(g, i) : s.getName());
                row.setCtValue(ct > 0 ? String.format(Locale.US, "%.2f", ct) : "");
                if (s.getSampleType() == TYPE_STD) {
                    // Status 1 marks a standard, 2 a listed unknown and 0 a well that appears in
                    // neither table.
                    s.setStatus(1);
                    row.setType("STD");
                    row.setConcA(s.getConcA());
                    row.setConcN(s.getConcN());
                    // Efficiency comes from m_AmpEff at this channel and well. It is shown only
                    // when the well has a Ct, and it is 0 without DtDataBean data.
                    double eff = mDtData == null ? 0 : mDtData.m_AmpEff[mChan][well(g, i)];
                    row.setAmpEffValue(ct > 0 ? String.format(Locale.US, "%.2f", eff) : "");
                    mStdSamples.add(s);
                    stdRows.add(row);
                } else if (s.getSampleType() == TYPE_UNKN) {
                    // An unknown with no name and no Ct counts as an empty well: it gets status 0
                    // and is left out of the table.
                    s.setStatus(TextUtils.isEmpty(s.getName()) && ct <= 0 ? 0 : 2);
                    if (s.getStatus() == 0) {
                        continue;
                    }
                    row.setType("UNKN");
                    if (mCurve != null && ct > 0) {
                        // With slope -3, intercept 35 and Ct 26, q = 10^((26 - 35) / -3) = 1000.
                        // That gives exp 3, concA "1.00", concN "3" and concentration "1.00e+03".
                        double q = Math.pow(10, (ct - mCurve.getIntercept()) / mCurve.getSlope());
                        int exp = (int) Math.floor(Math.log10(q));
                        row.setConcA(String.format(Locale.US, "%.2f", q / Math.pow(10, exp)));
                        row.setConcN(String.valueOf(exp));
                        row.setConcentration(String.format(Locale.US, "%.3g", q));
                        // The computed text is also stored in the sample, and that is how it
                        // reaches getResultExperiment's caller.
                        s.setQuantity(row.getConcentration());
                    }
                    mUnknowSamples.add(s);
                    unknowRows.add(row);
                } else {
                    s.setStatus(0);
                }
            }
            if (mSampleAdapters[g] != null) {
                mSampleAdapters[g].notifyDataSetChanged();
            }
        }
        // A focused quantity box, re-bound, would write into its row, which may be gone.
        View focused = lv_standard.findFocus();
        if (focused != null) {
            focused.clearFocus();
        }
        mStdAdapter.replaceAll(stdRows);
        mUnknowAdapter.replaceAll(unknowRows);
    }

    /** Copies the concentrations typed in the standards' table into their samples. */
    private void saveStdInput() {
        // There is nothing to copy before onViewCreated has created the table adapter.
        if (mStdAdapter == null) {
            return;
        }
        // Row i+1 belongs to mStdSamples[i] because refreshTables built them together. The
        // getCount bound stops the loop at the table's last row.
        for (int i = 0; i < mStdSamples.size() && i + 1 < mStdAdapter.getCount(); i++) {
            SampleRow row = mStdAdapter.getItem(i + 1);
            Sample s = mStdSamples.get(i);
            s.setConcA(row.getConcA());
            s.setConcN(row.getConcN());
            double q = quantity(row.getConcA(), row.getConcN());
            // concA 2.5 with concN 3 stores "2.50e+03" as both conc and quantity. A zero, missing
            // or unreadable entry sets both to null.
            s.setConc(q > 0 ? String.format(Locale.US, "%.3g", q) : null);
            s.setQuantity(s.getConc());
        }
    }

    private void showSaveDialog() {
        final EditText input = new EditText(getActivity());
        // The default name is the experiment's name, an underscore and the channel's dye, so Run1
        // with FAM gives "Run1_FAM". With no experiment name it is the dye alone.
        String dye = mExperiment.getSettingsFirstInfo().getChannels().get(mChan).getValue();
        input.setText((mExperiment.getName() == null ? "" : mExperiment.getName() + "_") + dye);
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.std_curve_name)
                .setView(input)
                .setNegativeButton(R.string.dialog_btn_cancel, null)
                .setPositiveButton(R.string.setup_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The name is trimmed and may be empty.
                        saveCurve(input.getText().toString().trim());
                    }
                })
                .show();
    }

    /** Stores the drawn curve in std_curve under the current user. */
    private void saveCurve(String name) {
        ContentValues values = new ContentValues();
        values.put(DataProvider.StdCurve.NAME, name);
        values.put(DataProvider.StdCurve.CHAN, mChip);
        values.put(DataProvider.StdCurve.SLOPE, mCurve.getSlope());
        values.put(DataProvider.StdCurve.INTERCEPT, mCurve.getIntercept());
        values.put(DataProvider.StdCurve.R2, mCurve.getR2());
        // The row also records the signed-in user and the save time in milliseconds.
        values.put(DataProvider.StdCurve.USERNAME, Settings.getInstance().getUserName());
        values.put(DataProvider.StdCurve.MILLITIME, System.currentTimeMillis());
        // Success is judged only by the provider returning a row URI.
        boolean ok = getActivity().getContentResolver().insert(DataProvider.StdCurve.CURRENT_URI, values) != null;
        toast(getString(ok ? R.string.std_curve_saved : R.string.setup_save_error));
    }

    private List<Sample> samples(int row) {
        // Row 0 reads samplesA and any other row reads samplesB. Without an experiment, settings
        // or list, it returns a new empty list, and edits to that list are not kept.
        List<Sample> list = mExperiment == null || mExperiment.getSettingsFirstInfo() == null ? null
                : row == 0 ? mExperiment.getSettingsFirstInfo().getSamplesA() : mExperiment.getSettingsFirstInfo().getSamplesB();
        return list == null ? new ArrayList<Sample>() : list;
    }

    private static String label(int row, int i) {
        return (row == 0 ? "A" : "B") + (i + 1);
    }

    /** The well's index in the Ct arrays: row A's wells, then row B's. */
    private int well(int row, int i) {
        // With 12 wells in row A, B3 (row 1, i 2) is index 14.
        return row * samples(0).size() + i;
    }

    /** The sample's Ct in the chosen channel; 0 when none or false positive. */
    private double ct(Sample s) {
        for (int g = 0; g < 2; g++) {
            // Finds the sample's row and position with indexOf, checking row A first.
            int i = samples(g).indexOf(s);
            // Missing data, or a channel beyond the Ct arrays, falls through to 0.
            if (i >= 0 && mDtData != null && mDtData.m_CTValue != null && mChan < mDtData.m_CTValue.length) {
                int w = well(g, i);
                // A well past the end of the channel's array, or one flagged false positive,
                // counts as having no Ct.
                if (w >= mDtData.m_CTValue[mChan].length
                        || (mDtData.m_falsePositive != null && mDtData.m_falsePositive[mChan][w])) {
                    return 0;
                }
                return mDtData.m_CTValue[mChan][w];
            }
        }
        return 0;
    }

    /** concA x 10^concN; 0 when either is missing or not a number. */
    static double quantity(String concA, String concN) {
        try {
            // An empty concN means exponent 0, so "5" with "" gives 5. A null or unreadable entry
            // throws, and the catch turns that into 0.
            return Double.parseDouble(concA) * Math.pow(10, TextUtils.isEmpty(concN) ? 0 : Double.parseDouble(concN));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private void toast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }
}
