/*
 * Connects ReminisceActivity's four view fields to views from a layout. The constructor looks each
 * one up by id, checks its type and assigns it. unbind later sets the same fields back to null.
 */
package com.drarerix.marry.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarerix.marry.R;
import com.drarerix.marry.view.CustomRecyclerView;

public class ReminisceActivity_ViewBinding implements Unbinder {
    private ReminisceActivity target;

    @UiThread
    public ReminisceActivity_ViewBinding(ReminisceActivity target) {
        // With no root view given, the window's decor view is searched, so the layout must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReminisceActivity_ViewBinding(ReminisceActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is of another type, so
        // the layout must contain all four.
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecycleView'", CustomRecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", RelativeLayout.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReminisceActivity target = this.target;
        // A second unbind throws, because the target reference is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycleView = null;
        target.mRefreshLayout = null;
        target.layoutEmpty = null;
        target.tvNoData = null;
    }
}
