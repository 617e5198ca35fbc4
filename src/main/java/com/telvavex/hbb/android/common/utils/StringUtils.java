package com.telvavex.hbb.android.common.utils;

import android.text.TextUtils;

/**
 * String checks.
 */
public class StringUtils {

    public static boolean isEmpty(CharSequence str) {
        return TextUtils.isEmpty(str);
    }

    /**
     * True for a local absolute path such as "/sdcard/a.jpg"; false for null and for URLs.
     */
    public static boolean isFilePath(String path) {
        return path != null && path.startsWith("/");
    }
}
