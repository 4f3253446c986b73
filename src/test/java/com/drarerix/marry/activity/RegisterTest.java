/*
 * Takes a new number through registration: gender, birthday, area and real photo, ending on
 * MainActivity with the profile saved on the backend. One path uses a GPS fix with a camera photo,
 * the other a failed location, a city picked from the area list and a gallery photo; two more
 * tests check the 18 to 120 age bound and how the birthday fields react to later edits. located
 * sets a Geocoder answer and a last known GPS fix, and noGeocoder clears the static
 * AMapLocationClient.geocoder after each test so that it does not carry into the next one.
 * newProcess reuses LoginTest's resets of the static timestamps.
 */
package com.drarerix.marry.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.drarerix.marry.Gallery;
import com.drarerix.marry.R;
import com.drarerix.marry.Session;
import com.drarerix.marry.util.PreferenceUtils;
import com.google.gson.JsonObject;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.Collections;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.host.Host;
import stubs.server.BackendServer;

/** Gender, birthday, location, real photo and the end of registration. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    private final BackendServer backend = Host.backend();
    private final Host host = new Host();

    @Before
    public void newProcess() throws Exception {
        // Reuses LoginTest's resets of the static tap and request timestamps.
        new LoginTest().newProcess();
    }

    @After
    public void noGeocoder() {
        // located sets this static, so it is cleared to keep the next test from seeing it.
        AMapLocationClient.geocoder = null;
    }

    /** The device's fix: 22.54, 114.06 in 深圳市, 广东省 (area code 440304), at 市民中心. */
    public static void located(Host host) {
        Geocoder geocoder = new Geocoder(host.app(), Locale.CHINA);
        Address address = new Address(Locale.CHINA);
        address.setAdminArea("广东省");
        address.setLocality("深圳市");
        address.setAddressLine(0, "广东省深圳市福田区深南大道");
        address.setFeatureName("市民中心");
        address.setExtras(new Bundle());
        // The adcode extra is what the saved profile's city and province codes are taken from.
        address.getExtras().putString("adcode", "440304");
        // The shadow geocoder answers every lookup with this one address.
        shadowOf(geocoder).setFromLocation(Collections.singletonList(address));
        AMapLocationClient.geocoder = geocoder;
        LocationManager locations = (LocationManager) host.app().getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.54);
        fix.setLongitude(114.06);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** A new number logged in: the first registration step. */
    private String toSex() {
        String phone = Session.newPhone();
        LoginTest.askCode(host, phone);
        LoginTest.type(host, R.id.verification_code_editText, backend.lastSmsCode(phone));
        assertTrue(host.describe(), host.until(() -> host.top() instanceof SexActivity, LoginTest.WAIT));
        assertFalse(PreferenceUtils.getString(host.app(), "token").isEmpty());
        // The default true makes the check fail if the flag is missing, not only if it is true.
        assertFalse(PreferenceUtils.getBoolean(host.app(), "is_finish_register", true));
        return phone;
    }

    private void birthday(LocalDate date) {
        LoginTest.type(host, R.id.et_year, String.valueOf(date.getYear()));
        // Month and day are zero-padded, so 5 becomes "05".
        LoginTest.type(host, R.id.et_month, String.format("%02d", date.getMonthValue()));
        LoginTest.type(host, R.id.et_day, String.format("%02d", date.getDayOfMonth()));
    }

    private TextView next() {
        return host.top().findViewById(R.id.tv_next);
    }

    @Test
    public void newUserRegistersWithTheLocatedCityAndACameraPhoto() throws IOException {
        shadowOf(host.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        located(host);

        String phone = toSex();
        // Next stays disabled until a gender is picked.
        assertFalse(next().isEnabled());
        LoginTest.tap(host, R.id.ll_woman);
        LoginTest.tap(host, R.id.tv_next);
        assertTrue(host.describe(), host.top() instanceof BirthdayActivity);
        birthday(LocalDate.of(1995, 5, 20));
        LoginTest.tap(host, R.id.tv_next);
        assertTrue(host.describe(), host.top() instanceof AreaActivity);
        host.pump(500);
        // Next stays disabled until a location is set; the tap below fills in "广东省深圳市" from the
        // geocoder.
        assertFalse(next().isEnabled());
        LoginTest.tap(host, R.id.layout_location);
        assertTrue(host.describe(), host.texts().contains("广东省深圳市"));
        LoginTest.tap(host, R.id.tv_next);
        assertTrue(host.describe(), host.top() instanceof RealPhotoActivity);

        LoginTest.tap(host, R.id.tv_upload_photo);
        host.click(R.id.tv_camera);
        // The camera request is the latest outside intent; its EXTRA_OUTPUT uri receives the
        // picture bytes before the request is answered with RESULT_OK and no data.
        Uri output = host.outside.get(host.outside.size() - 1).getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = new FileOutputStream(host.app().getContentResolver().openFileDescriptor(output, "w").getFileDescriptor())) {
            out.write("camera picture".getBytes(StandardCharsets.UTF_8));
        }
        host.answerOutside(Activity.RESULT_OK, null);
        assertTrue(host.describe(), host.until(() -> host.top() instanceof MainActivity, LoginTest.WAIT));
        // Finishing registration leaves only MainActivity on the back stack.
        assertEquals(Collections.singletonList("MainActivity"), host.screens());
        assertTrue(PreferenceUtils.getBoolean(host.app(), "is_finish_register", false));
        JsonObject profile = backend.profile(phone);
        // ll_woman saves sex 2; ll_man in the next test saves 1.
        assertEquals(2, profile.get("sex").getAsInt());
        assertEquals("1995-05-20", profile.get("birthday").getAsString());
        // From the adcode 440304 the profile gets city 440300 and province 440000, that is, the
        // last two and the last four digits set to zero.
        assertEquals("440300", profile.get("cityCode").getAsString());
        assertEquals("440000", profile.get("provinceCode").getAsString());
        // The backend stored exactly the bytes written through the camera uri.
        assertArrayEquals("camera picture".getBytes(StandardCharsets.UTF_8), backend.uploaded(profile.get("photo").getAsString()));
    }

    @Test
    public void newUserRegistersWithAPickedCityAndAGalleryPhoto() throws IOException {
        // Sets up a gallery holding one picture whose content is "gallery picture".
        Gallery.install(host);
        Gallery.add(host, "gallery picture");

        LocationManager locations = (LocationManager) host.app().getSystemService(Context.LOCATION_SERVICE);
        // Every provider is disabled, so locating fails with the "定位失败" toast.
        for (String provider : locations.getAllProviders()) {
            shadowOf(locations).setProviderEnabled(provider, false);
        }

        String phone = toSex();
        LoginTest.tap(host, R.id.ll_man);
        LoginTest.tap(host, R.id.tv_next);
        birthday(LocalDate.of(1990, 1, 31));
        LoginTest.tap(host, R.id.tv_next);
        assertTrue(host.describe(), host.top() instanceof AreaActivity);
        // Waits for any dialog, such as a loading one, to close before the toast is checked.
        assertTrue(host.describe(), host.until(() -> host.dialog() == null, 1000));
        assertEquals("定位失败", ShadowToast.getTextOfLatestToast());
        assertFalse(next().isEnabled());
        // Waits for the area list fetched at start-up to be stored in the "area" preference, which
        // the picker needs.
        assertTrue(host.until(() -> !PreferenceUtils.getString(host.app(), "area").isEmpty(), LoginTest.WAIT)); // the start's area list
        LoginTest.tap(host, R.id.tv_area);
        host.clickText("河北省");
        host.clickText("保定市");
        assertTrue(host.describe(), host.texts().contains("河北省保定市"));
        LoginTest.tap(host, R.id.tv_next);

        LoginTest.tap(host, R.id.tv_upload_photo);
        host.click(R.id.tv_photo);
        GridView grid = host.top().findViewById(R.id.mis_grid);
        assertTrue(host.describe(), host.until(() -> grid.getCount() == 1, LoginTest.WAIT));
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertTrue(host.describe(), host.until(() -> host.top() instanceof MainActivity, LoginTest.WAIT));
        JsonObject profile = backend.profile(phone);
        assertEquals(1, profile.get("sex").getAsInt());
        // Picking 保定市 saves the city code 130600.
        assertEquals("130600", profile.get("cityCode").getAsString());
        assertArrayEquals("gallery picture".getBytes(StandardCharsets.UTF_8), backend.uploaded(profile.get("photo").getAsString()));
    }

    @Test
    public void agesOutside18To120AreRefused() {
        toSex();
        LoginTest.tap(host, R.id.ll_woman);
        LoginTest.tap(host, R.id.tv_next);
        LocalDate today = LocalDate.now();
        // Refused: one day short of 18, and exactly 121 years ago.
        for (LocalDate refused : new LocalDate[]{today.minusYears(18).plusDays(1), today.minusYears(121)}) {
            // The toast is cleared each round so each assertion checks that round's toast.
            ShadowToast.reset();
            birthday(refused);
            assertEquals(refused.toString(), "年龄设置范围：18-120岁", ShadowToast.getTextOfLatestToast());
            assertFalse(refused.toString(), next().isEnabled());
        }
        // Allowed: exactly 18, and 121 years ago plus one day.
        for (LocalDate allowed : new LocalDate[]{today.minusYears(18), today.minusYears(121).plusDays(1)}) {
            birthday(allowed);
            assertTrue(allowed.toString(), next().isEnabled());
        }
    }

    @Test
    public void aDateChangedAfterTypingIsTakenAsShown() {
        toSex();
        LoginTest.tap(host, R.id.ll_woman);
        LoginTest.tap(host, R.id.tv_next);
        birthday(LocalDate.of(1996, 1, 31));
        assertTrue(next().isEnabled());
        // Changing the month to 02 changes day 31 to 29, the last day of February in 1996, a leap
        // year, and Next stays enabled.
        LoginTest.type(host, R.id.et_month, "02");
        assertEquals("29", ((TextView) host.top().findViewById(R.id.et_day)).getText().toString());
        assertTrue(next().isEnabled());
        // A three-digit year disables Next again.
        LoginTest.type(host, R.id.et_year, "199");
        assertFalse(next().isEnabled());
    }
}
