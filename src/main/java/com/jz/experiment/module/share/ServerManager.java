/*
 * The static onServerStart, onServerError and onServerStop are called from the service side. Each
 * sends an app-scoped broadcast carrying a command code and optional text. An instance registered
 * in the activity receives it in onReceive and calls the matching ShareActivity method.
 * startServer and stopServer start and stop CoreService with the one Intent built at construction.
 * register should come before startServer so the start report is not missed. unRegister should
 * follow a register, since Android throws when asked to unregister a receiver it does not know.
 */
package com.jz.experiment.module.share;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.jz.experiment.module.share.service.CoreService;

/**
 * Starts and stops the file-share server (CoreService) for ShareActivity and carries the server's
 * start, error and stop back to it as app-internal broadcasts.
 */
public class ServerManager extends BroadcastReceiver {
    private static final String ACTION = "com.jz.experiment.share.SERVER_STATUS";
    private static final String CMD_KEY = "cmd";
    private static final String MESSAGE_KEY = "message";
    private static final int CMD_START = 1;
    private static final int CMD_ERROR = 2;
    private static final int CMD_STOP = 4;

    private final ShareActivity mActivity;
    private final Intent mService;

    public ServerManager(ShareActivity activity) {
        mActivity = activity;
        mService = new Intent(activity, CoreService.class);
    }

    /** The server started; ip is this device's address. */
    public static void onServerStart(Context context, String ip) {
        send(context, CMD_START, ip);
    }

    public static void onServerError(Context context, String error) {
        send(context, CMD_ERROR, error);
    }

    public static void onServerStop(Context context) {
        send(context, CMD_STOP, null);
    }

    private static void send(Context context, int cmd, String message) {
        // setPackage limits delivery to this app's own receivers.
        Intent intent = new Intent(ACTION).setPackage(context.getPackageName());
        intent.putExtra(CMD_KEY, cmd);
        intent.putExtra(MESSAGE_KEY, message);
        context.sendBroadcast(intent);
    }

    public void register() {
        IntentFilter filter = new IntentFilter(ACTION);
        // From API 33 a runtime receiver must declare whether it is exported; not exported means
        // only this app's broadcasts reach it.
        if (android.os.Build.VERSION.SDK_INT >= 33) {
            mActivity.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            mActivity.registerReceiver(this, filter);
        }
    }

    public void unRegister() {
        mActivity.unregisterReceiver(this);
    }

    public void startServer() {
        mActivity.startService(mService);
    }

    public void stopServer() {
        mActivity.stopService(mService);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String message = intent.getStringExtra(MESSAGE_KEY);
        // A missing cmd reads as 0 and, like any unknown code, is ignored. The message is null for
        // stop.
        switch (intent.getIntExtra(CMD_KEY, 0)) {
            case CMD_START:
                mActivity.onServerStart(message);
                break;
            case CMD_ERROR:
                mActivity.onServerError(message);
                break;
            case CMD_STOP:
                mActivity.onServerStop();
                break;
            default:
                break;
        }
    }
}
