/*
 * Settings screen. On setup it shows the app name and local version, then asks the server for a
 * settings config. That config may flag a newer client version and supplies the agreement and
 * privacy page addresses, which are stored in URLConfig. Clicks go through onClick: the agreement
 * and privacy rows open a web page from those URLConfig values, and the update row opens a dialog
 * only after the config flagged an upgrade. Logout and account deletion each ask for confirmation
 * first, and deletion ends in the same logout path that clears the local user and returns to the
 * login screen.
 */
package com.drarerix.marry.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.netease.nim.uikit.attachment.JLog;
import com.drarerix.marry.R;
import com.drarerix.marry.base.BaseActivity;
import com.drarerix.marry.bean.SettingConfig;
import com.drarerix.marry.bean.UpdateVersionModel;
import com.drarerix.marry.bean.User;
import com.drarerix.marry.dialog.NormalDialog;
import com.drarerix.marry.dialog.UpdateDialog;
import com.drarerix.marry.http.ApiHelper;
import com.drarerix.marry.http.URLConfig;
import com.drarerix.marry.http.bean.BaseEntity;
import com.drarerix.marry.impl.ApiCallBack;
import com.welvavio.social.event.MessageEvent;
import com.welvavio.social.html.X5WebActivity;
import com.welvavio.social.im.commom.callback.IServiceCallback;
import com.welvavio.social.im.commom.service.IIMService;
import com.welvavio.social.im.commom.service.manager.ServiceManager;
import com.welvavio.social.utils.AppUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.tv_wechat)
    TextView mTvWechat;
    @BindView(R.id.tv_mail)
    TextView mTvMail;
    @BindView(R.id.layout_user_pop)
    RelativeLayout mLayoutUserPop;
    @BindView(R.id.tv_version)
    TextView mTvVersion;
    @BindView(R.id.tv_version_info)
    TextView mTvVersionInfo;
    @BindView(R.id.iv_update)
    ImageView iv_update;


    /**
     * Set to true only in checkVersion's success callback, when the server flags an upgrade; it
     * gates the update dialog together with mModel.
     */
    private boolean isUpdate;
    /**
     * Client version details taken from the config; the same callback that sets isUpdate sets
     * this.
     */
    private UpdateVersionModel mModel;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        // init fills mTvVersionInfo with the local version at once, and the config callback later
        // changes only the separate mTvVersion view.
        init();
        checkVersion();
    }

    /**
     * 检测版本更新
     */
    private void checkVersion() {
        // The config request sends no parameters; the map is passed empty.
        HashMap<String, String> params = new HashMap<>();
        ApiHelper.getInstance().getSettingConfig(this, params, new ApiCallBack() {
            @Override
            public void onSuccess(BaseEntity entity) {
                SettingConfig config = (SettingConfig) entity.getData();
                if (config != null) {
                    // When the config carries no client version or its upgrade flag is false, the
                    // version text, its colour and the update icon are left untouched.
                    if(config.getClientVersion() != null && config.isUpgradeFlag()) {
                        mModel = config.getClientVersion();
                        JLog.d("版本更新 ---- " + entity);
                        mTvVersion.setText("发现新版本：V" + mModel.getClientVersion());
                        mTvVersion.setTextColor(mContext.getResources().getColor(R.color.help_color));
                        iv_update.setVisibility(View.VISIBLE);
                        isUpdate = config.isUpgradeFlag();
                    }
                    // The service and privacy entries are applied whether or not an upgrade was
                    // flagged. They overwrite the shared URLConfig values that the agreement and
                    // privacy rows read on click, so until this callback runs those rows open
                    // whatever URLConfig already held.
                    if(config.getServiceConfig() != null){
                        URLConfig.USER_PROTOCOL = config.getServiceConfig().getConfigValue();
                        URLConfig.USER_PROTOCOL_TITLE = config.getServiceConfig().getConfigName();
                    }

                    if(config.getPrivacyConfig() != null){
                        URLConfig.PRIVACY = config.getPrivacyConfig().getConfigValue();
                        URLConfig.PRIVACY_TITLE = config.getPrivacyConfig().getConfigName();
                    }
                }
            }

            @Override
            public void onFail(String code, String msg) {

            }
        });
    }

    private void init() {
        setHeadTitleText("系统设置");

        mTvVersionInfo.setText(AppUtils.getAppName(mContext) + "  V" + AppUtils.getVersionName(mContext));
    }

    /**
     * The binding class attaches a debounced listener for every id listed here and forwards clicks
     * to this method, which dispatches on the clicked view's id.
     */
    @OnClick({R.id.layout_safe, R.id.ll_logout, R.id.logoutCly, R.id.layout_black, R.id.layout_ke_fu, R.id.layout_mail, R.id.layout_user_pop, R.id.layout_single_setting, R.id.layout_update})
    @Instrumented
    void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.layout_safe: {
                // 账户安全
                startActivity(new Intent(mContext, AccountSafeActivity.class));
                break;
            }
            case R.id.layout_single_setting: {
                // 隐私权限设置
                X5WebActivity.launch(mContext, URLConfig.PRIVACY,true,URLConfig.PRIVACY_TITLE);
                break;
            }
            case R.id.layout_user_pop: {
                // 用户协议
                X5WebActivity.launch(mContext, URLConfig.USER_PROTOCOL,true,URLConfig.USER_PROTOCOL_TITLE);
                break;
            }
            case R.id.layout_update: {
                // 更新
                if (isUpdate) {
                    if (mModel != null) {
                        UpdateDialog dialog = new UpdateDialog(this, mModel);
                        dialog.show();
                    }
                }
                break;
            }
            case R.id.ll_logout: {
                // 退出登录
                logout();
                break;
            }
            case R.id.logoutCly: {
                // 注销
                deleteAccount();
                break;
            }

            default:
                break;
        }
    }

    /**
     * Confirming dismisses the dialog and shows the loading indicator before logoutAccount runs;
     * logoutAccount hides the indicator on success and on failure.
     */
    private void logout() {
        final NormalDialog dialog = new NormalDialog(mContext);
        dialog.setMessage(getString(R.string.are_you_sure_logout));
        dialog.setYesOnclickListener(getString(R.string.sure_logout), new NormalDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                dialog.dismiss();
                showLoadingDialog();
                logoutAccount();
            }
        });
        dialog.setNoOnclickListener(mContext.getString(R.string.cancel), new NormalDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
        VdsAgent.showDialog((Dialog) dialog);
    }

    /**
     * 退出账号
     */
    final void logoutAccount() {
        // On success the order is this: listeners get the logout event, the local user is cleared,
        // the IM service is logged out, LoginActivity is started, and finish removes this screen
        // so Back cannot return to it.
        ApiHelper.getInstance().logout(this, new ApiCallBack() {
            @Override
            public void onSuccess(BaseEntity entity) {
                hideLoadingDialog();
                EventBus.getDefault().post(new MessageEvent("logout"));
                User.getInstance().clearUser();

                // ServiceManager hands the IM service to this callback, which logs it out of that
                // service.
                ServiceManager.start(IIMService.class, new IServiceCallback<IIMService>() {
                    @Override
                    public void onService(IIMService service) {
                        service.logout();
                    }
                });

                startActivity(new Intent(mContext, LoginActivity.class));
                finish();
            }

            @Override
            public void onFail(String code, String msg) {
                hideLoadingDialog();
            }
        });
    }

    /**
     * After confirmation the delete request runs under a loading indicator. Only on its success is
     * logoutAccount called, and that call shows no indicator of its own, so the logout request
     * then runs without one.
     */
    public void deleteAccount() {
        final NormalDialog dialog = new NormalDialog(mContext);
        dialog.setMessage(getString(R.string.delete_account_tip),3, 0);
        dialog.setYesOnclickListener(getString(R.string.submit_apply), new NormalDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                dialog.dismiss();
                showLoadingDialog();
                ApiHelper.getInstance().delete(SettingActivity.this, new ApiCallBack() {

                    @Override
                    public void onSuccess(BaseEntity entity) {
                        hideLoadingDialog();
                        // Reusing the logout flow means a deleted account also ends on the login
                        // screen, with the local user and the IM session cleared.
                        logoutAccount();
                    }

                    @Override
                    public void onFail(String code, String msg) {
                        hideLoadingDialog();
                    }
                });
            }
        });
        dialog.setNoOnclickListener(mContext.getString(R.string.cancel), new NormalDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
        VdsAgent.showDialog((Dialog) dialog);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }



}
