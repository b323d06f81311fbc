/*
 * Fills the view fields of a SignFragment from an inflated layout and clears them again. The
 * constructor looks up each of the nine views by id in the given root view and stores it in the
 * matching field. unbind() sets those fields back to null so the fragment keeps no views once its
 * layout is gone, and it must follow construction and run only once.
 */
package com.brisavex.loveparty.ui.sign;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisavex.loveparty.R;

public class SignFragment_ViewBinding implements Unbinder {
    private SignFragment target;

    @UiThread
    public SignFragment_ViewBinding(SignFragment target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field if the id is absent from source or
        // the view has another type, so a layout that drops one of these ids breaks construction.
        target.mViewFlipper = Utils.findRequiredViewAsType(source, R.id.vf_sign, "field 'mViewFlipper'", ViewFlipper.class);
        target.mVipTip = Utils.findRequiredViewAsType(source, R.id.tv_vip_tip, "field 'mVipTip'", TextView.class);
        target.mIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIcon'", ImageView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
        target.mTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTime'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_sign, "field 'mRecyclerView'", RecyclerView.class);
        target.mBoxContainer = Utils.findRequiredViewAsType(source, R.id.ll_box_container, "field 'mBoxContainer'", LinearLayout.class);
        target.mTvMount = Utils.findRequiredViewAsType(source, R.id.tv_mount, "field 'mTvMount'", TextView.class);
        target.mTvNameTip = Utils.findRequiredViewAsType(source, R.id.tv_name_tip, "field 'mTvNameTip'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SignFragment target = this.target;
        // A second unbind() finds target already null and throws instead of clearing the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewFlipper = null;
        target.mVipTip = null;
        target.mIcon = null;
        target.mName = null;
        target.mTime = null;
        target.mRecyclerView = null;
        target.mBoxContainer = null;
        target.mTvMount = null;
        target.mTvNameTip = null;
    }
}
