package com.anitoa.listener;

import com.anitoa.bean.Data;

/** Stand-in for the Anitoa SDK's connection callback; replies arrive through onReceivedData. */
public interface AnitoaConnectionListener {
    void onConnectSuccess();

    void onConnectCancel();

    void onReceivedData(Data data);
}
