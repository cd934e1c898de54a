/*
 * Splits a byte into its upper and lower 4-bit values, each 0 to 15.
 */
package com.jz.experiment.util;

public class ByteHelper {

    public static int getHigh4(byte b) {
        return ((b & 0xF0) >> 4);
    }

    public static int getLow4(byte b) {
        return (b & 0x0F);
    }

}
