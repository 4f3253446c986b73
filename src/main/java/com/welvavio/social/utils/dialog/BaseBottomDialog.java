package com.welvavio.social.utils.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.welvavio.social.R;

/**
 * A full-width dialog at the bottom of the screen. The constructor creates the container and
 * calls initContentView, so a subclass's views exist as soon as it is constructed (its fields
 * must not have initialisers, which would run after).
 */
public abstract class BaseBottomDialog extends BaseDialog {

    public BaseBottomDialog(Context context) {
        super(context, R.style.DialogStyleBottom);
        FrameLayout container = new FrameLayout(getContext());
        setContentView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        initContentView(container);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.Animation_Bottom_Rising);
        }
    }

    protected abstract void initContentView(FrameLayout container);
}
