/*
 * Butter Knife binding for SexActivity. The constructor assigns seven view fields from the source
 * view and gives tv_next, ll_man and ll_woman debounced click listeners that forward to the
 * activity's onClick. unbind nulls those fields, detaches the three listeners, and throws if
 * called a second time.
 */
package com.drarerix.marry.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarerix.marry.R;

public class SexActivity_ViewBinding implements Unbinder {
  private SexActivity target;

  private View tvNextView;

  private View llManView;

  private View llWomanView;

  @UiThread
  public SexActivity_ViewBinding(SexActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SexActivity_ViewBinding(final SexActivity target, View source) {
    this.target = target;

    View view;
    // Each click target is found as a View, cast to its field type, and kept in its own field for
    // unbind.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'nextTv' and method 'onClick'");
    target.nextTv = Utils.castView(view, R.id.tv_next, "field 'nextTv'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_man, "field 'llMan' and method 'onClick'");
    target.llMan = Utils.castView(view, R.id.ll_man, "field 'llMan'", LinearLayout.class);
    llManView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_woman, "field 'llWoman' and method 'onClick'");
    target.llWoman = Utils.castView(view, R.id.ll_woman, "field 'llWoman'", LinearLayout.class);
    llWomanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These four views are display-only and get no listener, so clicks on them never reach
    // onClick.
    target.womanIv = Utils.findRequiredViewAsType(source, R.id.iv_woman, "field 'womanIv'", ImageView.class);
    target.manIv = Utils.findRequiredViewAsType(source, R.id.iv_man, "field 'manIv'", ImageView.class);
    target.manTv = Utils.findRequiredViewAsType(source, R.id.tv_man, "field 'manTv'", TextView.class);
    target.womanTv = Utils.findRequiredViewAsType(source, R.id.tv_woman, "field 'womanTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SexActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nextTv = null;
    target.llMan = null;
    target.llWoman = null;
    target.womanIv = null;
    target.manIv = null;
    target.manTv = null;
    target.womanTv = null;

    // Removing the listeners uses the kept view references, because the activity's fields were
    // already nulled above.
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    llManView.setOnClickListener(null);
    llManView = null;
    llWomanView.setOnClickListener(null);
    llWomanView = null;
  }
}
