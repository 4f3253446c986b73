/*
 * Shows the logged-in user's phone number masked on the account-and-binding screen and lets them
 * start rebinding it. Tapping the phone row opens a confirmation dialog whose confirm button
 * launches BindPhoneActivity. The activity is registered on the default EventBus from onCreate
 * until onDestroy. When a "finish_bind" event arrives, it fetches fresh user info through
 * ApiHelper, re-masks the returned number into mTvPhoneState and stores the bean on the User
 * singleton.
 */
package com.drarerix.marry.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.netease.nim.uikit.attachment.JLog;
import com.drarerix.marry.R;
import com.drarerix.marry.base.BaseActivity;
import com.drarerix.marry.bean.User;
import com.drarerix.marry.bean.UsersBean;
import com.drarerix.marry.dialog.NormalDialog;
import com.drarerix.marry.http.ApiHelper;
import com.drarerix.marry.http.bean.BaseEntity;
import com.drarerix.marry.impl.ApiCallBack;
import com.drarerix.marry.util.DoubleClickUtils;
import com.welvavio.social.event.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccountSafeActivity extends BaseActivity {
    /**
     * Holds this activity itself; it is used as the context for the dialog and the intent.
     */
    private Context mContext = this;
    @BindView(R.id.tv_phone_state)
    TextView mTvPhoneState;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_account_safe;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister in onDestroy, so "finish_bind" events reach onMessageEvent
        // only while the activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        setHeadTitleText("账号与绑定设置");
    }

    @Override
    protected void initData() {
        super.initData();
        // When the user is not logged in or the stored phone is empty, the label keeps its layout
        // text.
        if (User.getInstance().isLogin()) {
            String mobile = User.getInstance().getPhone();
            if (!TextUtils.isEmpty(mobile)) {
                // Keeps the first three and last four of eleven consecutive digits, e.g.
                // "12345678901" becomes "123****8901"; a string with no run of eleven digits has
                // no match and is shown unchanged.
                mobile = mobile.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
                mTvPhoneState.setText(mobile);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick(R.id.layout_phone)
    @Instrumented
    void onClick(View view) {
        VdsAgent.onClick(this, view);
        // Drops taps that DoubleClickUtils reports as a fast repeat, so one tap opens one dialog.
        if (DoubleClickUtils.isFastDoubleClick()) {
            return;
        }
        if (view.getId() == R.id.layout_phone) {
            replecePhoe();
        }
    }

    //更换手机号
    private void replecePhoe() {
        final NormalDialog normalDialog = new NormalDialog(mContext);

        normalDialog.setMessage(getString(R.string.are_you_sure_replece_phone));
        // The dialog is dismissed before BindPhoneActivity starts so it is not left showing when
        // the user returns here.
        normalDialog.setYesOnclickListener(getString(R.string.replece_phone), () -> {
            normalDialog.dismiss();
            startActivity(new Intent(mContext, BindPhoneActivity.class));
        });
        normalDialog.setNoOnclickListener(mContext.getString(R.string.cancel), normalDialog::dismiss);
        normalDialog.show();
        // Reports the shown dialog to the GrowingIO agent, whose method takes a Dialog, hence the
        // cast.
        VdsAgent.showDialog((Dialog) normalDialog);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        String code = event.getCode();
        // Any code other than "finish_bind" is ignored; a null code would throw
        // NullPointerException, as switching on a null String does.
        switch (code) {
            case "finish_bind":
                getUserInfo();
                break;
            default:
                break;
        }
    }

    public void getUserInfo() {
        // The result arrives in the callback; onFail is empty, so on failure both the label and
        // the stored user keep their old values.
        ApiHelper.getInstance().getUserInfo(this, new ApiCallBack() {
            @Override
            public void onSuccess(BaseEntity result) {
                JLog.d("获取用户信息 ---- " + new Gson().toJson(result));
                // The cast assumes the response data is a UsersBean; null data skips both the
                // label update and the store.
                UsersBean bean = (UsersBean) result.getData();
                if (bean != null) {
                    String mobile = bean.getMobile();
                    if (!TextUtils.isEmpty(mobile)) {
                        mobile = mobile.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
                        mTvPhoneState.setText(mobile);
                    }
                    // The bean is stored even when its mobile is empty, in which case only the
                    // label stays unchanged.
                    User.getInstance().setUsersBean(bean);
                }
            }
            @Override
            public void onFail(String errorCode, String errorMsg) {
            }

        });
    }
}
