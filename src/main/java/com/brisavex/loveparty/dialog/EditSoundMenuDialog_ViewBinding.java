/*
 * Connects taps on three views of the sound menu layout to the male, female and cancel handlers of
 * EditSoundMenuDialog, and removes those listeners again on unbind. No fields of the dialog are
 * set, so unbind only detaches the listeners and forgets the views. unbind throws if it is called
 * a second time.
 */
package com.brisavex.loveparty.dialog;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EditSoundMenuDialog_ViewBinding implements Unbinder {
  private EditSoundMenuDialog target;

  /**
   * The three view fields exist only so unbind can reach the views whose listeners it set.
   */
  private View maleView;

  private View femaleView;

  private View cancelView;

  @UiThread
  public EditSoundMenuDialog_ViewBinding(final EditSoundMenuDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, 2131297162, "method 'onMaleClick'");
    maleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMaleClick();
      }
    });
    view = Utils.findRequiredView(source, 2131297155, "method 'onFemaleClick'");
    femaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFemaleClick();
      }
    });
    view = Utils.findRequiredView(source, 2131297142, "method 'onCancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Unlike the other bindings, there are no target fields to clear, so the target is simply set
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    maleView.setOnClickListener(null);
    maleView = null;
    femaleView.setOnClickListener(null);
    femaleView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
