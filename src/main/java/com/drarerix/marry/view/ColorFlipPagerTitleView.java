package com.drarerix.marry.view;

import android.content.Context;

/**
 * Tab title whose colour flips between normal and selected halfway through a swipe (the flip of
 * ColorSizeTitleView) while its text size stays the one set by the caller.
 */
public class ColorFlipPagerTitleView extends ColorSizeTitleView {

    public ColorFlipPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(mSelectedColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(mNormalColor);
    }
}
