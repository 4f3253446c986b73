/*
 * Tests the preferred cities screen against the list the backend saves, which the static saved
 * helper reads straight from the API. Every location provider is turned off, so only manual
 * province and city picks are made. The new user starts with the one city the backend already
 * holds. The test checks that a duplicate is refused and that the add rows disappear at three
 * cities. It also checks that backing out asks whether to save, and that saving or deleting a city
 * changes what the backend returns.
 */
package com.drarerix.marry.activity;

import static com.drarerix.marry.fragment.MarryFragmentTest.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.LocationManager;
import android.view.View;

import com.drarerix.marry.R;
import com.drarerix.marry.Session;
import com.drarerix.marry.dialog.NormalDialog;
import com.drarerix.marry.util.DoubleClickUtils;
import com.drarerix.marry.util.PreferenceUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.host.Host;

/** Up to three preferred cities for the recommendations, kept by the backend. */
@RunWith(RobolectricTestRunner.class)
public class UpdateAreaActivityTest {
    private final Host host = new Host();

    @Before
    public void freshProcess() {
        DoubleClickUtils.resetLastClickTime();
    }

    /**
     * Returns the saved city codes in the order the backend lists them. The assertions rely on
     * that order.
     */
    static List<String> saved(Session me) {
        List<String> codes = new ArrayList<>();
        for (JsonElement city : call(me.token, "GET", "/my/prefer/city", null).getAsJsonArray("data")) {
            codes.add(city.getAsJsonObject().get("cityCode").getAsString());
        }
        return codes;
    }

    private void pick(String province, String city) {
        // Both the province and then its city must be on screen for clickText to find them.
        host.clickText(province);
        host.clickText(city);
    }

    /** Opens the preferences from the home tab and waits for the saved cities, the first one being shown. */
    private void open(String first) {
        MainShellTest.tap(host, R.id.iv_filter);
        // Waits for no dialog as well, so the clicks that follow reach the screen.
        assertTrue(host.describe(), host.until(() -> host.top() instanceof UpdateAreaActivity && host.dialog() == null
                && host.texts().contains(first), MainShellTest.WAIT));
    }

    private boolean shows(int id) {
        return host.top().findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void citiesAreAddedWithoutRepeatsKeptOnSaveAndAskedAboutOnBack() {
        Session me = Session.registered(host, 1);
        PreferenceUtils.putBoolean(host.app(), "index_guide_key", true);
        JsonArray start = call(me.token, "GET", "/my/prefer/city", null).getAsJsonArray("data");
        // The city the new user already has, expected at the head of every saved list.
        String own = start.get(0).getAsJsonObject().get("cityCode").getAsString();
        LocationManager locations = (LocationManager) host.app().getSystemService(Context.LOCATION_SERVICE);
        for (String provider : locations.getAllProviders()) {
            shadowOf(locations).setProviderEnabled(provider, false); // location is off: no place to offer
        }
        MainShellTest.launch(host);
        String ownName = start.get(0).getAsJsonObject().get("cityName").getAsString();
        open(ownName);
        View save = host.top().findViewById(R.id.base_title_save);
        // Nothing has changed yet, so save is disabled.
        assertFalse(save.isEnabled());

        MainShellTest.tap(host, R.id.layout_add_one);
        pick("河北省", "石家庄市");
        assertTrue(host.texts().contains("河北省石家庄市"));
        assertTrue(save.isEnabled());
        MainShellTest.tap(host, R.id.layout_add);
        pick("河北省", "石家庄市");
        // The same city again is refused with a toast, and the picker stays open, so the next pick
        // needs no new tap on add.
        assertEquals("无法选择相同的城市", ShadowToast.getTextOfLatestToast());
        pick("河北省", "唐山市");
        assertTrue(host.texts().contains("河北省唐山市"));
        assertFalse(shows(R.id.layout_add) || shows(R.id.layout_add_one)); // three is the most

        host.back();
        assertTrue(host.describe(), host.texts().contains("你有修改的内容，是否需要保存？"));
        host.clickText("取消");
        assertTrue(host.describe(), host.top() instanceof MainActivity);
        // Cancelling the prompt discards the edits, and the backend still holds only the first
        // city.
        assertEquals(Arrays.asList(own), saved(me));

        open(ownName);
        MainShellTest.tap(host, R.id.layout_add_one);
        pick("河北省", "石家庄市");
        MainShellTest.tap(host, R.id.layout_add);
        pick("河北省", "唐山市");
        host.back();
        host.clickText("保存");
        assertTrue(host.describe(), host.until(() -> host.top() instanceof MainActivity, MainShellTest.WAIT));
        assertEquals("推荐偏好已保存，下次将按最新要求给你推荐", ShadowToast.getTextOfLatestToast());
        // Saved in the order added, after the city the user started with.
        assertEquals(Arrays.asList(own, "130100", "130200"), saved(me));

        open("唐山市");
        assertTrue(host.texts().contains("石家庄市"));
        MainShellTest.tap(host, R.id.iv_second_del);
        // Deleting the second city moves the third up into its slot.
        assertEquals("唐山市", ((android.widget.TextView) host.top().findViewById(R.id.tv_second)).getText().toString());
        MainShellTest.tap(host, R.id.base_title_save);
        assertTrue(host.describe(), host.until(() -> host.top() instanceof MainActivity, MainShellTest.WAIT));
        // Saving from the title button stores the shortened list.
        assertEquals(Arrays.asList(own, "130200"), saved(me));
    }
}
