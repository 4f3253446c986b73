/*
 * Runs the identity verification screen. The user types a real name and an ID number, then adds
 * two photos: the front of the ID card and one of them holding it. Tapping a photo slot records
 * the slot in TYPE, asks for camera permission and opens a camera or gallery picker; the result is
 * previewed, uploaded, and the returned key is stored for that slot. Each text change and each
 * finished upload re-runs getSubmitStatus to enable or disable submit. Submitting sends everything
 * through updateInfo and switches to the under-review layout.
 */
package com.drarerix.marry.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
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
import com.drarerix.marry.bean.IdCardBean;
import com.drarerix.marry.dialog.SelectPictureDialog;
import com.drarerix.marry.http.ApiHelper;
import com.drarerix.marry.http.bean.BaseEntity;
import com.drarerix.marry.impl.ApiCallBack;
import com.drarerix.marry.impl.UpLoadCallBack;
import com.drarerix.marry.thread.ThreadDispatcher;
import com.drarerix.marry.util.DoubleClickUtils;
import com.drarerix.marry.util.GlideUtils;
import com.drarerix.marry.util.StringUtils;
import com.drarerix.marry.util.UploadUtils;
import com.drarerix.marry.view.CustomScrollView;
import com.welvavio.social.image.MultiImageSelector;
import com.welvavio.social.image.bean.Image;
import com.welvavio.social.utils.PermissionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Description: 身份认证
 */
public class AuthenticationActivity extends BaseActivity {

    @BindView(R.id.editText2)
    EditText mNameEdit;      //真实姓名
    @BindView(R.id.editText3)
    EditText mIdCardEdit;    //身份证号码
    @BindView(R.id.add_id_card)
    ImageView mAddIdCard;    //添加身份证正面
    @BindView(R.id.add_hand_id_card_view)
    ImageView mAddHandIdCardView; //手持身份证

    /**
     * Holds the key returned by a successful upload of the ID card front, not a local file path;
     * it stays empty until an upload succeeds.
     */
    private String idcardPath;
    /**
     * Holds the upload key for the photo of the user holding the ID card, filled the same way as
     * idcardPath.
     */
    private String hadnIdCardPath;
    @BindView(R.id.content_layout)
    CustomScrollView mContentlayout;
    @BindView(R.id.submit_layout)
    LinearLayout mSubmitLayout;

    /**
     * Slot for the next picked photo: 1 for the ID card front, 2 for the hand-held photo. It is
     * set before the picker opens and read again in onPicked when the result returns.
     */
    private int TYPE = 1;
    private String mStatus;
    /**
     * Request body for updateInfo, filled on each submit tap and emptied again in updateDate.
     */
    private Map<String, Object> mParams = new HashMap<>();

