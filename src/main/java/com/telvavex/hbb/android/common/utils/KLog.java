/*
 * Writes debug logs only while Constants.SHOW_LOG is true; d joins its objects into one message
 * with no separator.
 */
package com.telvavex.hbb.android.common.utils;

import android.util.Log;

import com.telvavex.hbb.android.common.config.Constants;

/**
 * Debug logging, silent unless Constants.SHOW_LOG is on.
 */
public class KLog {
    private static final String DEFAULT_TAG = "KLog";

    public static void d(Object msg) {
        d(DEFAULT_TAG, msg);
    }

    public static void d(String tag, Object... msgs) {
        if (!Constants.SHOW_LOG) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (Object msg : msgs) {
            // A null element appears as the text null.
            sb.append(msg);
        }
        Log.d(tag, sb.toString());
    }
}
