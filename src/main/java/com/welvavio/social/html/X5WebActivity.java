package com.welvavio.social.html;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.drarerix.marry.base.BaseActivity;
import com.drarerix.marry.http.URLConfig;
import com.drarerix.marry.util.StringUtils;
import com.welvavio.social.R;
import com.welvavio.social.bean.PayResult;
import com.welvavio.social.event.MessageEvent;
import com.welvavio.social.event.RecommendEndEvent;
import com.welvavio.social.event.RefreshDynamicEvent;
import com.welvavio.social.home.model.AuthUtil;
import com.welvavio.social.im.commom.util.JLog;
import com.welvavio.social.utils.BitmapUtils;
import com.welvavio.social.utils.Constant;
import com.welvavio.social.utils.DeviceUtils;
import com.welvavio.social.utils.GlideManage;
import com.welvavio.social.utils.L;
import com.welvavio.social.utils.OkHttpUtils;
import com.welvavio.social.utils.QrCodeUtil;
import com.welvavio.social.utils.ScreenShoot;
import com.welvavio.social.utils.ShareUtils;
import com.welvavio.social.utils.ToastMaker;
import com.welvavio.social.utils.VmallWebViewUtils;
import com.welvavio.social.utils.dialog.BaseDialog;
import com.welvavio.social.utils.dialog.DetailDialog;
import com.welvavio.social.utils.dialog.GoodsShareDialog;
import com.welvavio.social.utils.dialog.ShareWXDialog;
import com.welvavio.social.utils.search.ICallBack;
import com.welvavio.social.utils.search.SearchView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 通用H5加载页
 */

