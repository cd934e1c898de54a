package com.anitoa.service;

import android.os.Handler;
import android.os.Looper;

import com.anitoa.Anitoa;
import com.anitoa.bean.Data;
import com.anitoa.cmd.PcrCommand;
import com.anitoa.listener.AnitoaConnectionListener;
import com.anitoa.util.AnitoaLogUtil;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Anitoa SDK's USB HID communication service. Commands go to the simulated
 * {@link Instrument}; asynchronous replies reach the listener on the main thread, one report per
 * onReceivedData call, and synchronous calls return the first reply report (null when the
 * instrument is not connected).
 */
public class CommunicationService {

    private final Instrument mInstrument = new Instrument();
    private volatile AnitoaConnectionListener mListener;
    private volatile boolean mConnected;

    public void setNotify(AnitoaConnectionListener listener) {
        mListener = listener;
    }

    /** True when the current listener is an instance of the given class. */
    public boolean instanceOf(Class<?> cls) {
        AnitoaConnectionListener listener = mListener;
        return listener != null && cls.isInstance(listener);
    }

    public boolean connect() {
        mConnected = Anitoa.isInstrumentAttached();
        AnitoaLogUtil.writeLog(mConnected ? "instrument connected" : "no instrument attached");
        if (mConnected) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    AnitoaConnectionListener listener = mListener;
                    if (listener != null) {
                        listener.onConnectSuccess();
                    }
                }
            });
        }
        return mConnected;
    }

    public boolean isConnected() {
        return mConnected && Anitoa.isInstrumentAttached();
    }

    public void sendPcrCommand(PcrCommand command) {
        Handler handler = new Handler(Looper.getMainLooper());
        for (final byte[] report : exchange(command)) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    AnitoaConnectionListener listener = mListener;
                    if (listener != null) {
                        listener.onReceivedData(new Data(report));
                    }
                }
            });
        }
    }

    public byte[] sendPcrCommandSync(PcrCommand command) {
        List<byte[]> replies = exchange(command);
        return replies.isEmpty() ? null : replies.get(0);
    }

    private List<byte[]> exchange(PcrCommand command) {
        if (!isConnected()) {
            return Collections.emptyList();
        }
        AnitoaLogUtil.writeLog("command 0x" + Integer.toHexString(command.getCmd()));
        return mInstrument.answer(command.getBuffer());
    }
}
