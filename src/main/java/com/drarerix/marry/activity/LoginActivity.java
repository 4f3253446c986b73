/*
 * Phone-number login screen. initView sets up the UI, clears the stored user key and token, and
 * asks the server for the help-link config, which decides whether the help text is shown. The
 * phone field enables the next button only for a number the mobile check accepts. Tapping next
 * with the agreement box selected requests an SMS code and, on success, opens VerCodeActivity with
 * the phone and the returned unique code. The agreement and policy links fetch a document and open
 * it in a web activity, and a login_success event on EventBus closes the screen.
 */
package com.drarerix.marry.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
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
import com.drarerix.marry.base.MarryApplication;
import com.drarerix.marry.bean.ServiceConfigBean;
import com.drarerix.marry.bean.SmsCode;
import com.drarerix.marry.http.ApiHelper;
import com.drarerix.marry.http.bean.BaseEntity;
import com.drarerix.marry.impl.ApiCallBack;
import com.drarerix.marry.thread.ThreadDispatcher;
import com.drarerix.marry.util.DoubleClickUtils;
import com.drarerix.marry.util.PreferenceUtils;
import com.drarerix.marry.util.StringUtils;
import com.welvavio.social.event.MessageEvent;
import com.welvavio.social.html.X5WebActivity;
import com.welvavio.social.utils.ToastMaker;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.et_phone)
    EditText mEtPhone;
    /**
     * Starting state of the agreement box, read from the SELECT extra; stays false when the intent
     * has no extras.
     */
    private boolean mSelect;
    @BindView(R.id.iv_delete)
    ImageView mIvDelete;
    @BindView(R.id.tv_next)
    TextView mTvNext;

    @BindView(R.id.tv_login_phone)
    TextView mTvLoginPhone;
    @BindView(R.id.tv_login_ask)
    TextView mTvLoginAsk;
    @BindView(R.id.agree_type)
    ImageView mAgreeType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the bus does not keep delivering
        // events to a destroyed activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        setLmmersive(false);
        setTitleShow(false);
        // Starts disabled; only the text watcher below turns it on, once the text changes to a
        // number the mobile check accepts.
        mTvNext.setEnabled(false);
        if (getIntent().getExtras() != null) {
            mSelect = getIntent().getExtras().getBoolean("SELECT");
        }
        if (mSelect){
            mAgreeType.setSelected(true);
        }
        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-evaluated on every edit, so removing characters from an accepted number can
                // disable the button again; the delete icon is visible whenever the field is
                // non-empty.
                mTvNext.setEnabled(StringUtils.isMobile(mEtPhone.getText().toString()));
                if (TextUtils.isEmpty(mEtPhone.getText().toString())) {
                    mIvDelete.setVisibility(View.GONE);
                } else {
                    mIvDelete.setVisibility(View.VISIBLE);
                }
            }
        });

        getProductConfig();

        // Each time this screen is set up, the stored user key and token are overwritten with
        // empty strings.
        PreferenceUtils.putString(mContext, "edit_user_key", "");
        PreferenceUtils.putString(MarryApplication.getContext(), "token", "");
    }

    @Override
    protected void onResume() {
        super.onResume();

        //显示软键盘
        ThreadDispatcher.getDispatcher().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(mEtPhone, 0);
            }
        }, 200);
    }

    /**
     * 获取品牌信息
     */
    private void getProductConfig() {
        showLoadingDialog();
        String keys[] = {"common.problem"};
        Map<String, Object> params = new HashMap<>();
        params.put("configKeys", keys);
        ApiHelper.getInstance().getProductConfig(params, new ApiCallBack() {
            @Override
            public void onSuccess(BaseEntity baseEntity) {
                Gson gson = new Gson();
                JSONObject jsonObject = null;
                try {
                    // The entity is turned back into JSON with Gson so nested objects can be read
                    // by key. For a body like {"data":{"common.problem":{...}}}, the inner object
                    // under common.problem is the one parsed below.
                    jsonObject = new JSONObject(gson.toJson(baseEntity)).optJSONObject("data");
                    if (jsonObject != null) {
                        jsonObject = jsonObject.optJSONObject("common.problem");
                    }
                    // A missing data object or a missing key ends here, leaving the help text's
                    // visibility as the layout set it.
                    if (jsonObject == null) {
                        hideLoadingDialog();
                        return;
                    }
                    JLog.d("获取品牌信息 ---- " + jsonObject.toString());

                    mConfig = gson.fromJson(jsonObject.toString(), ServiceConfigBean.class);
                    // The help text is shown only when a config with a non-empty value arrived and
                    // the activity is not finishing; mConfig is stored either way for the click
                    // handler.
                    if (mConfig == null || TextUtils.isEmpty(mConfig.getConfigValue()) || isFinishing()) {
                        mTvLoginAsk.setVisibility(View.GONE);
                    } else {
                        mTvLoginAsk.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Also reached after a JSONException, so every success path closes the loading
                // dialog.
                hideLoadingDialog();
            }

            @Override
            public void onFail(String code, String msg) {
                hideLoadingDialog();
            }
        });
    }

    /**
     * Set by getProductConfig and null until that request succeeds; the help-text click checks it
     * before opening the link.
     */
    private ServiceConfigBean mConfig;

    @OnClick({R.id.tv_login_ask, R.id.tv_policy, R.id.img_left, R.id.tv_next, R.id.iv_delete, R.id.agree_type, R.id.tv_user_agreement})
    @Instrumented
    void onClick(View view) {
        VdsAgent.onClick(this, view);
        // A click the helper reports as a fast repeat returns before any case runs, so a double
        // tap does not start two requests.
        if (DoubleClickUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_user_agreement:
                //用户协议
                getUserProtocol(1);
                break;
            case R.id.tv_policy:
                //隐私政策
                getUserProtocol(2);
                break;
            case R.id.img_left:
                finish();
                break;
            case R.id.tv_login_ask:
                if (mConfig != null && !TextUtils.isEmpty(mConfig.getConfigValue())) {
                    X5WebActivity.launch(mContext, mConfig.getConfigValue(), true, mConfig.getConfigName());
                }
                break;
            case R.id.tv_next:
                // The SMS request runs only with the agreement box selected; otherwise a toast
                // asks the user to agree.
                if (mAgreeType.isSelected()){
                    getSmsCode();
                }else{
                    ToastMaker.show(getResources().getString(R.string.agree_protocol_toast));
                }
                break;
            case R.id.iv_delete:
                mEtPhone.setText("");
                break;
            case R.id.agree_type:
                mAgreeType.setSelected(!mAgreeType.isSelected());
                break;
        }
    }

    /**
     * The type picks the document to fetch. A null payload skips the launch but still closes the
     * dialog.
     */
    private void getUserProtocol(int type) {
        showLoadingDialog();
        ApiHelper.getInstance().getUserProtocol(this, type, new ApiCallBack() {
            @Override
            public void onSuccess(BaseEntity data) {
                ServiceConfigBean data1 = (ServiceConfigBean) data.getData();
                if (data1 != null){
                    X5WebActivity.launch(mContext, data1.getConfigValue(), true, data1.getConfigName());
                }
                hideLoadingDialog();
            }

            @Override
            public void onFail(String code, String msg) {
                hideLoadingDialog();
            }
        });
    }

    /**
     * Sends the field's current text as mobile. VerCodeActivity starts only when the response
     * carries an SmsCode, and the dialog closes on both success and failure.
     */
    public void getSmsCode() {
        showLoadingDialog();
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mEtPhone.getText().toString());
        ApiHelper.getInstance().getSmsCode(this, params, new ApiCallBack() {
            @Override
            public void onSuccess(BaseEntity data) {
                SmsCode data1 = (SmsCode) data.getData();
                if (data1 != null) {
                    JLog.d("获取验证码 ---- " + new Gson().toJson(data));
                    Log.d("获取验证码 ---- ", "onSuccess:  "+new Gson().toJson(data));
                    Log.d("获取验证码 ---- ", "onSuccess:  "+data1.getSmsUniqueCode());
                    Log.d("获取验证码 ---- ", "onSuccess:  "+data);
                    Intent intent = new Intent(mContext, VerCodeActivity.class);
                    intent.putExtra("phone", mEtPhone.getText().toString());
                    intent.putExtra("smsCode", data1.getSmsUniqueCode());
                    startActivity(intent);
                }
                hideLoadingDialog();
            }

            @Override
            public void onFail(String code, String msg) {
                JLog.d("获取验证码 ---- " + code + " ----- " + msg);
                Log.d("获取验证码 ---- ", "onSuccess:  "+code+ " ---- "+msg);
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
    public void onMessageEvent(MessageEvent event) {
        // A login_success event closes this screen; any other code is ignored.
        String eventFlag = event.getCode();
        switch (eventFlag) {
            case "login_success":
                finish();
                break;
            default:
                break;
        }
    }

}
