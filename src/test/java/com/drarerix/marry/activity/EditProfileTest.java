/*
 * Drives the profile editing screens in Robolectric against the backend replacement: each test
 * logs a user in through Session, walks from the "me" tab to the hub (EditPersonInfoActivity) or
 * to an editor behind a row of the basic info list, and checks both what the screens show and what
 * the backend stored. The private helpers share one Host, read row values through their tv_content
 * child, and reach private state (the bar's progress, the hub's profile copy) by reflection. Saves
 * and reloads answer asynchronously, so checks wait with host.until.
 */
package com.drarerix.marry.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarerix.marry.Gallery;
import com.drarerix.marry.R;
import com.drarerix.marry.im.location.activity.P2PMessageActivityTest;
import com.drarerix.marry.Session;
import com.drarerix.marry.bean.UsersBean;
import com.drarerix.marry.fragment.AboutMeFragmentTest;
import com.drarerix.marry.util.PreferenceUtils;
import com.drarerix.marry.view.NumberProgressBar;
import com.drarerix.marry.view.datepicker.WheelPicker;
import com.drarerix.marry.view.ninegrid.ImageInfo;
import com.drarerix.marry.view.ninegrid.preview.ImagePreviewActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welvavio.social.image.MultiImageSelectorActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.MonthDay;
import java.time.Period;
import java.time.ZoneId;
import java.util.List;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.host.Host;
import stubs.server.BackendServer;

