/*
 * Walks the settings screen of a logged-in user. openSettings grants the phone-state and location
 * permissions up front, launches the app and waits for the profile to load. Only then does it set
 * the backend's latest version, before opening me and then settings. Tests click through rows and
 * check the screen stack, toasts and the stub backend's state. statusWith calls the profile-status
 * endpoint directly over HTTP with a token, so a logout or account deletion is confirmed on the
 * server as well as in the app.
 */
package com.drarerix.marry.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.EditText;

import com.drarerix.marry.R;
import com.drarerix.marry.Session;
import com.drarerix.marry.bean.User;
import com.drarerix.marry.util.DoubleClickUtils;
import com.drarerix.marry.util.PreferenceUtils;
import com.welvavio.social.html.X5WebActivity;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.host.Host;
import stubs.server.BackendServer;

/** The me tab's settings: version and legal pages, log out, delete the account, change the bound phone. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private final BackendServer backend = Host.backend();
    private final Host host = new Host();

    /** A registered user starts the app, then the backend offers this version and the user opens me -> settings. */
    private Session openSettings(int latestVersion) {
        // Clears the static last-click time so the clicks below are not ignored because of an
        // earlier test.
        DoubleClickUtils.resetLastClickTime();
        // Granted before launch, so the app finds these permissions already held when it starts.
        shadowOf(host.app()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Session s = Session.registered(host, 1);
        host.launch();
        assertTrue(host.describe(), host.until(() -> host.top() instanceof MainActivity, 10000));
        assertTrue(host.until(() -> s.phone.equals(User.getInstance().getPhone()), 10000)); // the profile has loaded
        // Set only once the main screen and profile are up. The settings screen opened next bases
        // its new-version mark on this value.
        backend.setLatestVersion(latestVersion, false);
        host.click(R.id.rl_mine_tab);
        host.click(R.id.iv_edit);
        assertTrue(host.describe(), host.until(() -> host.top() instanceof SettingActivity && host.texts().contains("检查更新"), 10000));
        // Lets time pass, so the first click a test makes on settings gets past the double-click
        // guard.
        host.pump(300);
        return s;
    }

    private int statusWith(String token) throws Exception {
        // Sends only the token header, so the status code depends on the token given.
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + "/gateway/api/v1/my/profile/status").openConnection();
        c.setRequestProperty("marry-token", token);
        // getResponseCode returns 4xx codes such as 401 without throwing. Only reading the body
        // would throw.
        return c.getResponseCode();
    }

    /** Logged out: only the login screen is left, the user is cleared here and the token refused there. */
    private void assertLoggedOut(Session s) throws Exception {
        assertTrue(host.describe(), host.until(() -> host.top() instanceof LoginActivity, 10000));
        // Nothing else may remain on the back stack, so back cannot return to the app's inner
        // screens.
        assertEquals(Arrays.asList("LoginActivity"), host.screens());
        assertFalse(User.getInstance().isLogin());
        assertEquals("", PreferenceUtils.getString(host.app(), "token"));
        // A 401 shows the backend no longer accepts this token.
        assertEquals(401, statusWith(s.token));
    }

    @Test
    public void settingsShowTheVersionTheNewVersionMarkAndTheLegalPages() {
        openSettings(1);
        assertTrue(host.describe(), host.texts().contains("马上相亲  V1.0.0"));
        // With latest version 1, the label that appears once version 5 is offered must be absent.
        assertFalse(host.describe(), host.texts().contains("发现新版本：V1.1.0"));
        host.click(R.id.layout_update);
        // When the app is current, tapping update opens no dialog.
        assertNull(host.describe(), host.dialog());
        // Leaving and reopening settings makes it read the new latest version.
        host.back();
        backend.setLatestVersion(5, false);
        host.click(R.id.iv_edit);
        assertTrue(host.describe(), host.until(() -> host.texts().contains("发现新版本：V1.1.0"), 10000));
        assertEquals(View.VISIBLE, host.top().findViewById(R.id.iv_update).getVisibility());
        host.click(R.id.layout_update);
        assertTrue(host.describe(), host.texts().contains("v1.1.0") && host.texts().contains("立即更新"));
        // Waits past the double-click guard before closing the update dialog.
        host.pump(600);
        host.click(R.id.iv_close);
        host.click(R.id.layout_user_pop);
        assertTrue(host.describe(), host.top() instanceof X5WebActivity && host.texts().contains("用户协议"));
        // startsWith lets the URL carry query parameters after the page path.
        assertTrue(host.top().getIntent().getStringExtra(X5WebActivity.FLAG_URL).startsWith(backend.baseUrl() + "/h5/agreement.html"));
        host.back();
        host.click(R.id.layout_single_setting);
        assertTrue(host.describe(), host.top() instanceof X5WebActivity && host.texts().contains("隐私政策"));
        assertTrue(host.top().getIntent().getStringExtra(X5WebActivity.FLAG_URL).startsWith(backend.baseUrl() + "/h5/privacy.html"));
    }

    @Test
    public void logOutAfterConfirming() throws Exception {
        Session s = openSettings(1);
        host.click(R.id.ll_logout);
        assertTrue(host.describe(), host.texts().contains("确定要退出登录吗？"));
        // Cancelling must leave both the app's login and the server-side token working, shown by
        // the 200 below.
        host.clickText("取消");
        assertTrue(host.describe(), host.top() instanceof SettingActivity && User.getInstance().isLogin());
        assertEquals(200, statusWith(s.token));
        host.click(R.id.ll_logout);
        host.clickText("退出登录");
        assertLoggedOut(s);
    }

    @Test
    public void deleteTheAccountAfterConfirming() throws Exception {
        Session s = openSettings(1);
        host.click(R.id.logoutCly);
        assertTrue(host.describe(), host.texts().contains("注销后账号的全部资料将被删除且无法恢复，确定注销吗？"));
        host.clickText("提交申请");
        assertLoggedOut(s);
        // The stub throws for an unknown user, which shows the account is gone from the backend.
        assertThrows(RuntimeException.class, () -> backend.profile(s.encUserId));
    }

    @Test
    public void changeTheBoundPhone() {
        Session s = openSettings(1);
        host.click(R.id.layout_safe);
        // The bound phone is shown masked: 137****, then the phone from index 7 on.
        assertTrue(host.describe(), host.texts().contains("137****" + s.phone.substring(7)));
        host.pump(600);
        host.click(R.id.layout_phone);
        host.clickText("更换手机号");
        assertTrue(host.describe(), host.top() instanceof BindPhoneActivity);
        EditText phone = host.top().findViewById(R.id.et_phone);
        // A number this short keeps next disabled.
        phone.setText("1370000");
        assertFalse(host.top().findViewById(R.id.tv_next).isEnabled());
        phone.setText(s.phone);
        host.click(R.id.tv_next);
        // The check runs on the server, so the test waits for the toast rather than reading it at
        // once.
        assertTrue(host.until(() -> "该手机号已是当前绑定的号码".equals(ShadowToast.getTextOfLatestToast()), 10000));
        String next = Session.newPhone();
        phone.setText(next);
        host.click(R.id.tv_next);
        assertTrue(host.describe(), host.until(() -> host.top() instanceof VerCodeActivity, 10000));
        assertTrue(host.describe(), host.texts().contains("137****" + next.substring(7)));
        EditText code = host.top().findViewById(R.id.verification_code_editText);
        String sms = backend.lastSmsCode(next);
        // Builds a wrong code by replacing every occurrence of the first digit with 9, or with 0
        // if it is already 9. The result always differs from the real code.
        code.setText(sms.replace(sms.charAt(0), sms.charAt(0) == '9' ? '0' : '9'));
        assertTrue(host.until(() -> "验证码错误，请重新输入".equals(ShadowToast.getTextOfLatestToast()), 10000));
        code.setText(sms);
        assertTrue(host.describe(), host.until(() -> host.texts().contains("137****" + next.substring(7)), 10000));
        assertEquals("手机绑定成功！", ShadowToast.getTextOfLatestToast());
        // Binding returns to account safety with settings and main beneath it, and no bind or code
        // screen is left.
        assertEquals(Arrays.asList("MainActivity", "SettingActivity", "AccountSafeActivity"), host.screens());
        // The new phone now maps to the same user on the backend.
        assertEquals(s.encUserId, backend.profile(next).get("encUserId").getAsString());
    }
}
