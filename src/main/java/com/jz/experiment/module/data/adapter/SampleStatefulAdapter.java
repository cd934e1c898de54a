/*
 * Binds each Sample to a cell showing its 1-based list position and a circle background chosen by
 * the sample's status.
 */
package com.jz.experiment.module.data.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.jz.experiment.R;
import com.selmetix.base.adapter.BaseAdapterHelper;
import com.selmetix.base.adapter.QuickAdapter;
import com.selmetix.data.expe.bean.Sample;

public class SampleStatefulAdapter extends QuickAdapter<Sample> {

    public SampleStatefulAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override protected void convert(BaseAdapterHelper helper, Sample item) {
        TextView tvSample = helper.getView(R.id.tv_sample);
        TextView tvSeq = helper.getView(R.id.tv_seq);
        tvSeq.setText(String.valueOf(helper.getPosition() + 1));
        // Text colour is reset on every bind because a recycled view may still be white from an
        // earlier status.
        tvSeq.setTextColor(context.getResources().getColor(R.color.color686868));
        int resId = R.drawable.shape_circlef8f8f8;
        // Statuses 1 and 2 pick a coloured circle with white text; status 0, and any other value,
        // keeps the default circle and grey text.
        switch (item.getStatus()) {
            case 0:
                break;
            case 1:
                resId = R.drawable.shape_circlef2bc00;
                tvSeq.setTextColor(Color.WHITE);
                break;
            case 2:
                resId = R.drawable.shape_circleblue;
                tvSeq.setTextColor(Color.WHITE);
                break;
        }
        tvSample.setBackgroundResource(resId);
    }
}
