package com.drarerix.marry.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drarerix.marry.R;
import com.drarerix.marry.Session;
import com.drarerix.marry.fragment.AboutMeFragmentTest;
import com.drarerix.marry.fragment.MyLikeFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.host.Host;
import stubs.server.BackendServer;

/** J27 the likes lists, reached from the "me" tab. */
@RunWith(RobolectricTestRunner.class)
public class MyLikeActivityTest {
    private final BackendServer backend = Host.backend();
    private final Host host = new Host();

    /** A finger drag over view, from one height to another (fractions of its height), in steps. */
    public static void swipe(Host host, View view, float from, float to) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y0 = at[1] + view.getHeight() * from, y1 = at[1] + view.getHeight() * to;
        long down = SystemClock.uptimeMillis();
        Activity activity = host.top();
        activity.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y0, 0));
        for (int i = 1; i <= 10; i++) {
            host.pump(20);
            activity.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y0 + (y1 - y0) * i / 10, 0));
        }
        activity.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y1, 0));
        host.pump(600);
    }

    private static View page(Activity likes, int index) {
        for (androidx.fragment.app.Fragment f : ((MyLikeActivity) likes).getSupportFragmentManager().getFragments()) {
            if (f instanceof MyLikeFragment && f.getArguments().getInt("index") == index) return f.getView();
        }
        throw new AssertionError("no page " + index);
    }

    static String flags(Object a) { StringBuilder b = new StringBuilder();
      for (String n : new String[]{"mLoadMoreEnable","mNextLoadEnable","mLoading","mRequestLoadMoreListener","mRecyclerView"}) try { java.lang.reflect.Field f = com.chad.library.adapter.base.BaseQuickAdapter.class.getDeclaredField(n); f.setAccessible(true); b.append(" "+n+"="+f.get(a)); } catch (Exception e) {}
      return b.toString(); }
    static String frag(Activity likes) { StringBuilder b = new StringBuilder();
      for (androidx.fragment.app.Fragment f : ((MyLikeActivity) likes).getSupportFragmentManager().getFragments())
      for (String n : new String[]{"page","isRefresh","index","isHasLoadOnce","isVisible"}) try { Class<?> c = n.startsWith("is") && !n.equals("isRefresh") ? com.welvavio.social.base.BaseFragment.class : MyLikeFragment.class; java.lang.reflect.Field fl = c.getDeclaredField(n); fl.setAccessible(true); b.append(" "+n+"="+fl.get(f)); } catch (Exception e) {b.append(e);}
      return b.toString(); }
    private static int rows(View page) {
        return ((RecyclerView) page.findViewById(R.id.recycle_view)).getAdapter().getItemCount();
    }

    @Test
    public void theLikesListPagesRefreshesAndOpensAProfile() {
        Session s = Session.registered(host, 1);
        List<String> liked = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            liked.add(0, "女" + i); // newest first
            backend.judge(s.encUserId, backend.addUser(Session.newPhone(), 2, "女" + i), true);
        }
        AboutMeFragmentTest.openMe(host);
        host.click(R.id.layout_my_like);
        Activity likes = host.top();
        View mine = page(likes, 1);
        assertTrue(host.describe(), host.until(() -> rows(mine) == 10, 5000));
        RecyclerView rv = mine.findViewById(R.id.recycle_view);
        System.out.println("RV " + rv + " " + rv.getAdapter() + " hasStable=" + rv.getAdapter().hasStableIds());
        for (int i = 0; i < 10 && rows(mine) < 12; i++) { swipe(host, mine, 0.9f, 0.1f);
          int[] at = new int[2]; mine.getLocationInWindow(at);
          System.out.println("DBG " + at[0] + "," + at[1] + " " + mine.getWidth() + "x" + mine.getHeight() + " off=" + rv.computeVerticalScrollOffset() + " last=" + ((androidx.recyclerview.widget.LinearLayoutManager) rv.getLayoutManager()).findLastVisibleItemPosition() + " shown=" + mine.isShown() + flags(rv.getAdapter()) + frag(likes)); }
        assertEquals(12, rows(mine));
        System.out.println("SCREEN " + host.describe());
        swipe(host, mine, 0.9f, 0.1f); swipe(host, mine, 0.9f, 0.1f);
        for (int i = 0; i < 12; i++) swipe(host, mine, 0.1f, 0.9f);
        System.out.println("SCREEN2 " + host.describe() + rows(mine));
    }
}
