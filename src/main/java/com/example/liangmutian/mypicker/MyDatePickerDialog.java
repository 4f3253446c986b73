/*
 * Builds a bottom-anchored dialog with five scrolling wheels for year, month, day, hour and
 * minute, and reports the chosen values through a listener. The Builder's fluent setters collect
 * bounds and initial selections. create() fills each wheel with zero-padded labels and wires
 * listeners that clamp month and day to the bounds and resize the day wheel to the month's length.
 * The confirm button checks the chosen time against maxLongTime and against ten minutes after
 * creation before handing the strings to the callback. The Builder and the dialog share one Params
 * object, and the helpers that read the wheels work only after create() has stored them there.
 */
package com.example.liangmutian.mypicker;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * A Dialog that only holds the Params built by its Builder; all layout and behaviour are set up in
 * Builder.create().
 */
public class MyDatePickerDialog extends Dialog {

    /**
     * Default year bounds for the wheel; MIN_YEAR is also used as the index base when the listener
     * pushes an out-of-range year back.
     */
    private static int MIN_YEAR = 1900;
    private static int MAX_YEAR = 2100;

    private Params params;

    public MyDatePickerDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    private void setParams(Params params) {
        this.params = params;
    }

    /**
     * Fluent builder whose setters all return this; month and day bounds stay null unless set, and
     * a null bound skips that check in the listeners.
     */
    public static class Builder {
        private Integer minYear = MIN_YEAR;
        private Integer maxYear = MAX_YEAR;
        private Integer minMonth;
        private Integer maxMonth;
        private Integer minDay;
        private Integer maxDay;

        private Integer selectYear, selectMonth, selectDay;

        private Integer selectHour, selectMin;

        /**
         * Upper limit in epoch milliseconds for the confirmed time; stays 0 if maxLongTime() is
         * never called.
         */
        private long maxLongTime;

        private final Context context;

        private final Params params;

        /**
         * Snapshot taken in create(); it supplies the default selections and the baseline for the
         * ten-minute check at confirm time.
         */
        private Calendar calendar;

        public Builder(Context context) {
            this.context = context;
            this.params = new Params();
        }

        public Builder maxLongTime(long maxLongTime) {
            this.maxLongTime = maxLongTime;
            return this;
        }

        public Builder setMinYear(int minYear) {
            this.minYear = minYear;
            return this;
        }

        public Builder setMaxYear(int maxYear) {
            this.maxYear = maxYear;
            return this;
        }

        public Builder setMinMonth(int minMonth) {
            this.minMonth = minMonth;
            return this;
        }

        public Builder setMaxMonth(int maxMonth) {
            this.maxMonth = maxMonth;
            return this;
        }

        public Builder setMinDay(int minDay) {
            this.minDay = minDay;
            return this;
        }

        public Builder setMaxDay(int maxDay) {
            this.maxDay = maxDay;
            return this;
        }

        public Builder setSelectYear(int selectYear) {
            this.selectYear = selectYear;
            return this;
        }

        public Builder setSelectMonth(int selectMonth) {
            this.selectMonth = selectMonth;
            return this;
        }

        public Builder setSelectDay(int selectDay) {
            this.selectDay = selectDay;
            return this;
        }

        public Builder setSelectHour(int selectHour) {
            this.selectHour = selectHour;
            return this;
        }

        public Builder setSelectMin(int selectMin) {
            this.selectMin = selectMin;
            return this;
        }

        /**
         * Returns {year, month, day, hour, minute} as strings, e.g. {"2024","03","05","09","30"};
         * the year comes from the system clock, not the year wheel, and the rest are the wheels'
         * current labels.
         */
        private final String[] getCurrDateValues() {
            String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
            String month = params.loopMonth.getCurrentItemValue();
            String day = params.loopDay.getCurrentItemValue();
            String hour = params.loopHour.getCurrentItemValue();
            String min = params.loopMin.getCurrentItemValue();
            return new String[]{year, month, day, hour, min};
        }

