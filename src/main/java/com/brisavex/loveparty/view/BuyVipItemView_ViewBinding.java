/*
 * Fills the five view fields of a BuyVipItemView from a root view and clears them again; unbind()
 * drops the target first, so calling it a second time throws.
 */
package com.brisavex.loveparty.view;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisavex.loveparty.R;

public class BuyVipItemView_ViewBinding implements Unbinder {
    private BuyVipItemView target;

    @UiThread
    public BuyVipItemView_ViewBinding(BuyVipItemView target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field when the id is missing from source or
        // the view has another type.
        target.bgView = Utils.findRequiredViewAsType(source, R.id.bg_view, "field 'bgView'", LinearLayout.class);
        target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", TextView.class);
        target.tipView = Utils.findRequiredViewAsType(source, R.id.tip_view, "field 'tipView'", TextView.class);
        target.boxView = Utils.findRequiredViewAsType(source, R.id.box_view, "field 'boxView'", ImageView.class);
        target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", TextView.class);
    }

    /**
     * Subclasses that override unbind() must call this version so the fields still get cleared.
     */
    @CallSuper
    @Override
    public void unbind() {
        BuyVipItemView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bgView = null;
        target.contentView = null;
        target.tipView = null;
        target.boxView = null;
        target.topView = null;
    }
}
