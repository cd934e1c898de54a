package com.selmetix.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selmetix.base.R;

/**
 * The app's own title bar: a back button on the left that acts as the back key, the title in the
 * middle and a text button on the right (id tv_right) that screens set up themselves.
 */
public class TitleBar extends RelativeLayout {
    private final TextView mLeftView;
    private final TextView mTitleView;
    private final TextView mRightView;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.base_title_bar, this);
        setBackgroundColor(getResources().getColor(R.color.base_title_bar_bg));
        setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.base_title_bar_height));
        mLeftView = findViewById(R.id.tb_left);
        mTitleView = findViewById(R.id.tb_title);
        mRightView = findViewById(R.id.tv_right);
        mLeftView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).onBackPressed();
                }
            }
        });
    }

    public void setTitle(String title) {
        mTitleView.setText(title);
    }

    /** Colour of the title and of the back button. */
    public void setTextColor(int color) {
        mTitleView.setTextColor(color);
        mLeftView.setTextColor(color);
    }

    public void setLeftVisibility(int visibility) {
        mLeftView.setVisibility(visibility);
    }

    public TextView getRightView() {
        return mRightView;
    }

    public void setRightText(String text) {
        mRightView.setText(text);
    }

    public void setRightTextColor(int color) {
        mRightView.setTextColor(color);
    }

    public void setRightTextBackground(Drawable background) {
        mRightView.setBackground(background);
    }

    public void setRightViewPadding(int left, int top, int right, int bottom) {
        mRightView.setPadding(left, top, right, bottom);
    }
}
