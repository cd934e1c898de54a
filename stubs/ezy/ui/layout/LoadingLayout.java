package ezy.ui.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for the ezy.ui.layout LoadingLayout library (not served by Maven Central): a
 * FrameLayout that shows either its content children or an "empty" view inflated from a layout.
 */
public class LoadingLayout extends FrameLayout {
    private View mEmptyView;

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Inflates the empty view from the layout, replacing an earlier one. */
    public LoadingLayout setEmpty(int layoutId) {
        if (mEmptyView != null) {
            removeView(mEmptyView);
        }
        mEmptyView = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        mEmptyView.setVisibility(GONE);
        addView(mEmptyView);
        return this;
    }

    public void showEmpty() {
        show(mEmptyView);
    }

    private void show(View empty) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(child == mEmptyView ? (empty != null ? VISIBLE : GONE) : (empty != null ? GONE : VISIBLE));
        }
    }
}
