/*
 * Keeps one MediaPlayer at a time for the room's music, as a singleton shared by every caller.
 * play copies the queue and starts a track. start releases any previous player, prepares the new
 * file synchronously and applies the stored volume. On completion, playNext picks the track after
 * the current path in the queue, wrapping round to the start. Every change of play state is pushed
 * to PartyActivity2 as a playing flag, and stop and a failed start both release the player and
 * fall back to state 0.
 */
package common.core.sound.music.player;

import android.content.Intent;
import android.media.MediaPlayer;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.brisavex.library.ResourceHelper;

import core.app.module.wave.manager.PartyActivity2;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays the local tracks of the room's music list one after another. Play state 1 is playing,
 * 2 paused, 0 stopped; each started track is announced as a local "musicInfo" broadcast with its
 * "musicPath". playMode is the room kind (1 惊喜房, 2 私聊/声波, 3 派对).
 */
public class MusicPlayerManager {

    private static final MusicPlayerManager instance = new MusicPlayerManager();

    private MediaPlayer player;
    /**
     * A private copy of the caller's list, so later changes to that list do not alter the playback
     * order.
     */
    private List<String> queue = new ArrayList<>();
    private String currentPath;
    private List<String> localMusicNames = new ArrayList<>();
    private String musicName = "";
    private String singer = "";
    private String size = "";
    private float volume = 1f;
    private int playState;

    public static MusicPlayerManager getInstance() {
        return instance;
    }

    /**
     * Plays path at volume; when it ends the next track of queue follows.
     */
    public void play(String path, float volume, List<String> queue, int playMode) {
        this.volume = volume;
        // A null queue becomes an empty one, which makes the first completion stop playback.
        this.queue = queue == null ? new ArrayList<String>() : new ArrayList<>(queue);
        start(path);
    }

    private void start(String path) {
        // Releasing first keeps only one MediaPlayer alive; a track started over another replaces
        // it.
        release();
        currentPath = path;
        try {
            player = new MediaPlayer();
            player.setDataSource(path);
            player.setVolume(volume, volume);
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    playNext();
                }
            });
            // prepare blocks until the file is ready; any error while setting the source or
            // preparing lands in the catch, where the half-built player is released.
            player.prepare();
            player.start();
            setPlayState(1);
            Intent intent = new Intent("musicInfo");
            intent.putExtra("musicPath", path);
            LocalBroadcastManager.getInstance(ResourceHelper.getInstance().getContext()).sendBroadcast(intent);
        } catch (Exception e) {
            release();
            setPlayState(0);
        }
    }

    private void playNext() {
        if (queue.isEmpty()) {
            stop(0);
            return;
        }
        // A path missing from the queue gives index -1, so the first track plays next. For
        // example, queue [a, b, c] with c current gives index 2, and (2 + 1) % 3 = 0 starts a
        // again.
        int index = queue.indexOf(currentPath);
        start(queue.get((index + 1) % queue.size()));
    }

    /**
     * Starts the current track again from the beginning.
     */
    public void replay(float volume, int playMode) {
        if (currentPath != null) {
            this.volume = volume;
            start(currentPath);
        }
    }

    public void setPaused(boolean paused, int playMode) {
        // With no player, as after stop or a failed start, pausing or resuming does nothing.
        if (player == null) {
            return;
        }
        if (paused) {
            player.pause();
            setPlayState(2);
        } else {
            player.start();
            setPlayState(1);
        }
    }

    public void stop(int playMode) {
        stop();
    }

    public void stop() {
        release();
        // Clearing the path makes a later replay do nothing until play is called again.
        currentPath = null;
        musicName = "";
        setPlayState(0);
    }

    private void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    public float getVolume() {
        return volume;
    }

    public void setVolume(float volume) {
        this.volume = volume;
        // The new volume is also kept for the next track, which start applies.
        if (player != null) {
            player.setVolume(volume, volume);
        }
    }

    public int getPlayState() {
        return playState;
    }

    public void setPlayState(int playState) {
        this.playState = playState;
        PartyActivity2.getInstance().setPlaying(playState == 1);
    }

    public String getMusicName() {
        return musicName;
    }

    public String getCurrentMusicName() {
        return musicName;
    }

    public void setMusicName(String musicName) {
        // A null name is kept as an empty string, the same value stop leaves behind.
        this.musicName = musicName == null ? "" : musicName;
    }

    public String getSinger() {
        return singer;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public List<String> getLocalMusicNames() {
        return localMusicNames;
    }

    public void setLocalMusicNames(List<String> localMusicNames) {
        this.localMusicNames = localMusicNames;
    }
}
