/* Stand-in for the WheelPicker widget library (not served here): a wheel of the days of one month of one year, reporting the selected day. */
package com.aigestudio.wheelpicker.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.aigestudio.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class WheelDayPicker extends WheelPicker {
    private int year, month;

    public WheelDayPicker(Context context) {
        this(context, null);
    }

    public WheelDayPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        Calendar now = Calendar.getInstance();
        year = now.get(Calendar.YEAR);
        month = now.get(Calendar.MONTH) + 1;
        fill(now.get(Calendar.DAY_OF_MONTH));
    }

    /** Rebuilds the days for month 1..12 of the current year, keeping the selected day where the month has it. */
    public void setMonth(int month) {
        setYearAndMonth(year, month);
    }

    public void setYear(int year) {
        setYearAndMonth(year, month);
    }

    public void setYearAndMonth(int year, int month) {
        int keep = getCurrentDay();
        this.year = year;
        this.month = Math.max(1, Math.min(month, 12));
        fill(keep);
    }

    private void fill(int keepDay) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        List<Integer> list = new ArrayList<>();
        for (int day = 1; day <= days; day++) list.add(day);
        setData(list);
        setSelectedDay(keepDay);
    }

    public void setSelectedDay(int day) {
        setSelectedItemPosition(Math.max(1, Math.min(day, getData().size())) - 1);
    }

    public int getSelectedDay() {
        return getCurrentDay();
    }

    public int getCurrentDay() {
        return getCurrentItemPosition() + 1;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }
}
