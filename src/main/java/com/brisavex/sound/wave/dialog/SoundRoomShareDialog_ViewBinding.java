/*
 * Connects the six buttons of SoundRoomShareDialog to its click methods with debounced listeners,
 * and undoes that in unbind. No dialog fields are bound; the views are held here only until unbind
 * detaches their listeners.
 */
package com.brisavex.sound.wave.dialog;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SoundRoomShareDialog_ViewBinding implements Unbinder {

    /**
     * Null after unbind; a second unbind sees this and throws.
     */
    private SoundRoomShareDialog target;

    /**
     * Held only so unbind can clear their listeners.
     */
    private View wuliView;
    private View wxView;
    private View wxCircleView;
    private View qqView;
    private View qqZoneView;
    private View cancelView;

    @UiThread
    public SoundRoomShareDialog_ViewBinding(final SoundRoomShareDialog target, View source) {
        this.target = target;

        // Each id must exist in source or the lookup throws, naming the method in its message.
        View view = Utils.findRequiredView(source, R.id.shareWuli, "method 'shareWuliClick'");
        wuliView = view;
        // Debounced, so a second tap before the first is handled does not share twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view1) {
                target.shareWuliClick();
            }
        });

        View view2 = Utils.findRequiredView(source, R.id.shareWx, "method 'shareWxClick'");
        wxView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view1) {
                target.shareWxClick();
            }
        });

        View view3 = Utils.findRequiredView(source, R.id.shareWxCircle, "method 'shareWxCircleClick'");
        wxCircleView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view1) {
                target.shareWxCircleClick();
            }
        });

        View view4 = Utils.findRequiredView(source, R.id.shareQQ, "method 'shareQqClick'");
        qqView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view1) {
                target.shareQqClick();
            }
        });

        View view5 = Utils.findRequiredView(source, R.id.shareZone, "method 'shareQqZoneClick'");
        qqZoneView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view1) {
                target.shareQqZoneClick();
            }
        });

        View view6 = Utils.findRequiredView(source, R.id.shareCancel, "method 'cancelDialogClick'");
        cancelView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view1) {
                target.cancelDialogClick();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        SoundRoomShareDialog actual = target;
        if (actual == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Cleared first so that any later unbind fails the null check above.
        target = null;

        // Each listener is removed before the reference to its view is dropped.
        wuliView.setOnClickListener(null);
        wuliView = null;

        wxView.setOnClickListener(null);
        wxView = null;

        wxCircleView.setOnClickListener(null);
        wxCircleView = null;

        qqView.setOnClickListener(null);
        qqView = null;

        qqZoneView.setOnClickListener(null);
        qqZoneView = null;

        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
