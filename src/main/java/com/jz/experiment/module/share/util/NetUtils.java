package com.jz.experiment.module.share.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/** The network state the share screen needs: the connection type, the Wi-Fi name and this device's address. */
public class NetUtils {
    public static final int TYPE_WIFI = 0;
    public static final int TYPE_OTHER = 1;
    public static final int TYPE_NONE = -1;

    /** TYPE_WIFI on a connected Wi-Fi, TYPE_OTHER on another connection, TYPE_NONE offline. */
    public static int getNetworkAvailableType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return TYPE_NONE;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? TYPE_WIFI : TYPE_OTHER;
    }

    /** The connected Wi-Fi's name without quotes; "" when unknown. */
    public static String getConnectWifiSsid(Context context) {
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wm == null ? null : wm.getConnectionInfo();
        String ssid = info == null ? null : info.getSSID();
        if (ssid == null || WifiManager.UNKNOWN_SSID.equals(ssid)) {
            return "";
        }
        return ssid.replace("\"", "");
    }

    /** This device's first IPv4 address that is not a loopback; null when there is none. */
    public static InetAddress getLocalIPAddress() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address.getAddress().length == 4) {
                        return address;
                    }
                }
            }
        } catch (SocketException | RuntimeException e) {
            e.printStackTrace();
        }
        return null;
    }
}
