/* Stand-in for the DKVideoPlayer library (not served here): a video view that plays a URL through android.media.MediaPlayer on a TextureView, hosts a controller, keeps its play state and screen mode and tells its listeners, saves and restores progress, and can go full screen in its activity. */
package com.dueeeke.videoplayer.player;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.listener.OnVideoViewStateChangeListener;

import java.util.ArrayList;
import java.util.List;

public class VideoView<P extends AbstractPlayer> extends FrameLayout implements AbstractPlayer.PlayerEventListener {
    /**
     * The numbers skip 6 and 7, so this stub has no buffering states. STATE_START_ABORT is
     * declared but never set here; DKVideoPlayer sets it when a start is held back by its
     * mobile-network warning.
     */
    public static final int STATE_ERROR = -1, STATE_IDLE = 0, STATE_PREPARING = 1, STATE_PREPARED = 2, STATE_PLAYING = 3,
            STATE_PAUSED = 4, STATE_PLAYBACK_COMPLETED = 5, STATE_START_ABORT = 8;
    public static final int PLAYER_NORMAL = 10, PLAYER_FULL_SCREEN = 11;

    public interface OnStateChangeListener extends OnVideoViewStateChangeListener {}

    private static final String TAG = "VideoView";

    private final FrameLayout container;
    private final TextureView textureView;
    private final List<OnVideoViewStateChangeListener> listeners = new ArrayList<>();
    private AbstractPlayer player;
    private BaseVideoController controller;
    private Surface surface;
    private String url;
    private int playState = STATE_IDLE, playerState = PLAYER_NORMAL;
    private boolean mute, looping;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        container = new FrameLayout(context);
        container.setBackgroundColor(Color.BLACK);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override public void onSurfaceTextureAvailable(SurfaceTexture texture, int w, int h) {
                surface = new Surface(texture);
                if (player != null) player.setSurface(surface);
            }

