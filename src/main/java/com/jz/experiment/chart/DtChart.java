/*
 * The last analysis is kept in mDtData, and drawCurves reads it, so a new grid selection can be
 * redrawn without reading the file again. show and drawCurves are synchronized, so a redraw never
 * sees a result that is only half built. The chart is touched only inside a Runnable posted to it,
 * which lets show run off the UI thread. A failed read sets mDtData to null and leaves the chart
 * as it was.
 */
package com.jz.experiment.chart;

import android.graphics.Color;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.jz.experiment.util.Settings;
import com.jz.experiment.widget.CtParamInputLayout;
import com.selmetix.data.expe.bean.ChannelData;
import com.selmetix.data.expe.bean.DtDataBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The amplification (DT) chart and its Ct analysis. show reads the experiment's DT data file,
 * takes each well's fluorescence per photographed cycle, removes the baseline fitted from the
 * start cycle, smooths it and finds Ct where the curve crosses the threshold line (raised above
 * the baseline noise when Ct parameters are automatic); a Ct below min Ct is dropped, and a
 * crossing without amplification (efficiency or signal to noise under the Settings thresholds)
 * is marked false positive. drawCurves draws the wells selected in the Ct grids.
 */
public class DtChart {
    /** Cycles of the baseline fit, from the start cycle. */
    public static final int BASELINE_CYCLES = 10;
    /**
     * Initial top of the left axis, in raw fluorescence units.
     */
    public static final float DEFAULT_Y_MAX = 3500f;
    /**
     * One color for each channel index 0..3. Higher indices wrap around by modulo; MeltingChart
     * uses the same colors.
     */
    static final int[] CHANNEL_COLORS = {Color.rgb(0, 160, 60), Color.rgb(230, 160, 0), Color.rgb(220, 40, 40), Color.rgb(120, 60, 200)};

    private final LineChart mChart;
    private final int mCycles;
    private DtDataBean mDtData;
    private boolean mNorm;

    public DtChart(LineChart chart, int cycles) {
        mChart = chart;
        mCycles = cycles;
        // The x axis spans 1..cycles to match the 1-based cycle numbers of the curve entries.
        chart.getXAxis().setAxisMinimum(1);
        chart.getXAxis().setAxisMaximum(cycles);
        chart.getAxisLeft().setAxisMaximum(DEFAULT_Y_MAX);
        chart.getDescription().setText("Cycle");
    }

    public DtDataBean getDtData() {
        return mDtData;
    }

    public synchronized void show(List<String> chanList, List<String> ksList, List<String> chanValueList, int[] intTime,
                                  File dtFile, CtParamInputLayout.CtParam ctParam, boolean norm) {
        // Stored before analysis so that this draw and later redraws from drawCurves use the same
        // scaling mode.
        mNorm = norm;
        try {
            mDtData = analyse(CCurveShowPolyFit.readFrames(dtFile), chanList, ksList, ctParam);
        } catch (Exception e) {
            e.printStackTrace();
            mDtData = null;
            return;
        }
        drawCurves(chanList, ksList, chanValueList, ctParam);
    }

    /**
     * Takes the text after '#' as a 1-based chip number, so "Chip#3" gives 2. A name without '#'
     * uses the whole string, because indexOf returns -1 and -1 + 1 = 0. Text that is not a number
     * throws NumberFormatException.
     */
    public static int chanIndex(String chip) {
        return Integer.parseInt(chip.substring(chip.indexOf('#') + 1).trim()) - 1;
    }