        /**
         * Parses the wheel labels into a Calendar for the current year in the default time zone
         * and returns its epoch millis, for comparison with maxLongTime and the ten-minute
         * threshold.
         */
        private final long getCurrDateTime() {

            int tempYear = Integer.parseInt(params.loopYear.getCurrentItemValue());
            int tempMonth = Integer.parseInt(params.loopMonth.getCurrentItemValue());
            int tempDay = Integer.parseInt(params.loopDay.getCurrentItemValue());
            int tempHour = Integer.parseInt(params.loopHour.getCurrentItemValue());
            int tempMin = Integer.parseInt(params.loopMin.getCurrentItemValue());
            // Seconds and milliseconds are not reset, so the result carries the current second and
            // millisecond of the clock.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
            // Calendar months are 0-based, so label "03" becomes 2 (March).
            calendar.set(Calendar.MONTH, tempMonth-1);
            calendar.set(Calendar.DAY_OF_MONTH, tempDay);
            calendar.set(Calendar.HOUR_OF_DAY, tempHour);
            calendar.set(Calendar.MINUTE, tempMin);
            Log.d("TAG", "getCurrDateTime: "+calendar.getTimeInMillis());
            return calendar.getTimeInMillis();
        }

        public Builder setOnDateSelectedListener(
                OnDateSelectedListener listener) {
            // The cancel and confirm handlers dereference this callback without a null check, so
            // it must be set before the user taps either button.
            params.callback = listener;
            return this;
        }

        /**
         * Each call creates a new dialog but reuses the same Params, overwriting its wheel
         * references at the end.
         */
        public MyDatePickerDialog create() {
            // params.shadow defaults to true, so the shadowed theme is used unless that flag
            // changes.
            final MyDatePickerDialog dialog = new MyDatePickerDialog(context,
                    params.shadow ? R.style.Theme_Light_NoTitle_Dialog
                            : R.style.Theme_Light_NoTitle_NoShadow_Dialog);

            LayoutInflater inflater = LayoutInflater.from(context);

            View layout = inflater.inflate(R.layout.layout_picker_date, null);

            View cancel = layout.findViewById(R.id.tv_cancel);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                @SensorsDataInstrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    dialog.dismiss();
                    // The dialog is dismissed first, then the listener is told about the cancel.
                    params.callback.onCancel();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            // Captured once here, so the ten-minute rule on confirm is measured from when the
            // dialog was built, not from when the button is tapped.
            calendar = Calendar.getInstance();

            LoopView loopYear = (LoopView) layout.findViewById(R.id.loop_year);
            // One label per year, e.g. 1900..2100 gives 201 entries "1900".."2100".
            loopYear.setArrayList(buildPaddedRange(minYear, maxYear - minYear + 1));
            if (selectYear != null) {
                // Index is the offset from minYear: selectYear 2024 with minYear 1900 gives index
                // 124; with no selection the last entry (maxYear) is shown.
                loopYear.setCurrentItem(selectYear - minYear);
            } else {
                loopYear.setCurrentItem(maxYear - minYear);
            }
            loopYear.setNotLoop();

            LoopView loopMonth = (LoopView) layout.findViewById(R.id.loop_month);
            loopMonth.setArrayList(buildPaddedRange(1, 12));
            if (selectMonth != null) {     //init select month
                // The value is used directly as a wheel index, and index i shows label i+1.
                loopMonth.setCurrentItem(selectMonth);
            } else {
                // Calendar.MONTH is 0-based and matches the wheel index directly: March gives 2,
                // which shows "03".
                loopMonth.setCurrentItem(calendar.get(Calendar.MONTH));//初始化显示今天的月份
            }
            loopMonth.setNotLoop();

            LoopView loopDay = (LoopView) layout.findViewById(R.id.loop_day);
            // Starts with 30 entries "01".."30"; the list is rebuilt to the real month length only
            // when the year or month listener fires.
            loopDay.setArrayList(buildPaddedRange(1, 30));
            loopDay.setCyclic(false);
            if (selectDay != null) {
                loopDay.setCurrentItem(selectDay - 1);    //init select day
            } else {
                // Day-of-month minus one is the index, e.g. the 5th gives index 4, shown as "05".
                loopDay.setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH) - 1);  //初始化显示今天的号数
            }

