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

import app.core.party.room.manager.PartyActivity2;

/**
 * Room options menu. The mute controls are made visible only by showMuteControls, and only for the
 * host.
 */
public class SoundWaveRoomMoreDialog extends BaseMenuDialog {
    private MoreDialogActionListener listener;
    @BindView(2131297253)
    TextView mTitle;
    @BindView(2131297241)
    LinearLayout mRoomStatus;
    @BindView(2131297242)
    ImageView mRoomStatusIcon;
    @BindView(2131297243)
    TextView mRoomStatusName;
    @BindView(2131297205)
    LinearLayout mMuteAll;
    @BindView(2131297255)
    LinearLayout mUnMuteAll;
    @BindView(2131297236)
    LinearLayout mRoomShare;



    public SoundWaveRoomMoreDialog(BaseActivity activity) {
        super(activity);
    }

    @Override
    public int getLayoutId() {
        return 2131493111;
    }

    @Override
    public void bindView(View view) {
        ButterKnife.bind(this, view);
    }

    /**
     * Non-hosts return before the title is set, so they keep whatever title the layout gives.
     */
    public void showMuteControls() {
        if (!PartyActivity2.getInstance().isHost()) {
            return;
        }
        setRoomNumber(PartyActivity2.getInstance().getRoomId());
        mMuteAll.setVisibility(View.VISIBLE);
        mUnMuteAll.setVisibility(View.VISIBLE);
    }

    @OnClick(2131297241)
    void onRoomStatusClick() {
        // The icon's selected state is the lock flag. It is flipped first, so the listener
        // receives the new value.
        updateRoomStatus(!mRoomStatusIcon.isSelected());
        if (listener != null) {
            listener.onRoomStatus(mRoomStatusIcon.isSelected());
        }
        dismiss();
    }

    @OnClick(2131297205)
    void onMuteAllClick() {
        if (listener != null) {
            listener.onMuteAll();
        }
        dismiss();
    }

    @OnClick(2131297255)
    void onUnMuteAllClick() {
        if (listener != null) {
            listener.onUnMuteAll();
        }
        dismiss();
    }

    @OnClick(2131297236)
    void onShareClick() {
        if (listener != null) {
            listener.onShare();
        }
        dismiss();
    }

    @OnClick(2131297183)
    void onInviteClick() {
        if (listener != null) {
            listener.onInvite();
        }
        dismiss();
    }

    @OnClick(2131297164)
    void onExitClick() {
        if (listener != null) {
            listener.onExit();
        }
        dismiss();
    }

    @OnClick(2131297142)
    void onCancelClick() {
        dismiss();
    }

    /**
     * For example, roomId 10086 gives "房间号：10086".
     */
    public void setRoomNumber(long roomId) {
        mTitle.setText(String.format("房间号：%d", roomId));
    }

    public void updateRoomStatus(boolean isLock) {
        // The label offers the opposite action: a locked room reads "解锁私密房间".
        mRoomStatusName.setText(isLock ? "解锁私密房间" : "设为私密房间");
        mRoomStatusIcon.setSelected(isLock);
        mRoomStatus.setVisibility(View.VISIBLE);
    }

    /**
     * The listener is set after showMenu and kept until replaced. With none, clicks only dismiss
     * the menu.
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
