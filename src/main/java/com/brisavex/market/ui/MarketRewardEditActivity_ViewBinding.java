/*
 * Wires MarketRewardEditActivity's container, price input and balance label to their fields, and
 * routes clicks on the container and confirm views to closeClick and confirmClick through
 * debouncing listeners. The two clickable views are kept here so unbind can detach their
 * listeners, which hold the activity. Unbind clears every field and may run only once; a second
 * call throws.
 */
package com.brisavex.market.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MarketRewardEditActivity_ViewBinding implements Unbinder {
  private MarketRewardEditActivity target;

  private View containerView;

  private View confirmView;

  @UiThread
  public MarketRewardEditActivity_ViewBinding(MarketRewardEditActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the mContainer field and the closeClick listener.
    view = Utils.findRequiredView(source, R.id.container, "field 'mContainer' and method 'closeClick'");
    target.mContainer = Utils.castView(view, R.id.container, "field 'mContainer'", LinearLayout.class);
    containerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeClick();
      }
    });
    target.mReward = Utils.findRequiredViewAsType(source, R.id.reward, "field 'mReward'", EditText.class);
    target.mJinbiNum = Utils.findRequiredViewAsType(source, R.id.jinbi_num, "field 'mJinbiNum'", TextView.class);
    // The confirm view has no field in the activity, so this binding keeps the only reference to
    // it.
    view = Utils.findRequiredView(source, R.id.confirm, "method 'confirmClick'");
    confirmView = view;
    // The debouncing listener drops a tap that arrives while an earlier one is still being
    // handled, so a double tap does not call confirmClick twice.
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
    MarketRewardEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
    target.mReward = null;
    target.mJinbiNum = null;

    // Detaching the listeners drops the anonymous classes that reference the activity.
    containerView.setOnClickListener(null);
    containerView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
