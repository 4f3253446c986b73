/*
 * Connects ConversionListFragment to its layout. The constructor assigns eleven views, found by id
 * in source, to the fragment's fields and sends clicks on layout_system and layout_link to the
 * fragment's onClick. unbind clears those fields and removes both listeners, and because it nulls
 * target, a second call throws IllegalStateException.
 */
package com.drarerix.marry.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarerix.marry.R;

public class ConversionListFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which uses that null to detect a repeated call.
   */
  private ConversionListFragment target;

  /**
   * Kept only so unbind can remove the listener from layout_system; layoutLinkView does the same
   * for layout_link.
   */
  private View layoutSystemView;

  private View layoutLinkView;

  @UiThread
  public ConversionListFragment_ViewBinding(final ConversionListFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or has another view class.
    target.mStationTime = Utils.findRequiredViewAsType(source, R.id.stationTime, "field 'mStationTime'", TextView.class);
    target.tvSystemMessage = Utils.findRequiredViewAsType(source, R.id.tv_system_message, "field 'tvSystemMessage'", TextView.class);
    target.mRedPush = Utils.findRequiredViewAsType(source, R.id.redPush, "field 'mRedPush'", TextView.class);
    View view;
    // layout_system is both the mLayoutSystem field and a click target, so the single lookup is
    // cast for the field and also gets the listener.
    view = Utils.findRequiredView(source, R.id.layout_system, "field 'mLayoutSystem' and method 'onClick'");
    target.mLayoutSystem = Utils.castView(view, R.id.layout_system, "field 'mLayoutSystem'", LinearLayout.class);
    layoutSystemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mStationContext = Utils.findRequiredViewAsType(source, R.id.stationContext, "field 'mStationContext'", TextView.class);
    target.mTvLinkTime = Utils.findRequiredViewAsType(source, R.id.tv_link_time, "field 'mTvLinkTime'", TextView.class);
    target.mTvLinkRed = Utils.findRequiredViewAsType(source, R.id.tv_link_red, "field 'mTvLinkRed'", TextView.class);
    target.mEmpty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mEmpty'", LinearLayout.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mIvLink = Utils.findRequiredViewAsType(source, R.id.iv_link, "field 'mIvLink'", ImageView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    // layout_link only forwards clicks and has no fragment field of its own; mIvLink is a separate
    // view.
    view = Utils.findRequiredView(source, R.id.layout_link, "method 'onClick'");
    layoutLinkView = view;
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
    ConversionListFragment target = this.target;
    // A second unbind stops here, before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStationTime = null;
    target.tvSystemMessage = null;
    target.mRedPush = null;
    target.mLayoutSystem = null;
    target.mStationContext = null;
    target.mTvLinkTime = null;
    target.mTvLinkRed = null;
    target.mEmpty = null;
    target.mRecyclerview = null;
    target.mIvLink = null;
    target.mRefreshLayout = null;

    layoutSystemView.setOnClickListener(null);
    layoutSystemView = null;
    layoutLinkView.setOnClickListener(null);
    layoutLinkView = null;
  }
}
