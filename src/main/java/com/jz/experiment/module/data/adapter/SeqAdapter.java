/*
 * Shows each string item as-is in the tv_seq view of its row.
 */
package com.jz.experiment.module.data.adapter;

import android.content.Context;

import com.jz.experiment.R;
import com.selmetix.base.adapter.BaseAdapterHelper;
import com.selmetix.base.adapter.QuickAdapter;

public class SeqAdapter extends QuickAdapter<String> {

    public SeqAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override protected void convert(BaseAdapterHelper helper, String item) {
        helper.setText(R.id.tv_seq, item);
    }

}
