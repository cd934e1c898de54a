/*
 * Binds SampleRow items into a read-only table: position 0 is a header labelled from string
 * resources, and later rows show each item's name, concentration parts and Ct. The header shows
 * the single tv_concentration view and hides tv_conc_a, tv_exponent and tv_conc_n, while data rows
 * do the reverse; visibility, colours and background are set on every bind because item views are
 * recycled between the header and data rows.
 */
package com.jz.experiment.module.data.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.jz.experiment.R;
import com.jz.experiment.module.data.bean.SampleRow;
import com.selmetix.base.adapter.BaseAdapterHelper;
import com.selmetix.base.adapter.QuickAdapter;

public class TableUnknowAdapter extends QuickAdapter<SampleRow> {

    /**
     * Text colour for data rows, read once in the constructor.
     */
    private int itemColor;

    public TableUnknowAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
        this.itemColor = context.getResources().getColor(R.color.color333333);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, SampleRow item) {
        String name, concentration, concA, concN, ctValue;
        if (helper.getPosition() == 0) {
            helper.getView().setBackgroundResource(R.drawable.shape_solid1f4e99);
            name = context.getString(R.string.standard_sample);
            concentration = context.getString(R.string.standard_concentration);
            // The literals "a" and "b" are written to tv_conc_a and tv_conc_n even though the
            // header hides those views.
            concA = "a";
            concN = "b";
            ctValue = context.getString(R.string.standard_ct);
            helper.setTextColor(R.id.tv_name, Color.WHITE);
            helper.setTextColor(R.id.tv_concentration, Color.WHITE);
            helper.setTextColor(R.id.tv_ct, Color.WHITE);

            helper.getView(R.id.tv_concentration).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_conc_a).setVisibility(View.GONE);
            helper.getView(R.id.tv_exponent).setVisibility(View.GONE);
            helper.getView(R.id.tv_conc_n).setVisibility(View.GONE);
        } else {
            name = item.getName();
            concentration = item.getConcentration();
            concA = item.getConcA();
            concN = item.getConcN();
            ctValue = item.getCtValue();

            // Data rows hide tv_concentration, yet its text is still set below.
            helper.getView(R.id.tv_concentration).setVisibility(View.GONE);
            helper.getView(R.id.tv_conc_a).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_exponent).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_conc_n).setVisibility(View.VISIBLE);

            // Colours are set on every data row because a recycled header view leaves them white.
            helper.setTextColor(R.id.tv_name, itemColor);
            helper.setTextColor(R.id.tv_concentration, itemColor);
            helper.setTextColor(R.id.tv_conc_a, itemColor);
            helper.setTextColor(R.id.tv_exponent, itemColor);
            helper.setTextColor(R.id.tv_conc_n, itemColor);
            helper.setTextColor(R.id.tv_ct, itemColor);
        }

        // Resets the background a recycled header view may have set.
        if (helper.getPosition() != 0) {
            helper.getView().setBackgroundColor(Color.WHITE);
        }

        // Text is written to every view on every row, visible or not.
        helper.setText(R.id.tv_name, name);
        helper.setText(R.id.tv_concentration, concentration);
        helper.setText(R.id.tv_conc_a, concA);
        helper.setText(R.id.tv_conc_n, concN);
        helper.setText(R.id.tv_ct, ctValue);
    }

}
