package com.jz.experiment.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/** A vertical page as tall as an A4 sheet is for its width (297 / 210), drawn into the PDF. */
public class A4PageLayout extends LinearLayout {

    public A4PageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(width * 297 / 210, View.MeasureSpec.EXACTLY));
    }
}
