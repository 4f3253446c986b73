package com.drarerix.marry.base;

import android.app.Application;
import android.content.Context;

import com.mob.MobSDK;
import com.welvavio.social.im.IMApp;
import com.welvavio.social.push.PushHelper;

/**
 * Starts what may only run once the user has accepted the privacy policy: SplashActivity calls
 * init() when the policy dialog is confirmed, and MarryApplication at every later launch.
 */
public class ApplicationManager {

    private static ApplicationManager instance;

    private final Context context;

    private ApplicationManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ApplicationManager getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new ApplicationManager(context);
        }
        return instance;
    }

    /**
     * The one place for consent-bound starts: sharing, push and the IM.
     */
    public synchronized void init() {
        // Sharing and WeChat login (ShareSDK) may collect data only after the grant.
        MobSDK.submitPolicyGrantResult(true, null);
        // Push registers with the channel that suits the device; its id reaches MarryApplication.regId.
        PushHelper.get().init((Application) context, true);
        // The IM SDK and UIKit; it logs in with the stored IM account once the app holds a login token.
        IMApp.init(context);
    }
}
