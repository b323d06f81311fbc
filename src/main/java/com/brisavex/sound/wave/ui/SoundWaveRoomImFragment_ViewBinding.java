/*
 * Binds the chat fragment's RecyclerView and input TextView by id and forwards debounced clicks on
 * the input to onInputClick. unbind nulls both fields and detaches the click listener, and it
 * throws if called a second time.
 */
package com.brisavex.sound.wave.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SoundWaveRoomImFragment_ViewBinding implements Unbinder {
  private SoundWaveRoomImFragment target;

  /**
   * Held so unbind can detach the listener after the fragment's mInput field has been nulled.
   */
  private View inputView;

  @UiThread
  public SoundWaveRoomImFragment_ViewBinding(final SoundWaveRoomImFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_input, "field 'mInput' and method 'onInputClick'");
    target.mInput = Utils.castView(view, R.id.tv_input, "field 'mInput'", TextView.class);
    inputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onInputClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SoundWaveRoomImFragment target = this.target;
    // The first call sets target to null, so any repeated call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mInput = null;

    inputView.setOnClickListener(null);
    inputView = null;
  }
}
