package com.telvavex.hbb.android.common.utils;

import android.content.Context;

/**
 * Network state helpers used by the base screens and the network receiver, on NetworkUtil's queries.
 */
public class NetworkUtils extends NetworkUtil {

    public enum NetworkStatus {
        WIFI, MOBILE, NONE
    }

    public static boolean isNetWorkAvailable(Context context) {
        return isNetworkAvailable(context);
    }

    /**
     * NONE when no network is available; any available network other than Wi-Fi counts as MOBILE.
     */
    public static NetworkStatus getNetworkStatus(Context context) {
        if (!isNetworkAvailable(context)) {
            return NetworkStatus.NONE;
        }
        return isWifi(context) ? NetworkStatus.WIFI : NetworkStatus.MOBILE;
    }
}
