package com.jz.experiment.module.expe.bean;

/**
 * The USB device chosen by the user, as DeviceRepo stores it.
 */
public class UsbDeviceInfo {

    private String deviceName;

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }
}
