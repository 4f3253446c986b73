/*
 * Drives a BaseFragment subclass that counts its loads and loads only when its view is prepared,
 * it is visible and it has not loaded yet. Each test adds it to a bare FragmentActivity with
 * commitNow. The tests then check the load count as visibility changes, and the loading dialog
 * through Robolectric's latest dialog.
 */
package com.welvavio.social.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.welvavio.social.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BaseFragmentTest {

    /** Loads once, like the app's fragments: when prepared, visible and not loaded yet. */
    public static class Probe extends BaseFragment {
        /**
         * Counts initData calls; the tests expect exactly one however often the fragment turns
         * visible.
         */
        int loads;

        @Override
        protected int getLayoutResId() {
            return R.layout.dialog_loading_toast;
        }

        @Override
        protected void initView(View view) {
            // Marks the view as built, which lazyLoad requires before it loads.
            isPrepare = true;
        }

        @Override
        protected void initData() {
            loads++;
            // Setting the flag here is what makes later lazyLoad calls skip loading.
            isHasLoadOnce = true;
        }

        @Override
        protected void lazyLoad() {
            super.lazyLoad();
            if (isPrepare && isVisible && !isHasLoadOnce) {
                initData();
            }
        }
    }

    private FragmentActivity host() {
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @Test
    public void aShownFragmentLoadsOnceItsViewIsReady() {
        Probe probe = new Probe();
        // commitNow runs the transaction at once, so the view is built before the assertions.
        host().getSupportFragmentManager().beginTransaction().add(android.R.id.content, probe).commitNow();
        assertEquals(1, probe.loads);
        assertNotNull(probe.mContext);
    }

    @Test
    public void aHiddenPageLoadsWhenItBecomesVisible() {
        Probe probe = new Probe();
        // Hidden before it is added, so the test expects no load until the hint turns true.
        probe.setUserVisibleHint(false);
        host().getSupportFragmentManager().beginTransaction().add(android.R.id.content, probe).commitNow();
        assertEquals(0, probe.loads);
        probe.setUserVisibleHint(true);
        assertEquals(1, probe.loads);
        // Hiding and showing again must not reload, since isHasLoadOnce is already set.
        probe.setUserVisibleHint(false);
        probe.setUserVisibleHint(true);
        assertEquals(1, probe.loads);
    }

    @Test
    public void loadingDialogShowsAndHides() {
        Probe probe = new Probe();
        host().getSupportFragmentManager().beginTransaction().add(android.R.id.content, probe).commitNow();
        probe.showLoadingDialog(false);
        // getLatestDialog is the last dialog created, here the one showLoadingDialog opened.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        probe.hideLoadingDialog();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