            @Override public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int w, int h) {}

            @Override public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                return true;
            }

            @Override public void onSurfaceTextureUpdated(SurfaceTexture texture) {}
        });
        container.addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    // ---- source and controller

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVideoController(BaseVideoController videoController) {
        if (controller != null) container.removeView(controller);
        controller = videoController;
        if (controller != null) {
            controller.setMediaPlayer(this);
            container.addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            controller.setPlayerState(playerState);
            controller.setPlayState(playState);
        }
    }

    public void addOnStateChangeListener(OnStateChangeListener listener) {
        listeners.add(listener);
    }

    public void removeOnStateChangeListener(OnStateChangeListener listener) {
        listeners.remove(listener);
    }

    public void addOnVideoViewStateChangeListener(OnVideoViewStateChangeListener listener) {
        listeners.add(listener);
    }

    // ---- playback

    /** Prepares and plays the URL, or resumes a prepared or paused player. */
    public void start() {
        if (url == null || url.isEmpty()) {
            Log.w(TAG, "start: no url");
            return;
        }
        VideoViewManager.instance().add(this, url);
        if (player != null && (playState == STATE_PREPARED || playState == STATE_PAUSED || playState == STATE_PLAYBACK_COMPLETED)) {
            player.start();
            setPlayState(STATE_PLAYING);
            return;
        }
        if (playState == STATE_PLAYING || playState == STATE_PREPARING) return;
        releasePlayer();
        // This stub always uses the MediaPlayer engine, whereas DKVideoPlayer builds the engine
        // from the player factory in its config.
        player = new AndroidMediaPlayer();
        player.initPlayer();
        player.setPlayerEventListener(this);
        player.setLooping(looping);
        applyVolume();
        if (surface != null) player.setSurface(surface);
        try {
            player.setDataSource(url);
        } catch (Exception e) {
            Log.w(TAG, "can't open " + url + ": " + e);
            setPlayState(STATE_ERROR);
            return;
        }
        setPlayState(STATE_PREPARING);
        player.prepareAsync();
    }

    public void pause() {
        if (player != null && playState == STATE_PLAYING) {
            player.pause();
            saveProgress();
            setPlayState(STATE_PAUSED);
        }
    }

    /** Plays again from the start, or from the saved position when resetPosition is false. */
    public void replay(boolean resetPosition) {
        if (resetPosition && url != null) {
            ProgressManager pm = VideoViewManager.getConfig().mProgressManager;
            if (pm != null) pm.saveProgress(url, 0);
        }
        releasePlayer();
        setPlayState(STATE_IDLE);
        start();
    }

    public void release() {
        saveProgress();
        if (isFullScreen()) stopFullScreen();
        releasePlayer();
        if (url != null) VideoViewManager.instance().remove(url);
        setPlayState(STATE_IDLE);
    }

    private void releasePlayer() {
        if (player != null) {
            player.setPlayerEventListener(null);
            player.release();
            player = null;
        }
    }

    /** Stores the position of this URL with the configured ProgressManager, if there is one. */
    protected void saveProgress() {
        ProgressManager pm = VideoViewManager.getConfig().mProgressManager;
        if (pm == null || url == null || player == null || playState == STATE_ERROR || playState == STATE_IDLE) return;
        long duration = player.getDuration();
        long position = player.getCurrentPosition();
        pm.saveProgress(url, playState == STATE_PLAYBACK_COMPLETED || (duration > 0 && position >= duration) ? 0 : position);
    }

    public boolean isPlaying() {
        return player != null && playState == STATE_PLAYING;
    }

    public long getDuration() {
        return player == null || playState <= STATE_PREPARING ? 0 : player.getDuration();
    }

    public long getCurrentPosition() {
        return player == null || playState <= STATE_PREPARING ? 0 : player.getCurrentPosition();
    }

    public void seekTo(long position) {
        if (player != null && playState > STATE_PREPARING) player.seekTo(position);
    }

    public int getCurrentPlayState() {
        return playState;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
        applyVolume();
    }

    public boolean isMute() {
        return mute;
    }

    private void applyVolume() {
        if (player != null) player.setVolume(mute ? 0f : 1f, mute ? 0f : 1f);
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
        if (player != null) player.setLooping(looping);
    }

    // ---- engine events

    @Override
    public void onPrepared() {
        setPlayState(STATE_PREPARED);
        ProgressManager pm = VideoViewManager.getConfig().mProgressManager;
        long saved = pm == null || url == null ? 0 : pm.getSavedProgress(url);
        if (saved > 0) player.seekTo(saved);
        player.start();
        setPlayState(STATE_PLAYING);
    }

    @Override
    public void onCompletion() {
        if (url != null) {
            ProgressManager pm = VideoViewManager.getConfig().mProgressManager;
            if (pm != null) pm.saveProgress(url, 0);
        }
        setPlayState(STATE_PLAYBACK_COMPLETED);
    }

    @Override
    public void onError() {
        setPlayState(STATE_ERROR);
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        // In this stub the picture is not fitted to the video's aspect ratio, so the texture
        // stretches to fill the container; DKVideoPlayer passes the size to its render view, which
        // scales it.
        requestLayout();
    }

    private void setPlayState(int state) {
        playState = state;
        if (controller != null) controller.setPlayState(state);
        for (OnVideoViewStateChangeListener l : new ArrayList<>(listeners)) l.onPlayStateChanged(state);
    }

    private void setPlayerState(int state) {
        playerState = state;
        if (controller != null) controller.setPlayerState(state);
        for (OnVideoViewStateChangeListener l : new ArrayList<>(listeners)) l.onPlayerStateChanged(state);
    }

    // ---- full screen

    public boolean isFullScreen() {
        return playerState == PLAYER_FULL_SCREEN;
    }

    /** Moves the picture and controller over the whole activity window. */
    public void startFullScreen() {
        Activity activity = activity();
        if (activity == null || isFullScreen()) return;
        removeView(container);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(container,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setPlayerState(PLAYER_FULL_SCREEN);
    }

    public void stopFullScreen() {
        if (!isFullScreen()) return;
        ViewGroup parent = (ViewGroup) container.getParent();
        if (parent != null) parent.removeView(container);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setPlayerState(PLAYER_NORMAL);
    }

    /** Leaves full screen; true when it did. */
    public boolean onBackPressed() {
        if (!isFullScreen()) return false;
        stopFullScreen();
        return true;
    }

    private Activity activity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
