/*
 * Serializable event describing a picked media file: its path, a snapshot path and a type number.
 */
package com.welvavio.social.event;

import java.io.Serializable;

public class SelectImageOrVideoEvent implements Serializable {

    public String path;
    public String staticPath;//返回当前文件截图路径
    public int type;   //2是视频

    /**
     * Arguments come type first, then the file path, then the snapshot path.
     */
    public SelectImageOrVideoEvent(int type, String path, String staticPath) {
        this.type = type;
        this.path = path;
        this.staticPath = staticPath;
    }
}
