/*
 * Centred, undimmed dialog on a transparent background that shows a message. It is built in the
 * constructor and displayed through showDialog. showDialog does nothing when the context is a
 * destroyed Activity or the dialog has no window. Otherwise it styles the window, shows the dialog
 * and starts a countdown timer. Setting a dismiss listener cancels that timer.
 */
package com.welvavio.social.utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.welvavio.social.R;

public class SuccessToastDialog extends Dialog {
    TextView finishTv;
    ImageView iv;
    Context context;
    /**
     * Created with 120000 ms, a 1000 ms step and this dialog, but started only by showDialog.
     */
    private CountDownTimerUtil<SuccessToastDialog> timer = new CountDownTimerUtil<SuccessToastDialog>(120000, 1000, this);

    public SuccessToastDialog(@NonNull Context context, String msg) {
        this(context, msg, true);
    }

    /**
     * Uses the message "完成" and makes the dialog cancelable.
     */
    public SuccessToastDialog(@NonNull Context context) {
        this(context, "完成", true);
    }

    public void setMsg(String msg) {
        finishTv.setText(msg);
    }

    /**
     * cancelable controls both touch-outside and back-key cancelling. The views are looked up
     * right after setContentView, so setMsg works before the dialog is shown.
     */
    public SuccessToastDialog(@NonNull Context context, String msg, boolean cancelable) {
        super(context);
        this.context = context;
        setContentView(R.layout.dialog_toast_finish);
        setCanceledOnTouchOutside(cancelable);
        iv = findViewById(R.id.iv_loading);
        finishTv = findViewById(R.id.tv_finish);
        finishTv.setText(msg);
        setCancelable(cancelable);
    }

    @Override
    public void setOnDismissListener(@Nullable DialogInterface.OnDismissListener listener) {
        super.setOnDismissListener(listener);
        // Setting any dismiss listener, null included, also cancels the countdown.
        timer.cancel();
    }

    public void showDialog() {
        //如果 activity 销毁， 就不弹窗了 。防止报错
        if (context != null && context instanceof Activity) {
            if (((Activity) context).isDestroyed()) {
                return;
            }
        }

        Window dailogWindow = getWindow();
        if (dailogWindow == null) {
            return;
        }

        // The window is styled before show, so the dialog first appears with no padding, a
        // transparent background and its animation.
        dailogWindow.getDecorView().setPadding(0, 0, 0, 0);
        //设置Window背景
        dailogWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        //设置窗口弹出动画
        dailogWindow.setWindowAnimations(R.style.style_dialog_1);
        WindowManager.LayoutParams lp = dailogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        // A dim amount of 0 leaves the content behind the dialog undimmed.
        lp.dimAmount = 0f;
        dailogWindow.setAttributes(lp);
        show();
        VdsAgent.showDialog((Dialog) this);
        // The timer starts only after show, so either early return leaves it idle.
        timer.start();
    }
}
