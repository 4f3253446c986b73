/*
 * Binds SelfIntroductionActivity's three view fields to their layout views by id, and sets them
 * back to null on unbind.
 */
package com.drarerix.marry.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarerix.marry.R;

public class SelfIntroductionActivity_ViewBinding implements Unbinder {
  private SelfIntroductionActivity target;

  @UiThread
  public SelfIntroductionActivity_ViewBinding(SelfIntroductionActivity target) {
    // Uses the window's decor view as the root to search for the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelfIntroductionActivity_ViewBinding(SelfIntroductionActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the message
    // names the field.
    target.mEtContextText = Utils.findRequiredViewAsType(source, R.id.et_school_name, "field 'mEtContextText'", EditText.class);
    target.mTvSchoolName = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'mTvSchoolName'", TextView.class);
    target.mOtherPersonText = Utils.findRequiredViewAsType(source, R.id.other_person_text, "field 'mOtherPersonText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelfIntroductionActivity target = this.target;
    // A second unbind throws, because target is set to null after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtContextText = null;
    target.mTvSchoolName = null;
    target.mOtherPersonText = null;
  }
}
