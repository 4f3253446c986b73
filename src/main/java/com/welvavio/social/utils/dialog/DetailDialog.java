/*
 * Builds the sheet in two stages: BaseBottomDialog's constructor inflates the layout and wires the
 * three buttons, then Builder.build sets the listener field on the finished dialog. The handlers
 * read that field only when clicked, so the late assignment still reaches them.
 */
package com.welvavio.social.utils.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.welvavio.social.R;

/**
 * The share sheet of a goods page: save its poster, share it to WeChat, or cancel. Every button
 * closes the sheet.
 */
public class DetailDialog extends BaseBottomDialog {
    /**
     * Stays without an initialiser: build assigns it after construction, and when it is null save
     * and share only close the sheet.
     */
    OnRecordMessageListener onRecordMessageListener;

    public static class Builder extends BaseDialog.BaseBuilder<DetailDialog> {
        OnRecordMessageListener onRecordMessageListener;

        public Builder OnRecordMessageListener(OnRecordMessageListener onRecordMessageListener) {
            this.onRecordMessageListener = onRecordMessageListener;
            return this;
        }

        @Override
        public DetailDialog build() {
            initDefaultValue();
            // context is whatever setContext stored; cancelable is true after initDefaultValue, so
            // Back and outside taps close the sheet.
            DetailDialog dialog = new DetailDialog(context);
            initBaseProperties(dialog);
            dialog.onRecordMessageListener = onRecordMessageListener;
            return dialog;
        }
    }

    public DetailDialog(Context context) {
        super(context);
    }

    @Override
    protected void initContentView(FrameLayout container) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_detail_share, container, true);
        view.findViewById(R.id.tv_detail_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before calling the listener, so the sheet is already closing when
                // saving or sharing starts.
                dismiss();
                if (onRecordMessageListener != null) {
                    onRecordMessageListener.onSaveImage();
                }
            }
        });
        view.findViewById(R.id.tv_detail_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onRecordMessageListener != null) {
                    onRecordMessageListener.onShare();
                }
            }
        });
        view.findViewById(R.id.tv_detail_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public interface OnRecordMessageListener {
        void onSaveImage();

        void onShare();
    }
}
