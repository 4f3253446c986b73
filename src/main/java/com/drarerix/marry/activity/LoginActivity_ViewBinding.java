/*
 * Binds a LoginActivity to its views. Six fields are filled from the decor view, and seven views
 * get debouncing click listeners that all call the activity's single onClick, which then switches
 * on the view id. The phone field and the login-phone text are bound without a listener. The back
 * image, policy and user-agreement views get a listener but no field. Each clickable view is also
 * held in its own field, so unbind can detach the listener after the activity's fields are nulled.
 */
package com.drarerix.marry.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarerix.marry.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view7f090194;

  private View view7f09045f;

  private View view7f09044c;

  private View view7f090179;

  private View view7f09046f;

  private View view7f090034;

  private View view7f090495;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Convenience form that searches the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is missing or the view has the wrong type, so the layout
    // must contain each of these views.
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'mIvDelete' and method 'onClick'");
    target.mIvDelete = Utils.castView(view, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
    view7f090194 = view;
    // Every listener captures the final target passed in, not this.target, so it keeps calling
    // that activity until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'onClick'");
    target.mTvNext = Utils.castView(view, R.id.tv_next, "field 'mTvNext'", TextView.class);
    view7f09045f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvLoginPhone = Utils.findRequiredViewAsType(source, R.id.tv_login_phone, "field 'mTvLoginPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_login_ask, "field 'mTvLoginAsk' and method 'onClick'");
    target.mTvLoginAsk = Utils.castView(view, R.id.tv_login_ask, "field 'mTvLoginAsk'", TextView.class);
    view7f09044c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agree_type, "field 'mAgreeType' and method 'onClick'");
    target.mAgreeType = Utils.castView(view, R.id.agree_type, "field 'mAgreeType'", ImageView.class);
    view7f090034 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only a listener is set here; these ids have no field in the activity.
    view = Utils.findRequiredView(source, R.id.img_left, "method 'onClick'");
    view7f090179 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_policy, "method 'onClick'");
    view7f09046f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_agreement, "method 'onClick'");
    view7f090495 = view;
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
    LoginActivity target = this.target;
    // A second call finds target already null and throws, because the stored views have been
    // cleared too.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhone = null;
    target.mIvDelete = null;
    target.mTvNext = null;
    target.mTvLoginPhone = null;
    target.mTvLoginAsk = null;
    target.mAgreeType = null;

    // Detaching the listeners drops the anonymous classes that hold the activity, so the views no
    // longer reach it.
    view7f090194.setOnClickListener(null);
    view7f090194 = null;
    view7f09045f.setOnClickListener(null);
    view7f09045f = null;
    view7f09044c.setOnClickListener(null);
    view7f09044c = null;
    view7f090034.setOnClickListener(null);
    view7f090034 = null;
    view7f090179.setOnClickListener(null);
    view7f090179 = null;
    view7f09046f.setOnClickListener(null);
    view7f09046f = null;
    view7f090495.setOnClickListener(null);
    view7f090495 = null;
  }
}
