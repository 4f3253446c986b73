package com.drarerix.marry.fragment;

import static org.junit.Assert.assertTrue;

import com.drarerix.marry.R;
import com.drarerix.marry.Session;
import com.drarerix.marry.activity.MainActivity;
import com.drarerix.marry.base.ApplicationManager;
import com.drarerix.marry.util.PreferenceUtils;
import com.google.gson.JsonObject;
import com.netease.nimlib.sdk.NIMClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.host.Host;
import stubs.server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ConversionListFragmentTest {
    private final BackendServer backend = Host.backend();
    private final Host host = new Host();

    @Test
    public void explore() {
        org.robolectric.Shadows.shadowOf(host.app()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE,
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        Session a = Session.registered(host, 1);
        JsonObject p = backend.profile(a.phone);
        PreferenceUtils.putString(host.app(), "single_chat_account", p.get("singleChatNo").getAsString());
        PreferenceUtils.putString(host.app(), "single_chat_token", p.get("yxImToken").getAsString());
        ApplicationManager.getInstance(host.app()).init();
        host.launch();
        assertTrue(host.describe(), host.until(() -> host.top() instanceof MainActivity, 8000));
        host.pump(1500);
        System.out.println("E1 " + NIMClient.getStatus() + " " + host.describe());
        host.click(R.id.rl_message_tab);
        host.pump(1000);
        System.out.println("E2 " + host.describe());
        host.click(R.id.layout_system);
        host.pump(1000);
        System.out.println("E3 " + host.describe());
        host.back();
        host.click(R.id.layout_link);
        host.pump(1000);
        System.out.println("E4 " + host.describe());
    }
}
