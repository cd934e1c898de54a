/*
 * Shows numbered samples in a list with an editable name field for each row. Typing writes the new
 * name back into that row's Sample, and hints use the letter A or B with the row number.
 */
package com.jz.experiment.module.expe.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.EditText;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.jz.experiment.R;
import com.selmetix.base.adapter.BaseAdapterHelper;
import com.selmetix.base.adapter.QuickAdapter;
import com.selmetix.data.expe.bean.Sample;

import rx.Subscription;
import rx.functions.Action1;

public class SampleAdapter extends QuickAdapter<Sample>{


    /**
     * Type 1 gives "B" hints, and any other value gives "A".
     */
    private int mType = 0;
    public SampleAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    public SampleAdapter(Context context, int layoutResId,int type) {
        super(context, layoutResId);
        mType = type;
    }

    @Override
    protected void convert(BaseAdapterHelper helper, final Sample item) {
        helper.setText(R.id.tv_sample_pos,""+(helper.getPosition() + 1));
        EditText view = helper.getView(R.id.edt_sample_name);
        // Rows are recycled, so the previous item's subscription is ended first. Otherwise typing
        // would also rename the sample bound to this row before.
        if (view.getTag() != null)
            ((Subscription) view.getTag()).unsubscribe();
        // The name is set before subscribing, so the first emitted text matches the item.
        helper.setText(R.id.edt_sample_name,item.getName());
        // For example, position 0 with type 1 gives the hint "B1".
        view .setHint((mType == 1 ? "B" : "A") + (helper.getPosition() + 1));
        view.setHintTextColor(Color.argb(100, 188, 188, 188));
        // Each convert replaces the field's subscription (kept in its tag), and each typed change
        // is written straight back into this row's sample name.
        view.setTag(RxTextView.textChanges(view).subscribe(new Action1<CharSequence>() {
            @Override
            public void call(CharSequence charSequence) {//内容改变
                item.setName(charSequence.toString());
            }
        }));
        helper.getView().setEnabled(item.isEnabled());
    }

}
