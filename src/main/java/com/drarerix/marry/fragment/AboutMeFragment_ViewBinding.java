/*
 * Connects AboutMeFragment to its inflated layout. The constructor looks up each view by id in
 * source, assigns eight of them to the fragment's fields, and gives nine clickable views listeners
 * that pass clicks to the fragment's onClick. The clickable views are also kept in this object's
 * fields so that unbind can later detach their listeners. The constructor must run on the UI
 * thread after the layout exists. unbind works once, and a second call throws
 * IllegalStateException.
 */
package com.drarerix.marry.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarerix.marry.R;

public class AboutMeFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, and that null is what makes a repeated unbind fail.
   */
  private AboutMeFragment target;

  /**
   * Held only so unbind can remove this view's click listener; each View field below does the same
   * for one view.
   */
  private View layoutProductView;

  private View ivEditView;

  private View layoutHelpView;

  private View layoutShareView;

  private View rv1View;

  private View layoutLinkView;

  private View layoutMyLikeView;

  private View layoutLikeMeView;

  private View rlMyNumView;

  @UiThread
  public AboutMeFragment_ViewBinding(final AboutMeFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class, so
    // the layout must keep these ids and view types.
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", ImageView.class);
    target.mLlReally = Utils.findRequiredViewAsType(source, R.id.ll_really, "field 'mLlReally'", ImageView.class);
    target.mTvMyNum = Utils.findRequiredViewAsType(source, R.id.tv_my_num, "field 'mTvMyNum'", TextView.class);
    target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'mTvNickName'", TextView.class);
    target.mTvMyLike = Utils.findRequiredViewAsType(source, R.id.tv_my_like, "field 'mTvMyLike'", TextView.class);
    target.mTvBothLike = Utils.findRequiredViewAsType(source, R.id.tv_both_like, "field 'mTvBothLike'", TextView.class);
    target.tvMsgMine = Utils.findRequiredViewAsType(source, R.id.tv_msg_mine, "field 'tvMsgMine'", TextView.class);
    View view;
    // layout_product is both a field and a click target, so one lookup feeds the cast into
    // layoutProduct and also gets the listener.
    view = Utils.findRequiredView(source, R.id.layout_product, "field 'layoutProduct' and method 'onClick'");
    target.layoutProduct = Utils.castView(view, R.id.layout_product, "field 'layoutProduct'", ConstraintLayout.class);
    layoutProductView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, which hands
    // the clicked view to onClick so the fragment can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The other eight clickable views only forward clicks and are not assigned to any fragment
    // field.
    view = Utils.findRequiredView(source, R.id.iv_edit, "method 'onClick'");
    ivEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_help, "method 'onClick'");
    layoutHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_share, "method 'onClick'");
    layoutShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_1, "method 'onClick'");
    rv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_link, "method 'onClick'");
    layoutLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_my_like, "method 'onClick'");
    layoutMyLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_like_me, "method 'onClick'");
    layoutLikeMeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_num, "method 'onClick'");
    rlMyNumView = view;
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
    // target is read and cleared before anything else, so a repeated call fails at the null check
    // before touching any view.
    AboutMeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHead = null;
    target.mLlReally = null;
    target.mTvMyNum = null;
    target.mTvNickName = null;
    target.mTvMyLike = null;
    target.mTvBothLike = null;
    target.tvMsgMine = null;
    target.layoutProduct = null;

    // Removes each listener so none of these views still forwards clicks to the fragment once the
    // binding is cleared.
    layoutProductView.setOnClickListener(null);
    layoutProductView = null;
    ivEditView.setOnClickListener(null);
    ivEditView = null;
    layoutHelpView.setOnClickListener(null);
    layoutHelpView = null;
    layoutShareView.setOnClickListener(null);
    layoutShareView = null;
    rv1View.setOnClickListener(null);
    rv1View = null;
    layoutLinkView.setOnClickListener(null);
    layoutLinkView = null;
    layoutMyLikeView.setOnClickListener(null);
    layoutMyLikeView = null;
    layoutLikeMeView.setOnClickListener(null);
    layoutLikeMeView = null;
    rlMyNumView.setOnClickListener(null);
    rlMyNumView = null;
  }
}
