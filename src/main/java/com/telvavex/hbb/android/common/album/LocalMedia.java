package com.telvavex.hbb.android.common.album;

/**
 * One local image. Items are matched by path.
 */
public class LocalMedia {
    private String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    /** Images have no duration. */
    public long getDuration() {
        return 0;
    }
}
