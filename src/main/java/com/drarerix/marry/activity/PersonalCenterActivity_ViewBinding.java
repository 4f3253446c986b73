/*
 * Binds the views of a PersonalCenterActivity layout into the activity's fields and wires four of
 * them to the activity's onViewClicked. The constructor looks up each id under a source view,
 * casts it to the field's type and assigns it to the target; unbind later clears every field and
 * detaches the four listeners. The four view7f… fields keep the clickable views between those two
 * calls, so the order is construct once, then unbind once. Every lookup except the city text is
 * required, so a layout missing any of those ids makes construction fail.
 */
package com.drarerix.marry.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.drarerix.marry.R;

public class PersonalCenterActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It is set in the constructor and cleared by unbind, which uses null here
   * to detect a second call.
   */
  private PersonalCenterActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the same holds for the three fields
   * below.
   */
  private View view7f0901af;

  private View view7f0901ee;

  private View view7f0902b1;

  private View view7f090223;

  @UiThread
  public PersonalCenterActivity_ViewBinding(PersonalCenterActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity window; the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalCenterActivity_ViewBinding(PersonalCenterActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is absent, naming the field
    // from the description string. It fails the same way when the view found has a different type.
    target.mBannerLayout = Utils.findRequiredViewAsType(source, R.id.banner_layout, "field 'mBannerLayout'", BGABanner.class);
    target.mLayoutBanner = Utils.findRequiredViewAsType(source, R.id.layout_banner, "field 'mLayoutBanner'", RelativeLayout.class);
    target.mIvReal = Utils.findRequiredViewAsType(source, R.id.iv_real, "field 'mIvReal'", ImageView.class);
    View view;
    // Clickable views are found once into the shared local and then cast for the field, so the
    // same instance gets both the field and the listener.
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'mIvMore' and method 'onViewClicked'");
    target.mIvMore = Utils.castView(view, R.id.iv_more, "field 'mIvMore'", ImageView.class);
    view7f0901af = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances, so after a tap
    // any other debounced tap is dropped until the main thread re-enables it. A double tap on this
    // or another of the four views within one frame therefore reaches onViewClicked once. The
    // activity receives the tapped view itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'mTvNickName'", TextView.class);
    target.mIvSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'mIvSex'", ImageView.class);
    // This is the only optional lookup. If the layout has no tv_city, mTvCity is left null, so
    // code using it must allow for null.
    target.mTvCity = Utils.findOptionalViewAsType(source, R.id.tv_city, "field 'mTvCity'", TextView.class);
    target.mLayoutCity = Utils.findRequiredViewAsType(source, R.id.layout_city, "field 'mLayoutCity'", RelativeLayout.class);
    target.mTvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'mTvAge'", TextView.class);
    target.mTvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'mTvHeight'", TextView.class);
    target.mTvStar = Utils.findRequiredViewAsType(source, R.id.tv_star, "field 'mTvStar'", TextView.class);
    target.mTvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'mTvJob'", TextView.class);
    target.mTvYearMoney = Utils.findRequiredViewAsType(source, R.id.tv_year_money, "field 'mTvYearMoney'", TextView.class);
    target.mTvEdu = Utils.findRequiredViewAsType(source, R.id.tv_edu, "field 'mTvEdu'", TextView.class);
    target.mTvmarry = Utils.findRequiredViewAsType(source, R.id.tv_marry, "field 'mTvmarry'", TextView.class);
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
    // Follows the same required-lookup, cast and listener pattern as mIvMore. mLayoutLink,
    // mNotLike and mLikeChatBut all route their taps to the same onViewClicked.
    view = Utils.findRequiredView(source, R.id.layout_link, "field 'mLayoutLink' and method 'onViewClicked'");
    target.mLayoutLink = Utils.castView(view, R.id.layout_link, "field 'mLayoutLink'", RelativeLayout.class);
    view7f0901ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.not_like, "field 'mNotLike' and method 'onViewClicked'");
    target.mNotLike = Utils.castView(view, R.id.not_like, "field 'mNotLike'", RelativeLayout.class);
    view7f0902b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.like_chat_but, "field 'mLikeChatBut' and method 'onViewClicked'");
    target.mLikeChatBut = Utils.castView(view, R.id.like_chat_but, "field 'mLikeChatBut'", ImageView.class);
    view7f090223 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalCenterActivity target = this.target;
    // A second unbind fails fast here instead of writing to an activity that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field, including mTvCity even when it is already null.
    target.mBannerLayout = null;
    target.mLayoutBanner = null;
    target.mIvReal = null;
    target.mIvMore = null;
    target.mTvNickName = null;
    target.mIvSex = null;
    target.mTvCity = null;
    target.mLayoutCity = null;
    target.mTvAge = null;
    target.mTvHeight = null;
    target.mTvStar = null;
    target.mTvJob = null;
    target.mTvYearMoney = null;
    target.mTvEdu = null;
    target.mTvmarry = null;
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
    target.mNotLike = null;
    target.mLikeChatBut = null;

    // The anonymous listeners capture the target activity, so removing them stops the views from
    // keeping that activity reachable.
    view7f0901af.setOnClickListener(null);
    view7f0901af = null;
    view7f0901ee.setOnClickListener(null);
    view7f0901ee = null;
    view7f0902b1.setOnClickListener(null);
    view7f0902b1 = null;
    view7f090223.setOnClickListener(null);
    view7f090223 = null;
  }
}
