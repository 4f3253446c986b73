/*
 * Picks the push channels for the device and switches the rest off. init stores the Application
 * and, when push is enabled, asks getDeviceOS which vendor applies; doMutexSwitch then starts or
 * stops each of five SDKs. With push disabled, all five are stopped. Each started channel, and the
 * vendor receivers, report a registration token through sendRegTokenToServer. The shared instance
 * comes from the enum singleton, and init must run before any method that reads the context field.
 */
package com.welvavio.social.push;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.heytap.msp.push.HeytapPushManager;
import com.heytap.msp.push.callback.ICallBackResultService;
import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.drarerix.marry.activity.MainActivity;
import com.drarerix.marry.base.MarryApplication;
import com.welvavio.social.event.GetPushRegisterIdEvent;
import com.welvavio.social.utils.Constant;
import com.welvavio.social.utils.DeviceUtils;
import com.welvavio.social.utils.L;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;
import com.vivo.push.ups.CodeResult;
import com.vivo.push.ups.TokenResult;
import com.vivo.push.ups.UPSRegisterCallback;
import com.vivo.push.ups.UPSTurnCallback;
import com.vivo.push.ups.VUpsManager;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.lang.reflect.Method;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 推送管理类
 *
 */
public class PushHelper {

    private Application context;
    private boolean open;

    public static PushHelper get() {
        return Singleton.SINGLETON.get();
    }

    public void init(Application context, boolean open) {
        this.open = open;
        this.context = context;
        if (open) {
            // The context field is assigned just above because getDeviceOS reads it. Xiaomi
            // devices get Mi push alone, OTHER gets JPush alone, and Huawei, OPPO and vivo each
            // get their vendor channel alongside JPush.
            switch (getDeviceOS()) {
                case XIAOMI:
                    doMutexSwitch(context, true, false, true, true, true);
                    break;
                case HUAWEI:
                    doMutexSwitch(context, false, true, false, true, true);
                    break;
                case OPPO:
                    doMutexSwitch(context, false, true, true, false, true);
                    break;
                case VIVO:
                    doMutexSwitch(context, false, true, true, true, false);
                    break;
                case OTHER:
                    doMutexSwitch(context, false, true, true, true, true);
                    break;
            }
        } else {
            // With push disabled every flag is true, so each SDK is stopped or unregistered.
            doMutexSwitch(context, true, true, true, true, true);
        }
    }


