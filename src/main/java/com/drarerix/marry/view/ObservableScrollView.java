/*
 * A ScrollView that reports each scroll change to a single optional listener, passing only the new
 * and previous vertical offsets.
 */
package com.drarerix.marry.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ObservableScrollView extends ScrollView {


    public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context) {
        super(context);
    }


    /**
     * Super runs first so normal scrolling behaviour is kept. The horizontal values l and oldl are
     * dropped. With t=120 and oldt=100 the content has moved 20px toward its end.
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangedListener != null) {
            onScrollChangedListener.onScrollChanged(t, oldt);
        }

    }

    public interface OnScrollChangedListener {
        void onScrollChanged(int t, int oldt);
    }

    /**
     * Holds one listener; a later setter call replaces it, and null stops the callbacks.
     */
    private OnScrollChangedListener onScrollChangedListener;

    public void setOnScrollChangedListener(OnScrollChangedListener l) {
        onScrollChangedListener = l;
    }
}
