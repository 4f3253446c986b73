/*
 * Builds one scrollable profile card for a recommended user. getView inflates a fresh layout,
 * binds the annotated fields through the generated binding class, records the vertical scroll
 * offset in the shared static MOVE_TOP, fills the photo banner, wires the report button and
 * finally writes the profile text. The text step reads the bound fields, so binding must happen
 * first. Zero or empty profile values hide the matching rows instead of showing placeholders. The
 * card also narrows the inherited drag-direction value to 3.
 */
package com.drarerix.marry.view.rebound.bean;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.drarerix.marry.R;
import com.drarerix.marry.bean.UsersBean;
import com.drarerix.marry.dialog.ReportDialog;
import com.drarerix.marry.http.URLConfig;
import com.drarerix.marry.util.AreaUtil;
import com.drarerix.marry.util.GlideUtils;
import com.drarerix.marry.util.UserUtils;
import com.drarerix.marry.view.ObservableScrollView;
import com.drarerix.marry.view.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class ScrollCardItem extends BaseCardItem {
    /**
     * Shadows the inherited protected mContext; the constructor sets both to the same context, and
     * this class only reads this one.
     */
    private Context mContext;
    BGABanner bannerLayout;
    private List<UsersBean.PhotosBean> bannerList = new ArrayList<>();
    /**
     * Static, so a single value is shared by every card: each getView resets it to 0, and the
     * scroll listener of any card built so far overwrites it with that card's current vertical
     * offset.
     */
    public static int MOVE_TOP;
    /**
     * Position of this card in its list; any value other than 0 makes initBanner stop banner
     * autoplay at its end.
     */
    private int mPosition;
    /**
     * Profile shown on the card; when null, initData writes nothing, but initBanner and the report
     * click still read it.
     */
    private UsersBean mRecommendUsersBean;

    @BindView(R.id.iv_real)
    ImageView mIvReal;
    @BindView(R.id.tv_nick_name)
    TextView mTvNickName;
    @BindView(R.id.iv_sex)
    ImageView mIvSex;
    /**
     * The field is bound to the id tv_ageTag as a RelativeLayout, so that id must name a
     * RelativeLayout in index_item or binding fails.
     */
    @BindView(R.id.tv_ageTag)
    RelativeLayout mLayoutSex;
    @BindView(R.id.tv_city)
    TextView mTvCity;
    @BindView(R.id.layout_city)
    RelativeLayout mLayoutCity;
    @BindView(R.id.tv_age)
    TextView mTvAge;
    @BindView(R.id.tv_height)
    TextView mTvHeight;
    @BindView(R.id.tv_star)
    TextView mTvStar;
    @BindView(R.id.tv_job)
    TextView mTvJob;
    @BindView(R.id.layout_user_info)
    RelativeLayout mLayoutUserInfo;
    @BindView(R.id.tv_about_me)
    TextView mTvAboutMe;
    @BindView(R.id.tv_about_me_text)
    TextView mTvAboutMeText;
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
    @BindView(R.id.layout_link)
    RelativeLayout mLayoutLink;
    @BindView(R.id.tv_year_money)
    TextView mTvYearMoney;
    @BindView(R.id.tv_edu)
    TextView mTvEdu;
    @BindView(R.id.tv_marry)
    TextView mTvMarry;
    @BindView(R.id.layout_main)
    RelativeLayout layoutMain;

    public ScrollCardItem(Context context, int position, UsersBean bean) {
        super(context);
        mContext = context;
        mPosition = position;
        mRecommendUsersBean = bean;
        // Replaces the base default of 15 for the draggable directions; the package-private field
        // is reachable because both classes share a package.
        this.swipeDir = 3;
    }


    @Override
    public View getView(View v, ViewGroup parent) {
        // Both parameters are ignored: each call inflates a new, parentless view, so nothing is
        // recycled, and every call rebinds the fields to the newest view.
        View view = View.inflate(mContext, R.layout.index_item, null);
        // Fills every @BindView field from the inflated view through ScrollCardItem_ViewBinding;
        // initData relies on these fields, so this call must come before it.
        ButterKnife.bind(this, view);
        //初始化Banner
        bannerLayout = view.findViewById(R.id.banner_layout);
        //创建上下滑动控件时，监听返回的距离值，

        ObservableScrollView scrollView = view.findViewById(R.id.scroll_view);
        //设置竖直滑动的监听事件
        MOVE_TOP = 0;
        // Writes each new scrollY into the static field, replacing whatever value any other card
        // stored there.
        scrollView.setOnScrollChangedListener(new ObservableScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int scrollY, int oldScrollY) {
                //记录当前滚动距离
                MOVE_TOP = scrollY;
            }
        });


        // Needs bannerLayout from above and a non-null bean. It runs
        // outside initData's null check and try block, so a null bean throws here.
        initBanner();
        // The report dialog gets the value of getEncUserId and the mode 1, read from the profile
        // at click time rather than when the view is built.
        view.findViewById(R.id.iv_more).setOnClickListener(new View.OnClickListener() {
            @Instrumented
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                ReportDialog reportDialog = new ReportDialog(mContext, mRecommendUsersBean.getEncUserId(), 1);
                reportDialog.show();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Runs last, after binding and banner setup, so every field it writes is already bound.
        initData();
        return view;
    }

    /**
     * Writes the profile into the bound views. Any exception partway through is caught and
     * printed, so views filled before the failure keep their new values and later ones keep the
     * layout defaults.
     */
    private void initData() {
        if (mRecommendUsersBean == null)
            return;
        try {
            // Only review status 1 shows the real-name icon; any other status hides it.
            mIvReal.setVisibility(mRecommendUsersBean.getIdCardReviewStatus() == 1 ? View.VISIBLE : View.GONE);
            mTvNickName.setText(mRecommendUsersBean.getNickname());
            // Sex 1 picks the male icon; every other value, including 0, picks the female icon.
            if (mRecommendUsersBean.getSex() == 1) {
                mIvSex.setImageResource(R.drawable.icon_man_12);
            } else {
                mIvSex.setImageResource(R.drawable.icon_woman_12);
            }
            mTvCity.setText(AreaUtil.getCityName(mRecommendUsersBean.getProvinceCode(), mRecommendUsersBean.getCityCode()));
            // Age is shown as the number followed by 岁, e.g. 25 gives 25岁; an age of 0 is still
            // shown.
            mTvAge.setText(mRecommendUsersBean.getAge() + "岁");
            // Height 0 hides the row, but the text is set either way, so a hidden row still holds
            // 0cm.
            if (mRecommendUsersBean.getHeight() == 0) {
                mTvHeight.setVisibility(View.GONE);
            } else {
                mTvHeight.setVisibility(View.VISIBLE);
            }
            mTvHeight.setText(mRecommendUsersBean.getHeight() + "cm");
            mTvStar.setText(mRecommendUsersBean.getZodiac());
            // A job of 0 hides the row; otherwise the code is turned into a label from the job
            // list and prefixed with 职业：.
            if (mRecommendUsersBean.getJob() == 0) {
                mTvJob.setVisibility(View.GONE);
            } else {
                mTvJob.setVisibility(View.VISIBLE);
                mTvJob.setText("职业：" + AreaUtil.getLabelById("job", String.valueOf(mRecommendUsersBean.getJob())));
            }
            // Same pattern as the job row, using the income list and the prefix 年薪：.
            if (mRecommendUsersBean.getIncome() == 0) {
                mTvYearMoney.setVisibility(View.GONE);
            } else {
                mTvYearMoney.setVisibility(View.VISIBLE);
                mTvYearMoney.setText("年薪：" + AreaUtil.getLabelById("income", String.valueOf(mRecommendUsersBean.getIncome())));
            }
            // With education 0 the school is cut to 4 characters with no marker. Otherwise the cut
            // adds "···" and the education label, e.g. "ABCDEFG" gives "ABCD··· 丨 label".
            // A null school is treated as empty.
            String school = mRecommendUsersBean.getSchool() == null ? "" : mRecommendUsersBean.getSchool();
            if (mRecommendUsersBean.getEducation() == 0) {
                mTvEdu.setVisibility(View.VISIBLE);
                mTvEdu.setText(school.length() > 4 ? (school.substring(0, 4) ) :
                        school);
            } else {
                mTvEdu.setVisibility(View.VISIBLE);
                mTvEdu.setText((school.length() > 4 ? (school.substring(0, 4) + "···") :
                        school)
                        + " 丨 " + AreaUtil.getLabelById("education", String.valueOf(mRecommendUsersBean.getEducation())));
            }
            // Same pattern again for marriage status, with the prefix 婚姻：.
            if (mRecommendUsersBean.getMarriage() == 0) {
                mTvMarry.setVisibility(View.GONE);
            } else {
                mTvMarry.setVisibility(View.VISIBLE);
                mTvMarry.setText("婚姻：" + AreaUtil.getLabelById("marriage", String.valueOf(mRecommendUsersBean.getMarriage())));
            }
            // TextUtils.isEmpty treats null and empty alike, so a missing introduction hides the
            // whole section; hobby, lover view and ideal lover below follow the same rule.
            if (TextUtils.isEmpty(mRecommendUsersBean.getIntroduction())) {
                mLayoutAboutMe.setVisibility(View.GONE);
            } else {
                mLayoutAboutMe.setVisibility(View.VISIBLE);
                mTvAboutMeText.setText(mRecommendUsersBean.getIntroduction());
            }
            if (TextUtils.isEmpty(mRecommendUsersBean.getHobby())) {
                mLayoutHobby.setVisibility(View.GONE);
            } else {
                mLayoutHobby.setVisibility(View.VISIBLE);
                mTvHobbyText.setText(mRecommendUsersBean.getHobby());
            }
            if (TextUtils.isEmpty(mRecommendUsersBean.getLoverView())) {
                mLayoutLoveTheme.setVisibility(View.GONE);
            } else {
                mLayoutLoveTheme.setVisibility(View.VISIBLE);
                mTvLoveThemeText.setText(mRecommendUsersBean.getLoverView());
            }
            if (TextUtils.isEmpty(mRecommendUsersBean.getIdealLover())) {
                mLayoutIdeal.setVisibility(View.GONE);
            } else {
                mLayoutIdeal.setVisibility(View.VISIBLE);
                mTvLayoutIdealText.setText(mRecommendUsersBean.getIdealLover());
            }
            // The contact row is always visible, unlike the optional rows above.
            mLayoutLink.setVisibility(View.VISIBLE);
            mLayoutLink.setOnClickListener(new View.OnClickListener() {
                @Instrumented
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // When isToLogin returns true, the click ends after tracking and
                    // matchmakerCount is not called.
                    if (UserUtils.isToLogin(mContext)) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    UserUtils.matchmakerCount(mContext);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } catch (Exception err) {
            err.getMessage();
            err.printStackTrace();
        }
    }

    /**
     * @description 创建bannerItem
     */
    private void initBannerItemView(View containView, UsersBean.PhotosBean bean) {
        // Fills one banner page: a photo marked default loads the local placeholder; otherwise the
        // image path prefix is joined directly with the photo's path.
        RoundedImageView roundedImageView = containView.findViewById(R.id.img_live);
        if (bean.isDefault()) {
            GlideUtils.getInstance().loadLocalImage(mContext, roundedImageView, R.drawable.index_default);
        } else {
            GlideUtils.getInstance().loadImage(mContext, roundedImageView, URLConfig.getImgPath() + bean.getPhoto());
        }
    }

    /**
     * @description 初始化Banner
     */
    private void initBanner() {
        // Null models are skipped, leaving that page's view as inflated.
        BGABanner.Adapter<View, UsersBean.PhotosBean> adapter = (banner, containView, bean, position) -> {
            if (bean != null) {
                initBannerItemView(containView, bean);
            }
        };
        // Cleared first so that calling this again does not add a second copy of the photos.
        bannerList.clear();
        if (mRecommendUsersBean.getPhotos() != null) {
            bannerList.addAll(mRecommendUsersBean.getPhotos());
        }
        bannerLayout.setAdapter(adapter);
        // With no photos, a single placeholder entry marked default is shown and autoplay is
        // turned off, so the banner is never empty.
        if (bannerList == null || bannerList.isEmpty()) {
            UsersBean.PhotosBean bean = new UsersBean.PhotosBean();
            bean.setDefault(true);
            List<UsersBean.PhotosBean> list = new ArrayList<>();
            list.add(bean);
            bannerList.addAll(list);
            bannerLayout.setVisibility(View.VISIBLE);
            bannerLayout.setData(R.layout.banner_liverecommend_item, bannerList, null);
            bannerLayout.setAutoPlayAble(false);
        } else {
            bannerLayout.setVisibility(View.VISIBLE);
            bannerLayout.setData(R.layout.banner_liverecommend_item, bannerList, null);
            // Autoplay runs only with at least two photos; a single photo stays still.
            if (bannerList.size() <= 1) {
                bannerLayout.setAutoPlayAble(false);
            } else {
                bannerLayout.setAutoPlayAble(true);
            }
            bannerLayout.setDelegate((banner, itemView, model, position) -> {});

        }
        // Only the card at position 0 keeps autoplay running; for any other card it is stopped
        // even when it was enabled above.
        if (mPosition != 0) {
            bannerLayout.stopAutoPlay();
        }
    }
}
