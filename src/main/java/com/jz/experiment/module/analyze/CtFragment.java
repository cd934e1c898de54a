package com.jz.experiment.module.analyze;

import android.text.TextUtils;
import android.widget.GridView;

import com.anitoa.exception.UnsupportedDeviceException;
import com.anitoa.well.SixteenWell;
import com.anitoa.well.Well;
import com.jz.experiment.R;
import com.jz.experiment.chart.CommData;
import com.jz.experiment.chart.DtChart;
import com.jz.experiment.module.data.adapter.ChannelDataAdapter;
import com.selmetix.base.mvp.view.BaseFragment;
import com.selmetix.data.expe.bean.Channel;
import com.selmetix.data.expe.bean.ChannelData;
import com.selmetix.data.expe.bean.HistoryExperiment;
import com.selmetix.data.expe.bean.Sample;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Base of the screens that show an experiment's Ct table: grid A holds the first half of the
 * wells, grid B the second, each NUM_WELLS/2 + 1 columns wide. Row 0 is the sample index, row 1
 * the sample name, then one row per channel that has a dye, titled by the dye; every cell starts
 * selected.
 */
public abstract class CtFragment extends BaseFragment {
    protected GridView gv_a;
    protected GridView gv_b;
    protected HistoryExperiment mExperiment;
    protected ChannelDataAdapter[] mChannelDataAdapters = new ChannelDataAdapter[2];
    /** Channel index (0..3) of each channel row, in row order. */
    private final List<Integer> mChanRows = new ArrayList<>();

    protected boolean isPcrMode() {
        return true;
    }

    protected void buildChannelData(int itemLayout) {
        int half = CommData.NUM_WELLS / 2;
        mChanRows.clear();
        List<Channel> channels = mExperiment.getSettingsFirstInfo().getChannels();
        for (int i = 0; i < channels.size(); i++) {
            if (!TextUtils.isEmpty(channels.get(i).getValue())) {
                mChanRows.add(i);
            }
        }
        GridView[] grids = {gv_a, gv_b};
        for (int g = 0; g < 2; g++) {
            List<Sample> samples = g == 0 ? mExperiment.getSettingsFirstInfo().getSamplesA()
                    : mExperiment.getSettingsFirstInfo().getSamplesB();
            List<ChannelData> cells = new ArrayList<>();
            cells.add(cell(g == 0 ? "A" : "B", 0, null));
            for (int i = 1; i <= half; i++) {
                cells.add(cell(null, i, null));
            }
            cells.add(cell(getString(R.string.standard_sample), 0, null));
            for (int i = 1; i <= half; i++) {
                String name = samples != null && i <= samples.size() ? samples.get(i - 1).getName() : null;
                cells.add(cell(null, i, name));
            }
            for (int c : mChanRows) {
                cells.add(cell(channels.get(c).getValue(), 0, null));
                for (int i = 1; i <= half; i++) {
                    cells.add(cell(null, i, null));
                }
            }
            if (mChannelDataAdapters[g] == null) {
                mChannelDataAdapters[g] = new ChannelDataAdapter(getActivity(), itemLayout);
            }
            mChannelDataAdapters[g].replaceAll(cells);
            if (grids[g] != null) {
                grids[g].setNumColumns(half + 1);
                grids[g].setAdapter(mChannelDataAdapters[g]);
            }
        }
    }

    private static ChannelData cell(String title, int index, String alias) {
        ChannelData data = new ChannelData();
        data.setChannelName(title);
        data.setSampleIndex(index);
        data.setSampleIndexAlias(alias);
        data.setSelected(true);
        return data;
    }

    /**
     * Puts the Ct of one chip ("Chip#n") and well name into its grid cell, to two decimals; a
     * well without Ct or marked false positive shows nothing.
     */
    protected void putCtValue(String chip, String ks, double[][] ct, boolean[][] falsePositive) {
        int c = DtChart.chanIndex(chip);
        int row = mChanRows.indexOf(c);
        int w = ksList().indexOf(ks);
        if (row < 0 || w < 0 || c >= ct.length || w >= ct[c].length) {
            return;
        }
        ChannelData cell = CommData.ctCell(mChannelDataAdapters, row, w);
        if (cell == null) {
            return;
        }
        double value = ct[c][w];
        boolean fp = falsePositive != null && falsePositive[c][w];
        cell.setSampleVal(value > 0 && !fp ? String.format(Locale.US, "%.2f", value) : "");
    }

    private static List<String> ksList() {
        try {
            return Well.getWell().getKsList();
        } catch (UnsupportedDeviceException e) {
            return new SixteenWell().getKsList();
        }
    }

    protected void notifyCtChanged() {
        for (ChannelDataAdapter adapter : mChannelDataAdapters) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }
}
