// Stand-in for the NetEase NIM UIKit's image-picker Constants.
package com.netease.nim.uikit.common.media.imagepicker;

import android.Manifest;

public class Constants {
    public static final String[] PERMISSION_CAMERA = {Manifest.permission.CAMERA};
    /** Result extra of ImageTakeActivity and ImageCropActivity: an ArrayList of GLImage. */
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";
}
