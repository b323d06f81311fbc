/*
 * Shows a room's "more" menu. It offers a title with the room number and a private-room toggle,
 * plus host-only mute-all and unmute-all rows and share, invite, exit and cancel actions. The
 * private-room icon's selected state is the only lock state this class holds. updateRoomStatus
 * sets it, and onRoomStatusClick flips it and reports the new value. Every action tap forwards to
 * the listener stored by showWithListener when one is set, then dismisses.
 */
package com.brisavex.sound.wave.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.ui.BaseActivity;
import com.brisavex.loveparty.dialog.BaseMenuDialog;

import core.app.module.wave.manager.PartyActivity2;

public class SoundWaveRoomMoreDialog extends BaseMenuDialog {
    /**
     * Null until showWithListener runs; taps then only dismiss.
     */
    private MoreDialogActionListener listener;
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



    public SoundWaveRoomMoreDialog(BaseActivity activity) {
        super(activity);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_sound_wave_room_more;
    }

    @Override
    public void bindView(View view) {
        ButterKnife.bind(this, view);
    }

    /**
     * For a non-host it returns before anything changes, so the room number title and both mute
     * rows stay as the layout left them.
     */
    public void showMuteControls() {
        if (!PartyActivity2.getInstance().isHost()) {
            return;
        }
        setRoomNumber(PartyActivity2.getInstance().getRoomId());
        mMuteAll.setVisibility(View.VISIBLE);
        mUnMuteAll.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.mRoomStatus)
    void onRoomStatusClick() {
        // The state flips first and the new state is read back. Example: an unselected icon means
        // unlocked. The tap calls updateRoomStatus(true), the label switches to unlock, and the
        // listener receives true.
        updateRoomStatus(!mRoomStatusIcon.isSelected());
        if (listener != null) {
            listener.onRoomStatus(mRoomStatusIcon.isSelected());
        }
        dismiss();
    }

    @OnClick(R.id.mMuteAll)
    void onMuteAllClick() {
        if (listener != null) {
            listener.onMuteAll();
        }
        dismiss();
    }

    @OnClick(R.id.mUnMuteAll)
    void onUnMuteAllClick() {
        if (listener != null) {
            listener.onUnMuteAll();
        }
        dismiss();
    }

    @OnClick(R.id.mRoomShare)
    void onShareClick() {
        if (listener != null) {
            listener.onShare();
        }
        dismiss();
    }

    @OnClick(R.id.mInvite)
    void onInviteClick() {
        if (listener != null) {
            listener.onInvite();
        }
        dismiss();
    }

    @OnClick(R.id.mExit)
    void onExitClick() {
        if (listener != null) {
            listener.onExit();
        }
        dismiss();
    }

    @OnClick(R.id.mCancel)
    void onCancelClick() {
        dismiss();
    }

    public void setRoomNumber(long roomId) {
        // %d formats the long room id using the default locale.
        mTitle.setText(String.format("房间号：%d", roomId));
    }

    /**
     * The label offers the reverse of isLock. The status row is made visible here, so it appears
     * only after a first update.
     */
    public void updateRoomStatus(boolean isLock) {
        mRoomStatusName.setText(isLock ? "解锁私密房间" : "设为私密房间");
        mRoomStatusIcon.setSelected(isLock);
        mRoomStatus.setVisibility(View.VISIBLE);
    }

    /**
     * show runs before the listener is stored.
     */
    public void showWithListener(MoreDialogActionListener listener) {
        super.show();
        this.listener = listener;
    }

    public interface MoreDialogActionListener {
        void onExit();

        void onRoomStatus(boolean isLock);

        void onInvite();

        void onShare();

        void onMuteAll();

        void onUnMuteAll();
    }
}
