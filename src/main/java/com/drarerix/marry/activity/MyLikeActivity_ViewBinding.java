/*
 * Wires MyLikeActivity's views and back-button click from an inflated view tree, and undoes that
 * wiring in unbind. The constructor looks up each required view by id, casts it into the
 * activity's field and attaches a debounced listener to the back image. unbind clears those fields
 * and the listener, and it may run only once per binding.
 */
package com.drarerix.marry.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarerix.marry.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyLikeActivity_ViewBinding implements Unbinder {
  private MyLikeActivity target;

  private View imgLeftView;

  @UiThread
  public MyLikeActivity_ViewBinding(MyLikeActivity target) {
    // Uses the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyLikeActivity_ViewBinding(final MyLikeActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the tree. The quoted text names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.img_left, "field 'mImgLeft' and method 'onClick'");
    target.mImgLeft = Utils.castView(view, R.id.img_left, "field 'mImgLeft'", ImageView.class);
    imgLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLikeActivity target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgLeft = null;
    target.mIndicator = null;
    target.mViewPager = null;

    // Removing the listener drops the view's reference to the activity.
    imgLeftView.setOnClickListener(null);
    imgLeftView = null;
  }
}
