/*
 * Pager title for a MagicIndicator navigator that switches between the inherited normal and
 * selected colors at a threshold of scroll progress, and sets text size 20 when selected and 16
 * otherwise.
 */
package com.drarerix.marry.view;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class ColorSizeTitleView extends SimplePagerTitleView {
    private float mChangePercent = 0.5f;//颜色变化的临界点，大于这个点就变色，小于这个点就返回原来的颜色，默认为0.5，即中间点

    public ColorSizeTitleView(Context context) {
        super(context);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // With the default 0.5, a tab that is 60% gone (leavePercent 0.6) already shows the normal
        // color, while at 0.4 it keeps the selected one.
        if (leavePercent >= mChangePercent) {
            setTextColor(mNormalColor);
        } else {
            setTextColor(mSelectedColor);
        }
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        if (enterPercent >= mChangePercent) {
            setTextColor(mSelectedColor);
        } else {
            setTextColor(mNormalColor);
        }

    }

    @Override
    public void onSelected(int index, int totalCount) {
        // onSelected and onDeselected change only the size; in this class, color changes come only
        // from onEnter and onLeave.
        setTextSize(20);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextSize(16);

    }

    public float getChangePercent() {
        return mChangePercent;
    }

    public void setChangePercent(float changePercent) {
        mChangePercent = changePercent;
    }
}
