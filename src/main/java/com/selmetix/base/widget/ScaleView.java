/*
 * Draws a vertical scale of five numeric labels, 0 at the bottom up to 100 at the top, centered
 * horizontally in the view. Every constructor calls init to set up the paint and read the top gap,
 * and onDraw spaces the labels a quarter of the height below that gap apart.
 */
package com.selmetix.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.selmetix.base.R;
import com.selmetix.base.utils.DisplayUtil;

/**
 * 刻度尺
 */
public class ScaleView extends View {
    private Paint mPaint;
    /**
     * Top gap in pixels, left empty above the labels and excluded from the drawable height.
     */
    private float spaceTopHeight;

    public ScaleView(Context context) {
        super(context);
        init();
    }

    public ScaleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScaleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setColor(Color.parseColor("#333333"));
        mPaint.setTextSize(DisplayUtil.sp2px(getContext(), 14.0F));
        spaceTopHeight = getResources().getDimensionPixelSize(R.dimen.space_height);
    }

    public float getDrawHeight(){
        // Example: a measured height of 500 with a 100-pixel gap gives 400, so the labels sit 100
        // pixels apart.
        return getMeasuredHeight() - spaceTopHeight;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 将画笔移动到副导线中心，方便后续画图
        float verticalSpace = getDrawHeight() / 4;

        // The origin moves to the middle of the area below the gap, so 100 lands at -200 (its top)
        // and 0 at +200 (its bottom) in the example above.
        canvas.translate(getWidth() / 2, (getDrawHeight() / 2) + spaceTopHeight );
        // Ascent is negative, so half of the absolute value of ascent plus descent as the baseline
        // centers the glyphs vertically on the mark, and minus half the text width centers them
        // horizontally.
        canvas.drawText("50", -mPaint.measureText("50") / 2, Math.abs(mPaint.ascent() + mPaint.descent()) / 2, mPaint);
        canvas.drawText("75", -mPaint.measureText("75") / 2, Math.abs(mPaint.ascent() + mPaint.descent()) / 2 - verticalSpace, mPaint);
        canvas.drawText("100", -mPaint.measureText("100") / 2, Math.abs(mPaint.ascent() + mPaint.descent()) / 2 - verticalSpace * 2, mPaint);
        canvas.drawText("25", -mPaint.measureText("25") / 2, Math.abs(mPaint.ascent() + mPaint.descent()) / 2 + verticalSpace, mPaint);
        canvas.drawText("0", -mPaint.measureText("0") / 2, Math.abs(mPaint.ascent() + mPaint.descent()) / 2 + verticalSpace * 2, mPaint);
    }

}
