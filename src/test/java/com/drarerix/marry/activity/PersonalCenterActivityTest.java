/*
 * Opens the profile screen for the user's own profile, which offers Edit and hides like, chat and
 * more, and for other users reached from the reminisce list, checking which of like/chat and
 * not_like show in each match state and the match type the backend then reports. matchType reads
 * that type with the session's token; judgeNext, woman and call come from other test classes.
 * seedLimits sets the recommend limits back after each test because one test lowers them on the
 * backend.
 */
package com.drarerix.marry.activity;

import static com.drarerix.marry.activity.MainShellTest.WAIT;
import static com.drarerix.marry.activity.ReminisceActivityTest.judgeNext;
import static com.drarerix.marry.fragment.MarryFragmentTest.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.drarerix.marry.R;
import com.drarerix.marry.Session;
import com.drarerix.marry.bean.User;
import com.drarerix.marry.fragment.MarryFragmentTest;
import com.drarerix.marry.im.location.activity.P2PMessageActivity;
import com.drarerix.marry.util.DoubleClickUtils;
import com.drarerix.marry.util.PreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.host.Host;
import stubs.server.BackendServer;

/** A profile page, one's own with Edit, or another's with like, pass and chat by the match state. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp") // every history row on screen
public class PersonalCenterActivityTest {
    private final BackendServer backend = Host.backend();
    private final Host host = new Host();

    @Before
    public void freshProcess() {
        DoubleClickUtils.resetLastClickTime();
    }

    @After
    public void seedLimits() {
        // The backend comes from Host.backend() in every test, so the lowered limits are set back
        // to 5 and 10 here.
        backend.setRecommendLimits(5, 10);
    }

    private boolean shows(int id) {
        return host.top().findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Reads the int in "data" of GET /my/match/user/<id>, called with this session's token.
     */
    static int matchType(Session me, String other) {
        return call(me.token, "GET", "/my/match/user/" + other, null).get("data").getAsInt();
    }

    @Test
    public void ownProfileOffersEdit() {
        Session me = Session.registered(host, 2);
        // The guide flag is set first so the guide overlay from MainShellTest does not come up.
        PreferenceUtils.putBoolean(host.app(), "index_guide_key", true);
        MainShellTest.launch(host);
        // Waits until the user singleton holds this session's id before the "me" tab is opened.
        assertTrue(host.until(() -> User.getInstance().getUsersBean() != null && me.encUserId.equals(User.getInstance().getUserId()), WAIT));
        MainShellTest.tap(host, R.id.rl_mine_tab);
        MainShellTest.tap(host, R.id.rv_1);
        assertTrue(host.describe(), host.top() instanceof PersonalCenterActivity);
        assertTrue(host.texts().contains(backend.profile(me.encUserId).get("nickname").getAsString()));
        // One's own profile: the save button shows, like/chat and more are hidden.
        assertTrue(shows(R.id.base_title_save) && !shows(R.id.like_chat_but) && !shows(R.id.iv_more));
        // clickText has no pause of its own, so the 500 ms pump keeps this tap clear of the tap
        // guard.
        host.pump(500);
        host.clickText("编辑");
        assertTrue(host.describe(), host.top() instanceof EditPersonInfoActivity);
    }

    @Test
    public void anotherProfileIsLikedChattedAndPassedByItsMatchState() {
        Session me = Session.registered(host, 1);
        PreferenceUtils.putBoolean(host.app(), "index_guide_key", true);
        // The preferred city 630100 is set so that the two women created in it are recommended.
        call(me.token, "POST", "/my/prefer/city", "[{\"cityCode\":\"630100\"}]");
        String likesMe = MarryFragmentTest.woman("630100", "等你"), other = MarryFragmentTest.woman("630100", "过客");
        backend.judge(likesMe, me.encUserId, true);
        // Limits lowered to 2, so the two judgeNext calls use up today's cards and both women
        // reach the reminisce list.
        backend.setRecommendLimits(2, 10);
        judgeNext(me, 99);
        judgeNext(me, 99); // both passed on the cards today
        MainShellTest.launch(host);
        MainShellTest.tap(host, R.id.iv_reminisce);
        assertTrue(host.describe(), host.until(() -> host.texts().contains("等你"), WAIT));

        host.clickText("等你");
        assertTrue(host.describe(), host.until(() -> host.top() instanceof PersonalCenterActivity && host.texts().contains("等你"), WAIT));
        assertTrue(shows(R.id.like_chat_but) && !shows(R.id.not_like) && !shows(R.id.base_title_save));
        MainShellTest.tap(host, R.id.like_chat_but);
        // Liking someone who liked first shows "配对成功" and gives match type 20.
        assertTrue(host.describe(), host.until(() -> host.texts().contains("配对成功"), WAIT));
        assertEquals(20, matchType(me, likesMe));
        MainShellTest.tap(host, R.id.iv_close);
        // After the dialog closes both buttons show, and like_chat_but now opens the chat.
        assertTrue(shows(R.id.like_chat_but) && shows(R.id.not_like));
        MainShellTest.tap(host, R.id.like_chat_but); // now the chat
        assertTrue(host.describe(), host.top() instanceof P2PMessageActivity);
        assertEquals(backend.profile(likesMe).get("singleChatNo").getAsString(), host.top().getIntent().getStringExtra("account"));
        host.back();
        MainShellTest.tap(host, R.id.not_like);
        assertTrue(host.describe(), host.texts().contains("确认对Ta无感?"));
        // Cancel leaves the match type at 20; confirm changes it to 99 and hides not_like.
        host.clickText("取消");
        assertEquals(20, matchType(me, likesMe));
        MainShellTest.tap(host, R.id.not_like);
        host.clickText("确定");
        assertTrue(host.until(() -> shows(R.id.like_chat_but) && !shows(R.id.not_like), WAIT));
        assertEquals(99, matchType(me, likesMe));
        host.back();

        host.clickText("过客");
        assertTrue(host.describe(), host.until(() -> host.top() instanceof PersonalCenterActivity && host.texts().contains("过客"), WAIT));
        // Liking someone who has not liked back hides like/chat, shows not_like, gives type 10 and
        // opens no dialog.
        MainShellTest.tap(host, R.id.like_chat_but);
        assertTrue(host.describe(), host.until(() -> !shows(R.id.like_chat_but) && shows(R.id.not_like), WAIT));
        assertEquals(10, matchType(me, other));
        assertTrue(host.describe(), host.dialog() == null);
    }
}
