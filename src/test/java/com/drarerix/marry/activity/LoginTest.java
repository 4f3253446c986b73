/*
 * Drives the app's login screens against a stub backend, from the welcome screen through phone
 * entry and SMS code to the main screen, plus guest browsing and the notice shown when another
 * login has replaced the session. The static helpers chain into each other (askCode runs welcome
 * then codeFor, and both use tap and type), and other test classes reuse them to reach these
 * screens. Each test builds its own Host and takes the backend from Host.backend(). newProcess
 * clears the static tap and request timestamps before each test, so a time left by an earlier
 * test's clock does not hold back this test's taps.
 */
package com.drarerix.marry.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.drarerix.marry.R;
import com.drarerix.marry.Session;
import com.drarerix.marry.dialog.NormalDialog;
import com.drarerix.marry.util.DoubleClickUtils;
import com.drarerix.marry.util.PreferenceUtils;
import com.welvavio.social.html.X5WebActivity;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.host.Host;
import stubs.server.BackendServer;

/** Welcome screen, phone number, code and login, guest browsing, session guard. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * The stub server the app talks to; tests seed users on it and read SMS codes and profiles
     * back from it.
     */
    private final BackendServer backend = Host.backend();
    /**
     * JUnit makes a new instance for each test method, so each test gets its own host.
     */
    private final Host host = new Host();
    /** App-clock budget for what waits on the backend or another thread (2 ms of real time per 20 ms). */
    public static final long WAIT = 30000;

    @Before
    public void newProcess() throws Exception {
        DoubleClickUtils.resetLastClickTime();
        // The private static lastreQuestTime is zeroed as well, by reflection; setLong takes null
        // because the field is static.
        java.lang.reflect.Field quest = DoubleClickUtils.class.getDeclaredField("lastreQuestTime");
        quest.setAccessible(true);
        quest.setLong(null, 0);
    }

    /** A tap a moment after the last one (screens drop taps within 500 ms of each other). */
    static void tap(Host host, int id) {
        // Pumping 500 ms first makes the click land at least 500 ms of app time after the previous
        // one.
        host.pump(500);
        host.click(id);
    }

    /**
     * Sets the text straight on the top activity's EditText, which fires its TextWatchers as
     * typing would; the 100 ms pump lets the work they post run.
     */
    public static void type(Host host, int id, String text) {
        ((EditText) host.top().findViewById(id)).setText(text);
        host.pump(100);
    }

    /**
     * Prepares consent with LaunchTest.consented, launches, and waits up to WAIT for the welcome
     * screen, failing with host.describe() as the message.
     */
    static void welcome(Host host) {
        LaunchTest.consented(host);
        host.launch();
        assertTrue(host.describe(), host.until(() -> host.top() instanceof LoginRegisterActivity, WAIT));
    }

    static void askCode(Host host, String phone) {
        welcome(host);
        codeFor(host, phone);
    }

    /** From the welcome screen to the code entry for this number. */
    public static void codeFor(Host host, String phone) {
        // The agreement tick comes first; without it the register tap only shows a toast, as
        // welcomeScreenNeedsTheAgreementTick checks.
        tap(host, R.id.agree_type);
        tap(host, R.id.tv_phone_register);
        type(host, R.id.et_phone, phone);
        tap(host, R.id.tv_next);
        // Tests read backend.lastSmsCode(phone) only after this screen has appeared.
        assertTrue(host.describe(), host.until(() -> host.top() instanceof VerCodeActivity, WAIT));
    }

    @Test
    public void welcomeScreenNeedsTheAgreementTick() {
        welcome(host);
        // The expected toast is taken from the app's own string resource, so the check follows its
        // wording.
        String agree = host.app().getString(R.string.agree_protocol_toast);
        tap(host, R.id.tv_phone_register);
        assertEquals(agree, ShadowToast.getTextOfLatestToast());
        // Cleared so that the next assertion sees the toast from the guest tap and not the one
        // left by the register tap.
        ShadowToast.reset();
        tap(host, R.id.tv_look);
        assertEquals(agree, ShadowToast.getTextOfLatestToast());
        assertTrue(host.top() instanceof LoginRegisterActivity);

        tap(host, R.id.tv_user_agreement);
        assertTrue(host.describe(), host.until(() -> host.top() instanceof X5WebActivity, WAIT));
        // Both legal pages load from the backend's base URL under /h5/, passed in the
        // X5WebActivity.FLAG_URL extra.
        assertEquals(backend.baseUrl() + "/h5/agreement.html", host.top().getIntent().getStringExtra(X5WebActivity.FLAG_URL));
        host.back();
        tap(host, R.id.tv_policy);
        assertTrue(host.until(() -> host.top() instanceof X5WebActivity, WAIT));
        assertEquals(backend.baseUrl() + "/h5/privacy.html", host.top().getIntent().getStringExtra(X5WebActivity.FLAG_URL));
        host.back();

        // With the tick set, the same tap opens LoginActivity, and the tick is carried there as
        // the selected state.
        tap(host, R.id.agree_type);
        tap(host, R.id.tv_phone_register);
        assertTrue(host.describe(), host.top() instanceof LoginActivity);
        assertTrue(host.top().findViewById(R.id.agree_type).isSelected());
    }

    @Test
    public void registeredNumberLogsInToMain() {
        String phone = Session.newPhone();
        // Seeding the number as an existing user is what sends the code step to MainActivity; a
        // new number goes on to SexActivity, as in the countdown test.
        backend.addUser(phone, 1, "老用户");
        askCode(host, phone);
        // The middle four digits are masked: for 13800138000 the screen shows 138****8000.
        assertTrue(host.texts().contains(phone.substring(0, 3) + "****" + phone.substring(7)));
        // Typing the full code submits it; no button is tapped.
        type(host, R.id.verification_code_editText, backend.lastSmsCode(phone));
        assertTrue(host.describe(), host.until(() -> host.top() instanceof MainActivity, WAIT));
        assertEquals("login_success closes the screens before", Collections.singletonList("MainActivity"), host.screens());
        assertFalse(PreferenceUtils.getString(host.app(), "token").isEmpty());
        assertTrue(PreferenceUtils.getBoolean(host.app(), "is_finish_register", false));
    }

    @Test
    public void nextWaitsForAValidNumber() {
        welcome(host);
        tap(host, R.id.agree_type);
        tap(host, R.id.tv_phone_register);
        TextView next = host.top().findViewById(R.id.tv_next);
        // Ten digits, eleven digits starting with 12, and an empty field each leave Next disabled.
        for (String wrong : Arrays.asList("1380013800", "12800138000", "")) {
            type(host, R.id.et_phone, wrong);
            assertFalse(wrong, next.isEnabled());
        }
        type(host, R.id.et_phone, "13800138000");
        assertTrue(next.isEnabled());
        tap(host, R.id.iv_delete);
        assertEquals("", ((EditText) host.top().findViewById(R.id.et_phone)).getText().toString());
        assertFalse(next.isEnabled());
    }

    @Test
    public void wrongCodeIsRefusedAndANewCodeIsSentAfterTheCountdown() {
        String phone = Session.newPhone();
        askCode(host, phone);
        String first = backend.lastSmsCode(phone);
        // Picks a code that differs from the real one: "0000", or "1111" if the real code happens
        // to be "0000".
        type(host, R.id.verification_code_editText, first.equals("0000") ? "1111" : "0000");
        assertTrue(host.until(() -> "验证码错误，请重新输入".equals(ShadowToast.getTextOfLatestToast()), WAIT));
        assertTrue(host.top() instanceof VerCodeActivity);
        // A refused code stores no token.
        assertEquals("", PreferenceUtils.getString(host.app(), "token"));

        TextView resend = host.top().findViewById(R.id.btn_next);
        assertFalse(resend.isEnabled());
        // Bounded by wall-clock time rather than host.until, because the Timer runs on its own
        // thread in real time; each 200 ms pump keeps the main looper turning so the button can
        // change.
        long end = System.currentTimeMillis() + 75000;  // the countdown is a 60 s java.util.Timer
        while (!resend.isEnabled() && System.currentTimeMillis() < end) {
            host.pump(200);
        }
        assertEquals("重新发送验证码", resend.getText().toString());
        // A plain click without tap's pause, since the loop has already pumped well over 500 ms.
        host.click(R.id.btn_next);
        assertTrue(host.until(() -> resend.getText().toString().endsWith("S后可重新发送"), WAIT));
        // The newest code is accepted; the number is new, so login goes on to the first
        // registration step.
        type(host, R.id.verification_code_editText, backend.lastSmsCode(phone));
        assertTrue(host.describe(), host.until(() -> host.top() instanceof SexActivity, WAIT));
    }

    @Test
    public void guestBrowsesTheVisitorCardsAndAGatedTapLeadsToLogin() {
        welcome(host);
        tap(host, R.id.agree_type);
        tap(host, R.id.tv_look);
        // The guest path opens the gender screen at once, with its "选好了" button.
        assertTrue(host.describe(), host.top() instanceof SexActivity);
        assertTrue(host.texts().contains("选好了"));
        tap(host, R.id.ll_man);
        tap(host, R.id.tv_next);
        assertTrue(host.describe(), host.until(() -> host.top() instanceof MainActivity, WAIT));
        // The visitor cards' names; the wait passes as soon as any one of them is on screen.
        List<String> women = Arrays.asList("小雨", "晚晴", "念念", "知夏", "书瑶", "半夏", "初见", "橙子");
        assertTrue(host.describe(), host.until(() -> !Collections.disjoint(host.texts(), women), WAIT));
        // The filter is closed to guests and opens LoginActivity instead.
        tap(host, R.id.iv_filter);
        assertTrue(host.describe(), host.top() instanceof LoginActivity);
    }

    @Test
    public void sessionEndedElsewhereShowsTheServersNoticeAndLeadsToLogin() {
        Session session = Session.registered(host, 2);
        // A second login for the same number on the backend, so the app launches with a token the
        // backend has replaced.
        backend.login(session.phone);
        LaunchTest.consented(host);
        host.launch();
        assertTrue(host.describe(), host.until(() -> host.dialog() instanceof NormalDialog, WAIT));
        assertTrue(host.describe(), host.texts().containsAll(Arrays.asList("下线通知", "您的账号已在其他设备登录，如非本人操作请及时修改密码。")));
        host.clickText("确定");
        // Lets the dialog's button handler finish before the back stack is checked.
        host.pump(500);
        assertEquals(Collections.singletonList("LoginActivity"), host.screens());
        // Leaving replaces the stored token, so the old one is gone.
        assertNotEquals(session.token, PreferenceUtils.getString(host.app(), "token"));
    }
}
