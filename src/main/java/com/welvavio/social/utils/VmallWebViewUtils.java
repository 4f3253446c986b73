package com.welvavio.social.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.barlibrary.ImmersionBar;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.location.LocationProvider;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.drarerix.marry.activity.LoginActivity;
import com.drarerix.marry.activity.MainActivity;
import com.drarerix.marry.base.MarryApplication;
import com.drarerix.marry.bean.User;
import com.drarerix.marry.util.StringUtils;
import com.welvavio.social.bean.DynamicResourceVO;
import com.welvavio.social.bean.DynamicVO;
import com.welvavio.social.bean.GetUserInfoResponse;
import com.welvavio.social.dialog.ShareDynamicDialog;
import com.welvavio.social.event.ImRegisterEvent;
import com.welvavio.social.event.RefreshSquareEvent;
import com.welvavio.social.home.model.TalkInfoModel;
import com.welvavio.social.home.model.TalkInfoResponse;
import com.welvavio.social.html.X5WebActivity;
import com.welvavio.social.http.ApiServiceInstance;
import com.welvavio.social.http.RequestManager;
import com.welvavio.social.im.commom.callback.IMRequestCallback;
import com.welvavio.social.im.commom.callback.IServiceCallback;
import com.welvavio.social.im.commom.service.IIMService;
import com.welvavio.social.im.commom.service.manager.ServiceManager;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.WebView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Response;

/**
 * All members are static and the class declares no fields of its own; shared state lives in
 * SpHelper preferences, the User singleton and static fields of Constant.
 */
public class VmallWebViewUtils {

