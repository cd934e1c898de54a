/*
 * Binds StringSelectable items to a plain TextView, showing selection as the view's activated
 * state, and collects the selected items on request.
 */
package com.jz.experiment.module.data.adapter;

import android.content.Context;
import android.widget.TextView;

import com.jz.experiment.module.data.StringSelectable;
import com.selmetix.base.adapter.BaseAdapterHelper;
import com.selmetix.base.adapter.QuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class StringSelectableAdapter extends QuickAdapter<StringSelectable> {

    public StringSelectableAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override protected void convert(BaseAdapterHelper helper, StringSelectable item) {
        // The item layout's root view itself is cast, so the layout must be a single TextView.
        TextView textView = (TextView) helper.getView();
        textView.setText(item.getName());
        textView.setActivated(item.isSelected());
    }

    /**
     * Scans items in adapter order into a new list; no items or no selection gives an empty list.
     */
    public List<StringSelectable> getSelectedList(){
        List<StringSelectable> list = new ArrayList<>();
        for (int i = 0; i < getCount(); i++){
            StringSelectable stringSelectable = getItem(i);
            if (stringSelectable.isSelected()){
                list.add(stringSelectable);
            }
        }
        return list;
    }

}
