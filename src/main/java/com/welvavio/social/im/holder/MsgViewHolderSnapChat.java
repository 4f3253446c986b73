/*
 * Shows a burn-after-reading picture message as a blurred thumbnail with upload progress and
 * burned or unburned markers. bindContentView sets a touch listener, arranges the tips row by
 * message direction, and then loads the thumbnail and progress. Tapping a sent-successfully,
 * unburned message opens the picture viewer, passes it chatCallback, and sets viewerOpened. When
 * the callback reports success while viewerOpened is set, the message is marked burned with size
 * -1 and an empty path. The change is saved locally, the item is redrawn, and a silent custom
 * notification with the message id is sent to the session.
 */
package com.welvavio.social.im.holder;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.netease.nim.uikit.attachment.SnapChatAttachment;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.CustomNotificationConfig;
import com.welvavio.social.R;
import com.welvavio.social.im.session.WatchSnapChatPictureActivity;
import com.welvavio.social.utils.L;
import com.welvavio.social.utils.SpHelper;

import java.util.HashMap;
import java.util.Map;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * 阅后即焚消息
 */
public class MsgViewHolderSnapChat extends MsgViewHolderBase {
    /**
     * Set to true by onItemClick when the viewer is launched. The callback acts only while it is
     * true and then resets it, so each opening burns the message at most once.
     */
    private boolean viewerOpened = false;
    private TextView progressLabel;
    private ImageView thumbnailImageView;
    protected View progressCover;

    TextView longTip;

