/*
 * Runs a team chat screen tied to a dating event. Once a sticky event delivers the event model,
 * onActivityCreated sets up the photo, gift and help entries from the launch and partake sex
 * values and the current user id, and fetches a help-page URL. A Handler chains three hint
 * pop-ups; each dismissal schedules the next, and the last stores the user id so the chain stops
 * for that user. Outgoing messages pass through sendMsg, which rewrites the push text, checks team
 * membership and reports the chat count after a successful send. Clicks and events call server
 * actions for invitations, photos and details, and these share one loading dialog.
 */
package com.netease.nim.uikit.business.session.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.zhouwei.library.CustomPopWindow;
import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.gift.GiftProvider;
import com.netease.nim.uikit.api.model.gift.GiftSendData;
import com.netease.nim.uikit.attachment.JLog;
import com.netease.nim.uikit.attachment.TeamJoinActAttachment;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.model.Team;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.drarerix.marry.R;
import com.drarerix.marry.view.ninegrid.ImageInfo;
import com.drarerix.marry.view.ninegrid.preview.ImagePreviewActivity;
import com.welvavio.social.bean.AlbumVO;
import com.welvavio.social.event.MessageEvent;
import com.welvavio.social.home.model.LinkTeamModel;
import com.welvavio.social.home.model.MilkDateListBean;
import com.welvavio.social.home.model.TeamActPicModel;
import com.welvavio.social.html.X5WebActivity;
import com.welvavio.social.http.APIConfig;
import com.welvavio.social.http.ApiServiceInstance;
import com.welvavio.social.im.chat.DemoCache;
import com.welvavio.social.image.ImageOrVideoActivity;
import com.welvavio.social.utils.Constant;
import com.welvavio.social.utils.SpHelper;
import com.welvavio.social.utils.dialog.LoadingToastDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 聊天界面
 */
public class TeamMessageFragment extends SingleChatFragment implements View.OnClickListener {

    /**
     * Handler message codes for the three hint pop-ups. initPop also takes them as its pop type,
     * which picks the anchor view and the next step in the chain.
     */
    public static final int MSG_SHOW_PIC_POP = 100;
    public static final int MSG_SHOW_GIFT_POP = 200;
    public static final int MSG_SHOW_ACT_POP = 300;

    /**
     * Created in onActivityCreated. lookPic, invitationUser and getActDetail show it before their
     * server call without a null check, and dismissLoading hides it in both their success and
     * failure callbacks.
     */
    private LoadingToastDialog loadingToastDialog;
    /**
     * Set by setTeam, or looked up by sessionId in isAllowSendMessage. recordChatNum, lookPic and
     * invitationUser read its id as the group parameter.
     */
    private Team team;
    /**
     * Filled from the sticky team_info event. While it is null, onActivityCreated stops after the
     * basic setup, and recordChatNum, getActDetail, invitationUser and lookPic return at once.
     */
    private LinkTeamModel mLinkTeamModel;
    /**
     * Stays 0 when onActivityCreated leaves it unset, and operateGift does nothing for 0.
     */
    private int mType; //1邀请参加 2送见面礼物
    /**
     * Seeded from the model's chat number and replaced by each recordChatNum reply. A positive
     * value grays the photo entry, makes its click return early, and makes every successful send
     * call recordChatNum.
     */
    private int mCount;//当天聊天次数
    /**
     * Null until getSysConfig succeeds with a non-empty value. The ask entry opens whatever it
     * holds at click time.
     */
    private String mH5Url;
    /**
     * Holds only the most recently created hint pop-up, so onDestroy can dismiss it.
     */
    private CustomPopWindow mPopWindow;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        JLog.d("model ---2-- " + mLinkTeamModel);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the open pop-up and then removes every pending handler message, so no queued
        // hint is inflated after the fragment is destroyed.
        if (mPopWindow != null) {
            mPopWindow.dissmiss();
        }
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        bottomLly.setVisibility(View.VISIBLE);
        layoutTeam.setVisibility(View.VISIBLE);
        tv.setVisibility(View.GONE);
        // Example: the stored team_key is "" or belongs to another user, so the chain starts after
        // 500 ms. Once the third pop-up is dismissed, team_key equals the current user id and
        // later visits skip the chain.
        String lastTeamKey = SpHelper.getInstance().getString("team_key", "");
        if(TextUtils.isEmpty(lastTeamKey) || !SpHelper.getInstance().getString(Constant.KEY_USER_ID, "").equals(lastTeamKey)){
            mHandler.sendEmptyMessageDelayed(MSG_SHOW_PIC_POP,500);
        }
        mLayout_team_pic.setOnClickListener(this);
        mLayout_team_gift.setOnClickListener(this);
        mLayout_team_detail.setOnClickListener(this);
        layout_team_ask.setOnClickListener(this);

