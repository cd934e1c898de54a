package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/** Stand-in for MPAndroidChart's LineData: the line data sets of a LineChart. */
public class LineData extends ChartData {

    public LineData() {
    }

    public void addDataSet(ILineDataSet dataSet) {
        mDataSets.add(dataSet);
    }
}
