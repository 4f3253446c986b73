/*
 * Shows a centered, full-width confirm dialog with an optional title, a message, an optional
 * cancel button and an optional close icon. Every public constructor funnels into the
 * eight-argument one, which inflates the layout, decides what is visible and wires the three
 * buttons. Each button reports to one method of the nested OnClickListener. Callers should open it
 * through showDialog, which styles the window before calling show.
 */
package com.drarerix.marry.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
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
import com.drarerix.marry.R;

public class CommonNewDialog extends Dialog {

    Context context;
    private TextView contentTV;
    private TextView titleTV;


    /**
     * Only the message's plain text, from toString, reaches the TextView, so styling spans are
     * dropped. The title is null, so the title row is hidden, and outsideCanceled is false.
     */
    public CommonNewDialog(Context context, SpannableString message, String cancel, String confirm, OnClickListener onClickListener) {
        this(context, null, message.toString(), cancel, confirm, onClickListener, false);
    }

    /**
     * Passes canceled as true, so the close icon is shown.
     */
    public CommonNewDialog(Context context, String title, String message, String cancel, String confirm, OnClickListener onClickListener, boolean outsideCanceled) {
        this(context, title, message, cancel, confirm, onClickListener, outsideCanceled, true);
    }

    public CommonNewDialog(Context context, String message, String cancel, String confirm, OnClickListener onClickListener, boolean outsideCanceled, boolean canceled) {
        this(context, null, message, cancel, confirm, onClickListener, outsideCanceled, canceled);
    }

    public CommonNewDialog(Context context, String title, String message, String cancel, String confirm, OnClickListener onClickListener, boolean outsideCanceled, boolean canceled) {
        super(context);
        this.context = context;
        // The content view must be set first, because every findViewById below searches the layout
        // installed here.
        setContentView(R.layout.dialog_new_common);
        titleTV = findViewById(R.id.tv_title);
        contentTV = findViewById(R.id.tv_content);
        // TextUtils.isEmpty treats null and "" alike, so either one hides the title row with GONE
        // and frees its space.
        if (!TextUtils.isEmpty(title)) {
            titleTV.setText(title);
            titleTV.setVisibility(View.VISIBLE);
        } else {
            titleTV.setVisibility(View.GONE);
        }
        contentTV.setText(message);
        ((TextView) findViewById(R.id.tv_cancel)).setText(cancel);
        ((TextView) findViewById(R.id.tv_confirm)).setText(confirm);
        // The cancel text is set even when it is empty; a null or "" cancel then hides the button
        // and leaves confirm as the only action.
        if (TextUtils.isEmpty(cancel)) {
            findViewById(R.id.tv_cancel).setVisibility(View.GONE);
        } else {
            findViewById(R.id.tv_cancel).setVisibility(View.VISIBLE);
        }
        // canceled only decides whether the close icon is visible. It has no effect on
        // setCancelable.
        if (canceled) {
            findViewById(R.id.iv_close).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.iv_close).setVisibility(View.GONE);
        }
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            @SensorsDataInstrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Here the dismiss sits inside the null check, so with no listener a confirm tap
                // leaves the dialog open. Cancel and close dismiss in every case.
                if (onClickListener != null) {
                    onClickListener.confirm();
                    CommonNewDialog.this.dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            @SensorsDataInstrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (onClickListener != null) {
                    onClickListener.cancel();
                }
                CommonNewDialog.this.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            @SensorsDataInstrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (onClickListener != null) {
                    onClickListener.close();
                }
                CommonNewDialog.this.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // outsideCanceled drives both outside-touch and back-key cancelling. Cancelling that way
        // calls none of the listener methods, because only the three click handlers invoke them.
        setCanceledOnTouchOutside(outsideCanceled);
        setCancelable(outsideCanceled);
    }

    /**
     * Applies the window styling and then shows the dialog. When getWindow returns null it returns
     * without showing anything.
     */
    public void showDialog() {
        Window dialogWindow = getWindow();
        if (dialogWindow == null) {
            return;
        }
        View decorView = dialogWindow.getDecorView();
        // Zero decor padding and a transparent background let the layout's own background fill the
        // MATCH_PARENT width from edge to edge.
        decorView.setPadding(0, 0, 0, 0);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogWindow.setWindowAnimations(R.style.style_dialog_1);
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(layoutParams);
        show();
        VdsAgent.showDialog((Dialog) this);
    }

    /**
     * Each method matches one button: confirm for tv_confirm, cancel for tv_cancel and close for
     * iv_close.
     */
    public interface OnClickListener {
        void confirm();

        void cancel();

        void close();
    }

}
