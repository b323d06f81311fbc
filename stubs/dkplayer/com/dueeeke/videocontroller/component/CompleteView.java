/* Stand-in for the DKVideoPlayer library (not served here): the screen shown when a video has played to its end, with a replay button. */
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;

public class CompleteView extends FrameLayout implements IControlComponent {
    private ControlWrapper controlWrapper;

    public CompleteView(Context context) {
        super(context);
        setVisibility(GONE);
        setBackgroundColor(0x99000000);
        ImageView replay = new ImageView(context);
        replay.setId(Ids.of(context, "iv_replay"));
        replay.setImageResource(android.R.drawable.ic_media_previous);
        replay.setColorFilter(Color.WHITE);
        replay.setOnClickListener(v -> { if (controlWrapper != null) controlWrapper.replay(true); });
        addView(replay, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setClickable(true);
    }

    @Override
    public void attach(ControlWrapper controlWrapper) {
        this.controlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPlayStateChanged(int playState) {
        setVisibility(playState == VideoView.STATE_PLAYBACK_COMPLETED ? VISIBLE : GONE);
        if (playState == VideoView.STATE_PLAYBACK_COMPLETED) bringToFront();
    }

    /**
     * Does nothing in this stub, unlike the library's completion screen, which shows a button for
     * leaving full screen while the player is in full screen.
     */
    @Override
    public void onPlayerStateChanged(int playerState) {}

    @Override
    public void setProgress(int duration, int position) {}
}
