package com.welvavio.social.image;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Opens the gallery picker (MultiImageSelectorActivity). The picked items come back to the
 * starting activity's onActivityResult as an ArrayList of image.bean.Image under
 * EXTRA_RESULT ("image_result"), with RESULT_OK; leaving the picker gives RESULT_CANCELED.
 * <pre>
 * MultiImageSelector.create(context).showCamera(false).count(9).multi().type(0).start(activity, 10001);
 * </pre>
 */
public class MultiImageSelector {

    public static final String EXTRA_RESULT = "image_result";

    public static final String EXTRA_SHOW_CAMERA = "show_camera";
    public static final String EXTRA_SELECT_COUNT = "max_select_count";
    public static final String EXTRA_SELECT_MODE = "select_count_mode";
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_SHOW_PREVIEW = "show_preview";

    /** One tap picks one item and closes the picker. */
    public static final int MODE_SINGLE = 0;
    /** Items are ticked, up to the count, and confirmed with the done button. */
    public static final int MODE_MULTI = 1;

    /** type(TYPE_VIDEO) lists the device's videos; any other type lists its pictures. */
    public static final int TYPE_VIDEO = 2;

    private boolean showCamera = true;
    private int maxCount = 9;
    private int mode = MODE_MULTI;
    private int type;
    private boolean showPreview;

    private MultiImageSelector() {
    }

    public static MultiImageSelector create(Context context) {
        return new MultiImageSelector();
    }

    /**
     * Whether the first cell takes a photo with the camera (default true).
     */
    public MultiImageSelector showCamera(boolean show) {
        showCamera = show;
        return this;
    }

    /**
     * How many items multi mode allows at most (default 9).
     */
    public MultiImageSelector count(int count) {
        maxCount = count;
        return this;
    }

    public MultiImageSelector single() {
        mode = MODE_SINGLE;
        return this;
    }

    public MultiImageSelector multi() {
        mode = MODE_MULTI;
        return this;
    }

    public MultiImageSelector type(int type) {
        this.type = type;
        return this;
    }

    /**
     * Whether multi mode shows the preview button, which opens the ticked items in
     * PreviewActivity and returns them once confirmed there.
     */
    public MultiImageSelector setIsSHow(boolean show) {
        showPreview = show;
        return this;
    }

    public void start(Activity activity, int requestCode) {
        activity.startActivityForResult(createIntent(activity), requestCode);
    }

    Intent createIntent(Context context) {
        Intent intent = new Intent(context, MultiImageSelectorActivity.class);
        intent.putExtra(EXTRA_SHOW_CAMERA, showCamera);
        intent.putExtra(EXTRA_SELECT_COUNT, maxCount);
        intent.putExtra(EXTRA_SELECT_MODE, mode);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_SHOW_PREVIEW, showPreview);
        return intent;
    }
}
