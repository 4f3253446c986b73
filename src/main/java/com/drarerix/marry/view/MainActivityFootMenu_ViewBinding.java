/*
 * ButterKnife Unbinder for MainActivityFootMenu, found by ButterKnife.bind in the menu's
 * setUpView. Its constructor looks up the eight views by id in the source view and writes them
 * into the menu's package-visible fields, and unbind sets those fields back to null.
 */
package com.drarerix.marry.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarerix.marry.R;

public class MainActivityFootMenu_ViewBinding implements Unbinder {
  private MainActivityFootMenu target;

  @UiThread
  public MainActivityFootMenu_ViewBinding(MainActivityFootMenu target) {
    // The menu inflates its layout into itself, so the menu is also the view searched.
    this(target, target);
  }

  @UiThread
  public MainActivityFootMenu_ViewBinding(MainActivityFootMenu target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has another type; the quoted
    // field name appears in that error.
    target.tvFirstTab = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tvFirstTab'", TextView.class);
    target.rlFirstTab = Utils.findRequiredViewAsType(source, R.id.rl_index_tab, "field 'rlFirstTab'", RelativeLayout.class);
    target.tvSecondTab = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvSecondTab'", TextView.class);
    target.rlSecondTab = Utils.findRequiredViewAsType(source, R.id.rl_message_tab, "field 'rlSecondTab'", RelativeLayout.class);
    target.tvThirdTab = Utils.findRequiredViewAsType(source, R.id.tv_mine, "field 'tvThirdTab'", TextView.class);
    target.rlThirdTab = Utils.findRequiredViewAsType(source, R.id.rl_mine_tab, "field 'rlThirdTab'", RelativeLayout.class);

      target.tv_msg_message = Utils.findRequiredViewAsType(source, R.id.tv_msg_message, "field 'tv_msg_message'", TextView.class);
      target.tv_msg_mine = Utils.findRequiredViewAsType(source, R.id.tv_msg_mine, "field 'tv_msg_mine'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivityFootMenu target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFirstTab = null;
    target.rlFirstTab = null;
    target.tvSecondTab = null;
    target.rlSecondTab = null;
    target.tvThirdTab = null;
    target.rlThirdTab = null;

      target.tv_msg_message = null;
      target.tv_msg_mine = null;
  }
}
