/*
 * Wires MarryFragment's views to its fields and click handler, and later undoes that wiring. The
 * constructor finds each view inside the given source view and stores it in the fragment's field.
 * For six of those views it also keeps a private reference and installs a debouncing click
 * listener that forwards to target.onClick. unbind may run only once and reverses the constructor:
 * it drops the fragment reference, nulls the fragment's view fields, then detaches every listener.
 */
package com.drarerix.marry.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarerix.marry.R;
import com.drarerix.marry.view.rebound.StackCardsView;

public class MarryFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value here marks the bindings as already cleared.
   */
  private MarryFragment target;

  /**
   * Each holder field like this one keeps a clicked view so unbind can still remove its listener
   * after the fragment's own fields are nulled.
   */
  private View view7f09019a;

  private View view7f0901b7;

  private View view7f090458;

  private View view7f090449;

  private View view7f0901ee;

  /**
   * tv_upload has no field in the fragment, so this holder is the only way unbind can reach its
   * listener.
   */
  private View view7f090492;

  @UiThread
  public MarryFragment_ViewBinding(final MarryFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_filter, "field 'mIvFilter' and method 'onClick'");
    target.mIvFilter = Utils.castView(view, R.id.iv_filter, "field 'mIvFilter'", ImageView.class);
    view7f09019a = view;
    // The debouncing wrapper drops clicks that arrive before the listener is re-enabled on the
    // next main-loop pass, so one quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_reminisce, "field 'mIvReminisce' and method 'onClick'");
    target.mIvReminisce = Utils.castView(view, R.id.iv_reminisce, "field 'mIvReminisce'", ImageView.class);
    view7f0901b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler get a typed lookup and no holder field; mLayoutNoData below is
    // handled the same way.
    target.mStackCardsView = Utils.findRequiredViewAsType(source, R.id.cards, "field 'mStackCardsView'", StackCardsView.class);
    target.mTvEmptyTime = Utils.findRequiredViewAsType(source, R.id.tv_empty_time, "field 'mTvEmptyTime'", TextView.class);
    target.mLayoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'mLayoutEmpty'", RelativeLayout.class);
    target.mLayoutFinishInfo = Utils.findRequiredViewAsType(source, R.id.layout_finish_info, "field 'mLayoutFinishInfo'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'mTvMore' and method 'onClick'");
    target.mTvMore = Utils.castView(view, R.id.tv_more, "field 'mTvMore'", TextView.class);
    view7f090458 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_link, "field 'mTvLink' and method 'onClick'");
    target.mTvLink = Utils.castView(view, R.id.tv_link, "field 'mTvLink'", TextView.class);
    view7f090449 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_link, "field 'mLayoutLink' and method 'onClick'");
    target.mLayoutLink = Utils.castView(view, R.id.layout_link, "field 'mLayoutLink'", RelativeLayout.class);
    view7f0901ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLayoutNoData = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'mLayoutNoData'", LinearLayout.class);
    // Bound only for its click, so nothing is stored on the fragment for it.
    view = Utils.findRequiredView(source, R.id.tv_upload, "method 'onClick'");
    view7f090492 = view;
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
    MarryFragment target = this.target;
    // A second unbind fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any later call hits the check above.
    this.target = null;

    // Releases the fragment's references to the old view tree while the fragment object itself may
    // live on.
    target.mIvFilter = null;
    target.mIvReminisce = null;
    target.mStackCardsView = null;
    target.mTvEmptyTime = null;
    target.mLayoutEmpty = null;
    target.mLayoutFinishInfo = null;
    target.mTvMore = null;
    target.mTvLink = null;
    target.mLayoutLink = null;
    target.mLayoutNoData = null;

    // Each listener is removed before its holder is nulled, because the holder is the only
    // reference this binder keeps to that view.
    view7f09019a.setOnClickListener(null);
    view7f09019a = null;
    view7f0901b7.setOnClickListener(null);
    view7f0901b7 = null;
    view7f090458.setOnClickListener(null);
    view7f090458 = null;
    view7f090449.setOnClickListener(null);
    view7f090449 = null;
    view7f0901ee.setOnClickListener(null);
    view7f0901ee = null;
    view7f090492.setOnClickListener(null);
    view7f090492 = null;
  }
}
