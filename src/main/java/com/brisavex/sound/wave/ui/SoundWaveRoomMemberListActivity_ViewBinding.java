package com.brisavex.sound.wave.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the toolbar and the list. There are no click handlers, so unbind() only nulls the fields.
 */
public class SoundWaveRoomMemberListActivity_ViewBinding implements Unbinder {
  private SoundWaveRoomMemberListActivity target;

  @UiThread
  public SoundWaveRoomMemberListActivity_ViewBinding(SoundWaveRoomMemberListActivity target,
      View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, 2131299071, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, 2131296835, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SoundWaveRoomMemberListActivity target = this.target;
    // A second call to unbind() throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRecyclerView = null;
  }
}
