/*
 * Butter Knife binding for SettingActivity. The constructor assigns six view fields from the
 * source view and gives each of the nine ids listed in SettingActivity.onClick a debounced click
 * listener that forwards the clicked view to that method. Each view with a listener is kept in its
 * own field so that unbind can detach the listener later. unbind nulls the activity's fields and
 * these view fields, and throws if it is called a second time.
 */
package com.drarerix.marry.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarerix.marry.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private SettingActivity target;

  /**
   * This and the following View fields exist only so unbind can remove their click listeners; most
   * of these views have no matching field on the activity.
   */
  private View layoutUserPopView;

  private View layoutSafeView;

  private View llLogoutView;

  private View logoutClyView;

  private View layoutBlackView;

  private View layoutKeFuView;

  private View layoutMailView;

  private View layoutSingleSettingView;

  private View layoutUpdateView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    // Temporary reused for each view that is looked up.
    View view;
    target.mTvWechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'mTvWechat'", TextView.class);
    target.mTvMail = Utils.findRequiredViewAsType(source, R.id.tv_mail, "field 'mTvMail'", TextView.class);
    // layout_user_pop is both a field and a click target, so it is found once as a plain View and
    // then cast to RelativeLayout; a missing id or a wrong type throws with the quoted
    // description.
    view = Utils.findRequiredView(source, R.id.layout_user_pop, "field 'mLayoutUserPop' and method 'onClick'");
    target.mLayoutUserPop = Utils.castView(view, R.id.layout_user_pop, "field 'mLayoutUserPop'", RelativeLayout.class);
    layoutUserPopView = view;
    // DebouncingOnClickListener ignores a click that arrives right after another one, so a quick
    // double tap on a row runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
    target.mTvVersionInfo = Utils.findRequiredViewAsType(source, R.id.tv_version_info, "field 'mTvVersionInfo'", TextView.class);
    target.iv_update = Utils.findRequiredViewAsType(source, R.id.iv_update, "field 'iv_update'", ImageView.class);
    // Ids that are bound only to onClick are looked up without a cast, because no activity field
    // receives them.
    view = Utils.findRequiredView(source, R.id.layout_safe, "method 'onClick'");
    layoutSafeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_logout, "method 'onClick'");
    llLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.logoutCly, "method 'onClick'");
    logoutClyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_black, "method 'onClick'");
    layoutBlackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_ke_fu, "method 'onClick'");
    layoutKeFuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_mail, "method 'onClick'");
    layoutMailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_single_setting, "method 'onClick'");
    layoutSingleSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_update, "method 'onClick'");
    layoutUpdateView = view;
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
    SettingActivity target = this.target;
    // Because this.target is cleared right after this check, a repeated unbind is caught here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvWechat = null;
    target.mTvMail = null;
    target.mLayoutUserPop = null;
    target.mTvVersion = null;
    target.mTvVersionInfo = null;
    target.iv_update = null;

    // Detaching the listeners drops the inner classes that hold the activity, so the views no
    // longer reach it after unbind.
    layoutUserPopView.setOnClickListener(null);
    layoutUserPopView = null;
    layoutSafeView.setOnClickListener(null);
    layoutSafeView = null;
    llLogoutView.setOnClickListener(null);
    llLogoutView = null;
    logoutClyView.setOnClickListener(null);
    logoutClyView = null;
    layoutBlackView.setOnClickListener(null);
    layoutBlackView = null;
    layoutKeFuView.setOnClickListener(null);
    layoutKeFuView = null;
    layoutMailView.setOnClickListener(null);
    layoutMailView = null;
    layoutSingleSettingView.setOnClickListener(null);
    layoutSingleSettingView = null;
    layoutUpdateView.setOnClickListener(null);
    layoutUpdateView = null;
  }
}
