/* Stand-in for the WheelPicker widget library (not served here): a wheel of the years in a frame, reporting the selected year. */
package com.aigestudio.wheelpicker.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.aigestudio.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class WheelYearPicker extends WheelPicker {
    private int yearStart = 1000, yearEnd = 3000;

    public WheelYearPicker(Context context) {
        this(context, null);
    }

    public WheelYearPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        fill(Calendar.getInstance().get(Calendar.YEAR));
    }

    /** Shows the years start..end inclusive, keeping the selected year where it still fits. */
    public void setYearFrame(int start, int end) {
        int keep = getCurrentYear();
        yearStart = Math.min(start, end);
        yearEnd = Math.max(start, end);
        fill(keep);
    }

    private void fill(int keep) {
        List<Integer> years = new ArrayList<>();
        for (int y = yearStart; y <= yearEnd; y++) years.add(y);
        setData(years);
        setSelectedYear(keep);
    }

    public void setSelectedYear(int year) {
        setSelectedItemPosition(Math.max(yearStart, Math.min(year, yearEnd)) - yearStart);
    }

    public int getSelectedYear() {
        return getCurrentYear();
    }

    public int getCurrentYear() {
        List<?> data = getData();
        return data == null || data.isEmpty() ? yearStart : (Integer) data.get(getCurrentItemPosition());
    }
}
