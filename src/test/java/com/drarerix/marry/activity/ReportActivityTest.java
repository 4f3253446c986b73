/*
 * Checks the report flow that starts from a recommended card. The gallery stub is filled with five
 * named pictures, and a woman is created in the user's preferred city. The card's more menu then
 * leads to the report screen. Save must stay disabled until a reason is tapped, and picking past
 * the picture cap shows a toast and removes the add tile. After saving, the backend's newest
 * report is read back, and each uploaded image's bytes are decoded as text, because the gallery
 * stub's files hold their own names.
 */
package com.drarerix.marry.activity;

import static com.drarerix.marry.activity.MainShellTest.WAIT;
import static com.drarerix.marry.fragment.MarryFragmentTest.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.drarerix.marry.Gallery;
import com.drarerix.marry.R;
import com.drarerix.marry.Session;
import com.drarerix.marry.fragment.MarryFragmentTest;
import com.drarerix.marry.util.DoubleClickUtils;
import com.drarerix.marry.util.PreferenceUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.host.Host;
import stubs.server.BackendServer;

/** Reporting the user on a card: a reason from the dictionary, text and up to four pictures. */
@RunWith(RobolectricTestRunner.class)
public class ReportActivityTest {
    private final BackendServer backend = Host.backend();
    private final Host host = new Host();

    @Before
    public void freshProcess() {
        // Clears the static last-click time so this test's first tap is not ignored because of an
        // earlier test.
        DoubleClickUtils.resetLastClickTime();
    }

    private void tapText(String text) {
        // Lets 500 ms of looper time pass, so the app's double-click guard accepts this tap after
        // the previous one.
        host.pump(500);
        host.clickText(text);
    }

    @Test
    public void aReasonIsNeededAndTheReportGoesWithItsPictures() {
        Gallery.install(host);
        // Each file's content is its name, which identifies it after upload.
        for (String name : new String[]{"a.jpg", "b.jpg", "c.jpg", "d.jpg", "e.jpg"}) {
            Gallery.add(host, name);
        }
        Session me = Session.registered(host, 1);
        PreferenceUtils.putBoolean(host.app(), "index_guide_key", true);
        call(me.token, "POST", "/my/prefer/city", "[{\"cityCode\":\"620100\"}]");
        String reported = MarryFragmentTest.woman("620100", "可疑");
        Activity main = MainShellTest.launch(host);
        // Waits until a top card exists and MarryFragmentTest.dealt holds before touching that
        // card's more button.
        assertTrue(host.describe(), host.until(() -> MarryFragmentTest.topCard(main) != null && MarryFragmentTest.dealt(host, main), WAIT));
        MarryFragmentTest.topCard(main).findViewById(R.id.iv_more).performClick();
        // Lets the menu show before its entry is tapped.
        host.pump(100);
        tapText("举报");
        assertTrue(host.describe(), host.top() instanceof ReportActivity);
        assertTrue(host.texts().containsAll(Arrays.asList("虚假资料", "骚扰辱骂", "色情低俗", "诈骗/婚托", "广告推销", "其他")));
        // Save starts disabled. Typed text alone leaves it disabled, and only choosing a reason
        // enables it.
        assertFalse(host.top().findViewById(R.id.base_title_save).isEnabled());
        ((EditText) host.top().findViewById(R.id.et_content)).setText("发广告，要求加微信");
        assertFalse(host.top().findViewById(R.id.base_title_save).isEnabled());
        tapText("诈骗/婚托");
        assertTrue(host.top().findViewById(R.id.base_title_save).isEnabled());

        tapText("添加图片");
        Gallery.pick(host, 0, 1);
        tapText("添加图片");
        // Two pictures are already chosen, so only two of these three fit. The toast states the
        // cap, and the expected upload list below leaves out a.jpg.
        Gallery.pick(host, 2, 3, 4);
        assertEquals("最多只能选择2张", ShadowToast.getTextOfLatestToast());
        // Four pictures is the most, so the add tile is gone.
        assertFalse(host.describe(), host.texts().contains("添加图片"));
        // Counts the reports before saving, so reports left by earlier tests don't matter.
        int before = backend.reports().size();
        MainShellTest.tap(host, R.id.base_title_save);
        assertTrue(host.describe(), host.until(() -> host.top() instanceof MainActivity, WAIT));
        assertEquals("举报成功！", ShadowToast.getTextOfLatestToast());
        List<JsonObject> reports = backend.reports();
        assertEquals(before + 1, reports.size());
        JsonObject sent = reports.get(reports.size() - 1);
        assertEquals(me.encUserId, sent.get("fromEncUserId").getAsString());
        JsonObject content = sent.getAsJsonObject("content");
        // This is the code the backend records for the tapped reason 诈骗/婚托.
        assertEquals("40", content.get("complainDetailTypeCode").getAsString());
        assertEquals(reported, content.get("complainEncUserId").getAsString());
        assertEquals(1, content.get("complainSource").getAsInt());
        assertEquals("发广告，要求加微信", content.get("content").getAsString());
        List<String> pictures = new ArrayList<>();
        for (JsonElement key : content.getAsJsonArray("imgList")) {
            pictures.add(new String(backend.uploaded(key.getAsString()), StandardCharsets.UTF_8));
        }
        // Sorted so that upload order plays no part in the check.
        pictures.sort(null);
        assertEquals(Arrays.asList("b.jpg", "c.jpg", "d.jpg", "e.jpg"), pictures);
    }
}
