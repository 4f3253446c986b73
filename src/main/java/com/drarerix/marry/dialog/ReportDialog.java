/*
 * Shows a bottom sheet with a report action and a cancel action for one target id and type. Report
 * dismisses the sheet and opens ReportActivity with those two values as extras. Cancel only
 * dismisses. Both actions share one onClick, which ignores fast repeat taps.
 */
package com.drarerix.marry.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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
import com.drarerix.marry.activity.ReportActivity;
import com.drarerix.marry.util.DoubleClickUtils;

public class ReportDialog implements View.OnClickListener {
    private Dialog dialog;
    private View mView;
    private Context mContext;
    private TextView tv_normal;
    private TextView tv_cancel;
    private OnClickClickListener mClickListener;
    private String mUserId;
    private int mType;

    /**
     * do_id and type are stored and later passed unchanged to ReportActivity under the extras
     * "user_id" and "type".
     */
    public ReportDialog(Context context, String do_id, int type) {
        this.mContext = context;
        mUserId = do_id;
        mType = type;
        mView = LayoutInflater.from(context).inflate(R.layout.dialog_report, null);
        dialog = new Dialog(context, R.style.DialogStyleBottom);
        dialog.setContentView(mView);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.PopupWindow);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tv_normal = mView.findViewById(R.id.tv_normal);
        tv_cancel = mView.findViewById(R.id.tv_cancel);

        // The action label is set in code, replacing whatever text the layout gives tv_normal.
        tv_normal.setText("举报");
        initEvent();
    }

    private void initEvent() {
        tv_normal.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
            VdsAgent.showDialog((Dialog) dialog);
        }
    }
    
    @Instrumented
    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // A fast repeat tap is reported to the tracker and then dropped before any action runs.
        if (DoubleClickUtils.isFastDoubleClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        switch (v.getId()) {
            case R.id.tv_normal:
                // The sheet closes before the report screen starts. The intent carries no
                // FLAG_ACTIVITY_NEW_TASK, so mContext is expected to be an Activity.
                dialog.dismiss();
                Intent intent = new Intent(mContext, ReportActivity.class);
                intent.putExtra("type",mType);
                intent.putExtra("user_id",mUserId);

                mContext.startActivity(intent);
                break;
            case R.id.tv_cancel:
                // Cancel closes the sheet without starting anything.
                dialog.dismiss();
                break;
            default:
                break;

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
    
    public void setClickListener(OnClickClickListener clickListener) {
        this.mClickListener = clickListener;
    }

    public interface OnClickClickListener {
        void url(String id);
    }
}
