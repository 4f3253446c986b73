/*
 * Shows four guide pictures in a pager that starts near the middle of a very large position range
 * and advances itself every TIME_ONCE milliseconds, with one indicator dot per picture. Page
 * positions are reduced modulo the picture count to choose the dot. On the last picture, the skip
 * link and dots give way to a start button. Either control marks the guide as seen in preferences,
 * opens LoginRegisterActivity and finishes. initViewpager must run before initViewPagerTag, which
 * sizes the dot array from mViewList.
 */
package com.drarerix.marry.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.drarerix.marry.R;
import com.drarerix.marry.adapter.GuidePagerAdapter;
import com.drarerix.marry.base.BaseActivity;
import com.drarerix.marry.util.GlideUtils;
import com.drarerix.marry.util.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：引导页
 */

public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener {


    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.indicatorLl)
    LinearLayout mViewGroup;
    @BindView(R.id.view_pager_button)
    TextView mButton;
    @BindView(R.id.skip)
    LinearLayout skip;

    private int[] mImageIdArray;
    private List<View> mViewList;
    private ImageView mImageView;
    /**
     * One dot per page; the index equals the pager position modulo the page count.
     */
    private ImageView[] mImageViewArray;

    /**
     * 滚动周期
     */
    public static final int TIME_ONCE = 5000;
    public static final int MSG_MOVE = 100;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_MOVE) {
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
                mHandler.sendEmptyMessageDelayed(MSG_MOVE, TIME_ONCE);
            }
        }
    };

    @Override
    protected int getLayoutResId() {
        // Hides the navigation bar as a side effect whenever the layout id is requested.
        hideBottomUIMenu();
        return R.layout.activity_guide;
    }

    /**
     * 隐藏虚拟按键(显示隐藏任务栏)
     */
    protected void hideBottomUIMenu() {
        Window _window = getWindow();
        WindowManager.LayoutParams params = _window.getAttributes();
        // 隐藏虚拟按键
        params.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        _window.setAttributes(params);
    }

    /**
     * The skip link and the start button both end the guide the same way.
     */
    @OnClick({R.id.skip, R.id.view_pager_button})
    @Instrumented
    void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.skip:
            case R.id.view_pager_button:
                go();
                break;
            default:
                break;
        }
    }

    private void go() {
        PreferenceUtils.putBoolean(mContext, "key_is_guide", true);
        startActivity(new Intent(mContext, LoginRegisterActivity.class));
        finish();
    }

    @Override
    protected void initView() {
        // Sets a transparent status colour, turns immersive mode off and hides the title before
        // the pager is built.
        setCompatColor("#00000000");
        setLmmersive(false);
        setTitleShow(false);
        initViewpager();
        initViewPagerTag();
    }

    private void initViewPagerTag() {
        mImageViewArray = new ImageView[mViewList.size()];
        for (int i = 0; i < mViewList.size(); i++) {
            mImageView = new ImageView(this);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Margins are in pixels, 5 on each side of every dot.
            layoutParams.setMargins(5, 0, 5, 0);
            mImageView.setLayoutParams(layoutParams);
            mImageViewArray[i] = mImageView;
            // The first dot starts focused, matching the starting position set by initViewpager,
            // which is a multiple of the page count.
            if (i == 0) {
                //默认选中第一张图片
                mImageViewArray[i].setBackgroundResource(R.drawable.guide_indicator_focused);
            } else {
                mImageViewArray[i].setBackgroundResource(R.drawable.guide_indicator_normal);
            }
            mViewGroup.addView(mImageViewArray[i]);
        }
    }

    private void initViewpager() {
        mImageIdArray = new int[]{R.drawable.ic_guide_01, R.drawable.ic_guide_02,
                R.drawable.ic_guide_03, R.drawable.ic_guide_04};
        mViewList = new ArrayList<>();
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        for (int i = 0; i < mImageIdArray.length; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(mParams);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The bitmap arrives asynchronously, so each page's ImageView is added empty and shows
            // its picture once Glide delivers it. The cast relies on loadGuideLoginBg delivering a
            // Bitmap.
            GlideUtils.getInstance().loadGuideLoginBg(this, mImageIdArray[i], new SimpleTarget() {
                @Override
                public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                    Bitmap bitmap = (Bitmap) resource;
                    imageView.setImageBitmap(bitmap);
                }
            });
            mViewList.add(imageView);
        }
        mViewPager.setAdapter(new GuidePagerAdapter(mViewList));
        mViewPager.addOnPageChangeListener(this);
        // Starts near the middle of the position range so paging backward has room.
        // Integer.MAX_VALUE / 2 is 1073741823; with 4 pages, 1073741823 % 4 = 3, giving
        // 1073741820, which maps to page 0.
        int middle = Integer.MAX_VALUE / 2;
        int targetPosition = middle - middle % mViewList.size();
        mViewPager.setCurrentItem(targetPosition);
        // Schedules the first auto-advance.
        mHandler.sendEmptyMessageDelayed(MSG_MOVE, TIME_ONCE);

    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {
        // Guards against calls that arrive before initViewPagerTag builds the dots, since
        // initViewpager registers this listener and moves the pager first.
        if (mImageViewArray == null) {
            return;
        }
        // Maps the large pager position to a page; for example, 1073741823 % 4 = 3, the last
        // picture.
        arg0 %= mViewList.size();
        for (int i = 0; i < mImageViewArray.length; i++) {
            mImageViewArray[arg0].setBackgroundResource(R.drawable.guide_indicator_focused);
            if (arg0 != i) {
                mImageViewArray[i].setBackgroundResource(R.drawable.guide_indicator_normal);
            }
        }
        // Only the last page shows the start button; every other page shows the skip link and the
        // dots.
        if (arg0 != mImageViewArray.length - 1) {
            mButton.setVisibility(View.GONE);
            skip.setVisibility(View.VISIBLE);
            mViewGroup.setVisibility(View.VISIBLE);
        } else {
            mButton.setVisibility(View.VISIBLE);
            skip.setVisibility(View.GONE);
            mViewGroup.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending MSG_MOVE so no page change is posted after destruction.
        mHandler.removeCallbacksAndMessages(null);
    }

}
