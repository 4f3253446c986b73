// Stand-in for the NetEase NIM UIKit's DefaultImagePickerOption: the one shared option instance.
package com.netease.nim.uikit.common.media.imagepicker.option;

public class DefaultImagePickerOption extends ImagePickerOption {
    private static final DefaultImagePickerOption instance = new DefaultImagePickerOption();

    public static ImagePickerOption getInstance() {
        return instance;
    }
}
