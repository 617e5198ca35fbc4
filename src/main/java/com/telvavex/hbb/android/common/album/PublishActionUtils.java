package com.telvavex.hbb.android.common.album;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * File helpers for taking and cropping pictures.
 */
public class PublishActionUtils {

    /**
     * A new, not yet existing file named by the time to the millisecond, in dir under the public
     * external storage, so a camera app can write it. Without external storage it goes under the
     * app's cache. The directories are created.
     */
    public static File createMediaFile(Context context, String dir, String extension) {
        File root = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? Environment.getExternalStorageDirectory() : context.getCacheDir();
        File folder = new File(root, dir);
        folder.mkdirs();
        String name = new SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.US).format(new Date());
        return new File(folder, "IMG_" + name + extension);
    }
}
