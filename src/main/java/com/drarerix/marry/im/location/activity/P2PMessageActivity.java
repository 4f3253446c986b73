/*
 * Runs a one-to-one chat screen and hands the chat itself to a SingleChatFragment. The static
 * start methods pack the peer account, title, first-visit flag, customization and an optional
 * anchor message into an intent, and fragment() passes those extras on as a P2P session. onCreate
 * sets the title and online-state subtitle from sessionId, subscribes to EventBus and registers
 * the SDK and UI-kit observers, and onDestroy removes them through the same helper. Custom
 * notifications for this peer either show a typing toast while the screen is resumed, or reset a
 * snap-chat attachment. The shared static C.IM_ACCOUNT is set on launch and cleared on destroy,
 * and an EventBus event starts the rain animation view.
 */
package com.drarerix.marry.im.location.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.gyf.barlibrary.ImmersionBar;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.contact.ContactChangedObserver;
import com.netease.nim.uikit.api.model.main.OnlineStateChangeObserver;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.api.model.user.UserInfoObserver;
import com.netease.nim.uikit.attachment.JLog;
import com.netease.nim.uikit.attachment.SnapChatAttachment;
import com.netease.nim.uikit.business.session.fragment.SingleChatFragment;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.media.imagepicker.Constants;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nim.uikit.impl.cache.NimUserInfoCache;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.drarerix.marry.R;
import com.drarerix.marry.activity.PersonalCenterActivity;
import com.drarerix.marry.base.MarryApplication;
import com.drarerix.marry.constant.C;
import com.drarerix.marry.util.KeyboardUtils;
import com.drarerix.marry.util.UserUtils;
import com.drarerix.marry.view.fallingview.RainView;
import com.welvavio.social.event.MessageEvent;
import com.welvavio.social.utils.L;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements the EasyPermissions callbacks because it requests camera permission with request code
 * 2, both after the rationale dialog and after a non-permanent denial.
 */
public class P2PMessageActivity extends BaseMessageActivity implements EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {
    private static final String TAG = "P2PMessageActivity";

    /**
     * Bound in initToolBar; onDestroy stops it only when it has been set.
     */
    private RainView mRainView;

    /**
     * Passes a null title and isFirst 0, so requestBuddyInfo falls back to the name from
     * UserInfoHelper.
     */
    public static void start(Context context, String account, SessionCustomization customization, IMMessage anchor) {
        start(context, account, customization, anchor, null, 0);
    }

