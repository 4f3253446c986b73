/*
 * Shows a bottom sheet with photo, camera and cancel options, and forwards the first two to an
 * OnClickClickListener as goPhoto() and goCamera(). Views are looked up by id in the constructor,
 * and all three options route through onClick(). The title view only gets text, through the
 * four-argument setClickListener().
 */
package com.drarerix.marry.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.drarerix.marry.R;

public class SelectPictureDialog implements View.OnClickListener {
    private Dialog dialog;
    private Context mContext;
    private View mView;

    private final TextView tv_photo;
    private final TextView tv_camera;
    private final TextView tv_cancel;
    private final TextView tvTitle;
    private OnClickClickListener mClickListener;

    public SelectPictureDialog(final Context mContext) {
        this.mContext = mContext;
        mView = LayoutInflater.from(mContext).inflate(R.layout.dialog_select_status, null);
        dialog = new Dialog(mContext, R.style.DialogStyleBottom);
        dialog.setContentView(mView);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.PopupWindow);
        window.setGravity(Gravity.BOTTOM);
        // Height follows the content rather than a fixed size.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        tv_photo = mView.findViewById(R.id.tv_photo);
        tv_camera = mView.findViewById(R.id.tv_camera);
        tv_cancel = mView.findViewById(R.id.tv_cancel);
        tvTitle = mView.findViewById(R.id.tvTitle);
        initEvent();
    }


    private void initEvent() {
        tv_photo.setOnClickListener(this);
        tv_camera.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
            VdsAgent.showDialog(dialog);
        }
    }



    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.tv_photo:
                // Without a listener, the photo tap does nothing and the dialog stays open.
                if (mClickListener != null) {
                    mClickListener.goPhoto();
                    dialog.dismiss();
                }
                break;
            case R.id.tv_camera:
                // The camera option closes the dialog before calling the listener, even when none
                // is set; the later dismiss() finds it already closed.
                dialog.dismiss();
                if (mClickListener != null) {
                    mClickListener.goCamera();
                    dialog.dismiss();
                }
                break;
            case R.id.tv_cancel:
                dialog.dismiss();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public interface OnClickClickListener {
        void goCamera();

        void goPhoto();
    }

    public void setClickListener(OnClickClickListener onClickClickListener) {
        this.mClickListener = onClickClickListener;
    }

    /**
     * Sets the listener and the labels together: s goes to the title, s1 to the camera option and
     * s2 to the photo option. The null checks skip any view the layout did not provide.
     */
    public void setClickListener(String s, String s1, String s2, OnClickClickListener onClickClickListener) {
        this.mClickListener = onClickClickListener;
        if (tvTitle != null)
            tvTitle.setText(s);
        if (tv_camera != null)
            tv_camera.setText(s1);
        if (tv_photo != null)
            tv_photo.setText(s2);
    }
}
