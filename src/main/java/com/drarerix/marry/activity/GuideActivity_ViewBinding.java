/*
 * Wires a GuideActivity to its layout. The constructor looks up the pager, the indicator layout,
 * the skip layout and the pager button, and stores them in the activity's fields. Clicks on the
 * last two go to the activity's onClick through debouncing listeners. unbind undoes all of this
 * and can succeed only once per binding.
 */
package com.drarerix.marry.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarerix.marry.R;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  private View view7f090387;

  private View view7f0904c3;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target) {
    // Searches from the window's decor view, so each id must exist somewhere in the activity's
    // current content; a missing view makes the required lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mViewGroup = Utils.findRequiredViewAsType(source, R.id.indicatorLl, "field 'mViewGroup'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.skip, "field 'skip' and method 'onClick'");
    target.skip = Utils.castView(view, R.id.skip, "field 'skip'", LinearLayout.class);
    // The raw view is kept here so unbind can still remove its listener after the activity's own
    // field has been nulled.
    view7f090387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_pager_button, "field 'mButton' and method 'onClick'");
    target.mButton = Utils.castView(view, R.id.view_pager_button, "field 'mButton'", TextView.class);
    view7f0904c3 = view;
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
    GuideActivity target = this.target;
    // Clearing target first makes a second unbind fail at this check instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mViewGroup = null;
    target.skip = null;
    target.mButton = null;

    view7f090387.setOnClickListener(null);
    view7f090387 = null;
    view7f0904c3.setOnClickListener(null);
    view7f0904c3 = null;
  }
}
