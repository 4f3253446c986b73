package com.example.liangmutian.mypicker;

import android.content.Context;
import android.util.AttributeSet;

import com.drarerix.marry.view.datepicker.WheelPicker;

import java.util.List;

/**
 * A wheel of strings for the picker dialogs, built on the app's WheelPicker. It loops (the last
 * item is followed by the first) until setNotLoop()/setCyclic(false). setCurrentItem moves it
 * silently; the LoopListener hears only where the user leaves it.
 */
public class LoopView extends WheelPicker<String> {

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCyclic = true;
    }

    public void setArrayList(List<String> list) {
        setDataList(list);
    }

    /** Selects the item at index, cut to the list, without telling the listener. */
    public void setCurrentItem(int index) {
        List<String> list = getDataList();
        if (!list.isEmpty()) {
            selectPosition(Math.max(0, Math.min(index, list.size() - 1)), false);
        }
    }

    public int getCurrentItem() {
        return getCurrentPosition();
    }

    public String getCurrentItemValue() {
        return getDataList().get(getCurrentPosition());
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
        invalidate();
    }

    public void setNotLoop() {
        setCyclic(false);
    }

    public void setListener(LoopListener listener) {
        setOnWheelChangeListener((item, position) -> listener.onItemSelect(position));
    }
}
