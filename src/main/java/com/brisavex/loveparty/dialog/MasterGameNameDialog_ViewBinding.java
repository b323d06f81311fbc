/*
 * Assigns MasterGameNameDialog's list field from the inflated layout, requiring that view to
 * exist, and clears the field in unbind. A second unbind throws because the dialog reference is
 * already null.
 */
package com.brisavex.loveparty.dialog;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MasterGameNameDialog_ViewBinding implements Unbinder {
    private MasterGameNameDialog dialog;

    @UiThread
    public MasterGameNameDialog_ViewBinding(MasterGameNameDialog dialog, View view) {
        this.dialog = dialog;
        dialog.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MasterGameNameDialog target = dialog;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        dialog = null;

        target.mRecyclerView = null;
    }
}
