/*
 * Each player wraps one MediaPlayer. PlayerBuilder gathers the stream type, the volume of each
 * channel, auto-play and the data source, and build() passes them to the private constructor,
 * which sets the source and starts an asynchronous prepare. When preparing ends, start() runs if
 * auto-play was set. Start, completion and playback errors go to the PlayerListener set after
 * construction. A source that cannot be set marks the player failed, and a listener set later
 * hears that failure at once. After release() the MediaPlayer is gone, and start() and release()
 * do nothing.
 */
package com.brisavex.loveparty.base;

import android.media.MediaPlayer;

/**
 * A one-clip player of the older screens, made by PlayerBuilder: it prepares its data source at
 * once, starts by itself when auto-play is set, and tells its PlayerListener when the clip starts,
 * ends or fails. release() stops it for good.
 */
public class AudioPlayer2 {

    /** What a player tells its owner; each method does nothing unless overridden. */
    public abstract static class PlayerListener {
        public void onStart() {
        }

        public void onComplete() {
        }

        public void onError() {
        }
    }

    public static class PlayerBuilder {
        /**
         * 3 is AudioManager's music stream. Both volumes default to full (1f).
         */
        private int streamType = 3;
        private float leftVolume = 1f;
        private float rightVolume = 1f;
        private boolean autoPlay;
        private String dataSource;

        public PlayerBuilder setStreamType(int streamType) {
            this.streamType = streamType;
            return this;
        }

        public PlayerBuilder setLeftVolume(float leftVolume) {
            this.leftVolume = leftVolume;
            return this;
        }

        public PlayerBuilder setRightVolume(float rightVolume) {
            this.rightVolume = rightVolume;
            return this;
        }

        public PlayerBuilder setAutoPlay(boolean autoPlay) {
            this.autoPlay = autoPlay;
            return this;
        }

        /** The other name of setAutoPlay. */
        public PlayerBuilder setAutoStart(boolean autoStart) {
            return setAutoPlay(autoStart);
        }

        public PlayerBuilder setDataSource(String dataSource) {
            this.dataSource = dataSource;
            return this;
        }

        public AudioPlayer2 build() {
            return new AudioPlayer2(this);
        }
    }

    private MediaPlayer mediaPlayer;
    private PlayerListener listener;
    private boolean failed;

    private AudioPlayer2(PlayerBuilder builder) {
        // The flag is copied into a final local so the prepared callback, which runs later, can
        // read it.
        final boolean autoPlay = builder.autoPlay;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(builder.streamType);
        mediaPlayer.setVolume(builder.leftVolume, builder.rightVolume);
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (autoPlay) start();
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (listener != null) listener.onComplete();
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (listener != null) listener.onError();
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener after an error.
                return true;
            }
        });
        try {
            mediaPlayer.setDataSource(builder.dataSource);
            // prepareAsync returns at once. Playback can only begin from the prepared listener
            // above, or from a later start() call once preparing is done.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            failed = true;
            // No listener can be set while the constructor runs, so the failed flag is what
            // carries this error to setPlayerListener.
            if (listener != null) listener.onError();
        }
    }

    public void setPlayerListener(PlayerListener listener) {
        this.listener = listener;
        // This replays a failure from construction to each non-null listener that is set,
        // including each replacement listener.
        if (failed && listener != null) listener.onError();
    }

    /** The other name of setPlayerListener. */
    public void setListener(PlayerListener listener) {
        setPlayerListener(listener);
    }

    public void start() {
        if (mediaPlayer == null) return;
        mediaPlayer.start();
        if (listener != null) listener.onStart();
    }

    public void release() {
        if (mediaPlayer == null) return;
        try {
            // stop() can throw IllegalStateException when the player never reached a playable
            // state, for example after a bad source. Catching it lets release() still free the
            // player.
            mediaPlayer.stop();
        } catch (IllegalStateException ignored) {
        }
        mediaPlayer.release();
        mediaPlayer = null;
    }
}
