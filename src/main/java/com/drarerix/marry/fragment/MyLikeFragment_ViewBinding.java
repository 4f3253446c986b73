/*
 * Binds MyLikeFragment's recycler view and swipe-refresh layout fields to views under a given
 * root, and nulls them on unbind.
 */
package com.drarerix.marry.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarerix.marry.R;

public class MyLikeFragment_ViewBinding implements Unbinder {
  private MyLikeFragment target;

  /**
   * This is the only constructor, so the caller must supply the root under which recycle_view and
   * refresh_layout are found.
   */
  @UiThread
  public MyLikeFragment_ViewBinding(MyLikeFragment target, View source) {
    this.target = target;

    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecycleView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLikeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind these fields are null, so any code that still touches them must check first.
    target.mRecycleView = null;
    target.mRefreshLayout = null;
  }
}
