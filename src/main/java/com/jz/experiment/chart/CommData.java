package com.jz.experiment.chart;

import com.jz.experiment.module.data.adapter.ChannelDataAdapter;
import com.selmetix.data.expe.bean.ChannelData;
import com.selmetix.data.expe.bean.HistoryExperiment;

import java.util.ArrayList;
import java.util.List;

/**
 * Instrument state shared between screens: the trim values read at start (LoginFragment), the
 * run's gain and integration settings, and the experiment on show.
 */
public class CommData {
    public static int NUM_WELLS = 16;
    public static int sn1, sn2;
    public static float tc95, tc55;

    public static int chan1_rampgen, chan2_rampgen, chan3_rampgen, chan4_rampgen;
    public static int chan1_range, chan2_range, chan3_range, chan4_range;
    public static int chan1_auto_v15, chan2_auto_v15, chan3_auto_v15, chan4_auto_v15;
    /** Each points at FlashData.auto_v20[chan]: [0] low, [1] high. */
    public static int[] chan1_auto_v20, chan2_auto_v20, chan3_auto_v20, chan4_auto_v20;

    public static int gain_mode;
    public static int int_time1, int_time2, int_time3, int_time4;
    /** Per channel (chip 1..4): the integration times and the max readings of the last run. */
    public static List<Integer>[] int_time = newLists();
    public static List<Integer>[] max_read = newLists();

    /** The instrument's well count (8 or 16); the sample grids enable KsIndex / 2 wells each. */
    public static int KsIndex = 16;
    /** 1 when channel 1..4 takes part in the experiment on show. */
    public static int cboChan1, cboChan2, cboChan3, cboChan4;
    /** The trim came from a file rather than from the instrument. */
    public static boolean sTrimFromFile;

    public static HistoryExperiment experimentModelData;
    /** The Ct tables' adapters of the data screen, when it shows. */
    public static ChannelDataAdapter[] channelDataAdapters;

    @SuppressWarnings("unchecked")
    private static List<Integer>[] newLists() {
        List<Integer>[] lists = new List[CCurveShowPolyFit.MAX_CHAN];
        for (int i = 0; i < lists.length; i++) {
            lists[i] = new ArrayList<>();
        }
        return lists;
    }

    /**
     * The cell of a channel row and well in the A/B Ct grids (row 0 and 1 are headers, column 0
     * the channel name), or null where the grids have none.
     */
    public static ChannelData ctCell(ChannelDataAdapter[] adapters, int chanRow, int well) {
        int half = NUM_WELLS / 2;
        if (adapters == null || half == 0) {
            return null;
        }
        ChannelDataAdapter adapter = adapters[well < half ? 0 : 1];
        int pos = (2 + chanRow) * (half + 1) + well % half + 1;
        return adapter == null || pos >= adapter.getCount() ? null : adapter.getItem(pos);
    }
}
