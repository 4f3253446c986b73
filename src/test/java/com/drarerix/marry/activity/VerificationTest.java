/*
 * Runs identity and education verification through the profile editor and checks what the stub
 * backend records. openProfileEditor installs the gallery stub, registers a user and walks from
 * the me tab to the own profile and then its editor. The tap helper waits 600 ms first, so the
 * app's double-click guard accepts the tap. Pictures come from the gallery stub, whose files hold
 * their own names, or, for the hand-held photo, from a faked camera result written into the output
 * URI the app asked for. Uploads are checked by key prefix and byte content.
 */
package com.drarerix.marry.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.drarerix.marry.Gallery;
import com.drarerix.marry.R;
import com.drarerix.marry.Session;
import com.google.gson.JsonObject;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.host.Host;
import stubs.server.BackendServer;

/** Identity and education verification, from the me tab through the profile editor. */
@RunWith(RobolectricTestRunner.class)
public class VerificationTest {
    private final BackendServer backend = Host.backend();
    private final Host host = new Host();

    /** A registered user starts the app and opens me -> own profile -> edit. */
    private Session openProfileEditor() {
        Gallery.install(host);
        Session s = Session.registered(host, 2);
        host.launch();
        assertTrue(host.describe(), host.until(() -> host.top() instanceof MainActivity, 10000));
        host.click(R.id.rl_mine_tab);
        host.click(R.id.rv_1);
        // The editor is reached from the own profile through the title bar's save button.
        tap(R.id.base_title_save);
        assertTrue(host.describe(), host.until(() -> host.top() instanceof EditPersonInfoActivity && host.texts().contains("身份认证"), 10000));
        return s;
    }

    /** A tap after the user's usual pause (the app drops taps within 500 ms of the last one). */
    private void tap(int id) {
        host.pump(600);
        host.click(id);
    }

    private void type(int id, String text) {
        ((EditText) host.top().findViewById(id)).setText(text);
    }

    private boolean submitEnabled() {
        return host.top().findViewById(R.id.base_title_submit).isEnabled();
    }

    private void assertSubmitted() {
        assertTrue(host.describe(), host.until(() -> host.texts().contains("资料已提交，审核结果会通过系统消息通知你"), 10000));
        // The submitted state hides the submit button.
        assertEquals(View.GONE, host.top().findViewById(R.id.base_title_submit).getVisibility());
    }

    /** The picture uploaded under this key of the private path has this content. */
    private void assertPrivateUpload(String content, String key) {
        // The key must sit under private/ and end in .jpg, whatever the source file was called.
        assertTrue(key, key.startsWith("private/") && key.endsWith(".jpg"));
        assertArrayEquals(content.getBytes(StandardCharsets.UTF_8), backend.uploaded(key));
    }

