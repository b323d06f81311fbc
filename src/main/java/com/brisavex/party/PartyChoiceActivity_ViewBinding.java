/*
 * Links PartyChoiceActivity's annotated view fields and click methods to its layout. The
 * constructor looks up every required view and attaches debounced listeners that call the back,
 * search, add and up methods. It also keeps each clickable view so unbind can detach those
 * listeners and null every field.
 */
package com.brisavex.party;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PartyChoiceActivity_ViewBinding implements Unbinder {
  private PartyChoiceActivity target;

  /**
   * Kept only so unbind can remove the listeners; the activity has no fields for these buttons.
   */
  private View backBtnView;
  private View searchBtnView;
  private View addBtnView;
  private View upBtnView;

  @UiThread
  public PartyChoiceActivity_ViewBinding(final PartyChoiceActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view's type doesn't match, so a
    // broken layout fails as soon as binding runs.
    target.mViewFlipper = Utils.findRequiredViewAsType(source, R.id.view_flipper, "field 'mViewFlipper'", ViewFlipper.class);
    View view;
    // Stored as a plain View, so no type check is done for this field.
    target.mEmptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
    target.mChoiceTitle = Utils.findRequiredViewAsType(source, R.id.title_choice, "field 'mChoiceTitle'", TextView.class);
    target.mRightRoot = Utils.findRequiredViewAsType(source, R.id.role_right_root, "field 'mRightRoot'", LinearLayout.class);
    target.mRoleClassify = Utils.findRequiredViewAsType(source, R.id.role_classify, "field 'mRoleClassify'", RecyclerView.class);
    target.mRolePager = Utils.findRequiredViewAsType(source, R.id.role_viewpager, "field 'mRolePager'", ViewPager.class);
    target.mRoleListRoot = Utils.findRequiredViewAsType(source, R.id.role_list_root, "field 'mRoleListRoot'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'backBtn'");
    backBtnView = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a quick double tap does not start two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.search_btn, "method 'searchBtn'");
    searchBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.searchBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_btn, "method 'addBtn'");
    addBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.up_btn, "method 'upBtn'");
    upBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.upBtn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PartyChoiceActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewFlipper = null;
    target.mEmptyView = null;
    target.mChoiceTitle = null;
    target.mRightRoot = null;
    target.mRoleClassify = null;
    target.mRolePager = null;
    target.mRoleListRoot = null;

    // Removing the listeners stops the button views from keeping a reference to the activity
    // through the anonymous classes.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    searchBtnView.setOnClickListener(null);
    searchBtnView = null;
    addBtnView.setOnClickListener(null);
    addBtnView = null;
    upBtnView.setOnClickListener(null);
    upBtnView = null;
  }
}
