package com.drarerix.marry;

import com.drarerix.marry.bean.User;
import com.drarerix.marry.util.PreferenceUtils;

import java.util.concurrent.atomic.AtomicInteger;

import stubs.host.Host;
import stubs.server.BackendServer;

/** Test helper: users of the backend replacement, and an app that holds one's login. */
public class Session {
    private static final AtomicInteger NEXT = new AtomicInteger((int) (System.nanoTime() % 1000) * 10000);

    /** A phone number that no other test has used. */
    public static String newPhone() {
        return String.format("137%08d", NEXT.incrementAndGet());
    }

    public final String phone;
    public final String encUserId;
    public final String token;

    private Session(String phone, String encUserId, String token) {
        this.phone = phone;
        this.encUserId = encUserId;
        this.token = token;
    }

    /** A registered user with a full profile, logged in on this device as VerCodeActivity leaves it. */
    public static Session registered(Host host, int sex) {
        return user(sex).loggedIn(host);
    }

    /** This user logged in on this device as VerCodeActivity leaves it. */
    public Session loggedIn(Host host) {
        PreferenceUtils.putBoolean(host.app(), "policy_dialog", true);
        PreferenceUtils.putBoolean(host.app(), "key_is_guide", true);
        PreferenceUtils.putBoolean(host.app(), "is_finish_register", true);
        PreferenceUtils.putString(host.app(), "token", token);
        User.getInstance().setUserToken(token);
        return this;
    }

    /** A user registered through the app's steps alone (so with no school), with these profile values, not on this device. */
    public static Session initial(String profile) {
        String phone = newPhone();
        String token = Host.backend().login(phone);
        com.drarerix.marry.fragment.MarryFragmentTest.call(token, "POST", "/my/profile/initial", profile);
        return new Session(phone, Host.backend().profile(phone).get("encUserId").getAsString(), token);
    }

    /** A registered user with a full profile and a login of its own, not on this device. */
    public static Session user(int sex) {
        BackendServer backend = Host.backend();
        backend.setLatestVersion(1, false);
        String phone = newPhone();
        String enc = backend.addUser(phone, sex, "用户" + phone.substring(7));
        return new Session(phone, enc, backend.login(phone));
    }
}