    /**
     * During a move the parent is told not to intercept touches, so the gesture stays on this
     * item. Up and cancel hand interception back. Returning false lets the event continue to other
     * handlers.
     */
    protected View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                    break;
            }
            return false;
        }
    };



    public MsgViewHolderSnapChat(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void inflateContentView() {
        thumbnailImageView = (ImageView) view.findViewById(R.id.message_item_snap_chat_image);
        // Assigns the progress bar field inherited from the base class rather than a local one.
        progressBar = findViewById(R.id.message_item_thumb_progress_bar);
        progressCover = findViewById(R.id.message_item_thumb_progress_cover);
        progressLabel = (TextView) view.findViewById(R.id.message_item_thumb_progress_text);
    }

    @Override
    public void bindContentView() {
        contentContainer.setOnTouchListener(onTouchListener);
        // The layout is arranged before refreshStatus, because refreshStatus only sets images,
        // visibility and the progress text.
        layoutByDirection();
        refreshStatus();
    }

    private void refreshStatus() {
        // With no URL, any pending Glide load is cleared first so a late result cannot overwrite
        // the placeholder. A direction-specific snapchat background is then shown.
        if (message == null || message.getAttachment() == null || ((SnapChatAttachment)message.getAttachment()).getUrl() == null){
            Glide.with(context).clear(thumbnailImageView);
            thumbnailImageView.setImageDrawable(null);
            thumbnailImageView.setBackgroundResource(isReceivedMessage() ? R.drawable.message_view_holder_left_snapchat : R.drawable.message_view_holder_right_snapchat);
        }else{
            Glide.with(context)
                    .load(((SnapChatAttachment)message.getAttachment()).getUrl())
                    .apply(RequestOptions.bitmapTransform(new BlurTransformation(25)))
                    .into(thumbnailImageView);
        }
        // The cover and bar show while the message is sending or its attachment is transferring.
        // Otherwise only the cover is hidden.
        if (message.getStatus() == MsgStatusEnum.sending || message.getAttachStatus() == AttachStatusEnum.transferring) {
            progressCover.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressCover.setVisibility(View.GONE);
        }
        // The adapter's progress for this message is formatted as a percentage string.
        progressLabel.setText(StringUtil.getPercentString(getMsgAdapter().getProgress(message)));
    }

    SnapChatCallback chatCallback = new SnapChatCallback() {
        @Override
        public void success() {
            if (viewerOpened) {
                ((SnapChatAttachment) message.getAttachment()).setSize(-1);
                ((SnapChatAttachment) message.getAttachment()).setPath("");
                // Saves the changed attachment to the local message store; refreshCurrentItem then
                // redraws this item in its burned state.
                NIMClient.getService(MsgService.class).updateIMMessageStatus(message);
                viewerOpened = false;
                refreshCurrentItem();
                CustomNotification notification = new CustomNotification();
                notification.setSessionId(message.getSessionId());
                notification.setSessionType(message.getSessionType());
                CustomNotificationConfig config = new CustomNotificationConfig();
                // The notification is silent: it sends no push and does not add to the unread
                // count.
                config.enablePush = false;
                config.enableUnreadCount = false;
                notification.setConfig(config);

                // The sender's own IM account comes from preferences under "imAccount", with an
                // empty string as the default.
                String sessionId = SpHelper.getInstance().getString("imAccount", "");

                Map<String, Object> data = new HashMap<>();
                data.put("messageId", message.getUuid());
                data.put("size", -1);
                data.put("path", "");
                data.put("fired", 1);
                data.put("sessionId", sessionId);
                JSONObject json = new JSONObject();
                // The payload has type 2 and a data object with the message uuid, size -1, an
                // empty path, fired 1 and the sender account.
                json.put("type", 2);
                json.put("data", data);
                L.e("xyz发送阅后即焚的通知", json.toString());
                notification.setContent(json.toString());
                NIMClient.getService(MsgService.class).sendCustomNotification(notification);
            }
        }
    };


    @Override
    protected void onItemClick() {
        // Only messages that were sent successfully and are not already burned (size not -1) open
        // the viewer; other taps do nothing.
        if (message.getStatus() == MsgStatusEnum.success && ((SnapChatAttachment) message.getAttachment()).getSize() != -1) {
            //查看阅后即焚
            WatchSnapChatPictureActivity.start(context, message, chatCallback);
            viewerOpened = true;
        }
    }

    @Override
    protected boolean shouldDisplayReceipt() {
        return false;
    }

    private void layoutByDirection() {
        View body = findViewById(R.id.message_item_snap_chat_body);
        View tipsLayout = findViewById(R.id.message_item_tips_layout);

        longTip = (TextView) findViewById(R.id.message_item_snap_chat_tips_label);
        View readedView = findViewById(R.id.message_item_snap_chat_readed);
        LinearLayout fenLayout = findViewById(R.id.ll_fen);
        LinearLayout unFenLayout = findViewById(R.id.ll_un_fen);

        ViewGroup parent = (ViewGroup) body.getParent();

        // The tips layout is removed and put back at index 1 for received messages, after the
        // body, or at index 0 for sent ones, before it. This assumes it shares the body's parent.
        parent.removeView(tipsLayout);

        if (isReceivedMessage()) {
            parent.addView(tipsLayout, 1);
        } else {
            parent.addView(tipsLayout, 0);
        }
        // The read marker shows only when the adapter's stored uuid is non-empty and equals this
        // message's uuid.
        if (!TextUtils.isEmpty(getMsgAdapter().getUuid()) &&  message.getUuid().equals(getMsgAdapter().getUuid())) {
            readedView.setVisibility(View.VISIBLE);
        } else {
            readedView.setVisibility(View.GONE);
        }

        // A size of -1 shows the burned layout and hides the unburned one; any other size does the
        // reverse.
        if (((SnapChatAttachment) message.getAttachment()).getSize() == -1) {
            unFenLayout.setVisibility(View.GONE);
            fenLayout.setVisibility(View.VISIBLE);
        } else {
            unFenLayout.setVisibility(View.VISIBLE);
            fenLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_message_item_snapchat;
    }


    @Override
    protected int leftBackground() {
        // Returning 0 for both sides gives the bubble no left or right background resource.
        return 0;
    }

    @Override
    protected int rightBackground() {
        return 0;
    }
}