            LoopView loopHour = (LoopView) layout.findViewById(R.id.loop_hour);
            loopHour.setCyclic(false);
            // 24 entries "00".."23", so the index equals the hour; the minute wheel works the same
            // with 60 entries.
            loopHour.setArrayList(buildPaddedRange(0, 24));
            if (selectHour != null) {     //init select hour
                loopHour.setCurrentItem(selectHour);
            } else {
                loopHour.setCurrentItem(calendar.get(Calendar.HOUR_OF_DAY));  //初始化显示当前的小时
            }

            LoopView loopMin = (LoopView) layout.findViewById(R.id.loop_min);
            loopMin.setCyclic(false);
            loopMin.setArrayList(buildPaddedRange(0, 60));
            if (selectMin != null) {     //init select min
                loopMin.setCurrentItem(selectMin);
            } else {
                loopMin.setCurrentItem(calendar.get(Calendar.MINUTE));//初始化显示当前的分钟
            }

            // Shared by the year and month wheels; it ignores index and re-reads both wheels,
            // clamps the month at the year bounds, then rebuilds the day list.
            LoopListener yearMonthListener = new LoopListener() {
                @Override
                public void onItemSelect(int index) {
                    Calendar c = Calendar.getInstance();
                    if (minYear != null) {
                        // At the lowest year, a month below minMonth snaps to index minMonth-1,
                        // e.g. minMonth 6 shows "06"; the maximum-year branch below mirrors this.
                        if (Integer.parseInt(loopYear.getCurrentItemValue()) == minYear) {   //如果是最小年份,同时判断月份
                            if (minMonth != null && Integer.parseInt(loopMonth.getCurrentItemValue()) < minMonth) {
                                loopMonth.setCurrentItem(minMonth - 1);
                            }
                        } else if (Integer.parseInt(loopYear.getCurrentItemValue()) < minYear) {
                            loopYear.setCurrentItem(minYear - MIN_YEAR);
                        }
                    }

                    if (maxYear != null) {
                        if (Integer.parseInt(loopYear.getCurrentItemValue()) == maxYear) {   //如果是最大年份,同时判断月份
                            if (maxMonth != null && Integer.parseInt(loopMonth.getCurrentItemValue()) > maxMonth) {
                                loopMonth.setCurrentItem(maxMonth - 1);
                            }
                        } else if (Integer.parseInt(loopYear.getCurrentItemValue()) > maxYear) {
                            loopYear.setCurrentItem(maxYear - MIN_YEAR);
                        }
                    }

                    //根据年 月 获取当月有多少天数
                    c.set(Integer.parseInt(loopYear.getCurrentItemValue()), Integer.parseInt(loopMonth.getCurrentItemValue()) - 1, 1);
                    // Rolling DATE back from the 1st wraps to the last day of the same month
                    // without changing the month, e.g. February 2024 gives 29.
                    c.roll(Calendar.DATE, false);
                    int maxDays = c.get(Calendar.DATE);

                    // The previous index is kept across the rebuild and clamped: index 30 ("31")
                    // in a 30-day month becomes 29 ("30").
                    int currentDay = loopDay.getCurrentItem();
                    loopDay.setArrayList(buildPaddedRange(1, maxDays));
                    if (currentDay >= maxDays) {
                        currentDay = maxDays - 1;
                    }
                    loopDay.setCurrentItem(currentDay);
                }
            };

            // Day bounds apply only when year, month and day bounds are all set and the wheels sit
            // on that exact boundary year and month.
            LoopListener dayListener = new LoopListener() {
                @Override
                public void onItemSelect(int index) {
                    //判断日期的限值
                    if (minYear != null && minMonth != null && minDay != null) {
                        if (Integer.parseInt(loopYear.getCurrentItemValue()) == minYear
                                && Integer.parseInt(loopMonth.getCurrentItemValue()) == minMonth) {       //最小年份与月份

                            if (Integer.parseInt(loopDay.getCurrentItemValue()) < minDay) {
                                // Label minDay sits at index minDay-1, e.g. minDay 10 selects
                                // "10".
                                loopDay.setCurrentItem(minDay - 1);
                            }

                        }
                    }

                    if (maxYear != null && maxMonth != null && maxDay != null) {
                        if (Integer.parseInt(loopYear.getCurrentItemValue()) == maxYear
                                && Integer.parseInt(loopMonth.getCurrentItemValue()) == maxMonth) {       //最大年份与月份

                            if (Integer.parseInt(loopDay.getCurrentItemValue()) > maxDay) {
                                loopDay.setCurrentItem(maxDay - 1);
                            }

                        }
                    }

                }
            };

