/*
 * Drives a logged-in user who registered without several profile fields from a swiped card on the
 * main screen into the five-step completion activity. The user leaves at step four, comes back
 * through the upload button, finishes the steps with a camera photo, and the test checks what the
 * stub backend stored. The helpers `wheel`, `type` and `shown` act on whichever activity is on top
 * of the host, so each is called only after a wait has brought the expected screen to the front.
 * Values read back from the wheels are kept and later compared with the saved profile, so the test
 * does not depend on which rows the drags land on.
 */
package com.drarerix.marry.activity;

import static com.drarerix.marry.activity.MainShellTest.WAIT;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.drarerix.marry.R;
import com.drarerix.marry.Session;
import com.drarerix.marry.fragment.MarryFragmentTest;
import com.drarerix.marry.view.HeightPicker;
import com.drarerix.marry.util.AreaUtil;
import com.drarerix.marry.util.DoubleClickUtils;
import com.drarerix.marry.util.PreferenceUtils;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import stubs.host.Host;
import stubs.server.BackendServer;

/** The guided completion of the profile fields a user left out at registration. */
@RunWith(RobolectricTestRunner.class)
public class EditUserInfoDiaActivityTest {
    private final BackendServer backend = Host.backend();
    private final Host host = new Host();

    @Before
    public void freshProcess() {
        // Clears the double-click guard's remembered time, so the first taps of this test are not
        // dropped as quick repeats of taps from an earlier test.
        DoubleClickUtils.resetLastClickTime();
    }

