/*
 * Fills the fields of an AwardDialog with views found in the given view tree, and sends taps on
 * its two action views to the dialog's handler methods. The constructor looks up each required
 * view by id, casts it to the field's type and stores it on the target. It also keeps the two
 * clickable views so that unbind can detach their listeners. unbind can run only once, because it
 * nulls the target first and a later call then throws; both methods are annotated for the UI
 * thread.
 */
package com.brisavex.loveparty.dialog;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AwardDialog_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live; unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private AwardDialog target;

  /**
   * Held only so unbind can remove the listener it set on this view.
   */
  private View againView;

  private View okView;

  @UiThread
  public AwardDialog_ViewBinding(final AwardDialog target, View source) {
    this.target = target;

    View view;
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
    target.mTvSignTitle = Utils.findRequiredViewAsType(source, R.id.tv_sign_title, "field 'mTvSignTitle'", TextView.class);
    target.mAward1Area = Utils.findRequiredViewAsType(source, R.id.ll_award1, "field 'mAward1Area'", LinearLayout.class);
    target.mAward1Icon = Utils.findRequiredViewAsType(source, R.id.iv_award1_icon, "field 'mAward1Icon'", ImageView.class);
    target.mAward1Name = Utils.findRequiredViewAsType(source, R.id.tv_award1_name, "field 'mAward1Name'", TextView.class);
    target.mAward1Value = Utils.findRequiredViewAsType(source, R.id.tv_award1_value, "field 'mAward1Value'", TextView.class);
    target.mAward1Tip = Utils.findRequiredViewAsType(source, R.id.tv_award1_tip, "field 'mAward1Tip'", TextView.class);
    target.mAward2Area = Utils.findRequiredViewAsType(source, R.id.ll_award2, "field 'mAward2Area'", LinearLayout.class);
    target.mAward2Icon = Utils.findRequiredViewAsType(source, R.id.iv_award2_icon, "field 'mAward2Icon'", ImageView.class);
    target.mAward2Name = Utils.findRequiredViewAsType(source, R.id.tv_award2_name, "field 'mAward2Name'", TextView.class);
    target.mAward2Value = Utils.findRequiredViewAsType(source, R.id.tv_award2_value, "field 'mAward2Value'", TextView.class);
    target.mAward2Tip = Utils.findRequiredViewAsType(source, R.id.tv_award2_tip, "field 'mAward2Tip'", TextView.class);
    // One lookup serves two uses: the cast result fills mAgain, and the same View gets the click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_again, "field 'mAgain' and method 'onAgainClick'");
    target.mAgain = Utils.castView(view, R.id.tv_again, "field 'mAgain'", TextView.class);
    againView = view;
    // The debouncing listener filters repeated taps before it calls onAgainClick on the dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAgainClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'mOk' and method 'onOkClick'");
    target.mOk = Utils.castView(view, R.id.tv_ok, "field 'mOk'", TextView.class);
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
    // A local copy keeps the dialog reachable, so its fields can still be cleared after
    // this.target is set to null.
    AwardDialog target = this.target;
    // A second unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mTvSignTitle = null;
    target.mAward1Area = null;
    target.mAward1Icon = null;
    target.mAward1Name = null;
    target.mAward1Value = null;
    target.mAward1Tip = null;
    target.mAward2Area = null;
    target.mAward2Icon = null;
    target.mAward2Name = null;
    target.mAward2Value = null;
    target.mAward2Tip = null;
    target.mAgain = null;
    target.mOk = null;

    // Detaching the listeners means the views no longer reference the dialog through the anonymous
    // listeners.
    againView.setOnClickListener(null);
    againView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
