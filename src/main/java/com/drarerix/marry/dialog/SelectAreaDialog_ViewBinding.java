/*
 * Connects SelectAreaDialog's four view fields to views found by id in the inflated layout and
 * routes taps on tv_default_city to its onClick(); unbind() reverses this and may run only once.
 */
package com.drarerix.marry.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarerix.marry.R;

public class SelectAreaDialog_ViewBinding implements Unbinder {
  private SelectAreaDialog target;

  private View tvDefaultCityView;

  @UiThread
  public SelectAreaDialog_ViewBinding(SelectAreaDialog target, View source) {
    this.target = target;

    View view;
    target.mTvDefault = Utils.findRequiredViewAsType(source, R.id.tv_default, "field 'mTvDefault'", TextView.class);
    // One lookup serves both the field and the click handler, and the view is kept so unbind() can
    // remove that handler.
    view = Utils.findRequiredView(source, R.id.tv_default_city, "field 'mTvDefaultCity' and method 'onClick'");
    target.mTvDefaultCity = Utils.castView(view, R.id.tv_default_city, "field 'mTvDefaultCity'", TextView.class);
    tvDefaultCityView = view;
    // The debouncing listener ignores taps that arrive before it re-enables itself, so a quick
    // double tap calls onClick() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRvProvince = Utils.findRequiredViewAsType(source, R.id.rv_province, "field 'mRvProvince'", RecyclerView.class);
    target.mRvCity = Utils.findRequiredViewAsType(source, R.id.rv_city, "field 'mRvCity'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectAreaDialog target = this.target;
    // Nulling target first makes a second unbind() call fail with the exception above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDefault = null;
    target.mTvDefaultCity = null;
    target.mRvProvince = null;
    target.mRvCity = null;

    // Removing the listener stops later taps from reaching a dialog whose fields are already
    // cleared.
    tvDefaultCityView.setOnClickListener(null);
    tvDefaultCityView = null;
  }
}
