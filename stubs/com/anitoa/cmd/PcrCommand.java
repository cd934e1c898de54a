package com.anitoa.cmd;

/**
 * Stand-in for the Anitoa SDK's instrument command. A command is one 64-byte report in the same
 * framing as the replies: 0xAA, status, 0, N, command, data, checksum, 0x17, 0x17, where N counts
 * the command and data bytes and the checksum is the byte sum of [1..N+3] (0x17 sent as 0x18).
 * The ids other than version (0x27) and trim (0x2D) are this stand-in's own.
 */
public class PcrCommand {
    public static final int RESET_DEVICE = 0x01, SEL_SENSOR = 0x02, RESET_PARAMS = 0x03,
            SET_RAMPGEN = 0x04, SET_TXBIN = 0x05, SET_RANGE = 0x06, SET_V15 = 0x07,
            SET_V20 = 0x08, SET_LED_CONFIG = 0x09, GAIN_MODE = 0x0A, LID_STATUS = 0x10,
            VERSION = 0x27, TRIM_DATA = 0x2D;

    private int mCmd;
    private byte[] mData = new byte[0];

    public static PcrCommand ofVersionCmd() {
        return new PcrCommand().set(VERSION);
    }

    public static PcrCommand ofGainMode(int mode) {
        return new PcrCommand().set(GAIN_MODE, mode);
    }

    public static PcrCommand ofLidAndApaptorStatusCmd() {
        return new PcrCommand().set(LID_STATUS);
    }

    public void trimData() {
        set(TRIM_DATA);
    }

    /** Clears the command so the object can be reused. */
    public void reset() {
        set(0);
    }

    public void resetDevice() {
        set(RESET_DEVICE);
    }

    public void SelSensor(int sensor) {
        set(SEL_SENSOR, sensor);
    }

    public void ResetParams() {
        set(RESET_PARAMS);
    }

    public void SetRampgen(int value) {
        set(SET_RAMPGEN, value);
    }

    public void SetTXbin(byte value) {
        set(SET_TXBIN, value);
    }

    public void SetRange(byte value) {
        set(SET_RANGE, value);
    }

    public void SetV15(int value) {
        set(SET_V15, value);
    }

    public void SetV20(int value) {
        set(SET_V20, value);
    }

    public void SetLEDConfig(int a, int b, int c, int d, int e) {
        set(SET_LED_CONFIG, a, b, c, d, e);
    }

    public int getCmd() {
        return mCmd;
    }

    public byte[] getBuffer() {
        return frame(mCmd, mData);
    }

    private PcrCommand set(int cmd, int... data) {
        mCmd = cmd;
        mData = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            mData[i] = (byte) data[i];
        }
        return this;
    }

    /** Builds one 64-byte frame; data may hold at most 56 bytes. */
    public static byte[] frame(int cmd, byte[] data) {
        byte[] buf = new byte[64];
        int n = data.length + 1;
        buf[0] = (byte) 0xAA;
        buf[3] = (byte) n;
        buf[4] = (byte) cmd;
        System.arraycopy(data, 0, buf, 5, data.length);
        byte sum = 0;
        for (int i = 1; i <= n + 3; i++) {
            sum += buf[i];
        }
        buf[n + 4] = sum == 0x17 ? 0x18 : sum;
        buf[n + 5] = 0x17;
        buf[n + 6] = 0x17;
        return buf;
    }
}
