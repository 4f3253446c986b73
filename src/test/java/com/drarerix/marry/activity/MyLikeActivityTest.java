/*
 * Covers the likes lists reached from the "me" tab: the empty state, a first load of 10 rows with
 * the rest loaded on scrolling, pull-to-refresh back to the first 10, opening a profile from the
 * list and unliking it, which refreshes the list, and the first load of the mutual-likes page.
 * page finds a list's fragment by its "index" argument, rows reads the list's adapter count,
 * loadMore swipes up until a count is reached, and toTop swipes down until the scroll offset is 0,
 * using swipe and pull from P2PMessageActivityTest.
 */
package com.drarerix.marry.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.drarerix.marry.R;
import com.drarerix.marry.Session;
import com.drarerix.marry.fragment.AboutMeFragmentTest;
import com.drarerix.marry.fragment.MyLikeFragment;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.drarerix.marry.im.location.activity.P2PMessageActivityTest.pull;
import static com.drarerix.marry.im.location.activity.P2PMessageActivityTest.swipe;

import stubs.host.Host;
import stubs.server.BackendServer;

/** The likes lists, reached from the "me" tab. */
@RunWith(RobolectricTestRunner.class)
public class MyLikeActivityTest {
    private final BackendServer backend = Host.backend();
    private final Host host = new Host();

    /**
     * Matches the MyLikeFragment by its "index" argument, not by pager position, and fails with
     * AssertionError if there is none.
     */
    private static View page(Activity likes, int index) {
        for (Fragment f : ((MyLikeActivity) likes).getSupportFragmentManager().getFragments()) {
            if (f instanceof MyLikeFragment && f.getArguments().getInt("index") == index) return f.getView();
        }
        throw new AssertionError("no page " + index);
    }

    private static int rows(View page) {
        return ((RecyclerView) page.findViewById(R.id.recycle_view)).getAdapter().getItemCount();
    }

    /**
     * At most 10 upward swipes, from 90% to 10% of the page's height, stopping once the count is
     * reached; after the wait a 600 ms pump and a second check make a surplus load show up as a
     * failure.
     */
    private void loadMore(View page, int rows) {
        for (int i = 0; i < 10 && rows(page) < rows; i++) swipe(host, page, 0.9f, 0.1f);
        assertTrue(host.until(() -> rows(page) == rows, 3000));
        host.pump(600);
        assertEquals(rows, rows(page));
    }

    /**
     * At most 10 downward swipes, stopping as soon as the list's scroll offset is 0.
     */
    private void toTop(View page) {
        RecyclerView list = page.findViewById(R.id.recycle_view);
        for (int i = 0; i < 10 && list.computeVerticalScrollOffset() > 0; i++) swipe(host, page, 0.1f, 0.9f);
    }

    @Test
    public void theLikesListPagesRefreshesAndOpensAProfile() throws Exception {
        Session s = Session.registered(host, 1);
        AboutMeFragmentTest.openMe(host);
        host.click(R.id.layout_my_like);
        // The empty state, shown before any likes exist.
        assertTrue(host.until(() -> host.texts().contains("暂无喜欢的人"), 3000));
        host.back();
        // newest ends up holding the id of the last added user, "女12".
        String newest = null;
        // Twelve liked users: a full first page of 10 plus 2 more, so loading more is exercised.
        for (int i = 1; i <= 12; i++) {
            backend.judge(s.encUserId, newest = backend.addUser(Session.newPhone(), 2, "女" + i), true);
        }
        host.pump(600);
        host.click(R.id.layout_my_like);
        View mine = page(host.top(), 1);
        assertTrue(host.describe(), host.until(() -> rows(mine) == 10, 5000));
        loadMore(mine, 12);
        toTop(mine);
        // A pull at the top reloads the list, which drops back to the first 10 rows.
        pull(host, (ViewGroup) mine);
        assertTrue(host.until(() -> rows(mine) == 10, 3000));
        loadMore(mine, 12); // the second page once, after a refresh too

        toTop(mine);
        host.pump(600);
        host.clickText("女12"); // newest first
        assertTrue(host.describe(), host.until(() -> host.top() instanceof PersonalCenterActivity && host.texts().contains("女12"), 3000));
        assertEquals(newest, host.top().getIntent().getStringExtra("encUserId"));
        assertTrue(host.until(() -> host.top().findViewById(R.id.not_like).getVisibility() == View.VISIBLE, 3000)); // the match state came
        host.pump(600);
        host.click(R.id.not_like); // no longer liked: the list refreshes on update_like
        host.clickText("确定");
        assertTrue(host.until(() -> host.top().findViewById(R.id.not_like).getVisibility() != View.VISIBLE, 3000));
        host.back();
        // The unliked user drops out after the refresh, so loading more now stops at 11, that is
        // 12 minus 1.
        assertTrue(host.until(() -> rows(mine) == 10 && !host.texts().contains("女12"), 3000));
        loadMore(mine, 11);
        host.clickText("相互喜欢");
        // Switching by the tab's label moves the pager to item 1.
        assertEquals(1, ((ViewPager) host.top().findViewById(R.id.viewPager)).getCurrentItem());
        assertTrue(host.until(() -> host.texts().contains("暂无相互喜欢的人"), 3000)); // the page's first load
    }
}
