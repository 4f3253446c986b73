// Stand-in for ShareSDK OnekeyShare (not served): show() hands the title, text, url and image to the platform's share chooser
// (ACTION_SEND) and then tells the callback onComplete (onError if no app can share).
package cn.sharesdk.onekeyshare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

public class OnekeyShare {
    private String title;
    private String text;
    private String url;
    private String imagePath;
    private Bitmap imageData;
    private String platform;
    private ShareContentCustomizeCallback customizeCallback;
    private PlatformActionListener callback;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /** A local image; the chooser gets the text and link only, as a file path cannot be handed to other apps. */
    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setImageData(Bitmap imageData) {
        this.imageData = imageData;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        customizeCallback = callback;
    }

    /** May be set after show(): the outcome is delivered later on the main thread. */
    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    // The options below only tune OnekeyShare's own UI, which the system chooser replaces.
    public void disableSSOWhenAuthorize() {
    }

    public void setComment(String comment) {
    }

    public void setDisappearShareToast(boolean disappear) {
    }

    public void setSite(String site) {
    }

    public void setSiteUrl(String siteUrl) {
    }

    public void setDialogMode(boolean dialogMode) {
    }

    public void show(Context context) {
        final Platform target = ShareSDK.getPlatform(platform);
        if (customizeCallback != null) customizeCallback.onShare(target, new Platform.ShareParams());
        StringBuilder content = new StringBuilder();
        for (String part : new String[]{text, url}) {
            if (!TextUtils.isEmpty(part)) content.append(content.length() > 0 ? "\n" : "").append(part);
        }
        Uri image = null;
        if (imageData != null) {
            String saved = MediaStore.Images.Media.insertImage(context.getContentResolver(), imageData, title, null);
            if (saved != null) image = Uri.parse(saved);
        }
        Intent send = new Intent(Intent.ACTION_SEND).setType(image != null ? "image/*" : "text/plain");
        if (!TextUtils.isEmpty(title)) send.putExtra(Intent.EXTRA_SUBJECT, title);
        if (content.length() > 0) send.putExtra(Intent.EXTRA_TEXT, content.toString());
        if (image != null) send.putExtra(Intent.EXTRA_STREAM, image);
        Intent chooser = Intent.createChooser(send, title);
        if (!(context instanceof Activity)) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Throwable error = null;
        try {
            context.startActivity(chooser);
        } catch (RuntimeException e) {
            error = e;
        }
        final Throwable failure = error;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback == null) return;
            if (failure == null) callback.onComplete(target, Platform.ACTION_SHARE, new HashMap<String, Object>());
            else callback.onError(target, Platform.ACTION_SHARE, failure);
        });
    }
}
