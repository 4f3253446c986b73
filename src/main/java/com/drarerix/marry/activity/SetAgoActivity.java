/*
 * A birthday setter for the user's profile. It shows the age, constellation and formatted date for
 * the picked day and saves "year-month-day/age". initView reads PARAMETER, sets the title, shows
 * the save button disabled, then calls setAgo. setAgo attaches the date listener first and then
 * presets the picker from PARAMETER. The listener rejects future dates, stores mYear, mMonth, mDay
 * and mAge for the save click, and enables save. onDestroy removes the listener.
 */
package com.drarerix.marry.activity;

import android.view.View;

import butterknife.BindView;

import com.netease.nim.uikit.attachment.JLog;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.drarerix.marry.R;
import com.drarerix.marry.base.BaseActivity;
import com.drarerix.marry.bean.User;
import com.drarerix.marry.bean.UsersBean;
import com.drarerix.marry.http.ApiHelper;
import com.drarerix.marry.http.bean.BaseEntity;
import com.drarerix.marry.impl.ApiCallBack;
import com.drarerix.marry.util.DateUtil;
import com.drarerix.marry.util.DoubleClickUtils;
import com.drarerix.marry.view.NormalItemView;
import com.drarerix.marry.view.datepicker.date.DatePicker;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class SetAgoActivity extends BaseActivity {

    @BindView(R.id.datePicker)
    DatePicker mDatePicker;
    @BindView(R.id.layout_birth)
    NormalItemView mLayoutBirth;
    @BindView(R.id.layout_constellation)
    NormalItemView mLayoutConstellation;
    @BindView(R.id.layout_ago)
    NormalItemView mLayoutAgo;

    private String mParameter;
    private UsersBean mUsersBean;
    /**
     * Whole years of age, computed by getAge and sent with the birthday.
     */
    private int mAge;
    /**
     * Set only by the date listener; save is enabled only after the listener accepts a date.
     */
    private int mYear, mMonth, mDay;
    /**
     * Parsed from PARAMETER to preset the picker.
     */
    private int mYearParameter, mMonthParameter, mDayParameter;

    /**
     * Reused for each save and cleared after each request is issued.
     */
    private Map<String, Object> mParams;

    public SetAgoActivity() {
        mParams = new HashMap<>();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_set_age;
    }

    @Override
    protected void initView() {
        mParameter = getIntent().getStringExtra("PARAMETER");
        setHeadTitleText("年龄设置");
        initSaveView();
        setAgo();
    }

    private void setAgo() {
        mUsersBean = User.getInstance().getUsersBean();
        if (null != mUsersBean) {
            mUsersBean.getBirthday();
        }
        mDatePicker.setOnDateSelectedListener(new DatePicker.OnDateSelectedListener() {
            private String mConstellation;
            @Override
            public void onDateSelected(int year, int month, int day) {
                JLog.d("Select Time ---- " + year + "-" + month + "-" + day);
                Calendar cal = Calendar.getInstance();

                //当前年
                int yearNow = cal.get(Calendar.YEAR);
                //当前月
                int monthNow = cal.get(Calendar.MONTH) + 1;
                //当前日
                int dayNow = cal.get(Calendar.DAY_OF_MONTH);

                // Reject dates after today
                if (year > yearNow || (year == yearNow && (month > monthNow || (month == monthNow && day > dayNow)))) {
                    // A rejected date leaves the previous selection and the save button's state
                    // unchanged.
                    ToastHelper.showToast(mContext, getString(R.string.no_enabe_time));
                    return;
                }

                mYear = year;
                mMonth = month;
                mDay = day;

                getSaveView().setEnabled(true);
                // getAge stores its result in mAge, which is shown below and sent on save.
                getAge(year, month, day, yearNow, monthNow, dayNow);
                // The constellation is looked up from an unpadded string such as "1990-3-7".
                mConstellation = DateUtil.getConstellation(mYear + "-" + mMonth + "-" + mDay);
                mLayoutAgo.setTvContent(String.valueOf(mAge));
                mLayoutConstellation.setTvContent(mConstellation);
                // Month and day are padded to two digits for display, so 1990-3-7 shows as
                // 1990年03月07日.
                mLayoutBirth.setTvContent(mYear + "年" + (mMonth < 10 ? "0" + mMonth : mMonth) + "月" + (mDay < 10 ? "0" + mDay : mDay) + "日");

            }
        });
        // PARAMETER is expected as "yyyy-MM-dd" with an optional time after a space. "1990-03-07
        // 00:00:00" gives 1990, 3, 7. Any parse error or missing part is swallowed, and the picker
        // keeps its default date.
        try {
            if (StringUtil.isNotEmpty(mParameter)) {
                mYearParameter = 0;
                mMonthParameter = 0;
                mDayParameter = 0;
                String[] mSplit = mParameter.split(" ")[0].split("-");
                mYearParameter = Integer.parseInt(mSplit[0]);
                mMonthParameter = Integer.parseInt(mSplit[1]);
                mDayParameter = Integer.parseInt(mSplit[2]);
                mDatePicker.setDate(mYearParameter, mMonthParameter, mDayParameter);
            }
        } catch (Exception e) {

        }

    }

    /**
     * Computes full years: the year difference, minus one if the birthday has not come yet this
     * year. For example, born month 8 day 15 and now month 8 day 10, twenty-four years later,
     * gives 23.
     */
    private void getAge(int year, int month, int day, int yearNow, int monthNow, int dayNow) {
        mAge = yearNow - year;
        JLog.d("Select Time  --1-- " + mAge);
        JLog.d("Select Time  --2-- " + monthNow);
        // The birth month has already passed this year, so the year difference stands.
        if (monthNow > month) {
        } else if (monthNow == month) {
            if (dayNow < day) {
                mAge--;
            }
        } else {
            mAge--;
        }

        JLog.d("Select Time  --3-- " + mAge);
        // A negative result is clamped to 0.
        if (mAge < 0) {
            mAge = 0;
        }
    }

    public void initSaveView() {
        getSaveView().setVisibility(View.VISIBLE);
        getSaveView().setEnabled(false);
        getSaveView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtils.isFastDoubleClick()){
                    return;
                }
                // Sent unpadded with the age after a slash, for example "1990-3-7/34".
                mParams.put("birthday", mYear + "-" + mMonth + "-" + mDay+"/"+mAge);
                updateDate(mParams);
            }
        });
    }

    /**
     * On success it returns RESULT_OK and closes; on failure nothing happens and the screen stays
     * open.
     */
    private void updateDate(Map mParams) {
        ApiHelper.getInstance().updateInfo(SetAgoActivity.this, mParams, new ApiCallBack() {
            @Override
            public void onSuccess(BaseEntity baseEntity) {
               setResult(RESULT_OK);
               finish();
            }

            @Override
            public void onFail(String code, String errorMsg) {

            }
        });
        // The map is cleared right after updateInfo returns, not in a callback, so the next save
        // starts empty.
        mParams.clear();
    }

    @Override
    protected void onDestroy() {
        // The date listener is dropped when the screen is destroyed.
        if (null != mDatePicker) {
            mDatePicker.removeOnDateSelectedListener();
        }
        super.onDestroy();
    }
}
