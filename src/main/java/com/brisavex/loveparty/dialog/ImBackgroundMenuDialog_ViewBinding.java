/*
 * Attaches debouncing click listeners to three views of ImBackgroundMenuDialog's layout,
 * forwarding to onSelectClick, onDelClick and onCancelClick. Each view is kept so unbind can
 * detach its listener. No fields are assigned, since the dialog holds no view references.
 */
package com.brisavex.loveparty.dialog;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ImBackgroundMenuDialog_ViewBinding implements Unbinder {
    private ImBackgroundMenuDialog dialog;

    private View selectClickView;
    private View delClickView;
    private View cancelClickView;

    @UiThread
    public ImBackgroundMenuDialog_ViewBinding(final ImBackgroundMenuDialog dialog, View view) {
        this.dialog = dialog;
        View selectView = Utils.findRequiredView(view, 2131297231, "method 'onSelectClick'");
        selectClickView = selectView;
        // The debouncing listener drops rapid repeat clicks, so a double tap reports one result.
        selectView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                dialog.onSelectClick();
            }
        });
        View delView = Utils.findRequiredView(view, 2131297155, "method 'onDelClick'");
        delClickView = delView;
        delView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                dialog.onDelClick();
            }
        });
        View cancelView = Utils.findRequiredView(view, 2131297004, "method 'onCancelClick'");
        cancelClickView = cancelView;
        cancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                dialog.onCancelClick();
            }
        });
    }

    /**
     * Runs once, since a second call finds dialog null and throws. Removing the listeners stops
     * the views from calling back into the dialog after teardown.
     */
    @Override
    @CallSuper
    public void unbind() {
        ImBackgroundMenuDialog target = dialog;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        dialog = null;

        selectClickView.setOnClickListener(null);
        selectClickView = null;
        delClickView.setOnClickListener(null);
        delClickView = null;
        cancelClickView.setOnClickListener(null);
        cancelClickView = null;
    }
}
