// Stand-in for the NetEase NIM UIKit's GLImage: a picture picked or taken through the image picker.
package com.netease.nim.uikit.common.media.model;

import java.io.File;
import java.io.Serializable;

public class GLImage implements Serializable {
    private String name;
    private String path;
    private String mimeType;
    private long addTime;
    private long duration;

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public long getAddTime() {
        return addTime;
    }

    public long getDuration() {
        return duration;
    }

    public static class Builder {
        private final GLImage image = new GLImage();

        public static Builder newBuilder() {
            return new Builder();
        }

        public Builder setPath(String path) {
            image.path = path;
            return this;
        }

        public Builder setMimeType(String mimeType) {
            image.mimeType = mimeType;
            return this;
        }

        public Builder setAddTime(long addTime) {
            image.addTime = addTime;
            return this;
        }

        /** The name is the file name of the path. */
        public GLImage build() {
            image.name = image.path == null ? null : new File(image.path).getName();
            return image;
        }
    }
}
