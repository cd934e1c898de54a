/*
 * Builds the AndServer instance once in onCreate, starts it on each start command and shuts it
 * down in onDestroy. The server listener turns start, stop and exceptions into ServerManager
 * broadcasts for the activity. The start report carries the first non-loopback IPv4 address, or
 * null when none is found.
 */
package com.jz.experiment.module.share.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.jz.experiment.module.share.ServerManager;
import com.jz.experiment.module.share.util.NetUtils;
import com.jz.experiment.util.Settings;
import com.yanzhenjie.andserver.AndServer;
import com.yanzhenjie.andserver.Server;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.concurrent.TimeUnit;

/**
 * Runs the file-share web server (AndServer) on port 8090 while started, on every interface
 * unless Settings names one address, and reports its start, stop and errors through ServerManager.
 */
public class CoreService extends Service {
    public static final int PORT = 8090;
    private Server mServer;

    @Override
    public void onCreate() {
        super.onCreate();
        Server.Builder builder = AndServer.webServer(this).port(PORT).timeout(10, TimeUnit.SECONDS)
                .listener(new Server.ServerListener() {
                    @Override
                    public void onStarted() {
                        InetAddress address = NetUtils.getLocalIPAddress();
                        ServerManager.onServerStart(CoreService.this, address == null ? null : address.getHostAddress());
                    }

                    @Override
                    public void onStopped() {
                        ServerManager.onServerStop(CoreService.this);
                    }

                    @Override
                    public void onException(Exception e) {
                        // String.valueOf turns a null message into "null", so the activity always
                        // gets some text.
                        ServerManager.onServerError(CoreService.this, String.valueOf(e.getMessage()));
                    }
                });
        String bind = Settings.getInstance().getShareServerAddress();
        try {
            // A null or empty setting leaves the builder without an address. A name that cannot be
            // resolved is reported as an error, and the server is still built without a bound
            // address.
            if (!TextUtils.isEmpty(bind)) {
                builder.inetAddress(InetAddress.getByName(bind));
            }
        } catch (UnknownHostException e) {
            ServerManager.onServerError(this, String.valueOf(e.getMessage()));
        }
        mServer = builder.build();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        mServer.startup();
        // START_STICKY asks Android to recreate the service after it is killed. That calls this
        // method again and starts the server anew.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mServer.shutdown();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
