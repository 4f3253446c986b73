/*
 * Checks that tapping the height wheel once closes the picker and reports the value set by
 * setParameter exactly once, with its unit attached.
 */
package com.drarerix.marry.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.drarerix.marry.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The bottom picker for height or weight. */
@RunWith(RobolectricTestRunner.class)
public class SelectHeightPickerDialogTest {

    /** A tap on the wheel closes the picker and reports the picked value once. */
    @Test
    public void aTapReportsThePickOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SelectHeightPickerDialog picker = new SelectHeightPickerDialog(activity, "height");
        List<String> reported = new ArrayList<>();
        // Each report is appended to the list, so a second call would show up as a second element.
        picker.setClickListener(reported::add);
        picker.setParameter(175, "height", 0);
        picker.show();
        ShadowDialog.getLatestDialog().findViewById(R.id.picker_height).performClick();
        // Running the main looper's queue lets any dismissal or callback posted by the click
        // finish before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(picker.isShowing());
        // A one-element list proves both the single call and the text for 175 with its "cm"
        // suffix.
        assertEquals(Collections.singletonList("175cm"), reported);
    }
}
