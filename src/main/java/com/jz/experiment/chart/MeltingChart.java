/*
 * show does all the work in one pass. For each listed chip it spaces the frames evenly in
 * temperature, computes -dF/dT for each well, records Tm and builds the line data. The result goes
 * into mMeltingData, and the chart is updated in a Runnable posted to it. If the file cannot be
 * read, the empty result is stored and the chart is left untouched.
 */
package com.jz.experiment.chart;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.jz.experiment.widget.CtParamInputLayout;
import com.selmetix.data.expe.bean.DtDataBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The melting chart: reads the melt file (frames taken while the temperature ramps from the
 * start to the end temperature), smooths each well's fluorescence and draws -dF/dT against
 * temperature; the melting temperature Tm (the peak of -dF/dT) goes into m_CTValue.
 */
public class MeltingChart {
    private final LineChart mChart;
    private final float mStartTemp;
    private final float mEndTemp;
    private DtDataBean mMeltingData;

    public MeltingChart(LineChart chart, float startTemp, float endTemp) {
        mChart = chart;
        mStartTemp = startTemp;
        mEndTemp = endTemp;
    }

    public DtDataBean getMeltingData() {
        return mMeltingData;
    }

    public synchronized void show(List<String> chanList, List<String> ksList, List<String> chanValueList, int[] intTime,
                                  File meltFile, CtParamInputLayout.CtParam ctParam, boolean norm) {
        int max = CCurveShowPolyFit.MAX_CHAN, wells = CCurveShowPolyFit.MAX_WELL;
        DtDataBean d = new DtDataBean();
        d.m_CTValue = new double[max][wells];
        // Wells that are not computed keep an empty curve and Tm 0.
        d.m_zData = new double[max][wells][0];
        final LineData data = new LineData();
        Map<String, List<double[][]>> frames;
        try {
            frames = CCurveShowPolyFit.readFrames(meltFile);
        } catch (Exception e) {
            e.printStackTrace();
            mMeltingData = d;
            return;
        }
        for (String chip : chanList) {
            int c = DtChart.chanIndex(chip);
            List<double[][]> chipFrames = frames.get(chip);
            // At least two frames are needed to derive a temperature step.
            if (chipFrames == null || chipFrames.size() < 2) {
                continue;
            }
            int n = chipFrames.size();
            // Frames are assumed evenly spaced: start 60, end 95 and 36 frames give a step of 1
            // degree.
            double step = (mEndTemp - mStartTemp) / (n - 1);
            for (int w = 0; w < ksList.size() && w < wells; w++) {
                double[] f = CCurveShowPolyFit.smooth(CCurveShowPolyFit.wellCurve(chipFrames, c, w));
                double[] dfdt = new double[n];
                int peak = 0;
                for (int i = 0; i < n; i++) {
                    // Uses a central difference inside the curve and a one-sided difference at the
                    // ends. At i = 0, a = 0 and b = 1, so the divisor is one step instead of two.
                    int a = Math.max(0, i - 1), b = Math.min(n - 1, i + 1);
                    dfdt[i] = -(f[b] - f[a]) / ((b - a) * step);
                    // A strict comparison means that when two points tie, the earliest index stays
                    // the peak.
                    if (dfdt[i] > dfdt[peak]) {
                        peak = i;
                    }
                }
                d.m_zData[c][w] = dfdt;
                // Tm is the temperature of the highest -dF/dT: peak index 20 with start 60 and
                // step 1 gives 80. If no point has a positive -dF/dT, Tm is 0.
                d.m_CTValue[c][w] = dfdt[peak] > 0 ? mStartTemp + peak * step : 0;
                List<Entry> entries = new ArrayList<>();
                for (int i = 0; i < n; i++) {
                    entries.add(new Entry((float) (mStartTemp + i * step), (float) dfdt[i]));
                }
                LineDataSet set = new LineDataSet(entries, chip + " " + ksList.get(w));
                set.setColor(DtChart.CHANNEL_COLORS[c % DtChart.CHANNEL_COLORS.length]);
                set.setDrawCircles(false);
                data.addDataSet(set);
            }
        }
        mMeltingData = d;
        // The data is built off the chart, then set on it inside a Runnable posted to the chart.
        mChart.post(new Runnable() {
            @Override
            public void run() {
                mChart.setData(data);
            }
        });
    }
}
