// Stand-in for the NetEase NIM UIKit's ImagePicker: the shared picker option and the selected pictures.
package com.netease.nim.uikit.common.media.imagepicker;

import com.netease.nim.uikit.common.media.imagepicker.option.DefaultImagePickerOption;
import com.netease.nim.uikit.common.media.imagepicker.option.ImagePickerOption;
import com.netease.nim.uikit.common.media.model.GLImage;

import java.util.ArrayList;

public class ImagePicker {
    private static final ImagePicker instance = new ImagePicker();

    private ImagePickerOption option = DefaultImagePickerOption.getInstance();
    private final ArrayList<GLImage> selectedImages = new ArrayList<>();

    public static ImagePicker getInstance() {
        return instance;
    }

    public void setOption(ImagePickerOption option) {
        this.option = option;
    }

    public boolean isCrop() {
        return option.isCrop();
    }

    public ArrayList<GLImage> getSelectedImages() {
        return selectedImages;
    }

    public void clearSelectedImages() {
        selectedImages.clear();
    }

    /** isAdd false takes the item out of the selection again. */
    public void addSelectedImageItem(GLImage item, boolean isAdd) {
        if (isAdd) {
            selectedImages.add(item);
        } else {
            selectedImages.remove(item);
        }
    }
}
