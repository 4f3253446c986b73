/*
 * Builds a two-button alert whose title, message, button texts and flags can be set before or
 * after the views exist. Setters always store the value and also push it to the view if that view
 * is already built. onCreate runs initView, then initData and then initEvent, and initData applies
 * whatever was stored earlier. One instance per Context is handed out by getInstance, so state
 * from an earlier use remains unless it is overwritten.
 */
package com.drarerix.marry.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.drarerix.marry.R;

public class NormalDialog extends Dialog {
    private Context mContext;

    /**
     * -1 marks that no custom gravity has been set. While it stays -1, initData leaves the message
     * gravity and padding as the layout defines them.
     */
    private int gravity = -1;
    private int paddingLeft;

    private Button yes;
    private Button no;
    private TextView titleTv;
    private TextView mMessageTv;
    private onNoOnclickListener noOnclickListener;
    private onYesOnclickListener yesOnclickListener;
    private View divide;

    private String titleStr;
    private String messageStr;
    private String yesStr;
    private String noStr;
    private SpannableString messageSpann;
    /**
     * isShowCheckBox and mIsSingleBtn are read only in initView. They therefore take effect only
     * if set before the dialog's first onCreate.
     */
    private boolean isShowCheckBox;

    public static final int LUCKY_TYPE = 1;
    public static final int SEND_MESSAGE_TYPE = 2;
    private boolean mIsSingleBtn;

    private int dialogType;


    /**
     * The static field keeps the most recent instance and its Context until a different context asks.
     */
    private static NormalDialog mNormalDialog;

    /**
     * The instance is reused while ctx stays the same. A different ctx gets a new dialog bound to it.
     */
    public static synchronized NormalDialog getInstance(Context ctx) {
        // The Context is compared by reference, so any other Context object, even one for the same
        // screen, replaces the cached dialog.
        if (mNormalDialog == null || mNormalDialog.mContext != ctx) {
            synchronized (NormalDialog.class) {
                if (mNormalDialog == null || mNormalDialog.mContext != ctx) {
                    mNormalDialog = new NormalDialog(ctx);
                }
            }
        }
        return mNormalDialog;
    }

    /**
     * A null str keeps the earlier text. Before onCreate the button is still null, so the text
     * waits in noStr until initData applies it.
     */
    public void setNoOnclickListener(String str, onNoOnclickListener onNoOnclickListener) {
        if (str != null) {
            noStr = str;
        }
        if (no != null) {
            no.setText(noStr);
        }
        noOnclickListener = onNoOnclickListener;
    }

    public void setYesOnclickListener(String str, onYesOnclickListener onYesOnclickListener) {
        if (str != null) {
            yesStr = str;
        }
        if (yes != null) {
            yes.setText(yesStr);
        }
        yesOnclickListener = onYesOnclickListener;
    }

    public NormalDialog(Context context) {
        super(context, R.style.NormalDialog);
        mContext = context;
    }

    /**
     * onCreate runs once per instance, when the dialog is first created or shown. The views must
     * be found in initView before initData and initEvent use them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_normal);
        // This runs at creation, so a setCancelOnTouchOutside call made before the first show is
        // overwritten here. Only calls made after it take effect.
        this.setCanceledOnTouchOutside(false);
        initView();
        initData();
        initEvent();
    }

    public void setCancelOnTouchOutside(boolean flag) {
        setCanceledOnTouchOutside(flag);
    }

    private void initEvent() {
        // Neither button dismisses the dialog itself, so the callbacks have to call dismiss.
        yes.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            if (yesOnclickListener != null) {
                yesOnclickListener.onYesClick();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        no.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            if (noOnclickListener != null) {
                noOnclickListener.onNoClick();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    private void initData() {
        if (titleStr != null) {
            titleTv.setText(titleStr);
        }
        // The span is applied before the plain string, so when both are set the string wins. For
        // example, setMessageSpann followed by setMessage(msg, gravity, padding) keeps both
        // fields, and msg is what is shown.
        if (messageSpann != null) {
            mMessageTv.setText(messageSpann);
        }
        if (messageStr != null) {
            mMessageTv.setText(messageStr);
        }
        if (gravity != -1) {
            mMessageTv.setGravity(gravity);
            mMessageTv.setPadding(paddingLeft, 0, 0, 0);
        }
        if (yesStr != null) {
            yes.setText(yesStr);
        }
        if (noStr != null) {
            no.setText(noStr);
        }
    }


    private void initView() {
        yes = findViewById(R.id.yes);
        no = findViewById(R.id.no);
        divide = findViewById(R.id.divide);
        titleTv = findViewById(R.id.title);
        mMessageTv = findViewById(R.id.message);

        LinearLayout layout_select = findViewById(R.id.layout_select);
        TextView tvSelect = findViewById(R.id.tv_select);
        // A tap only ever sets tvSelect to selected; nothing here clears it.
        layout_select.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            tvSelect.setSelected(true);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        if (isShowCheckBox) {
            layout_select.setVisibility(View.VISIBLE);
        }
        // In single-button mode the no button and its divider are removed together, leaving yes
        // alone.
        if (mIsSingleBtn) {
            no.setVisibility(View.GONE);
            divide.setVisibility(View.GONE);
        }
    }

    public void setTitle(String title) {
        this.titleStr = title;
        if (titleTv != null) {
            titleTv.setText(titleStr);
        }
    }

    public void setMessage(String message) {
        messageStr = message;
        messageSpann = null;
        if (mMessageTv != null) {
            mMessageTv.setText(messageStr);
        }
    }

    public void setMessage(String sub, String userName, int subIndex) {
        messageStr = sub;
        messageSpann = null;
        if (mMessageTv != null) {
            mMessageTv.setText(sub);
        }
    }

    public void setMessage(String sub, String name, String price, int hour) {
        messageStr = sub;
        messageSpann = null;
        if (mMessageTv != null) {
            mMessageTv.setText(sub);
        }
    }

    /**
     * Unlike the other setMessage overloads, this one keeps messageSpann, and it stores gravity so
     * that initData reapplies it later.
     */
    public void setMessage(String message, int gravity, int padding) {
        messageStr = message;
        this.gravity = gravity;
        this.paddingLeft = padding;
        if (mMessageTv != null) {
            mMessageTv.setText(messageStr);
            mMessageTv.setGravity(gravity);
            mMessageTv.setPadding(padding, 0, 0, 0);
        }
    }

    /**
     * This only stores the span and does not update an existing view, so it shows only if set
     * before onCreate runs initData.
     */
    public void setMessageSpann(SpannableString messageSpann) {
        this.messageSpann = messageSpann;
        messageStr = null;
    }

    public void setIsShowCheckBox(boolean b) {
        isShowCheckBox = b;
    }

    public void setDialogType(int type) {
        this.dialogType = type;
    }

    public void setSingleBtn(boolean singleBtn) {
        this.mIsSingleBtn = singleBtn;
    }

    public interface onNoOnclickListener {
        void onNoClick();
    }

    public interface onYesOnclickListener {
        void onYesClick();
    }
}
