/*
 * Binds the views of the user-info editing screen into the activity's fields, wires four of them
 * to the activity's single click handler, and undoes all of it in unbind. The constructor looks up
 * each required view by id in the source tree, casts it to the field's declared type and stores it
 * on the target. Four views (back, next, upload photo and the root layout) also get a debounced
 * listener that forwards the clicked view to target.onClick. Those four views are kept in this
 * class's own fields so unbind can detach their listeners after the target's fields are nulled.
 * unbind may run only once per binding.
 */
package com.drarerix.marry.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarerix.marry.R;
import com.drarerix.marry.view.HeightPicker;
import com.drarerix.marry.view.RoundedImageView;

public class EditUserInfoDiaActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private EditUserInfoDiaActivity target;

  /**
   * Clickable views are held here, apart from the target's fields, so their listeners can still be
   * removed in unbind.
   */
  private View mBackView;

  private View mNextView;

  private View mUploadPhotoView;

  private View mRootView;

  @UiThread
  public EditUserInfoDiaActivity_ViewBinding(EditUserInfoDiaActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set or the required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditUserInfoDiaActivity_ViewBinding(final EditUserInfoDiaActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent and names the field and method in its message;
    // the same View is then cast and reused for the listener, so the lookup happens once.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'mTvBack' and method 'onClick'");
    target.mTvBack = Utils.castView(view, R.id.tv_back, "field 'mTvBack'", TextView.class);
    mBackView = view;
    // Every bound listener calls the same target.onClick with the clicked view, so the activity
    // must tell the buttons apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvStep = Utils.findRequiredViewAsType(source, R.id.tv_step, "field 'mTvStep'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'onClick'");
    target.mTvNext = Utils.castView(view, R.id.tv_next, "field 'mTvNext'", TextView.class);
    mNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The three HeightPicker fields are bound here and below; a view of another type at one of
    // these ids makes the lookup throw rather than leave the field null.
    target.pickerHeight = Utils.findRequiredViewAsType(source, R.id.picker_height, "field 'pickerHeight'", HeightPicker.class);
    target.mLayoutHeight = Utils.findRequiredViewAsType(source, R.id.layout_height, "field 'mLayoutHeight'", RelativeLayout.class);
    target.mEtMyTips = Utils.findRequiredViewAsType(source, R.id.et_my_tips, "field 'mEtMyTips'", EditText.class);
    target.mTvTipNum = Utils.findRequiredViewAsType(source, R.id.tv_tip_num, "field 'mTvTipNum'", TextView.class);
    target.mLayoutSchool = Utils.findRequiredViewAsType(source, R.id.layout_school, "field 'mLayoutSchool'", RelativeLayout.class);
    target.mLoopJobLeft = Utils.findRequiredViewAsType(source, R.id.loop_job_left, "field 'mLoopJobLeft'", HeightPicker.class);
    target.mLoopJobRight = Utils.findRequiredViewAsType(source, R.id.loop_job_right, "field 'mLoopJobRight'", HeightPicker.class);
    target.mLayoutJob = Utils.findRequiredViewAsType(source, R.id.layout_job, "field 'mLayoutJob'", RelativeLayout.class);
    target.mEtAboutMe = Utils.findRequiredViewAsType(source, R.id.et_about_me, "field 'mEtAboutMe'", EditText.class);
    target.mTvAboutMeNum = Utils.findRequiredViewAsType(source, R.id.tv_about_me_num, "field 'mTvAboutMeNum'", TextView.class);
    target.mLayoutAboutMe = Utils.findRequiredViewAsType(source, R.id.layout_about_me, "field 'mLayoutAboutMe'", RelativeLayout.class);
    target.mIvReal = Utils.findRequiredViewAsType(source, R.id.iv_real, "field 'mIvReal'", RoundedImageView.class);
    target.mLayoutReal = Utils.findRequiredViewAsType(source, R.id.layout_real, "field 'mLayoutReal'", RelativeLayout.class);
    target.mIvError = Utils.findRequiredViewAsType(source, R.id.iv_error, "field 'mIvError'", RoundedImageView.class);
    target.mIvErrorIt = Utils.findRequiredViewAsType(source, R.id.iv_error_it, "field 'mIvErrorIt'", RoundedImageView.class);
    target.mIvErrorNo = Utils.findRequiredViewAsType(source, R.id.iv_error_no, "field 'mIvErrorNo'", RoundedImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_upload_photo, "field 'mTvUploadPhoto' and method 'onClick'");
    target.mTvUploadPhoto = Utils.castView(view, R.id.tv_upload_photo, "field 'mTvUploadPhoto'", TextView.class);
    mUploadPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLayoutPhoto = Utils.findRequiredViewAsType(source, R.id.layout_photo, "field 'mLayoutPhoto'", LinearLayout.class);
    // The root layout is bound only for clicks and has no field on the activity; its View is kept
    // in mRootView solely so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.layout_root, "method 'onClick'");
    mRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditUserInfoDiaActivity target = this.target;
    // A second call throws, since the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the guard above trips on any later call.
    this.target = null;

    // Nulling the view fields stops the activity from holding views after unbinding; any later use
    // of these fields sees null.
    target.mTvBack = null;
    target.mTvStep = null;
    target.mTvNext = null;
    target.mTvTitle = null;
    target.pickerHeight = null;
    target.mLayoutHeight = null;
    target.mEtMyTips = null;
    target.mTvTipNum = null;
    target.mLayoutSchool = null;
    target.mLoopJobLeft = null;
    target.mLoopJobRight = null;
    target.mLayoutJob = null;
    target.mEtAboutMe = null;
    target.mTvAboutMeNum = null;
    target.mLayoutAboutMe = null;
    target.mIvReal = null;
    target.mLayoutReal = null;
    target.mIvError = null;
    target.mIvErrorIt = null;
    target.mIvErrorNo = null;
    target.mTvUploadPhoto = null;
    target.mLayoutPhoto = null;

    // Listeners are detached so the views no longer hold the anonymous listeners, which reach the
    // activity through target.
    mBackView.setOnClickListener(null);
    mBackView = null;
    mNextView.setOnClickListener(null);
    mNextView = null;
    mUploadPhotoView.setOnClickListener(null);
    mUploadPhotoView = null;
    mRootView.setOnClickListener(null);
    mRootView = null;
  }
}
