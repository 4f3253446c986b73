package com.drarerix.marry.im.location.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.drarerix.marry.R;
import com.drarerix.marry.Session;
import com.drarerix.marry.activity.LaunchTest;
import com.drarerix.marry.activity.LoginTest;
import com.drarerix.marry.activity.MainActivity;
import com.drarerix.marry.activity.PersonalCenterActivity;
import com.drarerix.marry.base.ApplicationManager;
import com.drarerix.marry.base.MarryApplication;
import com.drarerix.marry.bean.User;
import com.drarerix.marry.util.DoubleClickUtils;
import com.drarerix.marry.util.PreferenceUtils;
import com.google.gson.JsonObject;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;

import stubs.host.Host;
import stubs.server.BackendServer;

/** The one-to-one chat between two users of the backend, each in turn on the device. */
@RunWith(RobolectricTestRunner.class)
public class P2PMessageActivityTest {
    /** App-clock budget for a round of the IM relay's poll (about a second of real time). */
    public static final long IM_WAIT = 40000;
    private final BackendServer backend = Host.backend();
    private Host host = new Host();

    @After
    public void imLogout() {
        NIMClient.getService(AuthService.class).logout();
    }

    /**
     * The device as the user left it after an earlier session (login token and IM account stored),
     * the app started anew: the consent-gated start that MarryApplication runs, then a tap on the icon.
     */
    public static Host startAs(Host old, Session s) {
        MarryApplication.finishAll();
        old.pump(100);
        NIMClient.getService(AuthService.class).logout();
        DoubleClickUtils.resetLastClickTime();
        shadowOf(old.app()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        JsonObject profile = Host.backend().profile(s.phone);
        PreferenceUtils.putBoolean(old.app(), "index_guide_key", true);
        PreferenceUtils.putString(old.app(), "token", s.token);
        User.getInstance().setUserToken(s.token);
        PreferenceUtils.putString(old.app(), "single_chat_account", profile.get("singleChatNo").getAsString());
        PreferenceUtils.putString(old.app(), "single_chat_token", profile.get("yxImToken").getAsString());
        ApplicationManager.getInstance(old.app()).init();
        Host host = new Host();
        host.launch();
        assertTrue(host.describe(), host.until(() -> host.top() instanceof MainActivity, 8000));
        assertTrue(host.until(() -> NIMClient.getStatus() == StatusCode.LOGINED, IM_WAIT));
        host.pump(1000);
        return host;
    }

    /** A finger drag over the view from one height fraction to another. */
    public static void swipe(Host host, View view, float from, float to) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y0 = at[1] + view.getHeight() * from, y1 = at[1] + view.getHeight() * to;
        long down = SystemClock.uptimeMillis();
        Activity activity = host.top();
        activity.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y0, 0));
        for (int i = 1; i <= 10; i++) {
            host.pump(20);
            activity.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y0 + (y1 - y0) * i / 10, 0));
        }
        activity.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y1, 0));
        host.pump(600);
    }

    /**
     * Pulls a SwipeRefreshLayout down. A device's draw pass ends the spinner's move with the spinner
     * view's onAnimationEnd, which starts the refresh; Robolectric's animation runner leaves that
     * call out, so it is made here.
     */
    public static void pull(Host host, ViewGroup refreshLayout) {
        swipe(host, refreshLayout, 0.1f, 0.9f);
        for (int i = 0; i < refreshLayout.getChildCount(); i++) {
            View child = refreshLayout.getChildAt(i);
            if (child.getClass().getSimpleName().equals("CircleImageView") && child.getAnimation() == null) {
                try {
                    Method end = View.class.getDeclaredMethod("onAnimationEnd");
                    end.setAccessible(true);
                    end.invoke(child);
                } catch (ReflectiveOperationException e) {
                    throw new AssertionError(e);
                }
            }
        }
        host.pump(600);
    }

    private static String name(Session s) {
        return "用户" + s.phone.substring(7);
    }

    private void open(String text, Class<?> screen) {
        DoubleClickUtils.resetLastClickTime();
        assertTrue(host.describe(), host.until(() -> host.texts().contains(text), 3000));
        host.clickText(text);
        assertTrue(host.describe(), host.until(() -> screen.isInstance(host.top()), 3000));
        host.pump(300);
    }

    private Session[] match(Session a, Session b) {
        backend.judge(a.encUserId, b.encUserId, true);
        backend.judge(b.encUserId, a.encUserId, true);
        return new Session[]{a, b};
    }

    /**
     * A, right after logging in on a first run, opens B's chat from B's profile and sends a text; B,
     * next on the device, finds it in the messages tab and the chat.
     */
    @Test
    public void aTextSentRightAfterLoginReachesBsMessagesTabAndChat() {
        Session[] ab = match(Session.user(1), Session.user(2));
        LaunchTest.firstRun(host);
        LoginTest.codeFor(host, ab[0].phone);
        LoginTest.type(host, R.id.verification_code_editText, backend.lastSmsCode(ab[0].phone));
        assertTrue(host.describe(), host.until(() -> host.top() instanceof MainActivity, LoginTest.WAIT));
        // the main screen's profile answer logs the IM in; leaving the screen before it comes drops that request
        assertTrue(host.until(() -> NIMClient.getStatus() == StatusCode.LOGINED, IM_WAIT));
        host.pump(1000);
        host.click(R.id.rl_mine_tab);
        host.click(R.id.layout_my_like);
        open(name(ab[1]), PersonalCenterActivity.class);
        // the profile's button chats once the profile and the match state have come (无感 shows beside it)
        assertTrue(host.describe(), host.until(() -> host.top().findViewById(R.id.not_like).isShown()
                && host.texts().contains(name(ab[1])), LoginTest.WAIT));
        DoubleClickUtils.resetLastClickTime();
        host.click(R.id.like_chat_but);
        assertTrue(host.until(() -> host.top() instanceof P2PMessageActivity, 3000));
        ((EditText) host.top().findViewById(R.id.nim_message_edit)).setText("周末一起去看展吗");
        host.click(R.id.nim_send_button);
        assertTrue(host.until(() -> backend.imMessages().stream().anyMatch(m -> "周末一起去看展吗".equals(m.get("content").getAsString())), IM_WAIT));
        assertTrue(host.texts().contains("周末一起去看展吗"));

        host = startAs(host, ab[1]);
        host.click(R.id.rl_message_tab);
        assertTrue(host.describe(), host.until(() -> host.texts().contains("周末一起去看展吗") && host.texts().contains(name(ab[0])), IM_WAIT));
        open("周末一起去看展吗", P2PMessageActivity.class);
        assertEquals(name(ab[0]), ((TextView) host.top().findViewById(R.id.nim_title)).getText().toString());
        assertTrue(host.texts().contains("周末一起去看展吗"));
    }

    /** What B's own client on B's phone sends through the IM relay while A uses this device. */
    private void relay(String path, Session from, Session to, String... fields) throws Exception {
        JsonObject f = backend.profile(from.phone), body = new JsonObject();
        body.addProperty("from", f.get("singleChatNo").getAsString());
        body.addProperty("token", f.get("yxImToken").getAsString());
        body.addProperty("to", backend.profile(to.phone).get("singleChatNo").getAsString());
        body.addProperty("sessionType", "P2P");
        for (int i = 0; i < fields.length; i += 2) body.addProperty(fields[i], fields[i + 1]);
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(body.toString().getBytes("UTF-8"));
        assertEquals(200, c.getResponseCode());
    }

    /**
     * A, on the messages tab, sees B's text arrive in B's row (the match's chat); the chat shows it
     * and B's START_CHAT card, which opens B's profile, as "more" does; B typing shows the notice.
     */
    @Test
    public void arrivingTextCardTypingNoticeAndMore() throws Exception {
        Session[] ab = match(Session.registered(host, 1), Session.registered(host, 2));
        host = startAs(host, ab[0]);
        host.click(R.id.rl_message_tab);
        assertTrue(host.until(() -> host.texts().contains(name(ab[1])), IM_WAIT));
        NotificationManager notifications = (NotificationManager) host.app().getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue("B's card", shadowOf(notifications).getAllNotifications().stream()
                .anyMatch(n -> "发来一条消息".equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))));
        relay("/im/send", ab[1], ab[0], "uuid", "t" + System.nanoTime(), "msgType", "text", "content", "在吗？");
        assertTrue(host.until(() -> host.texts().contains("在吗？"), IM_WAIT));
        open("在吗？", P2PMessageActivity.class);
        assertTrue(host.until(() -> host.texts().contains("在吗？") && host.top().findViewById(R.id.iv_head) != null, 3000));
        host.click(R.id.iv_head);
        assertTrue(host.until(() -> host.top() instanceof PersonalCenterActivity, 3000));
        assertEquals(ab[1].encUserId, host.top().getIntent().getStringExtra("encUserId"));
        host.back();

        relay("/im/notify", ab[1], ab[0], "content", "{\"type\":1}");
        assertTrue(host.until(() -> "对方正在输入...".equals(ShadowToast.getTextOfLatestToast()), IM_WAIT));
        host.click(R.id.moreTv);
        assertTrue(host.until(() -> host.top() instanceof PersonalCenterActivity, IM_WAIT));
        assertEquals(ab[1].encUserId, host.top().getIntent().getStringExtra("encUserId"));
    }
}
