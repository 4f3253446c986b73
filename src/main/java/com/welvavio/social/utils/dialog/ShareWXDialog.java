/*
 * Bottom dialog with two share choices and a cancel button, each of which closes the dialog.
 * Builder only carries the listener to the dialog. initContentView wires up the three text views.
 * The two share views call shareSession or shareTime on the listener before dismissing, while
 * cancel dismisses without calling it.
 */
package com.welvavio.social.utils.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.welvavio.social.R;

public class ShareWXDialog extends BaseBottomDialog {
    /**
     * Read only inside the click handlers, so it can be assigned after the content view is built,
     * but it must be set before a share option is tapped.
     */
    OnRecordMessageListener onRecordMessageListener;

    public static class Builder extends BaseDialog.BaseBuilder<ShareWXDialog> {
        OnRecordMessageListener onRecordMessageListener;

        /**
         * Returns the builder for chaining; calling it again replaces the earlier listener.
         */
        public Builder OnRecordMessageListener(OnRecordMessageListener onRecordMessageListener) {
            this.onRecordMessageListener = onRecordMessageListener;
            return this;
        }

        @Override
        public ShareWXDialog build() {
            ShareWXDialog dialog = new ShareWXDialog(context);
            dialog.onRecordMessageListener = onRecordMessageListener;
            return dialog;
        }
    }

    public ShareWXDialog(Context context) {
        super(context);
    }

    @Override
    protected void initContentView(FrameLayout container) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.share_wx_dialog, container, true);
        TextView cancelTv = view.findViewById(R.id.cancelTv);
        TextView shareSessionTv = view.findViewById(R.id.shareSession);
        TextView shareTimeTv = view.findViewById(R.id.shareTime);
        // Cancel only closes the dialog, so no listener method fires when the user backs out this
        // way.
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            @SensorsDataInstrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // The callback runs before dismiss, so the listener is called while the dialog is still
        // showing.
        shareSessionTv.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            @SensorsDataInstrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                //微信
                onRecordMessageListener.shareSession();
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        shareTimeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            @SensorsDataInstrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // 微信朋友圈
                onRecordMessageListener.shareTime();
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * Each share tap calls exactly one of these methods, never both.
     */
    public interface OnRecordMessageListener {
        void shareSession();
        void shareTime();
    }
}
