/*
 * Drives the social module's dialogs under Robolectric by tapping their views by id. It checks
 * that each tap reaches the right listener method and that the dialog then closes. The calls
 * buffer records, in order, which callbacks ran. JUnit makes a new test instance for each test
 * method, so the buffer starts empty in every test.
 */
package com.welvavio.social.utils.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.welvavio.social.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SocialDialogsTest {

    /**
     * An activity taken through setup() to a resumed, visible state, so the dialogs have a window
     * to attach to.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final StringBuilder calls = new StringBuilder();

    @Test
    public void policyConsentClosesAndTellsTheChoice() {
        FirstPolicyDialog.DialogListener listener = new FirstPolicyDialog.DialogListener() {
            @Override
            public void onConfirm() {
                calls.append("confirm ");
            }

            @Override
            public void onCancel() {
                calls.append("cancel ");
            }
        };
        FirstPolicyDialog dialog = new FirstPolicyDialog(activity, listener);
        dialog.showDialog();
        assertTrue(dialog.isShowing());
        // Confirm must both call onConfirm and close the dialog.
        dialog.findViewById(R.id.tv_policy_confirm).performClick();
        assertFalse(dialog.isShowing());
        // The first dialog is closed, so a second one with the same listener is used for cancel.
        // One string then shows both calls in order.
        FirstPolicyDialog second = new FirstPolicyDialog(activity, listener);
        second.showDialog();
        second.findViewById(R.id.tv_policy_cancel).performClick();
        // Each callback appends a trailing space, hence the space after "cancel".
        assertEquals("confirm cancel ", calls.toString());
    }

    @Test
    public void bottomDialogViewsExistOnceBuilt() {
        // The listener and context are set on the builder before build(). Tapping shareSession
        // must call only shareSession and must also dismiss the dialog.
        BaseDialog dialog = new ShareWXDialog.Builder().OnRecordMessageListener(new ShareWXDialog.OnRecordMessageListener() {
            @Override
            public void shareSession() {
                calls.append("session");
            }

            @Override
            public void shareTime() {
                calls.append("time");
            }
        }).setContext(activity).build();
        dialog.show();
        dialog.findViewById(R.id.shareSession).performClick();
        assertEquals("session", calls.toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void detailDialogHandsTheTapToItsListener() {
        // The share view is tapped, so only onShare may run; onSaveImage must not append.
        BaseDialog dialog = new DetailDialog.Builder().OnRecordMessageListener(new DetailDialog.OnRecordMessageListener() {
            @Override
            public void onSaveImage() {
                calls.append("save");
            }

            @Override
            public void onShare() {
                calls.append("share");
            }
        }).setContext(activity).build();
        dialog.show();
        dialog.findViewById(R.id.tv_detail_share).performClick();
        assertEquals("share", calls.toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void countdownWithoutListenerClosesItsDialog() {
        Dialog dialog = new LoadingToastDialog(activity);
        ((LoadingToastDialog) dialog).showDialog();
        // The timer is given 1000 ms in all with 500 ms ticks. onFinish is called directly instead
        // of waiting, and with no listener set it must dismiss the dialog it holds.
        CountDownTimerUtil<Dialog> timer = new CountDownTimerUtil<>(1000, 500, dialog);
        timer.onFinish();
        assertFalse(dialog.isShowing());
    }
}
