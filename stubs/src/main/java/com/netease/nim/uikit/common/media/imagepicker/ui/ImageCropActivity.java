// Stand-in for the NetEase NIM UIKit's ImageCropActivity: returns the picker's selected picture as
// it is (no cropping) under "extra_result_items" (ArrayList of GLImage).
package com.netease.nim.uikit.common.media.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.netease.nim.uikit.common.media.imagepicker.Constants;
import com.netease.nim.uikit.common.media.imagepicker.ImagePicker;

import java.util.ArrayList;

public class ImageCropActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent().putExtra(Constants.EXTRA_RESULT_ITEMS, new ArrayList<>(ImagePicker.getInstance().getSelectedImages())));
        finish();
    }
}
