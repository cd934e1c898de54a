package com.github.mikephil.charting.data;

/** Stand-in for MPAndroidChart's CombinedData; only line data is held and drawn. */
public class CombinedData extends ChartData {
    private LineData mLineData;

    public void setData(LineData data) {
        mLineData = data;
        mDataSets = data.getDataSets();
    }

    public LineData getLineData() {
        return mLineData;
    }
}
