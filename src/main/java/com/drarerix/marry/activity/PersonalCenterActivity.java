/*
 * Shows a dating profile, either the signed-in user's own profile or another user's, and handles
 * liking, marking as not liked, reporting and contacting a matchmaker. initData chooses the
 * source. With no "encUserId" extra, the cached User bean is rendered at once. Otherwise two
 * independent requests run: one loads the profile and renders it through setViewShowType, and the
 * other loads the like status and sets the like/chat and not-like controls. The shared flag
 * likeChatType, set by the like-status response and by updateLike, decides whether the like/chat
 * button opens a chat or sends a like.
 */
package com.drarerix.marry.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.netease.nim.uikit.attachment.JLog;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.drarerix.marry.R;
import com.drarerix.marry.constant.Constant;
import com.drarerix.marry.base.BaseActivity;
import com.drarerix.marry.base.MarryApplication;
import com.drarerix.marry.bean.User;
import com.drarerix.marry.bean.UsersBean;
import com.drarerix.marry.dialog.MatchSuccessDialog;
import com.drarerix.marry.dialog.NormalDialog;
import com.drarerix.marry.dialog.ReportDialog;
import com.drarerix.marry.http.ApiHelper;
import com.drarerix.marry.http.URLConfig;
import com.drarerix.marry.http.bean.BaseEntity;
import com.drarerix.marry.impl.ApiCallBack;
import com.drarerix.marry.util.AreaUtil;
import com.drarerix.marry.util.DoubleClickUtils;
import com.drarerix.marry.util.GlideUtils;
import com.drarerix.marry.util.UserUtils;
import com.drarerix.marry.view.RoundedImageView;
import com.welvavio.social.event.MessageEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 个人中心
 */
public class PersonalCenterActivity extends BaseActivity {

    /**
     * Log tag used by onViewClicked.
     */
    private static final String TAG = "PersonalCenterActivity";
    @BindView(R.id.tv_about_me_text)
    TextView mTvAboutMeText;
    @BindView(R.id.tv_nick_name)
    TextView mTvNickName;
    @BindView(R.id.iv_real)
    ImageView mIvReal;
    @BindView(R.id.iv_sex)
    ImageView mIvSex;
    @BindView(R.id.tv_city)
    @Nullable
    TextView mTvCity;
    @BindView(R.id.tv_age)
    TextView mTvAge;
    @BindView(R.id.tv_height)
    TextView mTvHeight;
    @BindView(R.id.tv_star)
    TextView mTvStar;
    @BindView(R.id.tv_job)
    TextView mTvJob;
    @BindView(R.id.tv_year_money)
    TextView mTvYearMoney;
    @BindView(R.id.tv_edu)
    TextView mTvEdu;
    @BindView(R.id.tv_marry)
    TextView mTvmarry;
    @BindView(R.id.banner_layout)
    BGABanner mBannerLayout;
    @BindView(R.id.layout_banner)
    RelativeLayout mLayoutBanner;
    @BindView(R.id.tv_about_me)
    TextView mTvAboutMe;
    @BindView(R.id.layout_about_me)
    RelativeLayout mLayoutAboutMe;
    @BindView(R.id.tv_hobby)
    TextView mTvHobby;
    @BindView(R.id.tv_hobby_text)
    TextView mTvHobbyText;
    @BindView(R.id.layout_hobby)
    RelativeLayout mLayoutHobby;
    @BindView(R.id.tv_love_theme)
    TextView mTvLoveTheme;
    @BindView(R.id.tv_love_theme_text)
    TextView mTvLoveThemeText;
    @BindView(R.id.layout_love_theme)
    RelativeLayout mLayoutLoveTheme;
    @BindView(R.id.tv_layout_ideal)
    TextView mTvLayoutIdeal;
    @BindView(R.id.tv_layout_ideal_text)
    TextView mTvLayoutIdealText;
    @BindView(R.id.layout_ideal)
    RelativeLayout mLayoutIdeal;
    @BindView(R.id.layout_user_info)
    RelativeLayout mLayoutUserInfo;
    @BindView(R.id.layout_city)
    RelativeLayout mLayoutCity;
    @BindView(R.id.layout_link)
    RelativeLayout mLayoutLink;
    @BindView(R.id.like_chat_but)
    ImageView mLikeChatBut;
    @BindView(R.id.not_like)
    RelativeLayout mNotLike;
    @BindView(R.id.iv_more)
    ImageView mIvMore;

