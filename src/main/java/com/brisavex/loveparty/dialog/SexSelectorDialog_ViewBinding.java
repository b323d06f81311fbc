/*
 * Routes the two option views of the sex selector layout to onMaleClick and onFemaleClick through
 * debouncing listeners. unbind removes both listeners, and only once.
 */
package com.brisavex.loveparty.dialog;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SexSelectorDialog_ViewBinding implements Unbinder {
  /**
   * SexSelectorDialog calls ButterKnife.bind(this, v) in its constructor, so this binding is
   * created while the dialog is being built.
   */
  private SexSelectorDialog target;

  private View viewMale;

  private View viewFemale;

  @UiThread
  public SexSelectorDialog_ViewBinding(final SexSelectorDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, 2131297199, "method 'onMaleClick'");
    viewMale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMaleClick();
      }
    });
    view = Utils.findRequiredView(source, 2131297170, "method 'onFemaleClick'");
    viewFemale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFemaleClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SexSelectorDialog target = this.target;
    // Only the first unbind gets past this check; later calls throw because target was already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listeners stops the sheet's views from calling back into a released dialog.
    viewMale.setOnClickListener(null);
    viewMale = null;
    viewFemale.setOnClickListener(null);
    viewFemale = null;
  }
}
