/*
 * Looks up the views of the profile-editing screen by id inside one root view and stores each one
 * in a package-visible field of EditPersonInfoActivity. Clicks on fourteen of those views all go
 * to the one handler, target.onViewClicked(View). The constructor needs the activity's layout to
 * be in place, because every lookup is required: a missing id or a view of the wrong class throws
 * an exception that quotes the field's description. unbind() undoes the work once. It nulls each
 * activity field and detaches each click listener, and a second call throws.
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

import com.drarerix.marry.R;
import com.drarerix.marry.view.NumberProgressBar;
import com.drarerix.marry.view.PhotoItemView;
import com.welvavio.social.utils.RoundImageView;

/**
 * Holds the activity and the clickable views from construction until unbind(). A null target marks
 * the binding as already cleared.
 */
public class EditPersonInfoActivity_ViewBinding implements Unbinder {
  private EditPersonInfoActivity target;

  /**
   * Each of these View fields keeps a clickable view apart from the activity's own field. This
   * lets unbind() still remove the listener after the activity fields have been set to null.
   */
  private View personInfoButView;

  private View layoutAboutMeButView;

  private View layoutHobbyButView;

  private View layoutLoveThemeButView;

  private View layoutIdealButView;

  private View photo2View;

  private View photo3View;

  private View photo5View;

  private View photo6View;

  private View photo4View;

  private View headImgView;

  private View recertificationView;

  private View identityButView;

  private View educationButView;

