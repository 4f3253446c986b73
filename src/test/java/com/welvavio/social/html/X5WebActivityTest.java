package com.welvavio.social.html;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.KeyEvent;

import com.amap.api.location.AMapLocationClient;
import com.drarerix.marry.activity.LoginRegisterActivity;
import com.drarerix.marry.activity.RegisterTest;
import com.drarerix.marry.util.PreferenceUtils;
import com.welvavio.social.R;
import com.welvavio.social.utils.dialog.FirstPolicyDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.host.Host;
import stubs.server.BackendServer;

/**
 * The web page screen: opened from the welcome screen, and answering a served page's
 * callfunction:// calls the way the WebView hands them over (its client's shouldOverrideUrlLoading).
 */
@RunWith(RobolectricTestRunner.class)
public class X5WebActivityTest {

    private final BackendServer backend = Host.backend();
    private final Host host = new Host();

    private static android.webkit.WebView page(X5WebActivity activity) {
        return (android.webkit.WebView) activity.wvTask.getView();
    }

    private static String lastLoaded(X5WebActivity activity) {
        return shadowOf(page(activity)).getLastLoadedUrl();
    }

    /** What the WebView does when the page navigates to url. */
    private void pageCalls(X5WebActivity activity, String url) {
        android.webkit.WebView page = page(activity);
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, url);
        host.pump(100);
    }

    private X5WebActivity openServedPage() {
        PreferenceUtils.putString(host.app(), "token", backend.login("13900000045"));
        Intent intent = new Intent(host.app(), X5WebActivity.class);
        intent.putExtra(X5WebActivity.FLAG_URL, backend.baseUrl() + "/h5/brand.html");
        intent.putExtra(X5WebActivity.FLAG_URL_TITLE, true);
        return (X5WebActivity) host.start(intent);
    }

    @After
    public void noGeocoder() {
        AMapLocationClient.geocoder = null;
    }

    /** requestLocation answers the page with the device's fix; with no fix the person is told and the page gets no answer. */
    @Test
    public void requestLocationAnswersWithTheFixOrTellsOfTheFailure() {
        RegisterTest.located(host);
        X5WebActivity web = agreementPage();
        pageCalls(web, "callfunction://requestLocation?callback=onLocation&params={}");
        assertEquals("javascript:+onLocation('{\"status\":1,\"data\":{\"longitude\":114.06,\"latitude\":22.54,"
                + "\"address\":\"广东省深圳市福田区深南大道\",\"title\":\"市民中心\",\"provinceName\":\"广东省\",\"cityName\":\"深圳市\"}}')",
                lastLoaded(web));

        LocationManager locations = (LocationManager) host.app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        pageCalls(web, "callfunction://requestLocation?callback=onLocationAgain&params={}");
        assertTrue(host.until(() -> "定位失败".equals(ShadowToast.getTextOfLatestToast()), 40000));
        assertFalse(lastLoaded(web).contains("onLocationAgain"));
    }

    /** From the app's start: the consent given, then the agreement link on the welcome screen. */
    private X5WebActivity agreementPage() {
        // The guide was seen before; the start-up permissions are allowed when asked.
        PreferenceUtils.putBoolean(host.app(), "key_is_guide", true);
        shadowOf(host.app()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        host.launch();
        assertTrue(host.describe(), host.dialog() instanceof FirstPolicyDialog);
        host.click(R.id.tv_policy_confirm);
        assertTrue(host.describe(), host.until(() -> host.top() instanceof LoginRegisterActivity, 5000));
        host.click(R.id.tv_user_agreement);
        assertTrue(host.describe(), host.until(() -> host.top() instanceof X5WebActivity, 5000));
        return (X5WebActivity) host.top();
    }

    @Test
    public void theAgreementLinkOnTheWelcomeScreenOpensItsPage() {
        X5WebActivity web = agreementPage();
        assertTrue(lastLoaded(web), lastLoaded(web).startsWith(backend.baseUrl() + "/h5/agreement.html?auth="));
        assertTrue(host.texts().contains("用户协议"));
    }

    @Test
    public void getUserInfoAnswersWithTheLoginToken() {
        X5WebActivity web = openServedPage();
        String token = PreferenceUtils.getString(host.app(), "token");
        pageCalls(web, "callfunction://getUserInfo?callback=onUserInfo&params={}");
        assertEquals("javascript:+onUserInfo('{\"status\":1,\"data\":{\"token\":\"" + token
                + "\",\"userId\":\"\",\"userName\":\"\"}}')", lastLoaded(web));
    }

    /** The bridge answers only pages of the app's own hosts: a page of another host that calls it gets no answer. */
    @Test
    public void aPageOfAnotherHostGetsNoAnswer() {
        X5WebActivity web = openServedPage();
        android.webkit.WebView page = page(web);
        shadowOf(page).getWebViewClient().onPageStarted(page, "https://pages.example/offer.html", null);
        String before = lastLoaded(web);
        pageCalls(web, "callfunction://getUserInfo?callback=onUserInfo&params={}");
        assertEquals(before, lastLoaded(web));
        shadowOf(page).getWebViewClient().onPageStarted(page, backend.baseUrl() + "/h5/brand.html", null);
        pageCalls(web, "callfunction://getUserInfo?callback=onUserInfo&params={}");
        assertTrue(lastLoaded(web), lastLoaded(web).startsWith("javascript:+onUserInfo("));
    }

    /** With back turned off by the page, the back key is handed to the page and other keys are not; params that are no JSON object are ignored. */
    @Test
    public void nativeNavHandsThePageTheBackKeyOnly() {
        X5WebActivity web = openServedPage();
        pageCalls(web, "callfunction://useNativeNav?callback=onNav&params={\"backEnable\":false,\"backID\":3}");
        String answered = "javascript:+onNav('{\"status\":1,\"data\":{}}')";
        assertEquals(answered, lastLoaded(web));
        web.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals(answered, lastLoaded(web));
        web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("javascript:+onNav('{\"status\":1,\"data\":{\"id\":3}}')", lastLoaded(web));
        pageCalls(web, "callfunction://useNativeNav?callback=onNav&params=[1]");
        pageCalls(web, "callfunction://useNativeNav?callback=onNav&params={oops");
        assertFalse(web.isFinishing());
    }

    /** A map link on a device without that map app tells the person so. */
    @Test
    public void aMapLinkWithoutTheMapAppIsToldOf() {
        X5WebActivity web = openServedPage();
        shadowOf(host.app()).checkActivities(true);
        pageCalls(web, "amapuri://route/plan/?dlat=39.9&dlon=116.4");
        assertEquals("未检测到地图应用，请查看是否安装", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void goBackLeavesThePageWithoutHistory() {
        X5WebActivity web = openServedPage();
        pageCalls(web, "callfunction://goBack?callback=onBack&params={}");
        assertTrue(web.isFinishing());
    }

    @Test
    public void closeWebviewAnswersAndCloses() {
        X5WebActivity web = openServedPage();
        pageCalls(web, "callfunction://closeWebview?callback=onClose&params={}");
        assertEquals("javascript:+onClose('{\"status\":1}')", lastLoaded(web));
        assertTrue(web.isFinishing());
        assertNotNull(host.screens());
    }
}
