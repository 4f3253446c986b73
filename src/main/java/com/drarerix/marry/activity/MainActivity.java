/*
 * Hosts the main screen: a three-page pager driven by a bottom menu, plus start-up work posted as
 * delayed messages to one Handler (version check, user info fetch, push ID upload). EventBus
 * subscriptions are active between onCreate and onDestroy and react to logout, unread counts, like
 * pushes and IM registration. getUserInfo stores the user and starts an IM login when IM is not
 * already logged in or logging in. A successful login posts ImRegisterEvent, and that event turns
 * on the observer for custom IM notifications. Back presses use a three-second double-press window
 * before the task moves to the background.
 */
package com.drarerix.marry.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.gyf.barlibrary.ImmersionBar;
import com.netease.nim.uikit.attachment.JLog;
import com.netease.nim.uikit.attachment.SnapChatAttachment;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.drarerix.marry.R;
import com.drarerix.marry.adapter.MainTabFragmentAdapter;
import com.drarerix.marry.base.BaseActivity;
import com.drarerix.marry.base.MarryApplication;
import com.drarerix.marry.bean.PushBean;
import com.drarerix.marry.bean.UpdateVersionModel;
import com.drarerix.marry.bean.User;
import com.drarerix.marry.bean.UsersBean;
import com.drarerix.marry.dialog.MatchSuccessDialog;
import com.drarerix.marry.dialog.UpdateDialog;
import com.drarerix.marry.http.ApiHelper;
import com.drarerix.marry.http.bean.BaseEntity;
import com.drarerix.marry.impl.ApiCallBack;
import com.drarerix.marry.util.PreferenceUtils;
import com.drarerix.marry.view.MainActivityFootMenu;
import com.drarerix.marry.view.NoScrollViewPager;
import com.welvavio.social.event.GetPushRegisterIdEvent;
import com.welvavio.social.event.ImRegisterEvent;
import com.welvavio.social.event.MessageEvent;
import com.welvavio.social.event.SetMessageCountEvent;
import com.welvavio.social.im.commom.callback.IMRequestCallback;
import com.welvavio.social.im.commom.callback.IServiceCallback;
import com.welvavio.social.im.commom.service.IIMService;
import com.welvavio.social.im.commom.service.manager.ServiceManager;
import com.welvavio.social.utils.AppShortCutUtil;
import com.welvavio.social.utils.ToastMaker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {

    @BindView(R.id.viewPager)
    NoScrollViewPager mViewPager;
    @BindView(R.id.rl_footMenu)
    MainActivityFootMenu mRlFootMenu;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration comes after super.onCreate and is undone in onDestroy; every @Subscribe
        // method here is delivered on the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        setTitleShow(false);
        setLmmersive(false);
        setUpView();
        initFragment();

    }

    //底部点击Item 事件
    private final int CLICK_FIRST_TAB = 10;
    /**
     * The codes are handed to the foot menu in this order. Only the first three are mapped to
     * pages below, so codes 40 and 50 hit the default branch and do nothing.
     */
    private final int CLICK_SECOND_TAB = 20;
    private final int CLICK_THIRD_TAB = 30;
    private final int CLICK_FOURTH_TAB = 40;
    private final int CLICK_FIFTH_TAB = 50;
    private final int[] clickCodes = {CLICK_FIRST_TAB, CLICK_SECOND_TAB, CLICK_THIRD_TAB, CLICK_FOURTH_TAB, CLICK_FIFTH_TAB};

    private void setUpView() {
        //初始化 底部Item视图
        mRlFootMenu.init(clickCodes);
        mRlFootMenu.setClickMenuItemListener(clickCode -> {
            JLog.d("clickCode =" + clickCode);

            switch (clickCode) {
                // Tab codes map to pager indexes 0, 1 and 2, the three pages listed in
                // initFragment.
                case CLICK_FIRST_TAB:
                    mViewPager.setCurrentItem(0);

                    break;
                case CLICK_SECOND_TAB:
                    mViewPager.setCurrentItem(1);

                    break;
                case CLICK_THIRD_TAB:
                    mViewPager.setCurrentItem(2);
                    break;
                default:
                    break;
            }
        });
        //设置消息红点
        mRlFootMenu.setNoReadMsgView(0);
        mRlFootMenu.setNoReadMineMsgView(0);


        bar = ImmersionBar.with(this);
        bar.statusBarDarkFont(true).init();

        // The guide overlay stays visible until the guide-tap handling stores the flag as true,
        // which happens after the second tap.
        if (!PreferenceUtils.getBoolean(mContext, "index_guide_key", false)) {
            mIvGuide.setVisibility(View.VISIBLE);
        }


        //检测版本
        mHandler.sendEmptyMessageDelayed(MSG_UPDATE_APK, 1000);
        if (User.getInstance().isLogin()) {
            mHandler.sendEmptyMessageDelayed(MSG_GET_USER_INFO, 200);
        }
        mHandler.sendEmptyMessageDelayed(MSG_UPDATE_PUSH_ID, 1000);
    }


    @OnClick({R.id.iv_guide})
    @Instrumented
    @SensorsDataInstrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.iv_guide:
                // Each tap bumps the counter and defers the decision by 200 ms. The Handler then
                // checks the count: 1 swaps the guide image, and 2 hides the overlay and saves the
                // flag.
                mGuideClick = mGuideClick + 1;
                mHandler.sendEmptyMessageDelayed(MSG_CLICK, 200);
                break;

            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    private void initFragment() {
        // Three page indexes. With an offscreen limit of size - 1 = 2, all three pages stay alive
        // while any one of them is shown.
        List<Integer> listData = new ArrayList<>();
        listData.add(0);
        listData.add(1);
        listData.add(2);
        MainTabFragmentAdapter adapter = new MainTabFragmentAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(0);
        adapter.notifyData(listData);
        mViewPager.setOffscreenPageLimit(listData.size() - 1);
        mViewPager.addOnPageChangeListener(pageChangeListener);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        switch (event.getCode()) {
            case "logout":
                finish();
                break;
            case "update_red_dot":// 更新我的消息页面小红点
                // For this event the position field carries the unread count for the Mine tab.
                mRlFootMenu.setNoReadMineMsgView(event.getPosition());
                // getRedNum returns the foot menu's badge total, which is then mirrored to the
                // launcher icon badge.
                setRedNum(mRlFootMenu.getRedNum());
                break;
            case "push_like":
                // The event's object must be a PushBean, or the cast throws.
                PushBean pushBean1 = (PushBean) event.getObject();

                UsersBean bean = new UsersBean();
                bean.setPhoto(pushBean1.getPhoto());
                bean.setSingleChatNo(pushBean1.getSingleChatNo());
                bean.setEncUserId(pushBean1.getLoveYouEncUserId());
                bean.setSex(pushBean1.getSex());
                // The dialog is attached to the current top activity, not to this one, so it
                // appears over whatever screen is in front.
                MatchSuccessDialog dialog = new MatchSuccessDialog(MarryApplication.getTopActivity(), bean, false);
                dialog.setClickListener((chatNo, user) -> NimUIKitImpl.chatToDesigner(mContext, chatNo, user.getEncUserId(), null, user.getNickname()));
                dialog.show();

                break;
            default:
                break;

        }
    }


    public void setRedNum(int redNum) {
        AppShortCutUtil.setCount(redNum, this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetPushRegisterIdEvent(GetPushRegisterIdEvent event) {
        updatePushID();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSetImRegisterEvent(ImRegisterEvent event) {
        // The observer is only registered after an IM login succeeds, because getUserInfo posts
        // this event from its login callback.
        registerCustomMessageObservers(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSetMessageCountEvent(SetMessageCountEvent event) {//设置消息figure
        mRlFootMenu.setNoReadMsgView(event.getCount());
        setRedNum(mRlFootMenu.getRedNum());
    }

    private void registerCustomMessageObservers(boolean register) {
        // The same boolean both adds (true) and removes (false) this observer, so onDestroy can
        // pass false.
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(customNotificationObserver, register);
    }

    Observer<CustomNotification> customNotificationObserver = notification -> {
        // Notifications without content are ignored before JSON parsing.
        if (notification.getContent() == null)
            return;

        JLog.d("abc main收到自定义通知--", notification.getContent());
        JSONObject jsonObject = JSON.parseObject(notification.getContent());
        // getIntValue yields 0 when "type" is missing, so such notifications match no case and are
        // dropped.
        int id = jsonObject.getIntValue("type");
        JSONObject data = jsonObject.getJSONObject("data");
        JLog.d("abc main收到自定义通知--", id + "");
        switch (id) {
            case 2://更新阅后即焚消息已读接收到的时候，getSize为-1

                // For a read receipt, the local message is looked up by its uuid. Its attachment
                // gets size -1 and an empty path, and the updated status is saved. If the lookup
                // finds nothing or fails, nothing changes.
                if (data.getInteger("size") == -1) {
                    String messageId = data.getString("messageId");//根据这个消息id查找消息
                    List<String> uuids = new ArrayList<>();
                    uuids.add(messageId);
                    NIMClient.getService(MsgService.class).queryMessageListByUuid(uuids).setCallback(new RequestCallback<List<IMMessage>>() {
                        @Override
                        public void onSuccess(List<IMMessage> param) {
                            if (param.size() > 0) {
                                IMMessage message = param.get(0);

                                ((SnapChatAttachment) message.getAttachment()).setSize(-1);
                                ((SnapChatAttachment) message.getAttachment()).setPath("");
                                NIMClient.getService(MsgService.class).updateIMMessageStatus(message);
                            }
                        }

                        @Override
                        public void onFailed(int code) {

                        }

                        @Override
                        public void onException(Throwable exception) {

                        }
                    });
                }
                break;
        }


    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Dropping all pending messages stops delayed work, such as the version dialog or user
            // info fetch, from running after the activity is destroyed.
            mHandler.removeCallbacksAndMessages(null);
        }
        registerCustomMessageObservers(false);
        EventBus.getDefault().unregister(this);
    }

    ///--------------------更新版本-----------------

    private void checkVersion() {
        HashMap<String, String> map = new HashMap<>();
        // The version check sends no parameters. A null data field means no update, and the dialog
        // is skipped if the activity is already finishing.
        ApiHelper.getInstance().checkVersion(MainActivity.this, map, new ApiCallBack() {
            @Override
            public void onSuccess(BaseEntity baseEntity) {
                if (baseEntity.getData() != null) {
                    UpdateVersionModel updateVersionModel = (UpdateVersionModel) baseEntity.getData();
                    UpdateDialog updateDialog = new UpdateDialog(MainActivity.this, updateVersionModel);
                    if (!isFinishing()) {
                        updateDialog.show();
                    }
                }
            }

            @Override
            public void onFail(String errorCode, String msg) {

            }
        });
    }

    ///--------------------------------退出app-------------------------------------


    private boolean isExit = false;
    public final int MSG_RESET_STATE = 1003;

    @Override
    public void onBackPressed() {
        // Example: a press at 0 s sets isExit and schedules a reset at 3 s, so a press at 2 s
        // moves the task back. A press at 4 s only shows the toast again.
        if (isExit) {
            // moveTaskToBack keeps the activity alive instead of finishing it.
            moveTaskToBack(true);

        } else {
            isExit = true;
            ToastMaker.show("再按一次退出本程序");
            // Removing the old reset first keeps only one pending reset, so the three-second
            // window always counts from the latest press.
            mHandler.removeMessages(MSG_RESET_STATE);
            mHandler.sendEmptyMessageDelayed(MSG_RESET_STATE, 3000);
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case MSG_RESET_STATE:
                    isExit = false;
                    break;
                case MSG_GET_USER_INFO:
                    getUserInfo();
                    break;
                case MSG_CLICK:
                    // Only a count of exactly 2 hides the guide. Two taps within 200 ms make both
                    // deferred messages see 2, and both of them hide it.
                    if (mGuideClick == 2) {
                        mIvGuide.setVisibility(View.GONE);
                        PreferenceUtils.putBoolean(mContext, "index_guide_key", true);
                    } else {
                        mIvGuide.setImageResource(R.drawable.index_link_guide);
                    }

                    break;
                case MSG_UPDATE_APK:
                    checkVersion();
                    // The version message also refreshes user info, which is how a logged-out
                    // launch that later logs in could still reach IM login.
                    getUserInfo();
                    break;
                case MSG_UPDATE_PUSH_ID:
                    updatePushID();
                    break;
                default:
                    break;
            }

        }
    };


    public void updatePushID() {
        if (!User.getInstance().isLogin()) {
            return;
        }
        // The regId held by the application takes priority. The JPush SDK registration ID is used
        // only when regId is empty, and if both are empty no upload is made.
        String pushId = TextUtils.isEmpty(MarryApplication.regId) ? JPushInterface.getRegistrationID(MainActivity.this) : MarryApplication.regId;
        JLog.d("更新用户推送id ------ " + pushId);
        if (!TextUtils.isEmpty(pushId)) {
            Map<String, String> map = new HashMap<>();
            map.put("pushId", pushId);
            ApiHelper.getInstance().updatePushId(MainActivity.this, map, new ApiCallBack() {
                @Override
                public void onSuccess(BaseEntity baseEntity) {


                }

                @Override
                public void onFail(String errorCode, String msg) {

                }
            });
        }
    }

    public void getUserInfo() {
        if (!User.getInstance().isLogin()) {
            return;
        }
        ApiHelper.getInstance().getUserInfo(MainActivity.this, new ApiCallBack() {
            @Override
            public void onSuccess(BaseEntity baseEntity) {

                JLog.d("获取用户信息 ---- " + new Gson().toJson(baseEntity));
                UsersBean data = (UsersBean) baseEntity.getData();
                if (data != null) {
                    // The fetched profile is stored before IM login, because login uses its
                    // singleChatNo and yxImToken.
                    User.getInstance().setUsersBean(data);
                    // After a login or a registration the IM account arrives here first; at a later
                    // start IMApp.init has logged the IM in already, or is still logging it in.
                    StatusCode imStatus = NIMClient.getStatus();
                    if (imStatus != StatusCode.LOGINED && imStatus != StatusCode.LOGINING) {
                        ServiceManager.start(IIMService.class, new IServiceCallback<IIMService>() {
                            @Override
                            public void onService(@NonNull IIMService service) {
                                service.login(data.getSingleChatNo(), data.getYxImToken(), new IMRequestCallback() {
                                    @Override
                                    public void onSuccess(String account, String token) {
                                        // This event makes onSetImRegisterEvent register the
                                        // custom notification observer.
                                        EventBus.getDefault().post(new ImRegisterEvent(true));
                                    }

                                    @Override
                                    public void onFailed(int code) {
                                        // Failed or thrown logins are only logged, so the
                                        // notification observer stays unregistered until a later
                                        // login succeeds.
                                        JLog.d("IM登录失败 ---- " + code);
                                    }

                                    @Override
                                    public void onException(Throwable exception) {
                                        JLog.d("IM登录失败 ---- " + exception.getMessage());
                                    }
                                });
                            }
                        });
                    }
                }

            }

            @Override
            public void onFail(String errorCode, String msg) {

            }
        });
    }

    /**
     * Handler codes are 100, 200, 300, 400 and 1003. They must stay distinct because a single
     * switch dispatches all of them.
     */
    public static final int MSG_GET_USER_INFO = 100;
    @BindView(R.id.iv_guide)
    ImageView mIvGuide;

    /**
     * Counts taps on the guide overlay; it is never reset, so it keeps increasing across taps.
     */
    private int mGuideClick = 0;
    public static final int MSG_CLICK = 200;
    public static final int MSG_UPDATE_APK = 300;
    public static final int MSG_UPDATE_PUSH_ID = 400;


    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float v, int i1) {

        }

        @Override
        public void onPageSelected(int position) {

        }
    };
}
