/*
 * Decides which screen the app opens on after launch. onCreate closes itself if it is not the task
 * root, sets up full-screen system bars, and shows a policy dialog until it has been accepted
 * once; accepting runs app initialization and saves a flag. Either way, permissions are requested
 * next, and both success and failure call initSplashData, which posts delayed messages to mHandler
 * to start the data service and then route onward. Saved preferences and the handler carry state
 * between these steps, and onDestroy drops any messages still pending.
 */
package com.drarerix.marry.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.FragmentActivity;

import com.gyf.barlibrary.ImmersionBar;
import com.netease.nim.uikit.attachment.JLog;
import com.drarerix.marry.base.ApplicationManager;
import com.drarerix.marry.base.MarryApplication;
import com.drarerix.marry.bean.User;
import com.drarerix.marry.dialog.SelectUrlDialog;
import com.drarerix.marry.http.URLConfig;
import com.drarerix.marry.service.LoadDataService;
import com.drarerix.marry.util.PreferenceUtils;
import com.welvavio.social.utils.PermissionUtils;
import com.welvavio.social.utils.dialog.FirstPolicyDialog;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.LinkedHashMap;
import java.util.Map;

public class SplashActivity extends RxAppCompatActivity {

    private Context mContext = this;
    protected ImmersionBar bar;
    private int STAY_PAGE_TIME = 3;
    private int timeCount;
    private final int MSG_COUNT_TIME = 1001;
    private final int MSG_SHOW_URL_DIALOG = 1003;
    private static final int MSG_LOAD_DATA = 1004;
    /**
     * Request code for the battery-settings screen; onActivityResult only logs it.
     */
    private static final int BATTERY_REQUEST = 0x3F2;

    /**
     * LinkedHashMap keeps insertion order, so SelectUrlDialog lists the label-to-host entries in
     * the order they are put here.
     */
    Map<String, String> ipList = new LinkedHashMap<String, String>() {{
        put("生产环境", "https://app.prod-host.example/");
        put("开发环境", "http://testapp.dev-host.example:18090/");
        put("测试环境", "http://192.168.1.248:19000/");
    }};

