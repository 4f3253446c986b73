package com.drarerix.marry.view.datepicker.date;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.drarerix.marry.view.datepicker.WheelPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Year / month / day wheels side by side, years from 1900 to this year, starting on today. The day
 * wheel follows the length of the chosen month. Each change the user makes, and each setDate, is
 * reported once with the whole date (month 1-12).
 */
public class DatePicker extends LinearLayout {

    public interface OnDateSelectedListener {
        void onDateSelected(int year, int month, int day);
    }

    private static final int START_YEAR = 1900;

    private final WheelPicker<String> mYearPicker;
    private final WheelPicker<String> mMonthPicker;
    private final WheelPicker<String> mDayPicker;
    private OnDateSelectedListener mListener;
    /** Set while setDate moves the wheels, so their own reports are held back. */
    private boolean mSetting;

    public DatePicker(Context context) {
        this(context, null);
    }

    public DatePicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DatePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        mYearPicker = addWheel(context);
        mMonthPicker = addWheel(context);
        mDayPicker = addWheel(context);
        Calendar today = Calendar.getInstance();
        List<String> years = new ArrayList<>();
        for (int y = START_YEAR; y <= today.get(Calendar.YEAR); y++) {
            years.add(y + "年");
        }
        mYearPicker.setDataList(years);
        List<String> months = new ArrayList<>();
        for (int m = 1; m <= 12; m++) {
            months.add(m + "月");
        }
        mMonthPicker.setDataList(months);
        WheelPicker.OnWheelChangeListener<String> yearOrMonth = (item, position) -> {
            updateDays();
            dateChanged();
        };
        mYearPicker.setOnWheelChangeListener(yearOrMonth);
        mMonthPicker.setOnWheelChangeListener(yearOrMonth);
        mDayPicker.setOnWheelChangeListener((item, position) -> dateChanged());
        mSetting = true;
        setDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
        mSetting = false;
    }

    private WheelPicker<String> addWheel(Context context) {
        WheelPicker<String> wheel = new WheelPicker<>(context);
        addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /** Rebuilds the day wheel for the chosen year and month, keeping the day where it still fits. */
    private void updateDays() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(START_YEAR + mYearPicker.getCurrentPosition(), mMonthPicker.getCurrentPosition(), 1);
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        List<String> list = new ArrayList<>();
        for (int d = 1; d <= days; d++) {
            list.add(d + "日");
        }
        mDayPicker.setDataList(list);
    }

    private void dateChanged() {
        if (!mSetting && mListener != null) {
            mListener.onDateSelected(START_YEAR + mYearPicker.getCurrentPosition(),
                    mMonthPicker.getCurrentPosition() + 1, mDayPicker.getCurrentPosition() + 1);
        }
    }

    /** Moves the wheels to the date (month 1-12; out-of-range parts are cut) and reports it once. */
    public void setDate(int year, int month, int day) {
        boolean setting = mSetting;
        mSetting = true;
        mYearPicker.setCurrentPosition(year - START_YEAR, false);
        mMonthPicker.setCurrentPosition(month - 1, false);
        updateDays();
        mDayPicker.setCurrentPosition(day - 1, false);
        mSetting = setting;
        dateChanged();
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        mListener = listener;
    }

    public void removeOnDateSelectedListener() {
        mListener = null;
    }
}
