package com.jz.experiment.util;

import android.app.Activity;

import com.anitoa.Anitoa;

/**
 * Opens the USB instrument through the SDK unless it is already open.
 */
public class UsbManagerHelper {

    public static void connectUsbDevice(Activity activity, Anitoa anitoa) {
        if (!anitoa.getCommunicationService().isConnected()) {
            anitoa.connect();
        }
    }
}
