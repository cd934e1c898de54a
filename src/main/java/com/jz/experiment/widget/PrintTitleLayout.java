/*
 * Inflates the report heading into a vertical layout and fills its text views from an experiment.
 * The name, device id and both times come from the experiment. The operator comes from the user
 * name held in Settings, not from the experiment.
 */
package com.jz.experiment.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jz.experiment.R;
import com.jz.experiment.util.Settings;
import com.selmetix.base.utils.DateUtil;
import com.selmetix.data.expe.bean.HistoryExperiment;

/** The report's heading: title, experiment name, device, operator, start and finish times. */
public class PrintTitleLayout extends LinearLayout {

    public PrintTitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.layout_print_title, this, true);
    }

    public void setExperiment(HistoryExperiment experiment) {
        ((TextView) findViewById(R.id.tv_print_expe_name)).setText(experiment.getName());
        ((TextView) findViewById(R.id.tv_print_device)).setText(experiment.getDeviceId());
        ((TextView) findViewById(R.id.tv_print_operator)).setText(Settings.getInstance().getUserName());
        ((TextView) findViewById(R.id.tv_print_start_time)).setText(time(experiment.getMillitime()));
        ((TextView) findViewById(R.id.tv_print_finish_time)).setText(time(experiment.getFinishMilliTime()));
    }

    /**
     * Gives an empty string for 0 or negative times, so a finish time of 0 leaves its field blank
     * instead of showing a formatted epoch date.
     */
    private static String time(long millis) {
        return millis > 0 ? DateUtil.getDateTime(millis) : "";
    }
}
