/*
 * Shows a share sheet for a DynamicVO. initData fills a card with the author's name, text and
 * avatar, a QR code built from the share URL, and a blurred background and title image. The images
 * come from the first resource, or from a bundled drawable when there are none. Each of the three
 * share buttons renders the card container cl_content into a bitmap, passes it to the listener and
 * then closes. The dialog ignores back and outside taps, so only the four buttons dismiss it.
 * setDynamicVO refills the same views with new data.
 */
package com.welvavio.social.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.welvavio.social.R;
import com.welvavio.social.bean.DynamicVO;
import com.welvavio.social.utils.BitmapUtils;
import com.welvavio.social.utils.GlideManage;
import com.welvavio.social.utils.QrCodeUtil;

public class ShareDynamicDialog extends Dialog {
    private Context mContext;
    /**
     * The card container whose drawing becomes the shared bitmap; it is looked up again on every
     * initData run.
     */
    private ConstraintLayout contentL;
    /**
     * initData dereferences this object and its resource list, so both must be non-null before the
     * constructor or setDynamicVO runs.
     */
    private DynamicVO dynamicVO;

    /**
     * Each callback receives a bitmap of the card captured at tap time; the three methods differ
     * only by which button was tapped.
     */
    public interface OnClickListener {
        void clickShareFriend(Bitmap bitmap);
        void clickShareFriendFull(Bitmap bitmap);

        void clickShareSaveImage(Bitmap bitmap);
    }

    /**
     * The click handlers read this field when a tap happens, so a listener replaced later through
     * setListener takes effect without rebinding.
     */
    public ShareDynamicDialog.OnClickListener listener;

    /**
     * The layout is set before initData because initData looks up its views by id.
     */
    public ShareDynamicDialog(Context context, DynamicVO vo, ShareDynamicDialog.OnClickListener listener) {
        super(context);
        this.listener = listener;
        this.dynamicVO = vo;
        this.mContext = context;
        setContentView(R.layout.dialog_share_dynamic);


        // Back and outside taps are ignored, so the share and cancel buttons are the only ways to
        // close the dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        initData();
    }

    /**
     * Running initData again rewrites every view and replaces each click listener on the same
     * views, so calling this repeatedly does not stack handlers.
     */
    public void setDynamicVO(DynamicVO dynamicVO) {
        this.dynamicVO = dynamicVO;
        initData();
    }

    private void initData() {
        contentL = findViewById(R.id.cl_content);
        ((TextView) findViewById(R.id.tv_name)).setText(dynamicVO.getNickName());
        ((TextView) findViewById(R.id.tv_introduce)).setText(dynamicVO.getText());
        // The QR code is rebuilt from the current share URL on every initData call and is set as
        // the image view's background, not its source.
        Bitmap qrCode = QrCodeUtil.createQRCode(dynamicVO.getShareJumpUrl(), 400);
        ((ImageView)findViewById(R.id.iv_qr)).setBackground(new BitmapDrawable(qrCode));
        // With no resources, the bundled drawable serves as both the blurred background and the
        // title image.
        if (dynamicVO.getResources().isEmpty()){
            GlideManage.blurImage(mContext, (ImageView) findViewById(R.id.iv_bg), R.drawable.icon_share_activity_top);
            GlideManage.circleImage((ImageView) findViewById(R.id.iv_head), dynamicVO.getHeadUrl());
            GlideManage.load((ImageView) findViewById(R.id.iv_title), R.drawable.icon_share_activity_top);
        }else {
            // Prefer the video cover, fall back to the resource itself
            String b_url;
            // Only the first resource is used; for example, a video item with a cover uses the
            // cover URL, while an item whose cover is null uses its resourceUrl.
            if (dynamicVO.getResources().get(0).getVideoCoverUrl() == null) {
                b_url = dynamicVO.getResources().get(0).getResourceUrl();
            } else {
                b_url = dynamicVO.getResources().get(0).getVideoCoverUrl();
            }
            // The same URL feeds both the blurred background and the unblurred title image.
            GlideManage.blurImage(mContext, (ImageView) findViewById(R.id.iv_bg), b_url);
            GlideManage.circleImage((ImageView) findViewById(R.id.iv_head), dynamicVO.getHeadUrl());
            GlideManage.load((ImageView) findViewById(R.id.iv_title), b_url);
        }
        findViewById(R.id.ll_share_1).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            @SensorsDataInstrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The bitmap is taken from contentL before dismiss, while the card is still laid
                // out on screen.
                if (listener != null)
                    listener.clickShareFriend(BitmapUtils.convertViewToBitmap(contentL));
                // The dialog closes even when no listener is set, so the tap is not lost silently
                // with the sheet left open.
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        findViewById(R.id.ll_share_2).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            @SensorsDataInstrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (listener != null) {
                    listener.clickShareFriendFull(BitmapUtils.convertViewToBitmap(contentL));
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        findViewById(R.id.ll_share_3).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            @SensorsDataInstrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (listener != null) {
                    listener.clickShareSaveImage(BitmapUtils.convertViewToBitmap(contentL));
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Cancel only closes the sheet; no listener callback runs.
        findViewById(R.id.ll_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            @SensorsDataInstrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Fills the screen with a transparent window, aligned to the bottom, with the custom
     * animation, and must be called instead of plain show() to get that layout.
     */
    public void showDialog() {
        Window window = getWindow();
        // Without a window it returns without showing the dialog.
        if (window == null) {
            return;
        }
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setWindowAnimations(R.style.style_dialog_1);

        WindowManager.LayoutParams mParams = window.getAttributes();
        mParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        mParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        mParams.gravity = Gravity.BOTTOM;
        window.setAttributes(mParams);
        show();
        VdsAgent.showDialog((Dialog) this);
    }

    public void setListener(ShareDynamicDialog.OnClickListener listener) {
        this.listener = listener;
    }


    @OnClick({})
    @Instrumented
    @SensorsDataInstrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

}