    @Test
    public void identityVerificationTakesNameNumberAndTwoPrivatePhotos() throws Exception {
        Session s = openProfileEditor();
        Gallery.add(host, "front.jpg");
        tap(R.id.identity_but);
        assertTrue(host.describe(), host.top() instanceof AuthenticationActivity && !submitEnabled());
        type(R.id.editText2, "张三");
        // Eighteen characters ending in X, which the screen accepts as an ID number.
        type(R.id.editText3, "11010519491231002X");
        tap(R.id.add_id_card);
        host.click(R.id.tv_photo);
        Gallery.pick(host, 0);
        assertTrue(host.describe(), host.until(() -> host.dialog() == null, 10000)); // uploaded
        // One photo is not enough, and submit waits for the second.
        assertFalse(submitEnabled());
        // The hand-held photo comes from the camera, which writes where the app asks.
        tap(R.id.add_hand_id_card_view);
        host.click(R.id.tv_camera);
        // The newest intent sent outside the app is the camera request, and its EXTRA_OUTPUT is
        // where the app expects the picture.
        Uri out = host.outside.get(host.outside.size() - 1).getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Writes through the app's content resolver, so the bytes land at that URI just as a
        // camera's would.
        try (OutputStream o = new FileOutputStream(host.app().getContentResolver().openFileDescriptor(out, "w").getFileDescriptor())) {
            o.write("held".getBytes(StandardCharsets.UTF_8));
        }
        // A null data intent, the way a camera answers when it has written to EXTRA_OUTPUT.
        host.answerOutside(Activity.RESULT_OK, null);
        assertTrue(host.describe(), host.until(this::submitEnabled, 10000));
        // With both photos present, only the ID number is varied here.
        type(R.id.editText3, "11010519491231002");
        assertFalse("17 characters are no ID number", submitEnabled());
        type(R.id.editText3, "11010519491231002X");
        assertTrue(submitEnabled());
        host.click(R.id.base_title_submit);
        assertSubmitted();
        JsonObject card = backend.verification(s.encUserId).getAsJsonObject("idCard");
        assertEquals("张三", card.get("realName").getAsString());
        assertEquals("11010519491231002X", card.get("idCard").getAsString());
        assertPrivateUpload("front.jpg", card.get("idCardHead").getAsString());
        assertPrivateUpload("held", card.get("idCardHold").getAsString());
        // Back on the editor the row is under review, and it opens the submitted view.
        host.click(R.id.base_title_back);
        // contentEquals compares the CharSequence from getText directly, with no conversion to
        // String.
        assertTrue(host.describe(), host.until(() -> "审核中".contentEquals(((TextView) host.top().findViewById(R.id.identity_but)).getText()), 10000));
        tap(R.id.identity_but);
        assertTrue(host.describe(), host.top() instanceof AuthenticationActivity && host.texts().contains("资料已提交，审核结果会通过系统消息通知你"));
        // The submitted view no longer shows the form's fields.
        assertFalse(host.describe(), host.texts().contains("真实姓名"));
    }

    private JsonObject certificate(Session s) {
        return backend.verification(s.encUserId).getAsJsonObject("certificate");
    }

    /** Back from a submitted certificate to the editor, then re-certify. */
    private void recertify() {
        host.click(R.id.base_title_back);
        assertTrue(host.describe(), host.until(() -> host.top() instanceof EditPersonInfoActivity
                && host.top().findViewById(R.id.recertification).getVisibility() == View.VISIBLE, 10000));
        // Re-certifying starts a fresh certificate form with submit disabled.
        tap(R.id.recertification);
        assertTrue(host.describe(), host.top() instanceof AcademicCertificateActivity && !submitEnabled());
    }

    @Test
    public void educationVerificationInItsThreeModes() {
        Session s = openProfileEditor();
        tap(R.id.education_but);
        assertTrue(host.describe(), host.top() instanceof AcademicCertificateActivity && !submitEnabled());
        // Student record code: submit follows the shown mode's own input.
        host.click(R.id.student_info__but);
        type(R.id.editText_verification_code, "XL2024");
        assertTrue(submitEnabled());
        host.click(R.id.study_abroad_info__but);
        // The other modes have no input yet, so switching to them disables submit even though the
        // code is still typed.
        assertFalse(submitEnabled());
        host.click(R.id.graduation_certificate_but);
        assertFalse(submitEnabled());
        host.click(R.id.student_info__but);
        assertTrue(submitEnabled());
        host.click(R.id.base_title_submit);
        assertSubmitted();
        // The backend records this mode as type 20.
        assertEquals(20, certificate(s).get("certificateType").getAsInt());
        assertEquals("XL2024", certificate(s).get("certificateCode").getAsString());
        // Study-abroad certificate code.
        recertify();
        host.click(R.id.study_abroad_info__but);
        type(R.id.editText_certificate_code, "LX-77");
        assertTrue(submitEnabled());
        host.click(R.id.base_title_submit);
        assertSubmitted();
        assertEquals(30, certificate(s).get("certificateType").getAsInt());
        assertEquals("LX-77", certificate(s).get("certificateCode").getAsString());
        // Graduation certificate photo, uploaded to the private path.
        recertify();
        Gallery.add(host, "diploma.jpg");
        tap(R.id.graduation_roundImageView);
        host.click(R.id.tv_photo);
        Gallery.pick(host, 0);
        // In graduation mode the chosen photo alone enables submit.
        assertTrue(submitEnabled());
        host.click(R.id.base_title_submit);
        assertSubmitted();
        assertEquals(10, certificate(s).get("certificateType").getAsInt());
        assertPrivateUpload("diploma.jpg", certificate(s).get("certificateUrl").getAsString());
    }
}
