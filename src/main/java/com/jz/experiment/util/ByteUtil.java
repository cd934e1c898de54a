package com.jz.experiment.util;

/**
 * Byte helpers for the instrument's frames.
 */
public class ByteUtil {

    /** The byte read as unsigned, 0..255. */
    public static int byteToInt(byte b) {
        return b & 0xFF;
    }

    /** The first n bytes as two-digit hex tokens, each followed by a space. */
    public static String Buf2String(byte[] buf, int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(String.format("%02X ", buf[i] & 0xFF));
        }
        return sb.toString();
    }

    /** The signed 16-bit number at off, low byte first. */
    public static int Buf2Int(byte[] buf, int off) {
        return (short) ((buf[off] & 0xFF) | (buf[off + 1] << 8));
    }
}
