/* Stand-in for the DKVideoPlayer library (not served here): the view over a VideoView that holds the control components, passes them the play state and screen mode, and ticks their progress while playing. */
package com.dueeeke.videoplayer.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.player.VideoView;

import java.util.ArrayList;
import java.util.List;

/**
 * This stub never shows or hides components on a tap or after a timeout; DKVideoPlayer's
 * controller toggles their visibility that way.
 */
public abstract class BaseVideoController extends FrameLayout {
    protected ControlWrapper mControlWrapper;
    /** The same wrapper under the name older controllers use. */
    protected ControlWrapper mMediaPlayer;
    private final List<IControlComponent> components = new ArrayList<>();
    private int playState = VideoView.STATE_IDLE;
    private final Runnable progressTick = new Runnable() {
        @Override
        public void run() {
            if (mControlWrapper == null || playState != VideoView.STATE_PLAYING) return;
            int duration = (int) mControlWrapper.getDuration(), position = (int) mControlWrapper.getCurrentPosition();
            for (IControlComponent c : components) c.setProgress(duration, position);
            postDelayed(this, 1000);
        }
    };

    public BaseVideoController(Context context) {
        this(context, null);
    }

    public BaseVideoController(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseVideoController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /** Inflates {@link #getLayoutId()} into this view when it names a layout. */
    protected void initView() {
        int layout = getLayoutId();
        if (layout != 0) LayoutInflater.from(getContext()).inflate(layout, this, true);
    }

    protected abstract int getLayoutId();

    /** Called by the VideoView this controller is set on. */
    public void setMediaPlayer(VideoView<?> videoView) {
        mControlWrapper = mMediaPlayer = new ControlWrapper(videoView, this);
        for (IControlComponent c : components) c.attach(mControlWrapper);
    }

    public void addControlComponent(IControlComponent... list) {
        for (IControlComponent c : list) {
            components.add(c);
            addView(c.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            if (mControlWrapper != null) c.attach(mControlWrapper);
        }
    }

    public void setPlayState(int state) {
        playState = state;
        for (IControlComponent c : components) c.onPlayStateChanged(state);
        removeCallbacks(progressTick);
        if (state == VideoView.STATE_PLAYING) post(progressTick);
        onPlayStateChanged(state);
    }

    public void setPlayerState(int state) {
        for (IControlComponent c : components) c.onPlayerStateChanged(state);
        onPlayerStateChanged(state);
    }

    protected void onPlayStateChanged(int playState) {}

    protected void onPlayerStateChanged(int playerState) {}

    protected void doPauseResume() {
        if (mControlWrapper != null) mControlWrapper.togglePlay();
    }

    protected void doStartStopFullScreen() {
        if (mControlWrapper != null) mControlWrapper.toggleFullScreen();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(progressTick);
    }
}
