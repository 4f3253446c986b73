/*
 * Starts the service with a count of 7 and checks that the last broadcast sent is the badge
 * update, carrying that count and the app's package name.
 */
package com.welvavio.social.icon;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubs.host.Host;

@RunWith(RobolectricTestRunner.class)
public class LauncherIconServiceTest {

    /** The count the service is started with becomes the launcher badge (AppShortCutUtil's broadcast). */
    @Test
    public void startCountBecomesTheBadge() {
        Host host = new Host();
        host.app().startService(new Intent(host.app(), LauncherIconService.class).putExtra("count", 7));
        host.pump(100);
        List<Intent> sent = shadowOf(host.app()).getBroadcastIntents();
        // Only the last broadcast is read, so broadcasts sent earlier do not matter.
        Intent badge = sent.get(sent.size() - 1);
        assertEquals("android.intent.action.BADGE_COUNT_UPDATE", badge.getAction());
        // The -1 default makes a missing extra fail instead of passing.
        assertEquals(7, badge.getIntExtra("badge_count", -1));
        assertEquals(host.app().getPackageName(), badge.getStringExtra("badge_count_package_name"));
    }
}