        // Must exist before any click or event reaches the server-calling methods, because they
        // call showDialog on it directly.
        loadingToastDialog = new LoadingToastDialog(getActivity());

        // Without the model the click listeners are still attached, but the gift and photo entries
        // keep their layout defaults. getSysConfig is not reached, so mH5Url stays null.
        if(mLinkTeamModel == null){
            return;
        }

        // A gift switch of 1 shows ivGift; any other value hides it.
        if(mLinkTeamModel.getGiftSwitch() == 1){
            ivGift.setVisibility(View.VISIBLE);
        } else {
            ivGift.setVisibility(View.GONE);
        }

        // Same styling rule that recordChatNum applies after each server reply: a positive count
        // gives a gray icon and a muted text color.
        if(mCount > 0){
            iv_team_pic.setImageResource(R.drawable.team_pic_gray);
            tv_team_pic.setTextColor(getContext().getResources().getColor(R.color.sex_enter));
        } else {
            iv_team_pic.setImageResource(R.drawable.team_pic);
            tv_team_pic.setTextColor(getContext().getResources().getColor(R.color.de_black));
        }

        JLog.d("model ---3-- " + mLinkTeamModel );

        int lauchSex = mLinkTeamModel.getLaunchSex();
        int partSex = mLinkTeamModel.getPartakeSex();

        // true when the current user is the partaking user of the team
        boolean myTeam = false;
        // The user counts as the partaker when the stored user id equals the model's partake user
        // id; a missing stored id compares as "".
        if(mLinkTeamModel != null && SpHelper.getInstance().getString(Constant.KEY_USER_ID, "").equals(mLinkTeamModel.getPartakeUserId())){
            myTeam = true;
        }
        // Gift entry rules. Launch sex 1 and not the partaker: shown, mType 2, layout text kept.
        // Launch sex 1 and the partaker: hidden, and with partake sex 2 the method returns right
        // after getSysConfig. Any other launch sex: the partaker with partake sex 2 gets "invite" (mType
        // 1), other partakers get "gift" (mType 2), and non-partakers get "invite" (mType 1).
        if(lauchSex == 1){
            if(!myTeam){
                mLayout_team_gift.setVisibility(View.VISIBLE);
                mType = 2;
            } else {
                if(partSex == 2){
                    mLayout_team_gift.setVisibility(View.GONE);
                    // The help URL is still fetched before this early return, so the ask entry
                    // works in this branch too.
                    getSysConfig();
                    return;
                } else {
                    mLayout_team_gift.setVisibility(View.GONE);
                }
            }
        } else {
            if(myTeam){
                if(partSex == 2){
                    mLayout_team_gift.setVisibility(View.VISIBLE);
                    mTv_team_gift.setText("邀Ta参加");
                    mIv_team_gift.setImageResource(R.drawable.team_join);
                    mType = 1;
                } else {
                    mLayout_team_gift.setVisibility(View.VISIBLE);
                    mTv_team_gift.setText("送见面礼物");
                    mIv_team_gift.setImageResource(R.drawable.team_gift);
                    mType = 2;
                }
            } else {
                mLayout_team_gift.setVisibility(View.VISIBLE);
                mTv_team_gift.setText("邀Ta参加");
                mIv_team_gift.setImageResource(R.drawable.team_join);
                mType = 1;
            }
        }

