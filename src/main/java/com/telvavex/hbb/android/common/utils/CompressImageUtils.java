package com.telvavex.hbb.android.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Shrinks local pictures into JPEG files in the app's cache, keeping each picture's proportions,
 * so they can be uploaded.
 */
public class CompressImageUtils {

    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;

    private Context context;
    private Handler handler = new Handler(Looper.getMainLooper());

    public CompressImageUtils(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Works off the main thread and reports on it: onProgress after each picture, then onSuccess
     * with the new paths in input order, or onFail when none could be compressed.
     */
    public void doCompress(final ArrayList<String> paths, final OnCompressListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<String> list = new ArrayList<>();
                int fails = 0;
                for (int i = 0; i < paths.size(); i++) {
                    String path = compress(paths.get(i), i);
                    if (path == null) {
                        fails++;
                    } else {
                        list.add(path);
                    }
                    final int success = list.size();
                    final int failed = fails;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onProgress(success, failed);
                        }
                    });
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (list.isEmpty()) {
                            listener.onFail();
                        } else {
                            listener.onSuccess(list);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * The longest side ends at most MAX_SIDE; smaller pictures keep their size. Returns the new
     * file's path, or null when the picture can't be read or written.
     */
    private String compress(String path, int index) {
        Bitmap bitmap = decodeFile(path, MAX_SIDE * 2);
        if (bitmap == null) {
            return null;
        }
        float scale = Math.min(1f, (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        File file = new File(context.getCacheDir(), "compress_" + System.currentTimeMillis() + "_" + index + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            scaled.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
            out.close();
            return file.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Decodes a file, halving while the longest side is over maxSide, so a big photo does not fill
     * the memory. Null when it is not a picture.
     */
    public static Bitmap decodeFile(String path, int maxSide) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > maxSide) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    public interface OnCompressListener {
        void onSuccess(ArrayList<String> list);

        void onProgress(int success, int fails);

        void onFail();
    }
}
