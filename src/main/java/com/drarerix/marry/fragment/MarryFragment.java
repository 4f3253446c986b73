/*
 * Shows recommended users as a swipeable card stack and turns each swipe into a like or dislike
 * request. Logged-in users get personal recommendations; guests get a list chosen by sex. When the
 * server returns a next-batch time, a countdown is shown instead. Dismissed cards go into a FIFO
 * queue that likeOrDislike sends one request at a time, guarded by isCanRequest; each success
 * removes the top adapter item and reloads when the stack runs out. getRegisterStatus checks
 * whether the profile is complete: it fills the static step state of EditUserInfoDiaActivity and
 * sets isShow, which controls the finish-profile banner and dialog. EventBus is registered in
 * onCreate and unregistered in onDestroy.
 */
package com.drarerix.marry.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.netease.nim.uikit.attachment.JLog;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.drarerix.marry.R;
import com.drarerix.marry.constant.Constant;
import com.drarerix.marry.activity.EditUserInfoDiaActivity;
import com.drarerix.marry.activity.ReminisceActivity;
import com.drarerix.marry.activity.UpdateAreaActivity;
import com.drarerix.marry.base.MarryApplication;
import com.drarerix.marry.bean.LikeUsersBean;
import com.drarerix.marry.bean.RecommendBean;
import com.drarerix.marry.bean.RegisterStatus;
import com.drarerix.marry.bean.User;
import com.drarerix.marry.bean.UsersBean;
import com.drarerix.marry.dialog.FinishUserInfoDialog;
import com.drarerix.marry.dialog.MatchSuccessDialog;
import com.drarerix.marry.http.ApiHelper;
import com.drarerix.marry.http.bean.BaseEntity;
import com.drarerix.marry.impl.ApiCallBack;
import com.drarerix.marry.thread.ThreadDispatcher;
import com.drarerix.marry.util.DoubleClickUtils;
import com.drarerix.marry.util.UserUtils;
import com.drarerix.marry.view.rebound.StackCardsView;
import com.drarerix.marry.view.rebound.bean.BaseCardItem;
import com.drarerix.marry.view.rebound.bean.CardAdapter;
import com.drarerix.marry.view.rebound.bean.ScrollCardItem;
import com.welvavio.social.base.BaseFragment;
import com.welvavio.social.event.MessageEvent;
import com.welvavio.social.utils.ListUtil;
import com.welvavio.social.utils.TimeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Also acts as the card view's swipe listener, registered in initView, so onCardDismiss and
 * onCardScrolled receive the card stack's events.
 */
public class MarryFragment extends BaseFragment implements StackCardsView.OnCardSwipedListener {
    /**
     * Message code the countdown handler acts on; MSG_TIME_ONCE is the delay in milliseconds
     * between two countdown ticks.
     */
    public static final int MSG_TIME = 100;
    public static final int MSG_TIME_ONCE = 1000;
    public static final int MSG_CLICK = 200;
    @BindView(R.id.cards)
    StackCardsView mStackCardsView;
    @BindView(R.id.iv_filter)
    ImageView mIvFilter;
    @BindView(R.id.iv_reminisce)
    ImageView mIvReminisce;
    @BindView(R.id.layout_finish_info)
    RelativeLayout mLayoutFinishInfo;

    @BindView(R.id.layout_link)
    RelativeLayout mLayoutLink;
    @BindView(R.id.tv_link)
    TextView mTvLink;

    @BindView(R.id.layout_no_data)
    LinearLayout mLayoutNoData;
    @BindView(R.id.layout_empty)
    RelativeLayout mLayoutEmpty;
    @BindView(R.id.tv_empty_time)
    TextView mTvEmptyTime;
    @BindView(R.id.tv_more)
    TextView mTvMore;
    /**
     * Public static, so shared by every instance: true when the user whose photos are checked has
     * more than one photo.
     */
    public static boolean isMove = false;
    /**
     * Public static flag set by getRegisterStatus when the profile is incomplete, and cleared
     * again on completion or on the guide_success event.
     */
    public static boolean isShow = false;
    private CardAdapter mAdapter;
    private UsersBean mBean;
    private int mType;

