package com.welvavio.social.utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.welvavio.social.R;

/**
 * A loading spinner in the middle of the screen, without dimming.
 */
public class LoadingToastDialog extends Dialog {

    private final Context context;

    public LoadingToastDialog(Context context) {
        this(context, false);
    }

    /**
     * @param cancelable whether Back or a tap outside closes it
     */
    public LoadingToastDialog(Context context, boolean cancelable) {
        super(context, R.style.Theme_Light_NoTitle_NoShadow_Dialog);
        this.context = context;
        setContentView(R.layout.dialog_loading_toast);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
    }

    /**
     * Shows the spinner unless it is already showing or its activity is finishing or destroyed.
     */
    public void showDialog() {
        if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
            return;
        }
        if (!isShowing()) {
            show();
        }
    }
}
