package com.telvavex.hbb.android.common.utils;

import java.io.File;

/**
 * Cache folder size and clean-up. A null or missing folder counts as empty.
 */
public class IOUtil {

    /**
     * Total bytes of the files under dir last modified no later than now.
     */
    public static long getCacheFolderSize(File dir, long now) {
        return walk(dir, now, false);
    }

    /**
     * Deletes the files under dir last modified no later than now, and the folders left empty;
     * dir itself stays. Returns the number of files deleted.
     */
    public static int clearCacheFolder(File dir, long now) {
        return (int) walk(dir, now, true);
    }

    /** Sums the sizes of those files, or with clear deletes them and counts the ones deleted. */
    private static long walk(File dir, long now, boolean clear) {
        long total = 0;
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return 0;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                total += walk(file, now, clear);
                if (clear) {
                    file.delete();
                }
            } else if (file.lastModified() <= now) {
                total += clear ? (file.delete() ? 1 : 0) : file.length();
            }
        }
        return total;
    }
}
