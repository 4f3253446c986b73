/*
 * Checks that the push id the app gets at start reaches the backend replacement. The device maker
 * is set to Xiaomi, and after ApplicationManager's init the id MiPushClient reports must equal
 * MarryApplication.regId. A login token is then set and MainActivity is started. The backend's
 * profile for that phone must come to hold the same id as messagePushNo.
 */
package com.welvavio.social.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.drarerix.marry.activity.MainActivity;
import com.drarerix.marry.base.ApplicationManager;
import com.drarerix.marry.base.MarryApplication;
import com.drarerix.marry.bean.User;
import com.google.gson.JsonObject;
import com.xiaomi.mipush.sdk.MiPushClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

import stubs.host.Host;
import stubs.server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class PushRegistrationTest {

    /** On a Xiaomi phone the consent-gated start registers with MiPush, and MainActivity uploads that id. */
    @Test
    public void theIdOfTheChannelInUseReachesTheBackend() {
        // Host.backend() starts the backend once per JVM and points the app's hosts at it, so it
        // comes before anything that sends requests.
        BackendServer backend = Host.backend();
        // The maker is set before Host and init run, so whatever they read from Build sees Xiaomi.
        ShadowBuild.setManufacturer("Xiaomi");
        Host host = new Host();
        ApplicationManager.getInstance(host.app()).init();
        String miId = MiPushClient.getRegId(host.app());
        assertEquals(miId, MarryApplication.regId);

        // The session token from the backend's login goes on User before MainActivity starts, so
        // its requests are made as this phone's user.
        User.getInstance().setUserToken(backend.login("13900000045"));
        host.start(new Intent(host.app(), MainActivity.class));
        assertTrue(host.until(() -> {
            JsonObject profile = backend.profile("13900000045");
            // messagePushNo is JSON null until the backend has stored a push id, so the null check
            // must come before getAsString; until() keeps polling for up to 5000 ms of app clock
            // and then as long in real time.
            return profile.has("messagePushNo") && !profile.get("messagePushNo").isJsonNull()
                    && miId.equals(profile.get("messagePushNo").getAsString());
        }, 5000));
    }
}
