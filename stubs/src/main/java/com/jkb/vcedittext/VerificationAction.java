// Stand-in for VerificationCodeEditText (com.jkb.vcedittext, not served): the code field's listener contract.
package com.jkb.vcedittext;

public interface VerificationAction {
    void setOnVerificationCodeChangedListener(OnVerificationCodeChangedListener listener);

    interface OnVerificationCodeChangedListener {
        void onVerCodeChanged(CharSequence s, int start, int before, int count);

        /** Called when every box holds a character. */
        void onInputCompleted(CharSequence s);
    }
}
