/*
 * Android service that, on creation, restores the saved token into the User singleton and queues
 * five start-up jobs on its handler, each due about 200 ms later. Four jobs call an ApiHelper
 * endpoint whose callback caches the reply in preferences and copies values into static config
 * fields. The fifth sets up Bugly crash reporting directly. Each job reports to initFinish, which
 * counts completions and stops the service at mCount. The isDestroy flag makes the handler drop
 * messages after onDestroy, and onStartCommand returns START_STICKY.
 */
package com.drarerix.marry.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.meituan.android.walle.WalleChannelReader;
import com.netease.nim.uikit.attachment.JLog;
import com.drarerix.marry.bean.LabelConfig;
import com.drarerix.marry.bean.ServiceConfigBean;
import com.drarerix.marry.bean.SystemConfig;
import com.drarerix.marry.bean.User;
import com.drarerix.marry.http.ApiHelper;
import com.drarerix.marry.http.URLConfig;
import com.drarerix.marry.http.bean.BaseEntity;
import com.drarerix.marry.impl.ApiCallBack;
import com.drarerix.marry.util.AreaUtil;
import com.drarerix.marry.util.PreferenceUtils;
import com.drarerix.marry.util.UserUtils;
import com.welvavio.social.utils.Constant;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs the start-up loads (area list, Bugly, command map, URL config, matchmaker avatar) and stops
 * itself once finishedLoadCount reaches mCount.
 */
public class LoadDataService extends Service {

    /**
     * Message codes for the handler; each load has its own code so a pending copy can be removed
     * before it is queued again.
     */
    private final int MSG_STOP_SERVICE = 1001;
    private final int MSG_LOAD_AREA = 1002;
    private final int MSG_INIT_BUG = 1003;
    private final int MSG_GET_COMMAND_MAP = 1004;
    private final int MSG_GET_URL = 1005;
    private final int MSG_GET_LINK_URL = 1006;
    private final int MSG_GET_RED_DOT = 1007;

    /**
     * Number of initFinish calls needed before the service stops; it matches the five load
     * messages queued in initData.
     */
    private int mCount = 5;

    /**
     * Set in onDestroy so handler messages still queued afterwards are dropped.
     */
    private boolean isDestroy = false;
    /**
     * Incremented by initFinish and compared with mCount to decide when to stop.
     */
    private int finishedLoadCount = 0;
    private Context context;

    public static final String TAG = "LoadDataService";

    /**
     * 自己的进程的handler
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {

        // Dispatches each queued load on the looper the handler was created with; the stop message
        // re-checks the counter, so an early one does nothing.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (isDestroy)
                return;
            switch (msg.what) {
                case MSG_STOP_SERVICE:
                    // With 4 of 5 loads finished, for example, the stop request is ignored.
                    if (finishedLoadCount < mCount) {
                        return;
                    }
                    stopSelf();
                    break;
                case MSG_LOAD_AREA:
                    loadArea();
                    break;
                case MSG_INIT_BUG:
                    initBugly();
                    break;
                case MSG_GET_COMMAND_MAP:
                    getComMap();
                    break;
                case MSG_GET_URL:
                    getUrlConfig();
                    break;
                case MSG_GET_LINK_URL:
                    getProductConfig();       //获取红娘头像
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        initData();
    }

    /**
     * 相关初始化
     */
    private void initData() {
        // The context is kept for the API callbacks, which write preferences through it from
        // inside anonymous classes.
        context = this;
        isDestroy = false;

        // The saved token goes into the User singleton before any of the delayed requests run.
        String token = PreferenceUtils.getString(this, "token");
        User.getInstance().setUserToken(token);
        // Removing each code before queuing it leaves one pending copy per load even if initData
        // runs again.
        mHandler.removeMessages(MSG_LOAD_AREA);
        mHandler.sendEmptyMessageDelayed(MSG_LOAD_AREA, 200);

        mHandler.removeMessages(MSG_INIT_BUG);
        mHandler.sendEmptyMessageDelayed(MSG_INIT_BUG, 200);

        mHandler.removeMessages(MSG_GET_COMMAND_MAP);
        mHandler.sendEmptyMessageDelayed(MSG_GET_COMMAND_MAP, 200);

        mHandler.removeMessages(MSG_GET_URL);
        mHandler.sendEmptyMessageDelayed(MSG_GET_URL, 200);    //图片链接

        mHandler.removeMessages(MSG_GET_LINK_URL);
        mHandler.sendEmptyMessageDelayed(MSG_GET_LINK_URL, 200);    //获取红娘头像
    }

