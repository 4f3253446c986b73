/*
 * NestedScrollView that holds vertical drags against its parent and releases mostly horizontal
 * ones to it.
 */
package com.drarerix.marry.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

import com.netease.nim.uikit.attachment.JLog;

/**
 * 自定义ScrollView拦截滑动事件
 */
public class MyScrollView extends NestedScrollView {

    int lastX = -1;
    int lastY = -1;

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A fade length of 0 removes the fading edge at the scroll bounds.
        setFadingEdgeLength(0);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Raw screen coordinates, so the deltas do not shift as this view scrolls its content.
        int x = (int) ev.getRawX();
        int y = (int) ev.getRawY();
        int dealtX = 0;
        int dealtY = 0;

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 不让父布局拦截
                getParent().requestDisallowInterceptTouchEvent(true);
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // dealtX and dealtY start at 0 on every call, so they hold only the move since the
                // last event; a step of dx 12 and dy 5 releases the parent.
                dealtX += Math.abs(x - lastX);
                dealtY += Math.abs(y - lastY);
                JLog.d("事件拦截 ---1-- " + dealtX);
                JLog.d("事件拦截 ---2-- " + dealtY);
                // 横向滑动距离不小于纵向时交给父布局拦截
                if (dealtX >= dealtY) {
                    // Ties, including a move of 0 by 0, also release the parent, and nothing
                    // blocks it again until the next ACTION_DOWN.
                    getParent().requestDisallowInterceptTouchEvent(false);
                }

                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

}
