/*
 * Shows one app-wide loading dialog with an optional message and keeps it in a static field, so
 * show and dismiss can be called from different places. show does nothing when the caller's
 * Activity is finishing or a dialog is already showing. dismiss closes the dialog and clears the
 * reference, or, when an Activity involved is finishing, only drops the reference.
 */
package com.welvavio.social.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.welvavio.social.R;

/**
 * 自定义loading进度对话框
 */
public class LoadDialog extends Dialog {

    private TextView mShowMessage;

    private boolean canNotCancel;

    private String tipMsg;

    private static LoadDialog loadDialog;

    /**
     * The theme is set on the context before setContentView so the layout inflates with it; an
     * empty or null message hides the text view rather than leaving a blank line.
     */
    public LoadDialog(Context context, boolean canNotCancel, String showMessage) {
        super(context);
        this.canNotCancel = canNotCancel;
        this.tipMsg = showMessage;
        getContext().setTheme(android.R.style.Theme_InputMethod);
        setContentView(R.layout.layout_dialog_loading);

        mShowMessage = (TextView) findViewById(R.id.show_message);

        if (!TextUtils.isEmpty(this.tipMsg)) {
            mShowMessage.setVisibility(View.VISIBLE);
            mShowMessage.setText(this.tipMsg);
        } else {
            mShowMessage.setVisibility(View.GONE);
        }

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Assigning flags replaces every existing window flag with FLAG_DIM_BEHIND, and dimAmount
        // 0.5 darkens the content behind the dialog by half.
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.dimAmount = 0.5f;
        window.setAttributes(lp);
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With canNotCancel set, Back is consumed and the message is toasted instead of closing
        // the dialog; otherwise the key goes to Dialog's own handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (canNotCancel) {
                ToastMaker.show(tipMsg);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 显示进度对话框
     */
    public static void show(Context context) {
        show(context, null, false);
    }

    /**
     * 显示进度对话框
     * @param tipMsg 显示内容
     */
    public static void show(Context context, String tipMsg) {
        show(context, tipMsg, false);
    }

    /**
     * 显示进度对话框
     *
     * @param tipMsg      显示内容
     * @param canNotCancel 是否禁止按返回键取消
     */
    private static void show(Context context, String tipMsg, boolean canNotCancel) {
        // 若context已不存在，则不显示
        if (context instanceof Activity && ((Activity)context).isFinishing()) {
            return;
        }

        // A second show while one dialog is visible is ignored rather than stacking dialogs, so a
        // single dismiss closes it.
        if(loadDialog != null && loadDialog.isShowing()){
            return;
        }

        // Each show builds a new dialog; the owner Activity is recorded so that dismiss can
        // compare it with the caller.
        loadDialog = new LoadDialog(context, canNotCancel, tipMsg);
        if (context instanceof Activity) loadDialog.setOwnerActivity((Activity) context);

        loadDialog.show();
        VdsAgent.showDialog((Dialog) loadDialog);
    }

    /**
     * 关闭正在显示的对话框
     */
    public static void dismiss(Context context) {
        try {
            // 若context已不存在，则置空全局变量，不处理dialog
            if (context instanceof Activity && ((Activity)context).isFinishing()
                    && (loadDialog == null || loadDialog.getOwnerActivity() == context)) {
                // When the caller's Activity is finishing and either owns the dialog or no dialog
                // exists, only the reference is cleared and dismiss is not called.
                loadDialog = null;
                return;
            }

            if (loadDialog != null && loadDialog.isShowing()) {
                Context curCxt = loadDialog.getContext();
                if (curCxt != null && curCxt instanceof Activity
                        && ((Activity) curCxt).isFinishing()) {
                    loadDialog = null;
                    return;
                }
                loadDialog.dismiss();
                loadDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // An exception while dismissing still clears the reference, so a later show is not
            // blocked by a stale dialog.
            loadDialog = null;
        }
    }
}
