/*
 * Connects SoundWaveRoomShareDialog to its inflated view using ButterKnife. The constructor fills
 * the dialog's seven view fields from source and attaches a debouncing click listener to seven
 * clickable views. Four of those views are also dialog fields; the other three are kept only here
 * for later cleanup. unbind may run at most once and undoes both halves: it nulls the dialog's
 * fields, then removes every listener and drops the held views.
 */
package com.brisavex.sound.wave.dialog;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SoundWaveRoomShareDialog_ViewBinding implements Unbinder {
    private SoundWaveRoomShareDialog target;

    private View viewRoomStatus;
    private View viewMuteAll;
    private View viewUnMuteAll;
    private View viewRoomShare;
    private View viewInvite;
    private View viewExit;
    private View viewCancel;

    @UiThread
    public SoundWaveRoomShareDialog_ViewBinding(final SoundWaveRoomShareDialog target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if its id is missing, so the layout must contain every id
        // used here. That includes mInvite, mExit and mCancel, which have no matching field.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
        // A view that is both a field and a click target is found once and cast to LinearLayout,
        // and that same instance gets the listener; a different widget type in the layout fails at
        // the cast.
        view = Utils.findRequiredView(source, R.id.mRoomStatus, "field 'mRoomStatus' and method 'onRoomStatusClick'");
        target.mRoomStatus = Utils.castView(view, R.id.mRoomStatus, "field 'mRoomStatus'", LinearLayout.class);
        viewRoomStatus = view;
        // Listeners capture the final target parameter rather than this.target, so clicks keep
        // reaching the dialog until unbind detaches them.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onRoomStatusClick();
          }
        });
        // Icon and name are display-only, so they are looked up with findRequiredViewAsType and
        // get no listener.
        target.mRoomStatusIcon = Utils.findRequiredViewAsType(source, R.id.mRoomStatusIcon, "field 'mRoomStatusIcon'", ImageView.class);
        target.mRoomStatusName = Utils.findRequiredViewAsType(source, R.id.mRoomStatusName, "field 'mRoomStatusName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.mMuteAll, "field 'mMuteAll' and method 'onMuteAllClick'");
        target.mMuteAll = Utils.castView(view, R.id.mMuteAll, "field 'mMuteAll'", LinearLayout.class);
        viewMuteAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onMuteAllClick();
          }
        });
        view = Utils.findRequiredView(source, R.id.mUnMuteAll, "field 'mUnMuteAll' and method 'onUnMuteAllClick'");
        target.mUnMuteAll = Utils.castView(view, R.id.mUnMuteAll, "field 'mUnMuteAll'", LinearLayout.class);
        viewUnMuteAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onUnMuteAllClick();
          }
        });
        view = Utils.findRequiredView(source, R.id.mRoomShare, "field 'mRoomShare' and method 'onShareClick'");
        target.mRoomShare = Utils.castView(view, R.id.mRoomShare, "field 'mRoomShare'", LinearLayout.class);
        viewRoomShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onShareClick();
          }
        });
        // Invite, exit and cancel have handlers but no fields; only these private references let
        // unbind detach their listeners.
        view = Utils.findRequiredView(source, R.id.mInvite, "method 'onInviteClick'");
        viewInvite = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onInviteClick();
          }
        });
        view = Utils.findRequiredView(source, R.id.mExit, "method 'onExitClick'");
        viewExit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onExitClick();
          }
        });
        view = Utils.findRequiredView(source, R.id.mCancel, "method 'onCancelClick'");
        viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onCancelClick();
          }
        });
      }

    @Override
    @CallSuper
    public void unbind() {
      SoundWaveRoomShareDialog target = this.target;
      // Copying to a local before nulling lets this call finish clearing fields, while any later
      // call sees null and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.mTitle = null;
      target.mRoomStatus = null;
      target.mRoomStatusIcon = null;
      target.mRoomStatusName = null;
      target.mMuteAll = null;
      target.mUnMuteAll = null;
      target.mRoomShare = null;

      // These views were all set unconditionally in the constructor, so they are non-null for the
      // single permitted unbind.
      viewRoomStatus.setOnClickListener(null);
      viewRoomStatus = null;
      viewMuteAll.setOnClickListener(null);
      viewMuteAll = null;
      viewUnMuteAll.setOnClickListener(null);
      viewUnMuteAll = null;
      viewRoomShare.setOnClickListener(null);
      viewRoomShare = null;
      viewInvite.setOnClickListener(null);
      viewInvite = null;
      viewExit.setOnClickListener(null);
      viewExit = null;
      viewCancel.setOnClickListener(null);
      viewCancel = null;
    }
  }
