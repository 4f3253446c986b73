package com.welvavio.social.icon;

import android.app.Application;
import android.app.Notification;
import android.os.Build;

/**
 * Sets the launcher badge through the vendor's IconBadgeNumModel, picked by Build.MANUFACTURER.
 * Vendors without one throw, like the unsupported models do.
 */
public class IconBadgeNumManager {

    public Notification setIconBadgeNum(Application application, Notification notification, int count) throws Exception {
        return getModel().setIconBadgeNum(application, notification, count);
    }

    private IconBadgeNumModel getModel() throws Exception {
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        if (maker.contains("xiaomi")) {
            return new XiaoMiModelImpl();
        } else if (maker.contains("meizu")) {
            return new MeizuModelImpl();
        } else if (maker.contains("oppo")) {
            return new OPPOModelImpl();
        } else if (maker.contains("vivo")) {
            return new VIVOModelImpl();
        }
        throw new Exception("not support : " + Build.MANUFACTURER);
    }
}
