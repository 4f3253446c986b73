/*
 * A profile photo slot that inflates item_persson_photo and shows a round photo, an add icon, an
 * under-review marker, a slot number and a delete button. Callers drive it through setters.
 * setPhotoimg loads a URL and hides the add icon, setNotimg restores the placeholder, and boolean
 * toggles show or hide the marker, the number and the delete button. isFill records whether the
 * slot counts as holding a photo. Only the delete button reports clicks, through
 * OnItemClickListener.
 */
package com.drarerix.marry.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.drarerix.marry.R;
import com.drarerix.marry.util.GlideUtils;
import com.welvavio.social.utils.RoundImageView;

/**
 * Class  个人信息头像
 *
 */
public class PhotoItemView extends RelativeLayout {

    private Context mContext;
    private OnItemClickListener mOnitemClickListener;
    private ImageView mAddImg;
    private RoundImageView mPhotoimg;
    private ImageView mHeadRnderReviewText;
    private TextView mPhotoNumber;
    /**
     * Stays null when the photo_number attribute is absent.
     */
    private Integer mNumber;
    private ImageView mPhotoDelete;
    private boolean isFill=false;

    public PhotoItemView(Context context) {
        this(context,null);
    }

    public PhotoItemView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public PhotoItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext=context;
        LayoutInflater.from(context).inflate(R.layout.item_persson_photo, this, true);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.welvavio.social.R.styleable.PhotoItemView);
        if (typedArray != null) {
            // 序号
            if (typedArray.hasValue(com.welvavio.social.R.styleable.PhotoItemView_photo_number)) {
                mNumber = typedArray.getInt(com.welvavio.social.R.styleable.PhotoItemView_photo_number, 0);
            }
            typedArray.recycle();
            // These lookups sit inside the typedArray null check, so the child fields are bound
            // only on that path.
            mPhotoimg= (RoundImageView) findViewById(R.id.photo_img);
            mHeadRnderReviewText= (ImageView) findViewById(R.id.head_under_review_text);
            mPhotoNumber= (TextView) findViewById(R.id.photo_number);
            mPhotoDelete= (ImageView) findViewById(R.id.photo_delete);
            mAddImg= (ImageView) findViewById(R.id.add_img);
            // Concatenating with "" turns the number into text, for example 3 becomes "3". Passing
            // the int itself to setText would be read as a string resource id.
            mPhotoNumber.setText(""+mNumber);
        }
    }

    /**
    * 设置头像
    * @param url 路径
    */
    public void setPhotoimg(String url) {
        // A null url is ignored and leaves isFill and the add icon as they were.
        if(null != url){
            isFill = true;
            mAddImg.setVisibility(GONE);
            // Loading is handed to GlideUtils with the constructor's context and the round image
            // view.
            GlideUtils.getInstance().loadImage(mContext,mPhotoimg, url);
        }

    }
    /**
     * Shows the add icon and the placeholder, but leaves isFill and the delete button unchanged.
     */
    public void setNotimg() {
        mAddImg.setVisibility(VISIBLE);
        mPhotoimg.setImageDrawable(getResources().getDrawable(R.drawable.photo_normal_small));
    }
    public void setHeadRnderShow(boolean isShow) {
        if(isShow){
            mHeadRnderReviewText.setVisibility(VISIBLE);
        }else{
            mHeadRnderReviewText.setVisibility(GONE);
        }
    }
    /**
    * 设置是否显示删除
    * @param isShow 是否显示
    */
    public void setDeleteShow(boolean isShow) {
        if(isShow){
            // Showing it marks the slot as filled: a status reply can land after the photo was set.
            isFill = true;
            mPhotoDelete.setVisibility(VISIBLE);
        }else{
            // Hiding the delete button clears isFill even while a loaded photo is still displayed.
            isFill = false;
            mPhotoDelete.setVisibility(GONE);
        }
    }

    /**
    * 设置数字
    * @param isShow 是否显示
    */
    public void setPhotoNumberShow(boolean isShow) {
         if(isShow){
             mPhotoNumber.setVisibility(VISIBLE);
         }else{
             mPhotoNumber.setVisibility(GONE);
         }
    }
    /**
     * True after setPhotoimg with a non-null url or setDeleteShow(true), until setDeleteShow(false) is called.
     */
    public boolean getImgIsFill() {
        return isFill;
    }
    /**
     * Lets callers work on the photo view directly. Changes made through it do not touch isFill.
     */
    public RoundImageView getImageView() {
        return mPhotoimg;
    }
    /**
     * Interface 点击接口
     *
     */
    public interface OnItemClickListener{
        void onItemClick(View v);
    }

    /**
     * 按钮设置
     */
    public void setOnItemClickListener(final OnItemClickListener onClickListener) {
        // Only the delete button gets this listener, and a later call replaces it.
        this.mPhotoDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The analytics hooks wrap the callback, one before it and one after it, so both
                // see the same click.
                VdsAgent.onClick(this, v);
                onClickListener.onItemClick(v);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
