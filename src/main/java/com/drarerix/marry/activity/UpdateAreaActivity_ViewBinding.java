/*
 * Binds UpdateAreaActivity's annotated view fields and routes clicks on five views to its onClick,
 * then undoes all of that in unbind. The constructor looks each view up under the source view and
 * fails if one is missing or has the wrong type. The clickable views are kept in their own fields
 * so that unbind can detach their listeners.
 */
package com.drarerix.marry.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarerix.marry.R;

public class UpdateAreaActivity_ViewBinding implements Unbinder {
  private UpdateAreaActivity target;

  private View addOneView;
  private View addView;
  private View againView;
  private View threeDelView;
  private View secondDelView;

  @UiThread
  public UpdateAreaActivity_ViewBinding(UpdateAreaActivity target) {
    // Uses the activity's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateAreaActivity_ViewBinding(final UpdateAreaActivity target, View source) {
    this.target = target;

    View view;
    target.mLayoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'mLayoutTop'", LinearLayout.class);
    target.mLayoutFirst = Utils.findRequiredViewAsType(source, R.id.layout_first, "field 'mLayoutFirst'", RelativeLayout.class);
    target.mLayoutSecond = Utils.findRequiredViewAsType(source, R.id.layout_second, "field 'mLayoutSecond'", RelativeLayout.class);
    // Views that are both a field and a click target are looked up once, cast into the field and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.layout_add_one, "field 'mLayoutAddOne' and method 'onClick'");
    target.mLayoutAddOne = Utils.castView(view, R.id.layout_add_one, "field 'mLayoutAddOne'", RelativeLayout.class);
    addOneView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach target.onClick, which
    // also applies its own double-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLayoutThree = Utils.findRequiredViewAsType(source, R.id.layout_three, "field 'mLayoutThree'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_add, "field 'mLayoutAdd' and method 'onClick'");
    target.mLayoutAdd = Utils.castView(view, R.id.layout_add, "field 'mLayoutAdd'", RelativeLayout.class);
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvFirst = Utils.findRequiredViewAsType(source, R.id.tv_first, "field 'mTvFirst'", TextView.class);
    target.mTvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'mTvSecond'", TextView.class);
    target.mTvThree = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'mTvThree'", TextView.class);
    // iv_again and the two delete icons have no field on the activity; these private references
    // are all that keep them available for unbind.
    view = Utils.findRequiredView(source, R.id.iv_again, "method 'onClick'");
    againView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_three_del, "method 'onClick'");
    threeDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_second_del, "method 'onClick'");
    secondDelView = view;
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
    UpdateAreaActivity target = this.target;
    // A second call fails because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity keeps no views after unbinding.
    target.mLayoutTop = null;
    target.mLayoutFirst = null;
    target.mLayoutSecond = null;
    target.mLayoutAddOne = null;
    target.mLayoutThree = null;
    target.mLayoutAdd = null;
    target.mTvFirst = null;
    target.mTvSecond = null;
    target.mTvThree = null;

    // Listeners are detached so these views no longer call into the activity.
    addOneView.setOnClickListener(null);
    addOneView = null;
    addView.setOnClickListener(null);
    addView = null;
    againView.setOnClickListener(null);
    againView = null;
    threeDelView.setOnClickListener(null);
    threeDelView = null;
    secondDelView.setOnClickListener(null);
    secondDelView = null;
  }
}
