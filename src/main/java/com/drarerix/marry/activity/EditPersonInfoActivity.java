/*
 * Shows and edits the signed-in user's profile: a head image, five grid photos, basic details,
 * four free-text sections, and the state of the ID and education checks. Data arrives through two
 * chained requests. The under-review profile fills mUnderReviewUsersBean, and then the register
 * status fills mRegisterStatus, mApprove and mFill, which drive the review and delete markers, the
 * progress bar and the check labels. Adding a photo runs through click, camera permission, camera
 * or gallery, optional crop, local preview, upload, and then a profile update carrying the
 * returned key. Throughout that chain, mPhotoType remembers which slot is the target (1 for the
 * head image, 2 to 6 for the grid). Text and check edits open other screens with request code 9,
 * and any return from them that is not a cancel reloads everything.
 */
package com.drarerix.marry.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.netease.nim.uikit.attachment.JLog;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.media.imagepicker.ImagePicker;
import com.netease.nim.uikit.common.media.imagepicker.option.DefaultImagePickerOption;
import com.netease.nim.uikit.common.media.imagepicker.option.ImagePickerOption;
import com.netease.nim.uikit.common.media.imagepicker.ui.ImageCropActivity;
import com.netease.nim.uikit.common.media.imagepicker.ui.ImageTakeActivity;
import com.netease.nim.uikit.common.media.model.GLImage;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.qiniu.android.http.ResponseInfo;
import com.drarerix.marry.R;
import com.drarerix.marry.base.BaseActivity;
import com.drarerix.marry.bean.Approve;
import com.drarerix.marry.bean.PhotoBean;
import com.drarerix.marry.bean.RegisterStatus;
import com.drarerix.marry.bean.User;
import com.drarerix.marry.bean.UsersBean;
import com.drarerix.marry.dialog.SelectPictureDialog;
import com.drarerix.marry.http.ApiHelper;
import com.drarerix.marry.http.URLConfig;
import com.drarerix.marry.http.bean.BaseEntity;
import com.drarerix.marry.impl.ApiCallBack;
import com.drarerix.marry.impl.UpLoadCallBack;
import com.drarerix.marry.thread.ThreadDispatcher;
import com.drarerix.marry.util.AreaUtil;
import com.drarerix.marry.util.DoubleClickUtils;
import com.drarerix.marry.util.GlideUtils;
import com.drarerix.marry.util.UploadUtils;
import com.drarerix.marry.util.UserInfoMapUtils;
import com.drarerix.marry.view.NumberProgressBar;
import com.drarerix.marry.view.PhotoItemView;
import com.drarerix.marry.view.ninegrid.ImageInfo;
import com.drarerix.marry.view.ninegrid.preview.ImagePreviewActivity;
import com.welvavio.social.image.MultiImageSelector;
import com.welvavio.social.image.bean.Image;
import com.welvavio.social.utils.ListUtil;
import com.welvavio.social.utils.PermissionUtils;
import com.welvavio.social.utils.RoundImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 编辑个人信息页面
 */
public class EditPersonInfoActivity extends BaseActivity {
    private static final String TAG = EditPersonInfoActivity.class.getSimpleName();

    /**
     * Stays at 0 from initView until a register status arrives, then shows
     * RegisterStatus.getCompletion().
     */
    @BindView(R.id.data_progress)
    NumberProgressBar mDataProgress;//完善资料进度条
    @BindView(R.id.layout_city)
    RelativeLayout mLayoutCity;//所在城市
    /**
     * Grid slots whose photo type ids match their suffix, 2 through 6; type 1 is the head image
     * shown in mHeadImg.
     */
    @BindView(R.id.photo2)
    PhotoItemView mPhoto2;
    @BindView(R.id.photo3)
    PhotoItemView mPhoto3;
    @BindView(R.id.photo4)
    PhotoItemView mPhoto4;
    @BindView(R.id.photo5)
    PhotoItemView mPhoto5;
    @BindView(R.id.photo6)
    PhotoItemView mPhoto6;
    @BindView(R.id.tv_nick_name)
    TextView mTvNickName;
    @BindView(R.id.iv_sex)
    ImageView mIvSex;//性别按钮
    @BindView(R.id.tv_age)
    TextView mTvAge;//年龄
    @BindView(R.id.tv_height)
    TextView mTvHeight;
    @BindView(R.id.tv_city)
    TextView mTvCity;
    @BindView(R.id.tv_star)
    TextView mTvStar;
    @BindView(R.id.recertification)
    TextView mRecertification;//学历重新认证
    @BindView(R.id.person_info_but)
    ImageView mPersonInfoBut;//个人资料按钮
    @BindView(R.id.tv_job)
    TextView mTvJob;//工作
    @BindView(R.id.tv_year_money)
    TextView mTvYearMoney;
    @BindView(R.id.tv_edu)
    TextView mTvEdu;//教育
    @BindView(R.id.tv_marry)
    TextView mTvmarry;//婚姻状态
    /**
     * Only ever hidden in this class, when the head image is both filled and approved; nothing
     * here makes it visible again.
     */
    @BindView(R.id.head_under_review_text)
    ImageView mHeadUnderReviewText;//头像正在审核中
    @BindView(R.id.head_img)
    RoundImageView mHeadImg;

