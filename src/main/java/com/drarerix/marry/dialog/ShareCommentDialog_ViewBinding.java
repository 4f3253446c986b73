/*
 * Connects the six share rows in a ShareCommentDialog's view to its onClick method, and
 * disconnects them again on unbind. ButterKnife.bind(this, mView) in ShareCommentDialog creates
 * this binding with the dialog as target. Each row gets its own DebouncingOnClickListener, whose
 * doClick forwards the tapped view to target.onClick. The six view fields keep the rows so that
 * unbind can clear their listeners.
 */
package com.drarerix.marry.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarerix.marry.R;

public class ShareCommentDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a second unbind is detected.
   */
  private ShareCommentDialog target;

  /**
   * Holds the row bound to layout_we_chat. The fields that follow hold layout_ring,
   * layout_qq_ring, layout_qq, layout_sina and layout_copy, in that order.
   */
  private View view2131296794;

  private View view2131296770;

  private View view2131296768;

  private View view2131296767;

  private View view2131296780;

  private View view2131296730;

  @UiThread
  public ShareCommentDialog_ViewBinding(ShareCommentDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id, and its message names onClick. A missing
    // row therefore fails when the binding is created, not on a tap.
    view = Utils.findRequiredView(source, R.id.layout_we_chat, "method 'onClick'");
    view2131296794 = view;
    // The debouncing listener drops a tap that arrives while an earlier one is still being
    // handled. This is in addition to the DoubleClickUtils check inside onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_ring, "method 'onClick'");
    view2131296770 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_qq_ring, "method 'onClick'");
    view2131296768 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_qq, "method 'onClick'");
    view2131296767 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_sina, "method 'onClick'");
    view2131296780 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_copy, "method 'onClick'");
    view2131296730 = view;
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
    // A second call to unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener drops the anonymous classes that capture target, so the rows no
    // longer keep the dialog reachable.
    view2131296794.setOnClickListener(null);
    view2131296794 = null;
    view2131296770.setOnClickListener(null);
    view2131296770 = null;
    view2131296768.setOnClickListener(null);
    view2131296768 = null;
    view2131296767.setOnClickListener(null);
    view2131296767 = null;
    view2131296780.setOnClickListener(null);
    view2131296780 = null;
    view2131296730.setOnClickListener(null);
    view2131296730 = null;
  }
}
