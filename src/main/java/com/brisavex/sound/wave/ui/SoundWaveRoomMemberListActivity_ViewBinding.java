/*
 * Binds the member list activity's toolbar and RecyclerView by id into its fields and sets no
 * click handlers; unbind nulls both fields. Each lookup throws if the id is missing or the view
 * has another type, and a second unbind throws because the first call clears target.
 */
package com.brisavex.sound.wave.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SoundWaveRoomMemberListActivity_ViewBinding implements Unbinder {
  private SoundWaveRoomMemberListActivity target;

  @UiThread
  public SoundWaveRoomMemberListActivity_ViewBinding(SoundWaveRoomMemberListActivity target,
      View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SoundWaveRoomMemberListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRecyclerView = null;
  }
}
