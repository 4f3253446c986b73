/*
 * Abstract swipeable card item: keeps the context given to its constructor, holds package-visible
 * swipe defaults that subclasses may reassign, and leaves building the card's view to subclasses.
 */
package com.drarerix.marry.view.rebound.bean;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * @description 滑动条目Item
 */
public abstract class BaseCardItem {
    protected Context mContext;
    public BaseCardItem(Context context){
        mContext = context;
    }
    //true-快速切换展示条目  false - 就算用户快速滑动，也必须展示完
    boolean fastDismissAllowed = true;
    //能够拖拽的方向-水平，垂直
    int swipeDir = 15;
    //能够拖拽销毁View的方向，上下左右
    int dismissDir = 15;
    //拖动时的最大旋转角度
    int maxRotation = 10;

    public abstract View getView(View v, ViewGroup parent);
}
