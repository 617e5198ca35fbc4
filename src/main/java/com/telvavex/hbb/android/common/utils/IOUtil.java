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
        long size = 0;
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return 0;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                size += getCacheFolderSize(file, now);
            } else if (file.lastModified() <= now) {
                size += file.length();
            }
        }
        return size;
    }

    /**
     * Deletes the files under dir last modified no later than now, and the folders left empty;
     * dir itself stays. Returns the number of files deleted.
     */
    public static int clearCacheFolder(File dir, long now) {
        int deleted = 0;
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return 0;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleted += clearCacheFolder(file, now);
                file.delete();
            } else if (file.lastModified() <= now && file.delete()) {
                deleted++;
            }
        }
        return deleted;
    }
}
