/*
 * Binds ContactSelectorFragment's three view fields by id when it is constructed, and clears them
 * in unbind. findRequiredViewAsType fails if a view is missing or of another type, and names the
 * field in its message.
 */
package com.brisavex.nim.ui.member;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ContactSelectorFragment_ViewBinding implements Unbinder {
    private ContactSelectorFragment target;

    @UiThread
    public ContactSelectorFragment_ViewBinding(ContactSelectorFragment target, View source) {
        this.target = target;

        target.mViewFlipper = Utils.findRequiredViewAsType(source, R.id.viewflipper, "field 'mViewFlipper'", ViewFlipper.class);
        target.mSearch = Utils.findRequiredViewAsType(source, R.id.search, "field 'mSearch'", EditText.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ContactSelectorFragment target = this.target;
        // target is nulled before the fields are cleared, so a second unbind call throws
        // IllegalStateException instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewFlipper = null;
        target.mSearch = null;
        target.mRecyclerView = null;
    }
}
