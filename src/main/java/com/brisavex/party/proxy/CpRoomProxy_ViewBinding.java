/*
 * Wires the CP-room views into a CpRoomProxy. The constructor lets the base binding run, then
 * looks up each required view in source and stores it in a target field. Four of these views are
 * clickable: each gets a debouncing listener that forwards taps to a target handler. Those four
 * views are also kept here so unbind can detach their listeners. unbind may run only once, and it
 * leaves the target's fields null.
 */
package com.brisavex.party.proxy;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CpRoomProxy_ViewBinding extends BaseRoomForPartyProxy_ViewBinding {
  /**
   * Held until unbind and null afterwards, which is how a second unbind call is detected.
   */
  private CpRoomProxy target;

  private View viewCpTask;

  private View viewCpTaskAvatar;

  private View viewCpTaskButton;

  private View viewChangeCpButton;

  @UiThread
  public CpRoomProxy_ViewBinding(final CpRoomProxy target, View source) {
    // Base-class views are bound before the CP-room views; unbind reverses this, clearing these
    // first and calling super last.
    super(target, source);

    this.target = target;

    View view;
    // The message string names the field and handler and goes into the error thrown when the id is
    // missing from source. A layout without this view therefore fails at binding time rather than
    // later with a null field.
    view = Utils.findRequiredView(source, R.id.ll_cp_task, "field 'mCpTask' and method 'onCpTaskClick'");
    target.mCpTask = Utils.castView(view, R.id.ll_cp_task, "field 'mCpTask'", LinearLayout.class);
    viewCpTask = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCpTaskClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cp_task_avatar, "field 'mCpTaskAvatar' and method 'onCpTaskAvatarClick'");
    target.mCpTaskAvatar = Utils.castView(view, R.id.iv_cp_task_avatar, "field 'mCpTaskAvatar'", ImageView.class);
    viewCpTaskAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCpTaskAvatarClick();
      }
    });
    // Views without a click handler are only stored on the target, so this class keeps no
    // reference to them.
    target.mCpTaskContent = Utils.findRequiredViewAsType(source, R.id.tv_cp_task_content, "field 'mCpTaskContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cp_task_button, "field 'mCpTaskButton' and method 'onCpTaskButtonClick'");
    target.mCpTaskButton = Utils.castView(view, R.id.tv_cp_task_button, "field 'mCpTaskButton'", TextView.class);
    viewCpTaskButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCpTaskButtonClick();
      }
    });
    target.mChangeCp = Utils.findRequiredViewAsType(source, R.id.ll_change_cp, "field 'mChangeCp'", LinearLayout.class);
    target.mChangeCpOneAvatar = Utils.findRequiredViewAsType(source, R.id.iv_change_cp_one_avatar, "field 'mChangeCpOneAvatar'", ImageView.class);
    target.mChangeCpTwoAvatar = Utils.findRequiredViewAsType(source, R.id.iv_change_cp_two_avatar, "field 'mChangeCpTwoAvatar'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_change_cp_button, "field 'mChangeCpButton' and method 'onTaskActionClick'");
    target.mChangeCpButton = Utils.castView(view, R.id.tv_change_cp_button, "field 'mChangeCpButton'", TextView.class);
    viewChangeCpButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTaskActionClick();
      }
    });
  }

  @Override
  public void unbind() {
    CpRoomProxy target = this.target;
    // A second unbind throws here instead of failing later on the already nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCpTask = null;
    target.mCpTaskAvatar = null;
    target.mCpTaskContent = null;
    target.mCpTaskButton = null;
    target.mChangeCp = null;
    target.mChangeCpOneAvatar = null;
    target.mChangeCpTwoAvatar = null;
    target.mChangeCpButton = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // anonymous listeners that capture target.
    viewCpTask.setOnClickListener(null);
    viewCpTask = null;
    viewCpTaskAvatar.setOnClickListener(null);
    viewCpTaskAvatar = null;
    viewCpTaskButton.setOnClickListener(null);
    viewCpTaskButton = null;
    viewChangeCpButton.setOnClickListener(null);
    viewChangeCpButton = null;

    super.unbind();
  }
}
