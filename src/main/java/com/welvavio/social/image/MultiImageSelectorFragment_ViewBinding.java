/*
 * Wires the fragment's preview text view to its field and click handler. The constructor finds
 * tv_preview under the given root, stores it in the target's previewTv, and forwards debounced
 * clicks to clickView. unbind reverses this, and can only be called once.
 */
package com.welvavio.social.image;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvavio.social.R;

public class MultiImageSelectorFragment_ViewBinding implements Unbinder {
  private MultiImageSelectorFragment target;

  private View previewView;

  @UiThread
  public MultiImageSelectorFragment_ViewBinding(final MultiImageSelectorFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_preview, "field 'previewTv' and method 'clickView'");
    target.previewTv = Utils.castView(view, R.id.tv_preview, "field 'previewTv'", TextView.class);
    previewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call to unbind finds target already null and throws. The view is kept in
    // previewView so that its listener can be removed here.
    MultiImageSelectorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.previewTv = null;

    previewView.setOnClickListener(null);
    previewView = null;
  }
}
