package com.telvavex.hbb.android.common.album;

import android.app.Activity;
import android.database.Cursor;
import android.provider.MediaStore;

import com.telvavex.hbb.android.common.R;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the device's images from the media store, newest first, and groups them by the directory
 * that holds them.
 */
public class LocalMediaLoader {

    private Activity activity;

    public LocalMediaLoader(Activity activity, int type) {
        this.activity = activity;
    }

    /**
     * Queries off the main thread and delivers once, on the main thread. Folder 0 holds every item
     * and is there even when nothing is found; the other folders follow in the order of their
     * newest item.
     */
    public void loadAllImage(final LocalMediaLoadListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<LocalMediaFolder> folders = loadFolders();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.loadComplete(folders);
                    }
                });
            }
        }).start();
    }

    private List<LocalMediaFolder> loadFolders() {
        LocalMediaFolder all = new LocalMediaFolder(activity.getString(R.string.album_all));
        Map<String, LocalMediaFolder> dirs = new LinkedHashMap<>();
        Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.MediaColumns.DATA}, null, null,
                MediaStore.MediaColumns.DATE_ADDED + " DESC");
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(0);
                    if (path == null) {
                        continue;
                    }
                    LocalMedia media = new LocalMedia(path);
                    File dir = new File(path).getParentFile();
                    LocalMediaFolder folder = dirs.get(dir.getPath());
                    if (folder == null) {
                        folder = new LocalMediaFolder(dir.getName());
                        dirs.put(dir.getPath(), folder);
                    }
                    folder.getImages().add(media);
                    all.getImages().add(media);
                }
            } finally {
                cursor.close();
            }
        }
        List<LocalMediaFolder> folders = new ArrayList<>();
        folders.add(all);
        folders.addAll(dirs.values());
        return folders;
    }

    public interface LocalMediaLoadListener {
        void loadComplete(List<LocalMediaFolder> folders);
    }
}
