/*
 * Binds WaitOtherFragment's countdown ticker by id, failing if it is missing or not a TickerView.
 * unbind nulls the field, which lets the fragment's null checks skip updates, and a second unbind
 * throws.
 */
package com.brisavex.crazy.artist.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisavex.crazy.artist.R;
import com.robinhood.ticker.TickerView;

public class WaitOtherFragment_ViewBinding implements Unbinder {
    private WaitOtherFragment target;

    @UiThread
    public WaitOtherFragment_ViewBinding(WaitOtherFragment target, View source) {
        this.target = target;

        target.mCountDown = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'mCountDown'", TickerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WaitOtherFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCountDown = null;
    }
}
