/*
 * Connects SoundWaveRoomSeatMenuDialog to its inflated view with ButterKnife. The constructor
 * finds the label and the three buttons in source and stores the label in the dialog. It also
 * attaches debouncing click listeners that call the dialog's handlers. unbind reverses this once:
 * it clears the dialog field and detaches every listener, so the views stop referring back to the
 * dialog.
 */
package com.brisavex.sound.wave.dialog;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SoundWaveRoomSeatMenuDialog_ViewBinding implements Unbinder {
    private SoundWaveRoomSeatMenuDialog target;

    private View viewBaoRen;
    private View viewLockMike;
    private View viewCancel;

    @UiThread
    public SoundWaveRoomSeatMenuDialog_ViewBinding(final SoundWaveRoomSeatMenuDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView and findRequiredViewAsType throw if an id is absent, so all four ids
        // must exist in the layout the dialog inflates.
        target.mLockMikeName = Utils.findRequiredViewAsType(source, R.id.mLockMikeName, "field 'mLockMikeName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.mBaoRen, "method 'onBaoRenClick'");
        viewBaoRen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
              @Override
              public void doClick(View v) {
                target.onBaoRenClick();
              }
        });
        view = Utils.findRequiredView(source, R.id.mLockMike, "method 'onLockMikeClick'");
        viewLockMike = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
              @Override
              public void doClick(View v) {
                target.onLockMikeClick();
              }
        });
        view = Utils.findRequiredView(source, R.id.mCancel, "method 'onCancelClick'");
        viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
              @Override
              public void doClick(View v) {
                target.onCancelClick();
              }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        SoundWaveRoomSeatMenuDialog target = this.target;
        // A second unbind finds target already null and throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLockMikeName = null;

        // The buttons are reachable only through these private references, which is why the
        // constructor kept them.
        viewBaoRen.setOnClickListener(null);
        viewBaoRen = null;
        viewLockMike.setOnClickListener(null);
        viewLockMike = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
    }
}
