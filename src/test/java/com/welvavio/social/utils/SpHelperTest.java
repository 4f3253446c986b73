/*
 * Checks that SpHelper reads the login token that PreferenceUtils saves under "token". clear()
 * must empty that token and SpHelper's own keys but keep settings such as policy_dialog. Values
 * written through getConfigEditor() must come back through SpHelper's getters.
 */
package com.welvavio.social.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.drarerix.marry.util.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SpHelperTest {

    /**
     * The Robolectric application context, through which PreferenceUtils writes.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void tokenIsTheOneTheMarryLoginSaves() {
        // With nothing saved, the token reads as an empty string, not null.
        assertEquals("", SpHelper.getInstance().getToken());
        PreferenceUtils.putString(context, "token", "t-123");
        assertEquals("t-123", SpHelper.getInstance().getToken());
    }

    @Test
    public void clearLogsOutAndKeepsTheMarrySettings() {
        PreferenceUtils.putString(context, "token", "t-123");
        PreferenceUtils.putBoolean(context, "policy_dialog", true);
        SpHelper.getInstance().setString("imAccount", "acc");
        SpHelper.getInstance().clear();
        assertEquals("", SpHelper.getInstance().getToken());
        // The token is also gone when read through PreferenceUtils, so clear() removed it from
        // that store and not only from SpHelper's view.
        assertEquals("", PreferenceUtils.getString(context, "token"));
        assertEquals("", SpHelper.getInstance().getString("imAccount", ""));
        assertTrue(PreferenceUtils.getBoolean(context, "policy_dialog", false));
    }

    @Test
    public void editorWritesWhatTheGettersRead() {
        // Both values go through one chained editor with a single apply(); getInt and getString
        // must then see them.
        SpHelper.getInstance().getConfigEditor().putInt("im_status", 2).putString(Constant.KEY_USER_ID, "u1").apply();
        assertEquals(2, SpHelper.getInstance().getInt("im_status", 0));
        assertEquals("u1", SpHelper.getInstance().getString(Constant.KEY_USER_ID, null));
        SpHelper.getInstance().setString("team_key", "u1");
        assertEquals("u1", SpHelper.getInstance().getString("team_key", ""));
    }
}
