package com.github.mikephil.charting.components;

/** Stand-in for MPAndroidChart's Description: a text drawn in the chart's bottom-right corner. */
public class Description {
    private String mText = "";
    private boolean mEnabled = true;

    public void setText(String text) {
        mText = text;
    }

    public String getText() {
        return mText;
    }

    public boolean isEnabled() {
        return mEnabled;
    }
}
