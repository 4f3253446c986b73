/*
 * Drives the "me" tab against the stub backend, from launch as a registered user. openMe grants
 * permissions, resets the static click clock and launches. It waits for MainActivity and a settled
 * home tab, taps the me tab, and returns the tab's view once the user number has loaded. The first
 * test seeds likes and a red-dot count, then checks the tab's texts, avatar and number copying. It
 * then visits each row through open, which taps the row, captures the screen that came up and goes
 * back, and finally checks that "liked me" clears the dot. The second test picks a share channel
 * and checks the toast it answers with.
 */
package com.drarerix.marry.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.drarerix.marry.R;
import com.drarerix.marry.Session;
import com.drarerix.marry.activity.FeedbackActivity;
import com.drarerix.marry.activity.MainActivity;
import com.drarerix.marry.activity.MainShellTest;
import com.drarerix.marry.activity.MyLikeActivity;
import com.drarerix.marry.activity.PersonalCenterActivity;
import com.drarerix.marry.activity.SettingActivity;
import com.drarerix.marry.im.location.activity.P2PMessageActivity;
import com.drarerix.marry.util.DoubleClickUtils;
import com.drarerix.marry.util.PreferenceUtils;
import com.welvavio.social.html.X5WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.host.Host;
import stubs.server.BackendServer;

/** The "me" tab and its share sheet, from the app's start as a registered user. */
@RunWith(RobolectricTestRunner.class)
public class AboutMeFragmentTest {
    private final BackendServer backend = Host.backend();
    private final Host host = new Host();

    /** Starts the app (permissions given before) and taps the "me" tab; answers the tab's view once it shows the user. */
    public static View openMe(Host host) {
        // Only the phone-state and location permissions are granted here.
        shadowOf(host.app()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        DoubleClickUtils.resetLastClickTime(); // a static: the app's clock starts again in each test
        host.launch();
        // The first wait, 8000 ms, covers reaching MainActivity; the second, MainShellTest.WAIT,
        // covers the home tab's loads answering.
        assertTrue(host.describe(), host.until(() -> host.top() instanceof MainActivity, 8000));
        assertTrue(host.describe(), host.until(() -> MarryFragmentTest.dealt(host, host.top()), MainShellTest.WAIT));
        host.click(R.id.rl_mine_tab);
        // The tab is found by type among MainActivity's fragments; get() throws if no
        // AboutMeFragment is attached.
        View me = ((MainActivity) host.top()).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AboutMeFragment).findFirst().get().getView();
        assertTrue(host.until(() -> text(me, R.id.tv_my_num).length() > "甜识号：".length(), 5000)); // the layout's label, then the number
        host.pump(600); // past the double-tap guard
        return me;
    }

    /**
     * The cast fails with ClassCastException if the id names a view that is not a TextView.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps a row of the tab and answers the screen it opened, then goes back to the tab. */
    private Activity open(int row) {
        host.pump(600); // past the double-tap guard
        host.click(row);
        // The wait's result is not asserted: if 3000 ms pass, the top activity is taken as it
        // stands and the caller's instanceof check decides.
        host.until(() -> !(host.top() instanceof MainActivity) && host.dialog() == null, 3000); // its first load answered
        Activity opened = host.top();
        // Going back returns to the tab, so the next open again starts from MainActivity.
        host.back();
        return opened;
    }

    @Test
    public void theMeTabShowsTheUserTheCountsAndTheRedDotAndLeadsToItsScreens() {
        Session s = Session.registered(host, 1);
        String a = backend.addUser(Session.newPhone(), 2, "甲"), b = backend.addUser(Session.newPhone(), 2, "乙");
        backend.judge(s.encUserId, a, true);
        backend.judge(s.encUserId, b, true);
        backend.judge(b, s.encUserId, true);
        // The red-dot count is stored before launch; the tab and the footer must both show the 3.
        PreferenceUtils.putInt(host.app(), "mine_red_dot", 3);
        View me = openMe(host);
        String no = backend.profile(s.encUserId).get("userNo").getAsString();
        assertEquals("甜识号：" + no, text(me, R.id.tv_my_num));
        // The expected nickname is the fixed prefix followed by the phone from its eighth
        // character on.
        assertEquals("用户" + s.phone.substring(7), text(me, R.id.tv_nick_name));
        // The counts arrive after the user number that openMe waited for, so they are polled.
        assertTrue(host.until(() -> text(me, R.id.tv_my_like).equals("2"), 3000));
        assertEquals("1", text(me, R.id.tv_both_like));
        assertEquals("3", text(me, R.id.tv_msg_mine));
        assertEquals("3", text(host.top().findViewById(R.id.rl_footMenu), R.id.tv_msg_mine));
        ImageView head = me.findViewById(R.id.iv_head); // the avatar served by the backend, not the placeholder
        // The avatar passes once its drawable was created from something other than the
        // placeholder resource.
        assertTrue(host.until(() -> shadowOf(head.getDrawable()).getCreatedFromResId() != R.drawable.user_edit_bg, 5000));

        host.pump(600);
        // Tapping the number row copies the bare number, without its label, to the clipboard.
        host.click(R.id.rl_my_num);
        assertEquals("复制成功！", ShadowToast.getTextOfLatestToast());
        ClipboardManager clip = (ClipboardManager) host.app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(no, clip.getPrimaryClip().getItemAt(0).getText().toString());

        assertTrue(open(R.id.rv_1) instanceof PersonalCenterActivity);
        assertTrue(open(R.id.iv_edit) instanceof SettingActivity);
        assertTrue(open(R.id.layout_help) instanceof FeedbackActivity);
        assertTrue(open(R.id.layout_link) instanceof P2PMessageActivity);
        assertTrue(open(R.id.layout_product) instanceof X5WebActivity);
        Activity likes = open(R.id.layout_my_like);
        // "My likes" opens the pager on page 0 and leaves the red dot showing.
        assertEquals(0, ((ViewPager) likes.findViewById(R.id.viewPager)).getCurrentItem());
        assertEquals(View.VISIBLE, me.findViewById(R.id.tv_msg_mine).getVisibility());
        likes = open(R.id.layout_like_me); // "liked me" opens the mutual tab and clears the red dot
        assertTrue(likes instanceof MyLikeActivity);
        // "Liked me" opens page 1.
        assertEquals(1, ((ViewPager) likes.findViewById(R.id.viewPager)).getCurrentItem());
        assertEquals(View.GONE, me.findViewById(R.id.tv_msg_mine).getVisibility());
        assertEquals(View.GONE, host.top().findViewById(R.id.rl_footMenu).findViewById(R.id.tv_msg_mine).getVisibility());
        // The stored count is reset to 0; the default of -1 would show that the key was missing
        // instead.
        assertEquals(0, PreferenceUtils.getInt(host.app(), "mine_red_dot", -1));
    }

    @Test
    public void shareOffersTheChannelsAndAnswersWithTheChosenType() {
        Session.registered(host, 2);
        openMe(host);
        // No pump is needed before this tap, since openMe already waited past the double-tap
        // guard.
        host.click(R.id.layout_share);
        assertTrue(host.texts().containsAll(java.util.Arrays.asList("微信好友", "朋友圈", "QQ", "QQ空间", "微博", "复制链接")));
        host.pump(600);
        host.clickText("朋友圈");
        // The toast carries the chosen channel's type number, here 2, and the sheet closes leaving
        // MainActivity in front.
        assertEquals("分享类型 --- 2", ShadowToast.getTextOfLatestToast());
        assertNull(host.dialog());
        assertTrue(host.top() instanceof MainActivity);
    }
}
