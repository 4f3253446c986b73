/*
 * Binds ShowImageOrVideoActivity's image, video, play button, bottom bar and label views from its
 * layout. It also routes clicks on button_before, tv_reply and ll_confirm to the activity's
 * onClick, which decides by view id. Each lookup fails with an error naming the field or method if
 * the id is absent from the layout. The single-argument constructor searches the activity window's
 * decor view.
 */
package com.welvavio.social.image;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvavio.social.R;

public class ShowImageOrVideoActivity_ViewBinding implements Unbinder {
  private ShowImageOrVideoActivity target;

  private View buttonBeforeView;

  private View tvReplyView;

  private View llConfirmView;

  @UiThread
  public ShowImageOrVideoActivity_ViewBinding(ShowImageOrVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowImageOrVideoActivity_ViewBinding(final ShowImageOrVideoActivity target,
      View source) {
    this.target = target;

    View view;
    // These five views are bound as typed fields with no listener. The three clickable views below
    // have no activity field and are kept here only so unbind can detach them.
    target.videoImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'videoImage'", ImageView.class);
    target.uVideoView = Utils.findRequiredViewAsType(source, R.id.uVideoView, "field 'uVideoView'", VideoView.class);
    target.playImage = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'playImage'", ImageView.class);
    target.rvBottom = Utils.findRequiredViewAsType(source, R.id.rv_bottom, "field 'rvBottom'", RelativeLayout.class);
    target.usePhotoTV = Utils.findRequiredViewAsType(source, R.id.tv_use_photo, "field 'usePhotoTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_before, "method 'onClick'");
    buttonBeforeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reply, "method 'onClick'");
    tvReplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_confirm, "method 'onClick'");
    llConfirmView = view;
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
    ShowImageOrVideoActivity target = this.target;
    // A second call finds target null and throws instead of touching views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All five activity fields are nulled and all three listeners removed, so the views are no
    // longer referenced from the activity or this binding.
    target.videoImage = null;
    target.uVideoView = null;
    target.playImage = null;
    target.rvBottom = null;
    target.usePhotoTV = null;

    buttonBeforeView.setOnClickListener(null);
    buttonBeforeView = null;
    tvReplyView.setOnClickListener(null);
    tvReplyView = null;
    llConfirmView.setOnClickListener(null);
    llConfirmView = null;
  }
}
