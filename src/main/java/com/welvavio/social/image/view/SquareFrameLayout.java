package com.welvavio.social.image.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Simple FrameLayout that forces its height to be the same as its measured width.
 */
public class SquareFrameLayout extends FrameLayout {

    public SquareFrameLayout(Context context) {
        super(context);
    }

    public SquareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Children keep the size they were measured at under the original height spec. Only this
        // layout's own height is replaced by its width.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
