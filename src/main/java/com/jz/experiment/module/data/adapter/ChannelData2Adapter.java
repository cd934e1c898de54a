/*
 * Renders ChannelData items as the cells of a nine-column grid: top-row cells show each sample's
 * alias or index in bold, left-column cells show channel names, and all other cells show sample
 * values. Each cell's role comes only from its adapter position, so the item list must already be
 * laid out row by row in that shape.
 */
package com.jz.experiment.module.data.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;

import com.jz.experiment.R;
import com.selmetix.base.adapter.BaseAdapterHelper;
import com.selmetix.base.adapter.QuickAdapter;
import com.selmetix.data.expe.bean.ChannelData;

public class ChannelData2Adapter extends QuickAdapter<ChannelData> {

    public ChannelData2Adapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, ChannelData item) {
        TextView tv = helper.getView(R.id.tv);
        // The locale's country code is read on every bind and is used only to decide whether one
        // cell's text is shrunk.
        String language =context.getResources().getConfiguration().locale.getCountry();
        int position = helper.getPosition();

        // Grid of 9 columns: first row holds sample indexes, first column holds channel names
        boolean isFirstLine = position/9 == 0;
        boolean isFirstColumn = position%9 == 0;
        if(isFirstLine){
            tv.setTypeface(Typeface.DEFAULT_BOLD);
        }else{
            tv.setTypeface(Typeface.DEFAULT);
        }
        if(isFirstColumn){
            tv.setText(item.getChannelName());
            // Only position 9 (9/9 = 1, 9%9 = 0), the first channel-name cell, gets the smaller
            // size, and only when the country is not "CN".
            if(position/9 == 1){
                if(!"CN".equals(language)){
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.sp_6));
                }
            }
        }
        if(position/9 == 0 && !isFirstColumn){
            String alias = item.getSampleIndexAlias();
            // A null or empty alias falls back to the numeric index as text, e.g. index 3 shows
            // "3".
            tv.setText(TextUtils.isEmpty(alias) ? ""+item.getSampleIndex() : alias);
        }
        if(position/9 > 0 && !isFirstColumn){
            tv.setText(item.getSampleVal());
        }
    }
}
