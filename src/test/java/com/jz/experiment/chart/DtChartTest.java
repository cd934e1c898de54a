/*
 * Runs DtChart's Ct analysis in Robolectric over the image data file of the experiment built from
 * the ct_test.json resource, and checks Ct, efficiency and false-positive results per well. setUp
 * fills the static FlashData pixel map first, converts the JSON into a HistoryExperiment to find
 * its data file, and builds a chart for 30 cycles. show() fills a CtParam, analyses the file with
 * only the first channel named, and returns the chart's DtDataBean. HistoryExperimentsFragmentTest
 * reuses the public static pixelMap.
 */
package com.jz.experiment.chart;

import android.app.Application;

import com.anitoa.bean.FlashData;
import com.anitoa.well.SixteenWell;
import com.github.mikephil.charting.charts.LineChart;
import com.jz.experiment.util.DataFileUtil;
import com.jz.experiment.util.ExpeJsonGenerator;
import com.jz.experiment.widget.CtParamInputLayout;
import com.selmetix.base.utils.JsonParser;
import com.selmetix.data.expe.bean.DtDataBean;
import com.selmetix.data.expe.bean.ExpeJsonBean;
import com.selmetix.data.expe.bean.HistoryExperiment;

import org.apache.commons.io.IOUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The Ct analysis on ct_test.json: A1 crosses 100 at cycle 20, A2 at 25, the rest stay flat. */
@RunWith(RobolectricTestRunner.class)
public class DtChartTest {
    private File dtFile;
    private DtChart chart;
    /**
     * The sixteen well labels that show() hands to the chart.
     */
    private final List<String> ks = new SixteenWell().getKsList();

    /** The imager map LoginFragment reads from the instrument: 4 pixels per well, rows 1-4 (A) and 7-10 (B). */
    public static void pixelMap() {
        // Each channel gets the same map. Well w uses rows w/8*6+1 to w/8*6+4 and column 2+w%8.
        // For example, well 9 gives 9/8 = 1, so rows 7 to 10 and column 3, while well 0 gets rows
        // 1 to 4 and column 2.
        for (int c = 0; c < FlashData.MAX_CHAN; c++) {
            for (int w = 0; w < FlashData.MAX_WELL; w++) {
                List<Integer> rows = new ArrayList<>(), cols = new ArrayList<>();
                for (int p = 0; p < 4; p++) {
                    rows.add(w / 8 * 6 + 1 + p);
                    cols.add(2 + w % 8);
                }
                FlashData.row_index[c][w] = rows;
                FlashData.col_index[c][w] = cols;
            }
        }
    }

    public static ExpeJsonBean testBean() throws Exception {
        // The file is read from the test classpath as UTF-8.
        String json = IOUtils.toString(DtChartTest.class.getResourceAsStream("/history/ct_test.json"), StandardCharsets.UTF_8);
        return JsonParser.parserObject(json, ExpeJsonBean.class);
    }

    @Before
    public void setUp() throws Exception {
        pixelMap();
        Application app = RuntimeEnvironment.getApplication();
        HistoryExperiment expe = ExpeJsonGenerator.getInstance(app).expeJsonBeanToExperiment(testBean());
        dtFile = DataFileUtil.getDtImageDataFile(expe);
        // 30 is the cycle count, which is why each m_zData row is asserted to have 30 entries.
        chart = new DtChart(new LineChart(app, null), 30);
    }

    private DtDataBean show(int startCycle, int minCt, long threshold, boolean norm) {
        CtParamInputLayout.CtParam p = new CtParamInputLayout.CtParam();
        p.startCycle = startCycle;
        p.minCt = minCt;
        p.ctThreshhold = threshold;
        // Only the first dye is set, so channel 0 is the one analysed. The list with one chip name
        // and the all-zero int[4] are passed as they stand.
        chart.show(Arrays.asList("Chip#1"), ks, Arrays.asList("FAM", "", "", ""), new int[4], dtFile, p, norm);
        return chart.getDtData();
    }

    @Test
    public void ctWhereSigmoidCrossesThreshold() {
        DtDataBean d = show(3, 13, 100, false);
        // The tolerance of 0.3 cycles allows for interpolation between the cycle samples.
        assertEquals(20.0, d.m_CTValue[0][0], 0.3);
        assertEquals(25.0, d.m_CTValue[0][1], 0.3);
        assertFalse(d.m_falsePositive[0][0]);
        assertTrue(d.m_AmpEff[0][0] > 70 && d.m_AmpEff[0][0] < 110);
        for (int w = 2; w < 16; w++) {
            // A Ct of 0 marks a well whose curve never crosses the threshold.
            assertEquals(0.0, d.m_CTValue[0][w], 0);
        }
        assertEquals(30, d.m_zData[0][0].length);
    }

    @Test
    public void thresholdAndMinCtChangeCt() {
        // the sigmoid's midpoint (1000 above baseline) is cycle 24.4 for A1
        assertEquals(24.4, show(3, 13, 1000, false).m_CTValue[0][0], 0.3);
        DtDataBean d = show(3, 22, 100, false);
        // A minCt of 22 rejects A1's crossing at 20, while A2's crossing at 25 is kept.
        assertEquals(0.0, d.m_CTValue[0][0], 0);
        assertEquals(25.0, d.m_CTValue[0][1], 0.3);
    }

    @Test
    public void missingFileGivesNoData() {
        // A file name in the same folder that does not exist, for which getDtData returns null.
        dtFile = new File(dtFile.getParent(), "none.txt");
        assertNull(show(3, 13, 100, false));
    }
}
