/*
 * Checks that the input filter lets up to three newlines in a row through, turns a fourth into an
 * empty result, and starts counting again after any other input, including when the newline
 * replaces a selection.
 */
package com.drarerix.marry.view;

import static org.junit.Assert.assertEquals;

import android.text.SpannableStringBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EditTextEnterFilterTest {

    @Test
    public void refusesTheFourthNewlineInARowAndResetsOnOtherInput() {
        EditTextEnterFilter filter = new EditTextEnterFilter();
        SpannableStringBuilder dest = new SpannableStringBuilder("ab");
        // The same filter instance is reused, so its count builds up across these three calls; the
        // test never edits dest.
        for (int i = 0; i < 3; i++) {
            assertEquals("\n", filter.filter("\n", 0, 1, dest, 2, 2).toString());
        }
        // An empty result replaces the typed newline with nothing, so the fourth one is dropped.
        assertEquals("", filter.filter("\n", 0, 1, dest, 2, 2).toString());
        assertEquals("x", filter.filter("x", 0, 1, dest, 2, 2).toString());
        assertEquals("\n", filter.filter("\n", 0, 1, dest, 2, 2).toString());
        assertEquals("\n", filter.filter("\n", 0, 1, dest, 0, 2).toString()); // a selection is replaced
    }
}
