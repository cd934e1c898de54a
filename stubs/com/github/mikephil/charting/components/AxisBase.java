package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * Stand-in for MPAndroidChart's axis base: the range the chart maps points into. A bound that is
 * not set comes from the data. Labels and grid lines are not drawn.
 */
public abstract class AxisBase {
    private Float mMin;
    private Float mMax;
    private float mCalcMin;
    private float mCalcMax;
    private boolean mEnabled = true;
    private ValueFormatter mFormatter;

    public void setAxisMinimum(float min) {
        mMin = min;
    }

    public void setAxisMaximum(float max) {
        mMax = max;
    }

    public void resetAxisMinimum() {
        mMin = null;
    }

    public void resetAxisMaximum() {
        mMax = null;
    }

    public boolean isAxisMinCustom() {
        return mMin != null;
    }

    public boolean isAxisMaxCustom() {
        return mMax != null;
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

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        mFormatter = formatter;
    }

    public ValueFormatter getValueFormatter() {
        return mFormatter;
    }

    public void setDrawGridLines(boolean enabled) {
    }

    public void setLabelCount(int count, boolean force) {
    }

    public void setTextColor(int color) {
    }
}
