/*
 * Shows a centered match card with two avatars, the matched user on the left and the current user
 * on the right. Each border gets a colour chosen by the matched user's sex. The finish button
 * dismisses the card and hands the stored single-chat id and the UsersBean to the listener. The
 * close icon only dismisses. Both buttons go through one onClick that ignores fast repeat taps.
 */
package com.drarerix.marry.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.drarerix.marry.R;
import com.drarerix.marry.bean.User;
import com.drarerix.marry.bean.UsersBean;
import com.drarerix.marry.http.URLConfig;
import com.drarerix.marry.util.DoubleClickUtils;
import com.drarerix.marry.util.GlideUtils;
import com.drarerix.marry.view.RoundedImageView;
import com.welvavio.social.utils.ListUtil;

import java.util.List;

public class MatchSuccessDialog implements View.OnClickListener {
    private Dialog dialog;
    private View mView;
    private Context mContext;
    private TextView mTvFinish;
    private OnClickClickListener mClickListener;
    private final RoundedImageView mIvLeft;
    private final RoundedImageView mIvRight;
    private final ImageView mIvClose;
    private String singleChatId;
    private UsersBean mUsersBean;

    /**
     * usersBean must not be null, because getSingleChatNo is called on it right away. isLocal
     * picks where the left avatar comes from.
     */
    public MatchSuccessDialog(Context context, UsersBean usersBean, boolean isLocal) {
        this.mContext = context;
        mView = LayoutInflater.from(context).inflate(R.layout.dialog_match_success, null);
        dialog = new Dialog(context, R.style.DialogStyleBottom);
        dialog.setContentView(mView);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mTvFinish = mView.findViewById(R.id.tv_finish);
        mIvLeft = mView.findViewById(R.id.iv_publish);
        mIvRight = mView.findViewById(R.id.iv_join);
        mIvClose = mView.findViewById(R.id.iv_close);
        mUsersBean = usersBean;
        // The chat id is read once here and kept, so later changes to the bean do not change what
        // the finish callback receives.
        singleChatId = mUsersBean.getSingleChatNo();
        if (isLocal) {
            // For example, sex 1 gives the left border login_text and the right border help_color.
            // Any other value swaps the two colours.
            if (usersBean.getSex() == 1) {
                mIvLeft.setBorderColor(mContext.getResources().getColor(R.color.login_text));
                mIvRight.setBorderColor(mContext.getResources().getColor(R.color.help_color));
            } else {
                mIvLeft.setBorderColor(mContext.getResources().getColor(R.color.help_color));
                mIvRight.setBorderColor(mContext.getResources().getColor(R.color.login_text));
            }
            // In the local case the left image is the first entry of getPhotos. With an empty or
            // null list no image is loaded and the left view keeps its layout default.
            List<UsersBean.PhotosBean> photoList = usersBean.getPhotos();
            if (ListUtil.isNotEmpty(photoList)) {
                GlideUtils.getInstance().loadImage(mContext, mIvLeft, URLConfig.getImgPath() + photoList.get(0).getPhoto());
            }
            // The right image in both branches is the signed-in user's head image, taken from the
            // User singleton.
            GlideUtils.getInstance().loadImage(mContext, mIvRight,URLConfig.getImgPath() + User.getInstance().getHeadImg());
        } else {
            GlideUtils.getInstance().loadImage(mContext, mIvRight,URLConfig.getImgPath() +  User.getInstance().getHeadImg());
            // For the non-local case the left image comes from the bean's single photo field
            // rather than from its photo list.
            GlideUtils.getInstance().loadImage(mContext, mIvLeft,URLConfig.getImgPath() + usersBean.getPhoto());
            if (usersBean.getSex() == 1) {
                mIvLeft.setBorderColor(mContext.getResources().getColor(R.color.login_text));
                mIvRight.setBorderColor(mContext.getResources().getColor(R.color.help_color));
            } else {
                mIvLeft.setBorderColor(mContext.getResources().getColor(R.color.help_color));
                mIvRight.setBorderColor(mContext.getResources().getColor(R.color.login_text));
            }
        }
        initEvent();
    }

    private void initEvent() {
        mTvFinish.setOnClickListener(this);
        mIvClose.setOnClickListener(this);
    }

    public void show() {
        // Unlike the finish-info dialog, this show does not check whether the dialog is already
        // visible.
        if (dialog != null) {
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
        // A fast repeat tap is still reported to the tracker, but it returns before the switch, so
        // it neither dismisses the card nor calls the listener.
        if (DoubleClickUtils.isFastDoubleClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        switch (v.getId()) {
            case R.id.tv_finish:
                // Dismisses before the callback, so the listener can move on, for example to a
                // chat, after the card has closed.
                dialog.dismiss();
                if (mClickListener != null){
                    mClickListener.show(singleChatId, mUsersBean);
                }
                break;
            // Close dismisses without notifying the listener.
            case R.id.iv_close:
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
        /**
         * targetId receives the single-chat number captured in the constructor.
         */
        void show(String targetId, UsersBean mUsersBean);
    }
}
