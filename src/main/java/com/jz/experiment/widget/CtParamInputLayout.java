/*
 * Keeps one channel's Ct values on screen and reads them back. The constructor fills the spinner
 * and shows channel 0. The spinner listener reloads the fields from Settings when another channel
 * is picked. getCtParam() starts from the stored values of the channel in mChan and replaces each
 * field that parses as a number. mChan always names the channel the fields belong to, and set()
 * updates it before moving the spinner.
 */
package com.jz.experiment.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.jz.experiment.R;
import com.jz.experiment.util.Settings;

import java.io.Serializable;

/**
 * The Ct analysis inputs of one channel: start cycle (baseline start), minimum Ct and threshold
 * line. Choosing another channel loads that channel's stored values from Settings.
 */
public class CtParamInputLayout extends LinearLayout {

    /** The values the Ct analysis uses for channel ctChan (0..3). */
    public static class CtParam implements Serializable {
        /**
         * Zero-based channel index: 0 is CH1 and 3 is CH4.
         */
        public int ctChan;
        public int startCycle;
        public int minCt;
        public long ctThreshhold;
    }

    private Spinner sp_ct_chan;
    private EditText et_start_cycle;
    private EditText et_min_ct;
    private EditText et_ct_threshold;
    /**
     * Stays -1 only until show(0) in the constructor, which sets it before any listener exists.
     */
    private int mChan = -1;

    public CtParamInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_ctparam_input_view, this, true);
        sp_ct_chan = findViewById(R.id.sp_ct_chan);
        et_start_cycle = findViewById(R.id.et_start_cycle);
        et_min_ct = findViewById(R.id.et_min_ct);
        et_ct_threshold = findViewById(R.id.et_ct_threshold);
        sp_ct_chan.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item,
                new String[]{"CH1", "CH2", "CH3", "CH4"}));
        // Runs before the listener is attached, so the first fields come straight from CH1's
        // stored values and mChan is already 0 when the spinner reports its initial selection.
        show(0);
        sp_ct_chan.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner also reports selections made by set(); set() changes mChan first, so
                // those reports arrive with position == mChan and don't overwrite the values just
                // set or typed.
                if (position != mChan) {
                    show(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /** The values stored in Settings for a channel. */
    public static CtParam stored(int chan) {
        Settings s = Settings.getInstance();
        CtParam p = new CtParam();
        p.ctChan = chan;
        // Channels 1..3 read the Settings getters with suffixes 2..4; 0 and any other value,
        // including -1, fall to CH1. For example, chan 2 reads getStartCycle3(), getMinCt3() and
        // getCtThresholdLine3().
        switch (chan) {
            case 1:
                p.startCycle = s.getStartCycle2();
                p.minCt = s.getMinCt2();
                p.ctThreshhold = s.getCtThresholdLine2();
                break;
            case 2:
                p.startCycle = s.getStartCycle3();
                p.minCt = s.getMinCt3();
                p.ctThreshhold = s.getCtThresholdLine3();
                break;
            case 3:
                p.startCycle = s.getStartCycle4();
                p.minCt = s.getMinCt4();
                p.ctThreshhold = s.getCtThresholdLine4();
                break;
            default:
                p.startCycle = s.getStartCycle1();
                p.minCt = s.getMinCt1();
                p.ctThreshhold = s.getCtThresholdLine1();
                break;
        }
        return p;
    }

    /** Shows a channel's stored values. */
    private void show(int chan) {
        CtParam p = stored(chan);
        set(chan, p.startCycle, p.minCt, p.ctThreshhold);
    }

    /**
     * Shows the given values without saving them to Settings; ctChan picks the spinner entry at
     * that index, so 0 shows CH1.
     */
    public void set(int ctChan, int startCycle, int minCt, long ctThreshhold) {
        mChan = ctChan;
        sp_ct_chan.setSelection(ctChan, false);
        et_start_cycle.setText(String.valueOf(startCycle));
        et_min_ct.setText(String.valueOf(minCt));
        et_ct_threshold.setText(String.valueOf(ctThreshhold));
    }

    /** The values on screen; a field that is not a number keeps the stored value. */
    public CtParam getCtParam() {
        // Fallbacks come from the channel now shown. If the threshold field holds "abc" and the
        // start cycle holds " 5 ", the result has startCycle 5 (trim drops the spaces) and keeps
        // the stored threshold of that channel.
        CtParam p = stored(mChan);
        try {
            p.startCycle = Integer.parseInt(et_start_cycle.getText().toString().trim());
        } catch (NumberFormatException ignored) {
        }
        try {
            p.minCt = Integer.parseInt(et_min_ct.getText().toString().trim());
        } catch (NumberFormatException ignored) {
        }
        try {
            p.ctThreshhold = Long.parseLong(et_ct_threshold.getText().toString().trim());
        } catch (NumberFormatException ignored) {
        }
        return p;
    }
}
