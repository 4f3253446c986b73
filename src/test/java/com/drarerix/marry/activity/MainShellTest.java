/*
 * Drives MainActivity once a user is in: the start-up calls that fetch the profile and report the
 * push registration id, the two-tap guide, tab switching with the message badge, Back twice to
 * leave, a like delivered as an EventBus event that opens a match dialog and then a chat, and a
 * guest being sent to login from a tab. launch grants the phone-state and location permissions
 * before host.launch() and returns the main screen; it and tap serve other test classes as shared
 * helpers. WAIT is an upper bound only, since until returns as soon as its condition holds.
 */
package com.drarerix.marry.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.drarerix.marry.R;
import com.drarerix.marry.Session;
import com.drarerix.marry.base.MarryApplication;
import com.drarerix.marry.bean.PushBean;
import com.drarerix.marry.bean.User;
import com.drarerix.marry.fragment.MarryFragmentTest;
import com.drarerix.marry.im.location.activity.P2PMessageActivity;
import com.drarerix.marry.util.DoubleClickUtils;
import com.drarerix.marry.util.PreferenceUtils;
import com.google.gson.Gson;
import com.welvavio.social.event.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.host.Host;
import stubs.server.BackendServer;

/** The main screen's tabs, guide, start-up calls, Back to exit and the events it answers. */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest {
    private final BackendServer backend = Host.backend();
    private final Host host = new Host();

    /** Enough of the app's clock for any answer of the backend, even on a busy machine (until() stops as soon as it comes). */
    public static final long WAIT = 15000;

    @Before
    public void freshProcess() {
        DoubleClickUtils.resetLastClickTime(); // its last tap time is a static from an earlier test's clock
    }

    /**
     * Grants the permissions, launches, waits for MainActivity and returns it for direct view
     * lookups.
     */
    public static MainActivity launch(Host host) {
        shadowOf(host.app()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        host.launch();
        assertTrue(host.describe(), host.until(() -> host.top() instanceof MainActivity, WAIT));
        return (MainActivity) host.top();
    }

    /** Taps as a person does, not faster than the app's double-tap guard (DoubleClickUtils, 500 ms). */
    public static void tap(Host host, int id) {
        host.pump(500);
        host.click(id);
    }

    @Test
    public void startsUpShowsTheGuideOnceAndSwitchesTabs() {
        MarryApplication.regId = null; // a fresh process; JPush registered this device on an earlier run
        // Plants the registration id "jpush-device-1" where the app reads it; the start-up must
        // then report it to the backend as messagePushNo.
        host.app().getSharedPreferences("jpush_stand_in", 0).edit().putString("registration_id", "jpush-device-1").commit();
        Session me = Session.registered(host, 1);
        backend.addSystemMessage(me.encUserId, "通知", "第二条", "");
        MainActivity main = launch(host);
        String nickname = backend.profile(me.encUserId).get("nickname").getAsString();
        // Waits until the user singleton holds the profile fetched from the backend, matched by
        // its nickname.
        assertTrue(host.until(() -> User.getInstance().getUsersBean() != null
                && nickname.equals(User.getInstance().getUsersBean().getNickname()), WAIT));
        // toString of a Gson string element keeps its quotes, hence the escaped quotes in the
        // expected value.
        assertTrue(host.until(() -> "\"jpush-device-1\"".equals(backend.profile(me.encUserId).get("messagePushNo").toString()), WAIT));

        View guide = main.findViewById(R.id.iv_guide);
        assertEquals(View.VISIBLE, guide.getVisibility());
        // The first tap on the guide leaves it showing; only the second hides it and sets
        // index_guide_key, so the guide shows once.
        tap(host, R.id.iv_guide);
        host.pump(400);
        assertEquals(View.VISIBLE, guide.getVisibility());
        tap(host, R.id.iv_guide);
        host.pump(400);
        assertEquals(View.GONE, guide.getVisibility());
        assertTrue(PreferenceUtils.getBoolean(main, "index_guide_key", false));

        // Pager item 1 is the message tab and item 2 the "mine" tab.
        ViewPager pager = main.findViewById(R.id.viewPager);
        tap(host, R.id.rl_message_tab);
        assertEquals(1, pager.getCurrentItem());
        TextView badge = main.findViewById(R.id.tv_msg_message);
        // With the one system message seeded above, the badge is expected to read "2".
        assertTrue(host.until(() -> badge.getVisibility() == View.VISIBLE && "2".contentEquals(badge.getText()), WAIT));
        tap(host, R.id.rl_mine_tab);
        assertEquals(2, pager.getCurrentItem());
        assertTrue(host.until(() -> host.texts().contains(nickname), WAIT));

        // The first Back only shows the toast; the second moves the task to the back instead of
        // finishing the activity.
        host.back();
        assertEquals("再按一次退出本程序", ShadowToast.getTextOfLatestToast());
        assertFalse(shadowOf(main).isTaskMovedToBack());
        host.back();
        assertTrue(shadowOf(main).isTaskMovedToBack());
    }

    @Test
    public void aLikeFromAPushOpensTheMatchAndItsChat() {
        Session me = Session.registered(host, 2);
        // addUser returns the new user's encUserId, which is used for the profile lookups below.
        String other = backend.addUser(Session.newPhone(), 1, "推送者");
        String im = backend.profile(other).get("singleChatNo").getAsString();
        MainActivity main = launch(host);
        // Waits until the cards are dealt (MarryFragmentTest.dealt) before the push is posted.
        assertTrue(host.describe(), host.until(() -> MarryFragmentTest.dealt(host, main), WAIT));
        // The push payload is built as JSON and parsed with Gson into a PushBean, carrying the
        // other user's id, photo and chat account.
        PushBean push = new Gson().fromJson("{\"loveYouEncUserId\":\"" + other + "\",\"sex\":1,\"photo\":\"seed/" + other
                + ".png\",\"singleChatNo\":\"" + im + "\",\"pushType\":1}", PushBean.class);
        // Posted on the default EventBus under "push_like"; the main screen answers with the match
        // dialog.
        EventBus.getDefault().post(new MessageEvent("push_like", push));
        assertTrue(host.describe(), host.until(() -> host.texts().contains("配对成功"), WAIT));
        View card = (View) host.dialog().findViewById(R.id.tv_finish).getParent();
        host.pump(100);
        // The card is the finish button's parent; its width is 300 dp in pixels, so 300 at density
        // 1.0 and 600 at 2.0, checked after a 100 ms pump for layout.
        assertEquals("the layout's width", Math.round(300 * host.app().getResources().getDisplayMetrics().density), card.getWidth());
        tap(host, R.id.tv_finish);
        assertTrue(host.describe(), host.until(() -> host.top() instanceof P2PMessageActivity, WAIT));
        // The chat opens with the other user's singleChatNo as its "account" extra.
        assertEquals(im, host.top().getIntent().getStringExtra("account"));
    }

    @Test
    public void aGuestIsSentToLoginFromTheOtherTabs() {
        // Consent and guide flags are set directly and the user is cleared, so the launch lands on
        // the welcome screen as a guest.
        PreferenceUtils.putBoolean(host.app(), "policy_dialog", true);
        PreferenceUtils.putBoolean(host.app(), "key_is_guide", true);
        User.getInstance().clearUser();
        shadowOf(host.app()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        host.launch();
        assertTrue(host.describe(), host.until(() -> host.top() instanceof LoginRegisterActivity, WAIT));
        tap(host, R.id.agree_type);
        tap(host, R.id.tv_look);
        tap(host, R.id.ll_man);
        tap(host, R.id.tv_next);
        assertTrue(host.describe(), host.until(() -> host.top() instanceof MainActivity, WAIT));
        MainActivity main = (MainActivity) host.top();
        // Lets the main screen's posted start-up work run before the tab is tapped.
        host.pump(1000);
        tap(host, R.id.rl_message_tab);
        // The message tab is closed to guests: login opens and the main screen finishes.
        assertTrue(host.describe(), host.top() instanceof LoginActivity);
        assertTrue(main.isFinishing() || main.isDestroyed());
    }
}
