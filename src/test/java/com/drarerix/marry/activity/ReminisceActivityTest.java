/*
 * Drives the reminisce screen end to end against the stub backend. Each test registers a user,
 * seeds cards and judgments through the REST helpers in MarryFragmentTest, then launches the main
 * shell and taps the reminisce icon. Judgments are placed on different days by backdating the user
 * on the backend between swipes. The screen's flat list of texts is then checked for the day
 * headers and nicknames in order. The hooks clear the double-click guard before each test and put
 * the recommend limits back to 5 and 10 after it.
 */
package com.drarerix.marry.activity;

import static com.drarerix.marry.activity.MainShellTest.WAIT;
import static com.drarerix.marry.fragment.MarryFragmentTest.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.drarerix.marry.R;
import com.drarerix.marry.Session;
import com.drarerix.marry.fragment.MarryFragmentTest;
import com.drarerix.marry.util.DoubleClickUtils;
import com.drarerix.marry.util.PreferenceUtils;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import stubs.host.Host;
import stubs.server.BackendServer;

/** The cards of the last three days, each day under its header row; a row opens that profile. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp") // a screen tall enough to show every row at once
public class ReminisceActivityTest {
    /**
     * Used to lower the recommend limits and backdate the user directly, without going through the
     * app.
     */
    private final BackendServer backend = Host.backend();
    private final Host host = new Host();

    @Before
    public void freshProcess() {
        // The app ignores a tap that comes too soon after the last one, and the last-click time is
        // static. Resetting it keeps this test's first tap from being dropped because of an
        // earlier test.
        DoubleClickUtils.resetLastClickTime();
    }

    @After
    public void seedLimits() {
        // Runs even when a test fails midway, so a lowered limit never carries into the next test.
        backend.setRecommendLimits(5, 10);
    }

    /** Likes (10) or passes (99) the next card of the day, as the app sends a swipe; returns its nickname. */
    static String judgeNext(Session me, int matchType) {
        // Always takes the first card of the list, so judgments follow the backend's card order.
        // It throws if no card is left.
        JsonObject card = call(me.token, "POST", "/my/recommend/list", "{}").getAsJsonObject("data")
                .getAsJsonArray("recommendUsers").get(0).getAsJsonObject();
        // The body sent is, for example, {"recommendDailyId":"...","matchType":"10"}, with
        // matchType as a JSON string.
        call(me.token, "POST", "/my/recommend/checked", "{\"recommendDailyId\":\"" + card.get("recommendDailyId").getAsString()
                + "\",\"matchType\":\"" + matchType + "\"}");
        return card.get("nickname").getAsString();
    }

    /**
     * Returns the seven texts of a day header in screen order. For example, header(1, 1, 0) gives
     * yesterday's date, then seen 1, liked 1 and passed 0, each count after its label. Callers
     * locate it with indexOfSubList, so the order must match the layout exactly.
     */
    static List<String> header(int daysAgo, int like, int dislike) {
        // Steps back whole days of 86,400,000 ms from now. The long literal keeps daysAgo times
        // the factor from overflowing int.
        String date = new SimpleDateFormat("MM月dd日").format(new Date(System.currentTimeMillis() - daysAgo * 86400000L));
        return Arrays.asList(date, "看过 ", String.valueOf(like + dislike), "喜欢 ", String.valueOf(like), "无感 ", String.valueOf(dislike));
    }

    private Session me() {
        Session me = Session.registered(host, 1);
        // Stored before any launch, so the main shell finds the guide flag already set when it
        // starts.
        PreferenceUtils.putBoolean(host.app(), "index_guide_key", true);
        return me;
    }

    @Test
    public void threeDaysUnderTheirHeadersAndARowOpensTheProfile() {
        Session me = me();
        // Prefers the city the three women are created in, so they are the cards recommended.
        call(me.token, "POST", "/my/prefer/city", "[{\"cityCode\":\"650100\"}]");
        MarryFragmentTest.woman("650100", "甲");
        String second = MarryFragmentTest.woman("650100", "乙");
        MarryFragmentTest.woman("650100", "丙");
        // These lowered limits are undone by seedLimits after the test.
        backend.setRecommendLimits(2, 10);
        assertEquals("甲", judgeNext(me, 10));
        assertEquals("乙", judgeNext(me, 99));
        // After both backdates, the assertions expect 甲 and 乙 under the header from two days back
        // and 丙 under yesterday's.
        backend.backdate(me.encUserId, 2);
        assertEquals("丙", judgeNext(me, 10));
        backend.backdate(me.encUserId, 1);
        // Today's only judgment is a pass on whichever card comes next. Its name is captured for
        // the order check.
        String today = judgeNext(me, 99);

        MainShellTest.launch(host);
        MainShellTest.tap(host, R.id.iv_reminisce);
        // Rows arrive after the activity starts, so this waits until a row from the oldest day is
        // shown.
        assertTrue(host.describe(), host.until(() -> host.top() instanceof ReminisceActivity && host.texts().contains("甲"), WAIT));
        List<String> texts = host.texts();
        // Each header is matched as a run of its seven texts, so every day's counts must be exact:
        // today 0 liked and 1 passed, yesterday 1 and 0, two days back 1 and 1.
        int todayAt = Collections.indexOfSubList(texts, header(0, 0, 1)), yesterdayAt = Collections.indexOfSubList(texts, header(1, 1, 0)),
                beforeAt = Collections.indexOfSubList(texts, header(2, 1, 1));
        // Requires newest day first, each row after its own header and before the next one, and 甲
        // before 乙 within their day.
        assertTrue(texts.toString(), 0 <= todayAt && todayAt < texts.indexOf(today) && texts.indexOf(today) < yesterdayAt
                && yesterdayAt < texts.indexOf("丙") && texts.indexOf("丙") < beforeAt && beforeAt < texts.indexOf("甲")
                && texts.indexOf("甲") < texts.indexOf("乙"));
        assertEquals("无感", texts.get(texts.indexOf("乙") - 1)); // its mark on the photo, above the name
        host.clickText("乙");
        assertTrue(host.describe(), host.until(() -> host.top() instanceof PersonalCenterActivity, WAIT));
        // The profile opened is chosen by the encUserId extra, which must be the id the backend
        // gave 乙.
        assertEquals(second, host.top().getIntent().getStringExtra("encUserId"));
    }

    @Test
    public void aRowWithoutASchoolStillOpensItsProfile() {
        Session me = me();
        call(me.token, "POST", "/my/prefer/city", "[{\"cityCode\":\"640100\"}]");
        // Her initial profile has an education level but no school field, and her row must still
        // open.
        Session her = Session.initial("{\"sex\":2,\"birthday\":\"1994-04-04\",\"provinceCode\":\"640000\",\"cityCode\":\"640100\","
                + "\"marriage\":10,\"education\":30}");
        backend.setRecommendLimits(1, 10);
        String name = backend.profile(her.encUserId).get("nickname").getAsString();
        // Each miss checks the count before incrementing, so the tenth card that is not hers fails
        // the test.
        for (int seen = 1; !name.equals(judgeNext(me, 99)); seen++) assertTrue(seen < 10); // after the city's others

        MainShellTest.launch(host);
        MainShellTest.tap(host, R.id.iv_reminisce);
        assertTrue(host.describe(), host.until(() -> host.top() instanceof ReminisceActivity && host.texts().contains(name), WAIT));
        host.clickText(name);
        assertTrue(host.describe(), host.until(() -> host.top() instanceof PersonalCenterActivity, WAIT));
        assertEquals(her.encUserId, host.top().getIntent().getStringExtra("encUserId"));
    }

    @Test
    public void noHistoryShowsNoData() {
        me();
        MainShellTest.launch(host);
        MainShellTest.tap(host, R.id.iv_reminisce);
        // An empty history adds no rows, so this waits only for the screen and for no dialog to be
        // showing.
        assertTrue(host.describe(), host.until(() -> host.top() instanceof ReminisceActivity && host.dialog() == null, WAIT));
        assertTrue(host.describe(), host.texts().contains("暂无数据"));
    }
}
