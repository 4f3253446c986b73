/*
 * Binds the pager, the bottom menu and the guide image into MainActivity fields and sends taps on
 * the guide to the activity's onClick. unbind nulls those fields and detaches the listener, and a
 * second call throws.
 */
package com.drarerix.marry.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarerix.marry.R;
import com.drarerix.marry.view.MainActivityFootMenu;
import com.drarerix.marry.view.NoScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View view2131296669;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Searches the window's decor view, so all three ids must be present in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks up and casts in one step; it throws if the view is missing or
    // of another type.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", NoScrollViewPager.class);
    target.mRlFootMenu = Utils.findRequiredViewAsType(source, R.id.rl_footMenu, "field 'mRlFootMenu'", MainActivityFootMenu.class);
    view = Utils.findRequiredView(source, R.id.iv_guide, "field 'mIvGuide' and method 'onClick'");
    target.mIvGuide = Utils.castView(view, R.id.iv_guide, "field 'mIvGuide'", ImageView.class);
    // Only the guide view is kept, since it is the only one with a click listener to remove in
    // unbind.
    view2131296669 = view;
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
    MainActivity target = this.target;
    // A cleared target means unbind already ran; failing here stops a second detach attempt.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mRlFootMenu = null;
    target.mIvGuide = null;

    view2131296669.setOnClickListener(null);
    view2131296669 = null;
  }
}
