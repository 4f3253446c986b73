/*
 * Wraps Android runtime permission requests so callers get an onSuccess or onFailed callback
 * instead of handling request codes. Most helpers ask RxPermissions for a fixed group and treat
 * the answer as all-or-nothing. The FragmentActivity versions of the camera, location, file and
 * startup requests also keep a per-group timestamp in PreferenceUtils: a denial stores the time,
 * and for the next 172800000 ms (48 hours) those calls report failure at once without prompting.
 * The Fragment overloads skip that check. Builder requests through ActivityCompat directly and
 * leaves the answer to the activity's own result callback.
 */
package com.welvavio.social.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.netease.nim.uikit.attachment.JLog;
import com.drarerix.marry.util.PreferenceUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {

    /**
     * Collects permissions for one activity: call addPermission as often as needed, then
     * initPermission.
     */
    public static class Builder{
        private Activity mActivity;
        private List<String> permissionList;
        public Builder(Activity activity) {
            this.mActivity = activity;
            this.permissionList = new ArrayList<>();
        }

        public Builder addPermission(String permission) {
            // Adding the same permission twice keeps one entry, so the request array has no
            // repeats.
            if (!permissionList.contains(permission)) {
                permissionList.add(permission);
            }
            return this;
        }

        /**
         * Checks each collected permission and requests only those not yet granted, under request
         * code 1, so the answer arrives in the activity's onRequestPermissionsResult. The returned
         * list holds the permissions missing at call time, not the user's answer. An empty list
         * means all were already granted, and no dialog is shown.
         */
        public List<String> initPermission() {
            List<String> newPermissionList = new ArrayList<>();
            for(String permission: permissionList) {
                int selfPermission = ActivityCompat.checkSelfPermission(mActivity, permission);
                if (selfPermission != PackageManager.PERMISSION_GRANTED) {
                    newPermissionList.add(permission);
                }
            }
            if (newPermissionList.size() > 0) {
                ActivityCompat.requestPermissions(mActivity, newPermissionList.toArray(new String[newPermissionList.size()]), 1);
            }
            return newPermissionList;
        }

    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static void getCameraPermission(FragmentActivity fragmentActivity, PermissionListener permissionListener) {
        long time = System.currentTimeMillis();
        // A value of -1 means no denial has been recorded for this group.
        long saveTime = PreferenceUtils.getLong(fragmentActivity, "camera_permission_time", -1);
        // A denial at time T makes every call fail until T + 172800000. If the clock is set back
        // before T, the difference is negative and the call also fails.
        if (saveTime != -1 && time - saveTime <= 172800000) {
            permissionListener.onFailed();
            return;
        }
        RxPermissions rxPermissions = new RxPermissions(fragmentActivity);
        // RxPermissions emits true only if all three are granted, so one refusal fails the whole
        // group. The listener runs from the subscription once the answer is known.
        rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(granted -> {
            if (granted) {
                permissionListener.onSuccess();
            } else {
                permissionListener.onFailed();
                // Storing the time only after a denial starts the 48-hour quiet period that the
                // check at the top of this method reads.
                PreferenceUtils.putLong(fragmentActivity, "camera_permission_time", System.currentTimeMillis());
            }
        });
    }

    public static void getLocationPermission(FragmentActivity fragmentActivity, PermissionListener permissionListener) {
        long time = System.currentTimeMillis();
        // Location has its own key, so a camera denial does not block location requests.
        long saveTime = PreferenceUtils.getLong(fragmentActivity, "positioning_permission_time", -1);
        if (saveTime != -1 && time - saveTime <= 172800000) {
            permissionListener.onFailed();
            return;
        }
        RxPermissions rxPermissions = new RxPermissions(fragmentActivity);
        rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION).subscribe(granted -> {
            if (granted) {
                permissionListener.onSuccess();
            } else {
                permissionListener.onFailed();
                PreferenceUtils.putLong(fragmentActivity, "positioning_permission_time", System.currentTimeMillis());
            }
        });
    }
    /**
     * Same group as the FragmentActivity overload, but no denial time is read or stored, so each
     * call goes to RxPermissions without the 48-hour check.
     */
    public static void getCameraPermission(Fragment fragment, PermissionListener permissionListener) {
        RxPermissions rxPermissions = new RxPermissions(fragment);
        rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(granted -> {
            if (granted) {
                permissionListener.onSuccess();
            } else {
                permissionListener.onFailed();
            }
        });
    }

    /**
     * The storage key is used only here; the camera request, which also asks for storage, keeps
     * its own timestamp.
     */
    public static void getFilePermission(FragmentActivity fragmentActivity, PermissionListener permissionListener) {
        long time = System.currentTimeMillis();
        long saveTime = PreferenceUtils.getLong(fragmentActivity, "read_and_write_permission_time", -1);
        if (saveTime != -1 && time - saveTime <= 172800000) {
            permissionListener.onFailed();
            return;
        }
        RxPermissions rxPermissions = new RxPermissions(fragmentActivity);
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(granted -> {
            if (granted) {
                permissionListener.onSuccess();
            } else {
                permissionListener.onFailed();
                PreferenceUtils.putLong(fragmentActivity, "read_and_write_permission_time", System.currentTimeMillis());
            }
        });
    }

    public static void getFilePermission(Fragment fragment, PermissionListener permissionListener) {
        RxPermissions rxPermissions = new RxPermissions(fragment);
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(granted -> {
            if (granted) {
                permissionListener.onSuccess();
            } else {
                permissionListener.onFailed();
            }
        });
    }

    /**
     * Audio requests have no quiet period; a denial is logged and then reported.
     */
    public static void getRecordAudioPermission(FragmentActivity fragmentActivity, PermissionListener permissionListener, String from) {
        RxPermissions rxPermissions = new RxPermissions(fragmentActivity);
        rxPermissions.request(Manifest.permission.RECORD_AUDIO).subscribe(granted -> {
            if (granted) {
                permissionListener.onSuccess();
            } else {
                JLog.d("RecordAudioPermission failed");
                permissionListener.onFailed();
            }
        });
    }

    public static void getRecordAudioPermission(Fragment fragment, PermissionListener permissionListener, String from) {
        RxPermissions rxPermissions = new RxPermissions(fragment);
        rxPermissions.request(Manifest.permission.RECORD_AUDIO).subscribe(granted -> {
            if (granted) {
                permissionListener.onSuccess();
            } else {
                permissionListener.onFailed();
            }
        });
    }
    /**
     * Both contact permissions must be granted for onSuccess.
     */
    public static void getContactsPermission(FragmentActivity fragmentActivity, PermissionListener permissionListener) {
        RxPermissions rxPermissions = new RxPermissions(fragmentActivity);
        rxPermissions.request(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS).subscribe(granted -> {
            if (granted) {
                permissionListener.onSuccess();
            } else {
                permissionListener.onFailed();
            }
        });
    }

    public static void getCallPhonePermission(FragmentActivity fragmentActivity, PermissionListener permissionListener) {
        RxPermissions rxPermissions = new RxPermissions(fragmentActivity);
        rxPermissions.request(Manifest.permission.CALL_PHONE).subscribe(granted -> {
            if (granted) {
                permissionListener.onSuccess();
            } else {
                permissionListener.onFailed();
            }
        });
    }

    /**
     * Only reads whether notifications are enabled for the app; it shows no prompt.
     */
    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
    public static void getDisableKeyguardPermission(FragmentActivity fragmentActivity, PermissionListener permissionListener) {
        RxPermissions rxPermissions = new RxPermissions(fragmentActivity);
        rxPermissions.request(Manifest.permission.DISABLE_KEYGUARD).subscribe(granted -> {
            if (granted) {
                permissionListener.onSuccess();
            } else {
                permissionListener.onFailed();
            }
        });

    }

    /**
     * The startup group covers phone state and both location permissions under its own
     * permission_time key. A denial here blocks only this group and leaves the location key
     * untouched.
     */
    public static void getInitializePermissions(FragmentActivity fragmentActivity, PermissionListener permissionListener) {
        long time = System.currentTimeMillis();
        long saveTime = PreferenceUtils.getLong(fragmentActivity, "permission_time", -1);
        if (saveTime != -1 && time - saveTime <= 172800000) {
            permissionListener.onFailed();
            return;
        }
        RxPermissions rxPermissions = new RxPermissions(fragmentActivity);
        rxPermissions.request(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION).subscribe(granted -> {
            if (granted) {
                permissionListener.onSuccess();
            } else {
                permissionListener.onFailed();
                PreferenceUtils.putLong(fragmentActivity, "permission_time", System.currentTimeMillis());
            }
        });
    }

    /**
     * Each helper calls one of these per request. onFailed covers both a refusal and a prompt
     * skipped during the quiet period.
     */
    public interface PermissionListener{
        void onSuccess();
        void onFailed();
    }
}
