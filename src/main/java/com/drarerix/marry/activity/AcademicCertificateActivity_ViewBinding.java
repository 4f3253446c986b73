/*
 * Binds AcademicCertificateActivity's views and click handlers with ButterKnife. The constructor
 * looks up each required id in the source view, which is the window's decor view by default, casts
 * it and assigns it to the activity's field. For five ids it also installs a
 * DebouncingOnClickListener that forwards to onViewClicked. The clickable views are kept in fields
 * so unbind can detach their listeners and clear the activity's references.
 */
package com.drarerix.marry.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarerix.marry.R;

public class AcademicCertificateActivity_ViewBinding implements Unbinder {
  private AcademicCertificateActivity target;

  /**
   * Held only so unbind can remove the listeners; the feedback view has no matching field in the
   * activity.
   */
  private View graduationCertificateView;
  private View studentInfoView;
  private View studyAbroadInfoView;
  private View graduationRoundImageViewView;
  private View feedbackView;

  @UiThread
  public AcademicCertificateActivity_ViewBinding(AcademicCertificateActivity target) {
    // Uses the decor view, so the content layout must already be set; each required lookup throws
    // when its id is absent.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AcademicCertificateActivity_ViewBinding(final AcademicCertificateActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string appears only in the exception thrown when the view is missing or has
    // the wrong type.
    view = Utils.findRequiredView(source, R.id.graduation_certificate_but, "field 'mGraduationCertificate' and method 'onViewClicked'");
    target.mGraduationCertificate = Utils.castView(view, R.id.graduation_certificate_but, "field 'mGraduationCertificate'", TextView.class);
    graduationCertificateView = view;
    // ButterKnife's debouncing listener ignores further clicks until a post to the main thread
    // re-enables it, so a rapid double tap reaches onViewClicked once; that gate is shared by
    // every such listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.student_info__but, "field 'mStudentInfo' and method 'onViewClicked'");
    target.mStudentInfo = Utils.castView(view, R.id.student_info__but, "field 'mStudentInfo'", TextView.class);
    studentInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.study_abroad_info__but, "field 'mStudyAbroadInfo' and method 'onViewClicked'");
    target.mStudyAbroadInfo = Utils.castView(view, R.id.study_abroad_info__but, "field 'mStudyAbroadInfo'", TextView.class);
    studyAbroadInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These views have no click handler, so they are fetched and cast in a single step and not
    // kept here.
    target.mGraduationView = Utils.findRequiredViewAsType(source, R.id.graduation_view, "field 'mGraduationView'", LinearLayout.class);
    target.mStudentView = Utils.findRequiredViewAsType(source, R.id.student_view, "field 'mStudentView'", ConstraintLayout.class);
    target.mStudyAbroadView = Utils.findRequiredViewAsType(source, R.id.study_abroad_view, "field 'mStudyAbroadView'", ConstraintLayout.class);
    target.mEditTextVerificationCode = Utils.findRequiredViewAsType(source, R.id.editText_verification_code, "field 'mEditTextVerificationCode'", EditText.class);
    target.mEditTextCertificateCode = Utils.findRequiredViewAsType(source, R.id.editText_certificate_code, "field 'mEditTextCertificateCode'", EditText.class);
    target.mEidtLayout = Utils.findRequiredViewAsType(source, R.id.eidt_layout, "field 'mEidtLayout'", ConstraintLayout.class);
    target.mSubmitLayout = Utils.findRequiredViewAsType(source, R.id.submit_layout, "field 'mSubmitLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.graduation_roundImageView, "field 'mGraduationRoundImageView' and method 'onViewClicked'");
    target.mGraduationRoundImageView = Utils.castView(view, R.id.graduation_roundImageView, "field 'mGraduationRoundImageView'", ImageView.class);
    graduationRoundImageViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The feedback view is bound only for its click; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.feedback, "method 'onViewClicked'");
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AcademicCertificateActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGraduationCertificate = null;
    target.mStudentInfo = null;
    target.mStudyAbroadInfo = null;
    target.mGraduationView = null;
    target.mStudentView = null;
    target.mStudyAbroadView = null;
    target.mEditTextVerificationCode = null;
    target.mEditTextCertificateCode = null;
    target.mEidtLayout = null;
    target.mSubmitLayout = null;
    target.mGraduationRoundImageView = null;

    // Detaches the listeners so the views no longer hold the anonymous classes, which capture the
    // activity.
    graduationCertificateView.setOnClickListener(null);
    graduationCertificateView = null;
    studentInfoView.setOnClickListener(null);
    studentInfoView = null;
    studyAbroadInfoView.setOnClickListener(null);
    studyAbroadInfoView = null;
    graduationRoundImageViewView.setOnClickListener(null);
    graduationRoundImageViewView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
  }
}