    /**
     * The ID button and its completed label work as a pair: setCompletedStatus makes exactly one
     * of them visible, and the education pair below works the same way.
     */
    @BindView(R.id.identity_but)
    TextView mIdentityBut;//身份证
    @BindView(R.id.identity_completed)
    TextView mIdentityCompleted;
    @BindView(R.id.education_but)
    TextView mEducationBut;//学历认证
    @BindView(R.id.education_completed)
    TextView mEducationCompleted;

    @BindView(R.id.tv_about_me_text)
    TextView mTvAboutMeText;//关于我
    @BindView(R.id.tv_hobby_text)
    TextView mTvHobbyText;//兴趣爱好
    @BindView(R.id.tv_love_theme_text)
    TextView mTvLoveThemeText;//恋爱观
    @BindView(R.id.tv_layout_ideal_text)
    TextView mTvLayoutIdealText;//理想恋人

    /**
     * Each of these four buttons opens the same text-edit screen, passing a different STATUS key
     * and the current section text.
     */
    @BindView(R.id.layout_about_me_but)
    ImageView mLayoutAboutMeBut;
    @BindView(R.id.layout_hobby_but)
    ImageView mLayoutHobbyBut;
    @BindView(R.id.layout_love_theme_but)
    ImageView mLayoutLoveThemeBut;
    @BindView(R.id.layout_ideal_but)
    ImageView mLayoutIdealBut;

