package com.drarerix.marry.view.ninegrid;

import java.io.Serializable;

/**
 * One image for ImagePreviewActivity: its address and where its thumbnail sits in the window
 * (position and size in pixels; 0 when unknown), which the preview zooms out of and back into.
 */
public class ImageInfo implements Serializable {

    public String bigImageUrl;
    public int imageViewWidth;
    public int imageViewHeight;
    public int imageViewX;
    public int imageViewY;
}
