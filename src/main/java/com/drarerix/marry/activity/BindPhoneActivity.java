/*
 * Collects a phone number to bind and requests a verification code for it. While the user types,
 * Next is enabled only while StringUtils.isMobile accepts the input, and the delete icon shows
 * only while the field is non-empty. Tapping Next calls getBindSmsCode and, when code data comes
 * back, opens VerCodeActivity. The activity is registered with EventBus from onCreate until
 * onDestroy and closes itself when a finish_bind event arrives.
 */
package com.drarerix.marry.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.netease.nim.uikit.attachment.JLog;
import com.drarerix.marry.R;
import com.drarerix.marry.base.BaseActivity;
import com.drarerix.marry.bean.SmsCode;
import com.drarerix.marry.http.ApiHelper;
import com.drarerix.marry.http.bean.BaseEntity;
import com.drarerix.marry.impl.ApiCallBack;
import com.drarerix.marry.thread.ThreadDispatcher;
import com.drarerix.marry.util.StringUtils;
import com.welvavio.social.event.MessageEvent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: 绑定手机
 */
public class BindPhoneActivity extends BaseActivity {

    @BindView(R.id.tv_next)
    TextView mTvNext;
    @BindView(R.id.iv_delete)
    ImageView mIvDelete;
    @BindView(R.id.et_phone)
    EditText mEtPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so finish_bind is only received between
        // the two.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        setTitleShow(false);
        setLmmersive(false);
        mTvNext.setEnabled(false);
        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recomputed on every edit, so clearing the field also disables Next.
                mTvNext.setEnabled(StringUtils.isMobile(mEtPhone.getText().toString()));
                if (TextUtils.isEmpty(mEtPhone.getText().toString())) {
                    mIvDelete.setVisibility(View.GONE);
                } else {
                    mIvDelete.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows the keyboard for the phone field 200 ms after each resume.
        ThreadDispatcher.getDispatcher().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(mEtPhone, 0);
            }
        }, 200);
    }

    @OnClick({R.id.iv_delete, R.id.tv_next, R.id.img_left})
    @Instrumented
    void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.img_left:
                finish();
                break;
            case R.id.iv_delete:
                // Setting empty text fires afterTextChanged, which hides this icon and disables
                // Next.
                mEtPhone.setText("");
                break;
            case R.id.tv_next:
                getSmsCode();
                break;
        }
    }

    public void getSmsCode() {
        showLoadingDialog();
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mEtPhone.getText().toString());
        ApiHelper.getInstance().getBindSmsCode(this, params, new ApiCallBack() {
            @Override
            public void onSuccess(BaseEntity info) {
                SmsCode smsCode = (SmsCode)info.getData();
                // With no SmsCode data nothing is opened, but the loading dialog is still hidden
                // below.
                if(smsCode != null) {
                    Gson gson = new Gson();
                    JLog.d("获取验证码 ---- " + gson.toJson(info));
                    Intent intent = new Intent(mContext, VerCodeActivity.class);
                    intent.putExtra("phone", mEtPhone.getText().toString());
                    // VerCodeActivity receives the entered phone, type 100 and the unique code
                    // from the response.
                    intent.putExtra("type", 100);
                    intent.putExtra("smsCode", smsCode.getSmsUniqueCode());
                    startActivity(intent);
                }
                hideLoadingDialog();
            }

            @Override
            public void onFail(String errCode, String errMsg) {
                // On failure only a log line is written and the dialog closed; the user stays on
                // this screen.
                JLog.d("获取验证码 ---- " + errCode + " ----- " + errMsg);
                hideLoadingDialog();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event){
        // Only the finish_bind code is handled; any other code is ignored.
        switch (event.getCode()){
            case "finish_bind":
                finish();
                break;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_bind_phone;
    }
}