        getSysConfig();
    }

    /**
     * Maps each message code to its hint text. The order photo, then gift, then act is driven by
     * initPop's dismiss listener, not here.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SHOW_PIC_POP:
                    initPop(MSG_SHOW_PIC_POP, "相互聊天10次可查看对方照片");
                    break;
                case MSG_SHOW_GIFT_POP:
                    initPop(MSG_SHOW_GIFT_POP, "对方相册解锁了，悄悄看下，对方不会知道的");
                    break;
                case MSG_SHOW_ACT_POP:
                    initPop(MSG_SHOW_ACT_POP, "赠送见面礼物，邀请Ta参加活动，对方接收即表示同意邀约");
                    break;
            }
        }
    };

    /**
     * Requests the single key dating_event_play. On success the result is cast to a String map,
     * and mH5Url changes only when the value is non-empty, so a missing value keeps the earlier
     * URL. Failures are ignored.
     */
    private void getSysConfig(){
        List<String> keys = new ArrayList<>();
        keys.add("dating_event_play");
        ApiServiceInstance apiServiceInstance = ApiServiceInstance.getInstance();
        apiServiceInstance.getSysConfigs(keys, new ApiServiceInstance.ApiServiceListener() {

            @Override
            public void onSuccess(Object obj) {

                JLog.d("首页[配置信息 ---- " + new Gson().toJson(obj));

                HashMap<String, String> map = (HashMap<String, String>) obj;
                if(map.get("dating_event_play") != null){
                    String url = map.get("dating_event_play");
                    if(!TextUtils.isEmpty(url)){
                        mH5Url = url;
                    }
                }
            }

            @Override
            public void onFail(String type, String reason) {
            }
        });

    }

    /**
     * Does nothing when the activity is gone, destroyed or finishing, or when the dialog is not
     * showing, so every callback path can call it unconditionally.
     */
    private void dismissLoading(){
        if (getActivity() != null && !(getActivity().isDestroyed() || getActivity().isFinishing())) {
            if (loadingToastDialog != null && loadingToastDialog.isShowing()) {
                loadingToastDialog.dismiss();
            }
        }
    }

    public void initPop(final int type, String text) {

        // Inflates a fresh view and pop-up on every call, so each step of the chain gets its own
        // window.
        final View popView = LayoutInflater.from(getActivity()).inflate(com.netease.nim.uikit.R.layout.team_pop_layout, null);
        TextView pop_content = popView.findViewById(com.netease.nim.uikit.R.id.complaint);
        pop_content.setText(text);
        final CustomPopWindow popWindow = new CustomPopWindow.PopupWindowBuilder(getActivity())
                .setView(popView)
                .setFocusable(true)
                .size(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .setOutsideTouchable(true)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {

                        // Any dismissal moves the chain on: photo schedules gift, gift schedules
                        // act, each after 500 ms. Act stores the user id as team_key, which stops
                        // onActivityCreated from starting the chain again.
                        if(type == MSG_SHOW_PIC_POP){
                            mHandler.sendEmptyMessageDelayed(MSG_SHOW_GIFT_POP, 500);
                        } else if(type == MSG_SHOW_GIFT_POP){
                            mHandler.sendEmptyMessageDelayed(MSG_SHOW_ACT_POP,500);
                        } else if(type == MSG_SHOW_ACT_POP){
                            SpHelper.getInstance().setString("team_key", SpHelper.getInstance().getString(Constant.KEY_USER_ID, ""));
                        }
                    }
                }).create();
        // Overwrites the previous reference, so onDestroy can reach only the latest pop-up.
        mPopWindow = popWindow;
        // Measuring with 0, an unspecified spec, gives the content's natural size before the
        // window is shown, which the position math needs.
        popView.measure(0, 0);
        int popWidth = popView.getMeasuredWidth();
        int popHeight = popView.getMeasuredHeight();
        int[] location = new int[2];

        // The pop-up is centered over its anchor, shifted right by 16 dp for the photo entry or 8
        // dp for the gift entry, and raised by its own height to sit just above. Example: anchor x
        // 100, width 200, pop width 120, a 16 dp shift of 48 px: 100 + 100 − 60 + 48 = 188.
        if(type == MSG_SHOW_PIC_POP || type == MSG_SHOW_GIFT_POP){
            mLayout_team_pic.getLocationOnScreen(location);
            popWindow.showAtLocation(mLayout_team_pic, Gravity.NO_GRAVITY,
                    location[0] + mLayout_team_pic.getWidth() / 2 - popWidth / 2 + ScreenUtil.dip2px(16),
                    location[1] - popHeight);
        } else if(type == MSG_SHOW_ACT_POP){
            mLayout_team_gift.getLocationOnScreen(location);
            popWindow.showAtLocation(mLayout_team_gift, Gravity.NO_GRAVITY,
                    location[0] + mLayout_team_gift.getWidth() / 2 - popWidth / 2 + ScreenUtil.dip2px(8),
                    location[1] - popHeight);
        }

    }

    /**
     * Routes every outgoing message through sendMsg, so the push text rewrite and chat counting
     * apply here too.
     */
    @Override
    public boolean sendMessage(IMMessage msg) {
        JLog.d("群聊发送消息 ---- " + 11111);
        JLog.d("群聊发送消息 ---- " + (team != null ? team.getMemberCount() : 0));
        return sendMsg(msg);
    }

    @Override
    public boolean isAllowSendMessage(IMMessage message) {
        // Looks the team up lazily by sessionId the first time. A team that is still unknown, or
        // one the user no longer belongs to, blocks sending.
        if(team == null){
            team = NimUIKit.getTeamProvider().getTeamById(sessionId);
        }
        if (team == null || !team.isMyTeam()) {
            ToastHelper.showToast(getActivity(), com.netease.nim.uikit.R.string.team_send_message_not_allow);
            // Saves a local tip message with success status, so the list shows why nothing was
            // sent.
            IMMessage tip = MessageBuilder.createTipMessage(message.getSessionId(), message.getSessionType());
            tip.setContent("群聊消息无法发送");
            tip.setStatus(MsgStatusEnum.success);
            NIMClient.getService(MsgService.class).saveMessageToLocal(tip, false);
            return false;
        } else {
            // Members fall through to the parent class's own checks.
            return super.isAllowSendMessage(message);
        }
    }

    /**
     * Always returns true, even for a rejected message. A rejected message is marked failed but
     * still handed to the message list, so it shows as failed.
     */
    @Override
    public boolean sendMsg(final IMMessage message) {
        JLog.d("发送消息 ---- " + 1111);
        JLog.d("发送消息 ---- " + message.getSessionType());

        LinkTeamModel model = null;
        String teamMsg = team != null ? team.getExtension() : null;
        JLog.d("群聊扩展消息 ----- " + teamMsg);
        if(TextUtils.isEmpty(teamMsg)){
            model = new Gson().fromJson(teamMsg, LinkTeamModel.class);
        }

        // Changes the shared notification config to hide content and turns off nickname push for
        // this message. Both happen before the membership check, so rejected messages carry them
        // too.
        final StatusBarNotificationConfig statusConfig = DemoCache.getNotificationConfig();
        statusConfig.hideContent = true;
        final CustomMessageConfig config = new CustomMessageConfig();
        config.enablePushNick = false;
        message.setConfig(config);
        NIMClient.updateStatusBarNotificationConfig(statusConfig);

        // The partaker sends under the partake nickname and everyone else under the launch
        // nickname; without a model the name is "". Example: nickname A and push content hi give
        // "A：hi". An empty push content gives A followed by the fixed suffix.
        String sendNickName = "";
        if(mLinkTeamModel != null && SpHelper.getInstance().getString(Constant.KEY_USER_ID, "").equals(mLinkTeamModel.getPartakeUserId())){
            sendNickName = mLinkTeamModel.getPartakeNikeName();
        } else if(mLinkTeamModel != null) {
            sendNickName = mLinkTeamModel.getLaunchNickName();
        }
        String push_content = TextUtils.isEmpty(message.getPushContent()) ? (sendNickName + "发来一条消息") : sendNickName + "：" + message.getPushContent();
        message.setPushContent(push_content);

        if (isAllowSendMessage(message)) {
            NIMClient.getService(MsgService.class).sendMessage(message, false).setCallback(new RequestCallback<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    JLog.d("发送消息 ---- " + 2222);
                    JLog.d("发送消息 ---- " + message.getTeamMsgUnAckCount());
                    JLog.d("当天聊天次数 --1--- " + mCount);
                    // Counting happens only while mCount is positive. The server reply then
                    // becomes the new mCount, so a reply of 0 stops further recording.
                    if(mCount > 0){
                        recordChatNum();
                    }
                }

                @Override
                public void onFailed(int i) {
                }

                @Override
                public void onException(Throwable throwable) {
                }
            });
        } else {
            message.setStatus(MsgStatusEnum.fail);
        }
        // 更新发送列表
        messageListPanel.onMsgSend(message);
        // 清除UI
        if (aitManager != null) {
            aitManager.reset();
        }
        return true;
    }

    /**
     * 记录聊天次数
     */
    public void recordChatNum(){

        // Sends the dating code and group id. The reply is cast to int and replaces mCount.
        // Example: a reply of 3 keeps the gray photo entry; a reply of 0 restores the normal icon
        // and lets photo clicks open photos again.
        if(mLinkTeamModel == null){
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("datingEventCode", String.valueOf(mLinkTeamModel.getDatingCode()));
        params.put("groupId", team.getId());
        APIConfig.getInstance().recordChatNumber(params, new APIConfig.ApiServiceListener() {
            @Override
            public void onSuccess(Object result) {
                mCount = (int) result;
                JLog.d("当天聊天次数 --2--- " + mCount);
                if(mCount > 0){
                    iv_team_pic.setImageResource(R.drawable.team_pic_gray);
                    tv_team_pic.setTextColor(getContext().getResources().getColor(R.color.sex_enter));
                } else {
                    iv_team_pic.setImageResource(R.drawable.team_pic);
                    tv_team_pic.setTextColor(getContext().getResources().getColor(R.color.de_black));
                }
            }

            @Override
            public void onFail(String type,String reason) {

            }
        });
    }

    public void setTeam(Team team) {
        this.team = team;
    }

    /**
     * Sticky, so the last event posted for a code is also delivered when the subscriber registers.
     * A team_info posted before registration still sets the model. team_look_pic and
     * team_send_gift run the same actions as the clicks, hide_dialog does nothing, and unknown
     * codes are ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        String code = event.getCode();
        switch (code) {
            case "team_info":
                mLinkTeamModel = (LinkTeamModel) event.getObject();
                if(mLinkTeamModel != null){
                    // onActivityCreated reads the model and count, so this event must arrive
                    // before it for the entries to be set up.
                    mCount = mLinkTeamModel.getChatNumber();
                    JLog.d("model ---1-- " + mLinkTeamModel);
                }
                break;
            case "team_look_pic":
                lookPic();
                break;
            case "team_send_gift":
                operateGift();
                break;
            case "hide_dialog":

                break;
            case "team_chat":
                JLog.d("刷新列表 ====  222 ");
                updateGiftStatus();
                break;

        }
    }

    /**
     * 刷新列表
     */
    public void updateGiftStatus() {
        // Pull the history in the background
        IMMessage msg = MessageBuilder.createEmptyMessage(sessionId, SessionTypeEnum.Team, 0);
        // Pulls up to 50 team messages without persisting them. Every invitation attachment with
        // status 0, except the one at index 0, is set to 2 and written back. Example: three such
        // cards all at 0 become 0, 2, 2 by index.
        NIMClient.getService(MsgService.class).pullMessageHistory(msg, 50, false)
                .setCallback(new RequestCallback<List<IMMessage>>() {
                    @Override
                    public void onSuccess(List<IMMessage> result) {
                        // update UI
                        if (result != null && result.size() > 0) {
                            for (int i = 0; i < result.size(); i++) {
                                IMMessage message = result.get(i);
                                if (message.getMsgType().equals(MsgTypeEnum.custom)) {
                                    if (message.getAttachment() != null) {
                                        if (message.getAttachment() instanceof TeamJoinActAttachment) {
                                            TeamJoinActAttachment attach = (TeamJoinActAttachment) message.getAttachment();
                                            if (i != 0) {
                                                if (attach.mFateModel != null) {
                                                    if (attach.mFateModel.getMessageStatus() == 0) {
                                                        attach.mFateModel.setMessageStatus(2);
                                                        message.setAttachment(attach);
                                                        NIMClient.getService(MsgService.class).updateIMMessageStatus(message);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }

                                // Runs for every pulled message, so 50 messages mean 50 status
                                // notifications and 50 list refreshes.
                                messageListPanel.onMessageStatusChange(message);
                                refreshMessageList();

                            }

                        }
                    }

                    @Override
                    public void onFailed(int i) {
                        JLog.d("缘分匹配刷新 ---- " + i);
                    }

                    @Override
                    public void onException(Throwable throwable) {

                    }
                });
    }

    /**
     * 处理礼物
     */
    private void operateGift(){

        // mType becomes 1 or 2 only after onActivityCreated has a model, so the model can be read
        // here without a check. For type 1, only launch sex 2 with partake sex 1 or 2 invites,
        // without a gift. For type 2, launch sex 1 invites directly. Otherwise the gift provider
        // chooses a gift, and its giftCode is passed on once sendGift arrives with data. With no
        // provider installed, nothing happens.
        if(mType == 1){
            if(mLinkTeamModel.getLaunchSex() == 2 && mLinkTeamModel.getPartakeSex() == 1){
                invitationUser("");
            } else if(mLinkTeamModel.getLaunchSex() == 2 && mLinkTeamModel.getPartakeSex() == 2){
                invitationUser("");
            }
        } else if(mType == 2){
            if(mLinkTeamModel.getLaunchSex() == 1){
                invitationUser("");
            } else {
                if(NimUIKitImpl.getGiftProvider() != null){

                    NimUIKitImpl.getGiftProvider().requestGift(getActivity(), sessionId, Constant.DATINGEVENT_GIFT, new GiftProvider.Callback() {
                        @Override
                        public void checkGiftModel(String messageId, String giftSendCode, int giftCount) {
                        }

                        @Override
                        public void sendGift(GiftSendData data, String sendCode, IMMessage gift) {
                            if(data != null){
                                invitationUser(data.giftCode);
                            }
                        }

                    });
                }

            }
        }

    }


    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The analytics hooks run on every path, including the early return for the photo entry.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.layout_team_gift:
                JLog.d("活动邀请 --- " + mType);
                JLog.d("活动邀请 --- " + mLinkTeamModel.getLaunchSex());
                JLog.d("活动邀请 --- " + mLinkTeamModel.getPartakeSex());
                operateGift();
                break;

            case R.id.layout_team_detail:
                //活动详情
                getActDetail();
                break;

            case R.id.layout_team_ask:
                // Opens the help page with request code 1147. The URL is null if getSysConfig has
                // not yet succeeded.
                X5WebActivity.launch(getActivity(), mH5Url, false, 1147);
                break;

            case R.id.layout_team_pic:
                //活动照片
                if(mCount > 0){
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                lookPic();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Fetches event details and wraps the result in a one-item list. The list is not used further,
     * so the only visible effect is showing and then hiding the loading dialog.
     */
    private void getActDetail(){
        if(mLinkTeamModel == null){
            return;
        }

        loadingToastDialog.showDialog();
        Map<String, String> params = new HashMap<>();
        params.put("actCode", mLinkTeamModel.getDatingCode());
        APIConfig.getInstance().queryDatingEventDetails(params, new APIConfig.ApiServiceListener() {
            @Override
            public void onSuccess(Object result) {

                MilkDateListBean dateListBean = (MilkDateListBean) result;
                List<MilkDateListBean> list = new ArrayList<>();
                list.add(dateListBean);

                dismissLoading();

            }

            @Override
            public void onFail(String type, String reason) {

                dismissLoading();

            }
        });

    }

    /**
     * Callers pass "" when no gift applies. Both callbacks only log and hide the loading dialog.
     */
    public void invitationUser(String giftCode){

        if(mLinkTeamModel == null){
            return;
        }

        loadingToastDialog.showDialog();
        Map<String, String> params = new HashMap<>();
        params.put("datingCode", mLinkTeamModel.getDatingCode());
        params.put("giftCode", giftCode);
        params.put("groupCode", team.getId());
        APIConfig.getInstance().invitationUser(params, new APIConfig.ApiServiceListener() {
            @Override
            public void onSuccess(Object result) {

                JLog.d("活动邀请 --- " + new Gson().toJson(result));
                dismissLoading();

            }

            @Override
            public void onFail(String type, String reason) {
                JLog.d("活动邀请 --- " + reason);
                dismissLoading();

            }
        });

    }

    /**
     * Fetches the event photos. An empty or null list only hides the loading dialog.
     */
    public void lookPic(){
        if(mLinkTeamModel == null){
            return;
        }

        loadingToastDialog.showDialog();
        Map<String, String> params = new HashMap<>();
        params.put("datingEventCode", mLinkTeamModel.getDatingCode());
        params.put("groupId", team.getId());
        APIConfig.getInstance().watchPicture(params, new APIConfig.ApiServiceListener() {
            @Override
            public void onSuccess(Object result) {

                List<TeamActPicModel> list = (List<TeamActPicModel>) result;
                if(list == null || list.isEmpty()){
                    dismissLoading();
                    return;
                }

                // Only the first item's type is checked. If it is 2, only that item opens in the
                // video viewer and the rest of the list is ignored.
                if(list.get(0).getAlbumType() == 2){
                    //视频
                    AlbumVO album = new AlbumVO();
                    album.setAlbumUrl(list.get(0).getAlbumUrl());
                    album.setAlbumType(2);
                    Intent intent = new Intent(getActivity(), ImageOrVideoActivity.class);
                    intent.putExtra("album", album);
                    intent.putExtra("isShowDel", false);
                    intent.putExtra("isShowBot", false);
                    intent.putExtra("position", 0);
                    startActivity(intent);
                    dismissLoading();

                } else {
                    //图片
                    List<ImageInfo> imageInfo = new ArrayList<>();
                    // Every image uses the photo entry's size and window position as the
                    // transition origin, since there is no thumbnail view per image.
                    for(int i = 0; i<list.size(); i++){
                        TeamActPicModel vo = list.get(i);
                        ImageInfo info = new ImageInfo();
                        info.bigImageUrl = vo.getAlbumUrl();

                        View imageView = mLayout_team_pic;
                        info.imageViewWidth = imageView.getWidth();
                        info.imageViewHeight = imageView.getHeight();
                        int[] points = new int[2];
                        imageView.getLocationInWindow(points);
                        info.imageViewX = points[0];
                        info.imageViewY = points[1];

                        imageInfo.add(info);
                    }

                    Intent intent = new Intent(getActivity(), ImagePreviewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("IMAGE_INFO", (Serializable) imageInfo);

                    // The preview opens at the first image, and overridePendingTransition(0, 0)
                    // turns off the default activity animation.
                    bundle.putInt("CURRENT_ITEM", 0);

                    intent.putExtras(bundle);
                    getActivity().startActivity(intent);
                    getActivity().overridePendingTransition(0, 0);

                    dismissLoading();
                }

            }

            @Override
            public void onFail(String type, String reason) {
                dismissLoading();

            }
        });

    }



}