    private TextView mSubmitView;
    /**
     * Becomes true after a successful submit, so the back button then hands RESULT_OK to the
     * caller.
     */
    private boolean isSubmit = false;

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initView() {
        setHeadTitleText("身份认证");

        Intent intent = getIntent();
        mStatus = intent.getStringExtra("STATUS");
        // For an account under review only the submitted layout is shown; the submit wiring and
        // text watchers are set up only in the else branch.
        if ("under_review".equals(mStatus)) {
            mSubmitLayout.setVisibility(View.VISIBLE);
            mContentlayout.setVisibility(View.GONE);
        } else {
            mSubmitLayout.setVisibility(View.GONE);
            mContentlayout.setVisibility(View.VISIBLE);

            // Must run before the watchers are added, since every text change calls
            // getSubmitStatus, which uses mSubmitView.
            initSubmit();

            mNameEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    getSubmitStatus();
                }
            });

            mIdCardEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    getSubmitStatus();
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Shows the soft keyboard for the name field 200 ms after every resume, posted through the
        // dispatcher instead of run at once.
        ThreadDispatcher.getDispatcher().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(mNameEdit, 0);
            }
        }, 200);
    }

    private void initSubmit() {
        mSubmitView = getSubmitView();
        mSubmitView.setVisibility(View.VISIBLE);
        // Starts disabled; only getSubmitStatus turns it on.
        mSubmitView.setEnabled(false);

        mSubmitView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            @SensorsDataInstrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // The two photo fields carry upload keys, so getSubmitStatus has already required
                // both uploads to have succeeded.
                IdCardBean idCard = new IdCardBean();
                idCard.setRealName(mNameEdit.getText().toString());
                idCard.setIdCard(mIdCardEdit.getText().toString());
                idCard.setIdCardHead(idcardPath);
                idCard.setIdCardHold(hadnIdCardPath);
                mParams.put("idCard", idCard);
                updateDate(mParams);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            @SensorsDataInstrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // Without a successful submit no result is set, so the caller gets the default
                // RESULT_CANCELED.
                if(isSubmit) setResult(RESULT_OK);
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @OnClick({R.id.add_id_card, R.id.add_hand_id_card_view,R.id.feedback})
    public void onViewClicked(View view) {
        // A tap that DoubleClickUtils reports as a fast double click is dropped, so the permission
        // flow is not started twice.
        if (DoubleClickUtils.isFastDoubleClick()) return;
        switch (view.getId()) {
            case R.id.add_id_card: //添加身份证
                // TYPE is set before checkPermission because the picked image returns later in
                // onPicked and is routed to a slot by this value.
                TYPE = 1;
                checkPermission();
                break;
            case R.id.add_hand_id_card_view: //添加手持
                TYPE = 2;
                checkPermission();
                break;
            case R.id.feedback:
                startActivity(new Intent(this, FeedbackActivity.class));
                break;
        }
    }

    private void getSubmitStatus() {
        // Enabled only when the name is non-empty, the ID number is exactly 18 characters and both
        // upload keys are set; a 17-character number, or only the front photo uploaded, keeps it
        // disabled.
        boolean canSubmit = mNameEdit.getText().length() > 0 &&
                (mIdCardEdit.getText().length() == 18) &&
                StringUtils.isNotEmpty(idcardPath) &&
                StringUtils.isNotEmpty(hadnIdCardPath);
        if (canSubmit) {
            mSubmitView.setEnabled(true);
        } else {
            mSubmitView.setEnabled(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The camera and gallery paths both launch with request code 10001, so this one branch
        // serves both; a canceled pick is ignored.
        if (requestCode == 10001 && resultCode == RESULT_OK) {
            onPicked(data);
        }
    }

    /**
     * The slot arrives as the type parameter rather than being read from TYPE in the callback, so
     * tapping another slot during an upload cannot move this key to the wrong field.
     */
    private void uploadPhoto(String filePath, final int type) {
        UploadUtils.uploadPhoto(true, filePath, new UpLoadCallBack() {
            @Override
            public void onSuccess(String key, ResponseInfo info, JSONObject response) {
                hideLoadingDialog();
                if (type == 1) {
                    idcardPath = key;
                } else {
                    hadnIdCardPath = key;
                }
                // getSubmitStatus changes the submit view, so it is posted through postOnMain and
                // skipped once the activity is finishing.
                ThreadDispatcher.getDispatcher().postOnMain(new Runnable() {
                    @Override
                    public void run() {
                        if(!isFinishing()) getSubmitStatus();
                    }
                });
            }

            @Override
            public void onFail(String key, ResponseInfo info, JSONObject response) {
                // On failure the slot's key keeps its earlier value, and the user is asked to pick
                // the image again.
                hideLoadingDialog();
                ThreadDispatcher.getDispatcher().postOnMain(new Runnable() {
                    @Override
                    public void run() {
                        if(!isFinishing()) ToastHelper.showToast(mContext, "图片上传失败，请重新选择");
                    }
                });
            }
        });
    }

    private void updateDate(Map<String, Object> map) {
        ApiHelper.getInstance().updateInfo(this, map, new ApiCallBack() {
            @Override
            public void onSuccess(BaseEntity info) {
                // Switches to the same layout initView shows for status under_review and hides the
                // submit view.
                mSubmitLayout.setVisibility(View.VISIBLE);
                mContentlayout.setVisibility(View.GONE);
                mSubmitView.setVisibility(View.GONE);
                isSubmit = true;
            }

            @Override
            public void onFail(String errCode, String errMsg) {
            }
        });
        mParams.clear();
    }

    public void checkPermission() {
        // Only after camera permission is granted is the camera-or-gallery dialog shown; a refusal
        // shows a toast.
        PermissionUtils.getCameraPermission(this, new PermissionUtils.PermissionListener() {
            @Override
            public void onSuccess() {
                SelectPictureDialog dialog = new SelectPictureDialog(mContext);
                dialog.setClickListener(getString(R.string.choose_photo), getString(R.string.choose_camera), getString(R.string.from_photo), new SelectPictureDialog.OnClickClickListener() {
                    @Override
                    public void goCamera() { //跳转了相机
                        takePhoto(AuthenticationActivity.this, 10001);
                    }

                    @Override
                    public void goPhoto() { //跳转了相册
                        selectImage();
                    }
                });
                dialog.show();
            }

            @Override
            public void onFailed() {
                ToastHelper.showToast(mContext, getString(R.string.cancle_perssion));
            }
        });
    }

    private void takePhoto(Activity activity, int requestCode) {
        ImagePickerOption option = DefaultImagePickerOption.getInstance();
        // All five options are set again here and in selectImage before each launch, so neither
        // path inherits the other's settings.
        option.setPickType(ImagePickerOption.PickType.Image).setShowCamera(true).setMultiMode(false).setSelectMax(1).setCrop(false);
        ImagePicker.getInstance().setOption(option);
        Intent intent = new Intent(activity, ImageTakeActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    private void selectImage() {
        ImagePickerOption option = DefaultImagePickerOption.getInstance();
        option.setPickType(ImagePickerOption.PickType.All).setShowCamera(false).setMultiMode(true).setSelectMax(1).setCrop(true);
        ImagePicker.getInstance().setOption(option);
        MultiImageSelector.create(mContext)
                .showCamera(false)
                .single()
                .type(0)
                .start(this, 10001);
    }

    private void onPicked(Intent intent) {
        if (intent == null) {
            return;
        }
        // The camera picker returns GLImage items under extra_result_items and the gallery returns
        // Image items under image_result.
        ArrayList<GLImage> images = (ArrayList<GLImage>) intent.getSerializableExtra("extra_result_items");
        ArrayList<Image> img = (ArrayList<Image>) intent.getSerializableExtra("image_result");

        // Camera items, when present, replace any gallery list; each is converted to Image, with
        // its path used for both path arguments.
        if (images != null) {
            img = new ArrayList<Image>();
            for (GLImage image : images) {
                img.add(new Image(image.getPath(), image.getPath(), image.getName(), image.getAddTime(), image.getDuration()));
            }
        }
        // Only the first image is used; a missing or empty list leaves the slot and its key
        // unchanged.
        if (img != null && !img.isEmpty()) {
            final Image image = img.get(0);
            if (TYPE == 1) {
                GlideUtils.getInstance().loadRotate(this, mAddIdCard, image.path);
            } else {
                GlideUtils.getInstance().loadRotate(this, mAddHandIdCardView, image.path);
            }
            // The preview is loaded before the upload begins, and either upload callback closes
            // this loading dialog.
            showLoadingDialog(false);
            uploadPhoto(image.path, TYPE);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_authentication;
    }
}