  /**
   * Uses the window's decor view as the search root, so any id anywhere in the activity's window
   * can be found.
   */
  @UiThread
  public EditPersonInfoActivity_ViewBinding(EditPersonInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds in a fixed sequence. If a lookup throws, the fields bound before it stay assigned and
   * the ones after it are never set.
   */
  @UiThread
  public EditPersonInfoActivity_ViewBinding(final EditPersonInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description when the id is absent. castView then
    // checks that the view really is an ImageView before it is stored.
    view = Utils.findRequiredView(source, R.id.person_info_but, "field 'mPersonInfoBut' and method 'onViewClicked'");
    target.mPersonInfoBut = Utils.castView(view, R.id.person_info_but, "field 'mPersonInfoBut'", ImageView.class);
    personInfoButView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a fast double
    // tap calls onViewClicked once. Because every listener here forwards to the same method, the
    // handler must tell the sources apart by p0's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view itself, passed on unchanged.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_about_me_but, "field 'mLayoutAboutMeBut' and method 'onViewClicked'");
    target.mLayoutAboutMeBut = Utils.castView(view, R.id.layout_about_me_but, "field 'mLayoutAboutMeBut'", ImageView.class);
    layoutAboutMeButView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_hobby_but, "field 'mLayoutHobbyBut' and method 'onViewClicked'");
    target.mLayoutHobbyBut = Utils.castView(view, R.id.layout_hobby_but, "field 'mLayoutHobbyBut'", ImageView.class);
    layoutHobbyButView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_love_theme_but, "field 'mLayoutLoveThemeBut' and method 'onViewClicked'");
    target.mLayoutLoveThemeBut = Utils.castView(view, R.id.layout_love_theme_but, "field 'mLayoutLoveThemeBut'", ImageView.class);
    layoutLoveThemeButView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_ideal_but, "field 'mLayoutIdealBut' and method 'onViewClicked'");
    target.mLayoutIdealBut = Utils.castView(view, R.id.layout_ideal_but, "field 'mLayoutIdealBut'", ImageView.class);
    layoutIdealButView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A view with no click handler is found and cast in one call. No View reference is kept for
    // it, because unbind() only needs to null the field.
    target.mDataProgress = Utils.findRequiredViewAsType(source, R.id.data_progress, "field 'mDataProgress'", NumberProgressBar.class);
    // The photo slots are bound in the order 2, 3, 5, 6, 4. The order only affects which fields
    // are already set if a later lookup throws.
    view = Utils.findRequiredView(source, R.id.photo2, "field 'mPhoto2' and method 'onViewClicked'");
    target.mPhoto2 = Utils.castView(view, R.id.photo2, "field 'mPhoto2'", PhotoItemView.class);
    photo2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo3, "field 'mPhoto3' and method 'onViewClicked'");
    target.mPhoto3 = Utils.castView(view, R.id.photo3, "field 'mPhoto3'", PhotoItemView.class);
    photo3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo5, "field 'mPhoto5' and method 'onViewClicked'");
    target.mPhoto5 = Utils.castView(view, R.id.photo5, "field 'mPhoto5'", PhotoItemView.class);
    photo5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo6, "field 'mPhoto6' and method 'onViewClicked'");
    target.mPhoto6 = Utils.castView(view, R.id.photo6, "field 'mPhoto6'", PhotoItemView.class);
    photo6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo4, "field 'mPhoto4' and method 'onViewClicked'");
    target.mPhoto4 = Utils.castView(view, R.id.photo4, "field 'mPhoto4'", PhotoItemView.class);
    photo4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.head_img, "field 'mHeadImg' and method 'onViewClicked'");
    target.mHeadImg = Utils.castView(view, R.id.head_img, "field 'mHeadImg'", RoundImageView.class);
    headImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mHeadUnderReviewText = Utils.findRequiredViewAsType(source, R.id.head_under_review_text, "field 'mHeadUnderReviewText'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.recertification, "field 'mRecertification' and method 'onViewClicked'");
    target.mRecertification = Utils.castView(view, R.id.recertification, "field 'mRecertification'", TextView.class);
    recertificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.identity_but, "field 'mIdentityBut' and method 'onViewClicked'");
    target.mIdentityBut = Utils.castView(view, R.id.identity_but, "field 'mIdentityBut'", TextView.class);
    identityButView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIdentityCompleted = Utils.findRequiredViewAsType(source, R.id.identity_completed, "field 'mIdentityCompleted'", TextView.class);
    view = Utils.findRequiredView(source, R.id.education_but, "field 'mEducationBut' and method 'onViewClicked'");
    target.mEducationBut = Utils.castView(view, R.id.education_but, "field 'mEducationBut'", TextView.class);
    educationButView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views only display data and get no listener, so taps on them never reach
    // onViewClicked.
    target.mTvmarry = Utils.findRequiredViewAsType(source, R.id.tv_marry, "field 'mTvmarry'", TextView.class);
    target.mEducationCompleted = Utils.findRequiredViewAsType(source, R.id.education_completed, "field 'mEducationCompleted'", TextView.class);
    target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'mTvNickName'", TextView.class);
    target.mIvSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'mIvSex'", ImageView.class);
    target.mTvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'mTvCity'", TextView.class);
    // mLayoutCity is cast to RelativeLayout, so the lookup throws if that container has another
    // class in the layout.
    target.mLayoutCity = Utils.findRequiredViewAsType(source, R.id.layout_city, "field 'mLayoutCity'", RelativeLayout.class);
    target.mTvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'mTvAge'", TextView.class);
    target.mTvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'mTvHeight'", TextView.class);
    target.mTvStar = Utils.findRequiredViewAsType(source, R.id.tv_star, "field 'mTvStar'", TextView.class);
    target.mTvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'mTvJob'", TextView.class);
    target.mTvYearMoney = Utils.findRequiredViewAsType(source, R.id.tv_year_money, "field 'mTvYearMoney'", TextView.class);
    target.mTvEdu = Utils.findRequiredViewAsType(source, R.id.tv_edu, "field 'mTvEdu'", TextView.class);
    target.mTvAboutMeText = Utils.findRequiredViewAsType(source, R.id.tv_about_me_text, "field 'mTvAboutMeText'", TextView.class);
    target.mTvHobbyText = Utils.findRequiredViewAsType(source, R.id.tv_hobby_text, "field 'mTvHobbyText'", TextView.class);
    target.mTvLoveThemeText = Utils.findRequiredViewAsType(source, R.id.tv_love_theme_text, "field 'mTvLoveThemeText'", TextView.class);
    target.mTvLayoutIdealText = Utils.findRequiredViewAsType(source, R.id.tv_layout_ideal_text, "field 'mTvLayoutIdealText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditPersonInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any other step. A repeated call is therefore rejected even if a
    // step below threw partway through the first call.
    this.target = null;

    // Nulling these drops the activity's references to the views. Any use of them after unbind()
    // then fails with a NullPointerException instead of acting on stale views.
    target.mPersonInfoBut = null;
    target.mLayoutAboutMeBut = null;
    target.mLayoutHobbyBut = null;
    target.mLayoutLoveThemeBut = null;
    target.mLayoutIdealBut = null;
    target.mDataProgress = null;
    target.mPhoto2 = null;
    target.mPhoto3 = null;
    target.mPhoto5 = null;
    target.mPhoto6 = null;
    target.mPhoto4 = null;
    target.mHeadImg = null;
    target.mHeadUnderReviewText = null;
    target.mRecertification = null;
    target.mIdentityBut = null;
    target.mIdentityCompleted = null;
    target.mEducationBut = null;
    target.mTvmarry = null;
    target.mEducationCompleted = null;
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
    target.mTvAboutMeText = null;
    target.mTvHobbyText = null;
    target.mTvLoveThemeText = null;
    target.mTvLayoutIdealText = null;

    // Each anonymous listener captures the final target, so removing it cuts the path from the
    // view back to the activity. The view field is nulled next, so the binding keeps no reference
    // either.
    personInfoButView.setOnClickListener(null);
    personInfoButView = null;
    layoutAboutMeButView.setOnClickListener(null);
    layoutAboutMeButView = null;
    layoutHobbyButView.setOnClickListener(null);
    layoutHobbyButView = null;
    layoutLoveThemeButView.setOnClickListener(null);
    layoutLoveThemeButView = null;
    layoutIdealButView.setOnClickListener(null);
    layoutIdealButView = null;
    photo2View.setOnClickListener(null);
    photo2View = null;
    photo3View.setOnClickListener(null);
    photo3View = null;
    photo5View.setOnClickListener(null);
    photo5View = null;
    photo6View.setOnClickListener(null);
    photo6View = null;
    photo4View.setOnClickListener(null);
    photo4View = null;
    headImgView.setOnClickListener(null);
    headImgView = null;
    recertificationView.setOnClickListener(null);
    recertificationView = null;
    identityButView.setOnClickListener(null);
    identityButView = null;
    educationButView.setOnClickListener(null);
    educationButView = null;
  }
}