    public static void start(Context context, String account, SessionCustomization customization, IMMessage anchor, String title, int isFirst) {
        // Records the peer in the shared static C.IM_ACCOUNT before the launch; onDestroy resets
        // it to an empty string.
        C.IM_ACCOUNT = account;
        Intent intent = new Intent();
        intent.putExtra("account", account);
        intent.putExtra("EXTRA_TITLE", title);
        intent.putExtra("extra_is_first", isFirst);
        intent.putExtra("customization", customization);
        // The anchor key is added only for a non-null anchor, so without one the fragment's
        // arguments have no "anchor" entry at all.
        if (anchor != null) {
            intent.putExtra("anchor", anchor);
        }
        intent.setClass(context, P2PMessageActivity.class);
        // Android needs FLAG_ACTIVITY_NEW_TASK when startActivity is called from a non-Activity
        // context, so callers may pass an application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Same as the six-argument start, plus the "extra_user_id" extra.
     */
    public static void start(Context context, String account, String userId, SessionCustomization customization, IMMessage anchor, String title, int isFirst) {
        C.IM_ACCOUNT = account;
        Intent intent = new Intent();
        intent.putExtra("account", account);
        intent.putExtra("extra_user_id", userId);
        intent.putExtra("EXTRA_TITLE", title);
        intent.putExtra("extra_is_first", isFirst);
        intent.putExtra("customization", customization);
        if (anchor != null) {
            intent.putExtra("anchor", anchor);
        }
        intent.setClass(context, P2PMessageActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.nim_message_activity;
    }

    @Override
    protected SingleChatFragment fragment() {
        // All of the launching intent's extras become the fragment's arguments, with "type" added
        // as P2P.
        Bundle arguments = getIntent().getExtras();
        SingleChatFragment fragment = new SingleChatFragment();
        // An intent with no extras gets a bare fragment that has neither arguments nor a container
        // id.
        if (arguments == null) {
            return fragment;
        }
        arguments.putSerializable("type", SessionTypeEnum.P2P);
        fragment.setArguments(arguments);
        fragment.setContainerId(R.id.message_fragment_container);
        return fragment;
    }

    @Override
    protected void initToolBar() {
        View backImage = findViewById(R.id.left_layout);

        account = getIntent().getStringExtra("account");

        moreTv = ((TextView) findViewById(R.id.moreTv));

        // The "more" button is hidden when the peer account is the user's own IM account.
        if (UserUtils.getImAccount().equals(account)) {
            moreTv.setVisibility(View.GONE);
        } else {
            moreTv.setVisibility(View.VISIBLE);
        }

        // Resolves the peer's "enUserId" from the JSON extension of their user info and opens
        // PersonalCenterActivity with it as "encUserId". The cached info is used when it exists
        // and has a non-empty name; otherwise the info is fetched from the server first.
        moreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    NimUserInfo userInfo = NimUserInfoCache.getInstance().getUserInfo(account);
                    if (userInfo != null && !TextUtils.isEmpty(userInfo.getName())) {
                        String exp = userInfo.getExtension();
                        // A null or malformed extension makes org.json throw, and the outer catch
                        // only logs it, so nothing opens.
                        org.json.JSONObject expObj = new org.json.JSONObject(exp);
                        String encUserId = expObj.optString("enUserId");
                        Intent intent2 = new Intent(MarryApplication.getContext(), PersonalCenterActivity.class);
                        intent2.putExtra("encUserId", encUserId);
                        startActivity(intent2);
                    } else {
                        NimUserInfoCache.getInstance().getUserInfoFromRemote(account, new RequestCallbackWrapper<NimUserInfo>() {
                            @Override
                            public void onResult(int code, NimUserInfo info, Throwable exception) {
                                // A failed remote lookup delivers null info, and the click then
                                // does nothing.
                                if(info == null) {
                                    return;
                                }
                                try {
                                    String exp = info.getExtension();
                                    org.json.JSONObject expObj = new org.json.JSONObject(exp);
                                    String encUserId = expObj.optString("enUserId");
                                    Intent intent2 = new Intent(MarryApplication.getContext(), PersonalCenterActivity.class);
                                    intent2.putExtra("encUserId", encUserId);
                                    startActivity(intent2);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    JLog.d("单聊点击更多 ---- " + e.getMessage());

                }
            }
        });

        if (backImage != null) {
            backImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }

        // Tints the status bar with im_bg and uses dark status-bar text; onDestroy destroys this
        // ImmersionBar instance.
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).statusBarColor(R.color.im_bg).init();

        final RelativeLayout layoutTop = findView(R.id.layout_top);
        // The close icon only hides the top banner on this screen instance, and nothing records
        // that it was closed.
        findView(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutTop.setVisibility(View.GONE);
            }
        });

        mRainView = findView(R.id.testView);
    }

    /**
     * Filled from the intent in initToolBar; the more-button handler reads it when clicked, so it
     * holds the current peer.
     */
    String account = "";
    /**
     * True between onResume and onStop; showCommandMessage drops notifications while it is false.
     */
    private boolean isResume = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The EventBus registration, the title, the subtitle and the observer registration are
        // paired with cleanup in onDestroy.
        EventBus.getDefault().register(this);

