/*
 * Binds AreaActivity's three clickable views for ButterKnife. tv_area, layout_location and tv_next
 * are each looked up, cast into their field and given a debouncing listener that forwards to
 * onClick, which switches on the view id. Each view is also kept in a private field. unbind uses
 * those fields to detach the listeners, then clears the activity's fields and the references, and
 * throws if called twice.
 */
package com.drarerix.marry.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarerix.marry.R;

public class AreaActivity_ViewBinding implements Unbinder {
  private AreaActivity target;

  private View view2131297306;

  private View view2131296751;

  private View view2131297375;

  @UiThread
  public AreaActivity_ViewBinding(AreaActivity target) {
    // With only the activity given, the search root is the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AreaActivity_ViewBinding(final AreaActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent and castView throws on a wrong type, both
    // using the description string in the message.
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'mTvArea' and method 'onClick'");
    target.mTvArea = Utils.castView(view, R.id.tv_area, "field 'mTvArea'", TextView.class);
    view2131297306 = view;
    // DebouncingOnClickListener ignores clicks arriving in quick succession, before the activity's
    // own DoubleClickUtils check runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_location, "field 'mLayoutLocation' and method 'onClick'");
    target.mLayoutLocation = Utils.castView(view, R.id.layout_location, "field 'mLayoutLocation'", LinearLayout.class);
    view2131296751 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'onClick'");
    target.mTvNext = Utils.castView(view, R.id.tv_next, "field 'mTvNext'", TextView.class);
    view2131297375 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AreaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first so that any later unbind call fails at the null check above.
    this.target = null;

    target.mTvArea = null;
    target.mLayoutLocation = null;
    target.mTvNext = null;

    // Detaching each listener drops the views' references to the activity through the forwarding
    // closures.
    view2131297306.setOnClickListener(null);
    view2131297306 = null;
    view2131296751.setOnClickListener(null);
    view2131296751 = null;
    view2131297375.setOnClickListener(null);
    view2131297375 = null;
  }
}