    private DtDataBean analyse(Map<String, List<double[][]>> frames, List<String> chanList, List<String> ksList,
                               CtParamInputLayout.CtParam ctParam) {
        int max = CCurveShowPolyFit.MAX_CHAN, wells = CCurveShowPolyFit.MAX_WELL;
        DtDataBean d = new DtDataBean();
        d.m_CTValue = new double[max][wells];
        d.m_AmpEff = new double[max][wells];
        d.m_falsePositive = new boolean[max][wells];
        // Wells that are not analysed keep an empty curve, which drawCurves skips.
        d.m_zData = new double[max][wells][0];
        Settings settings = Settings.getInstance();
        boolean auto = settings.getCtParaAuto();
        for (String chip : chanList) {
            int c = chanIndex(chip);
            List<double[][]> chipFrames = frames.get(chip);
            // Chips missing from the file, or outside the channel range, keep Ct 0 in every well.
            if (chipFrames == null || c < 0 || c >= max) {
                continue;
            }
            // The parameters passed in apply only to their own channel; every other channel uses
            // its stored parameters.
            CtParamInputLayout.CtParam p = ctParam != null && ctParam.ctChan == c ? ctParam : CtParamInputLayout.stored(c);
            for (int w = 0; w < ksList.size() && w < wells; w++) {
                double[] y = CCurveShowPolyFit.wellCurve(chipFrames, c, w);
                // The baseline is fitted over cycles startCycle..startCycle+9, so startCycle 3
                // fits cycles 3..12. The returned noise is the residual standard deviation of that
                // fit.
                double noise = CCurveShowPolyFit.subtractBaseline(y, p.startCycle, p.startCycle + BASELINE_CYCLES - 1);
                y = CCurveShowPolyFit.smooth(y);
                d.m_zData[c][w] = y;
                // In automatic mode the threshold rises to snrTh times the noise when that is
                // higher. For example, threshold 50, snrTh 10 and noise 8 give 80.
                double threshold = auto ? Math.max(p.ctThreshhold, settings.getSnrTh() * noise) : p.ctThreshhold;
                double ct = CCurveShowPolyFit.crossing(y, threshold);
                // A crossing earlier than minCt counts as no Ct: with minCt 10, a crossing at 7.4
                // becomes 0.
                if (ct > 0 && ct < p.minCt) {
                    ct = 0;
                }
                if (ct > 0) {
                    // The peak starts at 0, so a curve that stays below zero has peak 0.
                    double peak = 0;
                    for (double v : y) {
                        peak = Math.max(peak, v);
                    }
                    d.m_AmpEff[c][w] = CCurveShowPolyFit.efficiency(y, ct);
                    // A Ct is marked false positive when the efficiency is below ampEffTh percent,
                    // or when the smoothed peak is under snrTh times the baseline noise.
                    d.m_falsePositive[c][w] = d.m_AmpEff[c][w] < settings.getAmpEffTh()
                            || peak < settings.getSnrTh() * noise;
                }
                d.m_CTValue[c][w] = ct;
            }
        }
        return d;
    }

    /** Whether the grid cell of this chip row and well is selected; true when there is no grid. */
    static boolean isSelected(int chipRow, int well) {
        ChannelData cell = CommData.ctCell(CommData.channelDataAdapters, chipRow, well);
        // With no grid, or no cell at that position, the well counts as selected and is drawn.
        return cell == null || cell.isSelected();
    }

    public synchronized void drawCurves(List<String> chanList, List<String> ksList, List<String> chanValueList,
                                        CtParamInputLayout.CtParam ctParam) {
        DtDataBean d = mDtData;
        // Nothing is drawn until show has completed successfully.
        if (d == null) {
            return;
        }
        final LineData data = new LineData();
        // row is the position in chanList, and it is passed to the grid as the channel row.
        for (int row = 0; row < chanList.size(); row++) {
            int c = chanIndex(chanList.get(row));
            // Wells are bounded both by ksList and by the well count stored for the channel.
            for (int w = 0; w < ksList.size() && w < d.m_zData[c].length; w++) {
                double[] y = d.m_zData[c][w];
                if (y.length == 0 || !isSelected(row, w)) {
                    continue;
                }
                double scale = 1;
                if (mNorm) {
                    double peak = 0;
                    for (double v : y) {
                        peak = Math.max(peak, Math.abs(v));
                    }
                    // Normalization scales each curve so its largest absolute value becomes 100; a
                    // peak of 250 gives a scale of 0.4. An all-zero curve is left at scale 1.
                    scale = peak > 0 ? 100 / peak : 1;
                }
                List<Entry> entries = new ArrayList<>();
                for (int i = 0; i < y.length; i++) {
                    entries.add(new Entry(i + 1, (float) (y[i] * scale)));
                }
                // The label uses the dye name at the channel index when chanValueList has one, and
                // the chip name otherwise.
                String dye = chanValueList != null && c < chanValueList.size() ? chanValueList.get(c) : chanList.get(row);
                LineDataSet set = new LineDataSet(entries, dye + " " + ksList.get(w));
                set.setColor(CHANNEL_COLORS[c % CHANNEL_COLORS.length]);
                set.setDrawCircles(false);
                set.setDrawValues(false);
                data.addDataSet(set);
            }
        }
        // The threshold line is drawn only in raw mode, at ctParam's threshold. It is not the
        // raised per-well threshold used in automatic mode.
        if (!mNorm && ctParam != null) {
            List<Entry> line = new ArrayList<>();
            line.add(new Entry(1, ctParam.ctThreshhold));
            line.add(new Entry(mCycles, ctParam.ctThreshhold));
            LineDataSet set = new LineDataSet(line, "Threshold");
            set.setColor(Color.GRAY);
            set.setDrawCircles(false);
            set.setDrawValues(false);
            data.addDataSet(set);
        }
        // Copied so the posted Runnable uses the mode of this draw, even if show changes mNorm
        // before it runs.
        final boolean norm = mNorm;
        mChart.post(new Runnable() {
            @Override
            public void run() {
                if (norm) {
                    // Normalized curves peak at 100, so the axis top is set to 110.
                    mChart.getAxisLeft().setAxisMaximum(110f);
                }
                mChart.setData(data);
            }
        });
    }
}
