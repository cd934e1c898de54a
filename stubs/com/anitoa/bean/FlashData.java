package com.anitoa.bean;

import java.util.List;

/**
 * Stand-in for the Anitoa SDK's trim (flash) data holder: static fields that LoginFragment fills
 * from the instrument's EEPROM image and the rest of the app reads.
 */
public class FlashData {
    public static final int MAX_CHAN = 4;
    public static final int MAX_WELL = 16;

    public static int TOTAL_PACKETS, HEADER, VERSION, NUM_PAGES, SN1, SN2;
    public static int NUM_CHANNELS, NUM_WELLS, Well_FORMAT;
    public static byte[] DEVICE_ID = new byte[32];
    public static int[] RESERVED = new int[4];
    /** The header part of the image, one space-separated token per byte. */
    public static String DATA_DEVICE_TRIM = "";
    public static byte[] dp_invalid_end_data = new byte[52];

    public static int[][] row_col_count = new int[MAX_CHAN][MAX_WELL];
    @SuppressWarnings("unchecked")
    public static List<Integer>[][] row_index = new List[MAX_CHAN][MAX_WELL];
    @SuppressWarnings("unchecked")
    public static List<Integer>[][] col_index = new List[MAX_CHAN][MAX_WELL];

    public static byte[][] B = new byte[MAX_CHAN][3];
    public static int[][][] kbi = new int[MAX_CHAN][12][6];
    public static int[][][] fpni = new int[MAX_CHAN][2][12];
    public static int[] rampgen = new int[MAX_CHAN];
    public static int[] range = new int[MAX_CHAN];
    public static int[][] auto_v20 = new int[MAX_CHAN][2];
    public static int[] auto_v15 = new int[MAX_CHAN];
    public static byte[][] invalid_end_data = new byte[MAX_CHAN][8];

    public static boolean flash_loaded;
    public static boolean flash_inited;
}
