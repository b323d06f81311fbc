/*
 * Connects the views of PartyCreateRoleActivity's layout to the activity's fields and click
 * methods, and later disconnects them. The constructor looks up each view by id under the source
 * view (by default the window's decor view), checks its class and stores it in the activity. Four
 * of the views also get a debounced click listener that calls the matching activity method; those
 * views are kept here. unbind may run only once after binding: it nulls the activity's fields,
 * removes the four listeners and drops every view reference this object holds, and a second call
 * throws.
 */
package com.brisavex.party;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisavex.party.view.PartyHexagonView;
import com.brisavex.party.view.PartyRoleLabel;

public class PartyCreateRoleActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, set in the constructor and nulled by unbind; a null value is how a
   * repeated unbind is detected.
   */
  private PartyCreateRoleActivity target;

  /**
   * The four click views are held only so that unbind can remove their listeners.
   */
  private View avatarClickView;

  private View commitRoleView;

  private View hexagonEditView;

  private View tvRoleCategoryView;

  @UiThread
  public PartyCreateRoleActivity_ViewBinding(PartyCreateRoleActivity target) {
    // This constructor searches the whole window, so the activity's content view must already be
    // set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PartyCreateRoleActivity_ViewBinding(final PartyCreateRoleActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing or the view is not of the given class.
    // The quoted text names the field in that error message.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
    target.mRoleBg = Utils.findRequiredViewAsType(source, R.id.mRoleBg, "field 'mRoleBg'", ImageView.class);
    // A view that has both a field and a click method is looked up once, cast for the field, and
    // kept for the listener.
    view = Utils.findRequiredView(source, R.id.mRoleAvatar, "field 'mRoleAvatar' and method 'avatarClick'");
    target.mRoleAvatar = Utils.castView(view, R.id.mRoleAvatar, "field 'mRoleAvatar'", ImageView.class);
    avatarClickView = view;
    // The debouncing listener drops further clicks on any debounced view until the main thread has
    // re-enabled clicks, so a double tap runs avatarClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.avatarClick();
      }
    });
    // These fields are typed only as View, so any class of view passes the check.
    target.flMan = Utils.findRequiredViewAsType(source, R.id.iv_man, "field 'flMan'", View.class);
    target.flWoman = Utils.findRequiredViewAsType(source, R.id.iv_woman, "field 'flWoman'", View.class);
    target.tvMan = Utils.findRequiredViewAsType(source, R.id.tv_man, "field 'tvMan'", View.class);
    target.tvWoman = Utils.findRequiredViewAsType(source, R.id.tv_woman, "field 'tvWoman'", View.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", View.class);
    target.llSex = Utils.findRequiredViewAsType(source, R.id.ll_sex, "field 'llSex'", View.class);
    target.mRoleName = Utils.findRequiredViewAsType(source, R.id.mRoleName, "field 'mRoleName'", EditText.class);
    target.mRoleNameShow = Utils.findRequiredViewAsType(source, R.id.mRoleNameShow, "field 'mRoleNameShow'", TextView.class);
    target.mIntroduce = Utils.findRequiredViewAsType(source, R.id.mIntroduce, "field 'mIntroduce'", EditText.class);
    target.mIntroduceTxt = Utils.findRequiredViewAsType(source, R.id.mIntroduceTxt, "field 'mIntroduceTxt'", TextView.class);
    target.mPartyHexagonView = Utils.findRequiredViewAsType(source, R.id.mPartyHexagonView, "field 'mPartyHexagonView'", PartyHexagonView.class);
    target.mEnergysTxt = Utils.findRequiredViewAsType(source, R.id.mEnergysTxt, "field 'mEnergysTxt'", TextView.class);
    target.mEnergyArea = Utils.findRequiredViewAsType(source, R.id.mEnergyArea, "field 'mEnergyArea'", FrameLayout.class);
    target.mRoleLabel = Utils.findRequiredViewAsType(source, R.id.mRoleLabel, "field 'mRoleLabel'", PartyRoleLabel.class);
    target.mRoleSoundLabel = Utils.findRequiredViewAsType(source, R.id.mRoleSoundLabel, "field 'mRoleSoundLabel'", PartyRoleLabel.class);
    target.mOrigin = Utils.findRequiredViewAsType(source, R.id.mOrigin, "field 'mOrigin'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mRoleCategory, "field 'mRoleCategory' and method 'tvRoleCategory'");
    target.mRoleCategory = Utils.castView(view, R.id.mRoleCategory, "field 'mRoleCategory'", TextView.class);
    tvRoleCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvRoleCategory();
      }
    });
    // mCategoryRoot and mOriginRoot are bound here; their ids match their field names.
    target.mCategoryRoot = Utils.findRequiredViewAsType(source, R.id.mCategoryRoot, "field 'mCategoryRoot'", LinearLayout.class);
    target.mOriginRoot = Utils.findRequiredViewAsType(source, R.id.mOriginRoot, "field 'mOriginRoot'", LinearLayout.class);
    // The ids need not match the field names: layout_toolbar fills mToolBar and loadingLayout
    // fills mEmptyView.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.layout_toolbar, "field 'mToolBar'", Toolbar.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'mEmptyView'", View.class);
    // tv_commit and iv_energy_edit are bound only to methods; the activity has no fields for them.
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'commitRole'");
    commitRoleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.commitRole();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_energy_edit, "method 'hexagonEdit'");
    hexagonEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.hexagonEdit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PartyCreateRoleActivity target = this.target;
    // A second unbind, or one after a failed bind, fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so this binding no longer points at the
    // activity.
    this.target = null;

    target.mScrollView = null;
    target.mRoleBg = null;
    target.mRoleAvatar = null;
    target.flMan = null;
    target.flWoman = null;
    target.tvMan = null;
    target.tvWoman = null;
    target.tvSex = null;
    target.llSex = null;
    target.mRoleName = null;
    target.mRoleNameShow = null;
    target.mIntroduce = null;
    target.mIntroduceTxt = null;
    target.mPartyHexagonView = null;
    target.mEnergysTxt = null;
    target.mEnergyArea = null;
    target.mRoleLabel = null;
    target.mRoleSoundLabel = null;
    target.mOrigin = null;
    target.mRoleCategory = null;
    target.mCategoryRoot = null;
    target.mOriginRoot = null;
    target.mToolBar = null;
    target.mEmptyView = null;

    // Removing the listeners and dropping these references means this object keeps no views or
    // activity methods reachable.
    avatarClickView.setOnClickListener(null);
    avatarClickView = null;
    commitRoleView.setOnClickListener(null);
    commitRoleView = null;
    hexagonEditView.setOnClickListener(null);
    hexagonEditView = null;
    tvRoleCategoryView.setOnClickListener(null);
    tvRoleCategoryView = null;
  }
}
