package com.welvavio.social.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.welvavio.social.R;

/**
 * The consent to the user agreement and privacy policy shown on the first start. It cannot be
 * dismissed otherwise than by its two buttons; each closes it and then tells the listener.
 */
public class FirstPolicyDialog extends Dialog {

    public interface DialogListener {
        void onConfirm();

        void onCancel();
    }

    private final DialogListener listener;

    public FirstPolicyDialog(Context context, DialogListener listener) {
        super(context, R.style.NormalDialog);
        this.listener = listener;
        setContentView(R.layout.dialog_first_policy);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        findViewById(R.id.tv_policy_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (FirstPolicyDialog.this.listener != null) {
                    FirstPolicyDialog.this.listener.onConfirm();
                }
            }
        });
        findViewById(R.id.tv_policy_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (FirstPolicyDialog.this.listener != null) {
                    FirstPolicyDialog.this.listener.onCancel();
                }
            }
        });
    }

    public void showDialog() {
        show();
    }
}
