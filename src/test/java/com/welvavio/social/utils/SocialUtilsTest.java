/*
 * Pins the behaviour of the social module's small static helpers under Robolectric: countdown
 * text, the privacy-policy dialog, file extensions, H5 and push URLs, list checks and QR code
 * bitmaps. Each case feeds ordinary input and then edge input such as zero, negative, null or
 * empty, and asserts the exact result.
 */
package com.welvavio.social.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SocialUtilsTest {

    @Test
    public void countdownIsHoursMinutesSeconds() {
        // Hours do not wrap at a day: 86400 s gives 24:00:00, and 3661 s = 3600 + 60 + 1 gives
        // 01:01:01.
        assertEquals("24:00:00", TimeUtils.formatCountdown(86400));
        assertEquals("00:30:00", TimeUtils.formatCountdown(1800));
        assertEquals("01:01:01", TimeUtils.formatCountdown(3661));
        assertEquals("00:00:00", TimeUtils.formatCountdown(0));
        // Negative seconds come out as zero, never as a negative time.
        assertEquals("00:00:00", TimeUtils.formatCountdown(-5));
    }

    /** Mob's privacy policy is put before the person under the given title and text, with the given accept button, before any grant. */
    @Test
    public void thePolicyIsShownForThePersonToAnswer() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MobUtils.showPolicy(activity, "隐私政策", "请阅读并同意", "更多", "同意");
        // The dialog is read back as the latest AlertDialog Robolectric saw shown, through its
        // shadow for title and message.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertEquals("隐私政策", shadowOf(dialog).getTitle().toString());
        // Only the start of the message is checked, so text after the given one does not fail the
        // test.
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith("请阅读并同意"));
        assertEquals("同意", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
    }

    @Test
    public void extensionIsEmptyWithoutOne() {
        assertEquals("jpg", FileUtil.getExtensionName("/storage/a.b/IMG_1.jpg"));
        // The dot in the folder name a.b does not count: a last path segment without a dot gives
        // an empty string, and so does null.
        assertEquals("", FileUtil.getExtensionName("/storage/a.b/IMG_1"));
        assertEquals("", FileUtil.getExtensionName(null));
    }

    @Test
    public void uriBecomesAPageOfTheH5Host() {
        // A path with a leading slash is joined to H5_HOST without doubling the slash, and a full
        // address passes through unchanged. For null, getURL gives null while getPushURL gives an
        // empty string.
        assertEquals(Constant.H5_HOST + "moments/list", UriUtils.getURL("/moments/list"));
        assertEquals("https://x.test/a", UriUtils.getURL("https://x.test/a"));
        assertNull(UriUtils.getURL(null));
        assertEquals("", UriUtils.getPushURL(null));
        // HOST must be a loopback http address ending in a slash, so that paths can be appended to
        // it directly.
        assertTrue(Constant.HOST.startsWith("http://127.0.0.1:") && Constant.HOST.endsWith("/"));
    }

    @Test
    public void listChecks() {
        assertTrue(ListUtil.isEmpty(null));
        assertTrue(ListUtil.isEmpty(Collections.emptyList()));
        assertFalse(ListUtil.isEmpty(Arrays.asList(1)));
        assertTrue(ListUtil.isNotEmpty(Arrays.asList(1)));
    }

    @Test
    public void qrCodeIsASquareOfTheAskedSize() {
        // The bitmap must be exactly 200 by 200, and its top-left corner pixel must be white.
        Bitmap qr = QrCodeUtil.createQRCode("http://127.0.0.1:8089/h5/share", 200);
        assertNotNull(qr);
        assertEquals(200, qr.getWidth());
        assertEquals(200, qr.getHeight());
        assertEquals(Color.WHITE, qr.getPixel(0, 0));
        // Empty content yields null instead of a bitmap.
        assertNull(QrCodeUtil.createQRCode("", 200));
    }
}
