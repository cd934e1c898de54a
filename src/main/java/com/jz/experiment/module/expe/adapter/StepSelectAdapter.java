/*
 * Lists part stages by step name and marks each row activated when that stage's take-picture flag
 * is set.
 */
package com.jz.experiment.module.expe.adapter;

import android.content.Context;

import com.jz.experiment.R;
import com.selmetix.base.adapter.BaseAdapterHelper;
import com.selmetix.base.adapter.QuickAdapter;
import com.selmetix.base.bean.PartStage;

public class StepSelectAdapter extends QuickAdapter<PartStage> {

    public StepSelectAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, PartStage item) {
        helper.setText(R.id.tv_channel_materia,item.getStepName());
        helper.getView().setActivated(item.isTakePic());
    }

}
