/*
 * Gates the inherited automatic line update behind a switch, so autoUpdate() only passes through
 * to VoiceLineView while setCanAuto(true) is in effect.
 */
package com.brisavex.base.view.voiceline;

import android.content.Context;
import android.util.AttributeSet;

import com.brisavex.view.voice.VoiceLineView;

/**
 * 自动调整Line的view，可以自己选择开启关闭
 */
public class AutoVoiceLineView extends VoiceLineView {

    /**
     * Starts false, so a freshly built view ignores every autoUpdate() call until setCanAuto(true)
     * is called.
     */
    private boolean canAuto = false;

    public AutoVoiceLineView(Context context) {
        super(context);
    }

    public AutoVoiceLineView(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    public AutoVoiceLineView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
    }

    @Override
    public void autoUpdate() {
        if (canAuto) {
            super.autoUpdate();
        }
    }

    public void setCanAuto(boolean canAuto) {
        this.canAuto = canAuto;
    }
}
