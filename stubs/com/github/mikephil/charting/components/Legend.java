package com.github.mikephil.charting.components;

/** Stand-in for MPAndroidChart's Legend; it is not drawn. */
public class Legend {
    private boolean mEnabled = true;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }
}
