package com.drarerix.marry.im.location.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.EditText;

import com.drarerix.marry.R;
import com.drarerix.marry.Session;
import com.drarerix.marry.activity.MainActivity;
import com.drarerix.marry.activity.PersonalCenterActivity;
import com.drarerix.marry.base.ApplicationManager;
import com.drarerix.marry.base.MarryApplication;
import com.drarerix.marry.bean.User;
import com.drarerix.marry.util.DoubleClickUtils;
import com.drarerix.marry.util.PreferenceUtils;
import com.google.gson.JsonObject;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.host.Host;
import stubs.server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class P2PMessageActivityTest {
    private final BackendServer backend = Host.backend();
    private Host host = new Host();

    @After
    public void imLogout() {
        NIMClient.getService(AuthService.class).logout();
    }

    /** The device as this user left it after an earlier session: app login and IM account stored; the app starts. */
    private void startAs(Session s) {
        MarryApplication.finishAll();
        host.pump(100);
        NIMClient.getService(AuthService.class).logout();
        DoubleClickUtils.resetLastClickTime();
        JsonObject p = backend.profile(s.phone);
        PreferenceUtils.putString(host.app(), "token", s.token);
        User.getInstance().setUserToken(s.token);
        PreferenceUtils.putString(host.app(), "single_chat_account", p.get("singleChatNo").getAsString());
        PreferenceUtils.putString(host.app(), "single_chat_token", p.get("yxImToken").getAsString());
        ApplicationManager.getInstance(host.app()).init();
        host = new Host();
        host.launch();
        assertTrue(host.describe(), host.until(() -> host.top() instanceof MainActivity, 8000));
        assertTrue(host.until(() -> NIMClient.getStatus() == StatusCode.LOGINED, 3000));
        host.pump(1000);
    }

    @Test
    public void explore() {
        shadowOf(host.app()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Session b = Session.registered(host, 2);
        Session a = Session.registered(host, 1);
        backend.judge(a.encUserId, b.encUserId, true);
        backend.judge(b.encUserId, a.encUserId, true);
        startAs(a);
        host.click(R.id.rl_mine_tab);
        host.click(R.id.layout_my_like);
        host.pump(1000);
        System.out.println("E1 " + host.describe());
        host.clickText("用户" + b.phone.substring(7));
        host.pump(1000);
        System.out.println("E2 " + host.describe());
        host.click(R.id.like_chat_but);
        host.pump(1000);
        System.out.println("E3 " + host.describe());
        ((EditText) host.top().findViewById(R.id.nim_message_edit)).setText("你好，周末有空吗");
        host.click(R.id.nim_send_button);
        host.pump(1000);
        System.out.println("E4 " + host.describe() + backend.imMessages());
        startAs(b);
        host.click(R.id.rl_message_tab);
        host.pump(2000);
        System.out.println("E5 " + host.describe());
        host.clickText("你好，周末有空吗");
        host.pump(1000);
        System.out.println("E6 " + host.describe());
    }
}
