// Stand-in for the NetEase NIM UIKit's MsgViewHolderBase: binds one message to an item view of the
// chat list (layout nim_message_item: time, avatars, bubble, sending and failed marks); the
// subclass's content layout goes into the bubble, contentContainer.
package com.netease.nim.uikit.business.session.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.module.list.MsgAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public abstract class MsgViewHolderBase {
    protected final BaseMultiItemFetchLoadAdapter adapter;
    protected View view;
    protected Context context;
    protected IMMessage message;
    protected FrameLayout contentContainer;
    protected ProgressBar progressBar;

    private TextView timeText;
    private LinearLayout body;
    private ImageView avatarLeft;
    private ImageView avatarRight;
    private View alertButton;

    public MsgViewHolderBase(BaseMultiItemFetchLoadAdapter adapter) {
        this.adapter = adapter;
    }

    protected abstract int getContentResId();

    protected abstract void inflateContentView();

    protected abstract void bindContentView();

    protected void onItemClick() {
    }

    /** A middle item is shown centred, without avatar or bubble. */
    protected boolean isMiddleItem() {
        return false;
    }

    /** The list shows no read receipts, whatever a holder answers. */
    protected boolean shouldDisplayReceipt() {
        return true;
    }

    protected int leftBackground() {
        return R.drawable.nim_message_left_bg;
    }

    protected int rightBackground() {
        return R.drawable.nim_message_right_bg;
    }

    /** Binds data to itemView; the first call inflates the content layout into the bubble. */
    public void convert(View itemView, IMMessage data, boolean showTime) {
        message = data;
        if (view == null) {
            view = itemView;
            context = itemView.getContext();
            timeText = findViewById(R.id.nim_message_item_time);
            body = findViewById(R.id.nim_message_item_body);
            avatarLeft = findViewById(R.id.nim_message_item_portrait_left);
            avatarRight = findViewById(R.id.nim_message_item_portrait_right);
            alertButton = findViewById(R.id.nim_message_item_alert);
            progressBar = findViewById(R.id.nim_message_item_progress);
            contentContainer = findViewById(R.id.nim_message_item_content);
            View.inflate(context, getContentResId(), contentContainer);
            inflateContentView();
            // Only taps on the bubble are handled here, whereas the UIKit's holder also wires long
            // presses on the bubble and taps on the avatars.
            contentContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick();
                }
            });
            // Tapping the failed mark resends the message at once in this stub, whereas the
            // UIKit's holder passes the tap to the adapter's event listener, which asks before
            // resending.
            alertButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NIMClient.getService(MsgService.class).sendMessage(message, true);
                    refreshCurrentItem();
                }
            });
        }
        timeText.setVisibility(showTime ? View.VISIBLE : View.GONE);
        // This stub uses the fixed patterns HH:mm or MM-dd HH:mm, whereas the UIKit formats the
        // label through TimeUtil.getTimeShowString.
        timeText.setText(new SimpleDateFormat(DateUtils.isToday(message.getTime()) ? "HH:mm" : "MM-dd HH:mm", Locale.CHINA)
                .format(new Date(message.getTime())));
        boolean middle = isMiddleItem();
        boolean received = isReceivedMessage();
        body.setGravity(middle ? Gravity.CENTER_HORIZONTAL : received ? Gravity.START : Gravity.END);
        showAvatar(avatarLeft, !middle && received);
        showAvatar(avatarRight, !middle && !received);
        contentContainer.setBackgroundResource(middle ? 0 : received ? leftBackground() : rightBackground());
        progressBar.setVisibility(message.getStatus() == MsgStatusEnum.sending ? View.VISIBLE : View.GONE);
        alertButton.setVisibility(message.getStatus() == MsgStatusEnum.fail ? View.VISIBLE : View.GONE);
        bindContentView();
    }

    private void showAvatar(ImageView avatar, boolean show) {
        avatar.setVisibility(show ? View.VISIBLE : View.GONE);
        if (!show) {
            return;
        }
        UserInfo info = NimUIKit.getUserInfoProvider().getUserInfo(message.getFromAccount());
        if (info != null && !TextUtils.isEmpty(info.getAvatar())) {
            Glide.with(context).load(info.getAvatar()).placeholder(R.drawable.nim_avatar_default).into(avatar);
        } else {
            avatar.setImageResource(R.drawable.nim_avatar_default);
        }
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewById(int id) {
        return (T) view.findViewById(id);
    }

    protected boolean isReceivedMessage() {
        return message.getDirect() == MsgDirectionEnum.In;
    }

    protected MsgAdapter getMsgAdapter() {
        return (MsgAdapter) adapter;
    }

    protected void refreshCurrentItem() {
        getMsgAdapter().notifyDataItemChanged(message);
    }
}