    public void toMain(Context context, String uriString) {
        Intent intent = new Intent(context, MainActivity.class);
        Uri uri = Uri.parse(uriString);
        intent.setData(uri);
        // Callers pass receiver contexts, and starting an activity from a non-activity context
        // requires FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 获取系统类型
     *
     * @return DeviceOS.OTHER时走极光推送，其它走厂商推送
     */
    public DeviceOS getDeviceOS() {
        String manufacturer = android.os.Build.MANUFACTURER;
        if (TextUtils.isEmpty(manufacturer)) {
            return DeviceOS.OTHER;
        }
        // The checks run in order and the first match wins, comparing case-insensitively, so
        // "Xiaomi" matches. Xiaomi also needs the main process. Huawei needs both isSupportHMS and
        // DeviceUtils.isEmui10() to be true. OPPO needs nothing more, and vivo needs PushClient to
        // report support. A failed check falls through to OTHER.
        if ("XIAOMI".equalsIgnoreCase(manufacturer) && shouldInitMi()) {
            // 小米mi push
            return DeviceOS.XIAOMI;
        } else if ("HUAWEI".equalsIgnoreCase(manufacturer) &&isSupportHMS() && DeviceUtils.isEmui10()) {
            // 支持HMS Core
            return DeviceOS.HUAWEI;
        } else if ("OPPO".equalsIgnoreCase(manufacturer)) {
            //  oppo push
            return DeviceOS.OPPO;
        } else if ("VIVO".equalsIgnoreCase(manufacturer) && PushClient.getInstance(context).isSupport()) {
            return DeviceOS.VIVO;
        }
        return DeviceOS.OTHER;
    }

    private boolean isSupportHMS() {
        // Stays 0 when reflection fails or the property is absent, which makes the result false.
        int EMUI_SDK_INT = 0;
        try {
            // SystemProperties is a hidden platform class, so its static get(String) is reached
            // through reflection; for a static method the first invoke argument is ignored.
            Class clz = Class.forName("android.os.SystemProperties");
            Method get = clz.getDeclaredMethod("get", String.class);
            String emui_sdk_info_str = (String) get.invoke(clz, "ro.build.hw_emui_api_level");
            if (null != emui_sdk_info_str) {
                try {
                    EMUI_SDK_INT = Integer.parseInt(emui_sdk_info_str);
                } catch (Exception e) {
                    // A non-numeric level returns false at once. For example, "21" parses and
                    // passes the >= 11 test, while "9" fails it.
                    return false;
                }
            }
        } catch (Exception e) {
        }
        if (EMUI_SDK_INT >= 11) {
            return true;
        }
        return false;

    }

      /* 判断当前是否运行在主进程 */
    private boolean shouldInitMi() {
        // Returns true only when some listed process has this pid and a name equal to the package
        // name. A process whose name carries a suffix, or an empty list, gives false.
        ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = context.getPackageName();
        int myPid = Process.myPid();
        Log.d("当前集合长度 ---- " , processInfos.isEmpty() + "");
        Log.d("当前集合长度 ---- " , new Gson().toJson(processInfos));
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Makes no network call itself. It overwrites the static MarryApplication.regId, so the last
     * channel to report wins, and it posts a GetPushRegisterIdEvent for subscribers.
     */
    public void sendRegTokenToServer(String token) {
        MarryApplication.regId = token;
        EventBus.getDefault().post(new GetPushRegisterIdEvent(token));
    }


    /**
     * The enum constant is created once, when the enum class is initialized, giving one shared
     * PushHelper without explicit locking.
     */
    private enum Singleton {
        SINGLETON;

        PushHelper mHelper;

        Singleton() {
            mHelper = new PushHelper();
        }


        private PushHelper get() {
            return mHelper;
        }
    }

    /**
     * A true flag stops that channel and a false flag starts it, in the order JPush, Xiaomi,
     * Huawei, OPPO, vivo. JPush, Xiaomi and Huawei report their IDs during this call, while OPPO
     * and vivo report later from callbacks.
     */
    private void doMutexSwitch(final Application context, boolean isOffJGY, boolean isOffXiaoMi,
                               boolean isOffHW, boolean isOffOPPO, boolean isOffVIVO) {
        JPushInterface.setDebugMode(true);
        if (isOffJGY) {
            JPushInterface.stopPush(context);
        } else {
            // JPush must be initialized before resumePush and getRegistrationID. The ID is
            // forwarded as returned, without a check.
            JPushInterface.init(context);
            JPushInterface.resumePush(context);
            String regId = JPushInterface.getRegistrationID(context);
            L.d("[PushHelper]","注册成功 ----OTHER---- " + regId);
            sendRegTokenToServer(regId);
        }
        if (isOffXiaoMi) {
            MiPushClient.unregisterPush(context);
        } else {
            MiPushClient.registerPush(context, Constant.MI_APP_ID, Constant.MI_APP_KEY);
            MiPushClient.resumePush(context, null);
            // The ID read here is sent at once. MiMessageReceiver.onReceiveRegisterResult sends
            // the ID again when registration completes.
            sendRegTokenToServer(MiPushClient.getRegId(context));
        }
        if (isOffHW) {
            deleteToken();
        } else {
            initHuaweiPush();
        }
        if (isOffOPPO) {
            HeytapPushManager.unRegister();
        } else {
            initOppoPush();
        }
        if (isOffVIVO) {
            unregisterVivoPush();
        } else {
            initVivoPush();
        }
    }


    public void dispatchT(String msgToken) {
    }

    public void dispatchN(Context context, String extras) {

    }

    private void unregisterVivoPush() {
        VUpsManager.getInstance().unRegisterToken(context, new UPSRegisterCallback() {
            @Override
            public void onResult(TokenResult tokenResult) {

            }
        });
    }

    private void initVivoPush() {
        // The PushClient is initialized before turnOnPush, and the state code i is only logged.
        PushClient.getInstance(context).initialize();
        PushClient.getInstance(context).turnOnPush(new IPushActionListener() {
            @Override
            public void onStateChanged(int i) {
                L.d("[PushHelper]","注册成功 ---- " + i);
            }
        });


        // 打开vivo 推送开关
        VUpsManager.getInstance().turnOnPush(context, new UPSTurnCallback(){

            @Override
            public void onResult(CodeResult codeResult) {
                if (codeResult.getReturnCode() == 0) {
                    L.d("[PushHelper]","注册成功 ---- " + "初始化成功");
                } else {
                    L.d("[PushHelper]","注册成功 ---- " + "初始化失败");
                }
            }
        });


        VUpsManager.getInstance().registerToken(context, "YOUR_VIVO_APP_ID", "YOUR_VIVO_APP_KEY", "YOUR_VIVO_APP_SECRET", new UPSRegisterCallback () {

            @Override
            public void onResult(TokenResult tokenResult) {
                // Return code 0 means a token was issued, and only then is it forwarded. Any other
                // code is just logged.
                if (tokenResult.getReturnCode() == 0) {
                    L.d("[PushHelper]","注册成功 ---- VIVO---" + tokenResult.getToken());
                    L.d("[PushHelper]","注册成功 ---- VIVO---" + JPushInterface.getRegistrationID(context));
                    sendRegTokenToServer(tokenResult.getToken());
                } else {

                    L.d("[PushHelper]","注册失败");
                }
            }
        });
    }

    private void initOppoPush() {
        HeytapPushManager.init(context, true);
        // Registration is attempted only when the SDK reports support, so unsupported phones get
        // no token from this channel.
        if (HeytapPushManager.isSupportPush()) {
            HeytapPushManager.register(context,Constant.OPPO_APP_KEY,
                    Constant.OPPO_APP_SECRET, new ICallBackResultService() {
                @Override
                public void onRegister(int i, String s) {
                    // 获取成功
                    L.d("[PushHelper]","注册成功 ---- OPPO - " + s);
                    // The registration ID s is forwarded without checking the result code i.
                    sendRegTokenToServer(s);
                }

                @Override
                public void onUnRegister(int i) {

                }

                @Override
                public void onGetPushStatus(int i, int i1) {

                }

                @Override
                public void onGetNotificationStatus(int i, int i1) {

                }

                @Override
                public void onSetPushTime(int i, String s) {

                }
            });
        }
    }

    private void initHuaweiPush() {
        try {
            // getToken runs on the thread that called init. An ApiException ends the attempt
            // silently, and nothing is sent.
            String appId = AGConnectServicesConfig.fromContext(context).getString("client/app_id");
            String token = HmsInstanceId.getInstance(context).getToken(appId, "HCM");
            L.d("[PushHelper]","注册成功 ---- HUAWEI---" + token);
            L.d("[PushHelper]","注册成功 ---- HUAWEI---" + appId);
            L.d("[PushHelper]","注册成功 ---- HUAWEI---" + JPushInterface.getRegistrationID(context));
            sendRegTokenToServer(token);
        } catch (ApiException e) {
        }
    }

    private void deleteToken() {
        // The token is deleted on a new thread, so the call returns at once, and any ApiException
        // is ignored.
        new Thread() {
            @Override
            public void run() {
                try {
                    String appId = AGConnectServicesConfig.fromContext(context).getString("client/app_id");
                    HmsInstanceId.getInstance(context).deleteToken(appId, "HCM");
                } catch (ApiException e) {
                }
            }
        }.start();
    }
}
