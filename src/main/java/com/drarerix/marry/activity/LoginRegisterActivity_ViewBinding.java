/*
 * Binds five views of the login and register screen into fields of LoginRegisterActivity and sends
 * taps on each of them to the activity's single onClick method. The constructor looks up each view
 * under a root view, casts it to its declared type, stores it on the target, and keeps it in a
 * private field with a click listener attached. unbind clears those target fields and detaches the
 * listeners from the kept views. It may run only once per binding.
 */
package com.drarerix.marry.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarerix.marry.R;

public class LoginRegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here marks the binding as already
   * released.
   */
  private LoginRegisterActivity target;

  /**
   * Keeps the view bound to mTvPhoneRegister so that unbind can remove its click listener after
   * the target field is cleared.
   */
  private View view2131297388;

  private View view2131297358;

  private View view2131297391;

  private View view2131297429;

  private View view2131296308;

  @UiThread
  public LoginRegisterActivity_ViewBinding(LoginRegisterActivity target) {
    // Uses the window's decor view as the search root, so every looked-up id must be somewhere in
    // the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginRegisterActivity_ViewBinding(final LoginRegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent under source; the description string only
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_phone_register, "field 'mTvPhoneRegister' and method 'onClick'");
    target.mTvPhoneRegister = Utils.castView(view, R.id.tv_phone_register, "field 'mTvPhoneRegister'", TextView.class);
    view2131297388 = view;
    // The debouncing listener drops repeat taps that arrive in quick succession, so a double tap
    // calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same onClick, so the activity must tell the views apart by
        // their ids.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_look, "field 'mTvLook' and method 'onClick'");
    target.mTvLook = Utils.castView(view, R.id.tv_look, "field 'mTvLook'", TextView.class);
    view2131297358 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_policy, "field 'mTvPolicy' and method 'onClick'");
    target.mTvPolicy = Utils.castView(view, R.id.tv_policy, "field 'mTvPolicy'", TextView.class);
    view2131297391 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_agreement, "field 'mTvUserAgreement' and method 'onClick'");
    target.mTvUserAgreement = Utils.castView(view, R.id.tv_user_agreement, "field 'mTvUserAgreement'", TextView.class);
    view2131297429 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agree_type, "field 'mAgreeType' and method 'onClick'");
    // This view is an ImageView, unlike the four TextViews above; castView fails if the layout
    // declares a different type.
    target.mAgreeType = Utils.castView(view, R.id.agree_type, "field 'mAgreeType'", ImageView.class);
    view2131296308 = view;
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
    LoginRegisterActivity target = this.target;
    // A second unbind call fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPhoneRegister = null;
    target.mTvLook = null;
    target.mTvPolicy = null;
    target.mTvUserAgreement = null;
    target.mAgreeType = null;

    // Listeners are removed from the kept view references because the target's own fields were
    // nulled just above.
    view2131297388.setOnClickListener(null);
    view2131297388 = null;
    view2131297358.setOnClickListener(null);
    view2131297358 = null;
    view2131297391.setOnClickListener(null);
    view2131297391 = null;
    view2131297429.setOnClickListener(null);
    view2131297429 = null;
    view2131296308.setOnClickListener(null);
    view2131296308 = null;
  }
}
