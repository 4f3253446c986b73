/*
 * Checks paging, the link and pull-to-refresh of the system message list against the stub backend.
 * The user is started through P2PMessageActivityTest.startAs, which returns the Host to use from
 * then on, so the field is reassigned. Eleven messages are seeded. The assertions expect ten on
 * the first page, twelve after loading more, which includes the welcome message, and ten again
 * after a refresh. The After hook logs out of the messaging SDK.
 */
package com.drarerix.marry.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drarerix.marry.R;
import com.drarerix.marry.Session;
import com.drarerix.marry.bean.MessageModel;
import com.drarerix.marry.im.location.activity.P2PMessageActivityTest;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.welvavio.social.html.X5WebActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubs.host.Host;
import stubs.server.BackendServer;

/** System messages, opened from the messages tab. */
@RunWith(RobolectricTestRunner.class)
public class SystemMessageActivityTest {
    private final BackendServer backend = Host.backend();
    private Host host = new Host();

    @After
    public void imLogout() {
        NIMClient.getService(AuthService.class).logout();
    }

    @SuppressWarnings("unchecked")
    private List<MessageModel> shown() {
        // Reads the adapter's data list rather than the visible views, so the counts include rows
        // scrolled off screen.
        return ((BaseQuickAdapter<MessageModel, ?>) list().getAdapter()).getData();
    }

    private RecyclerView list() {
        return host.top().findViewById(R.id.recycle_view);
    }

    /** Ten a page, newest first; swiping to the end loads the rest; a message's link opens the web page; pull-to-refresh brings a new one to the top. */
    @Test
    public void pagesLinkAndRefresh() {
        Session s = Session.registered(host, 2);
        // Added in order, so 通知11 is the newest.
        for (int i = 1; i <= 11; i++) backend.addSystemMessage(s.encUserId, "通知" + i, "内容" + i, "");
        host = P2PMessageActivityTest.startAs(host, s);
        host.click(R.id.rl_message_tab);
        host.click(R.id.layout_system);
        assertTrue(host.until(() -> host.top() instanceof SystemMessageActivity && shown().size() == 10, 3000));
        assertEquals("通知11", shown().get(0).getTitle());

        // Swipes again on each try, since one swipe may land before the next page can load.
        assertTrue(host.until(() -> {
            P2PMessageActivityTest.swipe(host, list(), 0.9f, 0.1f);
            return host.texts().contains("欢迎来到甜识");
        }, 8000));
        // The eleven seeded messages plus the welcome message.
        assertEquals(12, shown().size());
        host.clickText("欢迎来到甜识");
        assertTrue(host.until(() -> host.top() instanceof X5WebActivity, 3000));
        host.back();

        backend.addSystemMessage(s.encUserId, "通知12", "内容12", "");
        // Pulls again on each try until the newest message is at the top.
        assertTrue(host.until(() -> {
            P2PMessageActivityTest.pull(host, host.top().findViewById(R.id.refresh_layout));
            return "通知12".equals(shown().get(0).getTitle());
        }, 8000));
        // A refresh reloads only the first page, dropping the rows loaded by paging.
        assertEquals(10, shown().size());
    }
}