/** The profile editing hub and its editors, from the "me" tab (own profile, "编辑"). */
@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {
    /**
     * The backend replacement shared through Host; users of earlier tests stay in it, and
     * Session.newPhone keeps each test's phone numbers distinct.
     */
    private final BackendServer backend = Host.backend();
    private final Host host = new Host();

    private void tap(int id) {
        host.pump(600); // past the double-tap guard
        host.click(id);
    }

    private void tapText(String text) {
        host.pump(600);
        host.clickText(text);
    }

    /**
     * setText runs the EditText's input filters and text watchers as typing would, so length
     * limits and counters such as "4/10" respond.
     */
    private void type(int id, String text) {
        ((EditText) host.top().findViewById(id)).setText(text);
    }

    private String text(int id) {
        return ((TextView) host.top().findViewById(id)).getText().toString();
    }

    /** The value a row of the basic info list shows. */
    private String row(int id) {
        // Each row is a layout of its own with a tv_content child, so the lookup goes through the
        // row's id first.
        return ((TextView) host.top().findViewById(id).findViewById(R.id.tv_content)).getText().toString();
    }

    private boolean saveEnabled() {
        return host.top().findViewById(R.id.base_title_save).isEnabled();
    }

    /** From the app's start to the editing hub. */
    private EditPersonInfoActivity openHub() {
        // Starts the app and opens the "me" tab, whose first row (rv_1) leads to
        // PersonalCenterActivity.
        AboutMeFragmentTest.openMe(host);
        // the city and label names that the rows show come from the start's loads
        assertTrue(host.until(() -> !PreferenceUtils.getString(host.app(), "area").isEmpty()
                && !PreferenceUtils.getString(host.app(), "map_key").isEmpty(), LoginTest.WAIT));
        tap(R.id.rv_1);
        assertTrue(host.until(() -> host.top() instanceof PersonalCenterActivity, 3000));
        // On PersonalCenterActivity the title bar's save button is the way into the hub.
        tap(R.id.base_title_save);
        assertTrue(host.until(() -> host.top() instanceof EditPersonInfoActivity && host.texts().contains("去认证")
                && progress((EditPersonInfoActivity) host.top()) > 0, 3000)); // the profile and its status came
        return (EditPersonInfoActivity) host.top();
    }

    /** The hub's basic info list, then the editor behind one of its rows. */
    private void openRow(int id) {
        openHub();
        tap(R.id.person_info_but);
        assertTrue(host.until(() -> host.top() instanceof EditPersonDetailedInfoActivity && row(R.id.layout_school).length() > 0
                && !"未填写".equals(row(R.id.layout_school)), 3000)); // the layout's text until the profile comes
        // An id of 0 stops on the list itself, as the city test uses it.
        if (id != 0) tap(id);
    }

    private JsonObject profile(Session s) {
        return backend.profile(s.encUserId);
    }

    /**
     * slot is the photoTypeId, 1 for the avatar and 2 for the second photo slot in these tests;
     * null when the profile has no photo of that type.
     */
    private static JsonObject photo(JsonObject profile, int slot) {
        for (JsonElement p : profile.getAsJsonArray("photos")) {
            if (p.getAsJsonObject().get("photoTypeId").getAsInt() == slot) return p.getAsJsonObject();
        }
        return null;
    }

    /** The completion the hub's bar draws. */
    private static int progress(EditPersonInfoActivity hub) {
        try {
            // The value is read from NumberProgressBar's private progress field; any reflection
            // failure fails the test as an AssertionError.
            Field f = NumberProgressBar.class.getDeclaredField("progress");
            f.setAccessible(true);
            return f.getInt(hub.findViewById(R.id.data_progress));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Picks the gallery's picture for a photo slot of the hub, through the app's picker. */
    private void pick(int slot) {
        tap(slot);
        // A tap on a slot offers a choice of sources; the test takes the album.
        host.clickText("从相册选择");
        assertTrue(host.describe(), host.until(() -> host.top() instanceof MultiImageSelectorActivity, 3000));
        GridView grid = host.top().findViewById(com.welvavio.social.R.id.mis_grid);
        // Unlike Gallery.pick, this waits for exactly one laid-out grid child and clicks it, so
        // the gallery must hold one picture.
        assertTrue(host.until(() -> grid.getChildCount() == 1, 3000));
        grid.performItemClick(grid.getChildAt(0), 0, 0);
    }

    /** A slot's photo in the hub's own copy of the profile (what a tap previews and the delete sends), which its reloads bring. */
    private static UsersBean.PhotosBean held(EditPersonInfoActivity hub, int slot) {
        try {
            Field copy = EditPersonInfoActivity.class.getDeclaredField("mUnderReviewUsersBean");
            copy.setAccessible(true);
            UsersBean profile = (UsersBean) copy.get(hub);
            // Null until the hub's first load fills its copy, and null when the copy has no photo
            // in this slot.
            return profile == null ? null : profile.getPhotos().stream().filter(p -> p.getPhotoTypeId() == slot).findFirst().orElse(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    @Test
    public void theHubAddsPreviewsAndDeletesAPhotoAndReloadsOnReturn() throws Exception {
        Session s = Session.registered(host, 2);
        // The gallery starts empty and gets one picture, the only one the picker's grid will hold.
        Gallery.install(host);
        File picture = Gallery.add(host, "picked.jpg");
        EditPersonInfoActivity hub = openHub();
        assertTrue(host.until(() -> progress(hub) > 0, 3000));
        // The completion before the upload, which the delete later brings back.
        int before = progress(hub);
        assertFalse(shown(hub.findViewById(R.id.head_under_review_text))); // the avatar is approved

        View slot2 = hub.findViewById(R.id.photo2);
        pick(R.id.photo2);
        // Waits for the return to the hub and for the backend to store a slot-2 photo.
        assertTrue(host.describe(), host.until(() -> host.top() == hub && photo(profile(s), 2) != null, 5000));
        String key = photo(profile(s), 2).get("photo").getAsString();
        // The stored upload holds exactly the file's bytes, the UTF-8 of its name as Gallery.add
        // wrote it.
        assertArrayEquals(Files.readAllBytes(picture.toPath()), backend.uploaded(key));
        assertTrue(host.until(() -> progress(hub) > before, 2000));
        // A fresh photo waits for review, so its slot shows the badge and the delete button.
        assertTrue(shown(slot2.findViewById(R.id.head_under_review_text)) && shown(slot2.findViewById(R.id.photo_delete)));

        // The preview reads the hub's copy, so the tap waits until a reload has put the photo
        // there.
        assertTrue(host.until(() -> held(hub, 2) != null, 3000));
        tap(R.id.photo2); // a filled slot opens the preview
        assertTrue(host.top() instanceof ImagePreviewActivity);
        List<ImageInfo> info = (List<ImageInfo>) host.top().getIntent().getSerializableExtra("IMAGE_INFO");
        // The preview's big image URL ends with the backend's storage key for the upload.
        assertTrue(info.get(0).bigImageUrl, info.get(0).bigImageUrl.endsWith("/" + key));
        host.back();

        // The identity and education buttons each open their own screen; Back returns to the hub.
        tap(R.id.identity_but);
        assertTrue(host.top() instanceof AuthenticationActivity);
        host.back();
        tap(R.id.education_but);
        assertTrue(host.top() instanceof AcademicCertificateActivity);
        host.back();
        backend.approve(s.encUserId); // seen on return from an editor
        // Opening the basic info list and going back is the return from an editor that reloads the
        // hub.
        tap(R.id.person_info_but);
        tap(R.id.base_title_back);
        assertTrue(host.until(() -> !shown(slot2.findViewById(R.id.head_under_review_text)), 3000));

        // the approval gave the photo a new id, which the hub's reload brings
        int approved = photo(profile(s), 2).get("id").getAsInt();
        // The delete sends the photo held by the hub, so it waits until that holds the approved
        // id.
        assertTrue(host.until(() -> held(hub, 2) != null && held(hub, 2).getId() == approved, 3000));
        // performClick below skips tap, so the pump past the double-tap guard is done here.
        host.pump(600);
        // Each slot has its own photo_delete view, so the click goes through slot2 rather than
        // host.click by id.
        slot2.findViewById(R.id.photo_delete).performClick();
        assertTrue(host.until(() -> photo(profile(s), 2) == null && progress(hub) == before
                && !shown(slot2.findViewById(R.id.photo_delete)), 3000)); // the slot empties on the delete's own answer
        assertFalse(shown(slot2.findViewById(R.id.photo_delete)));

        pick(R.id.head_img); // a new avatar waits for review: the badge shows when the hub opens again
        // The avatar is slot 1; reviewStatus 0 marks it as waiting for review.
        assertTrue(host.until(() -> host.top() == hub && photo(profile(s), 1).get("reviewStatus").getAsInt() == 0, 5000));
        // Back to PersonalCenterActivity, whose save button opens a new hub that shows the avatar
        // badge.
        host.back();
        tap(R.id.base_title_save);
        assertTrue(host.until(() -> host.top() instanceof EditPersonInfoActivity && shown(host.top().findViewById(R.id.head_under_review_text)), 3000));
    }

    @Test
    public void basicInfoShowsTheProfileAndPicksTheCity() {
        Session s = Session.registered(host, 2);
        openRow(0);
        JsonObject p = profile(s);
        // Session.user names the user "用户" plus the phone's last four digits: "13700010001" gives
        // "用户0001".
        assertEquals("用户" + s.phone.substring(7), row(R.id.layout_nick_name));
        // Sex 2 from Session.registered shows as "女".
        assertEquals("女", row(R.id.layout_gender));
        assertEquals(p.get("age").getAsString(), row(R.id.layout_ago));
        assertEquals(p.get("height").getAsInt() + "cm", row(R.id.layout_height));
        // The registered user's city, before the picker changes it.
        assertEquals("北京市北京市", row(R.id.layout_city));
        tap(R.id.layout_city);
        // Province first, then its city, each by its visible name.
        tapText("河北省");
        tapText("石家庄市");
        assertEquals("河北省石家庄市", row(R.id.layout_city));
        // The backend gets the picked city's code and its province's code.
        assertTrue(host.until(() -> "130100".equals(profile(s).get("cityCode").getAsString())
                && "130000".equals(profile(s).get("provinceCode").getAsString()), 3000));
        // The hub and a reopened list both show the new city.
        tap(R.id.base_title_back);
        assertTrue(host.until(() -> host.top() instanceof EditPersonInfoActivity && host.texts().contains("河北省石家庄市"), 3000));
        tap(R.id.person_info_but);
        assertTrue(host.until(() -> host.top() instanceof EditPersonDetailedInfoActivity && row(R.id.layout_city).equals("河北省石家庄市"), 3000));
    }

    @Test
    public void anEducationWithoutASchoolIsShownOnTheHub() {
        // Only the app's initial step, so the profile has an education of 30 and no school.
        Session.initial("{\"sex\":2,\"birthday\":\"1994-04-04\",\"provinceCode\":\"110000\",\"cityCode\":\"110100\",\"marriage\":10,"
                + "\"education\":30}").loggedIn(host);
        openHub();
        String education = com.drarerix.marry.util.AreaUtil.getLabelById("education", "30");
        // A non-empty label keeps the check below from passing on two empty texts.
        assertFalse(education.isEmpty());
        assertEquals(education, text(R.id.tv_edu));
    }

    @Test
    public void theNicknameIsRefusedEmptyAndSavedForReview() {
        Session s = Session.registered(host, 1);
        openRow(R.id.layout_nick_name);
        assertTrue(host.top() instanceof EditUserNameActivity);
        assertEquals("用户" + s.phone.substring(7), text(R.id.et_nick_name));
        // Clearing the name sets the counter to 0/10 and disables saving.
        type(R.id.et_nick_name, "");
        assertEquals("0/10", text(R.id.tv_nick_name));
        assertFalse(saveEnabled());
        type(R.id.et_nick_name, "小明同学");
        // The counter counts characters: four Chinese characters give 4/10.
        assertEquals("4/10", text(R.id.tv_nick_name));
        tap(R.id.base_title_save);
        assertTrue(host.until(() -> "内容审核中".equals(ShadowToast.getTextOfLatestToast()), 3000));
        // The list marks the pending name with "（审核中）" while the backend already stores it, and
        // the editor reopens with it.
        assertTrue(host.until(() -> host.top() instanceof EditPersonDetailedInfoActivity && row(R.id.layout_nick_name).equals("小明同学（审核中）"), 3000));
        assertEquals("小明同学", profile(s).get("nickname").getAsString());
        tap(R.id.layout_nick_name);
        assertEquals("小明同学", text(R.id.et_nick_name));
    }

    @Test
    public void theSchoolKeepsTwentyCharacters() {
        Session s = Session.registered(host, 1);
        openRow(R.id.layout_school);
        assertTrue(host.top() instanceof EditSchoolActivity);
        assertEquals("北京大学", text(R.id.et_school_name));
        // 25 letters typed; the field keeps the first 20 and the counter shows its limit.
        type(R.id.et_school_name, "ABCDEFGHIJKLMNOPQRSTUVWXY");
        assertEquals("ABCDEFGHIJKLMNOPQRST", text(R.id.et_school_name));
        assertEquals("20/20", text(R.id.tv_school_name));
        tap(R.id.base_title_save);
        // The truncated value is what the list shows and the backend stores.
        assertTrue(host.until(() -> host.top() instanceof EditPersonDetailedInfoActivity && row(R.id.layout_school).equals("ABCDEFGHIJKLMNOPQRST"), 3000));
        assertEquals("ABCDEFGHIJKLMNOPQRST", profile(s).get("school").getAsString());
        tap(R.id.layout_school);
        assertEquals("ABCDEFGHIJKLMNOPQRST", text(R.id.et_school_name));
    }

    @Test
    public void oneValueIsChosenFromTheGeneratedHeightsAndFromADictionary() {
        Session s = Session.registered(host, 1);
        openRow(R.id.layout_height);
        assertTrue(host.top() instanceof SelectJobActivity);
        // Both ends count: 230 − 140 + 1 = 91 heights.
        assertEquals(91, ((RecyclerView) host.top().findViewById(R.id.recycler_view)).getAdapter().getItemCount()); // 140cm to 230cm
        // Nothing is chosen yet, so saving stays off until a height is tapped.
        assertFalse(saveEnabled());
        tapText("145cm");
        assertTrue(saveEnabled());
        tap(R.id.base_title_save);
        assertTrue(host.until(() -> host.top() instanceof EditPersonDetailedInfoActivity && row(R.id.layout_height).equals("145cm"), 3000));
        assertEquals(145, profile(s).get("height").getAsInt());
        // The profession list comes from a dictionary holding at least 工程师 and 教师.
        tap(R.id.layout_profession);
        assertTrue(host.texts().contains("工程师"));
        tapText("教师");
        tap(R.id.base_title_save);
        assertTrue(host.until(() -> host.top() instanceof EditPersonDetailedInfoActivity && row(R.id.layout_profession).equals("教师"), 3000));
        tap(R.id.base_title_back);
        // The hub shows the profession with a "职业：" prefix.
        assertTrue(host.until(() -> host.top() instanceof EditPersonInfoActivity && host.texts().contains("职业：教师"), 3000));
    }

    /** Drags one wheel of the date picker, a row or a few at a time, until it stops moving. */
    private void spin(View wheel, boolean later) {
        WheelPicker<?> picker = (WheelPicker<?>) wheel;
        // at starts at -1, so at least one swipe happens; the loop ends when a swipe leaves the
        // position unchanged, or after 40 swipes.
        for (int i = 0, at = -1; i < 40 && at != picker.getCurrentPosition(); i++) {
            at = picker.getCurrentPosition();
            // Drags from 0.9 to 0.1 of the wheel when later, and the reverse otherwise.
            P2PMessageActivityTest.swipe(host, wheel, later ? 0.9f : 0.1f, later ? 0.1f : 0.9f);
        }
    }

    @Test
    public void theBirthdayRefusesAFutureDateAndShowsAgeAndSign() {
        // The default zone is restored in finally, so later tests see the original.
        TimeZone zone = TimeZone.getDefault();
        // The picker's years end with this one, so some later date must exist: it is no December 31st in the zone used.
        TimeZone.setDefault(TimeZone.getTimeZone(MonthDay.now(ZoneId.of("GMT+14")).equals(MonthDay.of(12, 31)) ? "GMT-12" : "GMT+14"));
        try {
            Session s = Session.registered(host, 2);
            openRow(R.id.layout_ago);
            assertTrue(host.top() instanceof SetAgoActivity);
            LocalDate born = LocalDate.parse(profile(s).get("birthday").getAsString());
            // The row shows the year, then the zero-padded month and day, with 年, 月 and 日.
            assertEquals(born.getYear() + "年" + String.format("%02d月%02d日", born.getMonthValue(), born.getDayOfMonth()), row(R.id.layout_birth));
            ViewGroup picker = host.top().findViewById(R.id.datePicker);
            spin(picker.getChildAt(0), true);
            spin(picker.getChildAt(1), true);
            spin(picker.getChildAt(2), true); // December 31st of this year
            // Rolling all three wheels to the end reaches a future date, which the picker refuses
            // with this toast.
            assertEquals("不能选择今天之后的日期", ShadowToast.getTextOfLatestToast());
            assertFalse(row(R.id.layout_birth).endsWith("12月31日"));
            P2PMessageActivityTest.swipe(host, picker.getChildAt(0), 0.1f, 0.9f); // a few years back
            String birth = row(R.id.layout_birth);
            // After the year moves back, December 31st is allowed and stays selected.
            assertTrue(birth, birth.endsWith("12月31日"));
            // Period counts completed years only, so the age is that of a birthday on December
            // 31st of the shown year.
            int age = Period.between(LocalDate.of(Integer.parseInt(birth.substring(0, 4)), 12, 31), LocalDate.now()).getYears();
            assertEquals(String.valueOf(age), row(R.id.layout_ago));
            // December 31st falls under 摩羯座.
            assertEquals("摩羯座", row(R.id.layout_constellation));
            tap(R.id.base_title_save);
            assertTrue(host.until(() -> host.top() instanceof EditPersonDetailedInfoActivity && row(R.id.layout_ago).equals(String.valueOf(age)), 3000));
            tap(R.id.layout_ago);
            // Reopening the editor shows the saved date.
            assertEquals(birth, row(R.id.layout_birth));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void theBirthdayIsStillPickedAfterThePersonComesBack() {
        Session s = Session.registered(host, 2);
        openRow(R.id.layout_ago);
        String before = row(R.id.layout_birth);
        // as when the person leaves the app and comes back
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(host.top());
        // After resume the wheel still drags and changes the date, which is then saved.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(host.top());
        P2PMessageActivityTest.swipe(host, ((ViewGroup) host.top().findViewById(R.id.datePicker)).getChildAt(0), 0.1f, 0.9f); // a few years back
        String birth = row(R.id.layout_birth);
        assertFalse(birth, birth.equals(before));
        tap(R.id.base_title_save);
        // Turns the row's 年月日 form into the backend's dash-separated birthday before comparing.
        assertTrue(host.until(() -> birth.replace("年", "-").replace("月", "-").replace("日", "").equals(profile(s).get("birthday").getAsString()), 3000));
    }

    @Test
    public void theFourTextsKeepTheirMinimumLengthsAndShowTheExample() {
        Session s = Session.registered(host, 1);
        openHub();
        // The four text editors share one screen, so its et_school_name and other_person_text ids
        // serve all of them.
        tap(R.id.layout_about_me_but);
        assertTrue(host.until(() -> text(R.id.other_person_text).startsWith("我在一家互联网公司做产品"), 3000)); // config profile.example.introduction
        String about = "一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十";
        // 29 characters, one below the required 30.
        type(R.id.et_school_name, about.substring(1));
        tap(R.id.base_title_save);
        assertEquals("自我介绍至少30个字", ShadowToast.getTextOfLatestToast());
        type(R.id.et_school_name, about);
        tap(R.id.base_title_save);
        assertTrue(host.until(() -> "内容审核中".equals(ShadowToast.getTextOfLatestToast()), 3000));
        assertTrue(host.until(() -> host.top() instanceof EditPersonInfoActivity && host.texts().contains(about), 3000));
        tap(R.id.layout_hobby_but);
        assertTrue(host.until(() -> text(R.id.other_person_text).startsWith("喜欢看电影"), 3000));
        // Hobby needs at least 2 characters; an empty text is refused and "爬山" passes.
        type(R.id.et_school_name, "");
        tap(R.id.base_title_save);
        assertEquals("至少输入2个字", ShadowToast.getTextOfLatestToast());
        type(R.id.et_school_name, "爬山");
        tap(R.id.base_title_save);
        assertTrue(host.until(() -> host.top() instanceof EditPersonInfoActivity && host.texts().contains("爬山"), 3000));
        tap(R.id.layout_love_theme_but);
        type(R.id.et_school_name, "真诚");
        tap(R.id.base_title_save);
        assertTrue(host.until(() -> host.top() instanceof EditPersonInfoActivity && host.texts().contains("真诚"), 3000));
        tap(R.id.layout_ideal_but);
        type(R.id.et_school_name, "善良");
        tap(R.id.base_title_save);
        assertTrue(host.until(() -> host.top() instanceof EditPersonInfoActivity && host.texts().contains("善良"), 3000));
        JsonObject p = profile(s);
        // The backend holds the four texts in introduction, hobby, loverView and idealLover.
        assertEquals(about + "爬山真诚善良", p.get("introduction").getAsString() + p.get("hobby").getAsString()
                + p.get("loverView").getAsString() + p.get("idealLover").getAsString());
        tap(R.id.layout_about_me_but);
        // Reopening the introduction editor shows the saved text.
        assertEquals(about, text(R.id.et_school_name));
    }
}
