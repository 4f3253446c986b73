/*
 * Lets the user report another user. The user picks exactly one complaint category, writes text
 * and may attach up to four images. The header's submit button uploads each selected image first
 * and collects the returned paths in uploadList. Once every upload has succeeded, it posts the
 * category key, the target user id, the source type, the text and the paths; success closes the
 * screen. imgSelected backs the photo grid and limit tracks how many more images may be picked.
 * The two lists must stay in step when an image is deleted.
 */
package com.drarerix.marry.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.netease.nim.uikit.attachment.JLog;
import com.netease.nim.uikit.common.ToastHelper;
import com.qiniu.android.http.ResponseInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.drarerix.marry.R;
import com.drarerix.marry.adapter.LabelAdapter;
import com.drarerix.marry.adapter.PhotoPublishAdapter;
import com.drarerix.marry.base.BaseActivity;
import com.drarerix.marry.bean.LabelConfig;
import com.drarerix.marry.http.ApiHelper;
import com.drarerix.marry.http.bean.BaseEntity;
import com.drarerix.marry.impl.ApiCallBack;
import com.drarerix.marry.impl.UpLoadCallBack;
import com.drarerix.marry.util.AreaUtil;
import com.drarerix.marry.util.DoubleClickUtils;
import com.drarerix.marry.util.UploadUtils;
import com.drarerix.marry.view.ninegrid.ImageInfo;
import com.drarerix.marry.view.ninegrid.preview.ImagePreviewActivity;
import com.welvavio.social.bean.AlbumVO;
import com.welvavio.social.image.MultiImageSelector;
import com.welvavio.social.image.bean.Image;
import com.welvavio.social.utils.PermissionUtils;
import com.welvavio.social.utils.ToastMaker;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ReportActivity extends BaseActivity {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private LabelAdapter mLabelAdapter;
    private boolean isCanClick;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.tv_text_num)
    TextView mTvTextNum;
    @BindView(R.id.rv_photo)
    RecyclerView mRvPhoto;
    private String mUserId;
    private int mType;
    private List<AlbumVO> imgSelected = new ArrayList<>();
    private PhotoPublishAdapter mPublishAdapter;
    /**
     * With 4 allowed, limit is 4 minus the number selected; for example, 1 image leaves 3.
     */
    private final int MAX_COUNT = 4;// 最大允许选择图片数
    private int statusHeight;
    private int limit = MAX_COUNT;
    /**
     * Key of the chosen category; null until an item is tapped, and it gates the submit button.
     */
    private String selectValue;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_report;
    }

    @Override
    protected void initView() {
        setHeadTitleText("举报");
        // Reads the system status bar height; it stays 0 if the resource is not found. The preview
        // uses it to shift image Y positions.
        int statusResId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (statusResId > 0) {
            statusHeight = getResources().getDimensionPixelSize(statusResId);
        }
        initSaveView();
        // Both values come from the launching intent and are sent with the report; the type
        // defaults to 0.
        mType = getIntent().getIntExtra("type", 0);
        mUserId = getIntent().getStringExtra("user_id");
        initRecyclerView();
        // Nothing has been picked yet at this point, so submit starts disabled.
        if (TextUtils.isEmpty(selectValue)) {
            getSaveView().setEnabled(false);
            isCanClick = false;
        } else {
            isCanClick = true;
            getSaveView().setEnabled(true);
        }
        initQuestion();
    }

    private List<LabelConfig> mList = new ArrayList<>();

    private void initQuestion() {
        mLabelAdapter = new LabelAdapter(mContext);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mLabelAdapter);
        mLabelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single choice: only the item equal to the tapped one is marked, and selectValue
                // takes its key.
                LabelConfig bean = mList.get(position);
                for (LabelConfig config : mList) {
                    if (bean.equals(config)) {
                        config.setSelect(true);
                        selectValue = config.getKey();
                    } else {
                        config.setSelect(false);
                    }
                }
                getSaveView().setEnabled(!TextUtils.isEmpty(selectValue) && !TextUtils.isEmpty(mEtContent.getText().toString().trim()));
                mLabelAdapter.notifyDataSetChanged();
                // This branch runs after the line above and sets the final enabled state from the
                // selection alone, so the text field does not gate submit here.
                if (TextUtils.isEmpty(selectValue)) {
                    isCanClick = false;
                    getSaveView().setEnabled(false);
                } else {
                    isCanClick = true;
                    getSaveView().setEnabled(true);
                }
            }
        });
        // Categories come from AreaUtil under "complainItemType"; their selected flags are cleared
        // before they are shown.
        List<LabelConfig> complainItemType = AreaUtil.getListByName("complainItemType");
        for (LabelConfig config : complainItemType) {
            config.setSelect(false);
        }
        mList.addAll(complainItemType);
        mLabelAdapter.setNewData(mList);
    }

    public void initSaveView() {
        getSaveView().setVisibility(View.VISIBLE);
        getSaveView().setText("提交");
        getSaveView().setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            @SensorsDataInstrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // A fast second tap returns without submitting; the analytics tracking call runs
                // on both paths.
                if (DoubleClickUtils.isFastDoubleClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // The dialog stays up through all uploads; report's callbacks or an upload failure
                // hide it.
                showLoadingDialog();
                submitReport();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void submitReport() {
        // A fresh list per attempt so a new attempt does not add to paths from an earlier one.
        final List<String> attemptList = new ArrayList<>();
        uploadList = attemptList;
        // With no images, the report goes out at once with the new empty path list.
        if (imgSelected == null || imgSelected.isEmpty()) {
            report();
        } else {
            for (AlbumVO bean : imgSelected) {
                // Each image is uploaded separately, and paths are added in the order their
                // callbacks arrive.
                UploadUtils.uploadPhoto(false, bean.getAlbumUrl(), new UpLoadCallBack() {
                    @Override
                    public void onSuccess(String path, ResponseInfo responseInfo, JSONObject jsonObject) {
                        JLog.d("上传图片 ---- " + new Gson().toJson(path));
                        // A callback from an earlier attempt finds uploadList already replaced and
                        // is dropped.
                        if (uploadList != attemptList) {
                            return;
                        }
                        uploadList.add(path);
                        // The report is sent only when the count of paths matches the count of
                        // images. For example, with 3 images, the third success sends it.
                        if (uploadList.size() == imgSelected.size()) {
                            report();
                        }
                    }

                    @Override
                    public void onFail(String path, ResponseInfo responseInfo, JSONObject jsonObject) {
                        // A failure only hides the dialog, so the count cannot reach the image
                        // total in this attempt and no report is sent; tapping submit again starts
                        // a new attempt.
                        hideLoadingDialog();
                    }
                });
            }
        }
    }

    private void report() {

        Map<String, Object> map = new HashMap<>();
        map.put("complainDetailTypeCode", selectValue);
        map.put("complainEncUserId", mUserId);
        map.put("complainSource", mType);
        map.put("content", mEtContent.getText().toString());
        // Sends the current attempt's path list, in upload-completion order.
        map.put("imgList", uploadList);
        ApiHelper.getInstance().report(this, map, new ApiCallBack() {
            @Override
            public void onSuccess(BaseEntity result) {
                hideLoadingDialog();
                ToastMaker.show("举报成功！");
                // On success the screen closes; on failure it stays open so the user can retry.
                finish();
            }

            @Override
            public void onFail(String code, String msg) {
                hideLoadingDialog();
            }
        });
    }

    /**
     * 初始化适配器
     */
    private void initRecyclerView() {
        // The adapter gets limit as it stands now, which is 4, since no images are selected yet.
        mPublishAdapter = new PhotoPublishAdapter(mRvPhoto, limit, mContext, 1);
        mRvPhoto.setAdapter(mPublishAdapter);
        mPublishAdapter.setData(imgSelected);
        mPublishAdapter.setListener(new PhotoPublishAdapter.PhotoOnClickListener() {
            @Override
            public void delete(int position) {
                JLog.d("发布动态点击 --删除-- " + position);
                // Removes the same index from uploadList when present, so the two lists stay
                // aligned. limit is then recomputed; for example, 3 images minus 1 leaves a limit
                // of 2.
                imgSelected.remove(position);
                if (position < uploadList.size()) {
                    uploadList.remove(position);
                }
                mPublishAdapter.notifyItemRemoved(position);
                mPublishAdapter.notifyDataSetChanged();
                limit = MAX_COUNT - imgSelected.size();
            }
        });
        mPublishAdapter.setItemClickListener(new PhotoPublishAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                JLog.d("发布动态点击 --条目-- " + position);
                // A position equal to the image count is the add tile after the images. The camera
                // permission is checked only when the list is empty; otherwise the picker opens
                // with the remaining limit.
                if (position == imgSelected.size()) {
                    if (imgSelected.isEmpty()) {
                        checkPermission();
                    } else {
                        selectImage(0, limit);
                    }
                } else {
                    // Every image gets the tapped view's size and position, shifted up by the
                    // status bar height; CURRENT_ITEM selects which one opens.
                    List<ImageInfo> infoList = new ArrayList<>();
                    for (int i = 0; i < imgSelected.size(); i++) {
                        AlbumVO imageBean = imgSelected.get(i);
                        ImageInfo imageInfo = new ImageInfo();
                        imageInfo.bigImageUrl = imageBean.getAlbumUrl();
                        imageInfo.imageViewWidth = view.getWidth();
                        imageInfo.imageViewHeight = view.getHeight();
                        int[] points = new int[2];
                        view.getLocationInWindow(points);
                        imageInfo.imageViewX = points[0];
                        imageInfo.imageViewY = points[1] - statusHeight;
                        infoList.add(imageInfo);
                    }
                    Intent intent = new Intent(mContext, ImagePreviewActivity.class);
                    Bundle mBundle = new Bundle();
                    mBundle.putSerializable("IMAGE_INFO", (Serializable) infoList);
                    mBundle.putInt("CURRENT_ITEM", position);
                    intent.putExtras(mBundle);
                    startActivity(intent);
                    // Zero animations suppress the default transition into the preview.
                    ReportActivity.this.overridePendingTransition(0, 0);
                }
            }
        });
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                JLog.d("当前编辑文案 ---- " + s.length());
                // Shows the length against 500, for example "37/500"; no length limit is applied
                // here.
                mTvTextNum.setText(s.length() + "/500");
            }
        });
        // While the text can scroll, the parent is asked not to take the gesture, and the parent
        // is released on ACTION_UP. Returning false leaves normal EditText handling in place.
        mEtContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.et_content) {
                    if (canVerticalScroll(mEtContent)) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                return false;
            }
        });
    }

    /**
     * The scroll range is the text layout height, and the extent is the box height minus compound
     * padding. For example, a range of 600 and an extent of 400 give a difference of 200: scrollY
     * 0 returns true (0 < 199), and so does scrollY 199 (199 > 0). If the text is shorter than the
     * box, the difference is negative and scrollY 0 returns false.
     */
    private boolean canVerticalScroll(EditText editText) {
        int scrollY = editText.getScrollY();
        int scrollRange = editText.getLayout().getHeight();
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        int scrollDifference = scrollRange - scrollExtent;

        if (scrollDifference == 0) {
            return false;
        }

        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }

    public void checkPermission() {
        // Asks for camera permission before the first pick; on success, opens the multi-image
        // picker with the remaining limit.
        PermissionUtils.getCameraPermission(ReportActivity.this, new PermissionUtils.PermissionListener() {
            @Override
            public void onSuccess() {
                int photoType = 0;
                selectImage(photoType, limit);
            }

            @Override
            public void onFailed() {
                ToastHelper.showToast(mContext, "用户取消了权限");
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10001 is the request code selectImage uses; picked images come back under
        // "image_result".
        if (requestCode == 10001) {
            if (data != null) {
                imageList = (ArrayList<Image>) data.getSerializableExtra("image_result");
                addNewImage();
            } else
                imageList = null;
        }
    }

    private ArrayList<Image> imageList = new ArrayList<>();

    /**
     * Appends each picked image after the existing ones, keeping its path and cover. For example,
     * 1 existing image plus 2 picked gives 3, so limit becomes 1.
     */
    private void addNewImage() {
        for (int i = 0; i < imageList.size(); i++) {
            AlbumVO bean = new AlbumVO();
            bean.setLast(false);
            bean.setAlbumUrl(imageList.get(i).path);
            bean.setCoverUrl(imageList.get(i).cover);
            imgSelected.add(bean);
        }
        limit = MAX_COUNT - imgSelected.size();
        mPublishAdapter.notifyDataSetChanged();
    }

    //选择图片
    private void selectImage(int type, int MAX_COUNT) {
        if (type == 1) {
            MultiImageSelector.create(mContext)
                    .showCamera(false)
                    .single()
                    .type(type)
                    .start(ReportActivity.this, 10001);
        } else {
            MultiImageSelector.create(mContext)
                    .showCamera(false)
                    .count(MAX_COUNT)
                    .multi()
                    .setIsSHow(true)
                    .type(type)
                    .start(ReportActivity.this, 10001);
        }
    }

    /**
     * Paths returned by uploads; submitReport replaces this list at the start of each attempt.
     */
    private List<String> uploadList = new ArrayList<>();

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Returns true only when v is an EditText and the touch falls outside its on-screen bounds;
     * for null or other views it returns false.
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationOnScreen(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() < left || event.getX() > right
                    || event.getY() < top || event.getY() > bottom) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }
}
