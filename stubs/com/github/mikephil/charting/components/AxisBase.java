package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's axis base: the range the chart maps points into. A bound that is
 * not set comes from the data. Labels and grid lines are not drawn.
 */
public abstract class AxisBase {
    private Float mMin;
    private Float mMax;
    private float mCalcMin;
    private float mCalcMax;

    public void setAxisMinimum(float min) {
        mMin = min;
    }

    public void setAxisMaximum(float max) {
        mMax = max;
    }

    /** Sets the drawn range from the data's range, keeping the custom bounds. */
    public void calculate(float dataMin, float dataMax) {
        mCalcMin = mMin != null ? mMin : dataMin;
        mCalcMax = mMax != null ? mMax : dataMax;
        if (mCalcMax <= mCalcMin) {
            mCalcMax = mCalcMin + 1f;
        }
    }

    public float getAxisMinimum() {
        return mMin != null ? mMin : mCalcMin;
    }

    public float getAxisMaximum() {
        return mMax != null ? mMax : mCalcMax;
    }
}
