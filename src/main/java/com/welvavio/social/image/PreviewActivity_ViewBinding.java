/*
 * Binds PreviewActivity's pager and commit button from its layout and routes clicks on commit and
 * button_before to the activity's onClick, which switches on the view id. The one-argument
 * constructor uses the activity window's decor view as the root to search. unbind clears the
 * fields and listeners, and throws if it is called again.
 */
package com.welvavio.social.image;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvavio.social.R;

public class PreviewActivity_ViewBinding implements Unbinder {
  private PreviewActivity target;

  private View commitView;

  private View buttonBeforeView;

  @UiThread
  public PreviewActivity_ViewBinding(PreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreviewActivity_ViewBinding(final PreviewActivity target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.commit, "field 'commitBt' and method 'onClick'");
    target.commitBt = Utils.castView(view, R.id.commit, "field 'commitBt'", Button.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_before, "method 'onClick'");
    // button_before has no field on the activity, so this reference is the only one unbind can use
    // to remove its listener.
    buttonBeforeView = view;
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
    PreviewActivity target = this.target;
    // Throwing here stops a second unbind from touching fields and views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.commitBt = null;

    commitView.setOnClickListener(null);
    commitView = null;
    buttonBeforeView.setOnClickListener(null);
    buttonBeforeView = null;
  }
}
