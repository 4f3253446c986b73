// Stand-in for the NetEase NIM UIKit's ImageTakeActivity: takes a picture with the platform's
// camera (into the UIKit's cache dir, through the app's FileProvider "<package>.FileProvider"),
// makes it the picker's selection, passes it through ImageCropActivity when the picker option says
// crop (unless the extra "STATUS" is "not_code_crop"), and returns the selection as
// "extra_result_items" (ArrayList of GLImage).
package com.netease.nim.uikit.common.media.imagepicker.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.netease.nim.uikit.common.media.imagepicker.Constants;
import com.netease.nim.uikit.common.media.imagepicker.ImagePicker;
import com.netease.nim.uikit.common.media.model.GLImage;
import com.netease.nim.uikit.impl.NimUIKitImpl;

import java.io.File;
import java.util.ArrayList;

public class ImageTakeActivity extends Activity {
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_CROP = 2;

    private File photo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            photo = (File) savedInstanceState.getSerializable("photo");
            return;
        }
        photo = NimUIKitImpl.newCacheFile(this, "jpg");
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".FileProvider", photo);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivityForResult(intent, REQUEST_CAMERA);
        } catch (ActivityNotFoundException e) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("photo", photo);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || (requestCode == REQUEST_CAMERA && !photo.exists())) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        if (requestCode == REQUEST_CAMERA) {
            GLImage image = GLImage.Builder.newBuilder().setPath(photo.getPath()).setMimeType("image/jpeg")
                    .setAddTime(photo.lastModified()).build();
            ImagePicker.getInstance().clearSelectedImages();
            ImagePicker.getInstance().addSelectedImageItem(image, true);
            if (ImagePicker.getInstance().isCrop() && !"not_code_crop".equals(getIntent().getStringExtra("STATUS"))) {
                // In these stubs the crop screen hands the selection back uncropped, whereas the
                // UIKit's crop screen lets the user cut the picture first.
                startActivityForResult(new Intent(this, ImageCropActivity.class), REQUEST_CROP);
                return;
            }
        }
        setResult(RESULT_OK, new Intent().putExtra(Constants.EXTRA_RESULT_ITEMS, new ArrayList<>(ImagePicker.getInstance().getSelectedImages())));
        finish();
    }
}
