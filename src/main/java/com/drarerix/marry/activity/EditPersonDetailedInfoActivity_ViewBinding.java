/*
 * Connects the rows of EditPersonDetailedInfoActivity to its fields and routes clicks on eleven of
 * them to onViewClicked. The constructor finds each view by id, casts it to NormalItemView and
 * stores it in the target. For clickable rows, it also keeps the view in a private field and
 * attaches a debouncing listener. unbind reverses this: it nulls the target's row fields, detaches
 * every listener and drops the kept views, and it may run only once per instance.
 */
package com.drarerix.marry.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarerix.marry.R;
import com.drarerix.marry.view.NormalItemView;

public class EditPersonDetailedInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private EditPersonDetailedInfoActivity target;

  /**
   * Each of these eleven fields keeps one clickable row so unbind can remove its listener; gender
   * has none because it gets no click handler.
   */
  private View view7f0901f7;

  private View view7f0901d0;

  private View view7f0901e2;

  private View view7f09021b;

  private View view7f0901d6;

  private View view7f0901f5;

  private View view7f090206;

  private View view7f0901dd;

  private View view7f0901e8;

  private View view7f0901fd;

  private View view7f0901d1;

  /**
   * Binds against the activity's whole window, using its decor view as the root that every id is
   * searched under.
   */
  @UiThread
  public EditPersonDetailedInfoActivity_ViewBinding(EditPersonDetailedInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds target using views found under source. Each required lookup throws if the id is absent,
   * and its message names the field and method being bound, so a layout without a row fails here
   * at bind time rather than later as a null field.
   */
  @UiThread
  public EditPersonDetailedInfoActivity_ViewBinding(final EditPersonDetailedInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // For a clickable row the same found view is used three times: cast into the target field,
    // kept for unbind, and given the click listener.
    view = Utils.findRequiredView(source, R.id.layout_nick_name, "field 'mLayoutNickName' and method 'onViewClicked'");
    target.mLayoutNickName = Utils.castView(view, R.id.layout_nick_name, "field 'mLayoutNickName'", NormalItemView.class);
    view7f0901f7 = view;
    // Every listener hands the clicked view to onViewClicked, which switches on its id;
    // DebouncingOnClickListener ignores a further click that follows too closely on the previous
    // one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Gender is found and cast in one call, since nothing is attached to it.
    target.mLayoutGender = Utils.findRequiredViewAsType(source, R.id.layout_gender, "field 'mLayoutGender'", NormalItemView.class);
    view = Utils.findRequiredView(source, R.id.layout_ago, "field 'mLayoutAgo' and method 'onViewClicked'");
    target.mLayoutAgo = Utils.castView(view, R.id.layout_ago, "field 'mLayoutAgo'", NormalItemView.class);
    view7f0901d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Height, weight and the remaining rows repeat the nickname pattern with their own id, field
    // and kept view.
    view = Utils.findRequiredView(source, R.id.layout_height, "field 'mLayoutHeight' and method 'onViewClicked'");
    target.mLayoutHeight = Utils.castView(view, R.id.layout_height, "field 'mLayoutHeight'", NormalItemView.class);
    view7f0901e2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_weight, "field 'mLayoutWeight' and method 'onViewClicked'");
    target.mLayoutWeight = Utils.castView(view, R.id.layout_weight, "field 'mLayoutWeight'", NormalItemView.class);
    view7f09021b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_city, "field 'mLayoutCity' and method 'onViewClicked'");
    target.mLayoutCity = Utils.castView(view, R.id.layout_city, "field 'mLayoutCity'", NormalItemView.class);
    view7f0901d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_marital, "field 'mLayoutMarital' and method 'onViewClicked'");
    target.mLayoutMarital = Utils.castView(view, R.id.layout_marital, "field 'mLayoutMarital'", NormalItemView.class);
    view7f0901f5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_school, "field 'mLayoutSchool' and method 'onViewClicked'");
    target.mLayoutSchool = Utils.castView(view, R.id.layout_school, "field 'mLayoutSchool'", NormalItemView.class);
    view7f090206 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_education, "field 'mLayoutEducation' and method 'onViewClicked'");
    target.mLayoutEducation = Utils.castView(view, R.id.layout_education, "field 'mLayoutEducation'", NormalItemView.class);
    view7f0901dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_industry, "field 'mLayoutIndustry' and method 'onViewClicked'");
    target.mLayoutIndustry = Utils.castView(view, R.id.layout_industry, "field 'mLayoutIndustry'", NormalItemView.class);
    view7f0901e8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_profession, "field 'mLayoutProfession' and method 'onViewClicked'");
    target.mLayoutProfession = Utils.castView(view, R.id.layout_profession, "field 'mLayoutProfession'", NormalItemView.class);
    view7f0901fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_annual_salary, "field 'mLayoutAnnualSalary' and method 'onViewClicked'");
    target.mLayoutAnnualSalary = Utils.castView(view, R.id.layout_annual_salary, "field 'mLayoutAnnualSalary'", NormalItemView.class);
    view7f0901d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases every binding made by the constructor; it is meant to be called once.
   */
  @Override
  @CallSuper
  public void unbind() {
    EditPersonDetailedInfoActivity target = this.target;
    // A second call finds target already null and throws instead of touching stale references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's row fields are null, so its code must not use the rows once
    // unbind has run.
    target.mLayoutNickName = null;
    target.mLayoutGender = null;
    target.mLayoutAgo = null;
    target.mLayoutHeight = null;
    target.mLayoutWeight = null;
    target.mLayoutCity = null;
    target.mLayoutMarital = null;
    target.mLayoutSchool = null;
    target.mLayoutEducation = null;
    target.mLayoutIndustry = null;
    target.mLayoutProfession = null;
    target.mLayoutAnnualSalary = null;

    // Each listener is removed before its kept view is dropped, so the view no longer holds a
    // listener that refers to the activity.
    view7f0901f7.setOnClickListener(null);
    view7f0901f7 = null;
    view7f0901d0.setOnClickListener(null);
    view7f0901d0 = null;
    view7f0901e2.setOnClickListener(null);
    view7f0901e2 = null;
    view7f09021b.setOnClickListener(null);
    view7f09021b = null;
    view7f0901d6.setOnClickListener(null);
    view7f0901d6 = null;
    view7f0901f5.setOnClickListener(null);
    view7f0901f5 = null;
    view7f090206.setOnClickListener(null);
    view7f090206 = null;
    view7f0901dd.setOnClickListener(null);
    view7f0901dd = null;
    view7f0901e8.setOnClickListener(null);
    view7f0901e8 = null;
    view7f0901fd.setOnClickListener(null);
    view7f0901fd = null;
    view7f0901d1.setOnClickListener(null);
    view7f0901d1 = null;
  }
}
