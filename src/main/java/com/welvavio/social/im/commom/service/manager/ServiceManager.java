/*
 * Holds a process-wide registry of service objects keyed by name in a lazily created singleton
 * whose methods synchronize all map access. Class lookups use the class's simple name as the key,
 * so a service is found by class only if it was added under that name; start wraps this lookup and
 * reports the outcome to a callback.
 */
package com.welvavio.social.im.commom.service.manager;

import android.text.TextUtils;

import com.welvavio.social.im.commom.callback.IServiceCallback;

import java.util.HashMap;

public class ServiceManager {
    /**
     * volatile keeps the double-checked locking from exposing a partly built instance.
     */
    private static volatile ServiceManager sInstance;
    private HashMap<String, Object> services = new HashMap<>();

    public static ServiceManager getInstance() {
        if (sInstance == null) {
            synchronized (ServiceManager.class) {
                if (sInstance == null) {
                    sInstance = new ServiceManager();
                }
            }
        }
        return sInstance;
    }

    private ServiceManager() {
    }


    /**
     * 添加一个服务
     *
     * @param name 不为空
     */
    public synchronized void addService(String name, Object service) {
        if (name == null || service == null) {
            return;
        }
        // A second add under the same name replaces the first.
        services.put(name, service);
    }

    /**
     * 查找服务
     *
     * @param name 不为空
     * @return 例如没找到返回为null
     */
    public synchronized Object getService(String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        return services.get(name);
    }

    /**
     * 查找服务
     *
     * @param clz 不为空
     * @return 例如没找到返回为null
     */
    public synchronized <T> T getService(Class<T> clz) {
        if (TextUtils.isEmpty(clz.getSimpleName())) {
            return null;
        }
        // Unchecked cast: a differing object under this name fails only where the caller uses it
        // as T.
        return (T) services.get(clz.getSimpleName());
    }


    /**
     * 删除一个服务
     *
     * @param name 不为空
     */
    public synchronized void removeService(String name) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        services.remove(name);
    }

    public static <T> boolean start(Class<T> clz, IServiceCallback<T> serviceCallback) {
        T service = ServiceManager.getInstance().getService(clz);
        if (service != null && serviceCallback != null) {
            serviceCallback.onService(service);
        }
        if (service == null && serviceCallback != null) {
            serviceCallback.noService();
        }
        // Returns true when nothing was found; with a null callback only this result is returned.
        return service == null;
    }
}
