/*
 * Inflates the report footer into itself and fills its operator and print-time fields on request.
 */
package com.jz.experiment.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jz.experiment.R;
import com.selmetix.base.utils.DateUtil;

/** The report's foot: who printed it and when. */
public class PrintTailLayout extends LinearLayout {

    public PrintTailLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.layout_print_tail, this, true);
    }

    /**
     * Looks both text views up on every call; millis goes to DateUtil.getDateTime unchecked, so 0
     * prints as a formatted date rather than blank.
     */
    public void setPrintInfo(String operator, long millis) {
        ((TextView) findViewById(R.id.tv_print_by)).setText(operator);
        ((TextView) findViewById(R.id.tv_print_time)).setText(DateUtil.getDateTime(millis));
    }
}
