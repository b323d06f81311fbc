/*
 * Binds SettlementFragment's view flipper, loading image and member list by id, failing if any is
 * missing or of the wrong type. unbind nulls all three.
 */
package com.brisavex.crazy.artist.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisavex.crazy.artist.R;

public class SettlementFragment_ViewBinding implements Unbinder {
    private SettlementFragment target;

    @UiThread
    public SettlementFragment_ViewBinding(SettlementFragment target, View source) {
        this.target = target;

        target.mViewFlipper = Utils.findRequiredViewAsType(source, R.id.view_flipper, "field 'mViewFlipper'", ViewFlipper.class);
        target.mLoadEffect = Utils.findRequiredViewAsType(source, R.id.iv_load_effect, "field 'mLoadEffect'", ImageView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_users, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SettlementFragment target = this.target;
        // The target is cleared before the fields, so a second unbind hits this check and throws
        // IllegalStateException instead of silently succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewFlipper = null;
        target.mLoadEffect = null;
        target.mRecyclerView = null;
    }
}
