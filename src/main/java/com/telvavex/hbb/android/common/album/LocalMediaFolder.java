package com.telvavex.hbb.android.common.album;

import java.util.ArrayList;
import java.util.List;

/**
 * A named group of media, newest first. The cover is the first (newest) item.
 */
public class LocalMediaFolder {
    private String name;
    private List<LocalMedia> images = new ArrayList<>();

    public LocalMediaFolder(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<LocalMedia> getImages() {
        return images;
    }

    /**
     * An empty folder gives "", which loads no cover.
     */
    public String getFirstImagePath() {
        return images.isEmpty() ? "" : images.get(0).getPath();
    }

    public int getImageNum() {
        return images.size();
    }
}
