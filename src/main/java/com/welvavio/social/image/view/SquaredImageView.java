/*
 * An ImageView that always renders as a square: ImageView measures itself normally, then the
 * measured height is replaced by the measured width.
 */
package com.welvavio.social.image.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

class SquaredImageView extends ImageView {

    public SquaredImageView(Context context) {
        super(context);
    }

    public SquaredImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The normal measure pass has to run first to produce the width; the height it computes is
        // then overwritten, so a 300px-wide slot gives a 300x300 view whatever the height spec
        // said.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //noinspection SuspiciousNameCombination
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
