package com.drarerix.marry.fragment;

import static com.drarerix.marry.activity.MainShellTest.WAIT;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarerix.marry.R;
import com.drarerix.marry.Session;
import com.drarerix.marry.activity.EditUserInfoDiaActivity;
import com.drarerix.marry.activity.MainActivity;
import com.drarerix.marry.activity.MainShellTest;
import com.drarerix.marry.im.location.activity.P2PMessageActivity;
import com.drarerix.marry.util.DoubleClickUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welvavio.social.utils.dialog.LoadingToastDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stubs.host.Host;
import stubs.server.BackendServer;

/** The day's cards on the home tab, swiped by hand; likes, passes, matches and the next batch. */
@RunWith(RobolectricTestRunner.class)
public class MarryFragmentTest {
    private final BackendServer backend = Host.backend();
    private final Host host = new Host();
    private final Finger finger = new Finger(host);

    @Before
    public void freshProcess() {
        DoubleClickUtils.resetLastClickTime();
    }

    @After
    public void seedLimits() {
        backend.setRecommendLimits(5, 10);
    }

    /** A call to the backend as a user's own app makes it (for the other users and their settings). */
    public static JsonObject call(String token, String method, String path, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(Host.backend().baseUrl() + "/gateway/api/v1" + path).openConnection();
            c.setRequestMethod(method);
            c.setRequestProperty("marry-token", token);
            c.setRequestProperty("Content-Type", "application/json");
            if (json != null) {
                c.setDoOutput(true);
                try (OutputStream out = c.getOutputStream()) {
                    out.write(json.getBytes(StandardCharsets.UTF_8));
                }
            }
            return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Another registered user of sex 2 living in cityCode; returns encUserId. Each test keeps a city of its own (one no
     * other test moves anyone to), so that its users, in the order made, are the first cards of a man preferring it.
     */
    public static String woman(String cityCode, String nickname) {
        String phone = Session.newPhone();
        String enc = Host.backend().addUser(phone, 2, nickname);
        call(Host.backend().login(phone), "POST", "/my/profile/update", "{\"cityCode\":\"" + cityCode + "\",\"provinceCode\":\""
                + cityCode.substring(0, 2) + "0000\"}");
        return enc;
    }

    /** The card in front of the stack. */
    public static View topCard(Activity main) {
        ViewGroup stack = main.findViewById(R.id.cards);
        return stack.getChildCount() == 0 ? null : stack.getChildAt(stack.getChildCount() - 1);
    }

    /**
     * The home tab as a person finds it before touching it: the day's answer shown (cards, or the countdown or no-data
     * layout) and no loading dialog left over it, so the profile status that a like reads has come back too.
     */
    public static boolean dealt(Host host, Activity main) {
        if (host.dialogs().stream().anyMatch(shown -> shown instanceof LoadingToastDialog)) {
            return false;
        }
        return topCard(main) != null || main.findViewById(R.id.layout_no_data).isShown() || main.findViewById(R.id.layout_empty).isShown();
    }

    static String nameOn(View card) {
        return ((TextView) card.findViewById(R.id.tv_nick_name)).getText().toString();
    }

    /** A finger on the front card: dragged sideways by a share of the card's width, as the window hands the touches down. */
    public static class Finger {
        private final Host host;
        private long down;
        private float x, y;

        public Finger(Host host) {
            this.host = host;
        }

        View drag(float share) {
            Activity main = host.top();
            View card = topCard(main);
            int[] at = new int[2];
            card.getLocationInWindow(at);
            x = at[0] + card.getWidth() / 2f;
            y = at[1] + card.getHeight() / 3f;
            float dx = card.getWidth() * share;
            down = SystemClock.uptimeMillis();
            main.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
            for (int i = 1; i <= 10; i++) {
                main.dispatchTouchEvent(MotionEvent.obtain(down, down + 20 * i, MotionEvent.ACTION_MOVE, x + dx * i / 10, y, 0));
            }
            x += dx;
            return card;
        }

        void lift() {
            host.top().dispatchTouchEvent(MotionEvent.obtain(down, down + 220, MotionEvent.ACTION_UP, x, y, 0));
            host.pump(300);
        }

        public void swipe(float share) {
            drag(share);
            lift();
        }
    }

    static boolean shows(ImageView mark) {
        return mark.getAlpha() > 0 && mark.getImageAlpha() > 0;
    }

    /** A photo Glide loaded into the view (fitted to it), not the placeholder or error image. */
    static boolean photoIn(ImageView view) {
        return view.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() == view.getWidth();
    }

    /** Me (sex 1) on a device that saw the guide, preferring cityCode, where liked (who liked me first) and other live. */
    private Session meWith(String cityCode) {
        Session me = Session.registered(host, 1);
        com.drarerix.marry.util.PreferenceUtils.putBoolean(host.app(), "index_guide_key", true);
        call(me.token, "POST", "/my/prefer/city", "[{\"cityCode\":\"" + cityCode + "\"}]");
        return me;
    }

    static int matchType(Session me, String other) {
        return call(me.token, "GET", "/user/" + other, null).getAsJsonObject("data").get("matchType").getAsInt();
    }

    @Test
    public void swipesLikeAndPassInOrderThenTheNextBatchThenTheCountdown() {
        Session me = meWith("540100");
        String liked = woman("540100", "喜欢你");
        String other = woman("540100", "路人");
        backend.judge(liked, me.encUserId, true);
        backend.setRecommendLimits(2, 4);
        Activity main = MainShellTest.launch(host);
        assertTrue(host.describe(), host.until(() -> topCard(main) != null && dealt(host, main), WAIT));
        assertEquals("喜欢你", nameOn(topCard(main)));
        View card = finger.drag(-0.15f); // short drags: the card's mark shows, and it springs back on release
        ImageView like = card.findViewById(R.id.iv_like), dislike = card.findViewById(R.id.iv_dislike);
        assertTrue(shows(dislike) && !shows(like));
        finger.lift();
        assertTrue(!shows(dislike) && !shows(like));
        finger.drag(0.15f);
        assertTrue(shows(like) && !shows(dislike));
        finger.lift();
        assertEquals(card, topCard(main));
        assertEquals(0, matchType(me, liked));
        finger.swipe(0.6f);
        assertTrue(host.describe(), host.until(() -> host.texts().contains("配对成功"), WAIT));
        ImageView left = host.dialog().findViewById(R.id.iv_publish), right = host.dialog().findViewById(R.id.iv_join);
        assertTrue(host.until(() -> photoIn(left) && photoIn(right), WAIT));
        MainShellTest.tap(host, R.id.tv_finish);
        assertTrue(host.describe(), host.top() instanceof P2PMessageActivity);
        assertEquals(backend.profile(liked).get("singleChatNo").getAsString(), host.top().getIntent().getStringExtra("account"));
        host.back();
        assertTrue(host.describe(), host.top() instanceof MainActivity);
        assertTrue(host.describe(), host.until(() -> dealt(host, main), WAIT)); // the status asked again on resume

        assertEquals("路人", nameOn(topCard(main)));
        finger.swipe(-0.6f);
        assertTrue(host.until(() -> topCard(main) != null && !"路人".equals(nameOn(topCard(main))), WAIT));
        assertTrue(host.until(() -> matchType(me, other) == 99, WAIT));
        assertEquals(20, matchType(me, liked));
        String third = nameOn(topCard(main));
        finger.swipe(-0.6f);
        assertTrue(host.until(() -> topCard(main) != null && !third.equals(nameOn(topCard(main))), WAIT));
        finger.swipe(-0.6f);
        TextView countdown = main.findViewById(R.id.tv_empty_time);
        assertTrue(host.describe(), host.until(() -> countdown.isShown(), WAIT));
        String before = countdown.getText().toString();
        host.pump(1500);
        assertTrue(before, before.matches("\\d\\d:\\d\\d:\\d\\d") && !before.equals(countdown.getText().toString()));
        assertEquals(null, topCard(main));
    }

    @Test
    public void anIncompleteProfileAsksToCompleteItOnALike() {
        Session me = meWith("500100");
        call(me.token, "POST", "/my/profile/update", "{\"school\":\"\"}");
        String liked = woman("500100", "心动");
        Activity main = MainShellTest.launch(host);
        assertTrue(host.describe(), host.until(() -> topCard(main) != null && dealt(host, main), WAIT));
        View bar = main.findViewById(R.id.layout_finish_info);
        assertEquals(View.GONE, bar.getVisibility()); // no like yet
        assertEquals("心动", nameOn(topCard(main)));
        finger.swipe(0.6f);
        assertTrue(host.describe(), host.until(() -> host.texts().contains("完善资料，遇见更合适的人"), WAIT));
        assertEquals(10, matchType(me, liked));
        assertEquals(View.VISIBLE, bar.getVisibility());
        MainShellTest.tap(host, R.id.tv_finish);
        assertTrue(host.describe(), host.until(() -> host.top() instanceof EditUserInfoDiaActivity, WAIT));
        assertEquals(java.util.Collections.singletonList(2), EditUserInfoDiaActivity.mSaveList);
    }

    /** The matchmaker links count the request, then open the chat with the matchmaker account. */
    @Test
    public void theMatchmakerLinksOpenItsChat() {
        Session me = meWith("460200");
        woman("460200", "牵线");
        Activity main = MainShellTest.launch(host);
        assertTrue(host.describe(), host.until(() -> topCard(main) != null && dealt(host, main), WAIT));
        MainShellTest.tap(host, R.id.layout_link);
        assertTrue(host.describe(), host.until(() -> host.top() instanceof P2PMessageActivity, WAIT));
        assertEquals("marry_matchmaker", host.top().getIntent().getStringExtra("account"));
        assertTrue(host.describe(), host.texts().contains("甜识红娘"));
        assertEquals(1, backend.matchmakerCalls(me.encUserId));
        host.back();
        host.pump(500);
        assertTrue(host.describe(), host.until(() -> dealt(host, main), WAIT));
        host.clickText("联系红娘，帮你牵线"); // on the card
        assertTrue(host.describe(), host.until(() -> host.top() instanceof P2PMessageActivity, WAIT));
        assertEquals("marry_matchmaker", host.top().getIntent().getStringExtra("account"));
        assertEquals(2, backend.matchmakerCalls(me.encUserId));
    }
}
