package com.github.mikephil.charting.data;

/** Stand-in for MPAndroidChart's CombinedData; only line data is held and drawn. */
public class CombinedData extends ChartData {
    public void setData(LineData data) {
        mDataSets = data.getDataSets();
    }
}
