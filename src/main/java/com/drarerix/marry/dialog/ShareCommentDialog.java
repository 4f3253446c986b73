/*
 * Shows a bottom sheet with six share targets; tapping one sends a numeric code to the listener
 * and closes the sheet. The click wiring comes from ShareCommentDialog_ViewBinding through
 * ButterKnife.bind. A fast second tap is dropped by DoubleClickUtils before any code is sent.
 */
package com.drarerix.marry.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.drarerix.marry.R;
import com.drarerix.marry.util.DoubleClickUtils;

public class ShareCommentDialog {

    private View mView;
    private Dialog dialog;
    private Context mContext;
    private OnClickClickListener mClickListener;

    public ShareCommentDialog(Context context) {
        mContext = context;
        mView = LayoutInflater.from(context).inflate(R.layout.dialog_share, null);
        dialog = new Dialog(context, R.style.DialogStyleBottom);
        dialog.setContentView(mView);
        // Tapping outside closes the sheet without reporting anything to the listener.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.PopupWindow);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        ButterKnife.bind(this, mView);
    }


    public void show() {
        if (dialog != null) {
            dialog.show();
            VdsAgent.showDialog(dialog);
        }
    }

    /**
     * Codes by row: layout_we_chat 1, layout_ring 2, layout_qq_ring 3, layout_qq 4, layout_sina 5,
     * layout_copy 6. For example, a tap on layout_sina calls onClick(5). The listener must be set
     * before the first tap.
     */
    @OnClick({R.id.layout_we_chat, R.id.layout_ring, R.id.layout_qq_ring, R.id.layout_qq, R.id.layout_sina, R.id.layout_copy})
    @Instrumented
    void onClick(View view) {
        VdsAgent.onClick(this, view);
        // A rejected double tap returns before dismiss, so the sheet stays open.
        if (DoubleClickUtils.isFastDoubleClick()) return;
        switch (view.getId()) {
            case R.id.layout_we_chat:
                mClickListener.onClick(1);
                break;
            case R.id.layout_ring:
                mClickListener.onClick(2);
                break;
            case R.id.layout_qq_ring:
                mClickListener.onClick(3);
                break;
            case R.id.layout_qq:
                mClickListener.onClick(4);
                break;
            case R.id.layout_sina:
                mClickListener.onClick(5);
                break;
            case R.id.layout_copy:
                mClickListener.onClick(6);
                break;
        }
        // Reached after any of the six codes is sent, so every accepted tap closes the sheet.
        dialog.dismiss();
    }


    /**
     * status is one of the codes 1 to 6 listed above onClick.
     */
    public interface OnClickClickListener {
        void onClick(int status);
    }

    public void setClickListener(OnClickClickListener mClickListener) {
        this.mClickListener = mClickListener;
    }
}
