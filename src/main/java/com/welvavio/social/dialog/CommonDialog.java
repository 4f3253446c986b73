/*
 * Shows a simple confirm/cancel dialog with an optional title and message. The constructor
 * inflates dialog_common, fills the title and message only when they are non-empty, and wires both
 * buttons to the caller's listener. Each button calls the listener first and then dismisses.
 * showDialog then sizes the window to full screen with a transparent background and a custom
 * animation before showing it.
 */
package com.welvavio.social.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.welvavio.social.R;

public class CommonDialog extends Dialog {
    Context context;
    TextView mTvTitle, mTvCancel, mTvConfirm, mTvContent;

    /**
     * Callback for the two buttons; okSure runs on confirm and onCancel runs on cancel, each
     * before the dialog is dismissed.
     */
    public interface CompleteOnclickListener {
        void okSure();
        void onCancel();
    }

    /**
     * The layout must be set before the findViewById calls below, or they return null and the
     * later setText and setOnClickListener calls throw.
     */
    public CommonDialog(Context context, String title, String content,CompleteOnclickListener onclickListener) {
        super(context);
        this.context = context;
        setContentView(R.layout.dialog_common);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        mTvTitle = findViewById(R.id.tv_title);
        mTvCancel = findViewById(R.id.tv_cancel);
        mTvConfirm = findViewById(R.id.tv_confirm);
        mTvContent = findViewById(R.id.tv_content);
        // An empty or null title leaves the layout's default text in place rather than blanking
        // it.
        if(!TextUtils.isEmpty(title)){
            mTvTitle.setText(title);
        }
        if(!TextUtils.isEmpty(content)){
            mTvContent.setText(content);
        }
        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            @SensorsDataInstrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // With a null listener the click neither calls back nor dismisses; the dialog can
                // still close by back or an outside tap, since it is cancelable.
                if(onclickListener!= null){
                    onclickListener.okSure();
                    dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            @SensorsDataInstrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                if(onclickListener!= null){
                    onclickListener.onCancel();
                    dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * Use this instead of plain show() to get the full-screen, transparent, animated window.
     */
    public void showDialog() {
        Window window = getWindow();
        // Without a window it returns without showing anything.
        if (window == null){
            return;
        }
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setWindowAnimations(R.style.style_dialog_1);

        WindowManager.LayoutParams mParams = window.getAttributes();
        mParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        mParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        mParams.gravity = Gravity.CENTER;
        // The attributes are applied before show() so the first frame already has the full-screen
        // size.
        window.setAttributes(mParams);
        show();
        VdsAgent.showDialog((Dialog) this);
    }

}
