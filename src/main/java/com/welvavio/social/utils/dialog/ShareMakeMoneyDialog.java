/*
 * Bottom dialog with two share buttons and a save button, each of which reports to one listener
 * and then closes the dialog. Builder stores the listener and a share type, and build hands both
 * to the dialog. The share type shows the save button for 0 and hides it for 1. The listener is
 * read only when a button is clicked, but saveLayout has to exist before setShareType runs.
 */
package com.welvavio.social.utils.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.welvavio.social.R;

public class ShareMakeMoneyDialog extends BaseBottomDialog {
    LinearLayout saveLayout;//保存按钮
    int shareType;//0代表只能分享图片 1代表分享图片或者网址
    OnRecordMessageListener onRecordMessageListener;

    public static class Builder extends BaseDialog.BaseBuilder<ShareMakeMoneyDialog> {
        OnRecordMessageListener onRecordMessageListener;
        int shareType;//0代表只能分享图片 1代表分享图片或者网址

        /**
         * @param shareType 0代表只能分享图片 1代表分享图片或者网址
         */
        public Builder OnRecordMessageListener(int shareType, OnRecordMessageListener onRecordMessageListener) {
            this.onRecordMessageListener = onRecordMessageListener;
            this.shareType = shareType;
            return this;
        }

        @Override
        public ShareMakeMoneyDialog build() {
            ShareMakeMoneyDialog dialog = new ShareMakeMoneyDialog(context);
            dialog.onRecordMessageListener = onRecordMessageListener;
            // setShareType touches saveLayout, which only initContentView assigns, so the content view
            // must exist by this point.
            dialog.setShareType(shareType);
            return dialog;
        }
    }

    public ShareMakeMoneyDialog(Context context) {
        super(context);
    }

    /**
     * Type 0 shows the save button and 1 hides it; any other value is stored but leaves the button
     * as the layout or an earlier call set it.
     */
    public void setShareType(int shareType) {
        this.shareType = shareType;
        if (shareType == 0) {//只能分享图片
            saveLayout.setVisibility(View.VISIBLE);
        } else if (shareType == 1) {//分享图片或者网址
            saveLayout.setVisibility(View.GONE);

        }
    }

    @Override
    protected void initContentView(FrameLayout container) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.share_make_money, container, true);
        // The two share layouts stay local because only their click handlers need them; saveLayout
        // is a field so setShareType can change its visibility later.
        LinearLayout shareLayout = view.findViewById(R.id.ll_share);
        LinearLayout shareFriendLayout = view.findViewById(R.id.ll_shareFriendTv);
        saveLayout = view.findViewById(R.id.ll_save);
        // Each click calls onRecordMessageListener with no null check before dismissing, so the
        // Builder must have been given a listener. The two share buttons send type 0 and type 1.
        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            @SensorsDataInstrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                //微信
                onRecordMessageListener.onShare(0);
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        shareFriendLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            @SensorsDataInstrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // 微信朋友圈
                onRecordMessageListener.onShare(1);
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // The save button calls onSaveImage instead of onShare, then dismisses like the other two
        // buttons.
        saveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            @SensorsDataInstrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // 保存图片
                onRecordMessageListener.onSaveImage();
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * onShare gets 0 from the ll_share button and 1 from the ll_shareFriendTv button.
     */
    public interface OnRecordMessageListener {
        void onShare(int type);

        void onSaveImage();
    }
}
