/*
 * Checks the IM login at app start. A returning user started through startAs should end up with
 * the IM account from the backend profile, and the settings logout should leave the IM UNLOGIN
 * with no account. In the other test, stored IM credentials without an app token must not lead to
 * a login. After each test the IM is logged out, so one test's session never reaches the next
 * test's status checks.
 */
package com.welvavio.social.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.drarerix.marry.R;
import com.drarerix.marry.Session;
import com.drarerix.marry.activity.LoginActivity;
import com.drarerix.marry.activity.SettingActivity;
import com.drarerix.marry.base.ApplicationManager;
import com.drarerix.marry.im.location.activity.P2PMessageActivityTest;
import com.drarerix.marry.util.PreferenceUtils;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.host.Host;
import stubs.server.BackendServer;

/** IM start and login. */
@RunWith(RobolectricTestRunner.class)
public class IMAppTest {
    private final BackendServer backend = Host.backend();
    private Host host = new Host();

    @After
    public void imLogout() {
        NIMClient.getService(AuthService.class).logout();
    }

    /** A returning user's start logs the IM in with the stored IM account; the settings logout logs it out. */
    @Test
    public void imLogsInAtStartAndOutWithTheAppLogout() {
        Session s = Session.registered(host, 1);
        // startAs already waits for LOGINED, so the wait below only covers the account becoming
        // the expected one.
        host = P2PMessageActivityTest.startAs(host, s);
        // singleChatNo is the IM account the backend issued, the same value startAs stored on the
        // device.
        String im = backend.profile(s.phone).get("singleChatNo").getAsString();
        assertTrue(host.until(() -> im.equals(NimUIKit.getAccount()), P2PMessageActivityTest.IM_WAIT)); // the second login's answer
        assertEquals(im, NimUIKit.getAccount());
        host.click(R.id.rl_mine_tab);
        host.click(R.id.iv_edit);
        assertTrue(host.until(() -> host.top() instanceof SettingActivity, 3000));
        host.click(R.id.ll_logout);
        // Tapping ll_logout alone is not followed by the login screen; the 退出登录 text is tapped as
        // well.
        host.clickText("退出登录");
        assertTrue(host.describe(), host.until(() -> host.top() instanceof LoginActivity, 3000));
        assertEquals(StatusCode.UNLOGIN, NIMClient.getStatus());
        assertNull(NimUIKit.getAccount());
    }

    /** With an IM account stored but no app login token, the start leaves the IM logged out. */
    @Test
    public void noImLoginWithoutAnAppToken() {
        Session s = Session.registered(host, 1);
        // The token is blanked while the IM credentials are real, so the missing app token is the
        // only reason left for the IM to stay out.
        PreferenceUtils.putString(host.app(), "token", "");
        PreferenceUtils.putString(host.app(), "single_chat_account", backend.profile(s.phone).get("singleChatNo").getAsString());
        PreferenceUtils.putString(host.app(), "single_chat_token", backend.profile(s.phone).get("yxImToken").getAsString());
        // init runs the app's start-up before the launch, the same order startAs uses.
        ApplicationManager.getInstance(host.app()).init();
        host.launch();
        // Asserting that until fails means the full 20000 of app clock passes without the IM
        // logging in.
        assertFalse(host.until(() -> NIMClient.getStatus() == StatusCode.LOGINED, 20000));
    }
}
