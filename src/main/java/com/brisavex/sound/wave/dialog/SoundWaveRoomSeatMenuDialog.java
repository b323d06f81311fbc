/*
 * Shows a seat action menu with two actions and a cancel button. Each of the two action clicks is
 * passed to a SeatMenuListener, and every button then closes the dialog. ButterKnife binds the
 * label and the click handlers when bindView is called. Callers supply the listener through
 * setListener, which also shows the dialog.
 */
package com.brisavex.sound.wave.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.ui.BaseActivity;
import com.brisavex.loveparty.dialog.BaseMenuDialog;

public class SoundWaveRoomSeatMenuDialog extends BaseMenuDialog {
    /**
     * Null until setListener runs; both action handlers check for null and still dismiss.
     */
    private SeatMenuListener listener;

    @BindView(R.id.mLockMikeName)
    TextView mLockMikeName;

    public SoundWaveRoomSeatMenuDialog(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void bindView(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_room_seat_menu;
    }

    @OnClick(R.id.mBaoRen)
    void onBaoRenClick() {
        if (listener != null) {
            listener.onBaoRen();
        }
        dismiss();
    }

    @OnClick(R.id.mLockMike)
    void onLockMikeClick() {
        if (listener != null) {
            listener.onLockMike();
        }
        dismiss();
    }

    @OnClick(R.id.mCancel)
    void onCancelClick() {
        dismiss();
    }

    /**
     * Picks one of two fixed labels from the flag; the caller decides which state the lock button
     * offers.
     */
    public void updateLockMikeText(boolean isNeedLock) {
        mLockMikeName.setText(isNeedLock ? "锁定麦位" : "解锁麦位");
    }

    /**
     * Shows the dialog before storing the listener, so the listener applies to clicks handled
     * after this returns.
     */
    public void setListener(SeatMenuListener listener) {
        this.show();
        this.listener = listener;
    }

    public interface SeatMenuListener {
        void onBaoRen();

        void onLockMike();
    }
}
