/*
 * Finds the HeightPicker by id and stores it in SelectHeightPickerDialog.mPickerHeight, throwing
 * if the layout lacks it; unbind() clears the field and throws if called a second time.
 */
package com.drarerix.marry.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarerix.marry.R;
import com.drarerix.marry.view.HeightPicker;

public class SelectHeightPickerDialog_ViewBinding implements Unbinder {
  private SelectHeightPickerDialog target;

  @UiThread
  public SelectHeightPickerDialog_ViewBinding(SelectHeightPickerDialog target, View source) {
    this.target = target;

    target.mPickerHeight = Utils.findRequiredViewAsType(source, R.id.picker_height, "field 'mPickerHeight'", HeightPicker.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectHeightPickerDialog target = this.target;
    // Clearing target before the field is what makes a repeated call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPickerHeight = null;
  }
}
