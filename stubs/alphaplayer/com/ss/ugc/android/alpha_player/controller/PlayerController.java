/* Stand-in for the AlphaPlayer library (not served here): plays a gift video on a TextureView or SurfaceView through the system MediaPlayer, fitted by its ScaleType, following the owner's lifecycle and telling its callback of start, size and end. The library blends each frame's alpha half through OpenGL; this stand-in shows the frames as they are. */
package com.ss.ugc.android.alpha_player.controller;

import android.content.res.Configuration;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import com.ss.ugc.android.alpha_player.model.ScaleType;

import mediaplayer.PlayerConfig;
import videoconfig.VideoConfig;
import videoconfig.VideoSource;
import videoplayer.VideoPlayer;

/**
 * Each play() frees any earlier MediaPlayer and builds a new one from the PlayerConfig. It takes
 * the landscape file only when the device is in landscape and a landscape path is set, and a scale
 * ordinal out of range falls back to aspect-fit. The view's surface callbacks hand their Surface
 * to whatever player exists at that moment, and the lifecycle observer pauses it, resumes it or
 * releases it. Completion, a player error and a failed open all reach onEnd, and after release()
 * play does nothing.
 */
public final class PlayerController implements VideoPlayer {
    private static final String TAG = "AlphaPlayer";

    private final VideoSource source;
    private final PlayerConfig engine;
    private final View view;
    private final LifecycleEventObserver lifecycle;
    private MediaPlayer player;
    private Surface surface;
    private Callback callback;
    private ScaleType scaleType = ScaleType.ScaleAspectFitCenter;
    private int videoWidth, videoHeight;
    private boolean released;

    public static VideoPlayer get(VideoSource source, PlayerConfig mediaPlayer) {
        return new PlayerController(source, mediaPlayer == null ? new PlayerConfig() : mediaPlayer);
    }

    private PlayerController(VideoSource source, PlayerConfig engine) {
        this.source = source;
        this.engine = engine;
        if (source.surfaceView) {
            SurfaceView sv = new SurfaceView(source.context);
            sv.getHolder().addCallback(new SurfaceHolder.Callback() {
                @Override public void surfaceCreated(SurfaceHolder holder) {
                    setSurface(holder.getSurface());
                }

                @Override public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {}

                @Override public void surfaceDestroyed(SurfaceHolder holder) {
                    setSurface(null);
                }
            });
            view = sv;
        } else {
            TextureView tv = new TextureView(source.context);
            tv.setOpaque(false);
            tv.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                @Override public void onSurfaceTextureAvailable(SurfaceTexture texture, int w, int h) {
                    setSurface(new Surface(texture));
                }

                @Override public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int w, int h) {
                    fit();
                }

                @Override public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                    setSurface(null);
                    return true;
                }

                @Override public void onSurfaceTextureUpdated(SurfaceTexture texture) {}
            });
            view = tv;
        }
        lifecycle = (owner, event) -> {
            if (player == null) return;
            if (event == Lifecycle.Event.ON_PAUSE && player.isPlaying()) player.pause();
            else if (event == Lifecycle.Event.ON_RESUME && !released) player.start();
            else if (event == Lifecycle.Event.ON_DESTROY) release();
        };
        if (source.lifecycleOwner != null) source.lifecycleOwner.getLifecycle().addObserver(lifecycle);
    }

    @Override
    public void setPlayerCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void attachTo(ViewGroup parent) {
        if (view.getParent() == null) parent.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void detachFrom(ViewGroup parent) {
        parent.removeView(view);
    }

    /** Plays the portrait or landscape file, whichever fits the current orientation. */
    @Override
    public void play(VideoConfig config) {
        if (released || config == null) return;
        boolean landscape = source.context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        String path = landscape && config.landscapePath != null ? config.landscapePath : config.portraitPath;
        int scale = landscape && config.landscapePath != null ? config.landscapeScale : config.portraitScale;
        ScaleType[] types = ScaleType.values();
        scaleType = scale >= 0 && scale < types.length ? types[scale] : ScaleType.ScaleAspectFitCenter;
        stopPlayer();
        player = engine.create();
        if (surface != null) player.setSurface(surface);
        player.setOnVideoSizeChangedListener((mp, w, h) -> {
            videoWidth = w;
            videoHeight = h;
            fit();
            if (callback != null) callback.onVideoSizeChanged(w, h, scaleType);
        });
        player.setOnPreparedListener(mp -> {
            mp.start();
            if (callback != null) callback.onStart();
        });
        player.setOnCompletionListener(mp -> end());
        player.setOnErrorListener((mp, what, extra) -> {
            Log.w(TAG, "can't play " + path + " (" + what + ", " + extra + ")");
            end();
            return true;
        });
        try {
            player.setDataSource(path);
            player.prepareAsync();
        } catch (Exception e) {
            Log.w(TAG, "can't open " + path + ": " + e);
            end();
        }
    }

    private void end() {
        stopPlayer();
        if (callback != null) callback.onEnd();
    }

    private void setSurface(Surface s) {
        surface = s;
        if (player != null) player.setSurface(s);
        fit();
    }

    /** Scales the TextureView's picture by the scale type (a SurfaceView is left stretched). */
    private void fit() {
        if (!(view instanceof TextureView) || videoWidth <= 0 || videoHeight <= 0 || view.getWidth() <= 0 || view.getHeight() <= 0) return;
        float vw = view.getWidth(), vh = view.getHeight();
        float sx = 1f, sy = 1f;
        float videoRatio = videoWidth / (float) videoHeight, viewRatio = vw / vh;
        if (scaleType == ScaleType.ScaleAspectFitCenter) {
            if (videoRatio > viewRatio) sy = viewRatio / videoRatio;
            else sx = videoRatio / viewRatio;
        } else if (scaleType == ScaleType.ScaleAspectFill) {
            if (videoRatio > viewRatio) sx = videoRatio / viewRatio;
            else sy = viewRatio / videoRatio;
        }
        Matrix transform = new Matrix();
        transform.setScale(sx, sy, vw / 2f, vh / 2f);
        ((TextureView) view).setTransform(transform);
    }

    private void stopPlayer() {
        if (player != null) {
            player.setOnErrorListener(null);
            player.setOnCompletionListener(null);
            player.release();
            player = null;
        }
    }

    @Override
    public void release() {
        released = true;
        stopPlayer();
        if (source.lifecycleOwner != null) source.lifecycleOwner.getLifecycle().removeObserver(lifecycle);
    }
}
