package com.telvavex.hbb.android.common.utils;

import android.content.Context;

import com.telvavex.hbb.android.common.utils.update.UpdateManager;

/**
 * Facts about the installed app.
 */
public class DeviceUtils {

    /**
     * The installed versionCode, or 0 when the package can't be read.
     */
    public static int getVersionCode(Context context) {
        return new UpdateManager(context).getVersionCode();
    }
}
