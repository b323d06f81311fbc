/*
 * Connects a lock dialog to its inflated layout. The constructor looks up the title, input and
 * range views in source and stores them on the dialog. It also sends taps on the cancel and ok
 * views to the dialog's onCancelClick and onOkClick. unbind reverses both steps and can run only
 * once per binding.
 */
package com.brisavex.sound.wave.dialog;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisavex.loveparty.R;

public class SoundWaveRoomLockDialog_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, so a null value means this binding is already released.
     */
    private SoundWaveRoomLockDialog target;

    /**
     * Kept only so unbind can remove the click listener it attached.
     */
    private View cancelView;

    private View okView;

    @UiThread
    public SoundWaveRoomLockDialog_ViewBinding(final SoundWaveRoomLockDialog target, View source) {
        this.target = target;

        // Fails with an exception if source has no view with this id or the view is not of the
        // given class; the quoted text names the field in that message.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
        target.mInput = Utils.findRequiredViewAsType(source, R.id.mInput, "field 'mInput'", EditText.class);
        target.mRange = Utils.findRequiredViewAsType(source, R.id.mRange, "field 'mRange'", TextView.class);

        cancelView = Utils.findRequiredView(source, R.id.mCancel, "method 'onCancelClick'");
        // The debouncing listener drops a second tap that arrives before the first one is handled,
        // so onCancelClick runs once per burst of taps.
        cancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCancelClick();
            }
        });

        okView = Utils.findRequiredView(source, R.id.mOk, "method 'onOkClick'");
        okView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOkClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SoundWaveRoomLockDialog target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mInput = null;
        target.mRange = null;

        // Removing the listener stops the view from keeping the anonymous listener, which holds
        // the dialog.
        cancelView.setOnClickListener(null);
        cancelView = null;

        okView.setOnClickListener(null);
        okView = null;
    }
}
