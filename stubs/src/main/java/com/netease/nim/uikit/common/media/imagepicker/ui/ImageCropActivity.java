// Stand-in for the NetEase NIM UIKit's ImageCropActivity (the app's own copy of the UIKit): returns
// the picker's selected picture as it is (no cropping) under "extra_result_items" (ArrayList of
// GLImage). Before it returns it posts MessageEvent("upload_head"), which lets the head-photo screens
// (RealPhotoActivity, EditUserInfoDiaActivity) take the cropped gallery pick: their gallery path
// blocks picks (isClick) until that event.
package com.netease.nim.uikit.common.media.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.netease.nim.uikit.common.media.imagepicker.Constants;
import com.netease.nim.uikit.common.media.imagepicker.ImagePicker;
import com.welvavio.social.event.MessageEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class ImageCropActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().post(new MessageEvent("upload_head"));
        setResult(RESULT_OK, new Intent().putExtra(Constants.EXTRA_RESULT_ITEMS, new ArrayList<>(ImagePicker.getInstance().getSelectedImages())));
        finish();
    }
}
