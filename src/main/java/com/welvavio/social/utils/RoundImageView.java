package com.welvavio.social.utils;

import android.content.Context;
import android.util.AttributeSet;

import com.drarerix.marry.view.RoundedImageView;

/**
 * The social package's name for the app's rounded image view: the same view as
 * com.drarerix.marry.view.RoundedImageView, with its app:riv_* attributes.
 */
public class RoundImageView extends RoundedImageView {

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
