/*
 * Connects a VoteBottomDialog to its inflated layout. The constructor looks up the five wheel
 * views by id into the dialog's fields and routes the cancel and confirm clicks to onFriendClick
 * and personClick. unbind undoes both steps and may run only once per binding.
 */
package com.brisavex.loveparty.dialog;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aigestudio.wheelpicker.WheelPicker;
import com.aigestudio.wheelpicker.widgets.WheelDayPicker;
import com.aigestudio.wheelpicker.widgets.WheelMonthPicker;
import com.brisavex.loveparty.R;

public class VoteBottomDialog_ViewBinding implements Unbinder {
    private VoteBottomDialog target;

    /**
     * Kept so that unbind can detach the click listeners set in the constructor.
     */
    private View cancelView;
    private View personView;

    @UiThread
    public VoteBottomDialog_ViewBinding(VoteBottomDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails if the id is absent or the view has another type; the
        // quoted text names the field in that failure message.
        target.mWheelPicker = Utils.findRequiredViewAsType(source, R.id.wheel_picker, "field 'mWheelPicker'", WheelPicker.class);
        target.mPickerRoot = Utils.findRequiredViewAsType(source, R.id.picker_two, "field 'mPickerRoot'", LinearLayout.class);
        target.mWhellMonthPicker = Utils.findRequiredViewAsType(source, R.id.month_wheel, "field 'mWhellMonthPicker'", WheelMonthPicker.class);
        target.mWhellDayPicker = Utils.findRequiredViewAsType(source, R.id.day_picker, "field 'mWhellDayPicker'", WheelDayPicker.class);
        target.mWhellTimePicker = Utils.findRequiredViewAsType(source, R.id.hour_wheel, "field 'mWhellTimePicker'", WheelPicker.class);
        view = Utils.findRequiredView(source, R.id.dialog_cancel, "method 'onFriendClick'");
        cancelView = view;
        // ButterKnife's debouncing listener ignores a click that follows another too closely, so a
        // quick double tap does not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFriendClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_person_id, "method 'personClick'");
        personView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.personClick();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        VoteBottomDialog target = this.target;
        // A second unbind throws here, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the view fields leaves the dialog holding no views after unbinding.
        target.mWheelPicker = null;
        target.mPickerRoot = null;
        target.mWhellMonthPicker = null;
        target.mWhellDayPicker = null;
        target.mWhellTimePicker = null;

        // Removing the listeners drops their references to the dialog before the stored views are
        // released.
        cancelView.setOnClickListener(null);
        cancelView = null;
        personView.setOnClickListener(null);
        personView = null;
    }
}
