/*
 * Sets the RecyclerView field of FamilyPrivilegeSelectorDialog from the given view tree and clears
 * it on unbind. There are no click listeners. A second unbind throws, because the target is
 * already null.
 */
package com.brisavex.loveparty.dialog;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FamilyPrivilegeSelectorDialog_ViewBinding implements Unbinder {
  private FamilyPrivilegeSelectorDialog target;

  @UiThread
  public FamilyPrivilegeSelectorDialog_ViewBinding(FamilyPrivilegeSelectorDialog target,
      View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, 2131297228, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyPrivilegeSelectorDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the field means the object no longer keeps the view alive.
    target.mRecyclerView = null;
  }
}
