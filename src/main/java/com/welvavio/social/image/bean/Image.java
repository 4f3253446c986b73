package com.welvavio.social.image.bean;

import java.io.Serializable;

/**
 * One picture (or video) picked from the device: its file path, the path of what shows it (the
 * picture itself, or the video), its name, when it was added (seconds) and, for a video, its
 * length in ms. Two Images are the same when their paths are.
 */
public class Image implements Serializable {

    public String path;
    public String cover;
    public String name;
    public long time;
    public long duration;

    public Image(String path, String cover, String name, long time, long duration) {
        this.path = path;
        this.cover = cover;
        this.name = name;
        this.time = time;
        this.duration = duration;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Image && path != null && path.equals(((Image) o).path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }
}
