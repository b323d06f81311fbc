/*
 * Plays a room's audio stream in a background Service, driven only through the static helpers.
 * sendStartPullStream and setMute send actions to onStartCommand. stopStream stops the service,
 * and its onDestroy releases the player. A start action reads the current room id, fetches the
 * chat room's info and, if the extension yields a non-empty pull URL, plays it in a MediaPlayer.
 * The muted flag lives apart from the player, so a mute sent before playback begins still holds
 * once the stream is prepared.
 */
package com.brisavex.sound.wave.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.brisavex.library.ResourceHelper;
import com.brisavex.sound.wave.entity.ChatRoomInfoExtensionEntity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;

import core.app.module.wave.manager.RoomManager;

/**
 * Plays the sound-wave room's live stream for listeners who are not on a seat: the pull address
 * is in the chat room's info extension (ChatRoomInfoExtensionEntity).
 */
public class LiveChannelAudioStreamService extends Service {

    /**
     * ACTION_MUTE and EXTRA_MUTE share the same text without clashing: one names the intent action
     * and the other names the boolean extra.
     */
    private static final String ACTION_START = "start_pull_stream";
    private static final String ACTION_MUTE = "mute";
    private static final String EXTRA_MUTE = "mute";

    /**
     * At most one player exists at a time, because play and onDestroy release the previous one
     * before the field is replaced or dropped.
     */
    private MediaPlayer player;
    private boolean muted;

    /**
     * Every helper uses the application context, so callers need no Context of their own.
     */
    private static Context context() {
        return ResourceHelper.getInstance().appContext();
    }

    /**
     * Starts pulling the room's stream.
     */
    public static void sendStartPullStream() {
        Intent intent = new Intent(context(), LiveChannelAudioStreamService.class);
        intent.setAction(ACTION_START);
        context().startService(intent);
    }

    public static void setMute(boolean mute) {
        Intent intent = new Intent(context(), LiveChannelAudioStreamService.class);
        intent.setAction(ACTION_MUTE);
        intent.putExtra(EXTRA_MUTE, mute);
        context().startService(intent);
    }

    public static void stopStream() {
        // Stopping the service leads to onDestroy, which releases the player.
        context().stopService(new Intent(context(), LiveChannelAudioStreamService.class));
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent counts as an unknown action and is ignored.
        String action = intent == null ? null : intent.getAction();
        if (ACTION_START.equals(action)) {
            startPull();
        } else if (ACTION_MUTE.equals(action)) {
            // The flag is stored even when no player exists yet, and onPrepared applies it later.
            muted = intent.getBooleanExtra(EXTRA_MUTE, false);
            applyVolume();
        }
        // With START_NOT_STICKY, a service killed by the system is not recreated until another
        // helper call starts it.
        return START_NOT_STICKY;
    }

    private void startPull() {
        String roomId = RoomManager.getInstance().getRoomId();
        // Without a current room id nothing is fetched, and any stream already playing keeps
        // going.
        if (roomId == null) {
            return;
        }
        NIMClient.getService(ChatRoomService.class).fetchRoomInfo(roomId).setCallback(new RequestCallback<ChatRoomInfo>() {
            @Override
            public void onSuccess(ChatRoomInfo result) {
                ChatRoomInfoExtensionEntity extension = ChatRoomInfoExtensionEntity.parse(result.getExtension());
                // A missing extension or an empty pull URL leaves the current player as it is.
                // Fetch failures and exceptions are ignored in the same way.
                if (extension != null && !TextUtils.isEmpty(extension.getHttpPullUrl())) {
                    play(extension.getHttpPullUrl());
                }
            }

            @Override
            public void onFailed(int code) {
            }

            @Override
            public void onException(Throwable exception) {
            }
        });
    }

    private void play(String url) {
        // Releasing first means a second start replaces the old stream instead of playing two at
        // once.
        release();
        try {
            player = new MediaPlayer();
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setDataSource(url);
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Volume is applied again just before start, so the current muted flag holds
                    // from the first sound.
                    applyVolume();
                    mp.start();
                }
            });
            // prepareAsync returns at once, and playback only begins in onPrepared.
            player.prepareAsync();
        } catch (Exception e) {
            // Any failure during setup, such as a bad data source, drops the half-built player so
            // that player is null again.
            release();
        }
    }

    private void applyVolume() {
        if (player != null) {
            // Muting sets both channels to 0 and unmuting sets them to 1. The stream keeps playing
            // either way.
            float volume = muted ? 0f : 1f;
            player.setVolume(volume, volume);
        }
    }

    private void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public void onDestroy() {
        release();
        super.onDestroy();
    }
}
