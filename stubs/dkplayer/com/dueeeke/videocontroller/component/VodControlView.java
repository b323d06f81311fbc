/* Stand-in for the DKVideoPlayer library (not served here): the control bar of an on-demand video: play/pause, elapsed time, a seek bar, total time and a full-screen button. */
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;

public class VodControlView extends FrameLayout implements IControlComponent {
    private ControlWrapper controlWrapper;
    private final LinearLayout bar;
    private final ImageView play, fullscreen;
    private final TextView currTime, totalTime;
    private final SeekBar seekBar;
    private boolean dragging;

    public VodControlView(Context context) {
        super(context);
        setVisibility(GONE);
        int barHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 46, getResources().getDisplayMetrics());
        bar = new LinearLayout(context);
        bar.setId(Ids.of(context, "bottom_container"));
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0x66000000);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, barHeight, Gravity.BOTTOM));
        play = new ImageView(context);
        play.setId(Ids.of(context, "iv_play"));
        play.setImageResource(android.R.drawable.ic_media_play);
        play.setOnClickListener(v -> { if (controlWrapper != null) controlWrapper.togglePlay(); });
        bar.addView(play, new LinearLayout.LayoutParams(barHeight, barHeight));
        currTime = text(context, "curr_time");
        bar.addView(currTime);
        seekBar = new SeekBar(context);
        seekBar.setId(Ids.of(context, "seekBar"));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override public void onProgressChanged(SeekBar s, int progress, boolean fromUser) {
                if (fromUser) currTime.setText(Ids.time(progress));
            }

            @Override public void onStartTrackingTouch(SeekBar s) {
                dragging = true;
            }

            @Override public void onStopTrackingTouch(SeekBar s) {
                dragging = false;
                if (controlWrapper != null) controlWrapper.seekTo(s.getProgress());
            }
        });
        bar.addView(seekBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        totalTime = text(context, "total_time");
        bar.addView(totalTime);
        fullscreen = new ImageView(context);
        fullscreen.setId(Ids.of(context, "fullscreen"));
        fullscreen.setImageResource(android.R.drawable.ic_menu_crop);
        fullscreen.setOnClickListener(v -> { if (controlWrapper != null) controlWrapper.toggleFullScreen(); });
        bar.addView(fullscreen, new LinearLayout.LayoutParams(barHeight, barHeight));
    }

    private static TextView text(Context context, String idName) {
        TextView tv = new TextView(context);
        tv.setId(Ids.of(context, idName));
        tv.setTextColor(Color.WHITE);
        tv.setText(Ids.time(0));
        tv.setPadding(8, 0, 8, 0);
        return tv;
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
        switch (playState) {
            case VideoView.STATE_PLAYING:
                // In this stub the bar stays visible for as long as the video plays or is paused,
                // unlike DKVideoPlayer, where it appears on a tap and hides again after a few
                // seconds.
                setVisibility(VISIBLE);
                play.setImageResource(android.R.drawable.ic_media_pause);
                break;
            case VideoView.STATE_PAUSED:
            case VideoView.STATE_PREPARED:
                setVisibility(VISIBLE);
                play.setImageResource(android.R.drawable.ic_media_play);
                break;
            default:
                setVisibility(GONE);
                seekBar.setProgress(0);
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        fullscreen.setSelected(playerState == VideoView.PLAYER_FULL_SCREEN);
    }

    @Override
    public void setProgress(int duration, int position) {
        if (dragging) return;
        seekBar.setMax(Math.max(0, duration));
        seekBar.setProgress(position);
        currTime.setText(Ids.time(position));
        totalTime.setText(Ids.time(duration));
    }
}
