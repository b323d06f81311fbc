/*
 * Share sheet for the sound-wave room with five share targets and a cancel button. Each share
 * click marks DataEvent.SOUND_WAVE_SHARE_NUM, calls the matching ShareListener method if a
 * listener is set, then dismisses; cancel only dismisses. setListener both stores the listener and
 * shows the sheet, so callers use it in place of show().
 */
package com.brisavex.sound.wave.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import app.ui.BaseActivity;
import com.brisavex.loveparty.base.DataEvent;
import com.brisavex.loveparty.dialog.BaseMenuDialog;

/**
 * 声波房的分享Dialog
 */
public class SoundRoomShareDialog extends BaseMenuDialog {

    /**
     * Null until setListener runs; share clicks then only count the event and close.
     */
    private ShareListener listener;

    public SoundRoomShareDialog(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void bindView(View root) {
        ButterKnife.bind(this, root);
    }

    @OnClick(R.id.shareCancel)
    void cancelDialogClick() {
        dismiss();
    }

    @OnClick(R.id.shareQQ)
    void shareQqClick() {
        // Counted before the listener call, so the event is recorded even when no listener is set.
        DataEvent.SOUND_WAVE_SHARE_NUM.mark();
        if (listener != null) {
            listener.onQqShare();
        }
        dismiss();
    }

    @OnClick(R.id.shareZone)
    void shareQqZoneClick() {
        DataEvent.SOUND_WAVE_SHARE_NUM.mark();
        if (listener != null) {
            listener.onQqZoneShare();
        }
        dismiss();
    }

    @OnClick(R.id.shareWuli)
    void shareWuliClick() {
        DataEvent.SOUND_WAVE_SHARE_NUM.mark();
        if (listener != null) {
            listener.onWuliShare();
        }
        dismiss();
    }

    @OnClick(R.id.shareWxCircle)
    void shareWxCircleClick() {
        DataEvent.SOUND_WAVE_SHARE_NUM.mark();
        if (listener != null) {
            listener.onWxCircleShare();
        }
        dismiss();
    }

    @OnClick(R.id.shareWx)
    void shareWxClick() {
        DataEvent.SOUND_WAVE_SHARE_NUM.mark();
        if (listener != null) {
            listener.onWxShare();
        }
        dismiss();
    }

    public void setListener(ShareListener listener) {
        // Shows first, then stores the listener; opening the sheet and setting its listener happen
        // in this one call.
        super.show();
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_guji_dynamic_sound_share;
    }

    public interface ShareListener {

        void onQqShare();

        void onQqZoneShare();

        void onWuliShare();

        void onWxShare();

        void onWxCircleShare();
    }
}
