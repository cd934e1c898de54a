package com.anitoa.util;

import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Stand-in for the Anitoa SDK's file helper: the app's data folders on external storage (each
 * ending in "/") and the SDK's log file, which the stand-in service appends to.
 */
public class AnitoaLogUtil {
    private static final String ROOT = Environment.getExternalStorageDirectory().getPath() + "/anitoa/";
    public static final String IMAGE_DATA = ROOT + "ImageData/";
    public static final String CSV = ROOT + "CSV/";
    public static final String BMP_IMAGE = ROOT + "BmpImage/";
    public static final String REPPORT = ROOT + "Report/";
    public static final String ASSAY = ROOT + "Assay/";
    public static final String LOG_FILE = ROOT + "log.txt";

    public static void writeLog(String line) {
        String stamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        write(new File(LOG_FILE), stamp + " " + line + "\n", true);
    }

    /** The log's text, or "" when there is none. */
    public static String readLogFile() {
        File file = new File(LOG_FILE);
        if (!file.exists()) {
            return "";
        }
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }

    /** Replaces the file's content with the text, creating its folder if needed. */
    public static void writeToFile(File file, String content) {
        write(file, content, false);
    }

    private static void write(File file, String content, boolean append) {
        File dir = file.getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file, append)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