    public static void loadWebView(final X5WebActivity activity, final WebView webView, String url) {
        L.e("qmz拦截url::", url);

        if (url.contains("callfunction://")) {
            String[] split = url.split("callback=");
            // Names are tested with contains against the whole URL in this fixed order and the
            // first hit wins, so a name appearing anywhere, even inside the params text, selects
            // the earliest matching branch; a new name must not contain an earlier one as a
            // substring.
            if (url.contains("getUserInfo")) {
                getUserInfo(split[1].split("&params")[0], webView);
            } else if (url.contains("createWebView")) {
                createWebView(activity, split[1].split("&params")[0], split[1].split("&params=")[1], webView);
            } else if (url.contains("callUp")) {
                callUp(activity, split[1].split("&params")[0], split[1].split("&params=")[1], webView);
            } else if (url.contains("closeWebview")) {
                closeWebview(activity, split[1].split("&params")[0], webView);
            } else if (url.contains("goBack")) {
                goBack(activity, webView);
            } else if (url.contains("goInviteFriends")) {
                goInviteFriends(activity, split[1].split("&params")[0], webView);
            } else if (url.contains("openWXMiniProgram")) {
                openWXMiniProgram(activity, split[1].split("&params")[0], webView);
            } else if (url.contains("bindMobileNumber")) {
                bindMobileNumber(activity, split[1].split("&params")[0], webView);
            } else if (url.contains("modifyPhoneNumber")) {
                modifyPhoneNumber(activity, split[1].split("&params")[0], webView);
            } else if (url.contains("gobackToRootViewController")) {
                gobackToRootViewController(activity, split[1].split("&params")[0], split[1].split("&params=")[1], webView);
            } else if (url.contains("goHome")) {
                goHome(activity, split[1].split("&params")[0], split[1].split("&params=")[1], webView);
            } else if (url.contains("getFullScreenHeight")) {
                getFullScreenHeight(activity, split[1].split("&params")[0], webView);
            } else if (url.contains("getDeviceInfo")) {
                getDeviceInfo(split[1].split("&params")[0], webView);
            } else if (url.contains("reloadCart")) {
                reloadCart(split[1].split("&params")[0], webView);
            } else if (url.contains("reloadUserInfo")) {
                reloadUserInfo(split[1].split("&params")[0], webView);
            } else if (url.contains("closeKeyword")) {
                closeKeyword(activity, split[1].split("&params")[0], webView);
            } else if (url.contains("setCacheData")) {
                setCacheData(split[1].split("&params")[0], split[1].split("&params=")[1], webView);
            } else if (url.contains("getCacheData")) {
                getCacheData(split[1].split("&params")[0], split[1].split("&params=")[1], webView);
            } else if (url.contains("setNewCacheData")) {
                setNewCacheData(split[1].split("&params")[0], split[1].split("&params=")[1], webView);
            } else if (url.contains("getNewCacheData")) {
                getNewCacheData(split[1].split("&params")[0], split[1].split("&params=")[1], webView);
            } else if (url.contains("checkNotificationSetting")) {
                checkNotificationSetting(activity, split[1].split("&params")[0], webView);
            } else if (url.contains("goSystemSetting")) {
                goSystemSetting(activity, split[1].split("&params")[0], webView);
            } else if (url.contains("getRequestHeader")) {
                getRequestHeader(activity, split[1].split("&params")[0], webView);
            } else if (url.contains("logout")) {
                logout(activity, split[1].split("&params")[0], webView);
            } else if (url.contains("shareActivity")) {
                goShare(activity, split[1].split("&params")[0], split[1].split("&params=")[1], webView);
            } else if (url.contains("shareBill")) {
            } else if (url.contains("requestLocation")) {
                requestLocation(activity, split[1].split("&params")[0], webView);
            } else if (url.contains("startChat")) {
                startChat(activity, split[1].split("&params")[0], split[1].split("&params=")[1], webView);
            } else if (url.contains("refreshSquare")) {
                refreshSquare(split[1].split("&params")[0], webView);
            } else if (url.contains("checkClientVersion") || url.contains("goGoddessAudit")) {
            } else if (url.contains("shareDynamic")) {
                shareDynamic(activity, split[1].split("&params")[0], split[1].split("&params=")[1], webView);
            } else if (url.contains("publishDynamic")) {
            } else if (url.contains("goDetail")) {
                goDetail(activity, split[1].split("&params")[0], split[1].split("&params=")[1], webView);
            } else if (url.contains("goMilkTeaTopic") || url.contains("goToGod")) {
            } else if (url.contains("goMine")) {
                // Opens MainActivity in a new task without calling back the page, so goMine gets
                // no reply.
                Intent intent = new Intent(activity, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            } else if (url.contains("goEditUserDetail")) {
            }
        }
    }

    /**
     * 社群分享
     */
    public static void shareDynamic(final X5WebActivity activity, final String callbackName, String jsonParam, final WebView webView) {
        // Every key read below must exist in the params, because JsonObject.get returns null for a
        // missing key and isJsonNull only covers keys present with a JSON null value. The text,
        // shareJumpUrl and nickName values arrive URL-encoded and are decoded as UTF-8, so a%20b
        // becomes "a b" and a plus sign becomes a space.
        JsonParser parser = new JsonParser();
        JsonObject object = parser.parse(jsonParam).getAsJsonObject();
        final String dynamicCode = object.get("dynamicCode").isJsonNull() ? null : object.get("dynamicCode").getAsString();
        DynamicVO dynamicVO = new DynamicVO();
        dynamicVO.setDynamicCode(dynamicCode);
        dynamicVO.setHeadUrl(object.get("headUrl").isJsonNull() ? null : object.get("headUrl").getAsString());
        String text = object.get("text").isJsonNull() ? null : object.get("text").getAsString();
        try {
            dynamicVO.setText(URLDecoder.decode(text, "UTF-8"));
            dynamicVO.setShareJumpUrl(URLDecoder.decode(object.get("shareJumpUrl").isJsonNull() ? null : object.get("shareJumpUrl").getAsString(), "UTF-8"));
            dynamicVO.setNickName(URLDecoder.decode(object.get("nickName").isJsonNull() ? null : object.get("nickName").getAsString(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // A JSON null resourceType is stored as dynamic type 0.
        dynamicVO.setDynamicType(object.get("resourceType").isJsonNull() ? 0 : object.get("resourceType").getAsInt());
        DynamicResourceVO dynamicResourceVO = new DynamicResourceVO();
        dynamicResourceVO.setVideoCoverUrl(object.get("videoCoverUrl").isJsonNull() ? null : object.get("videoCoverUrl").getAsString());
        dynamicResourceVO.setResourceUrl(object.get("resourceUrl").isJsonNull() ? null : object.get("resourceUrl").getAsString());
        // The dialog always receives a one-element resource list built from the videoCoverUrl and
        // resourceUrl fields.
        List<DynamicResourceVO> resources = new ArrayList<>();
        resources.add(dynamicResourceVO);
        dynamicVO.setResources(resources);
        // Each dialog choice reports back through onSuccessShare with its own share type: 1 for
        // both the friend and the moments buttons, 3 for saving the image.
        ShareDynamicDialog shareDynamicDialog = new ShareDynamicDialog(activity, dynamicVO, new ShareDynamicDialog.OnClickListener() {
            @Override
            public void clickShareFriend(Bitmap shareBitmap) {
                MobUtils.showShareImage(activity, Wechat.NAME, 2, shareBitmap);
                onSuccessShare(webView, callbackName, dynamicCode, 1);
            }

            @Override
            public void clickShareFriendFull(Bitmap shareBitmap) {
                MobUtils.showShareImage(activity, WechatMoments.NAME, 2, shareBitmap);
                onSuccessShare(webView, callbackName, dynamicCode, 1);
            }

            @Override
            public void clickShareSaveImage(Bitmap shareBitmap) {
                ScreenShoot.saveImageToGallery(activity, shareBitmap, new ScreenShoot.SaveListener() {
                    @Override
                    public void onSuccess() {
                        ToastMaker.show("保存图片成功");
                        onSuccessShare(webView, callbackName, dynamicCode, 3);
                    }

                    @Override
                    public void onFail() {
                        ToastMaker.show("保存图片失败");
                        // Saving to the gallery reports shareType 3 with status 1 whether it
                        // succeeded or failed; only the toast differs between the two outcomes.
                        onSuccessShare(webView, callbackName, dynamicCode, 3);
                    }
                });
            }
        });
        shareDynamicDialog.showDialog();
    }

    /**
     * For dynamicCode d1 and type 3 the reply is
     * {"status":1,"data":{"dynamicCode":"d1","shareType":3}}; a null dynamicCode is added as a
     * JSON null.
     */
    public static void onSuccessShare(WebView webView, String callbackName, String dynamicCode, int shareType) {
        JsonObject response = new JsonObject();
        response.addProperty("status", 1);
        JsonObject data = new JsonObject();
        data.addProperty("dynamicCode", dynamicCode);
        data.addProperty("shareType", shareType);
        response.add("data", data);
        // With callbackName cb1 the URL is javascript:+cb1('{"status":1,...}'). The JSON text is
        // wrapped in single quotes, so the page function receives it as a string. The values must
        // not contain a single quote, because one would end that literal.
        String loadUrl = "javascript:+" + callbackName + "('" + response.toString() + "')";
        webView.loadUrl(loadUrl);
        // After the WebView loads the URL, the same URL is passed to
        // SensorsDataAutoTrackHelper.loadUrl2 and VdsAgent.loadUrl; every reply in this class
        // repeats this three-call sequence.
        SensorsDataAutoTrackHelper.loadUrl2(webView, loadUrl);
        VdsAgent.loadUrl(webView, loadUrl);
    }

    /**
     * 刷新社群
     */
    public static void refreshSquare(final String callbackName, WebView webView) {
        // Posts RefreshSquareEvent on the default EventBus for any subscribers, then answers with
        // {"status":1} and no data member.
        EventBus.getDefault().post(new RefreshSquareEvent());
        JsonObject response = new JsonObject();
        response.addProperty("status", 1);
        String loadUrl = "javascript:+" + callbackName + "('" + response.toString() + "')";
        webView.loadUrl(loadUrl);
        SensorsDataAutoTrackHelper.loadUrl2(webView, loadUrl);
        VdsAgent.loadUrl(webView, loadUrl);
    }

    /**
     * IM跳转
     *
     * @param jsonParam
     * @param webView
     */
    public static void startChat(final Activity activity, String callbackName, String jsonParam, final WebView webView) {
        ((X5WebActivity) activity).setNeedCallH5(true, "chat");
        // The cast on the line above requires the caller to pass an X5WebActivity. updateUser is
        // fired and not awaited, so goImChat below may still read the im_status stored before this
        // call.
        updateUser();
        JsonParser parser = new JsonParser();
        JsonObject object = parser.parse(jsonParam).getAsJsonObject();
        // Tests the serialized text, so only a null member followed by another member matches;
        // {"imID":null,"nickName":"a"} stops here with a toast and no reply to the page.
        if (object.toString().contains(":null,")) {
            ToastMaker.show("h5传imID为空给原生");
            return;
        }
        // imID and nickName must be present as strings. nickName is URL-decoded as UTF-8, and if
        // decoding throws, the raw value is kept.
        final String imID = object.get("imID").getAsString();
        final String nickName = object.get("nickName").getAsString();
        final int userGender = SpHelper.getInstance().getInt(Constant.KEY_GENDER, 0);
        String decode = nickName;
        try {
            decode = URLDecoder.decode(object.get("nickName").getAsString(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        final String finalNickName = decode;
        // Compares with the account NimUIKit reports; goImChat repeats a similar check against the
        // stored imAccount preference. Chatting with oneself returns without replying to the page.
        if (imID.equals(NimUIKit.getAccount())) {
            ToastMaker.show("不能跟自己聊天~");
            return;
        }

        // Compares raw status values. When already logged in, the chat opens directly. Otherwise
        // the stored imAccount and imPwd are tried first, and a failed or exceptional attempt, or
        // a missing service, falls to againlogin, which refetches credentials. Without stored
        // values the login screen opens.
        if (NIMClient.getStatus().getValue() == StatusCode.LOGINED.getValue()) {//已经登录
            goImChat(userGender, imID, finalNickName, activity);
        } else {
            //之前登陆过 自动登陆
            String imId = SpHelper.getInstance().getString("imAccount", "");
            String pwd = SpHelper.getInstance().getString("imPwd", "");
            if (StringUtils.isNotEmpty(imId) && StringUtils.isNotEmpty(pwd)) {

                //直接用im帐号登录
                IServiceCallback imServiceCallback = new IServiceCallback<IIMService>() {
                    @Override
                    public void onService(final IIMService imService) {
                        imService.login(imId, pwd, new IMRequestCallback() {
                            @Override
                            public void onSuccess(String account, String token) {
                                L.d("ChenMo", "IM登录成功");
                                EventBus.getDefault().post(new ImRegisterEvent(true));
                                goImChat(userGender, imID, finalNickName, activity);
                            }

                            @Override
                            public void onFailed(int code) {
                                againlogin(userGender, imID, finalNickName, activity);
                            }

                            @Override
                            public void onException(Throwable e) {
                                againlogin(userGender, imID, finalNickName, activity);
                            }
                        });
                    }

                    @Override
                    public void noService() {
                        againlogin(userGender, imID, finalNickName, activity);
                    }
                };
                // The IIMService instance arrives through the callback object, and login success,
                // failure and exception each lead to a different next step.
                ServiceManager.start(IIMService.class, imServiceCallback);

            } else {
                //否则在登录页登录
                loginFail(activity);
            }
        }
        // The reply is sent as soon as this point is reached and does not depend on the login or
        // chat outcome, so status 1 only means the request was accepted.
        JsonObject response = new JsonObject();
        response.addProperty("status", 1);
        String loadUrl = "javascript:+" + callbackName + "('" + response.toString() + "')";
        webView.loadUrl(loadUrl);
        SensorsDataAutoTrackHelper.loadUrl2(webView, loadUrl);
        VdsAgent.loadUrl(webView, loadUrl);
    }

    /**
     * Shared end of every failed login path: shows a toast and starts LoginActivity over the
     * current activity without finishing it.
     */
    private static void loginFail(Activity activity) {
        ToastMaker.show("im没有登录，请重新登录");
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent); //重新登录
    }

    /**
     * 更新会员接口
     */
    public static void updateUser() {

        // Sends an empty JSON object {} as the body of the getUserInfo call.
        JsonObject requestbody = new JsonObject();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), requestbody.toString());
        RequestManager.getInstance().getApiService()
                .getUserInfo(body)
                .compose(RxUtils.applySchedulers())
                .subscribe(new Observer<Response<GetUserInfoResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<GetUserInfoResponse> response) {
                        // A response without a body, or any resultCode other than 1, leaves the
                        // stored im_status and banned_reason as they were.
                        if (response.body() == null) {
                            return;
                        }

                        if (response.body().getResultCode() == 1) {
                            SharedPreferences.Editor editor = SpHelper.getInstance().getConfigEditor();
                            editor.putInt("im_status", response.body().getData().getImStatus());
                            editor.putString("banned_reason", response.body().getData().getBannedReason());
                            editor.apply();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Request errors go to ApiServiceInstance.fail with code "0" and an empty
                        // message; nothing is retried.
                        ApiServiceInstance.fail("0", "");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Second login attempt used by startChat. It refetches the user record, overwrites imAccount,
     * imPwd, im_status, gender and banned_reason, then logs in with the fresh credentials. Any
     * failure at this stage ends in loginFail, so there is no third attempt. A missing body or a
     * resultCode other than 1 ends silently, with no chat and no login screen.
     */
    public static void againlogin(int userGender, String imID, String finalNickName, Activity activity) {

        JsonObject requestbody = new JsonObject();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), requestbody.toString());
        RequestManager.getInstance().getApiService()
                .getUserInfo(body)
                .compose(RxUtils.applySchedulers())
                .subscribe(new Observer<Response<GetUserInfoResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<GetUserInfoResponse> response) {
                        if (response.body() == null) {
                            return;
                        }
                        if (response.body().getResultCode() == 1) {
                            String imId = response.body().getData().getImId();
                            String impwd = response.body().getData().getImToken();
                            SharedPreferences.Editor editor = SpHelper.getInstance().getConfigEditor();
                            editor.putString("imAccount", imId);
                            editor.putString("imPwd", impwd);
                            editor.putInt("im_status", response.body().getData().getImStatus());
                            // Gender is stored under Constant.KEY_GENDER, the key startChat reads,
                            // so later chats use the server's value.
                            editor.putInt(Constant.KEY_GENDER, response.body().getData().getSex());
                            editor.putString("banned_reason", response.body().getData().getBannedReason());
                            editor.apply();

                            //直接用im帐号登录
                            IServiceCallback imServiceCallback = new IServiceCallback<IIMService>() {
                                @Override
                                public void onService(final IIMService imService) {
                                    imService.login(imId, impwd, new IMRequestCallback() {
                                        @Override
                                        public void onSuccess(String account, String token) {
                                            L.d("ChenMo", "IM登录成功");
                                            EventBus.getDefault().post(new ImRegisterEvent(true));
                                            // The chat uses the sex from this response rather than
                                            // the gender startChat read from preferences.
                                            goImChat(response.body().getData().getSex(), imID, finalNickName, activity);

                                        }

                                        @Override
                                        public void onFailed(int code) {
                                            loginFail(activity);
                                        }

                                        @Override
                                        public void onException(Throwable e) {
                                            loginFail(activity);
                                        }
                                    });
                                }

                                @Override
                                public void noService() {
                                    loginFail(activity);
                                }
                            };
                            ServiceManager.start(IIMService.class, imServiceCallback);

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ApiServiceInstance.fail("0", "");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Chooses the mode passed to IIMService.startChat from the stored im_status and the gender
     * argument. A nonzero im_status opens mode 3. Zero with gender 2 opens mode 2. Any other case
     * asks the server for talk info first. Example: im_status 0 and gender 1 lead to the
     * getTalkInfo request below.
     */
    public static void goImChat(final int userGender, final String imID, final String finalNickName, final Activity activity) {
        //提示不要跟自己聊天~
        if (imID.equals(SpHelper.getInstance().getString("imAccount", ""))) {
            ToastMaker.show("不能跟自己聊天");
            return;
        }
        int status = SpHelper.getInstance().getInt("im_status", 0);
        IServiceCallback imServiceCallback = new IServiceCallback<IIMService>() {
            @Override
            public void onService(@NonNull IIMService service) {
                // status was read before ServiceManager.start, so a value written later by the
                // pending updateUser call does not affect this chat.
                if (status != 0) {
                    service.startChat(activity, imID, finalNickName, 3);
                } else {
                    if (userGender == 2) {
                        service.startChat(activity, imID, finalNickName, 2);
                    } else {
                        // The body carries the chat target as targetUserId and the stored user id,
                        // which is an empty string when none is stored.
                        JsonObject requestbody = new JsonObject();
                        requestbody.addProperty("targetUserId", imID);
                        requestbody.addProperty("userId", SpHelper.getInstance().getString(Constant.KEY_USER_ID, ""));
                        RequestBody body = RequestBody.create(MediaType.parse("application/json"), requestbody.toString());

                        RequestManager.getInstance().getApiService().getTalkInfo(body)
                                .compose(RxUtils.applySchedulers())
                                .subscribe(new Observer<Response<TalkInfoResponse>>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {

                                    }

                                    @Override
                                    public void onNext(Response<TalkInfoResponse> response) {
                                        // A missing body or data ends here with no chat opened and
                                        // no message; request errors below are ignored the same
                                        // way.
                                        if (response.body() == null || response.body().data == null) {
                                        } else {
                                            TalkInfoModel model = response.body().data;
                                            // A non-empty talkId first copies the talk fields into
                                            // static fields of Constant, then opens chatToDesigner
                                            // with type 4. These static fields are process-wide
                                            // and stay set until another such response overwrites
                                            // them.
                                            if (StringUtils.isNotEmpty(model.talkId)) {
                                                Constant.THEY_HEAD_PIC = model.headPic;
                                                Constant.NICK_NAME = model.nickName;
                                                Constant.TALK_ID = model.talkId;
                                                Constant.CHAT_NUM = model.lastCount;
                                                Constant.DEDUCTION_STATUS = model.deductionStatus;
                                                NimUIKitImpl.chatToDesigner(activity, imID, null, model.nickName, 4);//跳转与设计师的咨询
                                            } else {
                                                if (userGender == 2) {
                                                    service.startChat(activity, imID, finalNickName, 2);
                                                } else {
                                                    service.startChat(activity, imID, finalNickName, 0);
                                                }
                                            }
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                    }

                                    @Override
                                    public void onComplete() {
                                    }
                                });
                    }
                }

            }
        };
        ServiceManager.start(IIMService.class, imServiceCallback);
    }

    /**
     * 获取定位
     *
     * @param callbackName
     * @param webView
     */
    public static void requestLocation(final Activity activity, String callbackName, final WebView webView) {

        // Delegates to the location provider registered with NimUIKitImpl. Only onSuccess replies
        // to the page, so if the provider never reports success, the callback is never invoked.
        NimUIKitImpl.getLocationProvider().requestLocation(activity, 1, new LocationProvider.Callback() {
            @Override
            public void onSuccess(double longitude, double latitude, String title, String address, String provinceName, String cityName) {
            JsonObject response = new JsonObject();
            response.addProperty("status", 1);
            JsonObject data = new JsonObject();
                // longitude and latitude go in as JSON numbers; title, address, provinceName and
                // cityName go in as strings, or as JSON null when null.
                data.addProperty("longitude", longitude);
                data.addProperty("latitude", latitude);
                data.addProperty("address", address);
                data.addProperty("title", title);
                data.addProperty("provinceName", provinceName);
                data.addProperty("cityName", cityName);
            response.add("data", data);
            String loadUrl = "javascript:+" + callbackName + "('" + response.toString() + "')";
            webView.loadUrl(loadUrl);
            SensorsDataAutoTrackHelper.loadUrl2(webView, loadUrl);
            VdsAgent.loadUrl(webView, loadUrl);
            }

            @Override
            public void onSuccessAudio(Boolean isAllowRecord) {

            }
        });
    }

    /**
     * 获取手机当前请求的头部
     *
     * @param callbackName
     * @param webView
     */
    public static void getRequestHeader(final Activity activity, String callbackName, final WebView webView) {
        JsonObject response = new JsonObject();
        response.addProperty("status", 1);
        JsonObject data = new JsonObject();

        // All values are fixed except the channel and token; marry-ver is always the string "1".
        data.addProperty("marry-os", "AndroidOS");
        data.addProperty("marry-ver", String.valueOf(1));
        data.addProperty("bundle-id", "com.drarerix.marry");
        data.addProperty("marry-channel", Constant.MARKET_CHANNEL);
        // The token here comes from the User singleton, while getUserInfo reads it from
        // SpHelper.getToken.
        data.addProperty("marry-token", User.getInstance().getUserToken());
        response.add("data", data);

        String loadUrl = "javascript:+" + callbackName + "('" + response.toString() + "')";
        webView.loadUrl(loadUrl);
        SensorsDataAutoTrackHelper.loadUrl2(webView, loadUrl);
        VdsAgent.loadUrl(webView, loadUrl);
    }

    /**
     * Answers with token, userId and userName from stored preferences; a missing userId or
     * userName comes back as an empty string.
     */
    public static void getUserInfo(String callbackName, WebView webView) {
        JsonObject response = new JsonObject();
        response.addProperty("status", 1);
        JsonObject data = new JsonObject();
        SpHelper sp = SpHelper.getInstance();

        data.addProperty("token", sp.getToken());
        data.addProperty("userId", sp.getString(Constant.KEY_USER_ID, ""));
        data.addProperty("userName", sp.getString(Constant.KEY_USER_NAME, ""));

        response.add("data", data);
        String loadUrl = "javascript:+" + callbackName + "('" + response.toString() + "')";
        webView.loadUrl(loadUrl);
        SensorsDataAutoTrackHelper.loadUrl2(webView, loadUrl);
        VdsAgent.loadUrl(webView, loadUrl);
    }

    /**
     * 打开新页面
     */
    public static void createWebView(Context context, String callbackName, String jsonParam, WebView webView) {
        // The params must contain url. A _webviewHead_ value of "1" hides the header of the new
        // page; any other value, or no such member, keeps it. The url is decoded with
        // StringUtils.urlDecode before X5WebActivity.launch, and the calling page gets its reply
        // right after the launch.
        JsonParser parser = new JsonParser();
        JsonObject object = parser.parse(jsonParam).getAsJsonObject();

        String url = object.get("url").getAsString();
        boolean showHead = true;
        if (object.has("_webviewHead_") && object.get("_webviewHead_").getAsString().equals("1")) {
            showHead = false;
        }
        X5WebActivity.launch(context,StringUtils.urlDecode(url), showHead);
        noDataLoadUrl(callbackName, webView);
    }

    /**
     * 不需要数据回调
     *
     * @param callbackName
     * @param webView
     */
    public static void noDataLoadUrl(String callbackName, WebView webView) {
        // Standard success reply {"status":1,"data":{}} for handlers with nothing to return.
        JsonObject response = new JsonObject();
        response.addProperty("status", 1);
        JsonObject data = new JsonObject();
        response.add("data", data);
        String loadUrl = "javascript:+" + callbackName + "('" + response.toString() + "')";
        webView.loadUrl(loadUrl);
        SensorsDataAutoTrackHelper.loadUrl2(webView, loadUrl);
        VdsAgent.loadUrl(webView, loadUrl);
    }

    /**
     * Same shape with status 0: {"status":0,"data":{}}.
     */
    public static void noFailDataLoadUrl(String callbackName, WebView webView) {
        JsonObject response = new JsonObject();
        response.addProperty("status", 0);
        JsonObject data = new JsonObject();
        response.add("data", data);
        String loadUrl = "javascript:+" + callbackName + "('" + response.toString() + "')";
        webView.loadUrl(loadUrl);
        SensorsDataAutoTrackHelper.loadUrl2(webView, loadUrl);
        VdsAgent.loadUrl(webView, loadUrl);
    }

    /**
     * 关闭当前页面
     */
    public static void closeWebview(Activity activity, String callbackName, WebView webView) {
        // Replies with {"status":1} and no data member, and sends it to the page before the
        // activity is finished.
        JsonObject response = new JsonObject();
        response.addProperty("status", 1);
        String loadUrl = "javascript:+" + callbackName + "('" + response.toString() + "')";
        webView.loadUrl(loadUrl);
        SensorsDataAutoTrackHelper.loadUrl2(webView, loadUrl);
        VdsAgent.loadUrl(webView, loadUrl);

        activity.finish();
    }

    /**
     * 返回上一页
     */
    public static void goBack(Activity activity, WebView webView) {
        //判断是否可以返回
        if (webView != null && webView.canGoBack()) {
            // Steps back in the WebView's own history when there is any; otherwise, or when
            // webView is null, the activity finishes. goBack never replies to the page.
            webView.goBack();
        } else {
            activity.finish();
        }
    }

    /**
     * 打开系统权限界面
     */
    public static void goSystemSetting(Activity activity, String callbackName, WebView webView) {
        // Opens this app's details page in system settings through a package: URI built from the
        // activity's package name. The status 1 reply follows right after the start, not after the
        // user returns, so it says nothing about what was changed.
        JsonObject response = new JsonObject();
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        activity.startActivity(intent);

        response.addProperty("status", 1);
        String loadUrl = "javascript:+" + callbackName + "('" + response.toString() + "')";
        webView.loadUrl(loadUrl);
        SensorsDataAutoTrackHelper.loadUrl2(webView, loadUrl);
        VdsAgent.loadUrl(webView, loadUrl);
    }


    /**
     * 检测通知弹窗发送权限是否打开
     */
    public static void checkNotificationSetting(Activity activity, String callbackName, WebView webView) {
        JsonObject response = new JsonObject();
        response.addProperty("status", 1);
        JsonObject data = new JsonObject();
        // hasPermission is the boolean from NotificationsUtils.isNotificationEnabled for this
        // activity; status stays 1 either way.
        data.addProperty("hasPermission", NotificationsUtils.isNotificationEnabled(activity));
        response.add("data", data);
        String loadUrl = "javascript:+" + callbackName + "('" + response.toString() + "')";
        webView.loadUrl(loadUrl);
        SensorsDataAutoTrackHelper.loadUrl2(webView, loadUrl);
        VdsAgent.loadUrl(webView, loadUrl);
    }

    public static void reloadUserInfo(String callbackName, WebView webView) {
        new JsonObject();
    }

    /**
     * 没有定位权限
     *
     * @param callbackName
     * @param webView
     */
    public static void returnNullLocation(String callbackName, WebView webView) {
        // Location failure reply: status 0 with latitude and longitude both 0, in the same data
        // shape returnLocation uses.
        JsonObject jsonObject = new JsonObject();
        JsonObject data = new JsonObject();
        data.addProperty("latitude", 0);
        data.addProperty("longitude", 0);
        jsonObject.add("data", data);
        jsonObject.addProperty("status", 0);
        String loadUrl = "javascript:+" + callbackName + "('" + jsonObject.toString() + "')";
        webView.loadUrl(loadUrl);
        SensorsDataAutoTrackHelper.loadUrl2(webView, loadUrl);
        VdsAgent.loadUrl(webView, loadUrl);
    }

    /**
     * 返回定位
     *
     * @param activity
     * @param callbackName
     * @param webView
     */
    public static void returnLocation(Activity activity, String callbackName, WebView webView) {
        // getLocation leaves both values at 0.0 when it finds no fix or no permission, yet this
        // reply still carries status 1, so the page then receives 0,0 with status 1.
        double[] location = getLocation(activity);
        double latitude = location[0];
        double longitude = location[1];
        JsonObject jsonObject = new JsonObject();
        JsonObject data = new JsonObject();
        data.addProperty("latitude", latitude);
        data.addProperty("longitude", longitude);
        jsonObject.add("data", data);
        jsonObject.addProperty("status", 1);
        String loadUrl = "javascript:+" + callbackName + "('" + jsonObject.toString() + "')";
        webView.loadUrl(loadUrl);
        SensorsDataAutoTrackHelper.loadUrl2(webView, loadUrl);
        VdsAgent.loadUrl(webView, loadUrl);
    }

    /**
     * 根据定位权限情况，获取定位
     *
     * @param activity
     * @return
     */
    public static double[] getLocation(Activity activity) {
        // Index 0 holds latitude and index 1 longitude. A new double array starts at 0.0, which is
        // what callers get when nothing is found, including when neither permission is granted.
        // Only last-known fixes are read; no new location request is started here.
        double[] location = new double[2];
        boolean hasFinePermission = EasyPermissions.hasPermissions(activity, Manifest.permission.ACCESS_FINE_LOCATION);
        boolean hasCoarsePermission = EasyPermissions.hasPermissions(activity, Manifest.permission.ACCESS_COARSE_LOCATION);

        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        Location locationNetWork = null;
        Location locationGPS = null;


        // With fine permission, the last-known fixes of both the network and GPS providers are
        // read, each only if that provider is enabled.
        if (hasFinePermission) {
            // 1. GPS 权限
            boolean canGetLocationByGPS = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean canGetLocationByNetwork = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            if (canGetLocationByNetwork) {
                //从网络获取坐标
                if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED &&
                        ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION)
                                != PackageManager.PERMISSION_GRANTED) {
                    // Asks for both permissions with request code 10001 and returns 0,0 at once;
                    // EasyPermissions delivers the answer later through the activity's permission
                    // callbacks, not to this method.
                    EasyPermissions.requestPermissions(activity, "需要获取您的位置权限才能继续下面的操作，是否允许？", 10001, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
                    return location;
                }
                locationNetWork = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }

            if (canGetLocationByGPS) {
                //从GPS获取坐标
                locationGPS = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }


            // The accuracy comparison runs only when both fixes exist. If only one of them is
            // non-null it is not used, and the passive provider's last fix is read instead; that
            // fix may also be null, leaving 0,0.
            Location bestLocation = null;
            if (locationGPS != null && locationNetWork != null) {
                bestLocation = getBetterLocation(locationGPS, locationNetWork);
            }

            if (bestLocation == null) {
                bestLocation = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
            }

            if (bestLocation != null) {
                location[0] = bestLocation.getLatitude();
                location[1] = bestLocation.getLongitude();

            }
        } else if (hasCoarsePermission) {
            // 2. 网络定位
            boolean canGetLocationByNetwork = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            // With only coarse permission, the network provider's last fix is used if that
            // provider is enabled; there is no fallback to another provider.
            if (canGetLocationByNetwork) {
                Location locationFromNetwork = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

                if (locationFromNetwork != null) {
                    location[0] = locationFromNetwork.getLatitude();
                    location[1] = locationFromNetwork.getLongitude();

                }
            }
        }

        return location;
    }

    // a smaller accuracy value means a smaller error radius
    private static Location getBetterLocation(Location newLocation, Location currentLocation) {
        // Ties go to the first argument, and getLocation passes the GPS fix first. GPS at 10 m
        // against network at 10 m returns GPS; GPS at 40 m against network at 15 m returns the
        // network fix.
        if (newLocation.getAccuracy() <= currentLocation.getAccuracy()) {
            return newLocation;
        } else {
            return currentLocation;
        }
    }

    /**
     * top is the status bar height from ImmersionBar converted from pixels by DensityUtil.px2dp;
     * bottom is always 0.
     */
    public static void getFullScreenHeight(Activity activity, String callbackName, WebView webView) {
        JsonObject response = new JsonObject();
        response.addProperty("status", 1);
        JsonObject data = new JsonObject();
        data.addProperty("top", DensityUtil.px2dp(activity, ImmersionBar.getStatusBarHeight(activity)));
        data.addProperty("bottom", 0);
        response.add("data", data);
        String loadUrl = "javascript:+" + callbackName + "('" + response.toString() + "')";
        webView.loadUrl(loadUrl);
        SensorsDataAutoTrackHelper.loadUrl2(webView, loadUrl);
        VdsAgent.loadUrl(webView, loadUrl);
    }

    public static void goShare(Activity activity, String callbackName, String jsonParam, WebView webView) {

    }

    public static void goInviteShare(Activity activity, String callbackName, String jsonParam, WebView webView) {

    }


    /**
     * 获取手机设备信息
     *
     * @param callbackName
     * @param webView
     */
    public static void getDeviceInfo(String callbackName, WebView webView) {
        // Mostly fixed values. clientVersion 1.0.1 is a separate literal from the 1.0.1 that
        // initWebView adds to the user agent, and channel and clientType are both android. The
        // imei member carries DeviceUtils.getUUID for the application context. deviceId, model and
        // osVersion come from DeviceUtils, and manufacturer comes from Build.MANUFACTURER.
        JsonObject response = new JsonObject();
        response.addProperty("status", 1);
        JsonObject data = new JsonObject();
        data.addProperty("clientVersion", "1.0.1");
        data.addProperty("channel", "android");
        data.addProperty("clientType", "android");
        data.addProperty("imei", DeviceUtils.getUUID(MarryApplication.getContext()));
        data.addProperty("deviceId", DeviceUtils.getDevice());
        data.addProperty("manufacturer", android.os.Build.MANUFACTURER);
        data.addProperty("productName", "mall");
        data.addProperty("model", DeviceUtils.getModel());
        data.addProperty("osVersion", DeviceUtils.getOSVersion());
        data.addProperty("appSource", "OTHE");

        response.add("data", data);

        String loadUrl = "javascript:+" + callbackName + "('" + response.toString() + "')";
        webView.loadUrl(loadUrl);
        SensorsDataAutoTrackHelper.loadUrl2(webView, loadUrl);
        VdsAgent.loadUrl(webView, loadUrl);
    }

    /**
     * 保存数据-可自定义key
     *
     * @param jsonParam
     */
    public static void setNewCacheData(String callbackName, String jsonParam, WebView webView) {
        // Stores one entry under a key the page chooses. An object in data is saved as its JSON
        // text, so {"key":"k","data":{"a":1}} saves {"a":1} under k; a string or number is saved
        // as its text. Other data, such as a JSON null or an array of several elements, makes
        // getAsString throw; the empty catch swallows that and nothing is saved.
        SharedPreferences.Editor editor = SpHelper.getInstance().getConfigEditor();
        if (jsonParam != null) {
            JsonParser parser = new JsonParser();
            JsonObject object = parser.parse(jsonParam).getAsJsonObject();
            if (object.has("key") && object.has("data")) {
                String keyname = object.get("key").getAsString();

                try {
                    editor.putString(keyname, object.get("data") instanceof JsonObject ? object.get("data").getAsJsonObject().toString() : object.get("data").getAsString());
                }catch (Exception e)
                {}
            }

        }
        // apply() and the status 1 reply run even when jsonParam is null, key or data is missing,
        // or the value was rejected, so the page cannot tell whether anything was saved.
        editor.apply();

        noDataLoadUrl(callbackName, webView);

    }

    /**
     * 获取数据-原生缓存
     *
     * @param jsonParam
     */
    public static void getNewCacheData(String callbackName, String jsonParam, WebView webView) {
        // Unlike the other replies, the stored text is passed raw with no status wrapper. A saved
        // {"a":1} reaches the page as cb1('{"a":1}'), and a missing key gives cb1('').
        JsonParser parser = new JsonParser();
        JsonObject object = parser.parse(jsonParam).getAsJsonObject();
        String keyName = object.get("key").getAsString();
        SpHelper sp = SpHelper.getInstance();
        String jsonData = sp.getString(keyName, "");
        String loadUrl = "javascript:+" + callbackName + "('" + jsonData + "')";
        webView.loadUrl(loadUrl);
        SensorsDataAutoTrackHelper.loadUrl2(webView, loadUrl);
        VdsAgent.loadUrl(webView, loadUrl);
    }


    /**
     * 保存数据-原生缓存
     *
     * @param jsonParam
     */
    public static void setCacheData(String callbackName, String jsonParam, WebView webView) {
        // Accepts only a JSON array in data. Any other value makes getAsJsonArray throw
        // IllegalStateException, which the empty catch swallows, and the page still receives
        // status 1.
        SharedPreferences.Editor editor = SpHelper.getInstance().getConfigEditor();
        if (jsonParam != null) {
            JsonParser parser = new JsonParser();
            JsonObject object = parser.parse(jsonParam).getAsJsonObject();
            if (object.has("key") && object.has("data")) {
                String keyname = object.get("key").getAsString();
                try {
                    editor.putString(keyname, object.get("data").getAsJsonArray().toString());
                }catch (Exception e)
                {}
            }

        }
        editor.apply();

        noDataLoadUrl(callbackName, webView);

    }

    /**
     * 获取数据-原生缓存
     *
     * @param jsonParam
     */
    public static void getCacheData(String callbackName, String jsonParam, WebView webView) {

        // A stored value must be a JSON array, because any non-empty value is parsed with
        // getAsJsonArray. A missing or empty entry leaves out the data member, giving
        // {"status":1}.
        JsonParser parser = new JsonParser();
        JsonObject object = parser.parse(jsonParam).getAsJsonObject();
        String keyName = object.get("key").getAsString();
        SpHelper sp = SpHelper.getInstance();
        String jsonData = sp.getString(keyName, "");
        JsonObject response = new JsonObject();
        response.addProperty("status", 1);

        if (!TextUtils.isEmpty(jsonData))
            response.add("data", new JsonParser().parse(jsonData).getAsJsonArray());

        // Removes every backslash from the JSON text before wrapping it in quotes, so escape
        // sequences inside stored string values lose their backslash.
        String loadUrl = "javascript:+" + callbackName + "('" + response.toString().replace("\\", "") + "')";
        webView.loadUrl(loadUrl);
        SensorsDataAutoTrackHelper.loadUrl2(webView, loadUrl);
        VdsAgent.loadUrl(webView, loadUrl);
    }

    /**
     * 返回到根页面
     *
     * @param jsonParam
     */
    public static void gobackToRootViewController(Activity activity, String callbackName, String jsonParam, WebView webView) {
        JsonParser parser = new JsonParser();
        JsonObject object = parser.parse(jsonParam).getAsJsonObject();
        if (object.has("type")) {
            Intent intent = new Intent(activity, MainActivity.class);
            Uri uri = Uri.parse("welvavio://" + "gobackToRootViewController" + "/?type=" + object.get("type").getAsString());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(uri);
            activity.startActivity(intent);
        }
        noDataLoadUrl(callbackName, webView);
    }

    /**
     * 拨打电话
     *
     * @param jsonParam
     */
    public static void callUp(Activity activity, String callbackName, String jsonParam, WebView webView) {
        // ACTION_DIAL opens the dialer with tel:<number> filled in and leaves the call to the
        // user. Without phoneNumber no dialer opens, but the reply is still status 1.
        JsonParser parser = new JsonParser();
        JsonObject object = parser.parse(jsonParam).getAsJsonObject();
        if (object.has("phoneNumber")) {
            String phoneNumber = object.get("phoneNumber").getAsString();
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + phoneNumber);
            intent.setData(data);
            activity.startActivity(intent);
        }
        noDataLoadUrl(callbackName, webView);
    }

    /**
     * 退出登录
     */
    public static void logout(final Activity activity, String callbackName, WebView webView) {
        // The server logout runs through a listener. Only on success are all SpHelper preferences
        // cleared, the login screen started and this activity finished. A failed logout is
        // ignored, and the page's status 1 reply is sent right away, before either outcome.
        ApiServiceInstance.getInstance().logout(new ApiServiceInstance.ApiServiceListener() {
            @Override
            public void onSuccess(Object data) {
                SpHelper.getInstance().clear();
                activity.startActivity(new Intent(MarryApplication.getTopActivity(), LoginActivity.class));
                activity.finish();
            }

            @Override
            public void onFail(String resultCode, String errorMessage) {

            }
        });

        noDataLoadUrl(callbackName, webView);
    }

    /**
     * 跳转首页
     */
    public static void goHome(Activity activity, String callbackName, String jsonParam, WebView webView) {
        // Opens MainActivity and finishes this activity without replying to the page; callbackName
        // and jsonParam are not read.
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }

    /**
     * 修改手机号
     */
    public static void modifyPhoneNumber(Activity activity, String callbackName, WebView webView) {
        // Only sends the empty success reply; no native screen is opened for this request.
        noDataLoadUrl(callbackName, webView);
    }

    /**
     * 绑定手机号
     */
    public static void bindMobileNumber(Activity activity, String callbackName, WebView webView) {
        // Only sends the empty success reply, as modifyPhoneNumber does.
        noDataLoadUrl(callbackName, webView);
    }

    /**
     * 打开小程序
     */
    public static void openWXMiniProgram(Activity activity, String callbackName, WebView webView) {
        // Builds the launch request with the app id from Constant.WEIXIN_APP_ID and sends it
        // through IWXAPI; the reply follows right after sendReq, whatever its result.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(activity, Constant.WEIXIN_APP_ID);

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ORIGINAL_ID"; // 小程序原始id
        req.path = "/pages/product/product?source=android";            //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
        msgApi.sendReq(req);
        noDataLoadUrl(callbackName, webView);
    }

    /**
     * 邀请好友
     */
    public static void goInviteFriends(Activity activity, String callbackName, WebView webView) {
    }


    /**
     * app通知h5刷新购物车
     */
    public static void reloadCart(String callbackName, WebView webView) {
        // Only replies with status 1 and empty data; no other native work happens here.
        noDataLoadUrl(callbackName, webView);
    }

    /**
     * 关闭软键盘
     */
    public static void closeKeyword(Activity activity, String callbackName, WebView webView) {
        // peekDecorView returns null when the window has no decor view yet; in that case there is
        // no keyboard to hide and only the reply is sent.
        View view = activity.getWindow().peekDecorView();//拿到当前页面的view
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        noDataLoadUrl(callbackName, webView);
    }


    public static void initWebView(WebView webView) {
        String userAgent = webView.getSettings().getUserAgentString();
        // Appends the suffix to whatever agent the view already has, so calling initWebView twice
        // on the same view appends it twice.
        webView.getSettings().setUserAgentString(userAgent + "/welvavio_android/1.0.1 wimiMall");
        // JavaScript must stay enabled, because every reply in this class reaches the page as a
        // javascript: URL.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(true);

        //同时加载网络和图片
        webView.getSettings().setBlockNetworkImage(false);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setDefaultTextEncodingName("utf-8");

        //如果是5.0以上就要加这个
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(0);
        }
    }

    /**
     * 检测版本
     */
    public static void checkClientVersion(final X5WebActivity activity, String callbackName, final WebView webView) {
    }

    /**
     * 社群跳转详情
     */
    public static void goDetail(X5WebActivity activity, String callbackName, String jsonParam, final WebView webView) {
    }

    /**
     * 跳转女神官网认证
     */
    public static void goGoddessAudit(X5WebActivity activity, String callbackName, WebView webView) {
    }

    /**
     * 发布动态
     */
    public static void publishDynamic(final X5WebActivity activity, String callbackName, String jsonParam, WebView webView) {
    }
}
