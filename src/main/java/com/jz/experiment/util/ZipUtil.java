package com.jz.experiment.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File helpers for the experiment data files.
 */
public class ZipUtil {

    /**
     * Copies a file, creating the target's folder (a file copied onto itself is left as it is);
     * returns false when the copy fails.
     */
    public static boolean fileCopy(String srcPath, String dstPath) {
        File dst = new File(dstPath);
        try {
            if (dst.getCanonicalPath().equals(new File(srcPath).getCanonicalPath())) {
                return true;
            }
        } catch (IOException e) {
            return false;
        }
        if (dst.getParentFile() != null) {
            dst.getParentFile().mkdirs();
        }
        try (InputStream in = new FileInputStream(srcPath); OutputStream out = new FileOutputStream(dst)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
