/*
 * Input filter that lets at most three newline insertions in a row through; any other inserted
 * text resets the count.
 */
package com.drarerix.marry.view;

import android.text.InputFilter;
import android.text.Spanned;

public class EditTextEnterFilter implements InputFilter {
    private int mCarriageCount = 0;

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (!source.equals("\n")) {
            mCarriageCount = 0;
            // dest.subSequence(dstart, dstart) is empty, so the result is just the inserted text
            // as a plain String.
            return dest.subSequence(dstart,dstart)+source.toString();
        } else {
            if (mCarriageCount >= 3) {
                // Returning the text already in the replaced range rejects the fourth "\n" in a
                // row and leaves the field unchanged.
                return dest.subSequence(dstart, dend);
            }
            mCarriageCount++;
            return dest.subSequence(dstart, dstart) + source.toString();

        }
    }
}
