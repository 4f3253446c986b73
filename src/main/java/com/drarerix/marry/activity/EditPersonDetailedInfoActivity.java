/*
 * Shows the user's basic profile as labelled rows and lets each row be edited. On start, and after
 * any editor returns OK, it loads the under-review user record into mUserInfo. It then asks for
 * the registration status and fills the rows from that record. Tapping a row either launches an
 * editor activity with a category key and the current value, or, for city, opens an area dialog
 * whose choice is posted straight to the server through the shared mParams map. Both the title bar
 * back view and any key press set RESULT_OK, so the caller always sees an OK result.
 */
package com.drarerix.marry.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nim.uikit.attachment.JLog;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.drarerix.marry.R;
import com.drarerix.marry.base.BaseActivity;
import com.drarerix.marry.bean.Approve;
import com.drarerix.marry.bean.RegisterStatus;
import com.drarerix.marry.bean.UsersBean;
import com.drarerix.marry.dialog.SelectAreaDialog;
import com.drarerix.marry.http.ApiHelper;
import com.drarerix.marry.http.bean.BaseEntity;
import com.drarerix.marry.impl.ApiCallBack;
import com.drarerix.marry.util.AreaUtil;
import com.drarerix.marry.util.DoubleClickUtils;
import com.drarerix.marry.view.NormalItemView;

import java.util.HashMap;
import java.util.Map;

/**
 * 基础资料
 */
public class EditPersonDetailedInfoActivity extends BaseActivity {
    /**
     * Rows injected by the binding class; all of them except gender are also click targets for
     * onViewClicked.
     */
    @BindView(R.id.layout_nick_name)
    NormalItemView mLayoutNickName;
    @BindView(R.id.layout_gender)
    NormalItemView mLayoutGender;
    @BindView(R.id.layout_ago)
    NormalItemView mLayoutAgo;
    @BindView(R.id.layout_height)
    NormalItemView mLayoutHeight;
    @BindView(R.id.layout_weight)
    NormalItemView mLayoutWeight;
    @BindView(R.id.layout_city)
    NormalItemView mLayoutCity;
    @BindView(R.id.layout_marital)
    NormalItemView mLayoutMarital;
    @BindView(R.id.layout_school)
    NormalItemView mLayoutSchool;
    @BindView(R.id.layout_education)
    NormalItemView mLayoutEducation;
    @BindView(R.id.layout_industry)
    NormalItemView mLayoutIndustry;
    @BindView(R.id.layout_profession)
    NormalItemView mLayoutProfession;
    @BindView(R.id.layout_annual_salary)
    NormalItemView mLayoutAnnualSalary;

    /**
     * Last user record loaded from the server; it stays null until the first fetch succeeds, which
     * is why every click branch checks it first.
     */
    private UsersBean mUserInfo;
    /**
     * Fields for the next update request; the area dialog fills it and updateDate empties it once
     * the request has been issued.
     */
    private Map<String, Object> mParams = new HashMap<>();
    /**
     * Province and city codes from the last area choice, copied into mParams and mUserInfo.
     */
    private String mProvinceCode, mCityCode, mCity;
    /**
     * Registration status from the last getDataStatus reply; its approve part decides whether the
     * nickname row is shown as under review.
     */
    private RegisterStatus mRegisterStatus;

