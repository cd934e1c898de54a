/*
 * Shared string constants: a port number, two base HTTP addresses and a set of activity alias
 * names.
 */
package com.jz.experiment.util;

public class Constants {
    /**
     * Kept as a String, not an int, so callers needing a number must parse it.
     */
    public static final String Port_Number = "19466";
    public static final String HTTP_URL = "http://api.example";
    public static final String HTTP_URL_TEST = "http://api-test.example";

    /**
     * Each alias shares the "main." prefix and differs only in its suffix.
     */
    public static final String ACTIVITY_ALIAS_RT_qPCR = "main.pcr";
    public static final String ACTIVITY_ALIAS_Anitoa = "main.anitoa";
    public static final String ACTIVITY_ALIAS_RADIX = "main.radix";
    public static final String ACTIVITY_ALIAS_SPT = "main.spt";
    public static final String ACTIVITY_ALIAS_Senstech = "main.senstech";
    public static final String ACTIVITY_ALIAS_Clontech = "main.clontech";
    public static final String ACTIVITY_ALIAS_Luminultra = "main.luminultra";
    public static final String ACTIVITY_ALIAS_FOCUSGEN = "main.focusgen";
    public static final String ACTIVITY_ALIAS_Healgen = "main.healgen";
    public static final String ACTIVITY_ALIAS_CUSTOMS = "main.customs";
}