public class X5WebActivity extends BaseActivity implements
        EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {

    /**
     * The single WebView that every bridge reply, error page and history step targets.
     */
    @BindView(R.id.webView)
    WebView wvTask;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.backIv)
    ImageView backIv;
    @BindView(R.id.rightOne)
    AppCompatImageView rightOne;
    @BindView(R.id.rightTwo)
    AppCompatImageView rightTwo;
    @BindView(R.id.titleCl)
    ConstraintLayout titleCl;

    @BindView(R.id.ll_head_null)
    LinearLayout headNullLL;
    @BindView(R.id.pb_progress)
    ProgressBar mPbProgress;

    @BindView(R.id.searchView)
    SearchView searchView;

    /**
     * Text menu button on the title bar; when its label is the search label, a tap also sends the
     * search box text.
     */
    @BindView(R.id.titleRight)
    AppCompatTextView titleRight;

    /**
     * When false, both the title back icon and the hardware back key send backID to the page
     * instead of navigating. useNativeNav sets it and falls back to true when the page omits
     * backEnable.
     */
    Boolean backEnableFlag = true;
    /**
     * When false, useNativeNav calls closeCompatStatusBar; it resets to false whenever the page
     * omits translucent.
     */
    Boolean translucent = false;
    boolean hideBar = false;
    /**
     * Id sent to the page on a back press while back is disabled; it keeps its last value when a
     * later useNativeNav omits backID.
     */
    int backID = 0;
    /**
     * Id sent for the text menu button, the first icon button and search submissions.
     */
    int meueID = 0;
    int rightTwoID = 0;
    /**
     * JavaScript function that receives navigation, login, real-name and menu replies.
     * useNativeNav, goLogin and goRealName all overwrite it, so the latest bridge call decides
     * which function gets every later button or back reply.
     */
    String backName = "";
    /**
     * Callback for payment results, kept from goPay until the asynchronous result arrives through
     * the broadcast receiver or mHandler.
     */
    String payName = "";
    /**
     * Set by goLogin and consumed once on the next onResume, which then replies to backName.
     */
    boolean isGoLogin = false;
    /**
     * Built in initView around the progress bar; the permission and activity-result paths forward
     * to it to open or cancel the image chooser.
     */
    private PaxWebChromeClient chromeClient;
    /**
     * Together with returnType, a one-shot request set by setNeedCallH5 and cleared after onResume
     * has sent it.
     */
    private boolean needCallH5;
    private String returnType;
    //解决获取定位权限时回调失败问题
    private String locationFunctionName;
    GoodsShareDialog goodsShareDialog;
    /**
     * Starts as an empty string so the equals call in onResume has a receiver; goRealName sets it
     * to KEY_AUTH.
     */
    String functionType = "";
    String dayUrl = "";
    boolean isDayUrl = false;
    /** The page now shown: set on each page start; only a page of the app's own hosts may use the callfunction:// bridge. */
    private String pageUrl;

    public static final String FLAG_URL_TITLE = "flag_url_title";
    public static final String FLAG_URL = "flag_url";
    public static final String FLAG_TITLE = "flag_title";
    public static final String FLAG_ENTER_CODE = "flag_enter_code";
    public static final String ERROR_URL = "file:///android_asset/ErrorPage/net_error.html";
    public static final String NO_DATA = "file:///android_asset/ErrorPage/no_data.html";
    /**
     * Static cache for checkErrorPageExists: null until the first check, then shared by every
     * instance for the life of the process.
     */
    public static Boolean mErrFileExists;

    /**
     * Read from FLAG_ENTER_CODE in initData; 0 when the extra is absent.
     */
    protected int ENTER_CODE = 0;

    /**
     * @param url 可配置是否显示title 及title显示值
     */
    public static void launch(Context context, String url, Boolean urlTitle) {
        // Returns silently on a null context or an empty URL. This variant passes no title, so
        // titleTv is left as it is until useNativeNav sets one.
        if (context == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }

        Intent intent = new Intent(context, X5WebActivity.class);
        intent.putExtra(X5WebActivity.FLAG_URL, url);
        intent.putExtra(X5WebActivity.FLAG_URL_TITLE, urlTitle);
        context.startActivity(intent);
    }

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK, which Android requires when starting an activity from a context
     * that is not an Activity. There is no null or empty check; an empty URL reaches initData,
     * which then loads the no-data asset page.
     */
    public static void launchFromPush(Context context, String url, Boolean urlTitle) {
        Intent intent = new Intent(context, X5WebActivity.class);
        intent.putExtra(X5WebActivity.FLAG_URL, url);
        intent.putExtra(X5WebActivity.FLAG_URL_TITLE, urlTitle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Checks only for an empty URL and also passes entercode, which initData stores in ENTER_CODE.
     */
    public static void launch(Context context, String url, Boolean urlTitle, int entercode) {

        if (TextUtils.isEmpty(url)) {
            return;
        }

        Intent intent = new Intent(context, X5WebActivity.class);
        intent.putExtra(X5WebActivity.FLAG_URL, url);
        intent.putExtra(X5WebActivity.FLAG_ENTER_CODE, entercode);
        intent.putExtra(X5WebActivity.FLAG_URL_TITLE, urlTitle);
        context.startActivity(intent);
    }

    /**
     * @param context
     * @param url
     * @param urlTitle
     * @param title     设置标题名
     */
    public static void launch(Context context, String url, Boolean urlTitle, String title) {
        // Performs no checks. The title is shown only when urlTitle is true and the title is
        // non-empty.
        Intent intent = new Intent(context, X5WebActivity.class);
        intent.putExtra(X5WebActivity.FLAG_URL, url);
        intent.putExtra(X5WebActivity.FLAG_URL_TITLE, urlTitle);
        intent.putExtra(X5WebActivity.FLAG_TITLE, title);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        setTitleShow(false);
        EventBus.getDefault().register(this);
        AndroidBug5497Workaround.assistActivity(this);

        // Appends a suffix to the current user agent; initData appends another, so both suffixes
        // accumulate on the same settings.
        String extraUA = wvTask.getSettings().getUserAgentString();
        wvTask.getSettings().setUserAgentString(extraUA + "/welvavio_android/1.0.1");
        chromeClient = new PaxWebChromeClient(this, mPbProgress);
        wvTask.setWebChromeClient(chromeClient);
        VdsAgent.setWebChromeClient(wvTask, chromeClient);
        // Must stay enabled, because every native reply reaches the page as a javascript: URL.
        wvTask.getSettings().setJavaScriptEnabled(true);
        wvTask.getSettings().setSupportZoom(false);// 不支持缩放
        wvTask.getSettings().setBuiltInZoomControls(true);
        wvTask.getSettings().setDisplayZoomControls(true);

        wvTask.getSettings().setBlockNetworkImage(false);// 解决图片不显示
        wvTask.getSettings().setDomStorageEnabled(true);// 构建一个操作本地存储的对象
        wvTask.getSettings().setLoadsImagesAutomatically(true);
        wvTask.getSettings().setDefaultTextEncodingName("utf-8");

        // Submitting the search box sends the same JSON shape as the text menu button: status 1
        // with meueID and the typed text as searchKey.
        searchView.setOnClickSearch(new ICallBack() {
            @Override
            public void SearchAciton(String text) {
                JsonObject object = new JsonObject();
                object.addProperty("status", 1);
                JsonObject data = new JsonObject();
                data.addProperty("id", meueID);
                data.addProperty("searchKey", text);
                object.add("data", data);

                WebView web = wvTask;
                // With backName "onNav", meueID 3 and text "tea", js becomes
                // javascript:+onNav('{"status":1,"data":{"id":3,"searchKey":"tea"}}'). Each script
                // load is mirrored to the two tracking helpers.
                String js = "javascript:+" + backName + "('" + object.toString() + "')";
                web.loadUrl(js);
                SensorsDataAutoTrackHelper.loadUrl2(web, js);
                VdsAgent.loadUrl((View) web, js);
            }
        });

    }

    @OnClick({R.id.backIv, R.id.titleRight, R.id.rightOne, R.id.rightTwo})
    @Instrumented
    @SensorsDataInstrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // Every button except back replies to backName. The text button and rightOne send meueID,
        // while rightTwo sends rightTwoID.
        switch (view.getId()) {
            case R.id.backIv://点击返回
                onBack();
                break;
            case R.id.titleRight:
                JsonObject object = new JsonObject();
                object.addProperty("status", 1);
                JsonObject data = new JsonObject();
                data.addProperty("id", meueID);
                if (titleRight != null) {
                    // searchKey is added only when the button label equals the search label. The
                    // keyboard is hidden through the decor view's window token, which is skipped
                    // if the window has no decor view yet.
                    if (StringUtils.isNotEmpty(titleRight.getText().toString()) &&
                            titleRight.getText().toString().equals("搜索")) {
                        data.addProperty("searchKey", searchView.getTextSearch());
                        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                        View v = getWindow().peekDecorView();
                        if (null != v) {
                            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        }
                    }
                }
                object.add("data", data);

                WebView web = wvTask;
                String js = "javascript:+" + backName + "('" + object.toString() + "')";
                web.loadUrl(js);
                SensorsDataAutoTrackHelper.loadUrl2(web, js);
                VdsAgent.loadUrl((View) web, js);
                break;
            case R.id.rightOne:
                JsonObject rightOneObj = new JsonObject();
                rightOneObj.addProperty("status", 1);
                JsonObject rightOneData = new JsonObject();
                rightOneData.addProperty("id", meueID);
                rightOneObj.add("data", rightOneData);

                WebView oneWeb = wvTask;
                String oneJs = "javascript:+" + backName + "('" + rightOneObj.toString() + "')";
                oneWeb.loadUrl(oneJs);
                SensorsDataAutoTrackHelper.loadUrl2(oneWeb, oneJs);
                VdsAgent.loadUrl((View) oneWeb, oneJs);
                break;
            case R.id.rightTwo:
                JsonObject rightTwoObj = new JsonObject();
                rightTwoObj.addProperty("status", 1);
                JsonObject rightTwoData = new JsonObject();
                rightTwoData.addProperty("id", rightTwoID);
                rightTwoObj.add("data", rightTwoData);

                WebView twoWeb = wvTask;
                String twoJs = "javascript:+" + backName + "('" + rightTwoObj.toString() + "')";
                twoWeb.loadUrl(twoJs);
                SensorsDataAutoTrackHelper.loadUrl2(twoWeb, twoJs);
                VdsAgent.loadUrl((View) twoWeb, twoJs);
                break;
        }
        // The click is recorded for tracking after the page has been notified.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onBack() {
        // Follows the same rule as onKeyDown: when the page has disabled back, it gets backID and
        // decides what to do; otherwise VmallWebViewUtils.goBack handles navigation.
        if (!backEnableFlag) {
            JsonObject object = new JsonObject();
            object.addProperty("status", 1);
            JsonObject data = new JsonObject();
            data.addProperty("id", backID);
            object.add("data", data);

            WebView web = wvTask;
            String js = "javascript:+" + backName + "('" + object.toString() + "')";
            web.loadUrl(js);
            SensorsDataAutoTrackHelper.loadUrl2(web, js);
            VdsAgent.loadUrl((View) web, js);
        } else {
            VmallWebViewUtils.goBack(X5WebActivity.this, wvTask);
        }
    }

    @Override
    protected void initData() {

        if (getIntent() == null) {
            return;
        }

        String url = getIntent().getStringExtra(FLAG_URL);
        String title = getIntent().getStringExtra(FLAG_TITLE);
        boolean urlTitle = getIntent().getBooleanExtra(FLAG_URL_TITLE, false);
        ENTER_CODE = getIntent().getIntExtra(FLAG_ENTER_CODE, 0);

        // Remote debugging of the page is turned on only when the app is built as debuggable.
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

        wvTask.getSettings().setUserAgentString(wvTask.getSettings().getUserAgentString() + " marrySocial");

        if (StringUtils.isEmpty(url)) {
            WebView web = wvTask;
            web.loadUrl(NO_DATA);
            SensorsDataAutoTrackHelper.loadUrl2(web, NO_DATA);
            VdsAgent.loadUrl((View) web, NO_DATA);
        } else {
            // The auth list is serialized with Gson and appended as a query parameter: "/list"
            // becomes "/list?auth=<json>", while "/list?a=1" becomes "/list?a=1&auth=<json>".
            if (url.contains("?")) {
                url = url + "&auth=" + new Gson().toJson(AuthUtil.getAuthBean().getAuthEnums());
            } else {
                url = url + "?auth=" + new Gson().toJson(AuthUtil.getAuthBean().getAuthEnums());
            }
        }
        JLog.d("url ----- " + url);
        // Seeds pageUrl for isOwnPage before the first load; onPageStarted replaces it on each
        // later page start.
        pageUrl = url;
        WebView web = wvTask;
        web.loadUrl(url);
        SensorsDataAutoTrackHelper.loadUrl2(web, url);
        VdsAgent.loadUrl((View) web, url);
        // The title bar shows only when the caller passed urlTitle true; otherwise it stays hidden
        // until useNativeNav shows it.
        if (urlTitle) {
            titleCl.setVisibility(View.VISIBLE);
            if (StringUtils.isNotEmpty(title)) {
                titleTv.setText(title);
            }
        } else {
            titleCl.setVisibility(View.GONE);
        }
        // Receives the WeChat payment outcome that goPay is waiting for; the receiver is
        // unregistered in onDestroy.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Constant.ACTION_WX_SUCCESS);
        intentFilter.addAction(Constant.ACTION_WX_FAIL);
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, intentFilter);
        wvTask.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // For http, https and file URLs, the superclass is consulted but its result is not
                // used; these URLs reach the final return false.
                if (url.startsWith("http") ||
                        url.startsWith("file") ||
                        url.startsWith("https")) {
                    super.shouldOverrideUrlLoading(webView, url);
                }
                if (url.contains("callfunction://") && isOwnPage()) {
                    String[] arr = url.split("callback=");
                    // Actions are matched with contains, in this order, and the first match wins.
                    // A URL that mentions "goShare" anywhere goes to goShare, even if it also
                    // contains "saveImage".
                    if (url.contains("goShare")) {
                        goShare(arr[1].split("&params")[0], arr[1].split("&params=")[1]);
                    } else if (url.contains("useNativeNav")) {
                        useNativeNav(arr[1].split("&params")[0], arr[1].split("&params=")[1]);
                    } else if (url.contains("goLogin")) {
                        goLogin(arr[1].split("&params")[0]);
                    } else if (url.contains("wimipay")) {
                        goPay(arr[1].split("&params")[0], arr[1].split("&params=")[1]);
                    } else if (url.contains("goRealName")) {
                        goRealName(arr[1].split("&params")[0]);
                    } else if (url.contains("getLongitudeLatitude")) {
                        getLongitudeLatitude(arr[1].split("&params")[0]);
                    } else if (url.contains("saveImage")) {
                        saveImage(arr[1].split("&params")[0], arr[1].split("&params=")[1], webView);
                    } else {
                        // Own-host bridge URLs that name none of the actions are passed to
                        // VmallWebViewUtils.loadWebView.
                        VmallWebViewUtils.loadWebView(X5WebActivity.this,
                                wvTask,
                                url);
                    }
                } else if (url.startsWith("baidumap://") || url.startsWith("amapuri://")) {  //自定义特殊协议处理
                    // Map-app schemes open an external app through ACTION_VIEW; when none is
                    // installed, a toast is shown. Returning true keeps the WebView from loading
                    // them.
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        ToastMaker.show("未检测到地图应用，请查看是否安装");
                    }
                    return true;
                }
                // Every other URL returns false, including bridge calls that were just handled and
                // callfunction URLs from other hosts.
                return false;
            }

            //处理错误
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);

                //根据版本判断
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // On API 23 and later this handler keeps only the superclass behaviour and
                    // shows no error page.
                    return;
                }
                // The asset page is preferred; the raw resource is the fallback when the asset
                // cannot be opened.
                if (!checkErrorPageExists()) {
                    // 读取raw中的错误页内容
                    InputStream stream = view.getContext().getResources().openRawResource(R.raw.error);
                    StringBuffer buffer = new StringBuffer();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
                    try {
                        // Reads while the stream reports ready. readLine drops line breaks, so the
                        // HTML is joined without newlines.
                        while (reader.ready()) {
                            String line = reader.readLine();
                            if (line == null) {
                                break;
                            }
                            buffer.append(line);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    String errorHtml = buffer.toString();
                    view.loadData(errorHtml, "text/html; charset=UTF-8", null);
                    VdsAgent.loadData((View) view, errorHtml, "text/html; charset=UTF-8", null);
                } else {
                    WebView web = view;
                    web.loadUrl(ERROR_URL);
                    VdsAgent.loadUrl((View) web, ERROR_URL);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Tracks the page that started loading most recently, which is what isOwnPage
                // checks for each bridge call.
                pageUrl = url;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Clears the cache after every finished page, so each page loads its resources
                // again.
                view.clearCache(true);
                super.onPageFinished(view, url);
            }
        });
    }

    /** Whether the page now shown comes from the app's H5 or API host. */
    private boolean isOwnPage() {
        // The page passes only if its host equals the host of Constant.H5_HOST or of
        // URLConfig.BASE_HOST. A null pageUrl, or a URL whose host parses as null, gives false.
        String host = pageUrl == null ? null : Uri.parse(pageUrl).getHost();
        return host != null && (host.equals(Uri.parse(Constant.H5_HOST).getHost()) || host.equals(Uri.parse(URLConfig.BASE_HOST).getHost()));
    }

    private synchronized boolean checkErrorPageExists() {
        // Synchronized because the cache is static. After the first answer, the asset is never
        // probed again.
        if (mErrFileExists != null) {
            return mErrFileExists;
        }
        // Strips the file-asset prefix to get the asset path, "ErrorPage/net_error.html". Any
        // exception while opening it records false.
        String path = ERROR_URL.replace("file:///android_asset/", "");
        try {
            InputStream open = getResources().getAssets().open(path);
            if (open == null) {
                return mErrFileExists = false;
            } else {
                open.close();
                return mErrFileExists = true;
            }
        } catch (Exception e) {
            return mErrFileExists = false;
        }

    }

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            VdsAgent.onBroadcastReceiver(this, context, intent);
            // Maps the two payment broadcast actions onto payName: success goes to noDataLoadUrl
            // and failure to noFailDataLoadUrl. payName must already have been set by goPay.
            if (intent.getAction().equals(Constant.ACTION_WX_SUCCESS)) {
                VmallWebViewUtils.noDataLoadUrl(payName, wvTask);
            } else if (intent.getAction().equals(Constant.ACTION_WX_FAIL)) {
                VmallWebViewUtils.noFailDataLoadUrl(payName, wvTask);
            }
        }
    };

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onResume() {
        super.onResume();
        // At most one of the first three branches runs, in this order. Login wins over the day-URL
        // flag, which wins over the real-name check.
        if (isGoLogin) {
            isGoLogin = false;
            VmallWebViewUtils.noDataLoadUrl(backName, wvTask);
        } else if (isDayUrl) {
            isDayUrl = false;
        } else if (functionType.equals(Constant.KEY_AUTH)) {
            VmallWebViewUtils.noDataLoadUrl(backName, wvTask);
        }
        // Runs independently of the branches above, and clears both fields so the request fires
        // only once.
        if (needCallH5) {
            callH5Resume("wimiftGoBackCallBack", returnType, wvTask);
            needCallH5 = false;
            returnType = null;
        }
    }

    /**
     * Records a request for onResume to send returnType to the page's go-back callback.
     */
    public void setNeedCallH5(boolean need, String type) {
        needCallH5 = need;
        returnType = type;
    }

    public static void callH5Resume(String callBackName, String type, WebView wvTask) {
        // Static so it can be used without an instance. For type "refresh" it loads
        // javascript:+wimiftGoBackCallBack('{"status":1,"data":{"type":"refresh"}}').
        JsonObject object = new JsonObject();
        object.addProperty("status", 1);
        JsonObject data = new JsonObject();
        data.addProperty("type", type);
        object.add("data", data);

        String js = "javascript:+" + callBackName +
                "('" + object.toString() + "')";
        wvTask.loadUrl(js);
        SensorsDataAutoTrackHelper.loadUrl2(wvTask, js);
        VdsAgent.loadUrl((View) wvTask, js);
    }

    /**
     * Delivered on the main thread by EventBus, which this activity registers in initView; it
     * tells the page to refresh right away.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshDynamicEvent(RefreshDynamicEvent refreshDynamicEvent) {
        callH5Resume("wimiftGoBackCallBack", "refresh", wvTask);
    }

    /**
     * Sends no immediate reply. onResume sends it on every resume once functionType is KEY_AUTH.
     */
    public void goRealName(String backName) {
        this.backName = backName;
        functionType = Constant.KEY_AUTH;
    }

    @Override
    public void onDestroy() {
        // The "finish_auth" event is posted before teardown. The WebView is destroyed, and the
        // receiver and EventBus registrations are removed, before super.onDestroy runs.
        EventBus.getDefault().post(new MessageEvent("finish_auth"));
        if (wvTask != null) {
            wvTask.destroy();
        }
        //注销广播
        if (receiver != null) {
            LocalBroadcastManager.getInstance(X5WebActivity.this).unregisterReceiver(receiver);
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    //点击返回上一页面而不是退出浏览器
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back disabled by the page: sends backID to backName and returns false without calling
        // super, so the key does not reach the default handling.
        if (!backEnableFlag && keyCode == KeyEvent.KEYCODE_BACK) {
            //响应返回
            JsonObject object = new JsonObject();
            object.addProperty("status", 1);
            JsonObject data = new JsonObject();
            data.addProperty("id", backID);
            object.add("data", data);

            WebView web = wvTask;
            String js = "javascript:+" + backName + "('" + object.toString() + "')";
            web.loadUrl(js);
            SensorsDataAutoTrackHelper.loadUrl2(web, js);
            VdsAgent.loadUrl((View) web, js);
            return false;
        }
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        // Otherwise a back press walks the page history first, and falls to super only when there
        // is no history left.
        if (wvTask != null && wvTask.canGoBack()) {
            wvTask.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void getLongitudeLatitude(String backName) {
        // A request is made only when neither fine nor coarse location is granted; either one
        // alone lets the location be returned at once. The callback name is stored for the
        // permission result.
        if (!EasyPermissions.hasPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION) &&
                !EasyPermissions.hasPermissions(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            locationFunctionName = backName;
            EasyPermissions.requestPermissions(this, "需要获取您的位置权限才能继续下面的操作，是否允许？", 10001,
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        } else {
            VmallWebViewUtils.returnLocation(X5WebActivity.this, backName, wvTask);
        }
    }

    public void saveImage(String functionName, String parms, WebView webView) {
        // Delegates to saveQrImage; the webView argument is not used here.
        saveQrImage(functionName, parms);
    }

    public void goPay(String backName, String parms) {
        // payName is stored before any check, so every later failure reply and the asynchronous
        // result go to this callback.
        payName = backName;
        // parms must be a JSON object: nothing here catches a parse failure.
        JsonObject jsonObject = new JsonParser().parse(parms).getAsJsonObject();
        if (jsonObject.has("payType")) {
            int payType = jsonObject.get("payType").getAsInt();
            // Only payType 0 (WeChat) and 1 (Alipay) are handled. Any other value, a missing
            // payType, or a missing or empty appid for type 0 produces no reply to the page.
            if (payType == 0) {
                if (jsonObject.get("appid") != null && !TextUtils.isEmpty(jsonObject.get("appid").getAsString())) {
                    // Overwrites the static app id, which is shared app-wide, before the API
                    // instance is created.
                    Constant.WEIXIN_APP_ID = jsonObject.get("appid").getAsString();

                    // 通过WXAPIFactory工厂，获取IWXAPI的实例
                    final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, Constant.WEIXIN_APP_ID);

                    //检测是否安装微信
                    if (!msgApi.isWXAppInstalled()) {
                        ToastMaker.show("未检测到微信，请查看是否安装微信");
                        VmallWebViewUtils.noFailDataLoadUrl(payName, wvTask);
                        return;
                    }
                    //检测微信版本是否支持支付
                    boolean isSupportWXPlan = msgApi.getWXAppSupportAPI() >= com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT;
                    if (!isSupportWXPlan) {
                        ToastMaker.show("当前微信版本不支持支付,请先升级.");
                        VmallWebViewUtils.noFailDataLoadUrl(payName, wvTask);
                        return;
                    }

                    // A missing order field makes get return null, and the resulting exception is
                    // caught here and sent as a failure reply.
                    try {
                        PayReq payReq = new PayReq();
                        payReq.appId = Constant.WEIXIN_APP_ID;
                        payReq.partnerId = jsonObject.get("partnerid").getAsString();
                        payReq.prepayId = jsonObject.get("prepayid").getAsString();
                        payReq.nonceStr = jsonObject.get("noncestr").getAsString();
                        payReq.timeStamp = jsonObject.get("timestamp").getAsString();
                        payReq.packageValue = jsonObject.get("package").getAsString();
                        payReq.sign = jsonObject.get("sign").getAsString();

                        // 将该app注册到微信
                        msgApi.registerApp(payReq.appId);
                        // No reply is sent here; the outcome arrives later as a broadcast, which
                        // the receiver maps onto payName.
                        msgApi.sendReq(payReq);
                    } catch (Exception e) {
                        ToastMaker.show("支付失败，请重试");
                        VmallWebViewUtils.noFailDataLoadUrl(payName, wvTask);
                        L.e("ysq", "异常：" + e.getMessage());
                    }
                }
            } else if (payType == 1) {
                if (!DeviceUtils.isAliPayInstalled(X5WebActivity.this)) {
                    ToastMaker.show("未检测到支付宝，请查看是否安装支付宝");
                    VmallWebViewUtils.noFailDataLoadUrl(payName, wvTask);
                    return;
                }
                if (jsonObject.get("orderInfo") != null && !TextUtils.isEmpty(jsonObject.get("orderInfo").getAsString())) {
                    String orderInfo = jsonObject.get("orderInfo").getAsString();
                    // The payment call runs on a worker thread, and its result map is posted to
                    // mHandler on the main thread. An exception there is only logged, so the page
                    // gets no reply.
                    Runnable payRunnable = new Runnable() {

                        @Override
                        public void run() {
                            try {
                                //构造PayTask 对象
                                PayTask aliPay = new PayTask(X5WebActivity.this);
                                //调用支付接口，获取支付结果
                                Map<String, String> result = aliPay.payV2(orderInfo, true);
                                Message msg = new Message();
                                msg.what = 1;
                                msg.obj = result;
                                mHandler.sendMessage(msg);
                            } catch (Exception e) {
                                Log.d("TAG", "run: " + e.getMessage());
                            }
                        }
                    };
                    // 在子线程中调用支付
                    new Thread(payRunnable).start();
                } else {
                    VmallWebViewUtils.noFailDataLoadUrl(payName, wvTask);
                }
            }
        }
    }

    @SuppressLint("WrongConstant")
    public void useNativeNav(String backName, String parms) {

        // hideBar resets to false on every call, so the bar shows unless this call asks to hide
        // it. The fit-system-windows setting is always turned off.
        hideBar = false;
        try {
            JsonObject jsonObject = new JsonParser().parse(parms).getAsJsonObject();
            if (jsonObject.has("hideBar")) {
                hideBar = jsonObject.get("hideBar").getAsBoolean();
            }
            //返回键可用
            if (jsonObject.has("backEnable")) {
                backEnableFlag = jsonObject.get("backEnable").getAsBoolean();
            } else {
                backEnableFlag = true;
            }

            if (jsonObject.has("translucent")) {
                translucent = jsonObject.get("translucent").getAsBoolean();
            } else {
                translucent = false;
            }

            //设置内容铺满全屏
            wvTask.setFitsSystemWindows(false);

            if (hideBar) {
                titleCl.setVisibility(View.GONE);
            } else {
                titleCl.setVisibility(View.VISIBLE);
            }

            if (!translucent) {
                closeCompatStatusBar();
            }

            //返回键点击
            if (jsonObject.has("backID")) {
                // backID keeps its old value when the key is absent, but backName is always
                // replaced by this call's callback.
                backID = jsonObject.get("backID").getAsInt();
            }

            this.backName = backName;

            String title = "";
            if (jsonObject.has("title")) {
                title = StringUtils.urlDecode(jsonObject.get("title").getAsString());
            }
            // The title changes only when a non-empty, URL-decoded title is given; otherwise the
            // previous text remains.
            if (StringUtils.isNotEmpty(title)) {
                titleTv.setText(title);
            }

            if (jsonObject.has("menu")) {
                JsonArray menu = jsonObject.get("menu").getAsJsonArray();
                // Entries with title become the text button and hide both icons; entries with icon
                // are placed by index. Example: [{icon,id:5},{icon,id:6}] puts id 5 on rightOne as
                // meueID and id 6 on rightTwo. Both icons are made visible even when only one icon
                // entry exists.
                for (int i = 0; i < menu.size(); i++) {
                    if (menu.get(i).getAsJsonObject().has("title")) {

                        meueID = menu.get(i).getAsJsonObject().get("id").getAsInt();
                        rightOne.setVisibility(View.GONE);
                        rightTwo.setVisibility(View.GONE);

                        String rightStr = menu.get(i).getAsJsonObject().get("title").getAsString();
                        titleRight.setText(StringUtils.urlDecode(rightStr));
                        if (menu.get(i).getAsJsonObject().has("color")) {
                            titleRight.setTextColor(Color.parseColor(menu.get(i).getAsJsonObject().get("color").getAsString()));
                        }
                    } else if (menu.get(i).getAsJsonObject().has("icon")) {
                        rightOne.setVisibility(View.VISIBLE);
                        rightTwo.setVisibility(View.VISIBLE);

                        String rightStr = menu.get(i).getAsJsonObject().get("icon").getAsString();
                        // Placement depends on the entry's index, not on how many icons came
                        // before. Any icon after index 0 goes to rightTwo, so a later one replaces
                        // an earlier one.
                        if (i == 0) {
                            meueID = menu.get(i).getAsJsonObject().get("id").getAsInt();
                            GlideManage.loadFitCenterImage(X5WebActivity.this, rightOne, StringUtils.urlDecode(rightStr));
                        } else {
                            rightTwoID = menu.get(i).getAsJsonObject().get("id").getAsInt();
                            GlideManage.loadFitCenterImage(X5WebActivity.this, rightTwo, StringUtils.urlDecode(rightStr));
                        }
                    }
                }
            } else {
                // Without a menu key, the text button is cleared and both icons are hidden.
                titleRight.setText("");
                rightOne.setVisibility(View.GONE);
                rightTwo.setVisibility(View.GONE);
            }


            if (jsonObject.has("hasSearchBar")) {
                searchView.setVisibility(View.VISIBLE);
                JsonObject search = jsonObject.get("hasSearchBar").getAsJsonObject();
                String placeholder = "";
                if (search.has("placeholder") && StringUtils.isNotEmpty(search.get("placeholder").getAsString())) {
                    placeholder = StringUtils.urlDecode(search.get("placeholder").getAsString());
                    searchView.setTextHintSearch(placeholder);
                }
                // The search box text is emptied each time the bar is configured, and the
                // placeholder changes only when a non-empty one is given.
                searchView.setTextSearch("");
            } else {
                searchView.setVisibility(View.GONE);
            }

            if (jsonObject.has("navBarBackgroundColor")) {
                setStatusBarTextColor(true);
                String navBarColor = jsonObject.get("navBarBackgroundColor").getAsString();
                // A comma means a two-stop gradient: "#FF0000,#0000FF" runs red to blue from left
                // to right, with the white back icon and white title text. A single color uses the
                // dark title text and the default back icon.
                if (navBarColor.contains(",")) {
                    String[] colors = navBarColor.split(",");
                    int[] intColor = {Color.parseColor(colors[0]),
                            Color.parseColor(colors[1])};
                    GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, intColor);
                    gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);// 设置渐变类型

                    titleCl.setBackground(gradientDrawable);
                    backIv.setImageResource(R.drawable.back_white);
                    titleTv.setTextColor(getResources().getColor(R.color.text_fff));
                } else {
                    titleCl.setBackgroundColor(Color.parseColor(navBarColor));
                    titleTv.setTextColor(getResources().getColor(R.color.text_333333));
                    backIv.setImageResource(R.mipmap.back);
                }
            } else {
                // Without the key, the bar returns to its default colors, so each call fully
                // restyles it.
                setStatusBarTextColor(false);
                titleCl.setBackgroundColor(getResources().getColor(R.color.text_fff));
                titleTv.setTextColor(getResources().getColor(R.color.text_333333));
                backIv.setImageResource(R.mipmap.back);
            }

            // The page is answered only after every UI change above has been applied.
            VmallWebViewUtils.noDataLoadUrl(backName, wvTask);
        } catch (JsonParseException | IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public void goLogin(String backName) {
        // Sends no immediate reply; onResume sends it once, after the user comes back to this
        // activity.
        this.backName = backName;
        isGoLogin = true;
    }

    public void goShare(String backName, String parms) {
        // The share type defaults to shareNormalGoods. An unknown type does nothing and sends no
        // reply.
        JsonObject jsonObject = new JsonParser().parse(parms).getAsJsonObject();
        String shareType = "shareNormalGoods";
        if (jsonObject.has("shareType")) {
            shareType = jsonObject.get("shareType").getAsString();
        }
        switch (shareType) {
            case "shareNormalGoods":
            case "shareActivityGoods":
            case "shareBargainGoods":
            case "shareShop":
                showDetailDialog(shareType, backName, parms);
                break;
            case "shareLink":
                showWXDialog(backName, parms);
                break;
            case "saveImage":
                saveQrImage(backName, parms);
                break;
        }
    }


    private void saveQrImage(String backName, String parms) {
        JsonObject jsonObject = new JsonParser().parse(parms).getAsJsonObject();
        // A one-element array lets the anonymous Thread read a value assigned after declaration,
        // because the inner class needs an effectively final variable.
        String[] imagePath = {null};
        if (jsonObject.has("background")) {
            imagePath[0] = jsonObject.get("background").getAsString();
            if (jsonObject.has("shareUrl")) {
                String shareUrl = jsonObject.get("shareUrl").getAsString();
                // With shareUrl present but an empty background, nothing is started and no reply
                // is sent.
                if (!TextUtils.isEmpty(imagePath[0])) {
                    new Thread() {
                        @Override
                        public void run() {
                            try {
                                OkHttpUtils okUtils = new OkHttpUtils();
                                Bitmap background = okUtils.getBitmapFromUrl(StringUtils.urlDecode(imagePath[0]));
                                // The share URL is encoded as a 200-pixel QR code and combined
                                // with the downloaded background. The callback name travels in the
                                // message bundle.
                                Bitmap qrCode = QrCodeUtil.createQRCode(StringUtils.urlDecode(shareUrl), 200);
                                Bitmap bitmap = BitmapUtils.toConformBitmap(background, qrCode);
                                Message msg = new Message();
                                msg.what = 1;
                                Bundle bundle = new Bundle();
                                bundle.putString("functionName", backName);
                                msg.setData(bundle);
                                msg.obj = bitmap;
                                handler.sendMessage(msg);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }.start();
                }
            } else {
                VmallWebViewUtils.noFailDataLoadUrl(backName, wvTask);
            }
        } else {
            VmallWebViewUtils.noFailDataLoadUrl(backName, wvTask);
        }
    }


    /**
     * Created while the activity is constructed, so it handles messages on the main thread, where
     * the gallery save and WebView replies must happen.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what ==1) {
                String functionName = msg.getData().getString("functionName");
                Bitmap bitmap = (Bitmap) msg.obj;
                // A saved image replies through noDataLoadUrl and a failed save through
                // noFailDataLoadUrl. A null bitmap replies with failure and shows a toast.
                if (bitmap != null) {
                    ScreenShoot.saveImageToGallery(X5WebActivity.this, bitmap, new ScreenShoot.SaveListener() {
                        @Override
                        public void onSuccess() {
                            VmallWebViewUtils.noDataLoadUrl(functionName, wvTask);
                        }

                        @Override
                        public void onFail() {
                            VmallWebViewUtils.noFailDataLoadUrl(functionName, wvTask);
                        }
                    });
                } else {
                    VmallWebViewUtils.noFailDataLoadUrl(functionName, wvTask);
                    ToastMaker.show("生成图片出错");
                }
            }
        }
    };

    /**
     * 分享
     */
    private void showWXDialog(String shareType, String parms) {
        // The session choice passes flag 0 and the timeline choice flag 1 to shareToWX.
        BaseDialog dialog = new ShareWXDialog.Builder().OnRecordMessageListener(new ShareWXDialog.OnRecordMessageListener() {
            @Override
            public void shareSession() {
                shareToWX(parms, 0);
            }

            @Override
            public void shareTime() {
                shareToWX(parms, 1);
            }
        }).setContext(this).build();
        dialog.show();
        VdsAgent.showDialog((Dialog) dialog);
    }

    private void showDetailDialog(String shareType, String backName, String parms) {

        // Success and failure of the goods image save are routed to backName through this
        // listener.
        ScreenShoot.SaveListener listener = new ScreenShoot.SaveListener() {
            @Override
            public void onSuccess() {
                VmallWebViewUtils.noDataLoadUrl(backName, wvTask);
            }

            @Override
            public void onFail() {
                VmallWebViewUtils.noFailDataLoadUrl(backName, wvTask);
            }
        };
        BaseDialog dialog = new DetailDialog.Builder().OnRecordMessageListener(new DetailDialog.OnRecordMessageListener() {
            @Override
            public void onSaveImage() {
                // Only shareNormalGoods has an image-save action; for the other goods and shop
                // types, saving does nothing.
                switch (shareType) {
                    case "shareNormalGoods":
                        goodsShareDialog = new GoodsShareDialog(X5WebActivity.this, listener);
                        goodsShareDialog.showDialog(parms);
                        break;
                }
            }

            @Override
            public void onShare() {
                // Sharing from this dialog always uses flag 0.
                shareToWX(parms, 0);
            }
        }).setContext(X5WebActivity.this).build();
        dialog.show();
        VdsAgent.showDialog((Dialog) dialog);
    }

    private void shareToWX(String parms, int flag) {
        JsonObject jsonObject = new JsonParser().parse(parms).getAsJsonObject();
        // parms must hold a "data" object. Title, desc, url, thumbImage and goodsPic are each
        // URL-decoded when present.
        JsonObject data = jsonObject.get("data").getAsJsonObject();
        String title = null;
        if (data.has("title")) {
            title = StringUtils.urlDecode(data.get("title").getAsString());
        }
        String desc = null;
        if (data.has("desc")) {
            desc = StringUtils.urlDecode(data.get("desc").getAsString());
        }
        String url = null;
        if (data.has("url")) {
            url = StringUtils.urlDecode(data.get("url").getAsString());
        }

        String image = null;
        if (data.has("thumbImage")) {
            image = StringUtils.urlDecode(data.get("thumbImage").getAsString());
        }
        String imageUrl = null;
        // goodsPic is preferred as the thumbnail source, and thumbImage is used only when goodsPic
        // is absent.
        if (data.has("goodsPic")) {
            imageUrl = StringUtils.urlDecode(data.get("goodsPic").getAsString());
        } else {
            imageUrl = image;
        }

        // Nothing is shared unless title, desc and url are all non-empty.
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(desc) && !TextUtils.isEmpty(url)) {
            share(new ShareObject(this, title, desc, url, imageUrl, flag));
        }
    }

    public void share(ShareObject content) {
        // The thumbnail download runs on a worker thread. Any failure, including a null image URL,
        // is swallowed and leaves thumbData null, so the share still goes out without a thumbnail.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bmp = null;
                // 下载分享缩略图
                try {
                    URL fileUrl = new URL(content.img);
                    HttpURLConnection conn = (HttpURLConnection) fileUrl.openConnection();
                    conn.setDoInput(true);
                    conn.connect();
                    InputStream is = conn.getInputStream();
                    bmp = BitmapFactory.decodeStream(is);
                    is.close();
                } catch (Exception e) {
                }
                byte[] thumbData = null;
                if (bmp != null) {
                    // The image is scaled to 100 by 100 before being turned into bytes, and the
                    // full-size bitmap is recycled afterwards.
                    Bitmap thumbBitmap = Bitmap.createScaledBitmap(bmp, 100, 100, true);
                    thumbData = BitmapUtils.bmpToByteArray(thumbBitmap, 10, true);
                    bmp.recycle();
                }
                content.setThumbData(thumbData);

                Message message = new Message();
                message.obj = content;
                bitmapHandler.sendMessage(message);
            }
        }).start();
    }

    /**
     * Runs the actual share on the main thread once share has filled in the thumbnail.
     */
    private Handler bitmapHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ShareObject share = (ShareObject) msg.obj;

            ShareUtils.share(share.context, share.title, share.content, share.webpageUrl, share.getThumbData(), share.flag);
        }

    };

    /**
     * Carries the share fields from the main thread to the download thread and back; only
     * thumbData is changed after construction.
     */
    class ShareObject {
        Activity context;
        String title;
        String content;
        String webpageUrl;
        String img;
        byte[] thumbData;
        int flag;

        public byte[] getThumbData() {
            return thumbData;
        }

        public void setThumbData(byte[] thumbData) {
            this.thumbData = thumbData;
        }

        public ShareObject(Activity context, String title, String content, String webpageUrl,
                           String img, int flag) {
            this.content = content;
            this.title = title;
            this.webpageUrl = webpageUrl;
            this.context = context;
            this.img = img;
            this.flag = flag;
        }
    }

    /**
     * Every message is treated as an Alipay result map, without checking what.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            String resultInfo = payResult.getResult();
            String resultStatus = payResult.getResultStatus();
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                // 支付成功，修改支付状态
                ToastMaker.show("支付成功");
                VmallWebViewUtils.noDataLoadUrl(payName, wvTask);
                if(Constant.isHomeDialogPay != 0) {
                    EventBus.getDefault().post(new RecommendEndEvent(Constant.isHomeDialogPay));
                }
            } else {
                // "8000" gets its own toast but still sends the same failure reply as any other
                // non-success status.
                if (TextUtils.equals(resultStatus, "8000")) {
                    ToastMaker.show("支付结果确认中");
                } else {
                    ToastMaker.show("支付失败");
                }
                VmallWebViewUtils.noFailDataLoadUrl(payName, wvTask);
            }
        }
    };

    @Override
    public void onRationaleAccepted(int requestCode) {
        // Request code 10002 asks again for the camera permission set; any other code asks again
        // for location, using Constant.LOCATION_PERMISSIONS under 10001.
        if (requestCode == 10002) {
            EasyPermissions.requestPermissions(
                    X5WebActivity.this, "需要获取您的相机才能继续下面的操作，是否允许？", 10002, Constant.PERMISSIONS);
        } else {
            EasyPermissions.requestPermissions(
                    X5WebActivity.this, "需要获取您的位置才能继续下面的操作，是否允许？", 10001, Constant.LOCATION_PERMISSIONS);
        }

    }

    @Override
    public void onRationaleDenied(int requestCode) {
        // Declining the camera rationale cancels the pending image chooser. Declining the location
        // rationale leaves locationFunctionName set and sends no reply.
        if (requestCode == 10002) {
            chromeClient.onActivityResult(requestCode, Activity.RESULT_CANCELED, null);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the raw results to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // The image chooser opens only if CAMERA is among the newly granted permissions.
        if (requestCode == 10002) {
            boolean hasCamera = false;
            for (String permis : perms) {
                if (permis.equals(Manifest.permission.CAMERA)) {
                    hasCamera = true;
                }
            }
            if (hasCamera) {
                chromeClient.showImageChooser();
            }
        } else {
            //获取定位权限成功后的回调
            if (!TextUtils.isEmpty(locationFunctionName)) {
                VmallWebViewUtils.returnLocation(this, locationFunctionName, wvTask);
            }
            locationFunctionName = null;

        }

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

        if (requestCode == 10002) {
            // A permanent camera denial sends the user to app settings, whose result returns in
            // onActivityResult. A plain denial asks again at once under the same code.
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                new AppSettingsDialog.Builder(this)
                        .setRationale("没有相机权限可能无法正常工作，请打开应用设置界面以修改应用权限")
                        .setTitle("必需权限")
                        .build()
                        .show();
            } else {
                EasyPermissions.requestPermissions(
                        X5WebActivity.this,
                        "需要获取您的相机才能继续下面的操作，是否允许？",
                        10002,
                        Constant.PERMISSIONS);
            }
        } else {
            //获取定位权限失败后的回调
            if (!TextUtils.isEmpty(locationFunctionName)) {
                VmallWebViewUtils.returnLocation(X5WebActivity.this, locationFunctionName, wvTask);
            }
            locationFunctionName = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Returning from the settings screen opens the chooser only if all camera permissions are
        // now granted; otherwise the chooser request is cancelled.
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            if (!EasyPermissions.hasPermissions(this, Constant.PERMISSIONS)) {
                chromeClient.onActivityResult(requestCode, Activity.RESULT_CANCELED, null);
            } else {
                chromeClient.showImageChooser();
            }
        } else if (requestCode == 10002) {
            chromeClient.showImageChooser();
        } else if (requestCode == 10003) {
            // Results for code 10003 are forwarded unchanged to the chrome client.
            chromeClient.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_web;
    }
}
