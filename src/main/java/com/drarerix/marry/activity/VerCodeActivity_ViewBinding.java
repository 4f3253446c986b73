/*
 * Connects the layout's btn_next button to VerCodeActivity.onClick: the one-argument constructor
 * searches the activity's decor view, the two-argument one finds the required view and attaches a
 * debouncing click listener, and unbind detaches it again.
 */
package com.drarerix.marry.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarerix.marry.R;

public class VerCodeActivity_ViewBinding implements Unbinder {
  private VerCodeActivity target;

  private View view7f090089;

  @UiThread
  public VerCodeActivity_ViewBinding(VerCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerCodeActivity_ViewBinding(final VerCodeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClick'");
    view7f090089 = view;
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
    // Unbinding is allowed once; a second call finds target cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f090089.setOnClickListener(null);
    view7f090089 = null;
  }
}
