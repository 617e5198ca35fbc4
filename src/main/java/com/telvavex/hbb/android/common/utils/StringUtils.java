package com.telvavex.hbb.android.common.utils;

/**
 * String checks.
 */
public class StringUtils {

    /**
     * Only null and "" are empty; blanks count as text.
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * True for a local absolute path such as "/sdcard/a.jpg"; false for null and for URLs.
     */
    public static boolean isFilePath(String path) {
        return path != null && path.startsWith("/");
    }
}
