/*
 * Exercises the app's update offer end to end through the stub Host and BackendServer. Each test
 * registers a user, has the backend announce version 7 with a chosen package URL, launches the app
 * and waits until the offer shows over a settled home tab. The test then taps update or close and
 * checks the result: the install intent and its file against the bytes the server serves, the
 * refusal of a non-package link, the recovery after a failed download, or the dialog closing. The
 * double-click clock is reset before each test, and the announced version is set back afterwards.
 */
package com.drarerix.marry.dialog;

import static com.drarerix.marry.activity.MainShellTest.WAIT;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarerix.marry.R;
import com.drarerix.marry.Session;
import com.drarerix.marry.activity.MainActivity;
import com.drarerix.marry.fragment.MarryFragmentTest;
import com.drarerix.marry.util.DoubleClickUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;

import stubs.host.Host;
import stubs.server.BackendServer;

/** A newer version from the backend offers the update, downloads the package and hands it to the installer. */
@RunWith(RobolectricTestRunner.class)
public class UpdateDialogTest {
    private final BackendServer backend = Host.backend();
    private final Host host = new Host();

    /**
     * The double-click guard keeps a static last-click time; resetting it stops a tap in this test
     * from being read as a repeat of one from an earlier test.
     */
    @Before
    public void freshProcess() {
        DoubleClickUtils.resetLastClickTime();
    }

    /**
     * Setting the latest version back to 1, below the 7 that offered announces, leaves the backend
     * announcing no newer version for later launches.
     */
    @After
    public void noUpdate() {
        backend.setLatestVersion(1, false);
    }

    /**
     * The url goes to the backend unchanged; the tests vary its path and extension to reach the
     * success, bad-link and failed-download cases.
     */
    private Dialog offered(boolean forced, String url) {
        Session.registered(host, 1);
        backend.setLatestVersion(7, forced, url);
        // The permissions are granted before launch, so the app starts with them already held.
        shadowOf(host.app()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        host.launch();
        // in front once the home tab's loads, whose loading dialog would come over it, have answered
        assertTrue(host.describe(), host.until(() -> host.top() instanceof MainActivity && MarryFragmentTest.dealt(host, host.top())
                && host.texts().contains("发现新版本"), WAIT));
        // The until check above has already tied the showing dialog to the offer's title text, so
        // the dialog returned here is the offer.
        return host.dialog();
    }

    /** What a person sees: the dialog at its layout's 300dp, the change list across it, each line whole on its row. */
    private void shownWhole(Dialog dialog) {
        // Multiplying by density turns the layout's dp sizes into pixels; at a density of 2 the
        // dialog must be 600 px wide and the list 520.
        float dp = host.app().getResources().getDisplayMetrics().density;
        // The first child of the content frame is the root view inflated from the dialog's layout.
        View root = ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(Math.round(300 * dp), root.getWidth());
        RecyclerView list = dialog.findViewById(R.id.recycler_view);
        assertEquals(Math.round(260 * dp), list.getWidth());
        // Two rows match the two change lines the first test reads on screen.
        assertEquals(2, list.getChildCount());
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView line = list.getChildAt(i).findViewById(R.id.tv_item);
            // A line count of 1 means the row's text did not wrap; the text is the failure
            // message, so a failure names the line.
            assertEquals(line.getText().toString(), 1, line.getLineCount());
        }
    }

    /**
     * Builds a back-key event with the given action; the forced test sends a down followed by an
     * up, as a full press.
     */
    private static void key(Dialog dialog, int action) {
        dialog.dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void updateDownloadsThePackageAndOpensTheInstaller() throws Exception {
        Dialog dialog = offered(false, "{host}/download/marry-1.1.0.apk");
        assertTrue(host.texts().containsAll(java.util.Arrays.asList("发现新版本", "v1.1.0", "优化推荐卡片的体验", "修复已知问题")));
        shownWhole(dialog);
        // Letting 500 ms pass keeps the tap clear of the double-tap guard.
        host.pump(500);
        host.click(R.id.tv_update);
        // The download has finished once an intent reaches host.outside; the last one there is
        // taken as the install request.
        assertTrue(host.describe(), host.until(() -> !host.outside.isEmpty(), WAIT));
        Intent install = host.outside.get(host.outside.size() - 1);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The package is handed over through the app's FileProvider as a content URI, so the
        // read-grant flag is needed for the installer to open it.
        assertEquals("com.drarerix.marry.FileProvider", install.getData().getAuthority());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        byte[] served;
        // Reading the same path straight from the stub server gives the bytes the saved file must
        // equal.
        try (InputStream in = new java.net.URL(backend.baseUrl() + "/download/marry-1.1.0.apk").openStream()) {
            served = in.readAllBytes();
        }
        String apk = com.drarerix.marry.util.StorageUtils.getApkPath(host.app());
        // Only the file name is compared, because the content URI's path is not the file's path on
        // disk.
        assertTrue(install.getData().getPath().endsWith(new java.io.File(apk).getName()));
        assertArrayEquals(served, java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(apk)));
        // the download's thread hands the bar's last step and the dismissal to the main thread
        android.widget.ProgressBar bar = dialog.findViewById(R.id.update_progress_bar);
        assertTrue(host.until(() -> bar.getProgress() == 100 && !dialog.isShowing(), WAIT));
        assertEquals(100, bar.getProgress());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aForcedUpdateStaysAndABadLinkIsRefused() {
        Dialog dialog = offered(true, "{host}/download/marry-1.1.0.zip");
        // A forced update hides the close button, so the dialog offers no way to dismiss it.
        assertEquals(View.GONE, dialog.findViewById(R.id.iv_close).getVisibility());
        shownWhole(dialog);
        // A full back press, down then up, followed by a short pump, must leave a forced dialog
        // showing.
        key(dialog, KeyEvent.ACTION_DOWN);
        key(dialog, KeyEvent.ACTION_UP);
        host.pump(100);
        assertTrue(dialog.isShowing());
        host.pump(500);
        host.click(R.id.tv_update);
        // A link not ending in .apk is refused at the tap with a toast, before any download: the
        // dialog stays and no intent leaves the app.
        assertEquals("文件下载链接异常", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertTrue(host.outside.isEmpty());
    }

    @Test
    public void aFailedDownloadGivesTheUpdateBack() {
        // A path under /gone/ instead of /download/ makes the download fail.
        Dialog dialog = offered(false, "{host}/gone/marry-1.1.0.apk");
        host.pump(500);
        host.click(R.id.tv_update);
        assertTrue(host.describe(), host.until(() -> "下载失败，请重试".equals(ShadowToast.getTextOfLatestToast()), WAIT));
        // After the failure the update buttons come back and the progress bar is hidden, so the
        // user can try again or close.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.layout_update).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.layout_progress).getVisibility());
        host.pump(500);
        // On an optional update the close button still dismisses the dialog after a failed
        // download.
        host.click(R.id.iv_close);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void anOptionalUpdateCanBeClosed() {
        Dialog dialog = offered(false, "{host}/download/marry-1.1.0.apk");
        host.pump(500);
        host.click(R.id.iv_close);
        assertFalse(dialog.isShowing());
    }
}
