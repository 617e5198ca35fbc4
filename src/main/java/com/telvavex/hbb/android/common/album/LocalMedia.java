package com.telvavex.hbb.android.common.album;

/**
 * One local image or video. Items are matched by path; duration is 0 for images.
 */
public class LocalMedia {
    private String path;
    private long duration;

    public LocalMedia(String path) {
        this(path, 0);
    }

    public LocalMedia(String path, long duration) {
        this.path = path;
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public long getDuration() {
        return duration;
    }
}
