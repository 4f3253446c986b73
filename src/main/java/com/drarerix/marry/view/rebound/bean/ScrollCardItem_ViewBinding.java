/*
 * Generated ButterKnife binder for ScrollCardItem, reached through ButterKnife.bind in getView.
 * The constructor looks up each annotated id in the inflated source view and assigns the cast view
 * to the matching field of the target. Later, unbind nulls every one of those fields and drops the
 * target. A second unbind on the same instance is rejected.
 */
package com.drarerix.marry.view.rebound.bean;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarerix.marry.R;

public class ScrollCardItem_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value afterwards marks the bindings as cleared.
   */
  private ScrollCardItem target;

  /**
   * Runs on the UI thread. Each lookup is required: if an id is absent from source, or its view is
   * not of the given class, the call throws with the field description string, and fields assigned
   * before that point stay set.
   */
  @UiThread
  public ScrollCardItem_ViewBinding(ScrollCardItem target, View source) {
    this.target = target;

    target.mIvReal = Utils.findRequiredViewAsType(source, R.id.iv_real, "field 'mIvReal'", ImageView.class);
    target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'mTvNickName'", TextView.class);
    target.mIvSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'mIvSex'", ImageView.class);
    // The id tv_ageTag is bound as a RelativeLayout to mLayoutSex, so the layout must declare that
    // id on a RelativeLayout.
    target.mLayoutSex = Utils.findRequiredViewAsType(source, R.id.tv_ageTag, "field 'mLayoutSex'", RelativeLayout.class);
    target.mTvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'mTvCity'", TextView.class);
    target.mLayoutCity = Utils.findRequiredViewAsType(source, R.id.layout_city, "field 'mLayoutCity'", RelativeLayout.class);
    target.mTvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'mTvAge'", TextView.class);
    target.mTvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'mTvHeight'", TextView.class);
    target.mTvStar = Utils.findRequiredViewAsType(source, R.id.tv_star, "field 'mTvStar'", TextView.class);
    target.mTvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'mTvJob'", TextView.class);
    target.mLayoutUserInfo = Utils.findRequiredViewAsType(source, R.id.layout_user_info, "field 'mLayoutUserInfo'", RelativeLayout.class);
    target.mTvAboutMe = Utils.findRequiredViewAsType(source, R.id.tv_about_me, "field 'mTvAboutMe'", TextView.class);
    target.mTvAboutMeText = Utils.findRequiredViewAsType(source, R.id.tv_about_me_text, "field 'mTvAboutMeText'", TextView.class);
    target.mLayoutAboutMe = Utils.findRequiredViewAsType(source, R.id.layout_about_me, "field 'mLayoutAboutMe'", RelativeLayout.class);
    target.mTvHobby = Utils.findRequiredViewAsType(source, R.id.tv_hobby, "field 'mTvHobby'", TextView.class);
    target.mTvHobbyText = Utils.findRequiredViewAsType(source, R.id.tv_hobby_text, "field 'mTvHobbyText'", TextView.class);
    target.mLayoutHobby = Utils.findRequiredViewAsType(source, R.id.layout_hobby, "field 'mLayoutHobby'", RelativeLayout.class);
    target.mTvLoveTheme = Utils.findRequiredViewAsType(source, R.id.tv_love_theme, "field 'mTvLoveTheme'", TextView.class);
    target.mTvLoveThemeText = Utils.findRequiredViewAsType(source, R.id.tv_love_theme_text, "field 'mTvLoveThemeText'", TextView.class);
    target.mLayoutLoveTheme = Utils.findRequiredViewAsType(source, R.id.layout_love_theme, "field 'mLayoutLoveTheme'", RelativeLayout.class);
    target.mTvLayoutIdeal = Utils.findRequiredViewAsType(source, R.id.tv_layout_ideal, "field 'mTvLayoutIdeal'", TextView.class);
    target.mTvLayoutIdealText = Utils.findRequiredViewAsType(source, R.id.tv_layout_ideal_text, "field 'mTvLayoutIdealText'", TextView.class);
    target.mLayoutIdeal = Utils.findRequiredViewAsType(source, R.id.layout_ideal, "field 'mLayoutIdeal'", RelativeLayout.class);
    target.mLayoutLink = Utils.findRequiredViewAsType(source, R.id.layout_link, "field 'mLayoutLink'", RelativeLayout.class);
    target.mTvYearMoney = Utils.findRequiredViewAsType(source, R.id.tv_year_money, "field 'mTvYearMoney'", TextView.class);
    target.mTvEdu = Utils.findRequiredViewAsType(source, R.id.tv_edu, "field 'mTvEdu'", TextView.class);
    target.mTvMarry = Utils.findRequiredViewAsType(source, R.id.tv_marry, "field 'mTvMarry'", TextView.class);
    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'layoutMain'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ScrollCardItem target = this.target;
    // A second call throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so from this point the instance counts as unbound.
    this.target = null;

    // Nulling each field drops the card's references to the views of the inflated layout; using
    // the fields afterwards gives null.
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
    target.mLayoutUserInfo = null;
    target.mTvAboutMe = null;
    target.mTvAboutMeText = null;
    target.mLayoutAboutMe = null;
    target.mTvHobby = null;
    target.mTvHobbyText = null;
    target.mLayoutHobby = null;
    target.mTvLoveTheme = null;
    target.mTvLoveThemeText = null;
    target.mLayoutLoveTheme = null;
    target.mTvLayoutIdeal = null;
    target.mTvLayoutIdealText = null;
    target.mLayoutIdeal = null;
    target.mLayoutLink = null;
    target.mTvYearMoney = null;
    target.mTvEdu = null;
    target.mTvMarry = null;
    target.layoutMain = null;
  }
}
