package com.anitoa;

import android.content.Context;

import com.anitoa.service.CommunicationService;

/**
 * Stand-in for the Anitoa instrument SDK's entry point (com.anitoa.Anitoa). There is no USB here:
 * the service talks to a simulated 4-channel, 16-well instrument. Run with no instrument attached
 * by calling {@link #setInstrumentAttached(boolean)} with false, or by starting the JVM with
 * -Danitoa.instrument=none.
 */
public class Anitoa {

    private static Anitoa sInstance;
    private static volatile boolean sInstrumentAttached =
            !"none".equals(System.getProperty("anitoa.instrument"));

    private final CommunicationService mCommunicationService = new CommunicationService();

    public static synchronized Anitoa getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new Anitoa();
        }
        return sInstance;
    }

    public static boolean isInstrumentAttached() {
        return sInstrumentAttached;
    }

    /** Plugs the simulated instrument in or out; unplugging drops the connection. */
    public static void setInstrumentAttached(boolean attached) {
        sInstrumentAttached = attached;
    }

    public CommunicationService getCommunicationService() {
        return mCommunicationService;
    }

    /** Opens the instrument, as claiming the USB HID device would; false when none is attached. */
    public boolean connect() {
        return mCommunicationService.connect();
    }
}
