/*
 * Connects AuthenticationActivity to its layout: each required view is looked up in the source
 * view and stored in the activity's fields. The three tappable views get debouncing click
 * listeners that all call onViewClicked. Those three views are also kept here so that unbind can
 * detach their listeners and clear every field it set.
 */
package com.drarerix.marry.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarerix.marry.R;
import com.drarerix.marry.view.CustomScrollView;

public class AuthenticationActivity_ViewBinding implements Unbinder {
  private AuthenticationActivity target;

  private View view7f09002f;

  private View view7f09002e;

  private View view7f090134;

  @UiThread
  public AuthenticationActivity_ViewBinding(AuthenticationActivity target) {
    // With no explicit source, the window's decor view is searched, so the layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthenticationActivity_ViewBinding(final AuthenticationActivity target, View source) {
    this.target = target;

    View view;
    target.mNameEdit = Utils.findRequiredViewAsType(source, R.id.editText2, "field 'mNameEdit'", EditText.class);
    target.mIdCardEdit = Utils.findRequiredViewAsType(source, R.id.editText3, "field 'mIdCardEdit'", EditText.class);
    // This view both fills mAddIdCard and gets a listener, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.add_id_card, "field 'mAddIdCard' and method 'onViewClicked'");
    target.mAddIdCard = Utils.castView(view, R.id.add_id_card, "field 'mAddIdCard'", ImageView.class);
    view7f09002f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_hand_id_card_view, "field 'mAddHandIdCardView' and method 'onViewClicked'");
    target.mAddHandIdCardView = Utils.castView(view, R.id.add_hand_id_card_view, "field 'mAddHandIdCardView'", ImageView.class);
    view7f09002e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mContentlayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'mContentlayout'", CustomScrollView.class);
    target.mSubmitLayout = Utils.findRequiredViewAsType(source, R.id.submit_layout, "field 'mSubmitLayout'", LinearLayout.class);
    // The feedback view gets only a listener; no activity field holds it.
    view = Utils.findRequiredView(source, R.id.feedback, "method 'onViewClicked'");
    view7f090134 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthenticationActivity target = this.target;
    // A second unbind fails here because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameEdit = null;
    target.mIdCardEdit = null;
    target.mAddIdCard = null;
    target.mAddHandIdCardView = null;
    target.mContentlayout = null;
    target.mSubmitLayout = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the released activity.
    view7f09002f.setOnClickListener(null);
    view7f09002f = null;
    view7f09002e.setOnClickListener(null);
    view7f09002e = null;
    view7f090134.setOnClickListener(null);
    view7f090134 = null;
  }
}
