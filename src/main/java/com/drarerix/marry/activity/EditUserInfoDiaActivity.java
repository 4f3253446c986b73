/*
 * A bottom-anchored, dialog-styled activity walks the user through profile steps (height, school,
 * industry and job, self-introduction, real photo) and submits the answers in one request. The
 * static mSaveList and curStep are set from outside: the first element of mSaveList picks the
 * starting step, its size is the step count, and each Next press advances position and curStep
 * together. Answers build up in mSaveBean, which is written to preferences as JSON under
 * "edit_user_key" on every advance and read back when the activity reopens. The photo step runs
 * permission, then chooser, then camera or gallery, then crop, then upload, and hands the uploaded
 * URL to finishGuide. On a successful submit the draft is cleared, a "guide_success" event is
 * posted and the activity closes.
 */
package com.drarerix.marry.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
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
import com.drarerix.marry.R;
import com.drarerix.marry.bean.EditSaveBean;
import com.drarerix.marry.bean.LabelConfig;
import com.drarerix.marry.bean.Photo;
import com.drarerix.marry.bean.User;
import com.drarerix.marry.dialog.SelectPictureDialog;
import com.drarerix.marry.http.ApiHelper;
import com.drarerix.marry.http.bean.BaseEntity;
import com.drarerix.marry.impl.ApiCallBack;
import com.drarerix.marry.impl.UpLoadCallBack;
import com.drarerix.marry.util.AreaUtil;
import com.drarerix.marry.util.DoubleClickUtils;
import com.drarerix.marry.util.PreferenceUtils;
import com.drarerix.marry.util.UploadUtils;
import com.drarerix.marry.view.HeightPicker;
import com.drarerix.marry.view.RoundedImageView;
import com.welvavio.social.event.MessageEvent;
import com.welvavio.social.image.MultiImageSelector;
import com.welvavio.social.image.bean.Image;
import com.welvavio.social.utils.ListUtil;
import com.welvavio.social.utils.PermissionUtils;
import com.welvavio.social.utils.UserUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class EditUserInfoDiaActivity extends RxAppCompatActivity {

    /**
     * Must hold at least one element before this activity starts, because initEvent reads element
     * 0 as the starting position; its size is the total shown in the step counter and decides
     * which step shows the finish label.
     */
    public static List<Integer> mSaveList = new ArrayList<>();

    public static int lastStep = 0;

    /**
     * One-based count of the step now on screen. It is static, so it survives between launches and
     * is not reset here; it moves in step with position on Next and Back.
     */
    public static int curStep = 1;
    @BindView(R.id.layout_height)
    RelativeLayout mLayoutHeight;
    @BindView(R.id.layout_job)
    RelativeLayout mLayoutJob;
    @BindView(R.id.layout_school)
    RelativeLayout mLayoutSchool;
    @BindView(R.id.layout_about_me)
    RelativeLayout mLayoutAboutMe;
    @BindView(R.id.layout_photo)
    LinearLayout mLayoutPhoto;
    @BindView(R.id.tv_next)
    TextView mTvNext;
    @BindView(R.id.picker_height)
    HeightPicker pickerHeight;
    @BindView(R.id.tv_step)
    TextView mTvStep;
    @BindView(R.id.et_my_tips)
    EditText mEtMyTips;
    @BindView(R.id.tv_tip_num)
    TextView mTvTipNum;
    @BindView(R.id.loop_job_left)
    HeightPicker mLoopJobLeft;
    @BindView(R.id.loop_job_right)
    HeightPicker mLoopJobRight;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.et_about_me)
    EditText mEtAboutMe;
    @BindView(R.id.tv_about_me_num)
    TextView mTvAboutMeNum;
    @BindView(R.id.tv_upload_photo)
    TextView mTvUploadPhoto;
    @BindView(R.id.iv_real)
    RoundedImageView mIvReal;
    @BindView(R.id.layout_real)
    RelativeLayout mLayoutReal;
    @BindView(R.id.iv_error)
    RoundedImageView mIvError;
    @BindView(R.id.iv_error_it)
    RoundedImageView mIvErrorIt;
    @BindView(R.id.iv_error_no)
    RoundedImageView mIvErrorNo;
    @BindView(R.id.tv_back)
    TextView mTvBack;

    private FragmentActivity mContext = this;
    /**
     * Selects the visible page: 1 height, 2 school, 3 industry/job, 4 self-introduction, 5 photo.
     * Any other value hides all five layouts and leaves the title empty.
     */
    private int position = 1;
    /**
     * Holds the industry key, not the label shown in the picker; mJob holds the job key in the
     * same way.
     */
    private String jobCenter;
    private String mJob;
    /**
     * Height label such as "170cm". Only the height picker's listener assigns it.
     */
    private String mHeight;
    private Gson mGson;
    private EditSaveBean mSaveBean;
    /**
     * True when a draft was restored from preferences. While it is set, Back closes the dialog
     * instead of stepping back. operate() clears it on the first advance.
     */
    private boolean isSave;
    /**
     * Set when the gallery selector is launched. While it is true, onPicked ignores results; it is
     * cleared by a camera result or by an "upload_head" event.
     */
    private boolean isClick;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so the bus drops this instance when the
        // activity is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_edit_user_info);
        ButterKnife.bind(this);
        //修改对话框弹出的视图，这里是用于底部弹出
        Window window = getWindow();
        window.setWindowAnimations(R.style.PopupWindow);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Registration happens before initEvent so the "upload_head" subscriber is active from the
        // start.
        EventBus.getDefault().register(this);
        initEvent();
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish() so the custom exit animation replaces the default one.
        overridePendingTransition(R.anim.window_in, R.anim.window_out);
    }

    private void initEvent() {
        mGson = new Gson();
        // An empty string means no draft exists. In that case a fresh bean is used and isSave
        // stays false.
        String saveData = PreferenceUtils.getString(mContext, "edit_user_key");
        JLog.d("保存资料 ----- " + new Gson().toJson(saveData));
        if (TextUtils.isEmpty(saveData)) {
            mSaveBean = new EditSaveBean();
            // The starting page always comes from mSaveList, even when a draft exists; the
            // position stored in the draft is not read here.
            position = mSaveList.get(0);
            switchUi();
        } else {
            mSaveBean = mGson.fromJson(saveData, EditSaveBean.class);
            position = mSaveList.get(0);
            isSave = true;
            switchUi();
        }

        //身高选择器
        final List<String> data = new ArrayList();
        // Builds 91 labels from "140cm" to "230cm" inclusive. Index i holds 140+i, so index 30 is
        // "170cm" and index 20 is "160cm".
        for (int i = 140; i <= 230; i++) {
            data.add(i + "cm");
        }

        pickerHeight.setDta(data);
        pickerHeight.setOnYearSelectedListener(new HeightPicker.OnYearSelectedListener() {
            @Override
            public void onYearSelected(String year) {
                JLog.d("选中的身高 --- " + year);
                mHeight = year;
                mSaveBean.setHeight(year);
            }
        });

        //默认选中位置
        if (User.getInstance().getSex() == 1) {
            if (!TextUtils.isEmpty(mSaveBean.getHeight())) {
                int mPosition = data.indexOf(mSaveBean.getHeight());
                pickerHeight.setPosition(mPosition == -1 ? 30 : mPosition);
            } else {
                pickerHeight.setPosition(30);
            }
        } else {
            if (!TextUtils.isEmpty(mSaveBean.getHeight())) {
                int mPosition = data.indexOf(mSaveBean.getHeight());
                pickerHeight.setPosition(mPosition == -1 ? 20 : mPosition);
            } else {
                pickerHeight.setPosition(20);
            }
        }

        //行业
        List<LabelConfig> labelList = AreaUtil.getListByName("industry");
        if (labelList != null && !labelList.isEmpty()) {
            final List<String> data2 = new ArrayList();
            // The pickers show labels, but the bean and the request carry keys. This map turns a
            // picked label back into its key. If two labels are the same, the later key wins.
            final Map<String, String> industryKey = new HashMap<>(); // 业务接口需要的key，xx:0,xx:1
            for (LabelConfig bean : labelList) {
                data2.add(bean.getLabel());
                industryKey.put(bean.getLabel(), bean.getKey());
            }
            mLoopJobLeft.setDta(data2);
            mLoopJobLeft.setOnYearSelectedListener(new HeightPicker.OnYearSelectedListener() {
                @Override
                public void onYearSelected(String year) {
                    JLog.d("选中的行业 --- " + year);
                    jobCenter = industryKey.get(year);
                    mSaveBean.setJobCenter(jobCenter);
                }
            });

            // The saved value is a key, so it is first turned back into its label through
            // AreaUtil, then looked up in the label list. A miss (-1) falls back to the first row.
            if (!TextUtils.isEmpty(mSaveBean.getJobCenter())) {
                int mPosition = data2.indexOf(AreaUtil.getLabelById("industry", mSaveBean.getJobCenter()));
                mLoopJobLeft.setPosition(mPosition == -1 ? 0 : mPosition);
            } else {
                // With no saved industry, the first row's key is stored up front, so a user who
                // never scrolls still submits an industry.
                if (ListUtil.isNotEmpty(data2)) {
                    jobCenter = industryKey.get(data2.get(0));
                    mSaveBean.setJobCenter(jobCenter);
                }
                mSaveBean.setJobCenter(jobCenter);
            }
        }

        //职业
        List<LabelConfig> labelList2 = AreaUtil.getListByName("job");
        if (labelList2 != null && !labelList2.isEmpty()) {
            final List<String> data3 = new ArrayList();
            final Map<String, String> jobKey = new HashMap<>(); // 业务接口需要的key，xx:0,xx:1
            for (LabelConfig bean : labelList2) {
                data3.add(bean.getLabel());
                jobKey.put(bean.getLabel(), bean.getKey());
            }
            mLoopJobRight.setDta(data3);
            mLoopJobRight.setOnYearSelectedListener(year -> {
                JLog.d("选中的职业 --- " + year);
                mJob = jobKey.get(year);
                mSaveBean.setJob(mJob);
            });

            // Restores the saved job the same way as the industry: key to label to index, with row
            // 0 as the fallback when nothing matches.
            if (!TextUtils.isEmpty(mSaveBean.getJob())) {
                int mPosition = data3.indexOf(AreaUtil.getLabelById("job", mSaveBean.getJob()));
                mLoopJobRight.setPosition(mPosition == -1 ? 0 : mPosition);
            } else {
                // Stores the first job's key as the default and moves the picker to row 0 so the
                // screen and the bean agree.
                if (ListUtil.isNotEmpty(data3)) {
                    mJob = jobKey.get(data3.get(0));
                    mSaveBean.setJob(mJob);
                }

                mLoopJobRight.setPosition(0);
            }
        }

        // Saved text is filled in before the watchers are attached, so restoring it does not fire
        // them.
        if (!TextUtils.isEmpty(mSaveBean.getSchool())) {
            mEtMyTips.setText(mSaveBean.getSchool());
        }
        if (!TextUtils.isEmpty(mSaveBean.getAboutMe())) {
            mEtAboutMe.setText(mSaveBean.getAboutMe());
        }

        mEtMyTips.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field greys out Next but does not clear the bean. The last non-empty
                // school stays in the draft until operate() copies the field.
                if (TextUtils.isEmpty(mEtMyTips.getText().toString())) {
                    mTvNext.setTextColor(mContext.getResources().getColor(R.color.text_9E9E9E));
                } else {
                    mTvNext.setTextColor(mContext.getResources().getColor(R.color.login_text));
                    mSaveBean.setSchool(mEtMyTips.getText().toString());
                }
            }
        });

        mEtAboutMe.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(mEtAboutMe.getText().toString())) {
                    mTvNext.setTextColor(mContext.getResources().getColor(R.color.text_9E9E9E));
                } else {
                    mTvNext.setTextColor(mContext.getResources().getColor(R.color.login_text));
                    mSaveBean.setAboutMe(mEtAboutMe.getText().toString());
                }

                // Counter shown against the 2000-character figure, for example "45/2000". It is
                // updated on every change, including when the field is cleared.
                mTvAboutMeNum.setText(mEtAboutMe.getText().toString().length() + "/2000");
            }
        });
    }

    private void switchUi() {
        // Exactly one of the five layouts is visible for positions 1 to 5.
        mLayoutHeight.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
        mLayoutSchool.setVisibility(position == 2 ? View.VISIBLE : View.GONE);
        mLayoutJob.setVisibility(position == 3 ? View.VISIBLE : View.GONE);
        mLayoutAboutMe.setVisibility(position == 4 ? View.VISIBLE : View.GONE);
        mLayoutPhoto.setVisibility(position == 5 ? View.VISIBLE : View.GONE);

        String title = "";
        switch (position) {
            case 1:
                mTvNext.setVisibility(View.VISIBLE);
                mTvNext.setTextColor(mContext.getResources().getColor(R.color.login_text));
                title = "请选择你的身高";
                break;
            case 2:
                mTvNext.setVisibility(View.VISIBLE);
                // The keyboard is opened after 200 ms rather than at once, so the field's layout
                // has just been made visible when the request is made.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        UserUtils.showKeyboard(mContext, mEtMyTips);
                    }
                }, 200);

                if (TextUtils.isEmpty(mEtMyTips.getText().toString())) {
                    mTvNext.setTextColor(mContext.getResources().getColor(R.color.text_9E9E9E));
                } else {
                    mTvNext.setTextColor(mContext.getResources().getColor(R.color.login_text));
                }
                title = "请输入你的学校";
                break;
            case 3:
                mTvNext.setVisibility(View.VISIBLE);
                mTvNext.setTextColor(mContext.getResources().getColor(R.color.login_text));
                title = "请选择你的行业/职业";
                break;
            case 4:
                mTvNext.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        UserUtils.showKeyboard(mContext, mEtAboutMe);
                    }
                }, 200);

                if (TextUtils.isEmpty(mEtAboutMe.getText().toString())) {
                    mTvNext.setTextColor(mContext.getResources().getColor(R.color.text_9E9E9E));
                } else {
                    mTvNext.setTextColor(mContext.getResources().getColor(R.color.login_text));
                }
                title = "自我介绍";
                break;
            case 5:
                // Next is hidden on the photo page. That page only finishes through an upload that
                // calls finishGuide with the URL.
                mTvNext.setVisibility(View.GONE);
                title = "上传本人真实照片";
                break;
        }

        mTvTitle.setText(title);

        // The last step is reached when curStep equals the list size. For example, with 4 entries,
        // step 4 shows the finish label and steps 1 to 3 show the next label.
        if (mSaveList.size() == curStep) {
            mTvNext.setText("完成");
        } else {
            mTvNext.setText("下一步");
        }

        // For example, curStep 2 with four entries shows "2/4".
        mTvStep.setText(curStep + "/" + mSaveList.size());
    }

    @OnClick({R.id.tv_next, R.id.tv_back, R.id.layout_root, R.id.tv_upload_photo})
    public void onClick(View view) {
        // Fast repeated taps are dropped before any keyboard or navigation work happens.
        if (DoubleClickUtils.isFastDoubleClick()) {
            return;
        }

        // The keyboard is closed for the text pages before any action, including a tap on the root
        // layout.
        if (position == 2) {
            UserUtils.closeSoftKeyboard(mEtMyTips, mContext);
        } else if (position == 4) {
            UserUtils.closeSoftKeyboard(mEtAboutMe, mContext);
        }

        switch (view.getId()) {
            case R.id.tv_back:
                // Back closes the dialog on the first step, on the height page, or while a
                // restored draft is untouched. Otherwise it steps back one page without saving, so
                // the draft keeps what the last advance wrote.
                if (curStep == 1) {
                    finish();
                } else {
                    if (position == 1 || isSave) {
                        finish();
                    } else {
                        position = position - 1;
                        curStep = curStep - 1;
                        switchUi();
                    }
                }
                break;
            case R.id.tv_next:
                //保存资料
                if (mSaveList.size() == curStep) {
                    if (position == 4) {
                        if (TextUtils.isEmpty(mEtAboutMe.getText().toString()) || mEtAboutMe.getText().toString().length() < 30) {
                            ToastHelper.showToast(mContext, "自我介绍至少要30字哦");
                            return;
                        }

                    }
                    finishGuide("");
                } else {
                    // A blank school silently blocks the advance. A self-introduction under 30
                    // characters, for example 29, blocks it with a toast.
                    if (position == 2) {
                        if (TextUtils.isEmpty(mEtMyTips.getText().toString())) {
                            return;
                        }
                    } else if (position == 4) {
                        if (TextUtils.isEmpty(mEtAboutMe.getText().toString()) || mEtAboutMe.getText().toString().length() < 30) {
                            ToastHelper.showToast(mContext, "自我介绍至少要30字哦");
                            return;
                        }
                    }

                    // operate() runs before the counters move, so it saves the answer for the page
                    // being left and records the next page.
                    operate();
                    position = position + 1;
                    curStep = curStep + 1;
                    switchUi();
                }
                break;
            case R.id.tv_upload_photo:
                checkPermission();
                break;
        }
    }


    /**
     * Copies the current page's value into the bean, stores position+1 as the resume point
     * (leaving page 2 stores 3) and writes the whole bean as JSON to "edit_user_key".
     */
    private void operate() {
        if (mGson == null) return;
        if (mSaveBean == null) {
            mSaveBean = new EditSaveBean();
        }
        mSaveBean.setPosition(position + 1);
        switch (position) {
            case 1:
                mSaveBean.setHeight(mHeight);
                break;
            case 2:
                mSaveBean.setSchool(mEtMyTips.getText().toString());
                break;
            case 3:
                mSaveBean.setJobCenter(jobCenter);
                mSaveBean.setJob(mJob);
                break;
            case 4:
                mSaveBean.setAboutMe(mEtAboutMe.getText().toString());
                break;
        }

        JLog.d("保存资料 ----- " + new Gson().toJson(mSaveBean));
        JLog.d("保存资料 ----- " + mSaveBean.getJob());
        JLog.d("保存资料 ----- " + mSaveBean.getJobCenter());

        PreferenceUtils.putString(mContext, "edit_user_key", new Gson().toJson(mSaveBean));

        // Once the user has advanced, Back steps through pages again instead of closing.
        isSave = false;
    }

    /**
     * 验证权限
     */
    public void checkPermission() {
        // The chooser dialog is shown only after camera permission is granted; a refusal only
        // shows a toast.
        PermissionUtils.getCameraPermission(mContext, new PermissionUtils.PermissionListener() {
            @Override
            public void onSuccess() {
                SelectPictureDialog dialog = new SelectPictureDialog(mContext);
                dialog.setClickListener(mContext.getResources().getString(R.string.choose_photo),
                        mContext.getResources().getString(R.string.choose_camera),
                        mContext.getResources().getString(R.string.from_photo),
                        new SelectPictureDialog.OnClickClickListener() {
                            @Override
                            public void goCamera() {
                                // Request code 4 is handled in onActivityResult as a camera
                                // result.
                                takePhoto(mContext, 4);
                            }

                            @Override
                            public void goPhoto() {
                                // selectImage launches the selector with request code 10001
                                // whatever code is passed, and onActivityResult handles that code.
                                selectImage(mContext, 7);
                            }
                        });
                dialog.show();
            }

            @Override
            public void onFailed() {
                ToastHelper.showToast(mContext, mContext.getResources().getString(R.string.cancle_perssion));
            }
        });
    }

    /**
     * 照相
     *
     * @param requestCode
     */
    private void takePhoto(Activity activity, int requestCode) {
        // The picker option object is shared, so single-image capture with cropping is set on it
        // before the capture screen opens.
        ImagePickerOption option = DefaultImagePickerOption.getInstance();
        option.setPickType(ImagePickerOption.PickType.Image)
                .setShowCamera(true)
                .setMultiMode(false)
                .setSelectMax(1)
                .setCrop(true);
        ImagePicker.getInstance().setOption(option);
        Intent intent = new Intent(activity, ImageTakeActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    private void selectImage(Activity activity, int requestCode) {
        // Sets single selection with cropping on the shared picker option. The crop step later
        // checks isCrop() on it.
        ImagePickerOption option = DefaultImagePickerOption.getInstance();
        option.setPickType(ImagePickerOption.PickType.All)
                .setShowCamera(false)
                .setMultiMode(true)
                .setSelectMax(1)
                .setCrop(true);
        ImagePicker.getInstance().setOption(option);
        MultiImageSelector.create(mContext).showCamera(false).single().type(0).start(activity, 10001);
        // isClick is set after the selector is launched; onPicked returns early while it stays
        // true.
        isClick = true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        JLog.d("图片地址 --1-- " + requestCode);
        JLog.d("图片地址 --1-- " + resultCode);
        // Any other result code is processed.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        switch (requestCode) {
            // 拍照
            case 4:
                isClick = false;
                onPicked(data);
                break;
            // 拍照裁剪
            case 1002:
                onPicked(data);
                break;
            // 从相册多图选择
            case 10001:
                // Only the first selected image is used. It is wrapped as a JPEG picker item with
                // the current time and becomes the picker's only selection, which the crop screen
                // then reads. Its result comes back under 1002.
                ArrayList<Image> images = (ArrayList<Image>) data.getSerializableExtra("image_result");
                if (images == null || images.isEmpty()) {
                    return;
                }
                Image imageItem = images.get(0);
                GLImage item = GLImage.Builder.newBuilder().setAddTime(TimeUtil.getNow_millisecond()).setPath(imageItem.path).setMimeType("image/jpeg").build();
                ImagePicker.getInstance().clearSelectedImages();
                ImagePicker.getInstance().addSelectedImageItem(item, true);
                if (ImagePicker.getInstance().isCrop()) { //裁剪
                    Intent intent = new Intent(this, ImageCropActivity.class);
                    startActivityForResult(intent, 1002);
                }
                break;
            default:
                break;
        }
    }

    private void onPicked(Intent data) {
        if (data == null) {
            return;
        }
        if (isClick) return;
        // Picker results arrive as a list under "extra_result_items" and take priority; each item
        // is turned into an Image with its path, name, time and duration. Otherwise the
        // "image_result" list is used.
        ArrayList<GLImage> items = (ArrayList<GLImage>) data.getSerializableExtra("extra_result_items");
        ArrayList<Image> images = (ArrayList<Image>) data.getSerializableExtra("image_result");
        if (items != null) {
            images = new ArrayList<>();
            for (GLImage imageItem : items) {
                images.add(new Image(imageItem.getPath(), imageItem.getPath(), imageItem.getName(), imageItem.getAddTime(), imageItem.getDuration()));
            }
        }
        if (images == null || images.isEmpty()) {
            return;
        }
        Image imageItem = images.get(0);
        JLog.d("图片地址 --2-- " + imageItem.path);

        // Only the first image's path is uploaded.
        uploadPhoto(imageItem.path);

    }

    private void uploadPhoto(String path) {
        // A successful upload submits everything through finishGuide with the returned URL. A
        // failure shows a toast and keeps the user on the photo page so they can retry.
        UploadUtils.uploadPhoto(false, path, new UpLoadCallBack() {

            @Override
            public void onSuccess(String url, ResponseInfo info, JSONObject response) {
                JLog.d("上传头像 ---- " + new Gson().toJson(url));
                JLog.d("上传头像 ---- " + new Gson().toJson(url));
                finishGuide(url);
            }

            @Override
            public void onFail(String url, ResponseInfo info, JSONObject response) {
                ToastHelper.showToast(mContext, "照片上传失败，请重试");
            }
        });
    }

    /**
     * Builds the request from non-empty draft fields only. Height goes in only when it contains
     * "cm", which is stripped, so "170cm" becomes "170". The URL, when present, is sent as the
     * first photo.
     */
    private void finishGuide(String url) {
        if (mSaveBean == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(mSaveBean.getHeight()) && mSaveBean.getHeight().contains("cm")) {
            map.put("height", mSaveBean.getHeight().replace("cm", ""));
        }

        if (!TextUtils.isEmpty(mSaveBean.getJobCenter())) {
            map.put("industry", mSaveBean.getJobCenter());
        }

        if (!TextUtils.isEmpty(mSaveBean.getAboutMe())) {
            map.put("introduction", mSaveBean.getAboutMe());
        }

        if (!TextUtils.isEmpty(mSaveBean.getJob())) {
            map.put("job", mSaveBean.getJob());
        }

        if (!TextUtils.isEmpty(url)) {
            Photo photo = new Photo();
            photo.setPhoto1(url);
            map.put("photos", photo);
        }

        if (!TextUtils.isEmpty(mSaveBean.getSchool())) {
            map.put("school", mSaveBean.getSchool());
        }
        // Only success clears the draft, broadcasts "guide_success" and closes. On failure nothing
        // happens, so the dialog and the stored draft remain.
        ApiHelper.getInstance().guideEdit(this, map, new ApiCallBack() {
            @Override
            public void onSuccess(BaseEntity entity) {
                PreferenceUtils.putString(mContext, "edit_user_key", "");
                EventBus.getDefault().post(new MessageEvent("guide_success"));
                finish();
            }

            @Override
            public void onFail(String code, String msg) {

            }
        });
    }


    /**
     * Runs on the main thread. An "upload_head" event re-enables onPicked by clearing isClick;
     * other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        switch (event.getCode()) {
            case "upload_head":
                isClick = false;
                break;
        }
    }
}
