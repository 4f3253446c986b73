// Stand-in for the NetEase NIM UIKit's message fragment, in the app's customised form
// (SingleChatFragment, with the team bar that TeamMessageFragment uses): a session's messages,
// an input with a send button and the customization's action buttons. Arguments: "account",
// "type" (SessionTypeEnum) and "customization" (SessionCustomization).
package com.netease.nim.uikit.business.session.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.ait.AitManager;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.business.session.module.list.MessageListPanelEx;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.CustomNotificationConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;
import java.util.List;

public class SingleChatFragment extends Fragment {
    /** A typing notice goes to the other side at most this often. */
    private static final long TYPING_INTERVAL = 5000;

    protected String sessionId;
    protected SessionTypeEnum sessionType;
    protected SessionCustomization customization;
    public MessageListPanelEx messageListPanel;
    protected AitManager aitManager;

    protected View bottomLly;
    protected View layoutTeam;
    protected View tv;
    protected View ivGift;
    protected View mLayout_team_pic;
    protected View mLayout_team_gift;
    protected View mLayout_team_detail;
    protected View layout_team_ask;
    protected ImageView iv_team_pic;
    protected ImageView mIv_team_gift;
    protected TextView tv_team_pic;
    protected TextView mTv_team_gift;

    private View rootView;
    private EditText messageEdit;
    private int containerId;
    private long lastTypingTime;
    private boolean subscriber;

    public void setContainerId(int containerId) {
        this.containerId = containerId;
    }

    public int getContainerId() {
        return containerId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A subclass with @Subscribe methods (TeamMessageFragment) gets its events, sticky ones
        // included, before its views are set up.
        for (Method method : getClass().getMethods()) {
            subscriber |= method.isAnnotationPresent(Subscribe.class);
        }
        if (subscriber) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.nim_single_chat_fragment, container, false);
        bottomLly = rootView.findViewById(R.id.nim_input_bar);
        layoutTeam = rootView.findViewById(R.id.nim_team_bar);
        tv = rootView.findViewById(R.id.nim_chat_tip);
        ivGift = rootView.findViewById(R.id.nim_team_gift_mark);
        mLayout_team_pic = rootView.findViewById(R.id.layout_team_pic);
        mLayout_team_gift = rootView.findViewById(R.id.layout_team_gift);
        mLayout_team_detail = rootView.findViewById(R.id.layout_team_detail);
        layout_team_ask = rootView.findViewById(R.id.layout_team_ask);
        iv_team_pic = rootView.findViewById(R.id.nim_team_pic_icon);
        mIv_team_gift = rootView.findViewById(R.id.nim_team_gift_icon);
        tv_team_pic = rootView.findViewById(R.id.nim_team_pic_text);
        mTv_team_gift = rootView.findViewById(R.id.nim_team_gift_text);
        messageEdit = rootView.findViewById(R.id.nim_message_edit);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle arguments = getArguments();
        sessionId = arguments.getString("account");
        sessionType = (SessionTypeEnum) arguments.getSerializable("type");
        customization = (SessionCustomization) arguments.getSerializable("customization");
        messageListPanel = new MessageListPanelEx(rootView.findViewById(R.id.nim_message_list), sessionId, sessionType);

        // Only text can be typed here: the UIKit's input panel also has voice recording and an
        // emoji picker, which this stub leaves out.
        rootView.findViewById(R.id.nim_send_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = messageEdit.getText().toString().trim();
                if (!TextUtils.isEmpty(text) && sendMessage(MessageBuilder.createTextMessage(sessionId, sessionType, text))) {
                    messageEdit.setText("");
                }
            }
        });
        messageEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                sendTypingCommand(s);
            }
        });

        LinearLayout actionsLayout = rootView.findViewById(R.id.nim_actions);
        List<BaseAction> actions = customization != null ? customization.actions : null;
        for (int i = 0; actions != null && i < actions.size(); i++) {
            final BaseAction action = actions.get(i);
            action.setContainer(new Container(this, sessionId, sessionType));
            action.setIndex(i);
            ImageView button = new ImageView(getContext());
            button.setImageResource(action.getIconResId());
            button.setContentDescription(getString(action.getTitleId()));
            int padding = ScreenUtil.dip2px(6);
            button.setPadding(padding, padding, padding, padding);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    action.onClick();
                }
            });
            actionsLayout.addView(button, new LinearLayout.LayoutParams(ScreenUtil.dip2px(40), ScreenUtil.dip2px(40)));
        }
    }

    /** Tells a P2P peer that this side is typing: custom notification {"type":1}. */
    private void sendTypingCommand(Editable text) {
        long now = System.currentTimeMillis();
        if (sessionType != SessionTypeEnum.P2P || text.length() == 0 || now - lastTypingTime < TYPING_INTERVAL) {
            return;
        }
        lastTypingTime = now;
        CustomNotification command = new CustomNotification();
        command.setSessionId(sessionId);
        command.setSessionType(sessionType);
        CustomNotificationConfig config = new CustomNotificationConfig();
        config.enablePush = false;
        config.enableUnreadCount = false;
        command.setConfig(config);
        command.setContent("{\"type\":1}");
        NIMClient.getService(MsgService.class).sendCustomNotification(command);
    }

    @Override
    public void onResume() {
        super.onResume();
        NIMClient.getService(MsgService.class).setChattingAccount(sessionId, sessionType);
    }

    @Override
    public void onPause() {
        super.onPause();
        NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (messageListPanel != null) {
            messageListPanel.onDestroy();
        }
        if (subscriber) {
            EventBus.getDefault().unregister(this);
        }
    }

    /** Routes a result to the action whose makeRequestCode made the request code. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        int index = (requestCode >> 8) - 1;
        if (customization != null && customization.actions != null && index >= 0 && index < customization.actions.size()) {
            customization.actions.get(index).onActivityResult(requestCode & 0xff, resultCode, data);
        }
    }

    public boolean sendMessage(IMMessage message) {
        return sendMsg(message);
    }

    public boolean isAllowSendMessage(IMMessage message) {
        return true;
    }

    /** Sends the message and lists it; false when isAllowSendMessage refuses it. */
    public boolean sendMsg(IMMessage message) {
        if (!isAllowSendMessage(message)) {
            return false;
        }
        NIMClient.getService(MsgService.class).sendMessage(message, false);
        messageListPanel.onMsgSend(message);
        return true;
    }

    public void refreshMessageList() {
        messageListPanel.refreshMessageList();
    }
}
