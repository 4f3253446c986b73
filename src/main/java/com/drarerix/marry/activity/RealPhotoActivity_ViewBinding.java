/*
 * Binds tv_upload_photo into RealPhotoActivity's mTvUploadPhoto and routes its taps to onClick,
 * then unbind undoes both. A layout without that id makes construction throw.
 */
package com.drarerix.marry.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarerix.marry.R;

public class RealPhotoActivity_ViewBinding implements Unbinder {
  private RealPhotoActivity target;

  /**
   * Held only so unbind can detach the click listener.
   */
  private View view7f090493;

  @UiThread
  public RealPhotoActivity_ViewBinding(RealPhotoActivity target) {
    // Searches the whole window's decor view, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RealPhotoActivity_ViewBinding(RealPhotoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_upload_photo, "field 'mTvUploadPhoto' and method 'onClick'");
    target.mTvUploadPhoto = Utils.castView(view, R.id.tv_upload_photo, "field 'mTvUploadPhoto'", TextView.class);
    view7f090493 = view;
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
    RealPhotoActivity target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvUploadPhoto = null;

    view7f090493.setOnClickListener(null);
    view7f090493 = null;
  }
}
