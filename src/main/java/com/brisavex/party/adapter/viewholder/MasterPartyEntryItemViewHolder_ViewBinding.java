/*
 * Binds and releases the views of a MasterPartyEntryItemViewHolder. The constructor finds each
 * annotated view in the source view by id, and unbind nulls the fields so the holder stops
 * referencing them.
 */
package com.brisavex.party.adapter.viewholder;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brisavex.party.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MasterPartyEntryItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Set until unbind runs; null after that, which marks the bindings as cleared.
   */
  private MasterPartyEntryItemViewHolder target;

  @UiThread
  public MasterPartyEntryItemViewHolder_ViewBinding(MasterPartyEntryItemViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has the wrong type, and the
    // quoted text names the field in that error.
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mRoot'", LinearLayout.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'mName'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", TextView.class);
    target.mUnread = Utils.findRequiredViewAsType(source, R.id.follow_count, "field 'mUnread'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MasterPartyEntryItemViewHolder target = this.target;
    // A second unbind call fails here rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoot = null;
    target.mAvatar = null;
    target.mName = null;
    target.mTime = null;
    target.mContent = null;
    target.mUnread = null;
  }
}
