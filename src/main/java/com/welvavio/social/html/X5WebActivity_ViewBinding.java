/*
 * Binds X5WebActivity's views for Butter Knife. The constructor looks up the WebView, progress
 * bar, title-bar views and search view by id under a root view and stores them in the activity's
 * fields. It also routes clicks on four title-bar views to the activity's onClick through
 * debouncing listeners, and keeps those four views so unbind can detach the listeners. Calling
 * unbind once nulls the activity's bound fields and this object's own references. A second call
 * throws.
 */
package com.welvavio.social.html;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvavio.social.R;
import com.welvavio.social.utils.search.SearchView;
import com.tencent.smtt.sdk.WebView;

public class X5WebActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. A null value means the bindings were already
   * cleared.
   */
  private X5WebActivity target;

  /**
   * The four views given click listeners, kept so unbind can remove those listeners without going
   * through the activity fields.
   */
  private View titleRightListenerView;
  private View backIvListenerView;
  private View rightTwoListenerView;
  private View rightOneListenerView;

  @UiThread
  public X5WebActivity_ViewBinding(X5WebActivity target) {
    // Uses the window's decor view as the search root, so it only works once the activity's
    // content view is set. Otherwise the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public X5WebActivity_ViewBinding(final X5WebActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // quoted field description appears in the error message.
    target.wvTask = Utils.findRequiredViewAsType(source, R.id.webView, "field 'wvTask'", WebView.class);
    target.mPbProgress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'mPbProgress'", ProgressBar.class);
    target.titleCl = Utils.findRequiredViewAsType(source, R.id.titleCl, "field 'titleCl'", ConstraintLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    // Clickable views are first found as a plain View, so the same instance can be cast for the
    // field and also kept for its listener.
    View view = Utils.findRequiredView(source, R.id.titleRight, "field 'titleRight' and method 'onClick'");
    target.titleRight = Utils.castView(view, R.id.titleRight, "field 'titleRight'", AppCompatTextView.class);
    titleRightListenerView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a fast double tap calls onClick once. All four views share the activity's
    // onClick, which receives the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.headNullLL = Utils.findRequiredViewAsType(source, R.id.ll_head_null, "field 'headNullLL'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.backIv, "field 'backIv' and method 'onClick'");
    target.backIv = Utils.castView(view, R.id.backIv, "field 'backIv'", ImageView.class);
    backIvListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rightTwo, "field 'rightTwo' and method 'onClick'");
    target.rightTwo = Utils.castView(view, R.id.rightTwo, "field 'rightTwo'", AppCompatImageView.class);
    rightTwoListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rightOne, "field 'rightOne' and method 'onClick'");
    target.rightOne = Utils.castView(view, R.id.rightOne, "field 'rightOne'", AppCompatImageView.class);
    rightOneListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", SearchView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    X5WebActivity target = this.target;
    // A second unbind fails loudly instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The activity reference is dropped first, and then every bound field on the activity is
    // nulled so it no longer holds the view tree.
    this.target = null;

    target.wvTask = null;
    target.mPbProgress = null;
    target.titleCl = null;
    target.titleTv = null;
    target.titleRight = null;
    target.headNullLL = null;
    target.backIv = null;
    target.rightTwo = null;
    target.rightOne = null;
    target.searchView = null;

    // Listeners are detached through the kept view references, because the matching activity
    // fields were nulled just above.
    titleRightListenerView.setOnClickListener(null);
    titleRightListenerView = null;
    backIvListenerView.setOnClickListener(null);
    backIvListenerView = null;
    rightTwoListenerView.setOnClickListener(null);
    rightTwoListenerView = null;
    rightOneListenerView.setOnClickListener(null);
    rightOneListenerView = null;
  }
}
