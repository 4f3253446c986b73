/*
 * ButterKnife binding class for ShareDynamicDialog that binds nothing: both convenience
 * constructors forward to the Context constructor, which is empty, and unbind() is empty too. All
 * of the dialog's views are wired by its own findViewById calls.
 */
package com.welvavio.social.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

public class ShareDynamicDialog_ViewBinding implements Unbinder {

  @UiThread
  public ShareDynamicDialog_ViewBinding(ShareDynamicDialog target) {
    // Uses the dialog's own Context, so calling this needs only the target.
    this(target, target.getContext());
  }

  @Deprecated
  @UiThread
  public ShareDynamicDialog_ViewBinding(ShareDynamicDialog target, View source) {
    this(target, source.getContext());
  }

  @UiThread
  public ShareDynamicDialog_ViewBinding(ShareDynamicDialog target, Context context) {

  }

  @Override
  @CallSuper
  public void unbind() {

  }
}
