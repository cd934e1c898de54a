package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.Arrays;
import java.util.List;

/** Stand-in for MPAndroidChart's LineData: the line data sets of a LineChart. */
public class LineData extends ChartData {

    public LineData() {
    }

    public LineData(ILineDataSet... dataSets) {
        mDataSets.addAll(Arrays.asList(dataSets));
    }

    public LineData(List<ILineDataSet> dataSets) {
        mDataSets.addAll(dataSets);
    }

    public void addDataSet(ILineDataSet dataSet) {
        mDataSets.add(dataSet);
    }

    public boolean removeDataSet(ILineDataSet dataSet) {
        return mDataSets.remove(dataSet);
    }

    public void clearValues() {
        mDataSets.clear();
    }
}
