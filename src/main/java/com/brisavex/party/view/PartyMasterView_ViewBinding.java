/*
 * Wires PartyMasterView's annotated fields and click handlers to its inflated layout and removes
 * them on unbind. The three clickable views are also kept here so unbind can detach their
 * listeners. The remaining three views are only assigned to fields.
 */
package com.brisavex.party.view;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PartyMasterView_ViewBinding implements Unbinder {
  private PartyMasterView target;

  /**
   * These references exist only so unbind can reach the views whose listeners point back to the
   * target.
   */
  private View becomeStarView;

  private View masterHomeView;

  private View masterRootView;

  @UiThread
  public PartyMasterView_ViewBinding(final PartyMasterView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_become_star, "field 'mBecomeStar' and method 'becomeStar'");
    target.mBecomeStar = Utils.castView(view, R.id.iv_become_star, "field 'mBecomeStar'", ImageView.class);
    becomeStarView = view;
    // ButterKnife's debouncing listener ignores clicks that arrive in quick succession before
    // calling the handler. This is a second guard in front of the view's own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.becomeStar();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_master_home, "field 'ivMasterHome' and method 'clickMasterHome'");
    target.ivMasterHome = Utils.castView(view, R.id.iv_master_home, "field 'ivMasterHome'", ImageView.class);
    masterHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickMasterHome();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_master_root, "field 'mMasterRoot' and method 'clickMasterDetail'");
    target.mMasterRoot = Utils.castView(view, R.id.ll_master_root, "field 'mMasterRoot'", LinearLayout.class);
    masterRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickMasterDetail();
      }
    });
    // These views take no clicks, so they are looked up and cast in one step, and nothing else is
    // kept for them.
    target.mStarAvatar = Utils.findRequiredViewAsType(source, R.id.Cirv_avatar, "field 'mStarAvatar'", ImageView.class);
    target.mStarNickName = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mStarNickName'", TextView.class);
    target.mStarSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'mStarSex'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartyMasterView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBecomeStar = null;
    target.ivMasterHome = null;
    target.mMasterRoot = null;
    target.mStarAvatar = null;
    target.mStarNickName = null;
    target.mStarSex = null;

    // The anonymous listeners capture target, so removing them is what stops the views from
    // keeping the unbound PartyMasterView reachable.
    becomeStarView.setOnClickListener(null);
    becomeStarView = null;
    masterHomeView.setOnClickListener(null);
    masterHomeView = null;
    masterRootView.setOnClickListener(null);
    masterRootView = null;
  }
}
