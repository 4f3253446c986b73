/*
 * Reports whether taking a photo completed, together with the resulting file path.
 */
package com.welvavio.social.event;

public class TakePhotoCompleteEvent {

    public boolean complete;
    public String path;

    public TakePhotoCompleteEvent(boolean complete, String path) {
        this.complete = complete;
        this.path = path;
    }
}
