/*
 * A settings-style row that inflates normal_item_tag into itself, reads the title, content,
 * arrow-hiding flag and right icon from XML attributes, and copies them into the child views once
 * they are looked up. After construction, setters change the texts, the content colour, the
 * divider, and the right icon's visibility and selection. Each setter null-checks its view first.
 * The nested OnClickListener is kept in a field and relayed through a platform click listener
 * installed on the row.
 */
package com.drarerix.marry.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.instrumentation.Instrumented;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.drarerix.marry.R;

/**
 * Class  通用条目
 *
 */
public class NormalItemView extends RelativeLayout {
    private TextView mTvCheck;
    private TextView mTvTitle;
    private TextView mTvContent;
    private View mLine;
    private ImageView mIvRight;
    private String mNormalContentString;
    private String mTitleString;
    /**
     * When true the right icon is made INVISIBLE, not GONE, so it still takes up its space.
     */
    private Boolean mNormalarrow = false;
    /**
     * Defaults to the arrow icon; the normal_right_drawable attribute replaces it, and a zero id
     * skips setting any image.
     */
    private int rightDrawable = R.drawable.icon_arrow_right;
    private Context mContext;
    private OnClickListener mOnClickListener;

    public NormalItemView(Context context) {
        this(context,null);
    }

    public NormalItemView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public NormalItemView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext=context;
        // attachToRoot is true, so the layout's children become children of this RelativeLayout,
        // which is why findViewById on this finds them below.
        LayoutInflater.from(context).inflate(R.layout.normal_item_tag, this, true);
        // With a null attrs from the one-argument constructor, the hasValue checks below find
        // nothing set in XML, so the field defaults stay.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.welvavio.social.R.styleable.NormalItemView);
        if (typedArray != null) {
            // 标题
            if (typedArray.hasValue(com.welvavio.social.R.styleable.NormalItemView_normal_title)) {
                mTitleString = typedArray.getString(com.welvavio.social.R.styleable.NormalItemView_normal_title);
            }
            // 内容
            if (typedArray.hasValue(com.welvavio.social.R.styleable.NormalItemView_normal_content)) {
                mNormalContentString = typedArray.getString(com.welvavio.social.R.styleable.NormalItemView_normal_content);
            }
            // 是否隐藏右侧箭头
            if (typedArray.hasValue(com.welvavio.social.R.styleable.NormalItemView_normal_arrow)) {
                // The false fallback matches the field default, so only an explicit true hides the
                // icon.
                mNormalarrow = typedArray.getBoolean(com.welvavio.social.R.styleable.NormalItemView_normal_arrow, false);
            }
            // 右侧图标
            if (typedArray.hasValue(com.welvavio.social.R.styleable.NormalItemView_normal_right_drawable)) {
                rightDrawable = typedArray.getResourceId(com.welvavio.social.R.styleable.NormalItemView_normal_right_drawable,R.drawable.icon_arrow_right);
            }
            // Every attribute is read before recycling, since the array must not be used after
            // recycle.
            typedArray.recycle();
        }
        // Views are looked up only after all attributes are read, and the values are applied in
        // one pass.
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvContent = (TextView) findViewById(R.id.tv_content);
        mLine = findViewById(R.id.line);
        mIvRight = (ImageView) findViewById(R.id.iv_right);

        // A null or empty title leaves whatever text the layout itself declares.
        if (!StringUtil.isEmpty(mTitleString)) {
            mTvTitle.setText(mTitleString);
        }
        if (!StringUtil.isEmpty(mNormalContentString)) {
            mTvContent.setText(mNormalContentString);
        }
        if (rightDrawable!=0) {
            mIvRight.setImageResource(rightDrawable);
        }
        // The visibility change runs after the image is set, so a custom drawable is hidden too.
        if (mNormalarrow) {
            mIvRight.setVisibility(View.INVISIBLE);
        }
    }


    public void setTvTitle(String title) {
        if (null != mTvTitle) {
            mTvTitle.setText(title);
        }
    }

    public void setTvContent(String content) {
        if (null != mTvContent) {
            mTvContent.setText(content);
            // setTvContent colours the text de_black and setTvEmptyContent colours it sex_enter,
            // so whichever runs last decides. For example, setTvEmptyContent("未填写") followed by
            // setTvContent("A") shows "A" in de_black.
            mTvContent.setTextColor(mContext.getResources().getColor(R.color.de_black));
        }
    }

    public void setTvHtmlContent(String content){
        if (null != mTvContent) {
            // Html.fromHtml turns the markup in content into styled text, so tags such as <b>
            // render rather than appear literally.
            mTvContent.setText(Html.fromHtml(content));
            mTvContent.setTextColor(mContext.getResources().getColor(R.color.de_black));
        }
    }
    public void setTvEmptyContent(String content){
        if (null != mTvContent) {
            mTvContent.setText(content);
            mTvContent.setTextColor(mContext.getResources().getColor(R.color.sex_enter));
        }
    }

    /**
     * Only hides the divider, and no method in this class shows it again.
     */
    public void setViewLine() {
        if (null != mLine) {
            mLine.setVisibility(View.GONE);
        }
    }

    /**
     * 设置check显示
     */
    public void setCheck() {
        if (null != mTvCheck) mTvCheck.setVisibility(View.VISIBLE);
    }

    /**
     * 设置check隐藏
     */
    public void setCheckNo() {
        if (null != mTvCheck) mTvCheck.setVisibility(View.GONE);
    }

    public void setRightGone() {
        if (null != mIvRight) {
            mIvRight.setVisibility(View.GONE);
        }
    }

    /**
     * The selected flag only changes the icon's look if its drawable reacts to the selected state.
     */
    public void setRightSelect(boolean isSelect) {
        if (null != mIvRight) {
            if (isSelect) {
                mIvRight.setSelected(true);
            } else {
                mIvRight.setSelected(false);
            }
        }
    }

    /**
     * Inside this class the name OnClickListener means this nested interface, which is why the
     * anonymous listener below has to name View.OnClickListener in full.
     */
    public interface OnClickListener {
        @Instrumented
        void onClick(View v);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
        // The wrapper reads mOnClickListener at click time. Passing null still installs a platform
        // listener, so the row stays clickable but does nothing when tapped.
        super.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mOnClickListener) mOnClickListener.onClick(v);
            }
        });
    }
}
