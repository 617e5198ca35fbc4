/*
 * Builds and at once shows a MaterialDialog saying the network is down. The positive button closes
 * the dialog and then opens the wireless settings screen; the negative button only closes it.
 */
package com.telvavex.hbb.android.common.utils;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.telvavex.hbb.android.common.R;
import com.telvavex.hbb.android.common.widget.MaterialDialog;

/**
 * Shared dialogs.
 */
public class DialogUtils {

    /**
     * Says there is no network and offers the system's network settings.
     */
    public static void showNoNetworkDialog(final Context context) {
        final MaterialDialog dialog = new MaterialDialog(context);
        dialog.setTitle(context.getString(R.string.no_network_title));
        dialog.setMessage(R.string.no_network_message);
        dialog.setPositiveButton(R.string.no_network_setting, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The intent has no FLAG_ACTIVITY_NEW_TASK, so the context passed in needs to be
                // an Activity for this start to succeed.
                context.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
            }
        });
        dialog.setNegativeButton(R.string.cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
