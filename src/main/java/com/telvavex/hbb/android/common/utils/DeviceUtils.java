package com.telvavex.hbb.android.common.utils;

import android.content.Context;

/**
 * Facts about the installed app.
 */
public class DeviceUtils {

    /**
     * The installed versionCode, or 0 when the package can't be read.
     */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }
}
