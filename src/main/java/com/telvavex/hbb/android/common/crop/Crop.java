package com.telvavex.hbb.android.common.crop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Starts CropImageActivity for a local picture. The result comes back with REQUEST_CROP, and on
 * RESULT_OK the destination Uri is under MediaStore.EXTRA_OUTPUT.
 */
public class Crop {

    public static final int REQUEST_CROP = 6709;

    private Intent intent = new Intent();

    private Crop(Uri source, Uri destination) {
        intent.setData(source);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, destination);
    }

    public static Crop of(Uri source, Uri destination) {
        return new Crop(source, destination);
    }

    /**
     * The frame is always square; this only says so.
     */
    public Crop asSquare() {
        return this;
    }

    public void start(Activity activity) {
        intent.setClass(activity, CropImageActivity.class);
        activity.startActivityForResult(intent, REQUEST_CROP);
    }
}
