/*
 * Wires JoinRoomDialog to its layout by assigning mInput and routing the cancel and ok views to
 * their handlers. It keeps both views so that unbind() can detach their listeners.
 */
package com.brisavex.crazy.artist.dialog;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisavex.crazy.artist.R;

public class JoinRoomDialog_ViewBinding implements Unbinder {
  private JoinRoomDialog target;

  private View cancelView;

  private View okView;

  @UiThread
  public JoinRoomDialog_ViewBinding(JoinRoomDialog target, View source) {
    this.target = target;

    // Throws if the id is absent or is not an EditText, so onOnClick can read mInput without a
    // null check.
    target.mInput = Utils.findRequiredViewAsType(source, R.id.input, "field 'mInput'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onCancelClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ok, "method 'onOnClick'");
    okView = view;
    // The debounce keeps a double tap on ok from calling onJoin twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied locally because this.target is nulled first, which guards against a repeat unbind(),
    // while mInput still needs clearing.
    JoinRoomDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInput = null;

    // Clearing the listeners stops the views from holding the dialog after unbind.
    cancelView.setOnClickListener(null);
    cancelView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
