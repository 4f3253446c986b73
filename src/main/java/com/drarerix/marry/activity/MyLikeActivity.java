package com.drarerix.marry.activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.drarerix.marry.R;
import com.drarerix.marry.adapter.HomePagerAdapter;
import com.drarerix.marry.base.BaseActivity;
import com.drarerix.marry.fragment.MyLikeFragment;
import com.drarerix.marry.view.ColorFlipPagerTitleView;
import com.welvavio.social.im.commom.util.JLog;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * ---------------------------------------
 * 我的喜欢
 * 喜欢的类型  0为我喜欢的， 1为相互喜欢的
 * --------------------------------------
 */
public class MyLikeActivity extends BaseActivity {

    @BindView(R.id.img_left)
    ImageView mImgLeft;
    @BindView(R.id.indicator)
    MagicIndicator mIndicator;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    private List<Fragment> fragments;
    private List<String> titles;
    /**
     * Starting tab index taken from the intent extra "type". It indexes titles and pages directly,
     * so 0 opens the first tab and 1 opens the second.
     */
    private int mType;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_like;
    }

    @Override
    protected void initView() {
        setTitleShow(false);

        // Defaults to 0 when the extra is absent.
        mType = getIntent().getIntExtra("type", 0);
        JLog.d("喜欢的类型 --- " + mType);

        fragments = new ArrayList<>();
        titles = new ArrayList<>();
        titles.add("我喜欢的");
        titles.add("相互喜欢");

        // Fragment arguments are one-based while page positions are zero-based: page 0 gets
        // newInstance(1) and page 1 gets newInstance(2).
        for (int i = 0; i < titles.size(); i++) {
            MyLikeFragment myLikeFragment = MyLikeFragment.newInstance(i + 1);
            fragments.add(myLikeFragment);
        }

        initVpIn();
        // With two pages this keeps both fragments alive while switching, so neither is torn down
        // and rebuilt.
        mViewPager.setOffscreenPageLimit(fragments.size());
        HomePagerAdapter mAdapter = new HomePagerAdapter(getSupportFragmentManager(), fragments, titles);
        mViewPager.setAdapter(mAdapter);
        // Runs after initVpIn has bound the indicator, so a page change here also reaches the tab
        // strip through that binding.
        mViewPager.setCurrentItem(mType);
    }

    @OnClick({R.id.img_left})
    @Instrumented
    @SensorsDataInstrumented
    public void onClick(View mView) {
        // Analytics hooks wrap the switch. Only the back image is routed here, and it closes the
        // screen.
        VdsAgent.onClick(this, mView);
        switch (mView.getId()) {
            case R.id.img_left:
                finish();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(mView);
    }

    private void initVpIn() {
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        // Padding is in raw pixels, not dp. With adjust mode off, tabs keep their natural width
        // and the strip can scroll, and the 0.25 scroll pivot sets where the selected tab is kept
        // during that scroll.
        commonNavigator.setPadding(10, 0, 10, 0);
        commonNavigator.setScrollPivotX(0.25f);
        commonNavigator.setAdjustMode(false);
        CommonNavigatorAdapter commonNavigatorAdapter = new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // Reports no tabs if titles is null.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorFlipPagerTitleView colorFlipPagerTitleView = new ColorFlipPagerTitleView(context);
                // index is final so that the click listener below switches the pager to this tab's
                // own position.
                colorFlipPagerTitleView.setText(titles.get(index));
                colorFlipPagerTitleView.setNormalColor(mContext.getResources().getColor(R.color.six_one_black));
                colorFlipPagerTitleView.setSelectedColor(mContext.getResources().getColor(R.color.de_black));
                colorFlipPagerTitleView.setTextSize(18f);
                colorFlipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        VdsAgent.onClick(this, view);
                        mViewPager.setCurrentItem(index);
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
                return colorFlipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 16 dp width set below instead of the
                // title's width. dip2px turns each dp size into pixels for the current screen.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 5));
                indicator.setLineWidth(UIUtil.dip2px(context, 16));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setColors(mContext.getResources().getColor(R.color.help_color));
                return indicator;
            }
        };
        commonNavigator.setAdapter(commonNavigatorAdapter);
        mIndicator.setNavigator(commonNavigator);
        // After binding, the indicator follows pager swipes and scroll offsets.
        ViewPagerHelper.bind(mIndicator, mViewPager);
        // Marks the starting tab on the indicator directly, so it is highlighted even when the
        // pager reports no page change, as when mType is 0 and page 0 is already current.
        mIndicator.onPageSelected(mType);
    }
}
