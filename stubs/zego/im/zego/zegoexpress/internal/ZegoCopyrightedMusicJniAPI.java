/* Stand-in for the voice SDK (not served here): what the tree's ZegoCopyrightedMusicInternalImpl
 * calls in place of native code. There is no music catalogue service here, so init, song,
 * accompaniment, token, lyric, load and extended requests answer ERROR_NO_SERVICE (through the
 * tree's ZegoCopyrightedMusicJniCallback, keyed by the sequence number returned), and play fails
 * the same way; the player controls (pause/resume/stop/seek/volumes/track/aux/progress) act on
 * the media player of that index. */
package im.zego.zegoexpress.internal;

import im.zego.zegoexpress.ZegoExpressEngine;
import im.zego.zegoexpress.ZegoMediaPlayer;
import im.zego.zegoexpress.entity.ZegoCopyrightedMusicConfig;
import im.zego.zegoexpress.entity.ZegoCopyrightedMusicRequestConfig;
import java.util.concurrent.atomic.AtomicInteger;

public class ZegoCopyrightedMusicJniAPI {
    private static final int NO_SERVICE = ZegoExpressEngine.ERROR_NO_SERVICE, NO_PLAYER = ZegoExpressEngine.ERROR_STATE;
    private static final AtomicInteger seq = new AtomicInteger();

    private interface Answer { void to(int seq); }

    /** The answer is posted, so it runs after the caller has stored its callback under the seq. */
    private static int request(final Answer answer) {
        final int sequence = seq.incrementAndGet();
        ZegoExpressEngineInternalImpl.post(() -> answer.to(sequence));
        return sequence;
    }

    private static ZegoMediaPlayer player(int index) { return ZegoMediaPlayerJniCallback.getMediaPlayerWithInstanceIndex(index); }

    public static int createCopyrightedMusicJni() { return 0; }
    public static int destroyCopyrightedMusicJni(int idx) { return 0; }
    public static int clearCache() { return 0; }
    /**
     * Always 0 in this stub, where the SDK reports the size of its local song cache.
     */
    public static long getCacheSize() { return 0; }
    /**
     * Always 0 in this stub, and the songID is ignored; the SDK gives the duration of that song or
     * accompaniment.
     */
    public static long getDuration(String songID) { return 0; }

    public static int initCopyrightedMusic(ZegoCopyrightedMusicConfig config) { return request(sequence -> ZegoCopyrightedMusicJniCallback.onInitCallback(sequence, NO_SERVICE)); }
    public static int requestSong(ZegoCopyrightedMusicRequestConfig config) { return request(sequence -> ZegoCopyrightedMusicJniCallback.onRequestSongCallback(sequence, NO_SERVICE, "")); }
    public static int requestAccompaniment(ZegoCopyrightedMusicRequestConfig config) { return request(sequence -> ZegoCopyrightedMusicJniCallback.onRequestccompanimentCallback(sequence, NO_SERVICE, "")); }
    public static int getMusicByToken(String token) { return request(sequence -> ZegoCopyrightedMusicJniCallback.onGetMusicByTokenCallback(sequence, NO_SERVICE, "")); }
    public static int getLrcLyric(String songID) { return request(sequence -> ZegoCopyrightedMusicJniCallback.onGetLrcLyricCallback(sequence, NO_SERVICE, "")); }
    public static int getKrcLyricByToken(String token) { return request(sequence -> ZegoCopyrightedMusicJniCallback.onGetKrcLyricByTokenCallback(sequence, NO_SERVICE, "")); }
    public static int load(String songID) { return request(sequence -> ZegoCopyrightedMusicJniCallback.onLoadCallback(sequence, NO_SERVICE)); }
    public static int sendExtendedRequest(final String command, String params) { return request(sequence -> ZegoCopyrightedMusicJniCallback.onSendExtendedRequestCallback(sequence, NO_SERVICE, command, "")); }

    public static int play(String songID, long start, int playerIndex) { return player(playerIndex) == null ? NO_PLAYER : NO_SERVICE; }

    public static int pause(int playerIndex) { ZegoMediaPlayer mediaPlayer = player(playerIndex); if (mediaPlayer == null) return NO_PLAYER; mediaPlayer.pause(); return 0; }
    public static int resume(int playerIndex) { ZegoMediaPlayer mediaPlayer = player(playerIndex); if (mediaPlayer == null) return NO_PLAYER; mediaPlayer.resume(); return 0; }
    public static int stop(int playerIndex) { ZegoMediaPlayer mediaPlayer = player(playerIndex); if (mediaPlayer == null) return NO_PLAYER; mediaPlayer.stop(); return 0; }
    public static int enableAux(int playerIndex, boolean enable) { ZegoMediaPlayer mediaPlayer = player(playerIndex); if (mediaPlayer == null) return NO_PLAYER; mediaPlayer.enableAux(enable); return 0; }
    public static int setAudioTrackIndex(int playerIndex, int track) { ZegoMediaPlayer mediaPlayer = player(playerIndex); if (mediaPlayer == null) return NO_PLAYER; mediaPlayer.setAudioTrackIndex(track); return 0; }
    public static int setPlaybackVolume(int playerIndex, int volume) { ZegoMediaPlayer mediaPlayer = player(playerIndex); if (mediaPlayer == null) return NO_PLAYER; mediaPlayer.setPlayVolume(volume); return 0; }
    public static int setPublishVolume(int playerIndex, int volume) { ZegoMediaPlayer mediaPlayer = player(playerIndex); if (mediaPlayer == null) return NO_PLAYER; mediaPlayer.setPublishVolume(volume); return 0; }
    public static int getPlaybackVolume(int playerIndex) { ZegoMediaPlayer mediaPlayer = player(playerIndex); return mediaPlayer == null ? 0 : mediaPlayer.getPlayVolume(); }
    public static int getPublishVolume(int playerIndex) { ZegoMediaPlayer mediaPlayer = player(playerIndex); return mediaPlayer == null ? 0 : mediaPlayer.getPublishVolume(); }
    public static long getCurrentProgress(int playerIndex) { ZegoMediaPlayer mediaPlayer = player(playerIndex); return mediaPlayer == null ? 0 : mediaPlayer.getCurrentProgress(); }

    public static int seekTo(int playerIndex, long position) {
        final int sequence = seq.incrementAndGet();
        final ZegoMediaPlayer mediaPlayer = player(playerIndex);
        if (mediaPlayer == null) ZegoExpressEngineInternalImpl.post(() -> ZegoCopyrightedMusicJniCallback.onSeekToCallback(sequence, NO_PLAYER));
        else mediaPlayer.seekTo(position, errorCode -> ZegoCopyrightedMusicJniCallback.onSeekToCallback(sequence, errorCode));
        return sequence;
    }
}
