/*
 * Full-screen dialog that offers three choices and dismisses itself after any tap, telling the
 * listener given at construction which one was picked. The constructor inflates the layout and
 * looks up the three text views. showDialog sizes and styles the window, shows it and only then
 * attaches the click handlers, so the choices have no handlers until showDialog runs. Each handler
 * also reports the click to the GrowingIO and Sensors Data trackers.
 */
package com.drarerix.marry.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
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

public class H5ChooseImageDialog extends Dialog {


    Activity context;
    TextView photoTv;
    TextView imageTv;
    TextView cancelTv;
    /**
     * May be null; each handler checks it before calling and dismisses either way.
     */
    private SaveListener listener;

    public H5ChooseImageDialog(Activity context, SaveListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        setContentView(R.layout.dialog_choose_image_or_photo);
        setCanceledOnTouchOutside(true);
        photoTv = findViewById(R.id.tv_photo);
        imageTv = findViewById(R.id.tv_image);
        cancelTv = findViewById(R.id.tv_cancel);

    }

    public void showDialog() {
        final Window dialogWindow = getWindow();
        if (dialogWindow == null) {
            // Without a window the dialog is neither styled nor shown, and no click handlers are
            // attached.
            return;
        }
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        // A transparent ColorDrawable plus zero decor padding lets the inflated layout itself
        // cover the whole window.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
        dialogWindow.setWindowAnimations(R.style.style_dialog_1); // 添加动画
        WindowManager.LayoutParams dialogLayoutParams = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        dialogLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogLayoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogLayoutParams.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(dialogLayoutParams);
        show();
        VdsAgent.showDialog((Dialog) this);

        // tv_photo maps to checkVideo and tv_image to checkPhoto; the callback runs before
        // dismiss, so the caller acts while the dialog is still open.
        photoTv.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            @SensorsDataInstrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (listener != null) {
                    listener.checkVideo();
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        imageTv.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            @SensorsDataInstrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (listener != null) {
                    listener.checkPhoto();
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            @SensorsDataInstrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (listener != null) {
                    listener.cancel();
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public interface SaveListener {
        void checkVideo();

        void checkPhoto();

        void cancel();
    }
}
