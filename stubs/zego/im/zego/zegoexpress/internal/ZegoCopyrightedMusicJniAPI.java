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
    private static int request(final Answer a) {
        final int s = seq.incrementAndGet();
        ZegoExpressEngineInternalImpl.post(() -> a.to(s));
        return s;
    }

    private static ZegoMediaPlayer player(int index) { return ZegoMediaPlayerJniCallback.getMediaPlayerWithInstanceIndex(index); }

    public static int createCopyrightedMusicJni() { return 0; }
    public static int destroyCopyrightedMusicJni(int idx) { return 0; }
    public static int clearCache() { return 0; }
    public static long getCacheSize() { return 0; }
    public static long getDuration(String songID) { return 0; }

    public static int initCopyrightedMusic(ZegoCopyrightedMusicConfig config) { return request(s -> ZegoCopyrightedMusicJniCallback.onInitCallback(s, NO_SERVICE)); }
    public static int requestSong(ZegoCopyrightedMusicRequestConfig config) { return request(s -> ZegoCopyrightedMusicJniCallback.onRequestSongCallback(s, NO_SERVICE, "")); }
    public static int requestAccompaniment(ZegoCopyrightedMusicRequestConfig config) { return request(s -> ZegoCopyrightedMusicJniCallback.onRequestccompanimentCallback(s, NO_SERVICE, "")); }
    public static int getMusicByToken(String token) { return request(s -> ZegoCopyrightedMusicJniCallback.onGetMusicByTokenCallback(s, NO_SERVICE, "")); }
    public static int getLrcLyric(String songID) { return request(s -> ZegoCopyrightedMusicJniCallback.onGetLrcLyricCallback(s, NO_SERVICE, "")); }
    public static int getKrcLyricByToken(String token) { return request(s -> ZegoCopyrightedMusicJniCallback.onGetKrcLyricByTokenCallback(s, NO_SERVICE, "")); }
    public static int load(String songID) { return request(s -> ZegoCopyrightedMusicJniCallback.onLoadCallback(s, NO_SERVICE)); }
    public static int sendExtendedRequest(final String command, String params) { return request(s -> ZegoCopyrightedMusicJniCallback.onSendExtendedRequestCallback(s, NO_SERVICE, command, "")); }

    public static int play(String songID, long start, int playerIndex) { return player(playerIndex) == null ? NO_PLAYER : NO_SERVICE; }

    public static int pause(int i) { ZegoMediaPlayer p = player(i); if (p == null) return NO_PLAYER; p.pause(); return 0; }
    public static int resume(int i) { ZegoMediaPlayer p = player(i); if (p == null) return NO_PLAYER; p.resume(); return 0; }
    public static int stop(int i) { ZegoMediaPlayer p = player(i); if (p == null) return NO_PLAYER; p.stop(); return 0; }
    public static int enableAux(int i, boolean enable) { ZegoMediaPlayer p = player(i); if (p == null) return NO_PLAYER; p.enableAux(enable); return 0; }
    public static int setAudioTrackIndex(int i, int track) { ZegoMediaPlayer p = player(i); if (p == null) return NO_PLAYER; p.setAudioTrackIndex(track); return 0; }
    public static int setPlaybackVolume(int i, int v) { ZegoMediaPlayer p = player(i); if (p == null) return NO_PLAYER; p.setPlayVolume(v); return 0; }
    public static int setPublishVolume(int i, int v) { ZegoMediaPlayer p = player(i); if (p == null) return NO_PLAYER; p.setPublishVolume(v); return 0; }
    public static int getPlaybackVolume(int i) { ZegoMediaPlayer p = player(i); return p == null ? 0 : p.getPlayVolume(); }
    public static int getPublishVolume(int i) { ZegoMediaPlayer p = player(i); return p == null ? 0 : p.getPublishVolume(); }
    public static long getCurrentProgress(int i) { ZegoMediaPlayer p = player(i); return p == null ? 0 : p.getCurrentProgress(); }

    public static int seekTo(int i, long position) {
        final int s = seq.incrementAndGet();
        final ZegoMediaPlayer p = player(i);
        if (p == null) ZegoExpressEngineInternalImpl.post(() -> ZegoCopyrightedMusicJniCallback.onSeekToCallback(s, NO_PLAYER));
        else p.seekTo(position, r -> ZegoCopyrightedMusicJniCallback.onSeekToCallback(s, r));
        return s;
    }
}
