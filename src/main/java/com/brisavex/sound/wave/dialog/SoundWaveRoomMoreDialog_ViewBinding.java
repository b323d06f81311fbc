/*
 * Connects the room "more" menu to its inflated layout. The constructor assigns the title, room
 * status, mute-all, unmute-all and share fields. It routes taps on the status, mute, unmute,
 * share, invite, exit and cancel views to the menu's matching methods through debounced listeners.
 * The icon and label views of the status row are fields only. unbind nulls the fields and detaches
 * all seven listeners, and a second call throws.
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

public class SoundWaveRoomMoreDialog_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, so null marks a released binding.
     */
    private SoundWaveRoomMoreDialog target;

    /**
     * Seven view references are held so unbind can remove each listener it attached.
     */
    private View roomStatusView;

    private View muteAllView;

    private View unMuteAllView;

    private View roomShareView;

    /**
     * Invite, exit and cancel have no field on the menu, so these references are the only way
     * unbind reaches them.
     */
    private View inviteView;

    private View exitView;

    private View cancelView;

    @UiThread
    public SoundWaveRoomMoreDialog_ViewBinding(final SoundWaveRoomMoreDialog target, View source) {
        this.target = target;

        // One local is reused so each tap target is looked up once and shared by the field cast
        // and the listener.
        View view;
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
        // Fails if the id is missing, or if castView finds that the view is not a LinearLayout.
        view = Utils.findRequiredView(source, R.id.mRoomStatus, "field 'mRoomStatus' and method 'onRoomStatusClick'");
        target.mRoomStatus = Utils.castView(view, R.id.mRoomStatus, "field 'mRoomStatus'", LinearLayout.class);
        roomStatusView = view;
        // Debounced, so a double tap flips the lock state once instead of twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRoomStatusClick();
            }
        });
        // Icon and label are fields only; onRoomStatusClick reads the icon's selected state as the
        // lock flag.
        target.mRoomStatusIcon = Utils.findRequiredViewAsType(source, R.id.mRoomStatusIcon, "field 'mRoomStatusIcon'", ImageView.class);
        target.mRoomStatusName = Utils.findRequiredViewAsType(source, R.id.mRoomStatusName, "field 'mRoomStatusName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.mMuteAll, "field 'mMuteAll' and method 'onMuteAllClick'");
        target.mMuteAll = Utils.castView(view, R.id.mMuteAll, "field 'mMuteAll'", LinearLayout.class);
        muteAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMuteAllClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.mUnMuteAll, "field 'mUnMuteAll' and method 'onUnMuteAllClick'");
        target.mUnMuteAll = Utils.castView(view, R.id.mUnMuteAll, "field 'mUnMuteAll'", LinearLayout.class);
        unMuteAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUnMuteAllClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.mRoomShare, "field 'mRoomShare' and method 'onShareClick'");
        target.mRoomShare = Utils.castView(view, R.id.mRoomShare, "field 'mRoomShare'", LinearLayout.class);
        roomShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onShareClick();
            }
        });
        // Tap-only views skip the cast because there is no field to fill.
        view = Utils.findRequiredView(source, R.id.mInvite, "method 'onInviteClick'");
        inviteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onInviteClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.mExit, "method 'onExitClick'");
        exitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onExitClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.mCancel, "method 'onCancelClick'");
        cancelView = view;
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
        SoundWaveRoomMoreDialog target = this.target;
        // Throws on a repeat call because the target was cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the menu release its view references.
        target.mTitle = null;
        target.mRoomStatus = null;
        target.mRoomStatusIcon = null;
        target.mRoomStatusName = null;
        target.mMuteAll = null;
        target.mUnMuteAll = null;
        target.mRoomShare = null;

        // Listeners are removed before the references are dropped, so no view keeps the anonymous
        // listener holding the menu.
        roomStatusView.setOnClickListener(null);
        roomStatusView = null;

        muteAllView.setOnClickListener(null);
        muteAllView = null;

        unMuteAllView.setOnClickListener(null);
        unMuteAllView = null;

        roomShareView.setOnClickListener(null);
        roomShareView = null;

        inviteView.setOnClickListener(null);
        inviteView = null;

        exitView.setOnClickListener(null);
        exitView = null;

        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
