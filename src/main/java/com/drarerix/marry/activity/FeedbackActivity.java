/*
 * Collects feedback text, an optional contact number and up to four pictures, then submits them.
 * Pictures chosen in the picker come back through onActivityResult into two parallel lists:
 * imgSelected feeds the grid adapter and uploadList is used for uploading. limit tracks how many
 * more pictures may be picked. The publish button works only while the trimmed content is
 * non-blank, as tracked in isCanClick by the content watcher. Publishing uploads every picture
 * first and gathers the returned keys in mUploadKeys; only when all keys are in does
 * publishSuggest send the form and close the screen.
 */
package com.drarerix.marry.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.netease.nim.uikit.attachment.JLog;
import com.netease.nim.uikit.common.ToastHelper;
import com.qiniu.android.http.ResponseInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.drarerix.marry.R;
import com.drarerix.marry.adapter.PhotoPublishAdapter;
import com.drarerix.marry.base.BaseActivity;
import com.drarerix.marry.http.ApiHelper;
import com.drarerix.marry.http.bean.BaseEntity;
import com.drarerix.marry.impl.ApiCallBack;
import com.drarerix.marry.impl.UpLoadCallBack;
import com.drarerix.marry.util.DoubleClickUtils;
import com.drarerix.marry.util.UploadUtils;
import com.drarerix.marry.view.ninegrid.ImageInfo;
import com.drarerix.marry.view.ninegrid.preview.ImagePreviewActivity;
import com.welvavio.social.bean.AlbumVO;
import com.welvavio.social.html.X5WebActivity;
import com.welvavio.social.image.MultiImageSelector;
import com.welvavio.social.image.bean.Image;
import com.welvavio.social.utils.PermissionUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 意见反馈
 */
public class FeedbackActivity extends BaseActivity {
    public static final String USER_SUGGEST_IMAGE = "USER_SUGGEST_IMAGE";


