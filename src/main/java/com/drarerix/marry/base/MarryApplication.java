package com.drarerix.marry.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.drarerix.marry.util.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's Application. It gives the app Context to code without one, keeps the activities that
 * are alive (oldest first) so the newest can be reached and all can be closed, and starts the
 * consent-bound services at launch once the user has accepted the policy dialog.
 */
public class MarryApplication extends Application {

    /** The latest push registration id a push channel reported. */
    public static String regId;

    private static MarryApplication instance;
    private static final List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
        // The first launch waits for SplashActivity's policy dialog; once accepted ("policy_dialog"),
        // every later launch starts the consent-bound services here.
        if (PreferenceUtils.getBoolean(this, "policy_dialog", false)) {
            ApplicationManager.getInstance(this).init();
        }
    }

    public static Context getContext() {
        return instance;
    }

    /**
     * The most recently created activity that is still alive, or null when there is none.
     */
    public static Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /**
     * Finishes every activity that is alive.
     */
    public static void finishAll() {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
