/*
 * Shows a bottom sheet with a HeightPicker that lists either weights from 30KG to 120KG or heights
 * from 140cm to 230cm, 91 entries each, chosen by the status string. The picker's selection
 * callback stores the current entry in mData. Every dismissal, whether from a tap on the picker or
 * from touching outside, passes mData to the listener. setParameter() presets both the picker
 * position and mData and relies on the list built during construction.
 */
package com.drarerix.marry.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.drarerix.marry.R;
import com.drarerix.marry.view.HeightPicker;
import com.welvavio.social.utils.dialog.LoadingToastDialog;

import java.util.ArrayList;
import java.util.List;

public class SelectHeightPickerDialog {
    private Dialog dialog;
    private Context mContext;
    private View mView;
    private OnClickClickListener mClickListener;
    @BindView(R.id.picker_height)
    HeightPicker mPickerHeight;
    protected LoadingToastDialog mToastDialog;
    private List<String> mHeightList;
    private String mData;
    /**
     * Only the exact value "weight" selects the weight list; any other value, null included, gives
     * heights.
     */
    private String status;

    public SelectHeightPickerDialog(final Context mContext, String state) {
        this.mContext = mContext;
        this.status = state;
        mView = LayoutInflater.from(mContext).inflate(R.layout.height_picker_select_area, null);
        dialog = new Dialog(mContext, R.style.DialogStyleBottom);
        dialog.setContentView(mView);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        ButterKnife.bind(this, mView);
        window.setWindowAnimations(R.style.PopupWindow);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, ScreenUtil.dip2px(260));
        mToastDialog = new LoadingToastDialog(mContext, true);
        initEvent();
    }

    /**
     * The loading dialog wraps list building only; nothing here waits on other work.
     */
    private void initEvent() {
        mToastDialog.showDialog();
        mHeightList = new ArrayList<>();
        if ("weight".equals(status)) {
            // The range is inclusive, so index 0 is "30KG" and index 90 is "120KG".
            for (int i = 30; i <= 120; i++) {
                mHeightList.add(i+"KG");
            }

            mPickerHeight.setDta(mHeightList);
        } else {
            for (int i = 140; i <= 230; i++) {
                mHeightList.add(i+"cm");
            }
            mPickerHeight.setDta(mHeightList);
        }

        mPickerHeight.setOnYearSelectedListener(new HeightPicker.OnYearSelectedListener() {
            @Override
            public void onYearSelected(String currentSelect) {
                // mData stays null until the picker reports a selection or setParameter() runs.
                mData = currentSelect;
            }
        });

        mPickerHeight.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            @SensorsDataInstrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // With no listener registered, the tap leaves the dialog open.
                if (mClickListener != null) {
                    // Dismissing fires the dismiss listener below, which reports mData.
                    dialog.dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Also runs on outside-touch and back-key dismissal, so the listener hears the last stored
        // value then too, possibly null.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (mClickListener != null) {
                    mClickListener.dismiss(mData);
                }
            }
        });
        mToastDialog.dismiss();
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
            VdsAgent.showDialog(dialog);
        }
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public interface OnClickClickListener {
        void dismiss(String currentSelect);
    }

    public void setClickListener(OnClickClickListener onClickClickListener) {
        this.mClickListener = onClickClickListener;
    }


    /**
     * position is a weight or height value, with 0 meaning none. state should match the status the
     * dialog was built with, since indexes are computed against that list. For weight, 65 gives
     * index 35 and "65KG"; for height, 175 gives index 35 and "175cm". Values outside the range
     * make get() throw after the picker has already moved.
     */
    public void setParameter(int position, String state, int voteOrEdit) {
        if ("weight".equals(state)) {
            if (position == 0) {
                mData = mHeightList.get(0);
                if (voteOrEdit == 1) {
                    mPickerHeight.setPosition(0);
                } else {
                    mPickerHeight.setPosition(0);
                }
                return;
            }
            int i = position - 30;
            mPickerHeight.setPosition(i);
            mData = mHeightList.get(i);
        } else {
            if (position == 0) {
                // With no height given, voteOrEdit 1 starts at index 30 ("170cm") and any other
                // value starts at index 20 ("160cm").
                if (voteOrEdit == 1) {
                    mData = mHeightList.get(30);
                    mPickerHeight.setPosition(30);
                } else {
                    mData = mHeightList.get(20);
                    mPickerHeight.setPosition(20);
                }

                return;
            }
            int i = position - 140;
            mPickerHeight.setPosition(i);
            mData = mHeightList.get(i);
        }
    }
}
