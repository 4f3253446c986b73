/*
 * Collects a birth date over three digit fields (year, month, day) as step two of four in sign-up,
 * and enables the next button only once the date gives an age of 18 to 120. Each field's
 * TextWatcher tidies its text and stores it in mYear, mMonth or mDay. It moves focus forward when
 * the part is complete, or back when the field is emptied, then calls checkAgeByBirthday, which
 * reads both the field text and those stored values. The next button sends the sex from the
 * launching intent and a year-month-day string to AreaActivity. A login_success event on the
 * EventBus closes the screen.
 */
package com.drarerix.marry.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.netease.nim.uikit.attachment.JLog;
import com.drarerix.marry.R;
import com.drarerix.marry.base.BaseActivity;
import com.drarerix.marry.thread.ThreadDispatcher;
import com.welvavio.social.event.MessageEvent;
import com.welvavio.social.utils.ToastMaker;
import com.welvavio.social.utils.UserUtils;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BirthdayActivity extends BaseActivity {

    @BindView(R.id.et_year)
    EditText mEtYear;

    @BindView(R.id.et_month)
    EditText mEtMonth;

    @BindView(R.id.et_day)
    EditText mEtDay;

    @BindView(R.id.tv_next)
    TextView mTvNext;
    /**
     * Sex value read from the launching intent and passed on unchanged to AreaActivity.
     */
    private String mSex;
    private TextView mSaveView;
    /**
     * Stored date parts, each null until its field holds a usable value; checkAgeByBirthday needs
     * all three set before it can enable the button.
     */
    private String mDay;
    private String mMonth;
    private String mYear;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_brithday;
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy, so onMessageEvent receives events for the
        // whole life of the screen.
        EventBus.getDefault().register(this);
        // Starts disabled; only checkAgeByBirthday turns it on again.
        mTvNext.setEnabled(false);
        initSaveView();
        getHeadTitle().setVisibility(View.GONE);
        mSex = getIntent().getStringExtra("sex");
        mEtYear.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A leading zero is wiped at once, so the year can never start with 0.
                if ("0".equals(s.toString())) {
                    mEtYear.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = mEtYear.getText().toString().trim();
                // Only a four-digit year is stored. Shorter text clears mYear, which keeps the day
                // watcher and the age check from using a partial year. Reaching four digits moves
                // focus to the month.
                if (content.length() == 4) {
                    mYear = content;
                    openEditText(mEtMonth);
                } else {
                    mYear = null;
                }
                checkAgeByBirthday();
            }
        });
        // The keyboard request is delayed by 200 ms after setup; onResume makes the same request
        // again.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                UserUtils.showKeyboard(BirthdayActivity.this, mEtYear);
            }

        }, 200);

        mEtMonth.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // A double zero is cleared, but a single 0 is kept so that 01 to 09 can still be
                // typed.
                if ("00".equals(s.toString())) {
                    mEtMonth.setText("");
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                // A single digit above 1 cannot start a valid two-digit month, so it is padded at
                // once: 5 becomes 05 and focus moves to the day. A 0 or 1 waits for a second
                // digit. The setText runs this watcher again with two characters, which takes the
                // length-2 branch.
                if (content.length() == 1) {

                    int i = Integer.valueOf(content);
                    if (i > 1) {
                        content = "0" + content;
                        mEtMonth.setText(content);
                        mEtMonth.setSelection(content.length());
                        mMonth = content;
                        openEditText(mEtDay);
                    } else {
                        mMonth = null;
                    }
                } else if (content.length() == 2) {

                    // Two-digit months above 12 are clamped, for example 19 becomes 12.
                    float i = Float.valueOf(content);

                    if (i > 12) {
                        content = "12";
                        mEtMonth.setText(content);
                        mEtMonth.setSelection(content.length());
                    }

                    mMonth = content;

                    openEditText(mEtDay);
                } else if (content.length() == 0) {
                    mMonth = null;
                    deleteEditText(mEtYear);
                }

                checkAgeByBirthday();

            }
        });
        mEtDay.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if ("00".equals(s.toString())) {
                    mEtDay.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                // An empty day sends focus back to the month, with the cursor at its end.
                if (content.length() == 0) {
                    deleteEditText(mEtMonth);
                } else if (content.length() >= 1) {

                    // A day typed before the year and month are complete is left as it is, and
                    // focus returns to the missing field. The return also skips
                    // checkAgeByBirthday.
                    if (TextUtils.isEmpty(mYear)) {
                        openEditText(mEtYear);
                        return;
                    }
                    if (TextUtils.isEmpty(mMonth)) {
                        openEditText(mEtMonth);
                        return;
                    }

                    // Days past the end of the month are clamped, for example 31 in month 04
                    // becomes 30. The setText runs this watcher again with the clamped text.
                    int days = lastDayOfMonth();
                    int i = Integer.valueOf(content);
                    if (i > days) {
                        content = days + "";
                        mEtDay.setText(content);
                        mEtDay.setSelection(content.length());
                    }
                    mDay = content;
                }

                checkAgeByBirthday();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        //显示键盘
        ThreadDispatcher.getDispatcher().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(mEtYear, 0);
            }
        }, 200);
    }

    /**
     * Reuses the base class's title-bar text view as a step indicator that shows step 2 of 4.
     */
    private void initSaveView() {
        mSaveView = getSaveView();
        mSaveView.setVisibility(View.VISIBLE);
        mSaveView.setText("第 2/4 步");
        mSaveView.setTextColor(mContext.getResources().getColor(R.color.sex_no));
    }

    /**
     * The last day of mMonth in mYear, both set. Calendar months are zero-based, so the one-based
     * month lands on the first day of the following month. Stepping back one day gives the last
     * day of the chosen month, e.g. "04" gives 30.
     */
    private int lastDayOfMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Integer.valueOf(mYear), Integer.valueOf(mMonth), 1);
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 根据生日check一下年龄
     */
    public void checkAgeByBirthday() {
        // The field text is checked first because the stored values can lag behind it, for example
        // when the day field has just been emptied.
        if (TextUtils.isEmpty(mEtYear.getText().toString())
                || "0".equals(mEtYear.getText().toString())) {
            changeButtonStatus(false);
            return;
        } else if (TextUtils.isEmpty(mEtMonth.getText().toString())
                || "0".equals(mEtMonth.getText().toString())) {
            changeButtonStatus(false);
            return;
        } else if (TextUtils.isEmpty(mEtDay.getText().toString())
                || "0".equals(mEtDay.getText().toString())) {
            changeButtonStatus(false);
            return;
        }

        if (TextUtils.isEmpty(mYear)) {
            changeButtonStatus(false);
            return;
        }

        if (TextUtils.isEmpty(mMonth)) {
            changeButtonStatus(false);
            return;
        }

        if (TextUtils.isEmpty(mDay)) {
            changeButtonStatus(false);
            return;
        }
        // Re-clamp the day when year or month changed after it was typed.
        int lastDay = lastDayOfMonth();
        if (Integer.parseInt(mDay) > lastDay) {
            String dayText = lastDay + "";
            // This setText fires the day watcher, which stores the clamped day and calls this
            // method again, so returning here avoids running the age check twice.
            mEtDay.setText(dayText);
            mEtDay.setSelection(dayText.length());
            return;
        }
        Calendar cal = Calendar.getInstance();
        int yearNow = cal.get(Calendar.YEAR);
        int monthNow = cal.get(Calendar.MONTH) + 1;
        int dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH);
        // Age starts as the current year minus the birth year. It drops by one if the birthday has
        // not come yet this year, meaning a later birth month, or the same month with a later day.
        // Example: on day 10 of month 3, a birth date of month 3, day 15 and a year gap of 18
        // gives 17.
        int age = yearNow - Integer.parseInt(mYear);
        JLog.d("选择时间 --1-- " + age);
        JLog.d("选择时间 --2-- " + monthNow);
        if (monthNow <= Integer.parseInt(mMonth)) {
            if (monthNow == Integer.parseInt(mMonth)) {
                if (dayOfMonthNow < Integer.parseInt(mDay)) {
                    age--;
                }
            } else {
                age--;
            }
        }
        JLog.d("选择时间 --3-- " + age);
        // Both bounds are inclusive. An age outside the range shows a toast and keeps the button
        // disabled.
        if (age < 18 || age > 120) {
            ToastMaker.show("年龄设置范围：18-120岁");
            changeButtonStatus(false);
        } else {
            changeButtonStatus(true);
        }
    }

    /**
     * Style and enabled state change together, so the button's look always matches whether it can
     * be clicked.
     */
    private void changeButtonStatus(boolean isEnable) {
        if (isEnable) {
            mTvNext.setBackground(getResources().getDrawable(R.drawable.sex_enter_select));
            mTvNext.setTextColor(getResources().getColor(R.color.white));
        } else {
            mTvNext.setTextColor(getResources().getColor(R.color.sex_enter));
            mTvNext.setBackground(getResources().getDrawable(R.drawable.sex_enter_normal));
        }
        mTvNext.setEnabled(isEnable);
    }

    /**
     * 打开输入界面
     */
    public void openEditText(EditText mEt) {
        // Used when moving forward: the cursor goes to the start of the field, it takes focus and
        // the keyboard is forced open.
        mEt.setFocusable(true);
        mEt.setSelection(0);
        mEt.requestFocus();
        InputMethodManager imm = (InputMethodManager) mEt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mEt, InputMethodManager.SHOW_FORCED);
    }

    /**
     * 打开删除界面
     */
    public void deleteEditText(EditText mEt) {
        // Used when moving back: the cursor goes to the end of the text so further backspaces
        // delete it.
        mEt.setFocusable(true);
        mEt.setSelection(mEt.getText().toString().length());
        mEt.requestFocus();
        InputMethodManager imm = (InputMethodManager) mEt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mEt, InputMethodManager.SHOW_FORCED);
    }

    @OnClick({R.id.tv_next})
    @Instrumented
    void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.tv_next:
                // Built from the stored parts as year-month-day; the month is always two digits
                // and the day is kept as typed.
                String birthday = mYear + "-" + mMonth + "-" + mDay;
                Intent intent = new Intent(mContext, AreaActivity.class);
                intent.putExtra("sex", mSex);
                intent.putExtra("birthday", birthday);
                startActivity(intent);
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each touch-down, the keyboard is hidden if the touch lands outside the focused text
        // field, and the event is still dispatched as usual.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (isShouldHideInput(view, ev)) {
                InputMethodManager imm = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
                if (imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    private boolean isShouldHideInput(View v, MotionEvent event) {
        // Compares the touch point with the field's on-screen bounds, counting the edges as
        // inside. Returns false when nothing has focus or the focused view is not an EditText.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationOnScreen(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() < left || event.getX() > right || event.getY() < top || event.getY() > bottom) {
                // 点击的是输入框以外的区域，隐藏键盘
                return true;
            } else {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent message) {
        // Only login_success is handled, and it finishes this step; other codes are ignored.
        switch (message.getCode()) {
            case "login_success":
                finish();
                break;
        }
    }
}
