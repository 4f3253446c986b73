/*
 * String wheel picker whose items come from setDta and whose current index is set with
 * setPosition; each wheel selection is stored and passed to an optional OnYearSelectedListener.
 * Construction starts with an empty list at index 0. setStartYear, setEndYear and setYear each
 * replace the items with an empty list and keep no year value, so calling them after setDta clears
 * the wheel.
 */
package com.drarerix.marry.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.drarerix.marry.view.datepicker.WheelPicker;
import com.welvavio.social.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class HeightPicker extends WheelPicker<String> {
    private String mSelectedYear;
    private OnYearSelectedListener mOnYearSelectedListener;
    private int position;

    public HeightPicker(Context context) {
        this(context, null);
    }

    public HeightPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeightPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
        // Passed to the inherited WheelPicker as the maximum-width item text.
        setItemMaximumWidthText("0000");
        updateYear();
        // position is still 0 here, so the wheel starts at the first item without animation.
        setSelectedYear(position,false);
        setOnWheelChangeListener(new OnWheelChangeListener<String>() {
            @Override
            public void onWheelSelected(String data, int position) {
                // Keeps the latest value for getSelectedYear, which returns null until the wheel
                // reports a selection.
                mSelectedYear = data;
                if (mOnYearSelectedListener != null) {
                    mOnYearSelectedListener.onYearSelected(data);
                }
            }
        });
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        // Without XML attributes nothing is read; otherwise the YearPicker styleable is obtained
        // and recycled at once.
        if (attrs == null) return;
        Calendar calendar = Calendar.getInstance();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.YearPicker);
        typedArray.recycle();
    }

    private void updateYear() {
        List<String> years = new ArrayList<>();
        setDataList(years);
    }

    public void setStartYear(int startYear) {
        updateYear();
    }

    public void setEndYear(int endYear) {
        updateYear();
    }

    public void setDta(List<String> list) {
        setDataList(list);
    }

    /**
     * 设置值id 代表下标
     *
     * @param position
     */
    public void setPosition(int position) {
        // The index is stored and applied without animation, unlike setSelectedYear(int), which
        // scrolls smoothly.
        this.position = position;
        setSelectedYear(position,false);
    }

    public void setYear(int startYear, int endYear) {
        setStartYear(startYear);
        setEndYear(endYear);
    }

    public void setSelectedYear(int selectedYear) {
        setSelectedYear(selectedYear, true);
    }

    public void setSelectedYear(int selectedYear, boolean smoothScroll) {
        setCurrentPosition(selectedYear, smoothScroll);

    }

    public String getSelectedYear() {
        return mSelectedYear;
    }

    public void setOnYearSelectedListener(OnYearSelectedListener onYearSelectedListener) {
        mOnYearSelectedListener = onYearSelectedListener;
    }

    public interface OnYearSelectedListener {
        void onYearSelected(String year);
    }

}
