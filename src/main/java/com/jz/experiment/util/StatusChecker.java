package com.jz.experiment.util;

/**
 * Checks the status byte ([1]) of an instrument reply frame.
 */
public class StatusChecker {

    /** True when the instrument reports no error (status 0). */
    public static boolean checkStatus(byte status) {
        return status == 0;
    }
}