    /** Drags the wheel up by about rows rows, slowly, lets go once the finger has stopped, and reads the row it rests on. */
    private String wheel(int id, int rows) {
        Activity activity = host.top();
        View wheel = activity.findViewById(id);
        int[] at = new int[2];
        wheel.getLocationInWindow(at);
        // The drag distance assumes about five rows are visible, so each row is a fifth of the
        // wheel's height: with a 500 px wheel and rows 5, dy is -500. The sign is negative so the
        // finger moves upward.
        float x = at[0] + wheel.getWidth() / 2f, y = at[1] + wheel.getHeight() / 2f, dy = -rows * wheel.getHeight() / 5f;
        long down = SystemClock.uptimeMillis(), t = down;
        activity.dispatchTouchEvent(MotionEvent.obtain(down, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Twenty moves 50 ms apart spread the drag over one second, which keeps its speed low.
        for (int i = 1; i <= 20; i++) {
            activity.dispatchTouchEvent(MotionEvent.obtain(down, t += 50, MotionEvent.ACTION_MOVE, x, y + dy * i / 20, 0));
        }
        // Five further moves at the end point keep the finger still for 250 ms, so the speed at
        // release is near zero and the wheel should not fling past the reached row.
        for (int i = 0; i < 5; i++) {
            activity.dispatchTouchEvent(MotionEvent.obtain(down, t += 50, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        }
        activity.dispatchTouchEvent(MotionEvent.obtain(down, t + 50, MotionEvent.ACTION_UP, x, y + dy, 0));
        // Gives the wheel time to settle on a row before that row is read.
        host.pump(200);
        return ((HeightPicker) wheel).getSelectedYear();
    }

    private void type(int id, String text) {
        ((EditText) host.top().findViewById(id)).setText(text);
        // Lets posted work that follows `setText` run, such as the character counter, before the
        // next assertion.
        host.pump(100);
    }

    private String shown(int id) {
        return ((TextView) host.top().findViewById(id)).getText().toString();
    }

    @Test
    public void theMissingStepsAreWalkedWithADraftAndSaved() throws Exception {
        // Registered without height, school, industry, job, introduction and photo.
        String phone = Session.initial(
                "{\"sex\":1,\"birthday\":\"1994-04-04\",\"provinceCode\":\"130000\",\"cityCode\":\"130600\",\"marriage\":10}")
                .loggedIn(host).phone;
        backend.setLatestVersion(1, false);
        PreferenceUtils.putBoolean(host.app(), "index_guide_key", true);
        // The permissions are granted up front, so the camera step later does not stop at a system
        // prompt, which this test never answers.
        shadowOf(host.app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity main = MainShellTest.launch(host);
        assertTrue(host.describe(), host.until(() -> MarryFragmentTest.topCard(main) != null && MarryFragmentTest.dealt(host, main), WAIT));
        // The completion prompt is awaited only after a card has been swiped away.
        new MarryFragmentTest.Finger(host).swipe(0.6f);
        assertTrue(host.describe(), host.until(() -> host.texts().contains("完善资料，遇见更合适的人"), WAIT));
        MainShellTest.tap(host, R.id.tv_finish);
        assertTrue(host.describe(), host.until(() -> host.top() instanceof EditUserInfoDiaActivity, WAIT));

        assertEquals("1/5", shown(R.id.tv_step));
        assertEquals("请选择你的身高", shown(R.id.tv_title));
        String height = wheel(R.id.picker_height, 5);
        // Checking that the height moved off the wheel's starting value means the saved height
        // proves the drag reached the app, not just a default.
        assertNotEquals("170cm", height); // where a man's wheel starts
        MainShellTest.tap(host, R.id.tv_next);
        assertEquals("2/5", shown(R.id.tv_step));
        // With the school field empty, tapping next must leave the step counter unchanged.
        MainShellTest.tap(host, R.id.tv_next); // no school yet: stays
        assertEquals("2/5", shown(R.id.tv_step));
        type(R.id.et_my_tips, "清华大学");
        MainShellTest.tap(host, R.id.tv_next);
        assertEquals("请选择你的行业/职业", shown(R.id.tv_title));
        // The two wheels are moved by different amounts (one row and two rows), and `job` is later
        // required not to be the first entry.
        String industry = wheel(R.id.loop_job_left, 1), job = wheel(R.id.loop_job_right, 2);
        MainShellTest.tap(host, R.id.tv_next);
        assertEquals("4/5", shown(R.id.tv_step));
        // Going back at step four keeps the answers from steps one to three as a draft.
        host.back(); // leaves with a draft of the first three steps

        assertTrue(host.until(() -> main.findViewById(R.id.tv_upload).isShown(), WAIT));
        MainShellTest.tap(host, R.id.tv_upload);
        assertTrue(host.describe(), host.until(() -> host.top() instanceof EditUserInfoDiaActivity, WAIT));
        // The reopened activity starts again at step one, but its fields are filled from the
        // draft, as the school check on the next screen shows.
        assertEquals("1/5", shown(R.id.tv_step));
        MainShellTest.tap(host, R.id.tv_next);
        assertEquals("清华大学", shown(R.id.et_my_tips));
        MainShellTest.tap(host, R.id.tv_next);
        MainShellTest.tap(host, R.id.tv_next);
        assertEquals("自我介绍", shown(R.id.tv_title));
        type(R.id.et_about_me, "喜欢旅行和摄影。");
        MainShellTest.tap(host, R.id.tv_next);
        // An eight-character introduction is refused with the 30-character minimum toast, and the
        // activity stays on step four.
        assertEquals("自我介绍至少要30字哦", ShadowToast.getTextOfLatestToast());
        assertEquals("4/5", shown(R.id.tv_step));
        // This text is 42 characters long, so the counter is expected to read 42/2000 and the
        // 30-character minimum is met.
        String about = "喜欢旅行和摄影，周末常去爬山，也爱在家做饭。希望遇到一个温柔善良、愿意一起生活的人。";
        type(R.id.et_about_me, about);
        assertEquals(about.length() + "/2000", shown(R.id.tv_about_me_num));
        MainShellTest.tap(host, R.id.tv_next);
        assertEquals("上传本人真实照片", shown(R.id.tv_title));
        assertEquals("5/5", shown(R.id.tv_step));

        MainShellTest.tap(host, R.id.tv_upload_photo);
        host.click(R.id.tv_camera);
        // The last outside intent is the camera capture, and its `EXTRA_OUTPUT` URI is where the
        // app will look for the photo.
        Uri output = host.outside.get(host.outside.size() - 1).getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Plays the camera's part by writing known bytes to that URI, so they can be matched with
        // the upload later.
        try (OutputStream out = new FileOutputStream(host.app().getContentResolver().openFileDescriptor(output, "w").getFileDescriptor())) {
            out.write("my face".getBytes(StandardCharsets.UTF_8));
        }
        // Answers `RESULT_OK` with no data intent, as a camera does when it has written to
        // `EXTRA_OUTPUT`.
        host.answerOutside(Activity.RESULT_OK, null);
        assertTrue(host.describe(), host.until(() -> host.top() instanceof MainActivity, WAIT));
        assertEquals(View.GONE, main.findViewById(R.id.layout_finish_info).getVisibility());
        // An empty draft entry shows that the draft was cleared once the profile was saved.
        assertEquals("", PreferenceUtils.getString(host.app(), "edit_user_key"));
        JsonObject profile = backend.profile(phone);
        // The backend holds the height as a number, while the wheel shows it with a cm suffix.
        assertEquals(height, profile.get("height").getAsInt() + "cm");
        assertEquals("清华大学", profile.get("school").getAsString());
        assertEquals(industry, AreaUtil.getLabelById("industry", profile.get("industry").getAsString()));
        assertEquals(job, AreaUtil.getLabelById("job", profile.get("job").getAsString()));
        assertNotEquals("10", profile.get("job").getAsString()); // not the first entry
        assertEquals(about, profile.get("introduction").getAsString());
        // The stored photo key must resolve to exactly the bytes written in the camera step.
        assertArrayEquals("my face".getBytes(StandardCharsets.UTF_8), backend.uploaded(profile.get("photo").getAsString()));
    }
}
