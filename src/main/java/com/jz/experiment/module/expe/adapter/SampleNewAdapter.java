/*
 * Fills one grid cell per Sample. Each cell shows the sample's name in an editable field, writes
 * every edit back into the Sample, checks the radio button for its sample type, and labels itself
 * with a group letter and a 1-based position. mType is fixed at construction and picks the letter.
 */
package com.jz.experiment.module.expe.adapter;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.jz.experiment.R;
import com.selmetix.base.adapter.BaseAdapterHelper;
import com.selmetix.base.adapter.QuickAdapter;
import com.selmetix.data.expe.bean.Sample;

import rx.Subscription;
import rx.functions.Action1;

public class SampleNewAdapter extends QuickAdapter<Sample> {
    private int mType = 0;    //0：A组   1：B组

    public SampleNewAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    public SampleNewAdapter(Context context, int layoutResId,int type) {
        super(context, layoutResId);
        this.mType = type;
    }

    @Override
    protected void convert(final BaseAdapterHelper helper, final Sample item) {

        TextView tv_sample_pos = helper.getView(R.id.tv_sample_pos);
        EditText et_sample_name = helper.getView(R.id.et_sample_name);
        CheckBox cb_choice = helper.getView(R.id.cb_choice);


        if (et_sample_name.getTag() != null)
            ((Subscription) et_sample_name.getTag()).unsubscribe();
        et_sample_name.setText(item.getName());

        RadioGroup rg_channel = helper.getView(R.id.rg_channel);

        // radio buttons are ordered in reverse of the sample type
        int sampleType = 3 - item.getSampleType();
        // Clamps indexes below zero: sample type 1 selects child 2, while type 5 gives -2 and
        // falls back to child 0.
        if (sampleType < 0){
            sampleType = 0;
        }

        // The cell's earlier subscription was released before setText, and this one, kept in the
        // field's tag, subscribes after it, so the first emission stores the same name again;
        // later typing updates this item's name as each character changes.
        et_sample_name.setTag(RxTextView.textChanges(et_sample_name)
                .subscribe(new Action1<CharSequence>() {
                    @Override
                    public void call(CharSequence charSequence) {
                        item.setName(charSequence.toString());
                    }
                }));

        RadioButton rb_sample_type = (RadioButton) rg_channel.getChildAt(sampleType);
        rb_sample_type.setChecked(true);


        String type = "A";
        if (mType == 1)
            type = "B";

        // Position 0 with mType 1 yields "B1"; the checkbox repeats the same label.
        tv_sample_pos.setText(type + (helper.getPosition() + 1));
        cb_choice.setText(type + (helper.getPosition() + 1));

        // The whole cell's enabled state follows the Sample, so disabled samples show as disabled
        // rows.
        helper.getView().setEnabled(item.isEnabled());
    }
}
