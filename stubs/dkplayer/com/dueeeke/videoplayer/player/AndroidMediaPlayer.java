/* Stand-in for the DKVideoPlayer library (not served here): the engine on android.media.MediaPlayer. */
package com.dueeeke.videoplayer.player;

import android.media.MediaPlayer;
import android.view.Surface;

class AndroidMediaPlayer extends AbstractPlayer {
    private MediaPlayer player;

    @Override
    public void initPlayer() {
        player = new MediaPlayer();
        // This stub sets no info or buffering listener, so buffering is never reported;
        // DKVideoPlayer's engine passes MediaPlayer info events on, and its VideoView turns them
        // into buffering states.
        player.setOnPreparedListener(mp -> { if (mPlayerEventListener != null) mPlayerEventListener.onPrepared(); });
        player.setOnCompletionListener(mp -> { if (mPlayerEventListener != null) mPlayerEventListener.onCompletion(); });
        player.setOnErrorListener((mp, what, extra) -> {
            if (mPlayerEventListener != null) mPlayerEventListener.onError();
            return true;
        });
        player.setOnVideoSizeChangedListener((mp, w, h) -> { if (mPlayerEventListener != null) mPlayerEventListener.onVideoSizeChanged(w, h); });
    }

    @Override
    public void setDataSource(String path) throws Exception {
        player.setDataSource(path);
    }

    @Override
    public void prepareAsync() {
        try {
            player.prepareAsync();
        } catch (IllegalStateException e) {
            if (mPlayerEventListener != null) mPlayerEventListener.onError();
        }
    }

    @Override
    public void start() {
        player.start();
    }

    @Override
    public void pause() {
        player.pause();
    }

    @Override
    public void release() {
        player.setOnErrorListener(null);
        player.release();
    }

    @Override
    public boolean isPlaying() {
        return player.isPlaying();
    }

    @Override
    public void seekTo(long position) {
        player.seekTo((int) position);
    }

    @Override
    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return player.getDuration();
    }

    @Override
    public void setVolume(float left, float right) {
        player.setVolume(left, right);
    }

    @Override
    public void setLooping(boolean looping) {
        player.setLooping(looping);
    }

    @Override
    public void setSurface(Surface surface) {
        player.setSurface(surface);
    }
}
