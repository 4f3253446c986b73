/*
 * Runs the last registration step: it shows the upload control, takes one photo from the camera or
 * a gallery picker, uploads it and then submits the registration. The sex, birthday, city code,
 * province code and coordinates arrive as intent extras in initView and are read again only in
 * finishRegister. A tap goes through checkPermission, the picture dialog and then takePhoto or
 * selectImage. Results come back to onActivityResult and pass through onPicked to uploadPhoto,
 * whose returned key finishRegister sends. The isClick flag decides whether onPicked proceeds, and
 * EventBus delivers events only between onCreate and onDestroy.
 */
package com.drarerix.marry.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build.VERSION_CODES;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.netease.nim.uikit.attachment.JLog;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.media.imagepicker.ImagePicker;
import com.netease.nim.uikit.common.media.imagepicker.option.DefaultImagePickerOption;
import com.netease.nim.uikit.common.media.imagepicker.option.ImagePickerOption;
import com.netease.nim.uikit.common.media.imagepicker.ui.ImageCropActivity;
import com.netease.nim.uikit.common.media.imagepicker.ui.ImageTakeActivity;
import com.netease.nim.uikit.common.media.model.GLImage;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.qiniu.android.http.ResponseInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.drarerix.marry.R;
import com.drarerix.marry.base.BaseActivity;
import com.drarerix.marry.dialog.SelectPictureDialog;
import com.drarerix.marry.http.ApiHelper;
import com.drarerix.marry.http.bean.BaseEntity;
import com.drarerix.marry.impl.ApiCallBack;
import com.drarerix.marry.impl.UpLoadCallBack;
import com.drarerix.marry.util.PreferenceUtils;
import com.drarerix.marry.util.UploadUtils;
import com.welvavio.social.event.MessageEvent;
import com.welvavio.social.image.MultiImageSelector;
import com.welvavio.social.image.bean.Image;
import com.welvavio.social.utils.PermissionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class RealPhotoActivity extends BaseActivity {

  @BindView(R.id.tv_upload_photo)
  TextView mTvUploadPhoto;

  /**
   * Registration values are copied from the launching intent in initView; any string extra that is
   * missing stays null.
   */
  private String mSex;
  private String mBirthday;
  private String mCityCode;
  private String mProvinceCode;
  /**
   * Both coordinates default to 0 when the intent lacks the extra, and are then sent as "0.0".
   */
  private double longitude;
  private double latitude;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Registering lets onMessageEvent receive events. It must be paired with the unregister in
    // onDestroy, or the bus keeps a reference to this activity after it closes.
    EventBus.getDefault().register(this);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Override
  protected void initView() {
    // The save button is reused as a step counter showing step 4 of 4, and the header title is
    // hidden.
    getSaveView().setVisibility(View.VISIBLE);
    getSaveView().setText("第 4/4 步");
    getSaveView().setTextColor(mContext.getResources().getColor(R.color.sex_no));
    getHeadTitle().setVisibility(View.GONE);

    mSex = getIntent().getStringExtra("sex");
    mBirthday = getIntent().getStringExtra("birthday");
    mCityCode = getIntent().getStringExtra("City_code");
    mProvinceCode = getIntent().getStringExtra("province_code");

    longitude = getIntent().getDoubleExtra("longitude", 0);
    latitude = getIntent().getDoubleExtra("latitude", 0);
  }

  @Override
  protected void initData() {
    super.initData();
  }

  /**
   * The annotation requires API level O. The tap is handed to VdsAgent before the switch and to
   * SensorsDataAutoTrackHelper after it, so both see the tap even when its id matches no case.
   */
  @RequiresApi(api = VERSION_CODES.O)
  @OnClick(R.id.tv_upload_photo)
  @Instrumented
  @SensorsDataInstrumented
  public void onClick(View view) {
    VdsAgent.onClick(this, view);
    switch (view.getId()) {
      case R.id.tv_upload_photo:
        checkPermission();
        break;
    }
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
  }

  /**
   * The gallery choice also sits behind the camera permission, because the dialog opens only from
   * onSuccess.
   */
  public void checkPermission() {
    PermissionUtils.getCameraPermission(this,
        new PermissionUtils.PermissionListener() {
          @Override
          public void onSuccess() {
            SelectPictureDialog pictureDialog = new SelectPictureDialog(mContext);
            pictureDialog.setClickListener(getString(com.drarerix.marry.R.string.choose_photo),
                getString(com.drarerix.marry.R.string.choose_camera),
                getString(com.drarerix.marry.R.string.from_photo),
                new SelectPictureDialog.OnClickClickListener() {
                  @Override
                  public void goCamera() {
                    // 拍照
                    takePhoto(RealPhotoActivity.this, REQUEST_CODE_CAMERA);
                  }

                  @Override
                  public void goPhoto() {
                    // 图库
                    selectImage(RealPhotoActivity.this, REQUEST_CODE_GALLERY);
                  }
                });
            pictureDialog.show();

          }

          @Override
          public void onFailed() {
            // 没授于权限
            ToastHelper.showToast(mContext, getString(com.drarerix.marry.R.string.cancle_perssion));
          }
        });
  }

  /**
   * onActivityResult matches 4 for the camera screen and 1002 for the crop screen. Gallery results
   * arrive under 10001, the code selectImage starts its picker with.
   */
  private static final int REQUEST_CODE_GALLERY = 7;
  private static final int REQUEST_CODE_CAMERA = 4;
  private static final int REQUEST_CODE_CLIP_PICTURE = 1002;

  /**
   * Sets the shared ImagePicker options that the 10001 branch later reads through isCrop: one
   * selection with crop on. It then opens MultiImageSelector in single mode without a camera tile.
   * Setting isClick to true makes onPicked return early until the camera branch or an
   * "upload_head" event clears it.
   */
  private void selectImage(Activity context, int requestCode) {
    ImagePickerOption imagePickerOption = DefaultImagePickerOption.getInstance();
    imagePickerOption.setPickType(ImagePickerOption.PickType.All)
        .setShowCamera(false)
        .setMultiMode(true)
        .setSelectMax(1)
        .setCrop(true);
    ImagePicker.getInstance().setOption(imagePickerOption);
    MultiImageSelector.create(mContext)
        .showCamera(false) // show camera or not
        .single() // single mode
        .type(0)
        .start(RealPhotoActivity.this, 10001);
    isClick = true;

  }

  /**
   * Configures the shared ImagePicker for one image with camera and crop, then opens
   * ImageTakeActivity. Its result comes back under REQUEST_CODE_CAMERA, which clears isClick
   * before calling onPicked.
   */
  private void takePhoto(Activity context, int requestCode) {
    ImagePickerOption imagePickerOption = DefaultImagePickerOption.getInstance();
    imagePickerOption.setPickType(ImagePickerOption.PickType.Image)
        .setShowCamera(true)
        .setMultiMode(false)
        .setSelectMax(1)
        .setCrop(true);
    ImagePicker.getInstance().setOption(imagePickerOption);
    Intent intent = new Intent(context, ImageTakeActivity.class);
    context.startActivityForResult(intent, requestCode);
  }

  /**
   * Dispatches on the request code so each screen's result takes its own branch; unknown codes
   * reach default and do nothing.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    JLog.d("图片地址 --1-- " + requestCode);
    JLog.d("图片地址 --1-- " + resultCode);
    // A cancelled camera, crop or gallery screen returns here and leaves isClick unchanged.
    if (resultCode == RESULT_CANCELED) {
      return;
    }
    switch (requestCode) {
      case REQUEST_CODE_CAMERA:
        // Clearing the flag first lets a camera result reach the upload even after an earlier
        // gallery pick set the flag.
        isClick = false;
        onPicked(data);
        break;

      // Crop results go straight to onPicked, so they upload only while isClick is false.
      case REQUEST_CODE_CLIP_PICTURE:
        onPicked(data);
        break;

      case 10001:
        ArrayList<Image> images = (ArrayList<Image>) data.getSerializableExtra("image_result");
        // A missing or empty list ends handling here; only the first entry is used below.
        if (images == null || images.isEmpty()) {
          return;
        }

        // The chosen path is wrapped as a GLImage with a fixed JPEG MIME type and the current time
        // in milliseconds.
        GLImage item =
            GLImage.Builder.newBuilder().setAddTime(TimeUtil.getNow_millisecond())
                .setPath(images.get(0).path)
                .setMimeType("image/jpeg")
                .build();

        // Clearing first leaves the shared picker holding just this one item.
        ImagePicker.getInstance().clearSelectedImages();

        ImagePicker.getInstance().addSelectedImageItem(item, true);
        // isCrop reflects the option selectImage just set, so the crop screen is started and its
        // result returns under 1002.
        if (ImagePicker.getInstance().isCrop()) {
          Intent intent = new Intent(this, ImageCropActivity.class);
          startActivityForResult(intent, REQUEST_CODE_CLIP_PICTURE);
        }
        // isClick is still true from selectImage unless an "upload_head" event arrived in between,
        // and in that case this call returns without uploading.
        onPicked(data);
        break;

      default:
        break;
    }
  }

  /**
   * Gate read by onPicked: while it is true, onPicked returns without uploading. selectImage sets
   * it; the camera branch and the "upload_head" event clear it.
   */
  private boolean isClick;

  /**
   * Ignores a null intent or a set isClick. Otherwise it takes the first image and starts the
   * upload behind a loading dialog.
   */
  private void onPicked(Intent data) {
    if (data == null) {
      return;
    }

    if (isClick) {
      return;
    }

    // Two result shapes are accepted. When the "extra_result_items" GLImage list is present, it
    // replaces the "image_result" list after conversion. For example, one GLImage at a path yields
    // one Image built with that path passed twice.
    List<GLImage> images =
        (ArrayList<GLImage>) data.getSerializableExtra("extra_result_items");

    List<Image> images1 = (ArrayList<Image>) data.getSerializableExtra("image_result");

    if (images != null) {
      images1 = new ArrayList<>();
      for (GLImage image : images) {
        Image Image =
            new Image(image.getPath(), image.getPath(), image.getName(), image.getAddTime(),
                image.getDuration());
        images1.add(Image);
      }
    }

    if (images1 == null || images1.isEmpty()) {
      return;
    }

    // When several images come back, only the first is uploaded.
    Image image = images1.get(0);
    JLog.d("图片地址 --2-- " + image.path);

    // The dialog stays up across both the upload and the registration request. The upload failure,
    // the request failure and the request success each hide it.
    showLoadingDialog();
    uploadPhoto(image.path);
  }

  /**
   * The key returned on success, not the local path, is what finishRegister sends as the photo
   * value.
   */
  private void uploadPhoto(String filePath) {
    UploadUtils.uploadPhoto(false, filePath, new UpLoadCallBack() {
      @Override
      public void onSuccess(String key, ResponseInfo info, JSONObject response) {
        JLog.d("上传头像 ---- " + key);
        JLog.d("上传头像 ---- " + new Gson().toJson(info));
        JLog.d("上传头像 ---- " + new Gson().toJson(response));

        finishRegister(key);
      }

      @Override
      public void onFail(String key, ResponseInfo info, JSONObject response) {
        // On failure the user is asked to choose again, and no registration request is made.
        hideLoadingDialog();
        ToastHelper.showToast(mContext, "图片上传失败，请重新选择");
        JLog.d("上传头像 ---- " + key);
        JLog.d("上传头像 ---- " + new Gson().toJson(info));
        JLog.d("上传头像 ---- " + new Gson().toJson(response));
      }
    });
  }

  /**
   * Builds the request from the intent values and the upload key. Null strings go into the map as
   * null, except sex, which String.valueOf turns into "null".
   */
  private void finishRegister(String key) {
    Map<String, String> params = new HashMap<>();
    params.put("birthday", mBirthday);
    params.put("cityCode", mCityCode);
    params.put("photo", key);
    params.put("positionLatitude", String.valueOf(latitude));
    params.put("positionLongitude", String.valueOf(longitude));
    params.put("provinceCode", mProvinceCode);
    params.put("sex", String.valueOf(mSex));

    ApiHelper.getInstance().finishRegister(this,
        params, new ApiCallBack() {
          @Override
          public void onSuccess(BaseEntity entity) {
            // On success the main screen opens, the finished-registration flag is stored, and
            // "login_success" is posted before this activity finishes.
            Intent intent = new Intent(mContext, MainActivity.class);
            startActivity(intent);
            PreferenceUtils.putBoolean(mContext, "is_finish_register", true);
            hideLoadingDialog();
            EventBus.getDefault().post(new MessageEvent("login_success"));
            finish();
          }

          @Override
          public void onFail(String errorCode, String errorMsg) {
            // A failed request only hides the dialog. No message is shown, and the uploaded key is
            // not kept for a retry.
            hideLoadingDialog();
          }
        });
  }

  /**
   * Delivered on the main thread, the same thread on which selectImage and onActivityResult change
   * isClick.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(MessageEvent event) {
    switch (event.getCode()) {
      case "upload_head":
        // An "upload_head" code reopens the gate in onPicked; other codes are ignored.
        isClick = false;
        break;
      default:
        break;
    }
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.activity_real_photo;
  }

}
