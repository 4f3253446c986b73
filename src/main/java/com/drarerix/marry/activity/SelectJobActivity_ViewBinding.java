/*
 * Binds SelectJobActivity's recycler view field to the view with id recycler_view and clears that
 * field again on unbind; each instance can be unbound only once.
 */
package com.drarerix.marry.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarerix.marry.R;

public class SelectJobActivity_ViewBinding implements Unbinder {
    private SelectJobActivity target;

    @UiThread
    public SelectJobActivity_ViewBinding(SelectJobActivity target) {
        // Without an explicit root, views are looked up under the activity window's decor view, so
        // the activity's layout must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectJobActivity_ViewBinding(SelectJobActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectJobActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
