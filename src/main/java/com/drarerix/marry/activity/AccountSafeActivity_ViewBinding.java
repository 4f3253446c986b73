/*
 * Wires AccountSafeActivity to its layout for ButterKnife. The constructor puts tv_phone_state
 * into mTvPhoneState and gives layout_phone a debouncing click listener that forwards to onClick.
 * It keeps that view so unbind can detach the listener and clear both references.
 */
package com.drarerix.marry.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarerix.marry.R;

public class AccountSafeActivity_ViewBinding implements Unbinder {
  private AccountSafeActivity target;

  private View view2131296761;

  @UiThread
  public AccountSafeActivity_ViewBinding(AccountSafeActivity target) {
    // With only the activity given, the window's decor view is the root searched for the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountSafeActivity_ViewBinding(final AccountSafeActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the id is absent or has the wrong type, naming the field from the description
    // string.
    target.mTvPhoneState = Utils.findRequiredViewAsType(source, R.id.tv_phone_state, "field 'mTvPhoneState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_phone, "method 'onClick'");
    view2131296761 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountSafeActivity target = this.target;
    // Unbinding works once; target is nulled next, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPhoneState = null;

    view2131296761.setOnClickListener(null);
    view2131296761 = null;
  }
}
