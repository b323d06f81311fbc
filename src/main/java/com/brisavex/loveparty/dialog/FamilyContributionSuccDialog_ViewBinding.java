/*
 * Fills the five display fields and the OK button field of FamilyContributionSuccDialog from the
 * given view tree, and routes taps on the OK view to onOkClick. Each lookup requires the view to
 * exist and to be of the field's type. unbind clears every bound field and the OK listener, and it
 * throws if it is called a second time.
 */
package com.brisavex.loveparty.dialog;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FamilyContributionSuccDialog_ViewBinding implements Unbinder {
  private FamilyContributionSuccDialog target;

  /**
   * Kept so unbind can detach the OK listener.
   */
  private View okView;

  @UiThread
  public FamilyContributionSuccDialog_ViewBinding(final FamilyContributionSuccDialog target,
      View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, 2131297253, "field 'mTitle'", TextView.class);
    target.mWaterDrop = Utils.findRequiredViewAsType(source, 2131297259, "field 'mWaterDrop'", LinearLayout.class);
    target.mWaterDropContent = Utils.findRequiredViewAsType(source, 2131297260, "field 'mWaterDropContent'", TextView.class);
    target.mExp = Utils.findRequiredViewAsType(source, 2131297165, "field 'mExp'", LinearLayout.class);
    target.mExpContent = Utils.findRequiredViewAsType(source, 2131297166, "field 'mExpContent'", TextView.class);
    // The OK view both fills btnOK and receives the click listener.
    view = Utils.findRequiredView(source, 2131297216, "field 'btnOK' and method 'onOkClick'");
    target.btnOK = Utils.castView(view, 2131297216, "field 'btnOK'", TextView.class);
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOkClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the target's fields be nulled after the binding's own reference is
    // cleared.
    FamilyContributionSuccDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mWaterDrop = null;
    target.mWaterDropContent = null;
    target.mExp = null;
    target.mExpContent = null;
    target.btnOK = null;

    // Removing the listener drops the view's reference to the dialog.
    okView.setOnClickListener(null);
    okView = null;
  }
}