    /**
     * Set only by getUserStatus and may still be null before its first success, which is why
     * onViewClicked checks it before reading review statuses.
     */
    private RegisterStatus mRegisterStatus;
    /**
     * Per-photo approval flags read by setPhotoStatus; taken from mRegisterStatus together with
     * mFill.
     */
    private Approve mApprove;//认证状态
    /**
     * Per-photo filled flags: a true slot gets the delete icon, and it also gets the review marker
     * when the matching mApprove flag is false.
     */
    private Approve mFill;//是否填写
    /**
     * Target slot of the current pick and upload. It is set on click and read only after the
     * picker returns, by setImage and setPhotoPath, so a second click before an upload finishes
     * moves where the returned key is stored.
     */
    private int mPhotoType; //图片类型
    /**
     * Request body for updateDate; emptied right after every update call, so each update carries
     * only the entries put in since the last one.
     */
    private Map<String, Object> mParams = new HashMap<>();
    /**
     * Replaced on every successful under-review fetch, even with null. The lookup and click
     * helpers check for null; the display methods do not, so they run only after
     * getUnderReviewStatus has checked the bean.
     */
    private UsersBean mUnderReviewUsersBean;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_edit_person;
    }

    @Override
    protected void initView() {
        // The progress bar is reset here because the real completion value only comes from the
        // register status request.
        setHeadTitleText("个人信息");
        mDataProgress.setProgress(0);
    }

    @Override
    protected void initData() {
        // The first load redraws all views (isUpdate true), and its success chains into the
        // register status request.
        getUnderReviewStatus(true);
    }


    /**
     * Binds each grid slot's item listener to delete the photo of its own type; it runs again
     * every time the profile is redrawn with isUpdate true.
     */
    private void setPhotoDeleteClick() {
        mPhoto2.setOnItemClickListener(new PhotoItemView.OnItemClickListener() {
            @Override
            public void onItemClick(View view) {
                clickDeletePhoto(2);
            }
        });
        mPhoto3.setOnItemClickListener(new PhotoItemView.OnItemClickListener() {
            @Override
            public void onItemClick(View view) {
                clickDeletePhoto(3);
            }
        });
        mPhoto4.setOnItemClickListener(new PhotoItemView.OnItemClickListener() {
            @Override
            public void onItemClick(View view) {
                clickDeletePhoto(4);
            }
        });
        mPhoto5.setOnItemClickListener(new PhotoItemView.OnItemClickListener() {
            @Override
            public void onItemClick(View view) {
                clickDeletePhoto(5);
            }
        });
        mPhoto6.setOnItemClickListener(new PhotoItemView.OnItemClickListener() {
            @Override
            public void onItemClick(View view) {
                clickDeletePhoto(6);
            }
        });
    }

    /**
     * Translates a slot type into the server photo id by scanning the bean's photos and deletes
     * only the first match. With no bean or no photo of that type, nothing happens and no loading
     * dialog appears.
     */
    private void clickDeletePhoto(int typeId) {
        if (mUnderReviewUsersBean != null) {
            for (UsersBean.PhotosBean bean : mUnderReviewUsersBean.getPhotos()) {
                if (bean.getPhotoTypeId() == typeId) {
                    showLoadingDialog();
                    postDeletePhoto(bean.getId());
                    break;
                }
            }
        }
    }

    /**
     * Returns the stored relative path, not a full URL, so callers prepend URLConfig.getImgPath().
     * Returns null when the bean is missing or has no photo of that type.
     */
    private String getPhotoPath(int type) {
        if (mUnderReviewUsersBean != null) {
            for (UsersBean.PhotosBean bean : mUnderReviewUsersBean.getPhotos()) {
                if (bean.getPhotoTypeId() == type) {
                    return bean.getPhoto();
                }
            }
        }
        return null;
    }

    /**
     * Clears the slot of the photo with the given id: image reset, review marker and delete icon
     * hidden. Type 1 has no case, so the head image is never cleared here. Unlike
     * clickDeletePhoto, the loop does not stop at the first match.
     */
    private void deletePhoto(int id) {
        if (mUnderReviewUsersBean != null) {
            for (UsersBean.PhotosBean bean : mUnderReviewUsersBean.getPhotos()) {
                if (bean.getId() == id) {
                    switch (bean.getPhotoTypeId()) {
                        case 2:
                            mPhoto2.setNotimg();
                            mPhoto2.setHeadRnderShow(false);
                            mPhoto2.setDeleteShow(false);
                            break;
                        case 3:
                            mPhoto3.setNotimg();
                            mPhoto3.setHeadRnderShow(false);
                            mPhoto3.setDeleteShow(false);
                            break;
                        case 4:
                            mPhoto4.setNotimg();
                            mPhoto4.setHeadRnderShow(false);
                            mPhoto4.setDeleteShow(false);
                            break;
                        case 5:
                            mPhoto5.setNotimg();
                            mPhoto5.setHeadRnderShow(false);
                            mPhoto5.setDeleteShow(false);
                            break;
                        case 6:
                            mPhoto6.setNotimg();
                            mPhoto6.setHeadRnderShow(false);
                            mPhoto6.setDeleteShow(false);
                            break;
                    }
                }

            }
        }
    }

    /**
     * Assumes mRegisterStatus, mApprove and mFill are already set; getUserStatus calls it only
     * after assigning them.
     */
    private void setViewShowStatus() {
        if (mDataProgress != null) {
            mDataProgress.setProgress(mRegisterStatus.getCompletion());
        }
        setPhotoStatus();
        setCompletedStatus();
    }

    /**
     * Both parts read mUnderReviewUsersBean without a null check.
     */
    private void setUserInfo() {

        setUserInfoDatailed();
        setSelfTextInfo();

    }

    /**
     * Each of the four sections runs the same emptiness test twice. The first pass picks the
     * colour: black24 when empty, sex_no when filled. The second pass picks the text: a
     * placeholder string when empty, otherwise the server text run through
     * StringUtil.searchAllIndex with "\n".
     */
    private void setSelfTextInfo() {

        if (StringUtil.isEmpty(mUnderReviewUsersBean.getIntroduction())) {
            mTvAboutMeText.setTextColor(getResources().getColor(R.color.black24));
        } else {
            mTvAboutMeText.setTextColor(getResources().getColor(R.color.sex_no));
        }

        if (StringUtil.isEmpty(mUnderReviewUsersBean.getHobby())) {
            mTvHobbyText.setTextColor(getResources().getColor(R.color.black24));
        } else {
            mTvHobbyText.setTextColor(getResources().getColor(R.color.sex_no));
        }

        if (StringUtil.isEmpty(mUnderReviewUsersBean.getLoverView())) {
            mTvLoveThemeText.setTextColor(getResources().getColor(R.color.black24));
        } else {
            mTvLoveThemeText.setTextColor(getResources().getColor(R.color.sex_no));
        }

        if (StringUtil.isEmpty(mUnderReviewUsersBean.getIdealLover())) {
            mTvLayoutIdealText.setTextColor(getResources().getColor(R.color.black24));
        } else {
            mTvLayoutIdealText.setTextColor(getResources().getColor(R.color.sex_no));
        }


        boolean isEmpty = StringUtil.isEmpty(mUnderReviewUsersBean.getIntroduction());
        mTvAboutMeText.setText(isEmpty ? getString(R.string.normal_introduction) : StringUtil.searchAllIndex(mUnderReviewUsersBean.getIntroduction(), "\n"));

        boolean isEmpty1 = StringUtil.isEmpty(mUnderReviewUsersBean.getHobby());
        mTvHobbyText.setText(isEmpty1 ? getString(R.string.normal_hobby) : StringUtil.searchAllIndex(mUnderReviewUsersBean.getHobby(), "\n"));

        boolean isEmpty2 = StringUtil.isEmpty(mUnderReviewUsersBean.getLoverView());
        mTvLoveThemeText.setText(isEmpty2 ? getString(R.string.normal_lovetext) : StringUtil.searchAllIndex(mUnderReviewUsersBean.getLoverView(), "\n"));

        boolean isEmpty3 = StringUtil.isEmpty(mUnderReviewUsersBean.getIdealLover());
        mTvLayoutIdealText.setText(isEmpty3 ? getString(R.string.normal_love_idea) : StringUtil.searchAllIndex(mUnderReviewUsersBean.getIdealLover(), "\n"));


    }

    /**
     * Numeric fields treat 0 as not set: height, job, income, education and marriage rows are
     * hidden at 0. Sex 1 shows the male icon and any other value shows the female one.
     */
    private void setUserInfoDatailed() {
        if (StringUtil.isNotEmpty(mUnderReviewUsersBean.getNickname())) {
            mTvNickName.setVisibility(View.VISIBLE);
            mTvNickName.setText(mUnderReviewUsersBean.getNickname());
        } else {
            mTvNickName.setVisibility(View.GONE);
        }

        if (mUnderReviewUsersBean.getSex() == 1) {
            mIvSex.setImageResource(R.drawable.icon_man_12);
        } else {
            mIvSex.setImageResource(R.drawable.icon_woman_12);
        }

        // The city row appears only when both province and city codes are non-empty; AreaUtil
        // resolves the name from that pair.
        if (StringUtil.isNotEmpty(mUnderReviewUsersBean.getProvinceCode()) && StringUtil.isNotEmpty(mUnderReviewUsersBean.getCityCode())) {
            mLayoutCity.setVisibility(View.VISIBLE);
            mTvCity.setText(AreaUtil.getCityName(mUnderReviewUsersBean.getProvinceCode(), mUnderReviewUsersBean.getCityCode()));
        } else {
            mLayoutCity.setVisibility(View.GONE);
        }

        // Age is always shown, even when it is 0.
        mTvAge.setText(String.format(getString(R.string.age_text), mUnderReviewUsersBean.getAge()));

        if (StringUtil.isNotEmpty(mUnderReviewUsersBean.getZodiac())) {
            mTvStar.setVisibility(View.VISIBLE);
            mTvStar.setText(mUnderReviewUsersBean.getZodiac());
        } else {
            mTvStar.setVisibility(View.GONE);
        }


        if (mUnderReviewUsersBean.getHeight() != 0) {
            mTvHeight.setVisibility(View.VISIBLE);
        } else {
            mTvHeight.setVisibility(View.GONE);
        }

        // The height text is written whether or not the row is visible, so at height 0 the hidden
        // view still holds the formatted 0.
        mTvHeight.setText(String.format(getString(R.string.height_text), mUnderReviewUsersBean.getHeight()));
        if (mUnderReviewUsersBean.getJob() != 0) {
            mTvJob.setVisibility(View.VISIBLE);
            // The job label is looked up by the id as a string in the "job" dictionary; for
            // example, job 3 becomes getLabelById("job", "3").
            mTvJob.setText("职业：" + AreaUtil.getLabelById("job", String.valueOf(mUnderReviewUsersBean.getJob())));
        } else {
            mTvJob.setVisibility(View.GONE);
        }

        if (mUnderReviewUsersBean.getIncome() != 0) {
            mTvYearMoney.setVisibility(View.VISIBLE);
            mTvYearMoney.setText("年薪：" + UserInfoMapUtils.getIncome(mUnderReviewUsersBean.getIncome()));
        } else {
            mTvYearMoney.setVisibility(View.GONE);
        }

        // Reset before recomputing so that a separator from an earlier render does not carry over.
        isShowLine = false;

        // Example: school "北京航空航天大学" (8 characters) and a non-zero education give "北京航空航天···",
        // then "丨", then the education label. Education alone shows only the label, and school
        // alone shows only the school, with no separator.
        if (StringUtil.isNotEmpty(mUnderReviewUsersBean.getSchool()) || mUnderReviewUsersBean.getEducation() != 0) {

            String education = mUnderReviewUsersBean.getEducation() != 0 ? AreaUtil.getLabelById("education", String.valueOf(mUnderReviewUsersBean.getEducation())) : "";
            if (StringUtil.isNotEmpty(mUnderReviewUsersBean.getSchool()) && mUnderReviewUsersBean.getEducation() != 0) {
                isShowLine = true;
            }
            String school = mUnderReviewUsersBean.getSchool() != null ? mUnderReviewUsersBean.getSchool() : "";
            if (school.length() > 6) {
                school = school.substring(0, 6) + "···";
            }
            mTvEdu.setText(school + (isShowLine ? "丨" : "") + education);
            mTvEdu.setVisibility(View.VISIBLE);
        } else {
            mTvEdu.setVisibility(View.GONE);
        }
        if (mUnderReviewUsersBean.getMarriage() != 0) {
            mTvmarry.setVisibility(View.VISIBLE);
            mTvmarry.setText("婚姻：" + AreaUtil.getLabelById("marriage", String.valueOf(mUnderReviewUsersBean.getMarriage())));
        } else {
            mTvmarry.setVisibility(View.GONE);
        }
    }


    /**
     * Head image: the review text is only hidden, when it is filled and approved. Grid slots:
     * filled gives the delete icon, filled but not approved adds the review marker, and not filled
     * hides both.
     */
    private void setPhotoStatus() {
        if (mFill.getPhoto1()) {
            if (mApprove.getPhoto1()) {
                mHeadUnderReviewText.setVisibility(View.GONE);
            }
        }
        if (mFill.getPhoto2()) {
            mPhoto2.setDeleteShow(true);
            if (mApprove.getPhoto2()) {
                mPhoto2.setHeadRnderShow(false);
            } else {
                mPhoto2.setHeadRnderShow(true);
            }
        } else {
            mPhoto2.setHeadRnderShow(false);
            mPhoto2.setDeleteShow(false);
        }
        if (mFill.getPhoto3()) {
            mPhoto3.setDeleteShow(true);
            if (mApprove.getPhoto3()) {
                mPhoto3.setHeadRnderShow(false);
            } else {
                mPhoto3.setHeadRnderShow(true);
            }
        } else {
            mPhoto3.setHeadRnderShow(false);
            mPhoto3.setDeleteShow(false);
        }
        if (mFill.getPhoto4()) {
            mPhoto4.setDeleteShow(true);
            if (mApprove.getPhoto4()) {
                mPhoto4.setHeadRnderShow(false);
            } else {
                mPhoto4.setHeadRnderShow(true);
            }
        } else {
            mPhoto4.setHeadRnderShow(false);
            mPhoto4.setDeleteShow(false);
        }

        if (mFill.getPhoto5()) {
            mPhoto5.setDeleteShow(true);
            if (mApprove.getPhoto5()) {
                mPhoto5.setHeadRnderShow(false);
            } else {
                mPhoto5.setHeadRnderShow(true);
            }
        } else {
            mPhoto5.setHeadRnderShow(false);
            mPhoto5.setDeleteShow(false);
        }
        if (mFill.getPhoto6()) {
            mPhoto6.setDeleteShow(true);
            if (mApprove.getPhoto6()) {
                mPhoto6.setHeadRnderShow(false);
            } else {
                mPhoto6.setHeadRnderShow(true);
            }
        } else {
            mPhoto6.setHeadRnderShow(false);
            mPhoto6.setDeleteShow(false);
        }
    }


    /**
     * 设置用户图片
     *
     * @param usersBean
     */
    private void setUserImg(UsersBean usersBean) {
        // Loads the server photos into slots by type, prefixed with the image host path. Entries
        // with an empty photo are skipped, and types outside 1 to 6 are ignored. Slots with no
        // entry keep whatever they showed before.
        if (ListUtil.isNotEmpty(usersBean.getPhotos())) {
            for (int i = 0; i < usersBean.getPhotos().size(); i++) {
                UsersBean.PhotosBean photosBean = usersBean.getPhotos().get(i);

                if (!StringUtil.isEmpty(photosBean.getPhoto())) {
                    switch (photosBean.getPhotoTypeId()) {
                        case 1:
                            GlideUtils.getInstance().loadImage(this, mHeadImg, URLConfig.getImgPath() + photosBean.getPhoto());
                            break;
                        case 2:
                            mPhoto2.setPhotoimg(URLConfig.getImgPath() + photosBean.getPhoto());
                            break;
                        case 3:
                            mPhoto3.setPhotoimg(URLConfig.getImgPath() + photosBean.getPhoto());
                            break;
                        case 4:
                            mPhoto4.setPhotoimg(URLConfig.getImgPath() + photosBean.getPhoto());
                            break;
                        case 5:
                            mPhoto5.setPhotoimg(URLConfig.getImgPath() + photosBean.getPhoto());
                            break;
                        case 6:
                            mPhoto6.setPhotoimg(URLConfig.getImgPath() + photosBean.getPhoto());
                            break;
                    }
                }
            }
        }
    }


    /**
     * For each check: 99 shows the action button with its current text, 1 shows the completed
     * label, and any other value (0 included) relabels the button as under review. For education,
     * 1 or any other value also shows recertification; 99 leaves its visibility unchanged.
     */
    private void setCompletedStatus() {
        if (mRegisterStatus.getIdCardReviewStatus() == 99) {
            mIdentityBut.setVisibility(View.VISIBLE);
            mIdentityCompleted.setVisibility(View.INVISIBLE);
        } else if (mRegisterStatus.getIdCardReviewStatus() == 1) {
            mIdentityBut.setVisibility(View.INVISIBLE);
            mIdentityCompleted.setVisibility(View.VISIBLE);
        } else {
            mIdentityBut.setVisibility(View.VISIBLE);
            mIdentityBut.setText(R.string.under_review);
            mIdentityCompleted.setVisibility(View.INVISIBLE);
        }
        if (mRegisterStatus.getCertificateReviewStatus() == 99) {
            mEducationBut.setVisibility(View.VISIBLE);
            mEducationCompleted.setVisibility(View.INVISIBLE);
        } else if (mRegisterStatus.getCertificateReviewStatus() == 1) {
            mEducationBut.setVisibility(View.INVISIBLE);
            mEducationCompleted.setVisibility(View.VISIBLE);
            mRecertification.setVisibility(View.VISIBLE);
        } else {
            mEducationBut.setVisibility(View.VISIBLE);
            mEducationBut.setText(R.string.under_review);
            mEducationCompleted.setVisibility(View.INVISIBLE);
            mRecertification.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.person_info_but, R.id.layout_about_me_but, R.id.layout_hobby_but, R.id.layout_love_theme_but, R.id.layout_ideal_but, R.id.identity_but, R.id.education_but, R.id.head_img, R.id.photo2, R.id.photo3, R.id.photo4, R.id.photo5, R.id.photo6, R.id.recertification})

    public void onViewClicked(View view) {
        // Fast repeated taps are dropped before any branch runs.
        if (DoubleClickUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.person_info_but: //编辑个人资料
                startActivityForResultOnEditPersonal("", "", EditPersonDetailedInfoActivity.class);
                break;
            case R.id.layout_about_me_but://关于我
                // The text sections need the profile loaded because their current text is passed
                // to the edit screen.
                if (mUnderReviewUsersBean == null) break;
                startActivityForResultOnEditPersonal("about", mUnderReviewUsersBean.getIntroduction(), SelfIntroductionActivity.class);
                break;
            case R.id.layout_hobby_but://兴趣爱好
                if (mUnderReviewUsersBean == null) break;
                startActivityForResultOnEditPersonal("hobby", mUnderReviewUsersBean.getHobby(), SelfIntroductionActivity.class);
                break;
            case R.id.layout_love_theme_but: //恋爱观
                if (mUnderReviewUsersBean == null) break;
                startActivityForResultOnEditPersonal("love", mUnderReviewUsersBean.getLoverView(), SelfIntroductionActivity.class);
                break;
            case R.id.layout_ideal_but: //理想恋人
                if (mUnderReviewUsersBean == null) break;
                startActivityForResultOnEditPersonal("ideal", mUnderReviewUsersBean.getIdealLover(), SelfIntroductionActivity.class);
                break;
            case R.id.identity_but:// 身份证认证
                // Example: IdCardReviewStatus 0 sends STATUS "under_review"; 1, 99 or a status
                // that has not loaded yet sends an empty STATUS.
                if (mRegisterStatus != null && mRegisterStatus.getIdCardReviewStatus() == 0) {
                    startActivityForResultOnEditPersonal("under_review", "", AuthenticationActivity.class);
                } else {
                    startActivityForResultOnEditPersonal("", "", AuthenticationActivity.class);
                }
                break;
            case R.id.education_but: // 学历认证
                if (mRegisterStatus != null && mRegisterStatus.getCertificateReviewStatus() == 0) {
                    startActivityForResultOnEditPersonal("under_review", "", AcademicCertificateActivity.class);
                } else {
                    startActivityForResultOnEditPersonal("", "", AcademicCertificateActivity.class);
                }
                break;
            case R.id.recertification:
                // Recertification always opens the education screen with an empty STATUS, whatever
                // the review state.
                startActivityForResultOnEditPersonal("", "", AcademicCertificateActivity.class);
                break;
            case R.id.head_img://头像
                // The head image always goes straight to the picker, while grid slots open a
                // preview when they already hold a photo.
                mPhotoType = 1;
                checkPermission();
                break;
            case R.id.photo2: //图片2
                photoClick(mPhoto2, 2);
                break;
            case R.id.photo3: //图片3
                photoClick(mPhoto3, 3);
                break;
            case R.id.photo4: //图片4
                photoClick(mPhoto4, 4);
                break;
            case R.id.photo5: //图片5
                photoClick(mPhoto5, 5);
                break;
            case R.id.photo6: //图片6
                photoClick(mPhoto6, 6);
                break;
        }

    }

    /**
     * An empty slot records its type and starts the permission and picker flow. A filled slot
     * opens a full-size preview of its stored path, and does nothing if no path is found for that
     * type.
     */
    private void photoClick(PhotoItemView view, int type) {

        if (!view.getImgIsFill()) {
            mPhotoType = type;
            checkPermission();
        } else {
            String photoPath = getPhotoPath(type);
            if (StringUtil.isNotEmpty(photoPath)) {
                openLookImage(view.getImageView(), photoPath);
            }
        }
    }

    /**
     * Builds a one-item list starting at index 0 for the preview screen, passing the thumbnail's
     * current on-screen width and height along with the full image URL;
     * overridePendingTransition(0, 0) turns off the switch animation.
     */
    private void openLookImage(RoundImageView view, String imagePath) {
        List<ImageInfo> imageInfo = new ArrayList<>();
        ImageInfo info = new ImageInfo();
        info.bigImageUrl = URLConfig.getImgPath() + imagePath;
        info.imageViewWidth = view.getWidth();
        info.imageViewHeight = view.getHeight();
        imageInfo.add(info);
        Intent intent = new Intent(mContext, ImagePreviewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("IMAGE_INFO", (Serializable) imageInfo);
        bundle.putInt("CURRENT_ITEM", 0);
        intent.putExtras(bundle);
        startActivity(intent);
        overridePendingTransition(0, 0);
    }


    /**
     * 打开编辑页面，结果以请求码9回传
     *
     * @param status  状态
     * @param parameter 需要传递的内容
     * @param activityClass activity class
     */
    private void startActivityForResultOnEditPersonal(String status, String parameter, Class<? extends Activity> activityClass) {
        // Every return from these screens other than a cancel makes onActivityResult reload the
        // profile, the register status and the cached user info.
        Intent intent = new Intent();
        intent.putExtra("STATUS", status);
        intent.putExtra("PARAMETER", parameter);
        intent.setClass(EditPersonInfoActivity.this, activityClass);
        startActivityForResult(intent, 9);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        JLog.d("图片地址 --1-- " + requestCode);
        JLog.d("图片地址 --1-- " + resultCode);
        // A cancel ends here for every request code, so no preview, upload or reload follows it.
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }
        // Request codes: 4 is the camera, 10001 the gallery selector, 1002 the crop screen, and 9
        // the edit screens.
        switch (requestCode) {
            case 4:
                onPicked(data);
                break;
            case 10001:
                // Only the first selected image is used. It is wrapped as a GLImage with the
                // current time and a jpeg mime type, then made the picker's sole selection; the
                // crop screen is started with no extras, so the picture reaches it only through
                // this selection.
                ArrayList<Image> images = (ArrayList<Image>) data.getSerializableExtra("image_result");
                if (images == null || images.isEmpty()){
                    return;
                }
                GLImage glImage = GLImage.Builder.newBuilder().setAddTime(TimeUtil.getNow_millisecond()).setPath(images.get(0).path).setMimeType("image/jpeg").build();
                ImagePicker.getInstance().clearSelectedImages();
                ImagePicker.getInstance().addSelectedImageItem(glImage, true);
                // When crop is off, this branch ends with no preview or upload; selectImage turns
                // crop on before opening the gallery.
                if (ImagePicker.getInstance().isCrop()) {
                    startActivityForResult(new Intent(this, ImageCropActivity.class), 1002);
                }
                break;
            case 1002: // Crop
                onPicked(data);
                break;
            case 9: //完善信息状态的回传
                // getUnderReviewStatus also calls getUserStatus on success, so the register status
                // is requested twice here.
                getUnderReviewStatus(true);
                getUserStatus();
                getUserInfo();
                break;

        }
    }

    /**
     * 获取认证中的用户资料
     */
    private void getUnderReviewStatus(boolean isUpdate) {
        // The bean is replaced whether or not isUpdate is true; isUpdate only decides whether the
        // listeners, images and texts are redrawn. The status request follows every success, even
        // with a null bean, while a failure leaves the current views untouched.
        ApiHelper.getInstance().getUnderReviewUserInfo(this, new ApiCallBack() {
            @Override
            public void onSuccess(BaseEntity baseEntity) {
                JLog.d("dev", "update under review user info----");
                mUnderReviewUsersBean = (UsersBean) baseEntity.getData();
                if (mUnderReviewUsersBean != null) {
                    if (isUpdate) {
                        setPhotoDeleteClick();
                        setUserImg(mUnderReviewUsersBean);
                        setUserInfo();
                    }
                }
                getUserStatus();
            }

            @Override
            public void onFail(String code, String msg) {
            }
        });
    }

    /**
     * 获取状态数据
     */
    private void getUserStatus() {
        ApiHelper.getInstance().getRegisterStatus(this, new ApiCallBack() {
            @Override
            public void onSuccess(BaseEntity baseEntity) {
                JLog.d("dev", baseEntity.toString());
                mRegisterStatus = (RegisterStatus) baseEntity.getData();
                // Stops without touching the views when there is no data, or when both approve and
                // fill are missing.
                if (mRegisterStatus == null) return;
                if (mRegisterStatus.getApprove() == null && mRegisterStatus.getFill() == null) {
                    return;
                }
                mApprove = mRegisterStatus.getApprove();
                mFill = mRegisterStatus.getFill();
                setViewShowStatus();
            }

            @Override
            public void onFail(String code, String msg) {
            }
        });
    }

    /**
     * 获取图片成功
     *
     * @param path 图片地址
     */
    private void setImage(String path) {
        // Shows the local file path without the host prefix, as an immediate preview before the
        // upload finishes; unknown types are ignored.
        switch (mPhotoType) {
            case 1:
                GlideUtils.getInstance().loadImage(this, mHeadImg, path);
                break;
            case 2:
                mPhoto2.setPhotoimg(path);
                break;
            case 3:
                mPhoto3.setPhotoimg(path);
                break;
            case 4:
                mPhoto4.setPhotoimg(path);
                break;
            case 5:
                mPhoto5.setPhotoimg(path);
                break;
            case 6:
                mPhoto6.setPhotoimg(path);
                break;
        }
    }


    /**
     * On success the returned key, not the local path, is stored as the photo path. Once it is
     * saved the bean is refreshed with isUpdate false, so no views are redrawn; the local preview
     * set by setImage stays visible.
     */
    private void uploadPhoto(String path) {
        UploadUtils.uploadPhoto(false, path, new UpLoadCallBack() {
            @Override
            public void onSuccess(String key, ResponseInfo info, JSONObject res) {
                JLog.d(TAG, "path：：" + key + "info::" + info.toString() + "res::" + res.toString());
                // Both outcomes hide the dialog opened in onPicked. On failure the local preview
                // stays in the slot while the server keeps its previous photo.
                hideLoadingDialog();
                setPhotoPath(key);
            }

            @Override
            public void onFail(String key, ResponseInfo info, JSONObject res) {
                hideLoadingDialog();
                ToastHelper.showToast(mContext, "图片上传失败，请重新选择");
            }
        });
    }

    /**
     * Sends a fresh PhotoBean with only the current slot's field set, under the "photos" key; for
     * example, mPhotoType 3 with key k sets photo3 to k. The status refetch 300 ms later is not
     * tied to the update request finishing, and is skipped if the activity is finishing.
     */
    private void setPhotoPath(String path) {
        PhotoBean bean = new PhotoBean();
        switch (mPhotoType) {
            case 1:
                bean.setPhoto1(path);
                break;
            case 2:
                bean.setPhoto2(path);
                break;
            case 3:
                bean.setPhoto3(path);
                break;
            case 4:
                bean.setPhoto4(path);
                break;
            case 5:
                bean.setPhoto5(path);
                break;
            case 6:
                bean.setPhoto6(path);
                break;
        }
        mParams.put("photos", bean);
        updateDate(mParams);
        ThreadDispatcher.getDispatcher().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (EditPersonInfoActivity.this.isFinishing()) return;
                getUserStatus();
            }
        }, 300);
    }


    /**
     * Does nothing when no user is logged in. It only refreshes the shared User instance, changes
     * no views, and ignores failures.
     */
    public void getUserInfo() {
        if (!User.getInstance().isLogin()) return;
        ApiHelper.getInstance().getUserInfo(this, new ApiCallBack() {
            @Override
            public void onSuccess(BaseEntity baseEntity) {
                JLog.d("获取用户信息 ---- " + new Gson().toJson(baseEntity));
                UsersBean usersBean = (UsersBean) baseEntity.getData();
                if (usersBean != null) {
                    User.getInstance().setUsersBean(usersBean);
                }
            }

            @Override
            public void onFail(String code, String msg) {
            }
        });
    }

    /**
     * On success the bean is refreshed quietly, keeping the local preview. On failure it is
     * refreshed with a redraw, so the slots go back to what the server holds.
     */
    private void updateDate(Map<String, Object> map) {
        ApiHelper.getInstance().updateInfo(this, map, new ApiCallBack() {
            @Override
            public void onSuccess(BaseEntity baseEntity) {
                getUnderReviewStatus(false);
            }

            @Override
            public void onFail(String code, String msg) {
                getUnderReviewStatus(true);
            }
        });
        // Runs as soon as the request call returns, before any response arrives.
        mParams.clear();
    }

    /**
     * On success the dialog is hidden and a quiet refetch starts. The slot is then cleared by id
     * using whatever bean mUnderReviewUsersBean holds at that moment.
     */
    private void postDeletePhoto(Integer photoId) {
        ApiHelper.getInstance().postDeletePhoto(this, photoId, new ApiCallBack() {
            @Override
            public void onSuccess(BaseEntity baseEntity) {
                hideLoadingDialog();
                getUnderReviewStatus(false);
                deletePhoto(photoId);
            }

            @Override
            public void onFail(String code, String msg) {
                hideLoadingDialog();
            }
        });
    }

    /**
     * 申请相机权限，成功后选择拍照或从相册选取
     */
    public void checkPermission() {
        // The source dialog appears only after camera permission is granted; a refusal shows a
        // toast and nothing else. Callers have already set mPhotoType before this runs.
        PermissionUtils.getCameraPermission(this, new PermissionUtils.PermissionListener() {
            @Override
            public void onSuccess() {
                SelectPictureDialog selectPictureDialog = new SelectPictureDialog(mContext);
                selectPictureDialog.setClickListener(getString(R.string.choose_photo), getString(R.string.choose_camera),
                        getString(R.string.from_photo), new SelectPictureDialog.OnClickClickListener() {
                            @Override
                            public void goCamera() {
                                takePhoto(EditPersonInfoActivity.this, 4);
                            }

                            @Override
                            public void goPhoto() {
                                selectImage();
                            }
                        });
                selectPictureDialog.show();
            }

            @Override
            public void onFailed() {
                ToastHelper.showToast(mContext, getString(R.string.cancle_perssion));
            }
        });
    }

    /**
     * 拍照
     *
     * @param activity
     * @param request_image
     */
    private void takePhoto(Activity activity, int request_image) {
        // Configures the shared picker for one cropped image and starts the camera screen under
        // the given code; with code 4 the result goes straight to onPicked.
        ImagePickerOption option = DefaultImagePickerOption.getInstance();
        option.setPickType(ImagePickerOption.PickType.Image)
                .setShowCamera(true)
                .setMultiMode(false)
                .setSelectMax(1)
                .setCrop(true);

        ImagePicker.getInstance().setOption(option);
        activity.startActivityForResult(new Intent(activity, ImageTakeActivity.class), request_image);
    }

    private void selectImage() {
        // The shared picker options are set first so that the crop check in the 10001 branch sees
        // crop enabled. The actual choosing is done by MultiImageSelector in single mode under
        // code 10001.
        ImagePickerOption option = DefaultImagePickerOption.getInstance();
        option.setPickType(ImagePickerOption.PickType.All)
                .setShowCamera(false)
                .setMultiMode(true)
                .setSelectMax(1)
                .setCrop(true);
        ImagePicker.getInstance().setOption(option);
        MultiImageSelector.create(mContext)
                .showCamera(false)
                .single()
                .type(0)
                .start(this, 10001);

    }

    /**
     * Accepts a GLImage list under "extra_result_items", which wins when present and is converted
     * to Image, or an Image list under "image_result". Only the first path is previewed and
     * uploaded, and null data or empty lists do nothing.
     */
    private void onPicked(Intent data) {

        if (data == null) {
            return;
        }

        ArrayList<Image> pathList = null;
        ArrayList<GLImage> images = (ArrayList<GLImage>) data.getSerializableExtra("extra_result_items");
        ArrayList<Image> results = (ArrayList<Image>) data.getSerializableExtra("image_result");

        if (images != null) {
            pathList = new ArrayList<>();
            for (GLImage image : images) {
                pathList.add(new Image(image.getPath(), image.getPath(), image.getName(), image.getAddTime(), image.getDuration()));
            }
        } else if (results != null) {
            pathList = results;
        }

        if (pathList != null && !pathList.isEmpty()) {
            Image image = pathList.get(0);
            setImage(image.path);
            showLoadingDialog();
            uploadPhoto(image.path);
        }
    }

    /**
     * Written only by setUserInfoDatailed: true when both school and education are present, which
     * adds the "丨" separator between them.
     */
    boolean isShowLine = false;
}