    /**
     * Replaced by each successful load; index 0 always stands for the card on top, so the head is
     * removed as soon as a swipe is dismissed.
     */
    private List<UsersBean> mListData = new ArrayList<>();
    //添加一个缓存集合，用来缓存添加好友的请求
    private LinkedList<LikeUsersBean> requestList = new LinkedList<>();
    //是否可以去请求服务器接口
    private boolean isCanRequest = true;
    private FinishUserInfoDialog mFinishInfoDialog;
    /**
     * Seconds left until the next batch. The starting value is 24 hours (24 × 60 × 60), but it is
     * overwritten from nextTime before any countdown starts.
     */
    private long mCount = 86400;

    public static MarryFragment newInstance() {
        return new MarryFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy; onMessageEvent receives events only
        // between these two calls.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView(View view) {
        // Marks the views as bound, which is one of the three conditions lazyLoad checks before
        // loading.
        isPrepare = true;
        mStackCardsView.addOnCardSwipedListener(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_marry;
    }

    @Override
    protected void initData() {
        showLoadingDialog();
        getDataFromServer();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checks the profile status again on every resume, without navigating (isGo false), so the
        // banner follows changes made on other screens.
        getRegisterStatus(false);
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        JLog.d("懒加载数据 ---- isPrepare " + isPrepare);
        JLog.d("懒加载数据 ---- isVisible " + isVisible);
        JLog.d("懒加载数据 ---- isHasLoadOnce " + isHasLoadOnce);
        // Loads only when the views exist, the fragment is visible and nothing has loaded yet. A
        // failed logged-in load resets isHasLoadOnce, so the next visible lazyLoad tries again.
        if (isPrepare && isVisible && !isHasLoadOnce) {
            initData();
        }
    }

    /**
     * Countdown loop: each MSG_TIME lowers mCount by one and schedules itself again 1000 ms later.
     * Once mCount is no longer positive, it hides the empty layout and reloads the
     * recommendations.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_TIME:
                    // Example: mCount 3 shows 2, 1 and 0 on three ticks one second apart; the
                    // fourth tick takes the else branch and reloads.
                    if (mCount > 0) {
                        mCount--;
                        mTvEmptyTime.setText(TimeUtils.formatCountdown(mCount));
                        mHandler.sendEmptyMessageDelayed(MSG_TIME, MSG_TIME_ONCE);
                    } else {
                        mLayoutEmpty.setVisibility(View.GONE);
                        getDataFromServer();
                    }
                    break;
            }
        }
    };


    /**
     * The logged-in branch also reads nextTime and updates isHasLoadOnce and the profile status;
     * the guest branch only rebuilds the cards.
     */
    private void getDataFromServer() {
        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        // The logged-in request sends an empty parameter map; the guest request below adds only
        // the sex.
        if (User.getInstance().isLogin()) {
            ApiHelper.getInstance().getRecommendList(this, map, new ApiCallBack() {
                @Override
                public void onSuccess(BaseEntity entity) {
                    JLog.d("首页推荐 ---- " + new Gson().toJson(entity));
                    RecommendBean listBean = (RecommendBean) entity.getData();
                    if (listBean != null && listBean.getRecommendUsers() != null) {
                        mListData = listBean.getRecommendUsers();
                        isHasLoadOnce = true;
                        // nextTime is parsed as yyyy-MM-dd HH:mm:ss in the device's default time
                        // zone, because SimpleDateFormat uses it when none is set.
                        String nextTime = listBean.getNextTime();
                        if (!TextUtils.isEmpty(nextTime)) {
                            try {
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                long time = sdf.parse(nextTime).getTime();
                                JLog.d("距离时间 ---- " + time);
                                long l = System.currentTimeMillis();
                                JLog.d("距离时间 ---- " + l);
                                // Integer division truncates to whole seconds: a nextTime 90.7 s
                                // ahead gives 90700 / 1000 = 90.
                                long count = (time - l) / 1000;
                                JLog.d("距离时间 ---- " + count);
                                mCount = count;
                                mLayoutEmpty.setVisibility(View.VISIBLE);
                                // A positive count shows the empty layout and starts ticking at
                                // once (delay 0). A count of zero or less shows the no-data layout
                                // instead.
                                if (mCount > 0) {
                                    mHandler.sendEmptyMessageDelayed(MSG_TIME, 0);
                                    mLayoutFinishInfo.setVisibility(View.GONE);
                                } else {
                                    mLayoutNoData.setVisibility(View.VISIBLE);
                                    mLayoutEmpty.setVisibility(View.GONE);
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                                JLog.d("距离时间 ---- " + e.getMessage());
                            }
                        }
                        JLog.d("距离时间 ---- " + nextTime);
                        // A new adapter is created on every load, so cards from an earlier batch
                        // do not stay in the stack.
                        mAdapter = new CardAdapter();    //2.添加适配器，加载数据
                        mStackCardsView.setAdapter(mAdapter);
                        List<BaseCardItem> items = loadData();
                        mAdapter.appendItems(items);
                        // The no-data layout is forced only when the list is empty and no next
                        // time was given; otherwise the countdown branch above has already chosen
                        // a layout.
                        if (mListData.isEmpty() && TextUtils.isEmpty(nextTime)) {
                            mLayoutNoData.setVisibility(View.VISIBLE);
                            mLayoutEmpty.setVisibility(View.GONE);
                            mLayoutFinishInfo.setVisibility(View.GONE);
                        }
                    }
                    hideLoadingDialog();
                    // Runs after mListData is set, because the finish-profile banner is shown only
                    // when the list is not empty.
                    getRegisterStatus(false);
                }

                @Override
                public void onFail(String code, String message) {
                    hideLoadingDialog();
                    // Cleared so that a later lazyLoad call tries the request again.
                    isHasLoadOnce = false;
                }
            });
        } else {
            // This guest branch never sets isHasLoadOnce and does not read nextTime.
            map.put("sex", String.valueOf(User.getInstance().getSex()));
            ApiHelper.getInstance().getRecommendListNoLogin(this, map, new ApiCallBack() {
                @Override
                public void onSuccess(BaseEntity entity) {
                    RecommendBean listBean = (RecommendBean) entity.getData();
                    if (listBean != null && listBean.getRecommendUsers() != null) {
                        mListData = listBean.getRecommendUsers();
                        mAdapter = new CardAdapter();    //2.添加适配器，加载数据
                        mStackCardsView.setAdapter(mAdapter);
                        List<BaseCardItem> items = loadData();
                        mAdapter.appendItems(items);
                    }
                    hideLoadingDialog();
                }

                @Override
                public void onFail(String code, String message) {
                    hideLoadingDialog();

                }
            });
        }
    }

    /**
     * Does nothing for guests. When isGo is true and the profile is incomplete,
     * EditUserInfoDiaActivity is opened after the steps are rebuilt.
     */
    public void getRegisterStatus(boolean isGo) {
        if (!User.getInstance().isLogin()) {
            return;
        }
        showLoadingDialog();
        ApiHelper.getInstance().getRegisterStatus(this, new ApiCallBack() {
            @Override
            public void onSuccess(BaseEntity entity) {
                JLog.d("获取完善资料状态 ---- " + new Gson().toJson(entity));
                RegisterStatus registerStatus = (RegisterStatus) entity.getData();
                if (registerStatus != null) {
                    // The profile counts as incomplete when fill is present and any one of height,
                    // school, job, introduction, first photo or industry is false. A null fill
                    // counts as complete.
                    if (registerStatus.getFill() != null && (!registerStatus.getFill().getHeight() || !registerStatus.getFill().getSchool() || !registerStatus.getFill().getJob() || !registerStatus.getFill().getIntroduction()
                            || !registerStatus.getFill().getPhoto1() || !registerStatus.getFill().getIndustry())) {
                        isShow = true;
                        // Rebuilds the editor's static step state from scratch. Missing fields add
                        // step numbers 1 to 5 in order, and lastStep ends as the highest one. Job
                        // and industry share step 3. Example: missing school and photo gives
                        // mSaveList [2, 5] and lastStep 5.
                        EditUserInfoDiaActivity.mSaveList.clear();
                        EditUserInfoDiaActivity.lastStep = 0;
                        EditUserInfoDiaActivity.curStep = 1;
                        if (!registerStatus.getFill().getHeight()) {
                            EditUserInfoDiaActivity.mSaveList.add(1);
                            EditUserInfoDiaActivity.lastStep = 1;
                        }
                        if (!registerStatus.getFill().getSchool()) {
                            EditUserInfoDiaActivity.mSaveList.add(2);
                            EditUserInfoDiaActivity.lastStep = 2;
                        }
                        if (!registerStatus.getFill().getJob() || !registerStatus.getFill().getIndustry()) {
                            EditUserInfoDiaActivity.mSaveList.add(3);
                            EditUserInfoDiaActivity.lastStep = 3;
                        }
                        if (!registerStatus.getFill().getIntroduction()) {
                            EditUserInfoDiaActivity.mSaveList.add(4);
                            EditUserInfoDiaActivity.lastStep = 4;
                        }
                        if (!registerStatus.getFill().getPhoto1()) {
                            EditUserInfoDiaActivity.mSaveList.add(5);
                            EditUserInfoDiaActivity.lastStep = 5;
                        }
                        JLog.d("状态 最后一步 ---- " + isShow);
                        JLog.d("状态 最后一步 ---- " + registerStatus.getLikeSomeone());
                        JLog.d("状态 最后一步 ---- " + mListData.isEmpty());
                        if (isGo) {
                            Intent intent = new Intent(mContext, EditUserInfoDiaActivity.class);
                            startActivity(intent);
                        }
                        // The banner needs three things: an incomplete profile, a true likeSomeone
                        // from the server, and at least one card loaded.
                        if (isShow && registerStatus.getLikeSomeone() && !mListData.isEmpty()) {
                            mLayoutFinishInfo.setVisibility(View.VISIBLE);//完善资料
                        }
                    } else {
                        mLayoutFinishInfo.setVisibility(View.GONE);
                        isShow = false;
                    }
                }
                // When the server data is null, the banner and isShow stay as they are.
                hideLoadingDialog();
            }

            @Override
            public void onFail(String code, String message) {
                JLog.d("获取完善资料状态 ---- " + code + " ----- " + message);
                hideLoadingDialog();
            }
        });
    }


    /**
     * Analytics calls run on every exit path, including the early returns. A fast double click is
     * tracked but otherwise ignored.
     */
    @OnClick({R.id.iv_filter, R.id.iv_reminisce, R.id.tv_more, R.id.tv_link, R.id.layout_link, R.id.tv_upload})
    @Instrumented
    @SensorsDataInstrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (DoubleClickUtils.isFastDoubleClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        Intent intent;
        switch (v.getId()) {
            case R.id.iv_filter:
                // When UserUtils.isToLogin returns true, the click stops here and no screen is
                // opened.
                if (UserUtils.isToLogin(mContext)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                intent = new Intent(mContext, UpdateAreaActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_reminisce:
                if (UserUtils.isToLogin(mContext)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                intent = new Intent(mContext, ReminisceActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_upload:
                // Fetches the status with isGo true, so the editor opens only if the profile is
                // still incomplete.
                getRegisterStatus(true);
                break;
            case R.id.layout_link:
            case R.id.tv_link:
                if (UserUtils.isToLogin(mContext)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                UserUtils.matchmakerCount(mContext);
                break;
            case R.id.tv_more:
                ToastHelper.showToast(mContext, "该功能正在升级中");
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Builds one ScrollCardItem per user, passing its list index as the position. A null list
     * gives an empty result.
     */
    private List<BaseCardItem> loadData() {
        List<BaseCardItem> items = new ArrayList<>();
        if (mListData == null) {
            return items;
        }
        if (!mListData.isEmpty()) {
            isMove = mListData.get(0).getPhotos().size() > 1;
        }
        for (int i = 0; i < mListData.size(); i++) {
            items.add(new ScrollCardItem(getActivity(), i, mListData.get(i)));
        }
        return items;
    }

    /**
     * The dismissed card is taken to be mListData's head. Direction 2 queues a like and direction
     * 1 a dislike; any other direction queues nothing and leaves the list unchanged.
     */
    @Override
    public void onCardDismiss(int direction) {
        UsersBean bean = mListData.get(0);
        // Set from the dismissed card's photos, because this runs before setCardDismis removes the
        // head.
        isMove = bean.getPhotos().size() > 1;
        JLog.d("滑动方向 --1-- " + direction);
        switch (direction) {
            case 2:
                setCardDismis(bean, Constant.LikeType.LIKE);
                break;
            case 1:
                setCardDismis(bean, Constant.LikeType.UN_LIKE);
                break;
            default:
                break;
        }

    }

    /**
     * Removes the head from the local list at once, while the adapter item stays until the server
     * accepts the request, then queues the request.
     */
    private void setCardDismis(UsersBean bean, int matchType) {
        if (ListUtil.isNotEmpty(mListData)) {
            mListData.remove(0);
        }
        LikeUsersBean likeUsersBean = new LikeUsersBean();
        likeUsersBean.setUersBean(bean);
        likeUsersBean.setType(matchType);
        //将请求加入缓存集合
        requestList.addLast(likeUsersBean);
        // Starts a request only if none is in flight. Otherwise this item waits in the queue until
        // the running request finishes and calls likeOrDislike again.
        likeOrDislike();
    }

    /**
     * The like and dislike overlays fade in with the drag: progress 0.4 toward direction 2 sets
     * the like alpha to 0.4 and hides dislike. Photo autoplay pauses while dragging and resumes
     * when progress returns to 0.
     */
    @Override
    public void onCardScrolled(View view, float progress, int direction) {
        final ImageView mLike = (ImageView) view.findViewById(R.id.iv_like);
        final ImageView mDisLike = (ImageView) view.findViewById(R.id.iv_dislike);
        BGABanner banner = view.findViewById(R.id.banner_layout);

        if (progress > 0) {
            switch (direction) {
                case 1:
                    mDisLike.setAlpha(progress);
                    mLike.setAlpha(0f);
                    break;
                case 2:
                    mLike.setAlpha(progress);
                    mDisLike.setAlpha(0f);
                    break;
            }
            banner.stopAutoPlay();
        }

        if (progress == 0) {
            mLike.setAlpha(0f);
            mDisLike.setAlpha(0f);
            banner.startAutoPlay();
        }
        JLog.d("滑动方向 --2-- " + direction);
    }

    /**
     * 滑动移除卡片处理
     */
    public void likeOrDislike() {
        // The flag lets only one request run at a time, and requests go out in swipe order.
        if (isCanRequest) {
            if (ListUtil.isEmpty(requestList)) {
                hideLoadingDialog();
                return;
            }
            // The head is read but not removed; it leaves the queue only on success, so a failure
            // retries the same swipe.
            mBean = requestList.getFirst().getUersBean();
            mType = requestList.getFirst().getType();
            isCanRequest = false;
            Map<String, String> map = new HashMap<>();
            // The request sends the card's recommendDailyId and the like or dislike type.
            map.put("recommendDailyId", String.valueOf(mBean.getRecommendDailyId()));
            map.put("matchType", String.valueOf(mType));
            showLoadingDialog(false);
            ApiHelper.getInstance().likeOrDislike(this, map, new ApiCallBack() {
                @Override
                public void onSuccess(BaseEntity entity) {
                    if (ListUtil.isNotEmpty(requestList)) {
                        requestList.removeFirst();
                    }

                    JLog.d("卡片滑动 ---- " + " ---- " + new Gson().toJson(entity));
                    JLog.d("卡片滑动 ---- " + " ---- " + mAdapter.mItems.size());
                    JLog.d("卡片滑动 ---- " + " ---- " + mListData.size());
                    // The top adapter card is removed only after the server accepts the swipe.
                    // When no cards remain, a new batch is fetched.
                    mAdapter.remove(0);
                    if (mAdapter.mItems != null && mAdapter.mItems.isEmpty()) {
                        getDataFromServer();
                    }
                    // The response data is cast to a String; LIKE_BOTH triggers the match dialog
                    // below.
                    String shipDegree = (String) entity.getData();
                    // With an incomplete profile, a like shows the finish-profile dialog instead
                    // of checking for a match. The early return skips the duplicate unlock and
                    // continue below.
                    if (isShow && mType == Constant.LikeType.LIKE) {
                        mLayoutFinishInfo.setVisibility(View.VISIBLE);//完善资料
                        showFinishInfoDialog(mBean);
                        isCanRequest = true;
                        likeOrDislike();
                        return;
                    } else {
                        if ("LIKE_BOTH".equals(shipDegree)) {
                            // The match dialog is shown on the top activity. Its callback opens a
                            // chat using the chat account, the user's getEncUserId() and the
                            // nickname.
                            MatchSuccessDialog successDialog = new MatchSuccessDialog(MarryApplication.getTopActivity(), mBean, true);
                            successDialog.setClickListener((chatAccount, usersBean) ->
                                    NimUIKitImpl.chatToDesigner(mContext, chatAccount, usersBean.getEncUserId(), null, usersBean.getNickname()));
                            successDialog.show();
                        }
                    }
                    isCanRequest = true;
                    likeOrDislike();
                }

                @Override
                public void onFail(String code, String message) {
                    // After a failure the flag stays locked for 1000 ms, then the same head
                    // request is sent again. This method has no retry limit.
                    ThreadDispatcher.getDispatcher().postOnMainDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isCanRequest = true;
                            likeOrDislike();
                        }
                    }, 1000);
                }
            });
        }
    }

    /**
     * Shows at most one finish-profile dialog at a time, built from the given user's photo. Its
     * button calls getRegisterStatus(true), which opens the editor if fields are still missing.
     */
    public void showFinishInfoDialog(UsersBean mBean) {
        if (mFinishInfoDialog != null && mFinishInfoDialog.isShowing()) {
            return;
        }
        mFinishInfoDialog = new FinishUserInfoDialog(mContext, mBean.getPhoto());
        mFinishInfoDialog.setClickListener(() -> getRegisterStatus(true));
        if (mFinishInfoDialog != null && !mFinishInfoDialog.isShowing()) {
            mFinishInfoDialog.show();
        }
    }


    /**
     * Handled on the main thread. guide_success hides the banner and clears isShow. move_right
     * shows the finish-profile dialog for the top user and releases the card stack's touch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        switch (event.getCode()) {
            case "guide_success":
                mLayoutFinishInfo.setVisibility(View.GONE);
                isShow = false;
                break;
            case "move_right":
                showFinishInfoDialog(mListData.get(0));
                mStackCardsView.onTouchRelease();
                break;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Removes pending countdown ticks so the handler no longer updates views or reloads
            // after the fragment is destroyed.
            mHandler.removeCallbacksAndMessages(null);
        }
        EventBus.getDefault().unregister(this);
    }
}
