/* Stand-in for the DKVideoPlayer library (not served here): the cover over a video before it plays: a thumbnail, a start button, a loading spinner while preparing, and a mobile-data warning when a start is held back. */
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;

public class PrepareView extends FrameLayout implements IControlComponent {
    private ControlWrapper controlWrapper;
    private final ImageView thumb, startPlay;
    private final ProgressBar loading;
    private final FrameLayout netWarning;

    public PrepareView(Context context) {
        super(context);
        thumb = new ImageView(context);
        thumb.setId(Ids.of(context, "thumb"));
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        startPlay = new ImageView(context);
        startPlay.setId(Ids.of(context, "start_play"));
        startPlay.setImageResource(android.R.drawable.ic_media_play);
        addView(startPlay, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        loading = new ProgressBar(context);
        loading.setId(Ids.of(context, "loading"));
        loading.setVisibility(GONE);
        addView(loading, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // The mobile-data warning here holds only a message, whereas the library's warning also
        // has a button that carries on playing over mobile data.
        netWarning = new FrameLayout(context);
        netWarning.setId(Ids.of(context, "net_warning_layout"));
        netWarning.setVisibility(GONE);
        TextView message = new TextView(context);
        message.setId(Ids.of(context, "message"));
        message.setTextColor(Color.WHITE);
        netWarning.addView(message, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(netWarning, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Tapping the cover starts playback. */
    public void setClickStart() {
        setOnClickListener(v -> { if (controlWrapper != null) controlWrapper.start(); });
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
            case VideoView.STATE_IDLE:
                setVisibility(VISIBLE);
                bringToFront();
                thumb.setVisibility(VISIBLE);
                startPlay.setVisibility(VISIBLE);
                loading.setVisibility(GONE);
                netWarning.setVisibility(GONE);
                break;
            case VideoView.STATE_PREPARING:
                setVisibility(VISIBLE);
                startPlay.setVisibility(GONE);
                netWarning.setVisibility(GONE);
                loading.setVisibility(VISIBLE);
                break;
            case VideoView.STATE_START_ABORT:
                setVisibility(VISIBLE);
                netWarning.setVisibility(VISIBLE);
                netWarning.bringToFront();
                break;
            default:
                setVisibility(GONE);
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {}

    @Override
    public void setProgress(int duration, int position) {}
}
