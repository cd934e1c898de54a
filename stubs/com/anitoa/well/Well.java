package com.anitoa.well;

import com.anitoa.bean.FlashData;
import com.anitoa.exception.UnsupportedDeviceException;

import java.util.List;

/** Stand-in for the Anitoa SDK's well layout: picks the layout from the instrument's well count. */
public abstract class Well {

    public static Well getWell() throws UnsupportedDeviceException {
        if (FlashData.NUM_WELLS == 16) {
            return new SixteenWell();
        }
        throw new UnsupportedDeviceException("Unsupported well count: " + FlashData.NUM_WELLS);
    }

    /** Well names, in the order of the instrument's wells. */
    public abstract List<String> getKsList();
}
