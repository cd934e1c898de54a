/*
 * Binds ChannelData items into a grid stored as flat positions, where every row holds NUM_WELLS /
 * 2 + 1 cells and the first cell of each row is a channel title. convert works out the row and
 * title flag from the position, styles the cell by its selection state, then picks the text:
 * titles get the channel name, non-title cells in rows 0 and 1 get the sample alias or index, and
 * non-title cells in later rows get the sample value.
 */
package com.jz.experiment.module.data.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;
import android.widget.TextView;

import com.jz.experiment.R;
import com.jz.experiment.chart.CommData;
import com.selmetix.base.adapter.BaseAdapterHelper;
import com.selmetix.base.adapter.QuickAdapter;
import com.selmetix.data.expe.bean.ChannelData;

public class ChannelDataAdapter extends QuickAdapter<ChannelData> {
    public ChannelDataAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, ChannelData item) {

        TextView textView = helper.getView(R.id.tv);

        String country = context.getResources().getConfiguration().locale.getCountry();
        int pos = helper.getPosition();
        // For example, if NUM_WELLS were 16 a row would hold 9 cells, so position 10 falls in row
        // 1 and is not a title (10 % 9 = 1), while position 18 is the title of row 2.
        int row = pos / ((CommData.NUM_WELLS / 2) + 1);//所在行
        boolean isTitle = pos % ((CommData.NUM_WELLS / 2) + 1) == 0;//是否通道名

        // Both branches set a background so a recycled view never keeps the look of its previous
        // selection state.
        if (item.isSelected()) {
            textView.setBackground(context.getResources().getDrawable(R.drawable.shape_solidffffff_stroke8e8e93_corner3));
        } else {
            textView.setBackground(context.getResources().getDrawable(R.drawable.shape_solidd1d1d6_stroke8e8e93_corner3));
        }
        // Resets the layout's 12sp plain text that a recycled row-1 title view may have changed.
        textView.setTextSize(12);
        textView.setTypeface(Typeface.DEFAULT);
        if (isTitle) {//标题 通道名称
            textView.setText(item.getChannelName());

            // Row 1 titles outside the CN locale are drawn smaller and bold; the size is sp_6 only
            // when the screen is exactly 1920 px wide, else sp_11, and getDimension returns
            // pixels, hence COMPLEX_UNIT_PX.
            if (row == 1 && !"CN".equals(country)) {
                WindowManager wm = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
                DisplayMetrics met = new DisplayMetrics();
                wm.getDefaultDisplay().getMetrics(met);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(met.widthPixels != 1920 ? R.dimen.sp_11 : R.dimen.sp_6));
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
        }
        if (row == 0 || row == 1) {
            if (!isTitle) { //如果行是前2行 并且 不是标题 就认为是样本序号或者样本名称
                String sampleIndexAlias = item.getSampleIndexAlias();
                // A null or empty alias falls back to the numeric sample index.
                textView.setText(TextUtils.isEmpty(sampleIndexAlias) ? ("" + item.getSampleIndex()) : sampleIndexAlias);
            }
        }
        if (row > 1 && !isTitle) { //如果行在前2行之后 并且 不是标题 就认为是样本数据
            textView.setText(item.getSampleVal());
        }
    }
}