    /**
     * The profile being shown; it stays null for another user until getOtherPersonalInfo succeeds,
     * and setViewShowType returns early while it is null.
     */
    private UsersBean mUsersBean;
    /**
     * Backing list handed to the banner; initBanner clears and refills it each time the view is
     * rendered.
     */
    private List<UsersBean.PhotosBean> bannerList = new ArrayList<>();
    /**
     * Null or empty means the own profile is shown; otherwise it is sent as the target user in
     * updateLike.
     */
    private String encUserId;//个人中心id
    /**
     * True only for the own profile; setViewShowType uses it to choose between the edit button and
     * the more/report menu.
     */
    private boolean isSalf = false;
    /**
     * When true, the like/chat button opens a chat; when false it sends a like. Set from the
     * like-status request and from each updateLike response.
     */
    private boolean likeChatType = false;
    /**
     * When true, setSchool puts the "丨" divider between the school name and the education label.
     */
    boolean isShowLine = false;

    /**
     * BaseActivity inflates this layout.
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_personal_center;
    }

    @Override
    protected void initView() {
        // Turns the save view into an "edit" button that opens EditPersonInfoActivity;
        // setViewShowType hides it again when another user's profile is shown.
        setHeadTitleText(getResources().getString(R.string.personal_center));
        getSaveView().setVisibility(View.VISIBLE);
        getSaveView().setText(R.string.edit);
        getSaveView().setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Fast double clicks return early, but trackViewOnClick is called on both paths,
                // so the analytics helper sees every click.
                VdsAgent.onClick(this, v);
                if (DoubleClickUtils.isFastDoubleClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                //进入个人信息编辑页面
                startActivity(new Intent(mContext, EditPersonInfoActivity.class));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Autoplay starts here, and initBanner stops it again when the banner holds at most one
        // item.
        mBannerLayout.startAutoPlay();
    }

    @Override
    protected void initData() {
        super.initData();
        // A missing extra gives null, which StringUtil.isEmpty treats the same as an empty string.
        encUserId = getIntent().getStringExtra("encUserId");
        if (StringUtil.isEmpty(encUserId)) {
            isSalf = true;

            // Own profile: the bean comes from the User singleton and is rendered synchronously,
            // without a request.
            mUsersBean = User.getInstance().getUsersBean();
            setViewShowType();

        } else {
            //请求接口
            getOtherPersonalInfo(encUserId);
            // Runs alongside the profile request. Its callback only changes the like/chat and
            // not-like controls, so it does not need the profile to arrive first.
            getWithOtherMatchType(encUserId);
        }

    }


    /**
     * 设置控件显示
     */
    private void setViewShowType() {
        // Guards the case where the cached bean is absent or a remote profile has not loaded yet.
        if (mUsersBean == null) return;
        initBanner();
        // The real-name badge shows only when idCardReviewStatus is exactly 1.
        mIvReal.setVisibility(mUsersBean.getIdCardReviewStatus() == 1?View.VISIBLE:View.GONE);
        mTvNickName.setText(mUsersBean.getNickname());
        // Sex 1 picks the male icon; any other value, including 0, picks the female icon.
        if (mUsersBean.getSex() == 1) {
            mIvSex.setImageResource(R.drawable.icon_man_12);

        } else {
            mIvSex.setImageResource(R.drawable.icon_woman_12);
        }

        mTvCity.setText(AreaUtil.getCityName(mUsersBean.getProvinceCode(), mUsersBean.getCityCode()));
        // The age number is suffixed directly, e.g. 28 becomes "28岁".
        mTvAge.setText(mUsersBean.getAge() + "岁");
        // A height of 0 is treated as not filled in and hidden; e.g. 172 is shown as "172cm".
        if(mUsersBean.getHeight() == 0){
            mTvHeight.setVisibility(View.GONE);
        }else{
            mTvHeight.setVisibility(View.VISIBLE);
            mTvHeight.setText(mUsersBean.getHeight() + "cm");
        }

        mTvStar.setText(mUsersBean.getZodiac());
        // Only the visibility depends on job code 0; the label text is still set while hidden.
        if (mUsersBean.getJob() != 0) {
            mTvJob.setVisibility(View.VISIBLE);
        } else {
            mTvJob.setVisibility(View.GONE);
        }
        mTvJob.setText("职业：" + AreaUtil.getLabelById("job", String.valueOf(mUsersBean.getJob())));

        if (mUsersBean.getIncome() != 0) {
            mTvYearMoney.setVisibility(View.VISIBLE);
            // AreaUtil.getLabelById turns the numeric code, passed as a string, into the display
            // label for the "income" category.
            mTvYearMoney.setText("年薪：" + AreaUtil.getLabelById("income", String.valueOf(mUsersBean.getIncome())));
        } else {
            mTvYearMoney.setVisibility(View.GONE);
        }

        // Education and school share one TextView; see setSchool.
        setSchool();
        if (mUsersBean.getMarriage() != 0) {
            mTvmarry.setVisibility(View.VISIBLE);
            mTvmarry.setText("婚姻：" + AreaUtil.getLabelById("marriage", String.valueOf(mUsersBean.getMarriage())));
        } else {
            mTvmarry.setVisibility(View.GONE);
        }

        // The four optional text sections follow the same rule: the whole layout is hidden when
        // the text is null or empty.
        if (TextUtils.isEmpty(mUsersBean.getIntroduction())) {
            mLayoutAboutMe.setVisibility(View.GONE);
        } else {
            mLayoutAboutMe.setVisibility(View.VISIBLE);
            mTvAboutMeText.setText(mUsersBean.getIntroduction());
        }

        if (TextUtils.isEmpty(mUsersBean.getHobby())) {
            mLayoutHobby.setVisibility(View.GONE);
        } else {
            mLayoutHobby.setVisibility(View.VISIBLE);
            mTvHobbyText.setText(mUsersBean.getHobby());
        }

        if (TextUtils.isEmpty(mUsersBean.getLoverView())) {
            mLayoutLoveTheme.setVisibility(View.GONE);
        } else {
            mLayoutLoveTheme.setVisibility(View.VISIBLE);
            mTvLoveThemeText.setText(mUsersBean.getLoverView());
        }

        if (TextUtils.isEmpty(mUsersBean.getIdealLover())) {
            mLayoutIdeal.setVisibility(View.GONE);
        } else {
            mLayoutIdeal.setVisibility(View.VISIBLE);
            mTvLayoutIdealText.setText(mUsersBean.getIdealLover());
        }

        // Own profile: edit is shown, and the like/chat button and more menu are hidden. Another
        // user's profile: edit is hidden and more is shown, while the like/chat button is left to
        // the like-status handling.
        if (isSalf) {
            getSaveView().setVisibility(View.VISIBLE);
            mLayoutLink.setVisibility(View.VISIBLE);
            mLikeChatBut.setVisibility(View.GONE);
            mIvMore.setVisibility(View.GONE);
        } else {
            getSaveView().setVisibility(View.GONE);
            mLayoutLink.setVisibility(View.VISIBLE);
            mIvMore.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a line such as "school丨education". It is hidden only when the education code is 0 and
     * the school is empty at the same time.
     */
    private void setSchool() {
        if (mUsersBean.getEducation() == 0 && StringUtil.isEmpty(mUsersBean.getSchool())) {
            mTvEdu.setVisibility(View.GONE);
        } else {
            mTvEdu.setVisibility(View.VISIBLE);
        }
        // The divider requires both a non-empty school and a non-empty education label, so a lone
        // value is shown without it.
        if (!StringUtil.isEmpty(mUsersBean.getSchool()) && StringUtil.isNotEmpty(AreaUtil.getLabelById("education", String.valueOf(mUsersBean.getEducation())))) {
            isShowLine = true;
        }
        String school = mUsersBean.getSchool();
        if (school == null) {
            school = "";
        }
        // Names longer than 6 characters are cut to 6 plus "···", e.g. "ABCDEFGHIJ" becomes
        // "ABCDEF···". Names of 6 characters or fewer are unchanged.
        if (school.length() > 6) {
            school = school.substring(0, 6) + "···";
        }
        // E.g. school "北京大学" with education label "本科" gives "北京大学丨本科"; with an empty school only
        // the label remains.
        mTvEdu.setText(school + (isShowLine?"丨":"")+ AreaUtil.getLabelById("education", String.valueOf(mUsersBean.getEducation())));
    }

    @OnClick({R.id.iv_more, R.id.layout_link, R.id.like_chat_but, R.id.not_like})
    public void onViewClicked(View view) {
        // One debounce covers all four clickable views bound by @OnClick.
        if (DoubleClickUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.layout_link:
                JLog.d(TAG, "联系红娘");
                // When isToLogin returns true, the handler stops before matchmakerCount runs.
                if (UserUtils.isToLogin(this)) return;
                UserUtils.matchmakerCount(mContext);
                break;
            case R.id.like_chat_but:
                if (likeChatType) {
                    //聊天
                    JLog.d(TAG, "聊天");
                    if (mUsersBean == null) return;
                    // The chat is opened with the displayed user's single-chat number, encUserId
                    // and nickname.
                    NimUIKitImpl.chatToDesigner(mContext, mUsersBean.getSingleChatNo(), mUsersBean.getEncUserId(), null, mUsersBean.getNickname());
                } else {
                    //喜欢
                    JLog.d(TAG, "喜欢Ta");
                    updateLike(Constant.LikeType.LIKE);
                }
                break;
            case R.id.not_like:
                //无感
                JLog.d(TAG, "对Ta无感");
                // "Not liked" is sent only after the user confirms it in showDeleteDialog.
                showDeleteDialog();
                break;
            case R.id.iv_more:
                // The report dialog receives the displayed user's encUserId and the literal 1.
                ReportDialog reportDialog = new ReportDialog(mContext,mUsersBean.getEncUserId(),1);
                reportDialog.show();
                break;
        }
    }


    /**
     * 更新喜好
     *
     * @param type 10 喜欢，99 无感
     */
    public void updateLike(int type) {
        // The loading dialog is hidden in both onSuccess and onFail, so it is closed whatever the
        // outcome.
        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        // The type constant is sent as its decimal string, together with the target user from the
        // intent.
        map.put("matchType", String.valueOf(type));
        map.put("encUserId", encUserId);
        ApiHelper.getInstance().updateLikeOrDislike(this, map, new ApiCallBack() {
            @Override
            public void onSuccess(BaseEntity entity) {
                hideLoadingDialog();
                /**
                 * 返回双方喜欢类型，由服务端给出
                 * 用于前端判断是否显示匹配成功样式
                 */
                String matchType = (String) entity.getData();
                // "LIKE_BOTH" switches the button to the chat icon, shows both controls, and opens
                // the match dialog on the top activity. The dialog's click listener opens a chat
                // using the chat number it is given.
                if ("LIKE_BOTH".equals(matchType)) {
                    likeChatType = true;
                    mLikeChatBut.setImageDrawable(getDrawable(R.drawable.private_chat));
                    mNotLike.setVisibility(View.VISIBLE);
                    mLikeChatBut.setVisibility(View.VISIBLE);
                    //弹窗提示 --匹配成功
                    MatchSuccessDialog matchSuccessDialog = new MatchSuccessDialog(MarryApplication.getTopActivity(), mUsersBean, true);
                    //跳转到聊天页面
                    matchSuccessDialog.setClickListener((chatNo, user) -> NimUIKitImpl.chatToDesigner(PersonalCenterActivity.this.mContext, chatNo, user.getEncUserId(), null, user.getNickname()));
                    matchSuccessDialog.show();

                } else if ("LIKE".equals(matchType)) {
                    likeChatType = true;
                    mLikeChatBut.setVisibility(View.GONE);
                    mNotLike.setVisibility(View.VISIBLE);

                } else {
                    // Any other value, including null, resets to the plain like button and hides
                    // the not-like control.
                    likeChatType = false;
                    mLikeChatBut.setImageDrawable(getDrawable(R.drawable.like_but));
                    mLikeChatBut.setVisibility(View.VISIBLE);
                    mNotLike.setVisibility(View.GONE);
                }
                // After a not-liked request succeeds, an "update_like" event is posted for
                // subscribers, whatever matchType came back.
                if (type == Constant.LikeType.UN_LIKE) {
                    EventBus.getDefault().post(new MessageEvent("update_like"));//更新喜欢列表
                }


            }

            @Override
            public void onFail(String code, String message) {
                hideLoadingDialog();
            }
        });
    }

    /**
     * Entries flagged isDefault load the bundled placeholder drawable; other entries load the
     * image path prefix plus the photo's relative path.
     */
    private void initBannerItemView(View view, UsersBean.PhotosBean photosBean) {
        RoundedImageView roundedImageView = view.findViewById(R.id.img_live);
        //设置封面
        if (photosBean.isDefault()) {//显示本地图片
            GlideUtils.getInstance().loadLocalImage(mContext, roundedImageView, R.drawable.index_default);
        } else {
            GlideUtils.getInstance().loadImage(mContext, roundedImageView, URLConfig.getImgPath() + photosBean.getPhoto());
        }
    }


    private void initBanner() {
        // Null items are skipped and the item view is left unbound.
        BGABanner.Adapter<View, UsersBean.PhotosBean > bannerAdapter = (banner, itemView, liveRecommendBean, position) -> {
            if (liveRecommendBean != null) {
                initBannerItemView(itemView, liveRecommendBean);
            }
        };
        // The list is cleared before the null check. A null photo list is treated as empty, so the
        // placeholder is shown.
        bannerList.clear();
        if (mUsersBean == null) return;
        // A null photo list adds nothing, which leads into the placeholder branch below.
        if (mUsersBean.getPhotos() != null) bannerList.addAll(mUsersBean.getPhotos());
        //设置数据
        mBannerLayout.setAdapter(bannerAdapter);
        // With no photos, one placeholder entry is added so the banner still shows a single image,
        // and autoplay is turned off.
        if (bannerList == null || bannerList.isEmpty()) {
            //显示默认图片
            UsersBean.PhotosBean photosBean = new UsersBean.PhotosBean();
            photosBean.setDefault(true);
            bannerList.add(photosBean);
            mBannerLayout.setVisibility(View.VISIBLE);
            mBannerLayout.setData(R.layout.banner_liverecommend_item, bannerList, null);
            mBannerLayout.setAutoPlayAble(false);
        } else {
            mBannerLayout.setVisibility(View.VISIBLE);
            mBannerLayout.setData(R.layout.banner_liverecommend_item, bannerList, null);
            // Autoplay is allowed only with two or more photos.
            if (bannerList.size() <= 1) {
                mBannerLayout.setAutoPlayAble(false);
            } else {
                mBannerLayout.setAutoPlayAble(true);
            }
            //点击
            mBannerLayout.setDelegate((banner, itemView, liveRecommendBean, position) -> {
            });
        }

        // Covers both the single-photo case and the placeholder case (size 1) by stopping the
        // autoplay started in initView.
        if (bannerList.size() <= 1) {//显示一张图片
            mBannerLayout.stopAutoPlay();
        }
    }


    /**
     * 获取用户个人信息
     */
    public void getOtherPersonalInfo(String encUserId) {

        ApiHelper.getInstance().getOtherPersonalInfo(this, encUserId, new ApiCallBack() {
            @Override
            public void onSuccess(BaseEntity entity) {
                // Logs the whole response as JSON through Gson.
                JLog.d("wzw ---- " + new Gson().toJson(entity));
                // The response data is cast to UsersBean and rendered, replacing any bean shown
                // before.
                mUsersBean = (UsersBean) entity.getData();
                setViewShowType();


            }

            @Override
            public void onFail(String code, String message) {

            }
        });
    }

    /**
     * 获取与该用户之间的喜欢状态
     * @param encUserId
     */
    public void getWithOtherMatchType(String encUserId) {
        ApiHelper.getInstance().getWithOtherMatchType(this, encUserId, new ApiCallBack() {
            @Override
            public void onSuccess(BaseEntity entity) {
                // Calls toString on the data, so this log line needs a non-null payload.
                JLog.d("wzw", entity.getData().toString());

                /**喜欢状态映射关系：
                 * 0—默认状态（即无喜欢过用户）
                 * 10—喜欢状态（即仅自己喜欢过他）
                 * 20—双方互相喜欢状态（即大家互相喜欢）
                 * 99—不喜欢状态（即不喜欢过他）
                 */
                Integer type = (Integer) entity.getData();
                // Mutual like: chat mode, with the chat icon and the not-like control shown.
                if (type == Constant.LikeType.LIKE_BOTH) {
                    likeChatType = true;
                    mLikeChatBut.setImageDrawable(getDrawable(R.drawable.private_chat));
                    mNotLike.setVisibility(View.VISIBLE);
                }
                // One-sided like: chat mode is set, but the like/chat button is hidden, so only
                // the not-like control remains.
                if (type == Constant.LikeType.LIKE) {
                    likeChatType = true;
                    mLikeChatBut.setVisibility(View.GONE);
                    mNotLike.setVisibility(View.VISIBLE);
                }
                // The default and not-liked states both restore the like button and hide the
                // not-like control. A value matching none of the checks leaves the controls
                // unchanged.
                if (type == Constant.LikeType.NORMAL_LIKE || type == Constant.LikeType.UN_LIKE) {
                    likeChatType = false;
                    mLikeChatBut.setImageDrawable(getDrawable(R.drawable.like_but));
                    mNotLike.setVisibility(View.GONE);
                }


            }

            @Override
            public void onFail(String code, String message) {

            }
        });


    }


    /**
     * The confirm button sends UN_LIKE through updateLike and then dismisses the dialog; the
     * cancel button only dismisses it.
     */
    private void showDeleteDialog() {
        final NormalDialog dialog = new NormalDialog(mContext);
        dialog.setMessage("确认对Ta无感?");
        dialog.setYesOnclickListener("确定", new NormalDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                updateLike(Constant.LikeType.UN_LIKE);
                dialog.dismiss();

            }
        });
        dialog.setNoOnclickListener("取消", new NormalDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
        // The dialog is also passed to VdsAgent after show, in the same way clicks are passed to
        // it in initView.
        VdsAgent.showDialog((Dialog) dialog);
    }
}
