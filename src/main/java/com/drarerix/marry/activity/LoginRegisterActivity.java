/*
 * Entry screen offering two paths, both gated on the agreement box. Phone registration opens
 * LoginActivity with SELECT set to true, so that screen starts with its box ticked. The look
 * option opens SexActivity with type 1. The agreement and policy links fetch a document from the
 * server and open it in a web activity. The screen stays registered on EventBus while alive and
 * finishes on a login_success event, so it closes along with LoginActivity after a login.
 */
package com.drarerix.marry.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.drarerix.marry.R;
import com.drarerix.marry.base.BaseActivity;
import com.drarerix.marry.bean.ServiceConfigBean;
import com.drarerix.marry.http.ApiHelper;
import com.drarerix.marry.http.bean.BaseEntity;
import com.drarerix.marry.impl.ApiCallBack;
import com.drarerix.marry.util.DoubleClickUtils;
import com.welvavio.social.event.MessageEvent;
import com.welvavio.social.html.X5WebActivity;
import com.welvavio.social.utils.ToastMaker;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginRegisterActivity extends BaseActivity {

    @BindView(R.id.tv_look)
    TextView mTvLook;
    @BindView(R.id.tv_phone_register)
    TextView mTvPhoneRegister;
    @BindView(R.id.tv_user_agreement)
    TextView mTvUserAgreement;
    @BindView(R.id.tv_policy)
    TextView mTvPolicy;
    @BindView(R.id.agree_type)
    ImageView mAgreeType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; without this registration the login_success
        // event could not close this screen.
        EventBus.getDefault().register(this);

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_login_register;
    }

    @Override
    protected void initView() {
        setTitleShow(false);
        setLmmersive(false);
    }

    @OnClick({R.id.tv_look, R.id.tv_phone_register, R.id.tv_policy, R.id.agree_type, R.id.tv_user_agreement})
    @Instrumented
    void onClick(View view) {
        VdsAgent.onClick(this, view);
        // Clicks the helper reports as fast repeats return before any navigation or request.
        if (DoubleClickUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_phone_register:
                if (mAgreeType.isSelected()){
                    Intent mIntent = new Intent(mContext, LoginActivity.class);
                    // Carries the consent already given here, so LoginActivity opens with its
                    // agreement box selected.
                    mIntent.putExtra("SELECT", true);
                    startActivity(mIntent);
                }else{
                    ToastMaker.show(getResources().getString(R.string.agree_protocol_toast));
                }
                break;
            case R.id.tv_user_agreement:
                //用户协议
                getUserProtocol(1);
                break;
            case R.id.tv_policy:
                //隐私政策
                getUserProtocol(2);
                break;
            case R.id.agree_type:
                // Toggles the selected state, which both navigation cases read as the user's
                // consent.
                mAgreeType.setSelected(!mAgreeType.isSelected());
                break;
            case R.id.tv_look:
                if (mAgreeType.isSelected()) {
                    Intent intent = new Intent(mContext, SexActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                } else {
                    ToastMaker.show(getResources().getString(R.string.agree_protocol_toast));
                }
                break;
        }
    }

    /**
     * Same request as in LoginActivity, with type 1 for the user agreement and 2 for the privacy
     * policy as the click cases pass them. The dialog opened here is closed in both callbacks.
     */
    private void getUserProtocol(int type) {
        showLoadingDialog();
        ApiHelper.getInstance().getUserProtocol(this, type, new ApiCallBack() {
            @Override
            public void onSuccess(BaseEntity data) {
                // The payload is cast to ServiceConfigBean; a null one skips the launch but still
                // closes the dialog.
                ServiceConfigBean data1 = (ServiceConfigBean) data.getData();
                if (data1 != null) {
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        String eventFlag = event.getCode();
        // Only login_success finishes this screen; other codes fall through to default.
        switch (eventFlag) {
            case "login_success":
                finish();
                break;
            default:
                break;
        }
    }

}
