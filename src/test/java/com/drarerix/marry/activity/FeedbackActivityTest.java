/*
 * Opens help and feedback from the me tab for a registered user whose stub gallery holds six
 * images, one of them a GIF. The test checks that 发布 stays inert for blank text, picks pictures in
 * two rounds until the four-picture cap is hit, then submits. Finally it checks the backend's
 * newest feedback record for sender, text, contact number and the bytes of each uploaded picture.
 * The `type` helper does not pump, and `publish` returns the title bar's save view, which acts as
 * 发布.
 */
package com.drarerix.marry.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarerix.marry.Gallery;
import com.drarerix.marry.R;
import com.drarerix.marry.Session;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.host.Host;
import stubs.server.BackendServer;

/** Help and feedback from the me tab. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {
    private final BackendServer backend = Host.backend();
    private final Host host = new Host();

    private void type(int id, String text) {
        ((EditText) host.top().findViewById(id)).setText(text);
    }

    private TextView publish() {
        return host.top().findViewById(R.id.base_title_save);
    }

    @Test
    public void feedbackNeedsContentAndSendsUpToFourPicturesWithoutGifs() {
        Gallery.install(host);
        // Each picture's bytes are its file name, which lets the uploads be turned back into names
        // at the end.
        for (String name : new String[]{"a.jpg", "b.jpg", "anim.gif", "c.jpg", "d.jpg", "e.jpg"}) {
            Gallery.add(host, name);
        }
        Session s = Session.registered(host, 1);
        host.launch();
        assertTrue(host.describe(), host.until(() -> host.top() instanceof MainActivity, 10000));
        host.click(R.id.rl_mine_tab);
        host.click(R.id.layout_help);
        assertTrue(host.describe(), host.top() instanceof FeedbackActivity && host.texts().contains("帮助与反馈"));
        // Counting earlier feedback first lets the check look for exactly one new record.
        int before = backend.feedback().size();
        // Nothing (or only blanks) written: 发布 stays unselected and does nothing.
        type(R.id.et_content, "   ");
        // The counter counts the three blanks even though 发布 stays off.
        assertTrue(host.texts().contains("3/1000"));
        assertFalse(publish().isSelected());
        // The colour of the disabled state is kept to prove it changes once real text is typed.
        int unusable = publish().getCurrentTextColor();
        host.pump(600);
        host.click(R.id.base_title_save);
        assertTrue(host.describe(), host.top() instanceof FeedbackActivity && host.dialog() == null);
        type(R.id.et_content, "推荐页打开很慢");
        assertTrue(publish().isSelected());
        assertFalse("发布 looks the same", unusable == publish().getCurrentTextColor());
        type(R.id.et_phone, "13812345678");
        // Pictures (newest first: e d c anim b a): the GIF is skipped, so two places are left for c, b (not a).
        host.pump(600);
        host.clickText("添加图片");
        // Newest first, the indices are 0 e, 1 d, 2 c, 3 anim, 4 b and 5 a. So 0, 3, 1 picks e,
        // the GIF and d, and with the GIF skipped two pictures are added.
        Gallery.pick(host, 0, 3, 1);
        host.pump(600);
        host.clickText("添加图片");
        // This picks c, b and a. Only two places remain, so c and b are taken and the limit toast
        // names 2.
        Gallery.pick(host, 2, 4, 5);
        assertEquals("最多只能选择2张", ShadowToast.getTextOfLatestToast());
        RecyclerView photos = host.top().findViewById(R.id.rv_photo);
        // Four pictures and no 添加图片 slot means the cap has been reached.
        assertEquals(4, photos.getAdapter().getItemCount());
        assertFalse(host.describe(), host.texts().contains("添加图片"));
        host.pump(600);
        host.click(R.id.base_title_save);
        assertTrue(host.describe(), host.until(() -> host.top() instanceof MainActivity, 10000));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        List<JsonObject> all = backend.feedback();
        assertEquals(before + 1, all.size());
        JsonObject sent = all.get(all.size() - 1);
        assertEquals(s.encUserId, sent.get("fromEncUserId").getAsString());
        JsonObject content = sent.getAsJsonObject("content");
        assertEquals("推荐页打开很慢", content.get("content").getAsString());
        assertEquals("13812345678", content.get("contactNo").getAsString());
        List<String> pictures = new ArrayList<>();
        for (JsonElement key : content.getAsJsonArray("photo")) {
            assertTrue(key.getAsString(), key.getAsString().startsWith("photo/"));
            pictures.add(new String(backend.uploaded(key.getAsString()), StandardCharsets.UTF_8));
        }
        // Sorting makes the comparison independent of the order in which pictures were uploaded.
        pictures.sort(null);
        assertEquals(Arrays.asList("b.jpg", "c.jpg", "d.jpg", "e.jpg"), pictures);
    }
}
