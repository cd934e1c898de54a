package com.anitoa.bean;

/** Stand-in for the Anitoa SDK's received-report holder: one 64-byte HID report. */
public class Data {
    private final byte[] mBuffer;

    public Data(byte[] buffer) {
        mBuffer = buffer;
    }

    public byte[] getBuffer() {
        return mBuffer;
    }
}
