/*
 * Wraps ShareSDK and MobSDK for sharing, third-party login and the privacy-policy prompt. The
 * share methods build a OnekeyShare, set its content, force the share type on each platform
 * through a customize callback, then show it. One image-share overload also records the pending
 * share in static fields of C and calls shareSuccess when the platform reports completion. The
 * login methods clear any stored authorization, attach the caller's listener and request the
 * user's profile.
 */
package com.welvavio.social.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.mob.MobSDK;
import com.mob.OperationCallback;
import com.mob.PrivacyPolicy;
import com.mob.commons.dialog.entity.MobPolicyUi;
import com.netease.nim.uikit.attachment.JLog;
import com.netease.nim.uikit.common.ToastHelper;
import com.drarerix.marry.base.MarryApplication;
import com.drarerix.marry.constant.C;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class MobUtils {


    /**
     * When platform is empty no platform is preset; img is a local image path, and url serves as
     * both the link and the site URL.
     */
    public static void showShare(Context context, String platform, final int shareType, String title, String text, String img, String url) {
        OnekeyShare oks = new OnekeyShare();
        // 关闭sso授权
        oks.disableSSOWhenAuthorize();
        // title标题
        oks.setTitle(title);
        // text是分享文本
        oks.setText(text);
        oks.setUrl(url);
        oks.setComment("我是测试评论文本");
        // imagePath是图片的本地路径
        oks.setImagePath(img);
        oks.setDisappearShareToast(false);
        oks.setSite("奶茶直约");
        oks.setSiteUrl(url);
        // The customize callback runs for each platform and sets its share type to shareType,
        // whichever platform was chosen.
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                paramsToShare.setShareType(shareType);
            }
        });

        if (!TextUtils.isEmpty(platform)) {
            oks.setPlatform(platform);
        }

        // The check reads the WeChat client for every platform, QQ included: without WeChat the
        // method returns, with a toast only when platform names WeChat or QQ.
        Platform wx = ShareSDK.getPlatform(Wechat.NAME);
        if (!wx.isClientValid()) {
            if (Wechat.NAME.equals(platform)) {
                ToastHelper.showToast(MarryApplication.getContext(), "请安装微信客户端");
            } else if (cn.sharesdk.tencent.qq.QQ.NAME.equals(platform)) {
                ToastHelper.showToast(MarryApplication.getContext(), "请安装qq客户端");
            }
            return;
        }

        oks.show(context);

    }

    /**
     * Shares a bitmap with dialog mode off, presetting a platform only when one is given.
     */
    public static void showShareImage(Context context, String platform, final int shareType, Bitmap bitmap) {
        OnekeyShare oks = new OnekeyShare();
        // 关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setImageData(bitmap);
        oks.setSite("奶茶直约");
        oks.setDisappearShareToast(true);
        oks.setDialogMode(false);
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                paramsToShare.setShareType(shareType);
            }
        });
        if (!TextUtils.isEmpty(platform)) {
            oks.setPlatform(platform);
        }
        oks.show(context);
        // The callback is attached after show, and its three handlers are empty.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onCancel(Platform arg0, int arg1) {
            }

            @Override
            public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
            }

            @Override
            public void onError(Platform arg0, int arg1, Throwable arg2) {
            }
        });
    }

    /**
     * Maps the platform to a share type for reporting: WeChat friends gives 1, WeChat Moments 2,
     * and anything else, an empty platform included, 3.
     */
    public static void showShareImage(Context context,int position,String dynamicCode, String platform, final int shareType, Bitmap bitmap) {
        OnekeyShare oks = new OnekeyShare();
        int type;
        if (Wechat.NAME.equals(platform)) {
            type = 1;//微信好友
        } else if (WechatMoments.NAME.equals(platform)) {
            type = 2;
        } else {
            type = 3;
        }
        Platform wx = ShareSDK.getPlatform(Wechat.NAME);
        // Unlike the other image overload, this one does not share without a WeChat client,
        // whatever the platform.
        if (!wx.isClientValid()) {
            ToastHelper.showToast(MarryApplication.getContext(), "请安装微信客户端");
            return;
        }

        // 关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setImageData(bitmap);
        oks.setSite("奶茶直约");
        oks.setDisappearShareToast(true);
        oks.setDialogMode(false);
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                paramsToShare.setShareType(shareType);
            }
        });
        if (!TextUtils.isEmpty(platform)) {
            oks.setPlatform(platform);
        }

        final int type2 = type;
        // These statics are written before show so that code reading C sees the code, type and
        // list position of the pending share; nothing here resets them.
        C.DYNAMIC = dynamicCode;
        C.DYNAMIC_TYPE = type2;
        C.DYNAMIC_POSITION = position;

        oks.show(context);

        oks.setCallback(new PlatformActionListener() {
                @Override
                public void onCancel(Platform arg0, int arg1) {
                }

                @Override
                public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
                    // Only a completed share reports success, with the mapped type; cancel and
                    // error do nothing.
                    shareSuccess(dynamicCode,type2);
                }

                @Override
                public void onError(Platform arg0, int arg1, Throwable arg2) {
                }
            });

    }




    /**
     * Builds a string map from dynamicCode and the type as text; for example, type 2 is stored as
     * "2".
     */
    public static void shareSuccess(String dynamicCode,int type2) {
        Map<String,String> querMap = new HashMap<>();
        querMap.put("dynamicCode",dynamicCode);
        querMap.put("shareType",String.valueOf(type2));
    }



    public static void showPolicy(Context context,String label, String content, String moreInfo, String oAuth) {
        Locale locale;
        // LocaleList and Configuration.getLocales exist from API 24 (N); older versions read the
        // single locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleList localeList = context.getResources().getConfiguration().getLocales();
            if (localeList != null && !localeList.isEmpty()) {
                locale = localeList.get(0);
            }
        } else {
            locale = context.getResources().getConfiguration().locale;
        }

        // A null policy returns early and submits nothing. Otherwise the policy is shown under
        // label and content, and the person's answer is submitted as the grant result.
        MobSDK.getPrivacyPolicyAsync(2, new PrivacyPolicy.OnPolicyListener() {
            @Override
            public void onComplete(PrivacyPolicy data) {
                if (null == data) {
                    return;
                }
                String policy = data.getContent();
                OperationCallback<Void> callback = new OperationCallback<Void>() {
                    @Override
                    public void onComplete(Void data) {
                        // 隐私政策授权结果提交成功
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // 隐私政策授权结果提交失败
                    }
                };
                // The dialog message is content, a newline, then the fetched policy text; both
                // buttons submit through the same callback, which ignores success and failure.
                new AlertDialog.Builder(context)
                        .setTitle(label)
                        .setMessage(content + "\n" + policy)
                        .setPositiveButton(oAuth, (dialog, which) -> MobSDK.submitPolicyGrantResult(true, callback))
                        .setNegativeButton(android.R.string.cancel, (dialog, which) -> MobSDK.submitPolicyGrantResult(false, callback))
                        .show();

                // 使用自定义配置样式控制页面显示
                MobPolicyUi mobPolicyUi = new MobPolicyUi.Builder()
                        .setBackgroundColorStr("#00D69C")
                        // 「提交」按钮
                        .setPositiveBtnColorStr("#FF6600")
                        // 「取消」按钮
                        .setNegativeBtnColorStr("#FF4081")
                        .build();
                // Hands the style built above to MobSDK; the AlertDialog shown above is not built
                // from it.
                MobSDK.setPolicyUi(mobPolicyUi);
            }

            @Override
            public void onFailure(Throwable t) {
                // 隐私政策获取失败
            }
        });
    }


    /**
     * 微信登录
     */
    public static void loginByWeChat(PlatformActionListener platformActionListener) {
        // Without a WeChat client the listener gets onCancel with action 0, so the caller always
        // hears back even though no login starts.
        Platform wx = ShareSDK.getPlatform(Wechat.NAME);
        if (!wx.isClientValid()) {
            ToastHelper.showToast(MarryApplication.getContext(), "请安装微信客户端");
            platformActionListener.onCancel(wx, 0);
            return;
        }

        JLog.d("是否安装了微信 ---- " + wx.isClientValid());

        // Removing a still-valid authorization makes the user log in again rather than reusing the
        // stored account.
        if (wx.isAuthValid()) {
            wx.removeAccount(true);
        }
        // The listener receives the outcome of the showUser call below, which requests the profile
        // of the account that logs in.
        wx.setPlatformActionListener(platformActionListener);
        wx.SSOSetting(false);
        // 获取用户资料
        wx.showUser(null);
    }

    /**
     * QQ登录
     */
    public static void loginByQQ(PlatformActionListener platformActionListener){
       // Mirrors the WeChat login for QQ: a missing QQ client ends in onCancel with action 0, and
       // a valid stored authorization is removed before the profile request.
       Platform qq = ShareSDK.getPlatform(cn.sharesdk.tencent.qq.QQ.NAME);
        if (!qq.isClientValid()) {
            ToastHelper.showToast(MarryApplication.getContext(), "请安装qq客户端");
            platformActionListener.onCancel(qq, 0);
            return;
        }
        if (qq.isAuthValid()) {
           qq.removeAccount(true);
        }
        qq.setPlatformActionListener(platformActionListener);
        qq.SSOSetting(false);
        // 获取用户资料
        qq.showUser(null);
    }
}
