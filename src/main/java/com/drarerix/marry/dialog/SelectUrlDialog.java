/*
 * Shows a bottom sheet where the user picks a value, either from three preset options or from free
 * text confirmed with the sure button. For a preset option, its label text is looked up in the
 * supplied map. The chosen value is stored in mUrl and passed to the listener's url callback, and
 * then the dialog is dismissed. mUrl also serves as the "a choice was made" flag: the dismiss
 * listener reports close only when the dialog goes away with mUrl still empty. setClickListener
 * must be called before show, or the option buttons neither report nor dismiss.
 */
package com.drarerix.marry.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.drarerix.marry.R;

import java.util.Map;

public class SelectUrlDialog implements View.OnClickListener {

    private View mView;
    private Dialog dialog;
    private Context mContext;
    private TextView tv_normal;
    private TextView tv_female;
    private TextView tv_cancel;
    private TextView tv_male;
    private EditText enter_text;
    private TextView tv_sure;
    /**
     * Starts empty so that a dismissal before any choice counts as "nothing chosen". Each option
     * click sets it, and so does the sure button, even when the entered text is empty.
     */
    private String mUrl = "";
    Map<String, String> mMap;


    private OnClickClickListener mClickListener;


    /**
     * The map must be keyed by the three option labels set below; a label with no entry yields
     * null, and that null is what url receives.
     */
    public SelectUrlDialog(Context context, Map<String, String> map) {
        mContext = context;
        mMap = map;
        mView = LayoutInflater.from(context).inflate(R.layout.dialog_select_sex, null);
        dialog = new Dialog(context, R.style.DialogStyleBottom);
        dialog.setContentView(mView);
        // Outside taps do not close the sheet, so it ends only through the buttons or the back
        // key, and each of those passes through the dismiss listener.
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.PopupWindow);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tv_normal = mView.findViewById(R.id.tv_normal);
        tv_female = mView.findViewById(R.id.tv_female);
        tv_cancel = mView.findViewById(R.id.tv_cancel);
        tv_male = mView.findViewById(R.id.tv_male);
        enter_text = mView.findViewById(R.id.enter_text);
        tv_sure = mView.findViewById(R.id.tv_sure);
        // These labels are the lookup keys into mMap, so changing a label needs the same change to
        // the map's keys.
        tv_normal.setText("生产环境");
        tv_female.setText("开发环境");
        tv_male.setText("测试环境");
        initEvent();
        // Runs after every dismissal, including the one that follows a successful choice. The
        // empty check on mUrl keeps close from firing in that case.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                //未选择地址就关闭弹窗时回调 close
                if (mClickListener != null && TextUtils.isEmpty(mUrl)) {
                    mClickListener.close();
                }
            }
        });
    }

    private void initEvent() {
        tv_normal.setOnClickListener(this);
        tv_female.setOnClickListener(this);
        tv_male.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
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
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // For the three options, the listener is called and the sheet dismissed only if a listener
        // is set. Without a listener, mUrl is still updated but the sheet stays open.
        switch (view.getId()) {
            case R.id.tv_normal:
                mUrl = mMap.get(tv_normal.getText().toString());
                if (mClickListener != null) {
                    mClickListener.url(mUrl);
                    dialog.dismiss();
                }
                break;
            case R.id.tv_female:
                mUrl = mMap.get(tv_female.getText().toString());
                if (mClickListener != null) {
                    mClickListener.url(mUrl);
                    dialog.dismiss();
                }
                break;
            case R.id.tv_male:
                mUrl =  mMap.get(tv_male.getText().toString());
                if (mClickListener != null){
                    mClickListener.url(mUrl);
                    dialog.dismiss();
                }
                break;
            // Close is sent here only when mUrl already holds a value. If mUrl is empty, the
            // dismiss that follows sends close from the dismiss listener instead, so close is sent
            // once either way.
            case R.id.tv_cancel:
                if (mClickListener != null){
                    if (!TextUtils.isEmpty(mUrl)) {
                        mClickListener.close();
                    }
                    dialog.dismiss();
                }
                break;
            case R.id.tv_sure:
                // mUrl is assigned before the length check, so an empty entry sets mUrl to "" and
                // leaves the dialog open.
                mUrl = enter_text.getText().toString();
                if (enter_text.getText().length() > 0){
                    mClickListener.url(mUrl);
                    dialog.dismiss();
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    /**
     * url receives the chosen value, which is null if a label has no map entry; close signals that
     * the dialog ended without a choice.
     */
    public interface OnClickClickListener {
        public void url(String url);
        public void close();
    }



    public void setClickListener(OnClickClickListener mClickListener) {
        this.mClickListener = mClickListener;
    }
}