            // The hour and minute wheels get no listener, so their values are never clamped.
            loopYear.setListener(yearMonthListener);    //更新日期
            loopMonth.setListener(yearMonthListener);   //更新日期
            loopDay.setListener(dayListener);

            View finish = layout.findViewById(R.id.tx_finish);
            finish.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                @SensorsDataInstrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);

                    // Checks run in order: maxLongTime first, then at least ten minutes
                    // (60*1000*10 = 600000 ms) after the creation snapshot; only if both pass is
                    // the callback called.
                    if (getCurrDateValues().length == 0) {
                        Toast toast = Toast.makeText(context, "请选择时间", Toast.LENGTH_SHORT);
                        toast.show();
                        VdsAgent.showToast(toast);

                    } else {
                        if (getCurrDateTime() > maxLongTime) {
                            Toast toast = Toast.makeText(context, "活动时间只能选择近7天哦", Toast.LENGTH_SHORT);
                            toast.show();
                            VdsAgent.showToast(toast);

                        } else if (getCurrDateTime() < calendar.getTimeInMillis() + (60 * 1000 * 10)) {
                            Toast toast = Toast.makeText(context, "活动时间至少要选择10分钟后哦", Toast.LENGTH_SHORT);
                            toast.show();
                            VdsAgent.showToast(toast);

                        } else {
                            // Dismisses before calling the listener with the same string array
                            // that getCurrDateValues builds.
                            dialog.dismiss();
                            params.callback.onDateSelected(getCurrDateValues());
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            Window window = dialog.getWindow();
            //解决对话框上下有黑边的问题
            window.getDecorView().setPadding(0, 0, 0, 0);

            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.Animation_Bottom_Rising);

            dialog.setContentView(layout);
            // canCancel defaults to true, so both an outside touch and the back key dismiss the
            // dialog without calling onCancel.
            dialog.setCanceledOnTouchOutside(params.canCancel);
            dialog.setCancelable(params.canCancel);

            // The wheels are stored in Params only here; the getCurrDate helpers read them from
            // Params when the confirm button is tapped.
            params.loopYear = loopYear;
            params.loopMonth = loopMonth;
            params.loopDay = loopDay;
            params.loopHour = loopHour;
            params.loopMin = loopMin;
            dialog.setParams(params);
            return dialog;

        }

        /**
         * 补零模式
         *
         * @param start 开始点
         * @param size  数量
         *              <p>
         *              如果是个位数 2=》02
         */
        private static List<String> buildPaddedRange(int start, int size) {
            String[] strings = new String[size];
            for (int i = start; i < start + size; i++) {
                // Numbers below 10 get a leading "0": buildPaddedRange(1, 12) gives "01".."12",
                // and buildPaddedRange(0, 24) gives "00".."23".
                strings[i - start] = (i < 10 ? "0" : "") + i;
            }
            return Arrays.asList(strings);
        }

    }

    /**
     * Shared state between the Builder, its listeners and the dialog: theme and cancel flags, the
     * callback, and the five wheels set by create().
     */
    private final static class Params {
        private boolean shadow = true;
        private boolean canCancel = true;
        private OnDateSelectedListener callback;
        private LoopView loopYear;
        private LoopView loopMonth;
        private LoopView loopDay;
        private LoopView loopHour;
        private LoopView loopMin;
    }

    /**
     * 外部事件监听接口
     */
    public interface OnDateSelectedListener {

        /**
         * values holds year, month, day, hour and minute in that order, each as a zero-padded
         * string.
         */
        void onDateSelected(String values[]);

        /**
         * Called only from the cancel button, after the dialog has been dismissed.
         */
        void onCancel();
    }

}