    private Approve mApprove;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_person_detailed;
    }

    @Override
    protected void initView() {
        setHeadTitleText("基础资料");
    }

    @Override
    protected void initData() {
        super.initData();
        getUnderReviewStatus(true);
        getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    /**
     * Copies mUserInfo into the rows; numeric fields equal to 0 and empty strings count as unset
     * and leave the row as it is. Coded fields become labels through AreaUtil with a category key,
     * e.g. marriage 2 is looked up as getLabelById("marriage", "2").
     */
    private void setUserInfo() {
        if (null == mUserInfo) {
            return;
        }
        if (StringUtil.isNotEmpty(mUserInfo.getNickname())) {
            mLayoutNickName.setTvContent(mUserInfo.getNickname());
        }
        // Only sex 1 maps to "男"; any other value, including 0, shows "女".
        mLayoutGender.setTvContent(1 == mUserInfo.getSex() ? "男" : "女");
        if (mUserInfo.getAge() != 0) {
            mLayoutAgo.setTvContent(String.valueOf(mUserInfo.getAge()));
        }
        if (mUserInfo.getHeight() != 0) {
            mLayoutHeight.setTvContent(String.format(getString(R.string.height_text), mUserInfo.getHeight()));
        }
        if (mUserInfo.getWeight() != 0) {
            mLayoutWeight.setTvContent(String.format(getString(R.string.weight_text), mUserInfo.getWeight()));
        }
        // The city name needs both codes, so a record with only a province code leaves this row
        // unchanged.
        if (StringUtil.isNotEmpty(mUserInfo.getProvinceCode()) && StringUtil.isNotEmpty(mUserInfo.getCityCode())) {
            mLayoutCity.setTvContent(AreaUtil.getCityName(mUserInfo.getProvinceCode(), mUserInfo.getCityCode()));
        }
        if (mUserInfo.getMarriage() != 0) {
            mLayoutMarital.setTvContent(AreaUtil.getLabelById("marriage", String.valueOf(mUserInfo.getMarriage())));
        }
        if (StringUtil.isNotEmpty(mUserInfo.getSchool())) {
            mLayoutSchool.setTvContent(mUserInfo.getSchool());
        }
        if (mUserInfo.getEducation() != 0) {
            mLayoutEducation.setTvContent(AreaUtil.getLabelById("education", String.valueOf(mUserInfo.getEducation())));
        }
        if (mUserInfo.getIndustry() != 0) {
            mLayoutIndustry.setTvContent(AreaUtil.getLabelById("industry", String.valueOf(mUserInfo.getIndustry())));
        }
        if (mUserInfo.getJob() != 0) {
            mLayoutProfession.setTvContent(AreaUtil.getLabelById("job", String.valueOf(mUserInfo.getJob())));
        }
        if (mUserInfo.getIncome() != 0) {
            mLayoutAnnualSalary.setTvContent(AreaUtil.getLabelById("income", String.valueOf(mUserInfo.getIncome())));
        }
    }

    /**
     * Opens the editor for the tapped row. Most rows reuse SelectJobActivity, passing the category
     * through STATUS and the current numeric value through PARAMETER; age, nickname and school go
     * to their own screens with the current text instead.
     */
    @OnClick({R.id.layout_ago, R.id.layout_annual_salary, R.id.layout_city, R.id.layout_education, R.id.layout_height
            , R.id.layout_industry, R.id.layout_marital, R.id.layout_nick_name, R.id.layout_profession, R.id.layout_school
            , R.id.layout_weight})
    public void onViewClicked(View view) {
        // Drops a tap that DoubleClickUtils reports as too close to the previous one, so an editor
        // is not launched twice.
        if (DoubleClickUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.layout_ago:
                if (mUserInfo == null) {
                    return;
                }
                // Age is edited from the stored birthday, not from the age number.
                startActivityForResultOnEditPersonal("", mUserInfo.getBirthday(), SetAgoActivity.class);
                break;
            case R.id.layout_annual_salary:
                if (mUserInfo == null) {
                    return;
                }
                startActivityForResultOnEditPersonal("income", String.valueOf(mUserInfo.getIncome())
                        , SelectJobActivity.class);
                break;
            case R.id.layout_city:
                if (mUserInfo == null) {
                    return;
                }
                // City is edited in a dialog on this screen; showAreaDialog reads both codes from
                // mUserInfo, hence the null check above.
                showAreaDialog();
                break;
            case R.id.layout_education:
                if (mUserInfo == null) {
                    return;
                }
                startActivityForResultOnEditPersonal("education", String.valueOf(mUserInfo.getEducation())
                        , SelectJobActivity.class);
                break;
            case R.id.layout_height:
                if (mUserInfo == null) {
                    return;
                }
                startActivityForResultOnEditPersonal("height", String.valueOf(mUserInfo.getHeight())
                        , SelectJobActivity.class);
                break;
            case R.id.layout_industry:
                if (mUserInfo == null) {
                    return;
                }
                startActivityForResultOnEditPersonal("industry", String.valueOf(mUserInfo.getIndustry())
                        , SelectJobActivity.class);
                break;
            case R.id.layout_marital:
                if (mUserInfo == null) {
                    return;
                }
                startActivityForResultOnEditPersonal("marriage", String.valueOf(mUserInfo.getMarriage())
                        , SelectJobActivity.class);
                break;
            case R.id.layout_nick_name:
                if (mUserInfo == null) {
                    return;
                }
                startActivityForResultOnEditPersonal("", mUserInfo.getNickname(), EditUserNameActivity.class);
                break;
            case R.id.layout_profession:
                if (mUserInfo == null) {
                    return;
                }
                startActivityForResultOnEditPersonal("job", String.valueOf(mUserInfo.getJob())
                        , SelectJobActivity.class);
                break;
            case R.id.layout_school:
                if (mUserInfo == null) {
                    return;
                }
                startActivityForResultOnEditPersonal("", mUserInfo.getSchool(), EditSchoolActivity.class);
                break;
            case R.id.layout_weight:
                if (mUserInfo == null) {
                    return;
                }
                startActivityForResultOnEditPersonal("weight", String.valueOf(mUserInfo.getWeight())
                        , SelectJobActivity.class);
                break;
        }
    }

    /**
     * Every editor is started with request code 10, the only code onActivityResult reacts to.
     */
    private void startActivityForResultOnEditPersonal(String status, String parameter,
                                                      Class<? extends Activity> classActivity) {
        Intent intent = new Intent();
        intent.putExtra("STATUS", status);
        intent.putExtra("PARAMETER", parameter);
        intent.setClass(EditPersonDetailedInfoActivity.this, classActivity);
        startActivityForResult(intent, 10);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from an editor triggers a reload; a cancelled editor leaves the rows
        // untouched.
        if (10 == requestCode && RESULT_OK == resultCode) {
            getUnderReviewStatus(true);
        }

    }

    /**
     * Fetches the registration status. If it has an approve part whose nickname flag is false, the
     * nickname row is redrawn with the under-review HTML template around the current nickname.
     * Returns early on a null status, when approve and fill are both null, or when approve alone
     * is null.
     */
    private void getDataStatus() {
        ApiHelper.getInstance().getRegisterStatus(this, new ApiCallBack() {
            @Override
            public void onSuccess(BaseEntity mData) {
                JLog.d("wzw", mData.toString());
                mRegisterStatus = (RegisterStatus) mData.getData();
                if (mRegisterStatus == null) return;
                if (mRegisterStatus.getApprove() == null &&
                        mRegisterStatus.getFill() == null) return;
                mApprove = mRegisterStatus.getApprove();
                if (mApprove == null) return;

                // Reads mUserInfo, which getUnderReviewStatus assigns before calling this method.
                if (!mApprove.getNickname() && StringUtil.isNotEmpty(mUserInfo.getNickname()) && null != mLayoutNickName)
                    mLayoutNickName.setTvHtmlContent(String.format(getString(R.string.under_review_text),
                            mUserInfo.getNickname()));
            }

            @Override
            public void onFail(String errno, String errmsg) {
            }
        });
    }

    /**
     * Opens the area picker preset to the current province and city. On dismiss, the choice is
     * written into the row, mParams and mUserInfo, then sent with updateDate.
     */
    private void showAreaDialog() {
        SelectAreaDialog selectAreaDialog = new SelectAreaDialog(mContext, AreaUtil.getOnlyCity(mUserInfo.getProvinceCode(),
                mUserInfo.getCityCode()), mUserInfo.getProvinceCode(), mUserInfo.getCityCode());

        selectAreaDialog.show(AreaUtil.getProvinceName(mUserInfo.getProvinceCode()));
        selectAreaDialog.setClickListener(new SelectAreaDialog.OnClickClickListener() {
            @Override
            public void dismiss(String provinceName, String provinceCode, String cityName, String cityCode) {
                mProvinceCode = provinceCode;
                mCityCode = cityCode;
                // An empty province name falls back to a fixed province code and name, so the
                // update always carries a province.
                if (StringUtil.isEmpty(provinceName)) {
                    mProvinceCode = "110000";
                    provinceName = "北京";
                }
                // The row shows the two names joined with no separator, e.g. province "A" and city
                // "B" display as "AB".
                mLayoutCity.setTvContent(provinceName + cityName);
                mParams.put("cityCode", mCityCode);
                mParams.put("provinceCode", mProvinceCode);
                mUserInfo.setCityCode(mCityCode);
                mUserInfo.setProvinceCode(mProvinceCode);
                updateDate(mParams);
            }
        });
    }

    /**
     * Posts params through updateInfo. Success needs no action, because the row and mUserInfo
     * already hold the new values; on failure the record is fetched again so the screen matches
     * the server.
     */
    private void updateDate(Map<String, Object> params) {
        ApiHelper.getInstance().updateInfo(EditPersonDetailedInfoActivity.this, params, new ApiCallBack() {
            @Override
            public void onSuccess(BaseEntity mData) {
            }

            @Override
            public void onFail(String errno, String errmsg) {
                getUnderReviewStatus(true);
            }
        });
        // Empties the shared map right after the request is issued, so the next area choice starts
        // from an empty set of fields.
        mParams.clear();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Sets RESULT_OK for every key before the default handling, so a back press reports OK
        // just like the title back view.
        setResult(RESULT_OK);
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Loads the under-review user record into mUserInfo. When needParams is true, it then requests
     * the registration status and refreshes all rows; when false, only the field changes. Failures
     * are ignored, so the previous data stays on screen.
     */
    private void getUnderReviewStatus(boolean needParams) {
        ApiHelper.getInstance().getUnderReviewUserInfo(this, new ApiCallBack() {
            @Override
            public void onSuccess(BaseEntity mData) {
                mUserInfo = (UsersBean) mData.getData();
                if (needParams) {
                    JLog.d("wzw", "update under review user info----");
                    // getDataStatus is started before setUserInfo fills the rows; if its reply
                    // arrives afterwards, the under-review nickname replaces the plain one that
                    // setUserInfo wrote.
                    getDataStatus();
                    setUserInfo();
                }
            }

            @Override
            public void onFail(String errno, String errmsg) {

            }
        });
    }


}
