/*
 * Binds MarketTaskRecyclingActivity's two text views and icon, and routes clicks on qm_finish_btn
 * to confirmClick. unbind clears those fields once and detaches the button's listener.
 */
package com.brisavex.loveparty.ui.home;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisavex.loveparty.R;

public class MarketTaskRecyclingActivity_ViewBinding implements Unbinder {
  private MarketTaskRecyclingActivity target;

  /**
   * Kept only so unbind can remove the click listener; the button has no field on the activity.
   */
  private View finishButtonView;

  @UiThread
  public MarketTaskRecyclingActivity_ViewBinding(final MarketTaskRecyclingActivity target,
      View source) {
    this.target = target;

    View view;
    target.mJinbiTxt = Utils.findRequiredViewAsType(source, R.id.qm_jinbi_txt, "field 'mJinbiTxt'", TextView.class);
    target.mTaskContent = Utils.findRequiredViewAsType(source, R.id.qm_task_txt, "field 'mTaskContent'", TextView.class);
    target.mTaskIcon = Utils.findRequiredViewAsType(source, R.id.qm_task_icon, "field 'mTaskIcon'", ImageView.class);
    // The description names only the method because this view is not stored on the activity; a
    // layout without qm_finish_btn throws here.
    view = Utils.findRequiredView(source, R.id.qm_finish_btn, "method 'confirmClick'");
    finishButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.confirmClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketTaskRecyclingActivity target = this.target;
    // Calling unbind twice throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mJinbiTxt = null;
    target.mTaskContent = null;
    target.mTaskIcon = null;

    finishButtonView.setOnClickListener(null);
    finishButtonView = null;
  }
}
