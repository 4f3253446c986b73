/*
 * Butter Knife binding for SetAgoActivity. The constructor finds four required views in the source
 * view and assigns them to the activity's fields, and unbind clears those fields again. The
 * one-argument form searches from the window's decor view. unbind can run only once, because
 * target is nulled on the first call.
 */
package com.drarerix.marry.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarerix.marry.R;
import com.drarerix.marry.view.NormalItemView;
import com.drarerix.marry.view.datepicker.date.DatePicker;

public class SetAgoActivity_ViewBinding implements Unbinder {
  private SetAgoActivity target;

  @UiThread
  public SetAgoActivity_ViewBinding(SetAgoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetAgoActivity_ViewBinding(SetAgoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and puts the
    // quoted field name in the error message.
    target.mLayoutBirth = Utils.findRequiredViewAsType(source, R.id.layout_birth, "field 'mLayoutBirth'", NormalItemView.class);
    target.mLayoutAgo = Utils.findRequiredViewAsType(source, R.id.layout_ago, "field 'mLayoutAgo'", NormalItemView.class);
    target.mLayoutConstellation = Utils.findRequiredViewAsType(source, R.id.layout_constellation, "field 'mLayoutConstellation'", NormalItemView.class);
    target.mDatePicker = Utils.findRequiredViewAsType(source, R.id.datePicker, "field 'mDatePicker'", DatePicker.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetAgoActivity target = this.target;
    // A second unbind fails here, since this.target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutBirth = null;
    target.mLayoutAgo = null;
    target.mLayoutConstellation = null;
    target.mDatePicker = null;
  }
}
