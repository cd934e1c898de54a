/*
 * Caches a row's child views by id, so later binds of a recycled row skip findViewById. Setters
 * return the helper so calls can be chained.
 */
package com.selmetix.base.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * Holder of one QuickAdapter row: its root view, tagged with this helper, its current position
 * and the child views already looked up.
 */
public class BaseAdapterHelper {
    private final View view;
    private final SparseArray<View> views = new SparseArray<>();
    private int position;

    BaseAdapterHelper(View view) {
        this.view = view;
        // QuickAdapter.getView reads this tag to get the helper back from a recycled convertView.
        view.setTag(this);
    }

    /**
     * Reset on every bind, because one recycled row shows different positions over time.
     */
    void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public View getView() {
        return view;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        // The first request for an id does findViewById and caches the result; later requests
        // return the cached view.
        View v = views.get(viewId);
        if (v == null) {
            v = view.findViewById(viewId);
            views.put(viewId, v);
        }
        // Unchecked cast: if the requested type doesn't match the view, the ClassCastException
        // happens at the caller.
        return (V) v;
    }

    public BaseAdapterHelper setText(int viewId, String text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }

    public BaseAdapterHelper setTextColor(int viewId, int color) {
        TextView tv = getView(viewId);
        tv.setTextColor(color);
        return this;
    }
}
