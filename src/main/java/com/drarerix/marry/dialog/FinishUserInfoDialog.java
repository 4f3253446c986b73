/*
 * Shows a bottom-anchored, full-width sheet with the given avatar and a single finish button. A
 * tap on that button dismisses the sheet first and then calls the optional OnClickClickListener.
 * The wrapped Dialog is built once in the constructor and reused by show.
 */
package com.drarerix.marry.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.drarerix.marry.R;
import com.drarerix.marry.http.URLConfig;
import com.drarerix.marry.util.GlideUtils;
import com.drarerix.marry.view.RoundedImageView;

public class FinishUserInfoDialog implements View.OnClickListener {
    private Dialog dialog;
    private View mView;
    private Context mContext;
    private TextView mTvFinish;
    private OnClickClickListener mClickListener;
    private final RoundedImageView mIvHead;

    public FinishUserInfoDialog(Context context,String avatar) {
        this.mContext = context;
        // The view is inflated with no parent and then set as the dialog's entire content.
        mView = LayoutInflater.from(context).inflate(R.layout.dialog_finish_user_info, null);
        dialog = new Dialog(context, R.style.DialogStyleBottom);
        dialog.setContentView(mView);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.PopupWindow);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mTvFinish = mView.findViewById(R.id.tv_finish);
        mIvHead = mView.findViewById(R.id.iv_avatar);
        // The avatar path is appended to the image base path from URLConfig. user_edit_bg is
        // passed to GlideUtils together with that URL.
        GlideUtils.getInstance().loadImage(mContext,mIvHead, URLConfig.getImgPath() + avatar, R.drawable.user_edit_bg);
        initEvent();
    }

    private void initEvent() {
        mTvFinish.setOnClickListener(this);
    }

    public void show() {
        // The isShowing check keeps a second call from showing the dialog again while it is
        // already visible.
        if (dialog != null && !isShowing()) {
            dialog.show();
            VdsAgent.showDialog((Dialog) dialog);
        }
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
    
    @Instrumented
    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Dismissing before the callback runs means the listener can open its next screen or
        // dialog once this one is closed.
        dialog.dismiss();
        if (mClickListener != null){
            mClickListener.show();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
    
    /**
     * The listener may be set or replaced at any time before the tap, because onClick reads the
     * field when the tap happens.
     */
    public void setClickListener(OnClickClickListener clickListener) {
        this.mClickListener = clickListener;
    }

    public interface OnClickClickListener {
        void show();
    }
}
