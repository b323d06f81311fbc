/* Stand-in for the WheelPicker widget library (not served here): year, month and day wheels side by side with their labels, kept consistent and reporting the selected date. */
package com.aigestudio.wheelpicker.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;

import java.util.Calendar;
import java.util.Date;

/**
 * Places year, month and day wheels in a row, each followed by a fixed text label. One shared
 * listener handles a selection on any wheel: it resizes the day wheel to the chosen year and
 * month, then reports the date to the registered listener. Setters that change the year, month or
 * frame also resync the days but don't notify the listener; setSelectedDay does neither.
 * getCurrentDate clears a Calendar and passes the month minus one, so month 3 becomes Calendar
 * month 2. Look setters change all three wheels, while look getters read only the year wheel.
 */
public class WheelDatePicker extends LinearLayout {
    public interface OnDateSelectedListener {
        void onDateSelected(WheelDatePicker picker, Date date);
    }

    private final WheelYearPicker yearPicker;
    private final WheelMonthPicker monthPicker;
    private final WheelDayPicker dayPicker;
    private final TextView tvYear, tvMonth, tvDay;
    private OnDateSelectedListener listener;

    public WheelDatePicker(Context context) {
        this(context, null);
    }

    public WheelDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        yearPicker = new WheelYearPicker(context);
        monthPicker = new WheelMonthPicker(context);
        dayPicker = new WheelDayPicker(context);
        tvYear = label(context, "年");
        tvMonth = label(context, "月");
        tvDay = label(context, "日");
        addView(yearPicker);
        addView(tvYear);
        addView(monthPicker);
        addView(tvMonth);
        addView(dayPicker);
        addView(tvDay);
        WheelPicker.OnWheelChangeListener follow = new WheelPicker.OnWheelChangeListener() {
            @Override public void onWheelScrolled(int offset) {}

            @Override public void onWheelSelected(int position) {
                syncDays();
                dispatch();
            }

            @Override public void onWheelScrollStateChanged(int state) {}
        };
        yearPicker.setOnWheelChangeListener(follow);
        monthPicker.setOnWheelChangeListener(follow);
        dayPicker.setOnWheelChangeListener(follow);
        syncDays();
    }

    private static TextView label(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        return tv;
    }

    private void syncDays() {
        dayPicker.setYearAndMonth(yearPicker.getCurrentYear(), monthPicker.getCurrentMonth());
    }

    private void dispatch() {
        if (listener != null) listener.onDateSelected(this, getCurrentDate());
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    // ---- date

    /** Selects the year and the month (1..12). */
    public void setYearAndMonth(int year, int month) {
        yearPicker.setSelectedYear(year);
        monthPicker.setSelectedMonth(month);
        syncDays();
    }

    public void setYearFrame(int start, int end) {
        yearPicker.setYearFrame(start, end);
        syncDays();
    }

    public void setSelectedYear(int year) {
        yearPicker.setSelectedYear(year);
        syncDays();
    }

    public int getSelectedYear() {
        return yearPicker.getCurrentYear();
    }

    public void setSelectedMonth(int month) {
        monthPicker.setSelectedMonth(month);
        syncDays();
    }

    public int getSelectedMonth() {
        return monthPicker.getCurrentMonth();
    }

    public void setSelectedDay(int day) {
        dayPicker.setSelectedDay(day);
    }

    public int getSelectedDay() {
        return dayPicker.getCurrentDay();
    }

    public int getCurrentYear() {
        return yearPicker.getCurrentYear();
    }

    public int getCurrentMonth() {
        return monthPicker.getCurrentMonth();
    }

    public int getCurrentDay() {
        return dayPicker.getCurrentDay();
    }

    /** The selected day at midnight, local time. */
    public Date getCurrentDate() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(getCurrentYear(), getCurrentMonth() - 1, getCurrentDay());
        return c.getTime();
    }

    // ---- parts

    public WheelYearPicker getWheelYearPicker() {
        return yearPicker;
    }

    public WheelMonthPicker getWheelMonthPicker() {
        return monthPicker;
    }

    public WheelDayPicker getWheelDayPicker() {
        return dayPicker;
    }

    public TextView getTextViewYear() {
        return tvYear;
    }

    public TextView getTextViewMonth() {
        return tvMonth;
    }

    public TextView getTextViewDay() {
        return tvDay;
    }

    // ---- look, applied to the three wheels

    public void setAtmospheric(boolean atmospheric) {
        for (WheelPicker p : wheels()) p.setAtmospheric(atmospheric);
    }

    public boolean isAtmospheric() {
        return yearPicker.isAtmospheric();
    }

    public void setCurved(boolean curved) {
        for (WheelPicker p : wheels()) p.setCurved(curved);
    }

    public boolean isCurved() {
        return yearPicker.isCurved();
    }

    public void setCyclic(boolean cyclic) {
        for (WheelPicker p : wheels()) p.setCyclic(cyclic);
    }

    public boolean isCyclic() {
        return yearPicker.isCyclic();
    }

    public void setItemTextColor(int color) {
        for (WheelPicker p : wheels()) p.setItemTextColor(color);
    }

    public int getItemTextColor() {
        return yearPicker.getItemTextColor();
    }

    public void setSelectedItemTextColor(int color) {
        for (WheelPicker p : wheels()) p.setSelectedItemTextColor(color);
    }

    public int getSelectedItemTextColor() {
        return yearPicker.getSelectedItemTextColor();
    }

    public void setItemTextSize(int size) {
        for (WheelPicker p : wheels()) p.setItemTextSize(size);
    }

    public int getItemTextSize() {
        return yearPicker.getItemTextSize();
    }

    public void setVisibleItemCount(int count) {
        for (WheelPicker p : wheels()) p.setVisibleItemCount(count);
    }

    public int getVisibleItemCount() {
        return yearPicker.getVisibleItemCount();
    }

    private WheelPicker[] wheels() {
        return new WheelPicker[]{yearPicker, monthPicker, dayPicker};
    }
}
