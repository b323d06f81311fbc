package com.brisavex.sound.wave.ui;

import android.content.Intent;

import app.ui.BaseActivity;
import core.app.module.wave.manager.PartyActivity2;

/**
 * Base of the sound-wave room's screens.
 */
public class SoundWaveBaseActivity extends BaseActivity {

    /**
     * The room could not be read: tells the user and closes the screen.
     */
    public void showLoadDataFail() {
        showToast("加载数据失败");
        finish();
    }

    /**
     * Time spent in the room counts for the market's task ball: the task screen waiting for it
     * is told.
     */
    public void registerRelationTaskResultForApprentice() {
        Intent intent = new Intent("BR_MARKET_FINISH_TASK_BALL");
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }

    /**
     * Whether this user owns the room.
     */
    public boolean isOwner() {
        return PartyActivity2.getInstance().isHost();
    }
}
