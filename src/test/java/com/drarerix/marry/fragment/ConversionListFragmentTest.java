package com.drarerix.marry.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.drarerix.marry.R;
import com.drarerix.marry.Session;
import com.drarerix.marry.activity.MainActivity;
import com.drarerix.marry.activity.SystemMessageActivity;
import com.drarerix.marry.im.location.activity.P2PMessageActivity;
import com.drarerix.marry.im.location.activity.P2PMessageActivityTest;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.host.Host;
import stubs.server.BackendServer;

/** The messages tab; its chat rows are in P2PMessageActivityTest. */
@RunWith(RobolectricTestRunner.class)
public class ConversionListFragmentTest {
    private final BackendServer backend = Host.backend();
    private Host host = new Host();

    @After
    public void imLogout() {
        NIMClient.getService(AuthService.class).logout();
    }

    private View tab() {
        for (Fragment f : ((MainActivity) host.top()).getSupportFragmentManager().getFragments()) {
            if (f instanceof ConversionListFragment) return f.getView();
        }
        throw new AssertionError("no messages tab");
    }

    private String text(int id) {
        TextView view = tab().findViewById(id);
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "";
    }

    /**
     * A user without chats: the system row shows the latest message, its time and the unread count,
     * the list its empty view; opening system messages clears the count; pull-to-refresh brings a
     * newer message; the matchmaker row opens the matchmaker's chat.
     */
    @Test
    public void systemRowEmptyListAndMatchmakerRow() {
        Session s = Session.registered(host, 1);
        backend.addSystemMessage(s.encUserId, "资料提醒", "记得上传生活照", "");
        host = P2PMessageActivityTest.startAs(host, s);
        host.click(R.id.rl_message_tab);
        // the latest message and the unread count come by two requests
        assertTrue(host.until(() -> "记得上传生活照".equals(text(R.id.stationContext)) && !text(R.id.redPush).isEmpty(), 3000));
        assertEquals("2", text(R.id.redPush));
        assertTrue(text(R.id.stationTime).matches("\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        assertEquals(View.VISIBLE, tab().findViewById(R.id.empty).getVisibility());

        tab().findViewById(R.id.layout_system).performClick();
        assertTrue(host.until(() -> host.top() instanceof SystemMessageActivity && host.texts().contains("记得上传生活照"), 3000));
        host.back(); // once the list shows: while it loads, back closes the loading dialog only
        assertEquals("", text(R.id.redPush));

        backend.addSystemMessage(s.encUserId, "活动通知", "周六线下交友会报名中", "");
        P2PMessageActivityTest.pull(host, tab().findViewById(R.id.refresh_layout));
        assertTrue(host.until(() -> "周六线下交友会报名中".equals(text(R.id.stationContext)) && !text(R.id.redPush).isEmpty(), 3000));
        assertEquals("1", text(R.id.redPush));

        tab().findViewById(R.id.layout_link).performClick();
        assertTrue(host.until(() -> host.top() instanceof P2PMessageActivity, 3000));
        assertEquals("marry_matchmaker", host.top().getIntent().getStringExtra("account"));
    }
}