    /**
     * These views are filled in by FeedbackActivity_ViewBinding, so they are non-null only between
     * binding and unbind.
     */
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.tv_text_num)
    TextView mTvTextNum;
    @BindView(R.id.rv_photo)
    RecyclerView mRvPhoto;
    @BindView(R.id.tv_other)
    TextView tv_other; // 其他问题反馈
    @BindView(R.id.iv_del_phone)
    ImageView iv_del_phone; // 清空手机号
    /**
     * Status bar height in pixels, subtracted from preview start positions; it stays 0 if the
     * system dimension is not found.
     */
    private int statusHeight;
    private PhotoPublishAdapter mPublishAdapter;

    /**
     * Pictures shown in the grid. Index i here and index i in uploadList describe the same
     * picture, because addNewImage appends to both lists together and the delete callback removes
     * from both together.
     */
    private List<AlbumVO> imgSelected = new ArrayList<>();
    /**
     * Last result from the picker; it is set to null after a result that carries no data.
     */
    private ArrayList<Image> imageList;
    private final int MAX_COUNT = 4;
    /**
     * Number of picks still allowed, recomputed as MAX_COUNT minus the size of imgSelected after
     * each add or delete; for example, with 3 pictures chosen, limit is 1.
     */
    private int limit = MAX_COUNT;
    private List<Image> uploadList = new ArrayList<>();
    /**
     * Storage keys returned by finished uploads for the current attempt. Each uploadSuggest call
     * replaces this with a new list, and it is sent as the photo field.
     */
    private List<String> mUploadKeys = new ArrayList<>();
    /**
     * True while the trimmed content is non-blank; the publish click does nothing while this is
     * false.
     */
    private boolean isCanClick;     // 是否可发布
    private String mValue;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView() {
        setHeadTitleText(R.string.help_and_feedback);
        // Looks up the platform's status_bar_height dimension by name; getIdentifier returns 0
        // when it is absent, and the check below skips that case.
        int statusResId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (statusResId > 0) {
            statusHeight = getResources().getDimensionPixelSize(statusResId);
        }
        initSaveView();
        initRecyclerView();
        // Sets the initial look of the publish button to match the content, because the content
        // watcher added in initRecyclerView fires only on later edits.
        if(TextUtils.isEmpty(mEtContent.getText().toString().trim())){
            getSaveView().setSelected(false);
            isCanClick=false;
        }else{
            isCanClick=true;
            getSaveView().setSelected(true);
        }
        // 输入手机号
        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the clear icon only while the phone field has text.
                if(!TextUtils.isEmpty(s)){
                    iv_del_phone.setVisibility(View.VISIBLE);
                }else{
                    iv_del_phone.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Turns the title bar's save view into the publish button. A click first ignores a fast double
     * click, then does nothing while the content is blank, and otherwise shows the loading dialog
     * and starts uploadSuggest. The analytics click tracker is called on each of the three exits.
     */
    private void initSaveView() {
        getSaveView().setVisibility(View.VISIBLE);
        getSaveView().setText("发布");
        getSaveView().setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            @SensorsDataInstrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (DoubleClickUtils.isFastDoubleClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if(!isCanClick){
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // The dialog is hidden again by a failed upload, a failed submit or a successful
                // submit.
                showLoadingDialog();
                uploadSuggest();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Binds the picture grid to imgSelected with room for limit pictures, and hooks up the content
     * field's counter, button state and scrolling.
     */
    private void initRecyclerView() {
        mPublishAdapter = new PhotoPublishAdapter(mRvPhoto, limit, mContext, 1);
        mRvPhoto.setAdapter(mPublishAdapter);
        mPublishAdapter.setData(imgSelected);
        mPublishAdapter.setListener(new PhotoPublishAdapter.PhotoOnClickListener() {
            @Override
            public void delete(int position) {
                JLog.d("发布动态点击 --删除-- " + position);
                // Removes the same index from both lists to keep them in step; limit then grows by
                // one, for example from 1 back to 2 after deleting one of three pictures.
                imgSelected.remove(position);
                uploadList.remove(position);
                mPublishAdapter.notifyItemRemoved(position);
                mPublishAdapter.notifyDataSetChanged();
                limit = MAX_COUNT - imgSelected.size();
            }
        });

        mPublishAdapter.setItemClickListener(new PhotoPublishAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                JLog.d("发布动态点击 --条目-- " + position);
                // The tile after the last picture is the add tile; with 2 pictures it sits at
                // position 2.
                if (position == imgSelected.size()) { // 添加图的点击回调
                    // Camera permission is requested only when no picture has been chosen yet;
                    // later adds open the picker directly.
                    if (imgSelected.isEmpty()) {
                        checkPermission();
                    } else {
                        selectImage(0, limit);
                    }
                } else {
                    // Every preview entry takes the clicked tile's size and window position as its
                    // start frame, with the status bar height taken off the Y coordinate.
                    // CURRENT_ITEM opens the preview at the tapped picture.
                    List<ImageInfo> imageInfo = new ArrayList<>();
                    for (int i = 0; i < imgSelected.size(); i++) {
                        AlbumVO albumVO = imgSelected.get(i);
                        ImageInfo info = new ImageInfo();
                        info.bigImageUrl = albumVO.getAlbumUrl();
                        info.imageViewWidth = view.getWidth();
                        info.imageViewHeight = view.getHeight();
                        int[] location = new int[2];
                        view.getLocationInWindow(location);
                        info.imageViewX = location[0];
                        info.imageViewY = location[1] - statusHeight;
                        imageInfo.add(info);
                    }
                    Intent intent = new Intent(mContext, ImagePreviewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("IMAGE_INFO", (Serializable) imageInfo);
                    bundle.putInt("CURRENT_ITEM", position);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    // Turns off the default activity enter and exit animations.
                    overridePendingTransition(0, 0);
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
                // The counter shows the raw length, spaces included, out of 1000, for example
                // "12/1000".
                mTvTextNum.setText(s.length() + "/1000");
                // Blank or whitespace-only content disables publishing.
                if(TextUtils.isEmpty(mEtContent.getText().toString().trim())){
                    isCanClick=false;
                    getSaveView().setSelected(false);
                }else{
                    isCanClick=true;
                    getSaveView().setSelected(true);
                }
            }
        });
        mEtContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // While the content can scroll, the parent is told not to intercept touches, so a
                // drag scrolls the text rather than the screen. Interception is allowed again on
                // ACTION_UP. Returning false lets the EditText handle the event as usual.
                if (view.getId() == R.id.et_content) {
                    if (canVerticalScroll(mEtContent)) {
                        view.getParent().requestDisallowInterceptTouchEvent(true);
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            view.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                return false;
            }
        });
    }

    /**
     * Determines whether the TextView can scroll vertically.
     */
    private boolean canVerticalScroll(EditText editText) {
        int scrollY = editText.getScrollY();
        // The range is the text layout height minus the visible text area; for example, layout
        // 600, view 300 and paddings 20 and 20 give 600 - 260 = 340. A range of 0 means no
        // scrolling. Otherwise the result is true when the text is scrolled down at all or is not
        // yet at the bottom (scrollY below 339). When the text fits, the range is negative, and
        // with scrollY 0 both tests fail.
        int scrollRange = editText.getLayout().getHeight() -
                (editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom());
        if (scrollRange == 0) return false;
        return (scrollY > 0) || (scrollY < scrollRange - 1);
    }

    /**
     * 动态权限申请
     */
    public void checkPermission() {
        // If permission is granted, opens the multi picker for the remaining limit; if refused,
        // shows a toast and nothing is picked.
        PermissionUtils.getCameraPermission(this, new PermissionUtils.PermissionListener() {
            @Override
            public void onSuccess() {
                // 选择图片
                selectImage(0, limit);
            }

            @Override
            public void onFailed() {
                ToastHelper.showToast(mContext, "用户取消了权限");
            }
        });
    }

    /**
     * 单选,type为1  多选,type为0
     *
     * @param type  type
     * @param limit limit
     */
    private void selectImage(int type, int limit) {
        // Both picker modes report back with request code 10001, which onActivityResult matches.
        // Every call in this class passes type 0, so the multi-select branch, capped at limit, is
        // the one used.
        if (type == 1) {
            MultiImageSelector.create(mContext)
            /*设置是否展示拍照功能*/
                    .showCamera(false)
            /*设置最大选择图片数目(默认为1，单选)*/
                    .single()
                    .type(type)
                    .start(FeedbackActivity.this, 10001);
        } else {
            MultiImageSelector.create(mContext)
            /*设置是否展示拍照功能*/
                    .showCamera(false)
            /*设置最大选择图片数目(默认为1，单选)*/
                    .count(limit)
                    .multi()
                    .setIsSHow(true)
                    .type(type)
                    .start(FeedbackActivity.this, 10001);
        }
    }


    @OnClick({R.id.tv_other, R.id.iv_del_phone})
    @Instrumented
    @SensorsDataInstrumented
    public void onClick(View view) {
        // After the fast double click check, the other-feedback link opens a web page with mValue.
        // The clear icon empties the phone field, and the phone watcher then hides the icon.
        VdsAgent.onClick(this, view);
        if (DoubleClickUtils.isFastDoubleClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        switch (view.getId()) {
            case R.id.tv_other: // 其他问题反馈
                X5WebActivity.launch(this, mValue, false, 1147);
                break;
            case R.id.iv_del_phone: // 清空手机号
                mEtPhone.setText("");
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Uploads start for all pictures at once. Each success appends its key, and the attempt
     * publishes when the key count reaches the size of uploadList, so keys are ordered by
     * completion rather than by selection. With no pictures, it publishes straight away with an
     * empty key list.
     */
    private void uploadSuggest() {
        // A fresh list per attempt so a new attempt does not add to keys from an earlier one.
        final List<String> attemptList = new ArrayList<>();
        mUploadKeys = attemptList;
        if (imgSelected == null || imgSelected.isEmpty()) {
            publishSuggest();
            return;
        }
        for (Image image : uploadList) {
            UploadUtils.uploadPhoto(false,image.path, new UpLoadCallBack() {
                @Override
                public void onSuccess(String key, ResponseInfo info, JSONObject response) {
                    // A callback from an earlier attempt finds mUploadKeys already replaced and is
                    // dropped, so its key never counts toward the current attempt.
                    if (mUploadKeys != attemptList) {
                        return;
                    }
                    mUploadKeys.add(key);
                    if (uploadList.size() == mUploadKeys.size()) {
                        publishSuggest();
                    }
                }

                @Override
                public void onFail(String key, ResponseInfo info, JSONObject response) {
                    // A failed upload only hides the dialog. The key count for this attempt can
                    // then never reach the total, so no submission follows from this attempt.
                    hideLoadingDialog();
                }
            });
        }
    }

    /**
     * Sends the raw content, the phone text (possibly empty) and the upload keys. Success shows a
     * toast and closes the screen; failure only hides the dialog, so the user can publish again.
     */
    public void publishSuggest() {
        Map<String, Object> map = new HashMap<>();
        map.put("content", mEtContent.getText().toString());
        map.put("contactNo", mEtPhone.getText().toString());
        map.put("photo", mUploadKeys);
        ApiHelper.getInstance().submitFeedback(this, map, new ApiCallBack() {
            @Override
            public void onSuccess(BaseEntity data) {
                ToastHelper.showToast(mContext, "提交成功");
                hideLoadingDialog();
                finish();
            }

            @Override
            public void onFail(String errorCode, String errorMsg) {
                hideLoadingDialog();
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10001 is the request code used by selectImage; other results go only to the base class.
        if (requestCode == 10001) {
            if (data != null) {
                imageList = (ArrayList<Image>) data.getSerializableExtra("image_result");
                addNewImage();
            } else {
                imageList = null;
            }
        }
    }

    /**
     * Skips any file whose name contains "gif", so such files are neither shown nor uploaded. Each
     * kept image is added to both lists, then limit shrinks; for example, 4 - 2 = 2 after picking
     * two pictures.
     */
    private void addNewImage() {
        for (int i = 0; i < imageList.size(); i++) {
            if (new File(imageList.get(i).path).getName().contains("gif")) {
                continue;
            }
            AlbumVO vo = new AlbumVO();
            vo.setLast(false);
            vo.setAlbumUrl(imageList.get(i).path);
            vo.setCoverUrl(imageList.get(i).cover);
            imgSelected.add(vo);
            uploadList.add(imageList.get(i));
        }
        limit = MAX_COUNT - imgSelected.size();
        mPublishAdapter.notifyDataSetChanged();
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // On each touch down, a tap outside the focused input hides the keyboard before normal
        // dispatch.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, event)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(event);
        } else {
            // Other events go to the window first and fall back to onTouchEvent, the same path the
            // base Activity dispatch takes.
            if (getWindow().superDispatchTouchEvent(event)) {
                return true;
            }
            return onTouchEvent(event);
        }
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lies outside its
     * on-screen rectangle, from left to left+width and from top to top+height. Any other focus
     * returns false.
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        if ((v != null) && ((v instanceof EditText))) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationOnScreen(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return event.getX() < left || event.getX() > right || event.getY() < top || event.getY() > bottom;
        }
        // 如果焦点是伪Dialog或不是输入框，不能隐藏键盘
        return false;
    }
}
