/*
 * Binds and unbinds MarryChatViewHolder's view fields. The constructor looks up each view by id in
 * the source view, checks its type and assigns it to the holder. unbind clears those same fields.
 * The binding is used once: a second unbind throws.
 */
package com.welvavio.social.im.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarerix.marry.view.RoundedImageView;
import com.welvavio.social.R;

public class MarryChatViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the fields later; it is set to null on the first unbind.
   */
  private MarryChatViewHolder target;

  @UiThread
  public MarryChatViewHolder_ViewBinding(MarryChatViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the quoted field when the id is
    // missing from the layout or the view has a different type.
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", RoundedImageView.class);
    target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'mTvNickName'", TextView.class);
    target.mIvSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'mIvSex'", ImageView.class);
    target.mTvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'mTvCity'", TextView.class);
    target.mLayoutCity = Utils.findRequiredViewAsType(source, R.id.layout_city, "field 'mLayoutCity'", RelativeLayout.class);
    target.mTvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'mTvAge'", TextView.class);
    target.mTvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'mTvHeight'", TextView.class);
    target.mTvStar = Utils.findRequiredViewAsType(source, R.id.tv_star, "field 'mTvStar'", TextView.class);
    target.mTvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'mTvJob'", TextView.class);
    target.mTvEdu = Utils.findRequiredViewAsType(source, R.id.tv_edu, "field 'mTvEdu'", TextView.class);
    target.mTvYearMoney = Utils.findRequiredViewAsType(source, R.id.tv_year_money, "field 'mTvYearMoney'", TextView.class);
    target.mLayoutUserInfo = Utils.findRequiredViewAsType(source, R.id.layout_user_info, "field 'mLayoutUserInfo'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarryChatViewHolder target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so any later unbind hits the check
    // above.
    this.target = null;

    target.mIvHead = null;
    target.mTvNickName = null;
    target.mIvSex = null;
    target.mTvCity = null;
    target.mLayoutCity = null;
    target.mTvAge = null;
    target.mTvHeight = null;
    target.mTvStar = null;
    target.mTvJob = null;
    target.mTvEdu = null;
    target.mTvYearMoney = null;
    target.mLayoutUserInfo = null;
  }
}
