/*
 * Bottom dialog that lets the user pick either one entry from a caller-supplied list (mode 1) or a
 * month, day and hour of the current year (any other mode), and hands the choice to an
 * OnSelectListener as a string. showWithListener stores the listener and mode and, outside mode 1,
 * sets up the date wheels; setWheelData fills the single list wheel. Each of those two methods
 * shows one picker area and hides the other. The confirm click reads the wheels that match the
 * stored mode and then dismisses.
 */
package com.brisavex.loveparty.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.WheelPicker;
import com.aigestudio.wheelpicker.widgets.WheelDayPicker;
import com.aigestudio.wheelpicker.widgets.WheelMonthPicker;
import com.brisavex.library.ResourceHelper;
import com.brisavex.loveparty.R;
import com.brisavex.loveparty.R2;
import com.netease.nim.uikit.common.util.sys.TimeUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class VoteBottomDialog extends BaseMenuDialog {
    /**
     * Replaced on each showWithListener call and kept after the dialog closes.
     */
    private OnSelectListener listener;
    @BindView(R2.id.wheel_picker)
    WheelPicker mWheelPicker;
    @BindView(R2.id.picker_two)
    LinearLayout mPickerRoot;
    @BindView(R2.id.month_wheel)
    WheelMonthPicker mWhellMonthPicker;
    @BindView(R2.id.day_picker)
    WheelDayPicker mWhellDayPicker;
    @BindView(R2.id.hour_wheel)
    WheelPicker mWhellTimePicker;

    /**
     * Both colors are read from resources in showWithListener; until then they are 0, and
     * setWheelData would apply 0 if it ran first.
     */
    private int selectedTextColor;
    private int itemTextColor;
    /**
     * Set per showing: 1 reads the single list wheel, any other value reads the month, day and
     * hour wheels.
     */
    private int mode;

    public VoteBottomDialog(Context context) {
        super(context, 2);
    }

    @Override
    public void bindView(View view) {
        ButterKnife.bind(this, view);
    }

    @OnClick(R2.id.dialog_cancel)
    void onFriendClick() {
        dismiss();
    }

    @OnClick(R2.id.dialog_person_id)
    void personClick() {
        // Returning before dismiss means that with no listener the confirm button leaves the
        // dialog open.
        if (listener == null) {
            return;
        }
        if (mode == 1) {
            // The selected item comes from the list passed to setWheelData.
            String date = (String) mWheelPicker.getData().get(mWheelPicker.getCurrentItemPosition());
            listener.onSelected(date);
        } else {
            // The year is the current year. Month, day and hour are not zero-padded. March 7 at
            // hour 9 gives "YYYY-3-7  9:00:00", with two spaces before the hour.
            String date = Calendar.getInstance().get(Calendar.YEAR) + "-" +
                    mWhellMonthPicker.getCurrentMonth() + "-" +
                    mWhellDayPicker.getCurrentDay() +
                    "  " + (String) mWhellTimePicker.getData().get(mWhellTimePicker.getCurrentItemPosition()) + ":00:00";
            // The listener gets the date only when TimeUtil.compareDate returns 1 against the
            // current time; otherwise nothing is reported, but the dialog still closes below.
            if (TimeUtil.compareDate(date, TimeUtil.getNowTime()) == 1) {
                listener.onSelected(date);
            }
        }
        dismiss();
    }


    public void showWithListener(OnSelectListener listener, int mode) {
        this.listener = listener;
        this.mode = mode;
        show();
        selectedTextColor = ResourceHelper.getInstance().getColor(R.color.text_gold);
        itemTextColor = ResourceHelper.getInstance().getColor(R.color.text_minor);
        // In mode 1 the date wheels are not set up; the single wheel shows whatever setWheelData
        // gave it.
        if (mode != 1) {
            initTimePicker();
        }
    }

    private void initTimePicker() {
        mWhellMonthPicker.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int offset) {

            }

            @Override
            public void onWheelSelected(int position) {
                // Handing the chosen month to the day wheel keeps the days it offers in step with
                // that month.
                int currentMonth = mWhellMonthPicker.getCurrentMonth();
                mWhellDayPicker.setMonth(currentMonth);
            }

            @Override
            public void onWheelScrollStateChanged(int state) {

            }
        });
        mWhellTimePicker.setAtmospheric(true);
        mWhellTimePicker.setCurved(true);
        mWhellTimePicker.setItemTextColor(itemTextColor);
        mWhellTimePicker.setSelectedItemTextColor(selectedTextColor);
        List<String> timeList = new ArrayList<>();
        // Labels "0" through "24", 25 entries; the selected label becomes the hour in personClick.
        for (int i = 0; i < 25; i++) {
            timeList.add(String.valueOf(i));
        }
        mWhellTimePicker.setData(timeList);

        // Shows the month/day/hour row in place of the single list wheel; setWheelData does the
        // reverse.
        mWheelPicker.setVisibility(View.GONE);
        mPickerRoot.setVisibility(View.VISIBLE);
    }


    public void setWheelData(List<String> list) {
        mWheelPicker.setData(list);
        mWheelPicker.setAtmospheric(true);
        mWheelPicker.setCurved(true);
        mWheelPicker.setItemTextColor(itemTextColor);
        mWheelPicker.setSelectedItemTextColor(selectedTextColor);
        mWheelPicker.setVisibility(View.VISIBLE);
        mPickerRoot.setVisibility(View.GONE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_vote_layout;
    }

    public interface OnSelectListener {
        void onSelected(String select);
    }
}
