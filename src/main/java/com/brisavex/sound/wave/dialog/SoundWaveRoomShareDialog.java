/*
 * Declares a room menu dialog whose seven view fields and seven click handlers are annotated for
 * ButterKnife. The views are a title, a room status entry with icon and name, and mute-all,
 * unmute-all and share entries. The handlers cover room status, mute-all, unmute-all, share,
 * invite, exit and cancel. The companion binding class fills the fields and routes clicks to these
 * methods.
 */
package com.brisavex.sound.wave.dialog;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brisavex.loveparty.dialog.BaseMenuDialog;

public class SoundWaveRoomShareDialog extends BaseMenuDialog {

    @BindView(R.id.mTitle)
    TextView mTitle;
    @BindView(R.id.mRoomStatus)
    LinearLayout mRoomStatus;
    @BindView(R.id.mRoomStatusIcon)
    ImageView mRoomStatusIcon;
    @BindView(R.id.mRoomStatusName)
    TextView mRoomStatusName;
    @BindView(R.id.mMuteAll)
    LinearLayout mMuteAll;
    @BindView(R.id.mUnMuteAll)
    LinearLayout mUnMuteAll;
    @BindView(R.id.mRoomShare)
    LinearLayout mRoomShare;

    @OnClick(R.id.mRoomStatus)
    void onRoomStatusClick() {
        throw null;
    }

    @OnClick(R.id.mMuteAll)
    void onMuteAllClick() {
        throw null;
    }

    @OnClick(R.id.mUnMuteAll)
    void onUnMuteAllClick() {
        throw null;
    }

    @OnClick(R.id.mRoomShare)
    void onShareClick() {
        throw null;
    }

    @OnClick(R.id.mInvite)
    void onInviteClick() {
        throw null;
    }

    @OnClick(R.id.mExit)
    void onExitClick() {
        throw null;
    }

    @OnClick(R.id.mCancel)
    void onCancelClick() {
        throw null;
    }

    /**
     * Passes null to BaseMenuDialog, where the seat menu passes its activity.
     */
    protected SoundWaveRoomShareDialog() {
        super(null);
    }
}
