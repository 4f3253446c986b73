/*
 * start parks the message and callback in static fields and launches the activity. onCreate takes
 * them and clears the fields, then shows the picture if the message carries a SnapChatAttachment.
 * Otherwise it closes at once. Whenever the instance that took the callback is destroyed, it calls
 * success().
 */
package com.welvavio.social.im.session;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.netease.nim.uikit.attachment.SnapChatAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.welvavio.social.im.holder.SnapChatCallback;

import java.io.File;

/**
 * Shows a burn-after-reading picture full screen, with screenshots blocked; a tap closes it, and
 * once it has been shown the callback's success() burns the message.
 */
public class WatchSnapChatPictureActivity extends AppCompatActivity {
    // The message and callback are handed over in memory: the callback is not Parcelable.
    private static IMMessage pendingMessage;
    /**
     * Cleared by onCreate right after reading, so each pending pair is used by one instance only.
     */
    private static SnapChatCallback pendingCallback;

    /**
     * Kept per instance so that onDestroy still has the callback after the static fields were
     * cleared.
     */
    private SnapChatCallback callback;

    /**
     * A second call before the first activity's onCreate overwrites the pending pair, and only the
     * latest message is shown.
     */
    public static void start(Context context, IMMessage message, SnapChatCallback callback) {
        pendingMessage = message;
        pendingCallback = callback;
        Intent intent = new Intent(context, WatchSnapChatPictureActivity.class);
        // Starting an activity from a non-Activity context needs a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IMMessage message = pendingMessage;
        callback = pendingCallback;
        // Clearing the fields frees the message and means a re-created instance, for example after
        // rotation, finds null and finishes. By then the first instance's onDestroy has already
        // called success().
        pendingMessage = null;
        pendingCallback = null;
        // The callback was taken just above, so even this early finish reaches onDestroy and calls
        // success().
        if (message == null || !(message.getAttachment() instanceof SnapChatAttachment)) {
            finish();
            return;
        }
        // Set before any content is drawn, so no frame of the picture can be captured.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        ImageView picture = new ImageView(this);
        picture.setBackgroundColor(Color.BLACK);
        picture.setScaleType(ImageView.ScaleType.FIT_CENTER);
        setContentView(picture);
        SnapChatAttachment attachment = (SnapChatAttachment) message.getAttachment();
        String path = attachment.getPath();
        // A local copy is used when the path is non-empty and the file exists. Otherwise the
        // attachment's URL is loaded.
        Glide.with(this).load(!TextUtils.isEmpty(path) && new File(path).exists() ? path : attachment.getUrl()).into(picture);
        picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // success() runs on any destroy of this instance, whether from a tap, the back key or the
        // system finishing it.
        if (callback != null) {
            callback.success();
        }
    }
}
