package com.selmetix.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView/GridView adapter over a list of T, every row inflated from one layout. Rows are
 * recycled with their BaseAdapterHelper, and subclasses only bind an item in convert().
 */
public abstract class QuickAdapter<T> extends BaseAdapter {
    protected Context context;
    private final int layoutResId;
    private final List<T> data = new ArrayList<>();

    public QuickAdapter(Context context, int layoutResId) {
        this.context = context;
        this.layoutResId = layoutResId;
    }

    protected abstract void convert(BaseAdapterHelper helper, T item);

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseAdapterHelper helper;
        if (convertView == null) {
            helper = new BaseAdapterHelper(LayoutInflater.from(context).inflate(layoutResId, parent, false));
        } else {
            helper = (BaseAdapterHelper) convertView.getTag();
        }
        helper.setPosition(position);
        convert(helper, getItem(position));
        return helper.getView();
    }

    /**
     * The adapter's own list: changes to it show after notifyDataSetChanged().
     */
    public List<T> getData() {
        return data;
    }

    public void replaceAll(List<T> items) {
        data.clear();
        data.addAll(items);
        notifyDataSetChanged();
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }
}
