/*
 * Fills UpdateDialog's @BindView fields from its inflated layout, routes taps on tv_update and
 * iv_close to its onClick, and clears all of them on unbind. Each lookup throws if the id is
 * missing or the view has the wrong type, so a layout mismatch fails when the dialog is
 * constructed. The two clickable views are also kept in their own fields so that unbind can remove
 * their listeners.
 */
package com.drarerix.marry.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarerix.marry.R;

public class UpdateDialog_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null here means unbind has already run.
   */
  private UpdateDialog target;

  /**
   * Holds the tv_update view; the next field holds the iv_close view.
   */
  private View view2131297425;

  private View view2131296657;

  @UiThread
  public UpdateDialog_ViewBinding(final UpdateDialog target, View source) {
    this.target = target;

    View view;
    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // tv_update is both a field and a click target. It is found once as a plain View, cast for the
    // field, and then given the listener; the description string names both uses for the error
    // message.
    view = Utils.findRequiredView(source, R.id.tv_update, "field 'mTvUpdate' and method 'onClick'");
    target.mTvUpdate = Utils.castView(view, R.id.tv_update, "field 'mTvUpdate'", TextView.class);
    view2131297425 = view;
    // The debouncing listener drops a tap that arrives while one is still in progress. This is in
    // addition to the DoubleClickUtils check inside onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLayoutUpdate = Utils.findRequiredViewAsType(source, R.id.layout_update, "field 'mLayoutUpdate'", LinearLayout.class);
    target.mUpdateProgressBar = Utils.findRequiredViewAsType(source, R.id.update_progress_bar, "field 'mUpdateProgressBar'", ProgressBar.class);
    target.mUpdateProcess = Utils.findRequiredViewAsType(source, R.id.update_process, "field 'mUpdateProcess'", TextView.class);
    target.mLayoutProgress = Utils.findRequiredViewAsType(source, R.id.layout_progress, "field 'mLayoutProgress'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onClick'");
    target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    view2131296657 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so this.target can be nulled first, marking the binding as cleared, while
    // the dialog's fields are still reached through the local.
    UpdateDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvLogo = null;
    target.mTvTitle = null;
    target.mRecyclerView = null;
    target.mTvUpdate = null;
    target.mLayoutUpdate = null;
    target.mUpdateProgressBar = null;
    target.mUpdateProcess = null;
    target.mLayoutProgress = null;
    target.mIvClose = null;
    target.mTvVersion = null;

    // Only these two views were given listeners, so only they need them removed.
    view2131297425.setOnClickListener(null);
    view2131297425 = null;
    view2131296657.setOnClickListener(null);
    view2131296657 = null;
  }
}
