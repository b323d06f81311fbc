/*
 * Connects a PartyRoleAvatar to its child views. The constructor looks up each required child by
 * id and stores it in the avatar's fields. It also gives the status icon, add icon and photo click
 * listeners that call choiceStatus, addRole and rolePhoto. unbind undoes this once, clearing the
 * fields and removing the listeners.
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

import com.brisavex.party.R;
import com.brisavex.base.view.image.CircleImageView;

public class PartyRoleAvatar_ViewBinding implements Unbinder {
  private PartyRoleAvatar target;

  /**
   * The three clickable views are held here as well as in the avatar's fields, so unbind can still
   * remove their listeners after those fields are cleared.
   */
  private View choiceStatusView;

  private View addRoleView;

  private View rolePhotoView;

  @UiThread
  public PartyRoleAvatar_ViewBinding(final PartyRoleAvatar target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.role_choice_status, "field 'mChoiceStatus' and method 'choiceStatus'");
    target.mChoiceStatus = Utils.castView(view, R.id.role_choice_status, "field 'mChoiceStatus'", ImageView.class);
    choiceStatusView = view;
    // A debouncing listener drops clicks that arrive while an earlier click is still being
    // handled, so rapid taps do not run a handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.choiceStatus();
      }
    });
    view = Utils.findRequiredView(source, R.id.role_add, "field 'mAddRole' and method 'addRole'");
    target.mAddRole = Utils.castView(view, R.id.role_add, "field 'mAddRole'", ImageView.class);
    addRoleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addRole();
      }
    });
    view = Utils.findRequiredView(source, R.id.role_photo, "field 'mRolePhoto' and method 'rolePhoto'");
    target.mRolePhoto = Utils.castView(view, R.id.role_photo, "field 'mRolePhoto'", CircleImageView.class);
    rolePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rolePhoto();
      }
    });
    // The other five children have no click handler; they are only looked up and cast to their
    // field types.
    target.mRoleUsed = Utils.findRequiredViewAsType(source, R.id.role_used, "field 'mRoleUsed'", TextView.class);
    target.mNoVoice = Utils.findRequiredViewAsType(source, R.id.role_no_voice, "field 'mNoVoice'", ImageView.class);
    target.mRoleName = Utils.findRequiredViewAsType(source, R.id.role_name, "field 'mRoleName'", TextView.class);
    target.mEmptyStatus = Utils.findRequiredViewAsType(source, R.id.role_empty_status, "field 'mEmptyStatus'", ImageView.class);
    target.mRoleRoot = Utils.findRequiredViewAsType(source, R.id.rl_role, "field 'mRoleRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartyRoleAvatar target = this.target;
    // target is cleared first, so a second call fails here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChoiceStatus = null;
    target.mAddRole = null;
    target.mRolePhoto = null;
    target.mRoleUsed = null;
    target.mNoVoice = null;
    target.mRoleName = null;
    target.mEmptyStatus = null;
    target.mRoleRoot = null;

    // Removing the listeners stops these views from calling into the avatar after unbinding.
    choiceStatusView.setOnClickListener(null);
    choiceStatusView = null;
    addRoleView.setOnClickListener(null);
    addRoleView = null;
    rolePhotoView.setOnClickListener(null);
    rolePhotoView = null;
  }
}
