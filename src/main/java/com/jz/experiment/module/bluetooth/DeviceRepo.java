/*
 * Process-wide singleton that keeps only the USB device name, stored in shared preferences under
 * one key, and rebuilds a UsbDeviceInfo from it on read.
 */
package com.jz.experiment.module.bluetooth;

import android.content.Context;
import android.text.TextUtils;

import com.jz.experiment.module.expe.bean.UsbDeviceInfo;
import com.selmetix.base.utils.PrefsUtil;

public class DeviceRepo {
    /**
     * Holder idiom: INSTANCE is created when getInstance first touches this class, and class
     * loading ensures there is exactly one.
     */
    public static class LazyHolder {
        public static final DeviceRepo INSTANCE = new DeviceRepo();
    }

    public static DeviceRepo getInstance() {
        return LazyHolder.INSTANCE;
    }

    public void store(Context context, UsbDeviceInfo deviceInfo) {
        if (deviceInfo == null) {
            PrefsUtil.setString(context, "pref_key_usb_device_name", "");
        } else {
            // A non-null info with an empty name leaves the stored name unchanged, whereas null
            // clears it.
            if (!TextUtils.isEmpty(deviceInfo.getDeviceName())) {
                PrefsUtil.setString(context, "pref_key_usb_device_name", deviceInfo.getDeviceName());
            }
        }
    }

    public UsbDeviceInfo get(Context context) {
        // Returns a new object on every call; when nothing was stored, the name is the empty
        // string.
        UsbDeviceInfo deviceInfo = new UsbDeviceInfo();
        deviceInfo.setDeviceName(PrefsUtil.getString(context, "pref_key_usb_device_name", ""));
        return deviceInfo;
    }
}
