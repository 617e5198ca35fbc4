/*
 * Passes system connectivity broadcasts to one listener as a NetworkStatus worked out by
 * NetworkUtils. registerReceiver stores the listener and registers for CONNECTIVITY_ACTION.
 * unRegisterReceiver undoes that when given a non-null context, and always drops the listener, so
 * onReceive reports nothing afterwards.
 */
package com.telvavex.hbb.android.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.telvavex.hbb.android.common.utils.NetworkUtils;

/**
 * Reports connectivity changes to one listener while registered.
 */
public class NetWorkReceiver extends BroadcastReceiver {
    private OnNetworkChangeListener listener;
    /**
     * Guards unregisterReceiver, which the platform rejects for a receiver that is not registered.
     */
    private boolean registered = false;

    public void registerReceiver(Context context, OnNetworkChangeListener listener) {
        this.listener = listener;
        context.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        registered = true;
    }

    /**
     * Does nothing when the receiver was never registered, or was already unregistered.
     */
    public void unRegisterReceiver(Context context) {
        if (registered && context != null) {
            context.unregisterReceiver(this);
            registered = false;
        }
        listener = null;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The action check ignores any other broadcast delivered here.
        if (listener != null && ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            listener.onNetworkChange(NetworkUtils.getNetworkStatus(context));
        }
    }

    public interface OnNetworkChangeListener {
        void onNetworkChange(NetworkUtils.NetworkStatus status);
    }
}