    /**
     * 相关反初始化
     */
    private void unInit() {
        // After this, the null checks in initFinish and onDestroy bypass the handler.
        mHandler = null;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // No binder is returned, so clients cannot talk to the service through binding.
        return null;
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);

    }

    @Override
    public boolean onUnbind(Intent intent) {
        unInit();
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        JLog.d("onDestroy");

        // Set first, so any message delivered from now on is ignored by handleMessage.
        isDestroy = true;
        unInit();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }


    /**
     * 获取红娘头像
     */
    private void getProductConfig() {
        // Only one config key is requested, and the reply's data object is keyed by the same
        // string.
        String[] configKeys = new String[]{"matchmaker.head.url"};
        Map<String, Object> map = new HashMap<>();
        map.put("configKeys", configKeys);
        ApiHelper.getInstance().getProductConfig(map, new ApiCallBack() {
            @Override
            public void onSuccess(BaseEntity entity) {
                Gson mGson = new Gson();
                try {
                    // The entity is round-tripped through Gson into a JSONObject, so the data can
                    // be read by key without a typed bean.
                    JSONObject jsonObject = new JSONObject(mGson.toJson(entity));
                    JSONObject dataObj = jsonObject.optJSONObject("data");
                    JSONObject matchObject = dataObj == null ? null : dataObj.optJSONObject("matchmaker.head.url");
                    // A missing data object or key still counts the load as finished and leaves
                    // LINK_PATH unchanged.
                    if (matchObject == null) {
                        initFinish();
                        return;
                    }
                    JLog.d("获取红娘头像--- " + matchObject.toString());
                    // The key's object is mapped onto ServiceConfigBean, and its config value
                    // becomes the static LINK_PATH.
                    ServiceConfigBean serviceConfigBean = mGson.fromJson(matchObject.toString(), ServiceConfigBean.class);
                    URLConfig.LINK_PATH = serviceConfigBean.getConfigValue();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Reached after success or a caught JSONException, so the load is counted either
                // way.
                initFinish();
            }

            @Override
            public void onFail(String code, String msg) {
                initFinish();
            }
        });
    }

    /**
     * 获取后台地址配置
     */
    public void getUrlConfig() {
        HashMap<String, String> map = new HashMap<>();
        ApiHelper.getInstance().getUrlConfig(map, new ApiCallBack() {
            @Override
            public void onSuccess(BaseEntity entity) {
                try {
                    JLog.d("加载图片地址 ---- " + new Gson().toJson(entity));
                    // The cast presumes the endpoint's data is a SystemConfig; any other type
                    // throws ClassCastException, which the catch absorbs.
                    SystemConfig systemConfig = (SystemConfig) entity.getData();
                    if (systemConfig != null) {
                        // The whole config is cached as JSON under img_url, then three of its
                        // values are copied into static fields of URLConfig and UserUtils.
                        PreferenceUtils.putString(context, "img_url", new Gson().toJson(systemConfig));
                        URLConfig.IMG_PATH = systemConfig.getImgUrl();
                        UserUtils.IM_LINK = systemConfig.getMatchmakerUserId();
                        UserUtils.IM_FIRST = systemConfig.getMarryChat();

                        JLog.d("加载图片地址 ---- " + UserUtils.IM_FIRST);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The finally block counts the load even when the cast or parsing fails.
                    initFinish();
                }
            }

            @Override
            public void onFail(String code, String msg) {
                initFinish();
            }
        });
    }

    /**
     * 获取口令配置
     */
    private void getComMap() {
        HashMap<String, String> paramMap = new HashMap<>();
        ApiHelper.getInstance().getCommandMap(paramMap, new ApiCallBack() {
            @Override
            public void onSuccess(BaseEntity entity) {
                String json = new Gson().toJson(entity);
                try {
                    // The response's data is cached before parsing, so it is stored even when
                    // parsing fails.
                    PreferenceUtils.putString(context, "map_key", new Gson().toJson(entity.getData()));
                    JSONObject jsonObject = new JSONObject(json);
                    JSONObject dataObj = jsonObject.optJSONObject("data");
                    // The data object is parsed into a map of maps of LabelConfig; if the response
                    // has no data object, dataObj is null and the resulting NullPointerException
                    // is caught below.
                    Map<String, LinkedTreeMap<String, LabelConfig>> dataMap = new Gson().fromJson(dataObj.toString(), new TypeToken<Map<String, LinkedTreeMap<String, LabelConfig>>>() {
                    }.getType());
                    AreaUtil.setMap(dataMap);
                } catch (Exception e) {
                    e.printStackTrace();
                    JLog.d("打印 ------ " + e.getMessage());
                }
            }

            @Override
            public void onFail(String code, String msg) {
            }
        });
        // Called right after the request is issued rather than inside the callbacks, so this load
        // counts as finished whether or not a reply has arrived.
        initFinish();
    }

    /**
     * 获取省市
     */
    private void loadArea() {
        // Both the success and failure paths count the load, success through its finally block.
        ApiHelper.getInstance().getCityIfo(new ApiCallBack() {
            @Override
            public void onSuccess(BaseEntity entity) {
                try {
                    JLog.d("加载地址 ---- " + new Gson().toJson(entity));
                    // Raw List cast; a non-list data value throws ClassCastException, which is
                    // caught below, and then nothing is cached.
                    List list = (List) entity.getData();
                    // Caches the list under area before handing it to AreaUtil.
                    PreferenceUtils.putString(context, "area", new Gson().toJson(list));
                    AreaUtil.setBeanList(list);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    initFinish();
                }
            }

            @Override
            public void onFail(String code, String msg) {
                initFinish();
            }
        });
    }

    /**
     * 初始化 Bugly
     */
    public void initBugly() {
        // The process name is compared with the package name so crash uploads happen only from the
        // main process; a null name is treated as the main process.
        String packageName = getPackageName();
        String processName = getProcessName(android.os.Process.myPid());
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(this);
        // A Walle channel, when present, overrides Constant.MARKET_CHANNEL; otherwise the existing
        // value is kept.
        if (WalleChannelReader.getChannel(context) != null) {
            Constant.MARKET_CHANNEL = WalleChannelReader.getChannel(context);
        }
        strategy.setAppChannel(Constant.MARKET_CHANNEL);
        strategy.setAppPackageName("com.drarerix.marry");
        strategy.setUploadProcess(processName == null || processName.equals(packageName));

        // The false argument leaves Bugly's debug mode off.
        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false, strategy);
        // Setup runs synchronously, so this load is counted as soon as it returns.
        initFinish();
    }

    /**
     * Reads the name from /proc/<pid>/cmdline and returns null when the file cannot be read.
     */
    private static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            // cmdline separates arguments with NUL bytes and has no newline, so the first line
            // holds the whole command line; trim strips trailing NULs and spaces.
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Counts one finished load; on the call that reaches mCount, e.g. the fifth with mCount 5, it
     * stops the service and also posts MSG_STOP_SERVICE, which checks the count again. The
     * equality test fires once, so later calls do nothing.
     */
    private void initFinish() {
        finishedLoadCount++;
        if (finishedLoadCount == mCount) {
            stopSelf();
            if (mHandler != null) {
                mHandler.removeMessages(MSG_STOP_SERVICE);
                mHandler.sendEmptyMessage(MSG_STOP_SERVICE);
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Reports the start to the GrowingIO agent before returning.
        VdsAgent.onServiceStartCommand(this, intent, flags, startId);
        // START_STICKY lets the system recreate the service after it is killed, which runs
        // onCreate and all five loads again.
        return START_STICKY;
    }
}