        requestBuddyInfo();
        displayOnlineState();
        registerObservers(true);
    }

    @Override
    protected void onDestroy() {
        if(mRainView != null) {
            mRainView.stop(false);
        }
        // Cleared before super.onDestroy, so the shared value no longer names this peer once
        // teardown starts.
        C.IM_ACCOUNT = "";
        super.onDestroy();
        ImmersionBar.with(this).destroy();
        // Passing false unregisters exactly the observers onCreate registered with true.
        registerObservers(false);

        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResume = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isResume = false;
        // Hides the keyboard when the screen stops, if it is showing.
        if (KeyboardUtils.isSoftInputVisible(this)) {
            KeyboardUtils.hideSoftInput(this);
        }
    }

    /**
     * Asks InputMethodManager to hide the keyboard for the view's window. If the result code says
     * the keyboard is still shown (RESULT_SHOWN or RESULT_UNCHANGED_SHOWN), it toggles it with
     * HIDE_NOT_ALWAYS as a second attempt. The no-argument Handler binds to the calling thread's
     * Looper, so this must be called from a Looper thread such as the main thread.
     */
    public void hideSoftInput(View view) {
        InputMethodManager manager = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE));
        if (manager == null) {
            return;
        }
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0, new ResultReceiver(new Handler()) {

            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                if (resultCode == InputMethodManager.RESULT_UNCHANGED_SHOWN || resultCode == InputMethodManager.RESULT_SHOWN) {
                    InputMethodManager manager2 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    manager2.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
                }
            }
        });

    }

    /**
     * 请求用户信息
     */
    private void requestBuddyInfo() {
        // A non-empty title from the intent wins, so later profile changes that call this method
        // leave that fixed title in place.
        String title = getIntent().getStringExtra("EXTRA_TITLE");
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        } else {
            setTitle(UserInfoHelper.getUserTitleName(sessionId, SessionTypeEnum.P2P));
        }

    }

    /**
     * Does nothing when online state is turned off in the UI kit; otherwise the subtitle shows the
     * provider's detail text for this peer.
     */
    private void displayOnlineState() {
        if (!NimUIKitImpl.enableOnlineState()) {
            return;
        }
        String detailContent = NimUIKitImpl.getOnlineStateContentProvider().getDetailDisplay(sessionId);
        setSubTitle(detailContent);
    }

    /**
     * 命令消息接收观察者
     */
    private Observer<CustomNotification> commandObserver = new Observer<CustomNotification>() {
        @Override
        public void onEvent(CustomNotification message) {
            // Ignores notifications from any other session or any session type other than P2P.
            if (!sessionId.equals(message.getSessionId()) || message.getSessionType() != SessionTypeEnum.P2P) {
                return;
            }
            L.e("ysq 收到自定义通知--", message.getContent());
            // The content is parsed with fastjson. Type 1 is a command that is shown, type 2
            // resets a message, and every other type is ignored; for example
            // {"type":2,"data":{"size":-1,"messageId":"m1"}} takes the reset path for message m1.
            JSONObject jsonObj = JSON.parseObject(message.getContent());
            int type = jsonObj.getIntValue("type");
            switch (type) {
                case 1:
                    showCommandMessage(message);
                    break;
                case 2:
                    JSONObject object = jsonObj.getJSONObject("data");
                    int size = object.getInteger("size");
                    // A size of -1 is the only type-2 value acted on. The message with that uuid
                    // is looked up so its local copy can be marked the same way.
                    if (size == -1) {
                        String messageId = object.getString("messageId");

                        List<String> uuids = new ArrayList<String>();
                        uuids.add(messageId);
                        NIMClient.getService(MsgService.class).queryMessageListByUuid(uuids).setCallback(new RequestCallback<List<IMMessage>>() {
                            @Override
                            public void onSuccess(List<IMMessage> messages) {
                                // One uuid was queried, so the first result is the match; an empty
                                // list means the message is not stored locally and nothing
                                // changes.
                                if (messages.size() > 0) {
                                    IMMessage message1 = messages.get(0);
                                    // The cast expects the stored message to carry a
                                    // SnapChatAttachment.
                                    SnapChatAttachment attachment = (SnapChatAttachment) message1.getAttachment();
                                    attachment.setSize(-1);
                                    attachment.setPath("");
                                    // The changed attachment is saved first and then the list
                                    // panel redraws that item.
                                    NIMClient.getService(MsgService.class).updateIMMessageStatus(message1);
                                    messageFragment.messageListPanel.onMessageStatusChange(message1);
                                }
                            }

                            @Override
                            public void onFailed(int i) {

                            }

                            @Override
                            public void onException(Throwable throwable) {
                                L.e("ysq", "222");
                            }
                        });
                    }
                    break;
            }

        }
    };

    /**
     * 用户资料变更观察者
     */
    private UserInfoObserver userInfoObserver = new UserInfoObserver() {
        @Override
        public void onUserInfoChanged(List<String> accounts) {
            // Reacts only when this peer's profile is among the changed accounts.
            if (!accounts.contains(sessionId)) {
                return;
            }

            requestBuddyInfo();
        }
    };

    /**
     * Every friend or blacklist change recomputes the title from UserInfoHelper, whichever
     * accounts changed, and ignores any title passed in the intent.
     */
    private ContactChangedObserver friendDataChangedObserver = new ContactChangedObserver() {
        @Override
        public void onAddedOrUpdatedFriends(List<String> accounts) {
            setTitle(UserInfoHelper.getUserTitleName(sessionId, SessionTypeEnum.P2P));
        }

        @Override
        public void onDeletedFriends(List<String> accounts) {
            setTitle(UserInfoHelper.getUserTitleName(sessionId, SessionTypeEnum.P2P));
        }

        @Override
        public void onAddUserToBlackList(List<String> account) {
            setTitle(UserInfoHelper.getUserTitleName(sessionId, SessionTypeEnum.P2P));
        }

        @Override
        public void onRemoveUserFromBlackList(List<String> account) {
            setTitle(UserInfoHelper.getUserTitleName(sessionId, SessionTypeEnum.P2P));
        }
    };

    private OnlineStateChangeObserver onlineStateChangeObserver = new OnlineStateChangeObserver() {
        @Override
        public void onlineStateChange(Set<String> accounts) {
            // 更新 toolbar
            if (!accounts.contains(sessionId)) {
                return;
            }
            displayOnlineState();
        }
    };

    private void registerObservers(boolean register) {
        // 命令消息
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(commandObserver, register);
        NimUIKit.getUserInfoObservable().registerObserver(userInfoObserver, register);
        NimUIKit.getContactChangedObservable().registerObserver(friendDataChangedObserver, register);
        // Online-state listeners are added or removed only while the UI kit has online state
        // turned on.
        if (NimUIKit.enableOnlineState()) {
            NimUIKit.getOnlineStateChangeObservable().registerOnlineStateChangeListeners(onlineStateChangeObserver, register);
        }
    }

    /**
     * 显示命令消息
     *
     * @param message CustomNotification
     */
    protected void showCommandMessage(CustomNotification message) {
        // Commands that arrive while the screen is not resumed are dropped, not queued.
        if (!isResume) {
            return;
        }
        String content = message.getContent();
        try {
            // The content is parsed again here. Type 1 gives a long typing toast, any other type
            // gives a short toast with the raw content, and parse errors are swallowed.
            JSONObject object = JSONObject.parseObject(content);
            int type = object.getIntValue("type");
            if (type == 1) {
                ToastHelper.showToastLong(MarryApplication.getContext(), "对方正在输入...");
            } else {
                ToastHelper.showToast(MarryApplication.getContext(), "command: " + content);
            }
        } catch (Exception e) {
        }

    }

    private TextView moreTv;

    public void addBlack(String account) {
        // Saves a local tip message with success status and clears the unread count, and only then
        // asks the server to blacklist the peer. The tip is added to the list after success and
        // deleted again after failure.
        IMMessage message = MessageBuilder.createTipMessage(account, SessionTypeEnum.P2P);
        message.setContent("您已拉黑对方，并拒收消息");
        message.setStatus(MsgStatusEnum.success);
        NIMClient.getService(MsgService.class).saveMessageToLocal(message, false);
        NIMClient.getService(MsgService.class).clearUnreadCount(account, SessionTypeEnum.P2P);

        NIMClient.getService(FriendService.class).addToBlackList(account).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                ToastHelper.showToast(MarryApplication.getContext(), "成功加入黑名单");
                // The tip was stored before the request, so success only has to show it in the
                // open list panel.
                messageFragment.messageListPanel.onMsgSend(message);
            }

            @Override
            public void onFailed(int code) {
                // On failure or exception the tip is deleted locally. Only onFailed shows a toast,
                // and it includes the error code.
                NIMClient.getService(MsgService.class).deleteChattingHistory(message);
                ToastHelper.showToast(MarryApplication.getContext(), "加入黑名单失败,code:" + code);
            }

            @Override
            public void onException(Throwable throwable) {
                NIMClient.getService(MsgService.class).deleteChattingHistory(message);
            }
        });
    }

    @Override
    protected boolean enableSensor() {
        return true;
    }

    @Override
    public void onRationaleAccepted(int requestCode) {
        // Requests camera permission again with request code 2, whatever requestCode was passed
        // in.
        EasyPermissions.requestPermissions(this, "需要获取您的相机权限才能继续下面的操作，是否允许？", 2, Constants.PERMISSION_CAMERA);
    }

    @Override
    public void onRationaleDenied(int requestCode) {
        // The toast appears only for the camera request code 2.
        if (requestCode == 2) {
            ToastHelper.showToast(MarryApplication.getContext(), "未获取相机权限");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions dispatches the result to this activity's
        // onPermissionsGranted or onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // When a permission is permanently denied, asking again cannot show the system dialog, so
        // the user is sent to app settings; otherwise the camera request is repeated with code 2.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).setRationale("没有相机权限可能无法正常工作，请打开应用设置界面以修改应用权限").setTitle("必需权限").build().show();
        } else {
            EasyPermissions.requestPermissions(this, "需要获取您的相机才能继续下面的操作，是否允许？", 2, Constants.PERMISSION_CAMERA);
        }
    }

    /**
     * Delivered on the main thread. Only the "fate_play_anim" code does anything: the event's id
     * becomes the rain view's path, and the animation starts 500 ms later on the view's own queue.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        String code = messageEvent.getCode();
        switch (code) {
            case "fate_play_anim":
                mRainView.setPath(messageEvent.getId());
                mRainView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mRainView.start(true);
                    }
                }, 500);
                break;
            default:
                break;
        }
    }
}
