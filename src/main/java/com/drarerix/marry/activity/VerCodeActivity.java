/*
 * Drives the SMS verification screen: it reads the phone number, the server's unique SMS code and
 * a mode from the launching intent, shows a masked number, and submits the code once all digits
 * are typed. In mode 100 the code binds the phone to the account; otherwise it logs in, stores the
 * user id and token, then asks the server for profile-fill status to choose the next screen. A
 * Timer on a background thread counts down a shared seconds field and posts each value to a
 * main-thread Handler, which updates the resend button and enables it at zero. A successful resend
 * replaces the stored unique code and restarts the countdown. EventBus carries "re_send_code",
 * "finish_bind" and "login_success" between screens, so the register in initView must stay paired
 * with the unregister in onDestroy.
 */
package com.drarerix.marry.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.OnClick;

import com.google.gson.Gson;
import com.jkb.vcedittext.VerificationAction;
import com.jkb.vcedittext.VerificationCodeEditText;
import com.netease.nim.uikit.attachment.JLog;
import com.drarerix.marry.R;
import com.drarerix.marry.base.BaseActivity;
import com.drarerix.marry.bean.LoginBean;
import com.drarerix.marry.bean.RegisterStatus;
import com.drarerix.marry.bean.SmsCode;
import com.drarerix.marry.bean.User;
import com.drarerix.marry.http.ApiHelper;
import com.drarerix.marry.http.bean.BaseEntity;
import com.drarerix.marry.impl.ApiCallBack;
import com.drarerix.marry.util.PreferenceUtils;
import com.welvavio.social.event.MessageEvent;
import com.welvavio.social.utils.ToastMaker;
import com.welvavio.social.utils.UserUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VerCodeActivity extends BaseActivity {


    TextView mTvPhone;
    TextView mBtnNext;
    VerificationCodeEditText mVerificationCodeEditText;
    private String mPhoneNum;
    /**
     * Server-issued id for the SMS that was sent, returned as smsUniqueCode together with the
     * typed digits; it starts from the intent and is replaced after every successful resend.
     */
    private String mSmsCode;
    // 定时刷新Ui
    private final int MSG_REFRESH_TIME = 1002;
    // 需要等待多久才能重新获取
    private final int RESEND_CODE_TIME = 60;
    // 剩余倒计时秒数
    private int sendTime;
    /**
     * Each startTimer call puts a new Timer here, and stopTimer cancels whichever instance the
     * field holds at that moment.
     */
    private Timer timer = null;
    //类型 100 ：绑定手机登录  0：普通注册
    private int mType;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_ver_code;
    }

    @Override
    protected void initView() {
        setHeadTitleText("");
        EventBus.getDefault().register(this);

        mTvPhone = findViewById(R.id.tv_phone);
        mBtnNext = findViewById(R.id.btn_next);
        mVerificationCodeEditText = findViewById(R.id.verification_code_editText);
        getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pressing back while the countdown is still running (sendTime not zero) posts
                // re_send_code before closing; once the countdown reaches zero, nothing is posted.
                if (sendTime != 0) {
                    EventBus.getDefault().post(new MessageEvent("re_send_code"));
                }
                finish();
            }
        });
        mPhoneNum = getIntent().getStringExtra("phone");
        mSmsCode = getIntent().getStringExtra("smsCode");
        mType = getIntent().getIntExtra("type", 0);
        // The mask is applied only to exactly 11 characters of the form 3+4+4 digits, for example
        // 12345678901 becomes 123****8901; any other value leaves the phone label unset.
        if (!TextUtils.isEmpty(mPhoneNum) && mPhoneNum.length() == 11) {
            String maskedPhone = mPhoneNum.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
            JLog.d("当前手机号 ---- " + maskedPhone);
            mTvPhone.setText(maskedPhone);
        }

        mVerificationCodeEditText.setOnVerificationCodeChangedListener(new VerificationAction.OnVerificationCodeChangedListener() {
            @Override
            public void onVerCodeChanged(CharSequence s, int start, int before, int count) {
                // 验证码改变时回调
            }

            @Override
            public void onInputCompleted(CharSequence s) {
                // 验证码输入完成时回调
                String phoneCode = s.toString();
                // Mode 100 binds the phone, and any other type, including the default 0 when the
                // extra is absent, goes through login.
                if (mType == 100) {
                    updateBindPhone(phoneCode);
                } else {
                    login(phoneCode);
                }
                UserUtils.closeSoftKeyboard(mVerificationCodeEditText, mContext);
            }
        });
        // 延迟弹出软键盘
        new Handler().postDelayed(new Runnable() {
            public void run() {
                UserUtils.showKeyboard(VerCodeActivity.this, mVerificationCodeEditText);
            }
        }, 500);
        // The intent already carries a smsCode, so the screen opens in the waiting state with the
        // resend button disabled and the countdown running.
        setTextEnable(false);
        startTimer();
    }

    //绑定手机号
    public void updateBindPhone(String phoneCode) {
        // Sends mobile, typed code and unique code; on success it toasts, posts finish_bind and
        // closes, while on failure it only logs and hides the loading dialog.
        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mPhoneNum);
        map.put("smsCaptcha", phoneCode);
        map.put("smsUniqueCode", mSmsCode);
        ApiHelper.getInstance().updateBindPhone(VerCodeActivity.this, map, new ApiCallBack() {
            @Override
            public void onSuccess(BaseEntity data) {
                hideLoadingDialog();
                ToastMaker.show("手机绑定成功！");
                EventBus.getDefault().post(new MessageEvent("finish_bind"));
                finish();
            }

            @Override
            public void onFail(String code, String message) {
                JLog.d("手机号登录 ---- " + code + " ----- " + message);
                hideLoadingDialog();
            }
        });
    }

    //登录注册
    private void login(String phoneCode) {
        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mPhoneNum);
        map.put("smsCaptcha", phoneCode);
        map.put("smsUniqueCode", mSmsCode);
        JLog.d("手机号登录 ---- " + mPhoneNum);
        ApiHelper.getInstance().login(VerCodeActivity.this, map, new ApiCallBack() {
            @Override
            public void onSuccess(BaseEntity data) {

                // The loading dialog stays up across the chained status request; it is hidden here
                // only when the payload is null, otherwise in the getRegisterStatus callbacks.
                LoginBean loginBean = (LoginBean) data.getData();
                if (loginBean != null) {
                    // User id and token are stored, and the token saved to preferences, before the
                    // status request is made.
                    setUserInfo(loginBean);
                    getRegisterStatus();
                } else {
                    hideLoadingDialog();
                }
            }

            @Override
            public void onFail(String code, String message) {
                JLog.d("手机号登录 ---- " + code + " ----- " + message);
                hideLoadingDialog();
            }
        });
    }

    //获取完善资料状态
    public void getRegisterStatus() {
        ApiHelper.getInstance().getRegisterStatus(VerCodeActivity.this, new ApiCallBack() {
            @Override
            public void onSuccess(BaseEntity data) {
                JLog.d("获取完善资料状态 ---- " + new Gson().toJson(data));
                RegisterStatus status = (RegisterStatus) data.getData();
                if (status != null) {
                    // The flag is true only when a fill object exists and getSex() returns true;
                    // the negation of the same condition sends the user to SexActivity.
                    PreferenceUtils.putBoolean(mContext, "is_finish_register",
                            status.getFill() != null && status.getFill().getSex());
                    if (status.getFill() == null || !status.getFill().getSex()) {
                        // This screen stays open behind SexActivity and is closed later when a
                        // login_success event reaches onMessageEvent.
                        Intent intent = new Intent(mContext, SexActivity.class);
                        intent.putExtra("type", 0);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, MainActivity.class);
                        startActivity(intent);
                        // Posting login_success also reaches this activity's own subscriber, which
                        // calls finish as well.
                        EventBus.getDefault().post(new MessageEvent("login_success"));
                        finish();
                    }
                }
                // Reached in every success case, including a null status, where no navigation
                // happens and the user stays on this screen.
                hideLoadingDialog();
            }

            @Override
            public void onFail(String code, String message) {
                JLog.d("获取完善资料状态 ---- " + code + " ----- " + message);
                hideLoadingDialog();
            }
        });
    }


    @OnClick(R.id.btn_next)
    void onClick(View view) {
        // The resend endpoint depends on the mode: the bind-specific SMS request for 100, the
        // regular one otherwise; both store the new unique code and restart the countdown on
        // success.
        if (mType == 100) {
            //绑定手机号 获取验证码
            getSmsCode();
        } else {
            sendVerifyCode();
        }
    }

    public void getSmsCode() {
        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mPhoneNum);
        ApiHelper.getInstance().getBindSmsCode(VerCodeActivity.this, map, new ApiCallBack() {
            @Override
            public void onSuccess(BaseEntity data) {
                SmsCode smsCode = (SmsCode) data.getData();
                if (smsCode != null) {
                    JLog.d("获取验证码 ---- " + new Gson().toJson(data));
                    // Replacing the unique code pairs the next submitted digits with the latest
                    // SMS rather than the one passed in the intent.
                    mSmsCode = smsCode.getSmsUniqueCode();
                    startTimer();
                }
                hideLoadingDialog();
            }

            @Override
            public void onFail(String code, String message) {
                JLog.d("获取验证码 ---- " + code + " ----- " + message);
                hideLoadingDialog();
            }
        });
    }

    private void sendVerifyCode() {

        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mPhoneNum);

        ApiHelper.getInstance().getSmsCode(VerCodeActivity.this, map, new ApiCallBack() {
            @Override
            public void onSuccess(BaseEntity data) {


                SmsCode smsCode = (SmsCode) data.getData();
                if (smsCode != null) {
                    JLog.d("获取验证码 ---- " + new Gson().toJson(data));
                    mSmsCode = smsCode.getSmsUniqueCode();
                    startTimer();
                }

                hideLoadingDialog();
            }

            @Override
            public void onFail(String code, String message) {


                JLog.d("获取验证码 ---- " + code + " ----- " + message);

                hideLoadingDialog();

            }


        });
    }

    //开启定时器
    private void startTimer() {
        // The counter resets to 60 and the first tick runs with no delay, so the button shows 59
        // at once; ticks then post 58, 57 down to 0, about 59 seconds after start, when the
        // handler stops the timer and enables the button.
        sendTime = RESEND_CODE_TIME;
        timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            public void run() {
                // 需要做的事:发送消息
                Handler handler = mHandler;
                if (handler == null) {
                    return;
                }
                Message message = handler.obtainMessage();
                // The decrement happens on the timer thread, and the value is copied into arg1 so
                // the main thread works from the snapshot carried in the message.
                sendTime -= 1;
                message.arg1 = sendTime;
                message.what = MSG_REFRESH_TIME;
                handler.sendMessage(message);
            }
        };
        // 立即开始，每1秒执行一次。
        timer.schedule(timerTask, 0, 1000);
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_REFRESH_TIME) {
                // At zero or below, the countdown ends and the button offers a resend; any
                // positive value keeps it disabled and shows the seconds left.
                if (msg.arg1 <= 0) {
                    stopTimer();
                    setTextEnable(true);
                    mBtnNext.setText("重新发送验证码");
                } else {

                    mBtnNext.setText(msg.arg1 + "S后可重新发送");
                    setTextEnable(false);
                }
            }
        }
    };

    /**
     * Enabled state and text colour always change together: white when the button is usable, the
     * sex_enter colour while it is waiting.
     */
    private void setTextEnable(boolean isEnable) {
        if (isEnable) {
            mBtnNext.setTextColor(getResources().getColor(R.color.white));
            mBtnNext.setEnabled(true);
        } else {
            mBtnNext.setTextColor(getResources().getColor(R.color.sex_enter));
            mBtnNext.setEnabled(false);
        }
    }

    // 停止定时器
    private void stopTimer() {
        if (timer != null) {
            // A cancelled Timer cannot be scheduled again, which is why startTimer builds a new
            // one on every call.
            timer.cancel();
        }
    }

    /**
     * 记录用户信息
     */
    private void setUserInfo(LoginBean loginBean) {

        User.getInstance().setUserId(loginBean.getUserId());
        User.getInstance().setUserToken(loginBean.getToken());
        PreferenceUtils.putString(mContext, "token", loginBean.getToken());

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer is stopped first, then queued messages are removed and the handler field is
        // set to null, so a tick already running finds null and returns.
        stopTimer();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {

        // Only login_success is handled; every other event code is ignored here.
        switch (messageEvent.getCode()) {

            case "login_success":

                finish();

                break;
        }
    }

}
