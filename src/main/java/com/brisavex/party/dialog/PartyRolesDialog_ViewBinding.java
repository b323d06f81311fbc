/*
 * Wires the three role slots and the close and confirm buttons of a PartyRolesDialog layout to
 * that dialog's fields and click methods. The constructor looks up each view by id and fails at
 * once if any view is absent or has the wrong type. unbind reverses every assignment and may run
 * only once, because a second call throws.
 */
package com.brisavex.party.dialog;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PartyRolesDialog_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null value here is how a repeated unbind is detected.
   */
  private PartyRolesDialog target;

  /**
   * Click-bound views are kept only so unbind can detach their listeners. The role widgets are
   * stored on the target instead.
   */
  private View viewCloseDialog;

  private View viewConfirmReplace;

  private View viewRoleRoot01;

  private View viewRoleRoot02;

  private View viewRoleRoot03;

  @UiThread
  public PartyRolesDialog_ViewBinding(final PartyRolesDialog target, View source) {
    this.target = target;

    // One local is reused for every click target, so each view must be copied to its field before
    // the next lookup overwrites it.
    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // missing or the view has another class. A layout without all nine role widgets therefore
    // fails while binding, not at first use.
    target.mRoleImg01 = Utils.findRequiredViewAsType(source, R.id.role_head_1, "field 'mRoleImg01'", ImageView.class);
    target.mRoleStatus01 = Utils.findRequiredViewAsType(source, R.id.role_status_1, "field 'mRoleStatus01'", ImageView.class);
    target.mRoleName01 = Utils.findRequiredViewAsType(source, R.id.tv_role_name_1, "field 'mRoleName01'", TextView.class);
    target.mRoleImg02 = Utils.findRequiredViewAsType(source, R.id.role_head_2, "field 'mRoleImg02'", ImageView.class);
    target.mRoleStatus02 = Utils.findRequiredViewAsType(source, R.id.role_status_2, "field 'mRoleStatus02'", ImageView.class);
    target.mRoleName02 = Utils.findRequiredViewAsType(source, R.id.tv_role_name_2, "field 'mRoleName02'", TextView.class);
    target.mRoleImg03 = Utils.findRequiredViewAsType(source, R.id.role_head_3, "field 'mRoleImg03'", ImageView.class);
    target.mRoleStatus03 = Utils.findRequiredViewAsType(source, R.id.role_status_3, "field 'mRoleStatus03'", ImageView.class);
    target.mRoleName03 = Utils.findRequiredViewAsType(source, R.id.tv_role_name_3, "field 'mRoleName03'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_party_role_close, "method 'closeDialog'");
    viewCloseDialog = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // double tap calls closeDialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_party_role_confirm, "method 'confirmReplace'");
    viewConfirmReplace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.confirmReplace();
      }
    });
    // The three rl_role_item roots map one-to-one to roleRoot01, roleRoot02 and roleRoot03.
    // Renumbering a slot means changing both the id and the method here.
    view = Utils.findRequiredView(source, R.id.rl_role_item_1, "method 'roleRoot01'");
    viewRoleRoot01 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.roleRoot01();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_role_item_2, "method 'roleRoot02'");
    viewRoleRoot02 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.roleRoot02();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_role_item_3, "method 'roleRoot03'");
    viewRoleRoot03 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.roleRoot03();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is taken because this.target is nulled before the fields are cleared.
    PartyRolesDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoleImg01 = null;
    target.mRoleStatus01 = null;
    target.mRoleName01 = null;
    target.mRoleImg02 = null;
    target.mRoleStatus02 = null;
    target.mRoleName02 = null;
    target.mRoleImg03 = null;
    target.mRoleStatus03 = null;
    target.mRoleName03 = null;

    // Each listener captured the final target parameter, so clearing this.target alone would not
    // release the dialog. Removing the listeners does.
    viewCloseDialog.setOnClickListener(null);
    viewCloseDialog = null;
    viewConfirmReplace.setOnClickListener(null);
    viewConfirmReplace = null;
    viewRoleRoot01.setOnClickListener(null);
    viewRoleRoot01 = null;
    viewRoleRoot02.setOnClickListener(null);
    viewRoleRoot02 = null;
    viewRoleRoot03.setOnClickListener(null);
    viewRoleRoot03 = null;
  }
}
