/*
 * Binds the views of a ContentHolder's item layout into the holder's fields, and later clears
 * them. The constructor looks up each id under the given source view and casts the result to the
 * field's type. unbind then sets those same fields to null and drops the holder. A binding can be
 * unbound only once; a second call throws.
 */
package com.drarerix.marry.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarerix.marry.R;

public class ReminisceListAdapter$ContentHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields this binding fills. unbind sets it to null, which is how a repeated
   * unbind is detected.
   */
  private ReminisceListAdapter.ContentHolder target;

  @UiThread
  public ReminisceListAdapter$ContentHolder_ViewBinding(ReminisceListAdapter.ContentHolder target,
      View source) {
    this.target = target;

    // Each lookup searches the source view tree by id. The quoted text only names the field in the
    // error raised when the id is absent or the view has another type.
    target.mIvReal = Utils.findRequiredViewAsType(source, R.id.iv_real, "field 'mIvReal'", ImageView.class);
    target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'mTvNickName'", TextView.class);
    target.mIvSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'mIvSex'", ImageView.class);
    // The field mLayoutSex is bound to the view with id tv_ageTag, so that id must refer to a
    // RelativeLayout in the item layout.
    target.mLayoutSex = Utils.findRequiredViewAsType(source, R.id.tv_ageTag, "field 'mLayoutSex'", RelativeLayout.class);
    target.mTvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'mTvCity'", TextView.class);
    target.mLayoutCity = Utils.findRequiredViewAsType(source, R.id.layout_city, "field 'mLayoutCity'", RelativeLayout.class);
    target.mTvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'mTvAge'", TextView.class);
    target.mTvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'mTvHeight'", TextView.class);
    target.mTvStar = Utils.findRequiredViewAsType(source, R.id.tv_star, "field 'mTvStar'", TextView.class);
    target.mTvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'mTvJob'", TextView.class);
    target.mTvYearMoney = Utils.findRequiredViewAsType(source, R.id.tv_year_money, "field 'mTvYearMoney'", TextView.class);
    target.mTvEdu = Utils.findRequiredViewAsType(source, R.id.tv_edu, "field 'mTvEdu'", TextView.class);
    target.iv_more = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'iv_more'", ImageView.class);
    target.mTvMarry = Utils.findRequiredViewAsType(source, R.id.tv_marry, "field 'mTvMarry'", TextView.class);
    target.layout_like = Utils.findRequiredViewAsType(source, R.id.layout_like, "field 'layout_like'", LinearLayout.class);
    target.iv_liked = Utils.findRequiredViewAsType(source, R.id.iv_liked, "field 'iv_liked'", ImageView.class);
    target.tv_liked = Utils.findRequiredViewAsType(source, R.id.tv_liked, "field 'tv_liked'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReminisceListAdapter.ContentHolder target = this.target;
    // On a second call target is already null, so this throws instead of touching the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so a failure below still leaves the
    // binding marked as unbound.
    this.target = null;

    // Every field set in the constructor is reset here. A field added to one list must also be
    // added to the other.
    target.mIvReal = null;
    target.mTvNickName = null;
    target.mIvSex = null;
    target.mLayoutSex = null;
    target.mTvCity = null;
    target.mLayoutCity = null;
    target.mTvAge = null;
    target.mTvHeight = null;
    target.mTvStar = null;
    target.mTvJob = null;
    target.mTvYearMoney = null;
    target.mTvEdu = null;
    target.iv_more = null;
    target.mTvMarry = null;
    target.layout_like = null;
    target.iv_liked = null;
    target.tv_liked = null;
  }
}