    /**
     * Runs on the main thread. MSG_COUNT_TIME routes to the next screen and finishes this one.
     * MSG_LOAD_DATA starts the data service. MSG_SHOW_URL_DIALOG opens the environment picker.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_COUNT_TIME: {
                    // turnToNext finishes the activity, so this is the final step of the splash
                    // flow.
                    turnToNext();
                }
                break;
                case MSG_LOAD_DATA: {
                    // A started service keeps running after this activity finishes, which happens
                    // shortly after when MSG_COUNT_TIME is handled.
                    Intent service = new Intent(getApplicationContext(), LoadDataService.class);
                    startService(service);
                }
                break;
                case MSG_SHOW_URL_DIALOG: {
                    showUrlDialog();
                }
            }
        }
    };

    @SuppressLint("CheckResult")
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On a relaunch into an existing task this instance is not the root, so it closes and the
        // task's current screen is shown instead of a second splash.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        JLog.d("app启动时间 --1--- " + System.currentTimeMillis());
        hideBottomUIMenu();

        bar = ImmersionBar.with(this);
        bar.fullScreen(true)
                .statusBarColor("#00000000")
                .statusBarDarkFont(true, 0.2f)
                .init();

        // Defaults to false, so a fresh install always sees the policy dialog.
        boolean isPolicyAccepted = PreferenceUtils.getBoolean(this,"policy_dialog",false);
        if(!isPolicyAccepted){
            new FirstPolicyDialog(this, new FirstPolicyDialog.DialogListener() {
                @Override
                public void onConfirm() {
                    // App-wide initialization runs only after consent, and before the flag is
                    // saved and permissions are requested.
                    ApplicationManager.getInstance(MarryApplication.getContext()).init();
                    PreferenceUtils.putBoolean(mContext,"policy_dialog",true);
                    requestRxPermissions();
                }
                @Override
                public void onCancel() {
                    // Declining closes the splash without routing; the flag stays false, so the
                    // dialog appears again on the next launch.
                    finish();
                }
            }).showDialog();
        }else{
            requestRxPermissions();
        }
    }

    @SuppressLint("CheckResult")
    private void requestRxPermissions(){
        // mContext is this activity, and RxAppCompatActivity descends from FragmentActivity, so
        // the cast holds.
        PermissionUtils.getInitializePermissions((FragmentActivity) mContext, new PermissionUtils.PermissionListener() {
            @Override
            public void onSuccess() {
                initSplashData();
            }

            @Override
            public void onFailed() {
                // Denied permissions still continue startup, so navigation never waits on them.
                initSplashData();
            }
        });
        JLog.d("app启动时间 --2--- " + System.currentTimeMillis());
    }

    protected void initSplashData() {
        JLog.d("启动页 ---- 4");
        // Posting order does not matter here: the delays make MSG_LOAD_DATA (200 ms) run before
        // MSG_COUNT_TIME (500 ms), so the service is started before this activity finishes.
        mHandler.sendEmptyMessageDelayed(MSG_COUNT_TIME, 500);
        mHandler.sendEmptyMessageDelayed(MSG_LOAD_DATA, 200);
    }

    //判断电池白名单是否开启
    private boolean isIgnoringBatteryOptimizations() {
        // Returns false only when PowerManager is unavailable or, on API 23 and above, the app is
        // not exempt; below API 23 it reports true.
        boolean isIgnoring = false;
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        if (powerManager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                isIgnoring = powerManager.isIgnoringBatteryOptimizations(getPackageName());
            } else {
                isIgnoring = true;
            }
        }
        return isIgnoring;
    }

    public void requestIgnoreBatteryOptimizations() {
        try {
            Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            // If no settings screen handles the intent, or building it throws, startup continues
            // through initSplashData instead of waiting for a result.
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivityForResult(intent, BATTERY_REQUEST);
            } else {
                JLog.d("-- Activity null --");
                initSplashData();
            }
        } catch (Exception e) {
            e.printStackTrace();
            initSplashData();
        }
    }

    public void showUrlDialog() {
        // The host saved earlier is read before the choice so that a change of environment can be
        // detected.
        String testUrl = PreferenceUtils.getString(mContext, "test_url");
        SelectUrlDialog selectUrlDialog = new SelectUrlDialog(mContext, ipList);
        selectUrlDialog.setClickListener(new SelectUrlDialog.OnClickClickListener() {
            @Override
            public void url(String url) {
                // The user is cleared only if a different host was saved before; for example,
                // saved A and picked B clears it, while a first choice or re-picking A keeps it.
                if (!TextUtils.isEmpty(testUrl) && !testUrl.equals(url)) {
                    User.getInstance().clearUser();
                }
                URLConfig.BASE_HOST = url;
                JLog.d("当前环境 ---- " + URLConfig.BASE_HOST);
                PreferenceUtils.putString(mContext, "test_url", url);
                mHandler.sendEmptyMessageDelayed(MSG_LOAD_DATA, 200);
                // Same order as initSplashData, but routing waits 1000 ms.
                mHandler.sendEmptyMessageDelayed(MSG_COUNT_TIME, 1000);
            }

            @Override
            public void close() {
                // Closing the dialog ends the splash without routing.
                finish();
            }
        });
        selectUrlDialog.show();
    }

    protected void hideBottomUIMenu() {
        Window _window = getWindow();
        WindowManager.LayoutParams params = _window.getAttributes();
        // Assigns only the hide-navigation flag, replacing any other systemUiVisibility flags on
        // these params.
        params.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        _window.setAttributes(params);
    }


    private void turnToNext() {
        // Routing order: guide not yet seen goes to GuideActivity; otherwise an empty token goes
        // to LoginRegisterActivity; otherwise a finished registration goes to MainActivity, else
        // LoginActivity. Example: guide seen, token present, registration unfinished leads to
        // LoginActivity.
        boolean isIntoGuide = PreferenceUtils.getBoolean(mContext, "key_is_guide", false);
        boolean isRegister = PreferenceUtils.getBoolean(mContext, "is_finish_register", false);
        String token = PreferenceUtils.getString(this, "token");
        // The saved token, even if empty, is loaded into the User singleton before branching, so
        // every next screen sees it.
        User.getInstance().setUserToken(token);

        if (!isIntoGuide) {
            Intent intent = new Intent(mContext, GuideActivity.class);
            startActivity(intent);
        } else {
            if (TextUtils.isEmpty(token)){
                Intent intent = new Intent(mContext, LoginRegisterActivity.class);
                startActivity(intent);
            } else {
                if (isRegister) {
                    Intent intent = new Intent(mContext, MainActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    startActivity(intent);
                }
            }

        }
        // Finishing in every branch keeps the splash out of the back stack.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        JLog.d("--- onActivityResult --- : " + requestCode + " resultCode: " + resultCode);

    }

    @Override
    protected void onDestroy() {
        // Drops queued delayed messages so turnToNext or the service start cannot run after the
        // activity is destroyed, for example when the user leaves before 500 ms pass.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
