/*
 * Binds RepaymentFragment's talk and shark image views by id, and unbind clears them again; a
 * second unbind throws because the target is already null.
 */
package com.brisavex.crazy.artist.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.brisavex.crazy.artist.R;

public class RepaymentFragment_ViewBinding implements Unbinder {
    private RepaymentFragment target;

    @UiThread
    public RepaymentFragment_ViewBinding(RepaymentFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not an ImageView, and
        // the quoted field name appears in that error.
        target.mTalk = Utils.findRequiredViewAsType(source, R.id.iv_talk, "field 'mTalk'", ImageView.class);
        target.mShark = Utils.findRequiredViewAsType(source, R.id.iv_shark, "field 'mShark'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RepaymentFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTalk = null;
        target.mShark = null;
    }
}
