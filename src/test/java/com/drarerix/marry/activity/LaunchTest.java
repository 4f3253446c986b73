/*
 * Covers launching the app: the consent dialog, the permission prompt, the guide, routing by
 * stored flags and session, and the start-up loading service. The static helpers
 * `answerPermissions`, `firstRun` and `consented` prepare or replay these early steps and can be
 * called from other tests. Before each test, the click guard's time and the static push
 * registration id are cleared, so a value left by an earlier test cannot satisfy or fail this
 * test's checks.
 */
package com.drarerix.marry.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import com.drarerix.marry.R;
import com.drarerix.marry.Session;
import com.drarerix.marry.base.MarryApplication;
import com.drarerix.marry.http.URLConfig;
import com.drarerix.marry.util.AreaUtil;
import com.drarerix.marry.util.DoubleClickUtils;
import com.drarerix.marry.util.PreferenceUtils;
import com.drarerix.marry.util.UserUtils;
import com.welvavio.social.utils.dialog.FirstPolicyDialog;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import stubs.host.Host;
import stubs.server.BackendServer;

/** Launch, start-up data, guide. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    private final BackendServer backend = Host.backend();
    private final Host host = new Host();

    @Before
    public void newProcess() {
        DoubleClickUtils.resetLastClickTime();
        MarryApplication.regId = null;
    }

    /** The person answers the system's permission prompt. */
    static void answerPermissions(Host host, boolean grant) {
        // Reads the most recent permission request made by the top activity.
        ShadowActivity.PermissionsRequest asked = shadowOf(host.top()).getLastRequestedPermission();
        // One result is needed for each permission asked for, all of them granted or all denied.
        int[] results = new int[asked.requestedPermissions.length];
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (grant) {
            // On a grant, the shadow application also records the permissions, so later permission
            // checks agree with the answer given.
            shadowOf(host.app()).grantPermissions(asked.requestedPermissions);
        }
        // Delivers the answer straight to the top activity, in the way the system would after its
        // prompt.
        host.top().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        host.pump(100);
    }

    /** A first run: the consent given, the permissions denied and the guide skipped, up to the welcome screen. */
    public static void firstRun(Host host) {
        host.launch();
        host.clickText("同意");
        answerPermissions(host, false);
        host.pump(600);
        host.click(R.id.skip);
        assertTrue(host.describe(), host.until(() -> host.top() instanceof LoginRegisterActivity, LoginTest.WAIT));
    }

    /** A start after the consent, the permissions and the guide of an earlier run. */
    static void consented(Host host) {
        // Granting these permissions and setting the consent and guide flags lets a launch skip
        // the dialog, the prompt and the guide.
        shadowOf(host.app()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        PreferenceUtils.putBoolean(host.app(), "policy_dialog", true);
        PreferenceUtils.putBoolean(host.app(), "key_is_guide", true);
    }

    @Test
    public void firstRunAsksConsentThenPermissionsAndGoesThroughTheGuideToTheWelcomeScreen() {
        host.launch();
        assertTrue(host.describe(), host.dialog() instanceof FirstPolicyDialog);
        // No permission may be asked for before consent is given.
        assertNull(shadowOf(host.top()).getLastRequestedPermission());
        host.clickText("同意");
        assertTrue(PreferenceUtils.getBoolean(host.app(), "policy_dialog", false));
        // Agreeing to the consent is what sets the push registration id.
        assertNotNull("ApplicationManager.init registers push", MarryApplication.regId);
        answerPermissions(host, false);
        // After a denial, a positive `permission_time` is expected to be stored.
        assertTrue("a denial starts the cooldown", PreferenceUtils.getLong(host.app(), "permission_time", -1) > 0);
        host.pump(600);
        assertTrue(host.describe(), host.top() instanceof GuideActivity);
        // Advances the clock by 16 seconds before 立即体验 is clicked.
        host.pump(16000);
        host.clickText("立即体验");
        assertEquals(Collections.singletonList("LoginRegisterActivity"), host.screens());
        assertTrue(PreferenceUtils.getBoolean(host.app(), "key_is_guide", false));
    }

    @Test
    public void cancellingTheConsentClosesTheApp() {
        host.launch();
        host.clickText("不同意");
        host.pump(1000);
        assertNull(host.top());
        // Refusing consent leaves no activity and no running service behind.
        assertTrue(host.services().isEmpty());
        assertFalse(PreferenceUtils.getBoolean(host.app(), "policy_dialog", false));
        assertNull(MarryApplication.regId);
    }

    @Test
    public void routingFollowsGuideTokenAndRegistration() {
        consented(host);
        host.launch();
        host.pump(600);
        assertEquals(Collections.singletonList("LoginRegisterActivity"), host.screens());

        // Each later `Host` is a separate start: a registered session routes to the main screen.
        Host again = new Host();
        Session.registered(again, 1);
        again.launch();
        again.pump(600);
        assertEquals(Collections.singletonList("MainActivity"), again.screens());

        Host third = new Host();
        // A stored unfinished-registration flag, with no session, routes to the login screen
        // instead.
        PreferenceUtils.putBoolean(third.app(), "is_finish_register", false);
        third.launch();
        third.pump(600);
        assertEquals(Collections.singletonList("LoginActivity"), third.screens());
    }

    @Test
    public void startUpDataIsStoredWhereItsReadersLookAndTheServiceStopsItself() {
        consented(host);
        host.launch();
        assertTrue(host.until(() -> !host.services().isEmpty(), LoginTest.WAIT));
        // The service is seen running first and then gone, which shows that it stopped itself once
        // its loads were done.
        assertTrue("LoadDataService stops once its loads are done", host.until(() -> host.services().isEmpty(), LoginTest.WAIT));
        // It counts the labels' load done once asked, so their answer may come after it stopped.
        assertTrue(host.until(() -> !PreferenceUtils.getString(host.app(), "map_key").isEmpty(), LoginTest.WAIT));
        // A later start reads the stores before its own loads answer.
        AreaUtil.setBeanList(null);
        // Emptying every in-memory copy means the getters below can only pass by reading what the
        // service stored.
        AreaUtil.setMap(null);
        URLConfig.IMG_PATH = "";
        UserUtils.IM_LINK = "";
        UserUtils.IM_FIRST = "";
        assertEquals("北京市", AreaUtil.getBeanList().get(0).getProvinceName());
        assertEquals("未婚", AreaUtil.getLabelById("marriage", "20"));
        assertEquals(backend.baseUrl() + "/files/", URLConfig.getImgPath());
        assertEquals("marry_matchmaker", UserUtils.getImAccount());
        assertEquals("marry_", UserUtils.getImFirst());
        assertEquals(backend.baseUrl() + "/files/seed/matchmaker.png", URLConfig.LINK_PATH);
    }
}
