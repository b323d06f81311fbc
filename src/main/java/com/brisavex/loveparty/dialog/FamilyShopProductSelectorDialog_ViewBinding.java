/*
 * Fills the name, subtitle, preview and three price-label fields of
 * FamilyShopProductSelectorDialog from the given view tree. It also sends taps on three option
 * views and a close view to the dialog's handlers. The option views differ from the price labels,
 * so a tap anywhere on an option row, not only on its label, triggers the handler. unbind clears
 * every field and listener, and it throws if it is called twice.
 */
package com.brisavex.loveparty.dialog;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisavex.loveparty.view.AvatarView;

public class FamilyShopProductSelectorDialog_ViewBinding implements Unbinder {
  private FamilyShopProductSelectorDialog target;

  /**
   * These four views are kept only so unbind can detach their listeners.
   */
  private View time1View;

  private View time2View;

  private View time3View;

  private View closeView;

  @UiThread
  public FamilyShopProductSelectorDialog_ViewBinding(
      final FamilyShopProductSelectorDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup requires the view to exist and to match the field's type.
    target.mName = Utils.findRequiredViewAsType(source, 2131297212, "field 'mName'", TextView.class);
    target.mSubname = Utils.findRequiredViewAsType(source, 2131297244, "field 'mSubname'", TextView.class);
    target.mAvatarView = Utils.findRequiredViewAsType(source, 2131297127, "field 'mAvatarView'", AvatarView.class);
    target.mIcon = Utils.findRequiredViewAsType(source, 2131297176, "field 'mIcon'", ImageView.class);
    target.mTime1Waterdrop = Utils.findRequiredViewAsType(source, 2131297247, "field 'mTime1Waterdrop'", TextView.class);
    target.mTime2Waterdrop = Utils.findRequiredViewAsType(source, 2131297249, "field 'mTime2Waterdrop'", TextView.class);
    target.mTime3Waterdrop = Utils.findRequiredViewAsType(source, 2131297251, "field 'mTime3Waterdrop'", TextView.class);
    // The option views are looked up as plain Views because no field of the dialog holds them.
    view = Utils.findRequiredView(source, 2131297246, "method 'onTime1Click'");
    time1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTime1Click();
      }
    });
    view = Utils.findRequiredView(source, 2131297248, "method 'onTime2Click'");
    time2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTime2Click();
      }
    });
    view = Utils.findRequiredView(source, 2131297250, "method 'onTime3Click'");
    time3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTime3Click();
      }
    });
    // The close view calls onCloseClick, which hides the dialog without a callback.
    view = Utils.findRequiredView(source, 2131297146, "method 'onCloseClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the fields be cleared after the binding forgets its target.
    FamilyShopProductSelectorDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mSubname = null;
    target.mAvatarView = null;
    target.mIcon = null;
    target.mTime1Waterdrop = null;
    target.mTime2Waterdrop = null;
    target.mTime3Waterdrop = null;

    // Removing the listeners ends the views' references to the dialog.
    time1View.setOnClickListener(null);
    time1View = null;
    time2View.setOnClickListener(null);
    time2View = null;
    time3View.setOnClickListener(null);
    time3View = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
