/*
 * Runs an education-verification screen with three tabs: a graduation-certificate photo, a
 * student-info code, and a study-abroad certificate code. Each submit sends a single
 * CertificateBean under the key "certificate" through ApiHelper.updateInfo. The photo path works
 * in steps: the camera or gallery returns with request code 10001, onPicked stores the local path,
 * and submit uploads it with UploadUtils before sending the returned key as the URL with type 10.
 * The code tabs send types 20 and 30 right away. showAndGone and the text watchers keep the submit
 * button's enabled state in line with the selected tab's input. A STATUS extra of "under_review"
 * shows only the submitted panel.
 */
package com.drarerix.marry.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.netease.nim.uikit.attachment.JLog;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.media.imagepicker.ImagePicker;
import com.netease.nim.uikit.common.media.imagepicker.option.DefaultImagePickerOption;
import com.netease.nim.uikit.common.media.imagepicker.option.ImagePickerOption;
import com.netease.nim.uikit.common.media.imagepicker.ui.ImageTakeActivity;
import com.netease.nim.uikit.common.media.model.GLImage;
import com.qiniu.android.http.ResponseInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.drarerix.marry.R;
import com.drarerix.marry.base.BaseActivity;
import com.drarerix.marry.bean.CertificateBean;
import com.drarerix.marry.dialog.SelectPictureDialog;
import com.drarerix.marry.http.ApiHelper;
import com.drarerix.marry.http.bean.BaseEntity;
import com.drarerix.marry.impl.ApiCallBack;
import com.drarerix.marry.impl.UpLoadCallBack;
import com.drarerix.marry.util.DoubleClickUtils;
import com.drarerix.marry.util.GlideUtils;
import com.drarerix.marry.util.StringUtils;
import com.drarerix.marry.util.UploadUtils;
import com.welvavio.social.image.MultiImageSelector;
import com.welvavio.social.image.bean.Image;
import com.welvavio.social.utils.PermissionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AcademicCertificateActivity extends BaseActivity {
    /**
     * The selected state of these three TextViews is the single record of which tab is active; the
     * submit click handler and both text watchers read it to choose what to send or enable.
     */
    @BindView(R.id.graduation_certificate_but)
    TextView mGraduationCertificate;
    @BindView(R.id.student_info__but)
    TextView mStudentInfo;
    @BindView(R.id.study_abroad_info__but)
    TextView mStudyAbroadInfo;
    @BindView(R.id.graduation_view)
    LinearLayout mGraduationView;
    @BindView(R.id.student_view)
    ConstraintLayout mStudentView;
    @BindView(R.id.study_abroad_view)
    ConstraintLayout mStudyAbroadView;
    @BindView(R.id.editText_verification_code)
    EditText mEditTextVerificationCode;
    @BindView(R.id.editText_certificate_code)
    EditText mEditTextCertificateCode;
    @BindView(R.id.eidt_layout)
    ConstraintLayout mEidtLayout;
    @BindView(R.id.submit_layout)
    LinearLayout mSubmitLayout;
    @BindView(R.id.graduation_roundImageView)
    ImageView mGraduationRoundImageView;
    /**
     * Tab ids, passed only to showAndGone. They are separate from the certificate types 10, 20 and
     * 30 written into the bean.
     */
    private static int GRADUATION_TYPE = 1;
    private static int STUDENT_TYPE = 2;
    private static int STUDYABROAD_TYPE = 3;
    /**
     * Local path of the picked photo, written only by onPicked. While it is empty, switching to
     * the graduation tab leaves submit disabled.
     */
    private String mImagePath;
    /**
     * Request map reused for each submit; updateDate clears it after starting the request.
     */
    private Map<String, Object> mParams = new HashMap<>();
    /**
     * Assigned only in initSubmit, which runs only when the status is not "under_review".
     */
    private TextView mSubmitView;
    private String mStatus;
    /**
     * Becomes true only in updateDate's success callback; the back button then finishes with
     * RESULT_OK.
     */
    private boolean isSubmit = false;//是否已提交过

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_academic_certificate;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void initView() {
        // With "under_review" the edit layout is hidden, and the submit button, tabs and watchers
        // are never set up.
        mStatus = getIntent().getStringExtra("STATUS");
        setHeadTitleText("学历认证");
        if ("under_review".equals(mStatus)) {
            mEidtLayout.setVisibility(View.GONE);
            mSubmitLayout.setVisibility(View.VISIBLE);
        } else {
            // Must run before setEditListener and any tab click, because both use mSubmitView; the
            // button starts disabled until the active tab has input.
            initSubmit();
            showAndGone(GRADUATION_TYPE);
            mGraduationCertificate.setSelected(true);
            setEditListener();
        }
    }

    private void initSubmit() {
        mSubmitView = getSubmitView();
        mSubmitView.setVisibility(View.VISIBLE);
        mSubmitView.setEnabled(false);
        mSubmitView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            @SensorsDataInstrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // A fresh bean is built on each click and filled according to whichever tab is
                // selected at that moment.
                CertificateBean certificateBean = new CertificateBean();
                if (mGraduationCertificate.isSelected()) {//毕业证书
                    // The graduation path is asynchronous: the loading dialog stays up until
                    // uploadPhoto's callback, and updateDate is called only after the upload
                    // succeeds.
                    showLoadingDialog(false);
                    uploadPhoto(mImagePath, certificateBean);
                } else {
                    if (mStudentInfo.isSelected()) {//学生信息
                        String code = mEditTextVerificationCode.getText().toString();
                        // The watcher disables submit while this field is empty, so a code is
                        // normally present here; type 20 marks a student-info code with no URL.
                        if (StringUtils.isNotEmpty(code)) {
                            certificateBean.setCertificateCode(code);
                            certificateBean.setCertificateType(20);
                            certificateBean.setCertificateUrl(null);
                        }
                        mParams.put("certificate", certificateBean);
                        updateDate(mParams);
                    } else {
                        String code = mEditTextCertificateCode.getText().toString();
                        // Same as the student path, but the code comes from the other field and is
                        // tagged with type 30.
                        if (StringUtils.isNotEmpty(code)) {
                            certificateBean.setCertificateCode(code);
                            certificateBean.setCertificateType(30);
                            certificateBean.setCertificateUrl(null);
                        }
                        mParams.put("certificate", certificateBean);
                        updateDate(mParams);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            @SensorsDataInstrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The caller gets RESULT_OK only if an update succeeded on this screen; otherwise
                // the activity finishes with the default result.
                if (isSubmit){
                    setResult(Activity.RESULT_OK);
                }
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Each watcher changes the button only while its own tab is selected, so typing into a hidden
     * field never changes the state of the tab being shown.
     */
    private void setEditListener() {
        mEditTextVerificationCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mStudentInfo.isSelected()) {
                    if (s.length() > 0) {
                        mSubmitView.setEnabled(true);
                    } else {
                        mSubmitView.setEnabled(false);

                    }
                }
            }
        });
        mEditTextCertificateCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mStudyAbroadInfo.isSelected()) {
                    if (s.length() > 0) {
                        mSubmitView.setEnabled(true);
                    } else {
                        mSubmitView.setEnabled(false);

                    }
                }
            }
        });
    }

    /**
     * Switching tabs recomputes enablement from that tab's stored input. For example, with "AB12"
     * typed as the student code and no photo picked, the graduation tab shows submit disabled and
     * switching back to student enables it again.
     */
    @OnClick({R.id.graduation_certificate_but, R.id.student_info__but, R.id.study_abroad_info__but, R.id.feedback, R.id.graduation_roundImageView})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.graduation_certificate_but:
                if (StringUtils.isNotEmpty(mImagePath)) {
                    mSubmitView.setEnabled(true);
                } else {
                    mSubmitView.setEnabled(false);
                }
                showAndGone(GRADUATION_TYPE);
                break;
            case R.id.student_info__but:
                if (mEditTextVerificationCode.getText().length() > 0) {
                    mSubmitView.setEnabled(true);
                } else {
                    mSubmitView.setEnabled(false);
                }
                showAndGone(STUDENT_TYPE);
                break;
            case R.id.study_abroad_info__but:
                if (mEditTextCertificateCode.getText().length() > 0) {
                    mSubmitView.setEnabled(true);
                } else {
                    mSubmitView.setEnabled(false);
                }
                showAndGone(STUDYABROAD_TYPE);
                break;
            case R.id.feedback:
                startActivity(new Intent(AcademicCertificateActivity.this, FeedbackActivity.class));
                break;

            case R.id.graduation_roundImageView://上传照片
                // Ignores a tap that follows too soon after the previous one, so the permission
                // request and picker dialog open only once.
                if (DoubleClickUtils.isFastDoubleClick()) {//防止重复点击
                    return;
                }
                checkPermission();
                break;
        }
    }

    /**
     * Exactly one tab is selected and exactly one panel is visible for type 1, 2 or 3; any other
     * value deselects and hides all three.
     */
    public void showAndGone(int type) {
        mGraduationCertificate.setSelected(type == GRADUATION_TYPE);
        mStudentInfo.setSelected(type == STUDENT_TYPE);
        mStudyAbroadInfo.setSelected(type == STUDYABROAD_TYPE);
        mGraduationView.setVisibility(type == GRADUATION_TYPE ? View.VISIBLE : View.GONE);
        mStudentView.setVisibility(type == STUDENT_TYPE ? View.VISIBLE : View.GONE);
        mStudyAbroadView.setVisibility(type == STUDYABROAD_TYPE ? View.VISIBLE : View.GONE);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the camera path and the gallery path use request code 10001, so both reach
        // onPicked; a cancelled pick leaves the current photo in place.
        if (requestCode == 10001) {
            if (resultCode == Activity.RESULT_OK) {
                onPicked(data);

            }
        }
    }

    /**
     * On success the bean gets a null code, type 10 and the upload key as its URL before being
     * sent. On failure a toast asks the user to pick again and nothing is sent. The loading dialog
     * is hidden in both cases.
     */
    private void uploadPhoto(String path, CertificateBean certificateBean) {
        UploadUtils.uploadPhoto(true, path, new UpLoadCallBack() {
            @Override
            public void onSuccess(String key, ResponseInfo info, JSONObject response) {
                hideLoadingDialog();
                certificateBean.setCertificateCode(null);
                certificateBean.setCertificateType(10);
                certificateBean.setCertificateUrl(key);
                mParams.put("certificate", certificateBean);
                updateDate(mParams);
            }

            @Override
            public void onFail(String key, ResponseInfo info, JSONObject rawResponse) {
                hideLoadingDialog();
                ToastHelper.showToast(mContext, "图片上传失败，请重新选择");
            }
        });
    }

    /**
     * 上传部分信息
     */
    private void updateDate(Map<String, Object> map) {
        // On success the edit layout and submit button are hidden, the submitted panel is shown
        // and isSubmit is set. On failure the screen is left as it was, so the user can submit
        // again.
        ApiHelper.getInstance().updateInfo(this, map, new ApiCallBack() {
            @Override
            public void onSuccess(BaseEntity baseEntity) {
                mEidtLayout.setVisibility(View.GONE);
                mSubmitLayout.setVisibility(View.VISIBLE);
                getSubmitView().setVisibility(View.GONE);
                isSubmit = true;

            }

            @Override
            public void onFail(String errorCode, String desc) {
            }
        });
        //清空当前内存数据
        mParams.clear();
    }

    public void checkPermission() {

        // The photo-source dialog opens only after camera permission is granted; a refusal only
        // shows a toast.
        PermissionUtils.getCameraPermission(this,
                new PermissionUtils.PermissionListener() {
                    @Override
                    public void onSuccess() {
                        SelectPictureDialog selectPictureDialog = new SelectPictureDialog(mContext);
                        selectPictureDialog.setClickListener(getString(R.string.choose_photo), getString(R.string.choose_camera), getString(R.string.from_photo), new SelectPictureDialog.OnClickClickListener() {
                            @Override
                            public void goCamera() {
                                takePhoto(AcademicCertificateActivity.this, 10001);


                            }

                            @Override
                            public void goPhoto() {
                                selectImage();
                            }
                        });
                        selectPictureDialog.show();
                    }

                    @Override
                    public void onFailed() {
                        ToastHelper.showToast(mContext, getString(R.string.cancle_perssion));

                    }
                });

    }


    private void takePhoto(Activity activity, int rqCode) {
        // Both takePhoto and selectImage set every picker option they depend on before installing
        // the option object in ImagePicker, so neither relies on values left by the other.
        ImagePickerOption mImagePickerOption = DefaultImagePickerOption.getInstance();
        mImagePickerOption.setPickType(ImagePickerOption.PickType.Image)
                .setShowCamera(true)
                .setMultiMode(false)
                .setSelectMax(1)
                .setCrop(false);
        ImagePicker.getInstance().setOption(mImagePickerOption);
        Intent intent = new Intent(activity, ImageTakeActivity.class);
        intent.putExtra("STATUS", "not_code_crop");//不需要裁剪
        activity.startActivityForResult(intent, rqCode);
    }


    private void selectImage() {

        ImagePickerOption mImagePickerOption = DefaultImagePickerOption.getInstance();
        mImagePickerOption.setPickType(ImagePickerOption.PickType.All)
                .setShowCamera(false)
                .setMultiMode(true)
                .setSelectMax(1)
                .setCrop(true);

        ImagePicker.getInstance().setOption(mImagePickerOption);
        // Single-selection gallery picker without a camera entry, started with the same request
        // code as the camera path.
        MultiImageSelector selector = MultiImageSelector.create(mContext)
                .showCamera(false)
                .single()
                .type(0);
        selector.start(AcademicCertificateActivity.this, 10001);
    }

    private void onPicked(Intent data) {
        // 获取选择器返回的数据
        if (data == null) return;
        // The result can arrive in either of two extras, depending on which picker ran; a GLImage
        // list, when present, replaces the Image list and is converted item by item, with its path
        // used for both path fields.
        ArrayList<GLImage> selectedList = (ArrayList<GLImage>) data.getSerializableExtra("extra_result_items");
        ArrayList<Image> selected = (ArrayList<Image>) data.getSerializableExtra("image_result");

        if (selectedList != null) {
            selected = new ArrayList<>();
            for (GLImage glImage : selectedList) {
                selected.add(new Image(glImage.getPath(), glImage.getPath(), glImage.getName(), glImage.getAddTime(), glImage.getDuration()));
            }
        }
        // A missing or empty selection returns early, keeping any previously picked path and
        // preview.
        if (null == selected || selected.isEmpty()) {
            return;
        }

        // Only the first picked image is used; its path becomes the upload source for the next
        // graduation submit, and the preview is loaded through GlideUtils.loadRotate.
        Image item = selected.get(0);
        mImagePath = item.path;
        JLog.d("图片地址 --2-- " + item.path);
        GlideUtils.getInstance().loadRotate(this, mGraduationRoundImageView, item.path);
        mSubmitView.setEnabled(true);
    }
}
