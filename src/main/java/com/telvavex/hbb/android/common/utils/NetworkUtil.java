/*
 * Answers questions about the active network from ConnectivityManager's active NetworkInfo: its
 * type (Wi-Fi or mobile), a few slow mobile subtypes, and whether it is available. Each call
 * queries afresh, and no state is kept.
 */
package com.telvavex.hbb.android.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class NetworkUtil {
	/** Whether the active network is Wi-Fi */
	public static boolean isWifi(Context context) {
		final NetworkInfo netInfo = getNetworkInfo(context);
		return netInfo != null && netInfo.getType() == ConnectivityManager.TYPE_WIFI;
	}
	
	public static boolean isMobile(Context context) {
		final NetworkInfo netInfo = getNetworkInfo(context);
		return netInfo != null && netInfo.getType() == ConnectivityManager.TYPE_MOBILE;
	}

	public static boolean isGprs(Context context) {
		boolean isGPRS = false;

		final NetworkInfo netInfo = getNetworkInfo(context);
		if (netInfo != null) {
			// Only the subtype is checked, not the type. The result is true for the GPRS, EDGE and
			// CDMA subtypes and false for any other.
			switch (netInfo.getSubtype()) {
			case TelephonyManager.NETWORK_TYPE_GPRS:
			case TelephonyManager.NETWORK_TYPE_EDGE:
			case TelephonyManager.NETWORK_TYPE_CDMA:
				isGPRS = true;
			}
		}

		return isGPRS;
	}

	public static boolean isNetworkAvailable(Context context) {
		boolean available = false;

		try {
			// With a null context or no active network, getNetworkInfo returns null. The resulting
			// NullPointerException is caught here and the method reports false.
			available = getNetworkInfo(context).isAvailable();
		} catch (Exception e) {
		}

		return available;
	}

	public static NetworkInfo getNetworkInfo(Context context) {
		// Returns null when the context is null or no network is active.
		return context == null ? null : ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
	}
}
