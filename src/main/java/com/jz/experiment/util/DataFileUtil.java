package com.jz.experiment.util;

import com.anitoa.util.AnitoaLogUtil;
import com.selmetix.base.utils.DateUtil;
import com.selmetix.data.expe.bean.HistoryExperiment;

import java.io.File;

/**
 * The app's folders on external storage and the names of an experiment's data files in them.
 * An experiment's files share the json export's base name, [DeviceId]__[yyyy_MM_dd_HH_mm_ss].
 */
public class DataFileUtil {

    public static void createAppFolder() {
        String[] dirs = {AnitoaLogUtil.IMAGE_DATA, AnitoaLogUtil.CSV, AnitoaLogUtil.BMP_IMAGE,
                AnitoaLogUtil.REPPORT, AnitoaLogUtil.ASSAY};
        for (String dir : dirs) {
            new File(dir).mkdirs();
        }
    }

    public static String baseName(HistoryExperiment experiment) {
        return experiment.getDeviceId() + "__" + DateUtil.get(experiment.getMillitime(), "yyyy_MM_dd_HH_mm_ss");
    }

    /** The amplification (DT) data file: "Chipdp", the dp line, then "Chip#n" blocks of 12 lines. */
    public static String getDtImageDataFileName(HistoryExperiment experiment) {
        return baseName(experiment) + "_dt.txt";
    }

    public static File getDtImageDataFile(HistoryExperiment experiment) {
        return new File(AnitoaLogUtil.IMAGE_DATA, getDtImageDataFileName(experiment));
    }

    public static String getMeltImageDataFileName(HistoryExperiment experiment) {
        return baseName(experiment) + "_melt.txt";
    }

    public static File getMeltImageDataFile(HistoryExperiment experiment) {
        return new File(AnitoaLogUtil.IMAGE_DATA, getMeltImageDataFileName(experiment));
    }

    /** The auto-integration times of the last run, "Chip#n" blocks. */
    public static File getAutoIntDataFile() {
        return new File(AnitoaLogUtil.IMAGE_DATA, "auto_int_time.txt");
    }

    public static String getPdfFilePath(String pdfName) {
        return AnitoaLogUtil.REPPORT + pdfName;
    }
}
