/* Stand-in for the voice SDK (not served here): the copyrighted-music module's interface, which the
 * tree's internal/ZegoCopyrightedMusicInternalImpl implements (made by ZegoExpressEngine.createCopyrightedMusic). */
package im.zego.zegoexpress;

import im.zego.zegoexpress.callback.*;
import im.zego.zegoexpress.constants.ZegoCopyrightedMusicAudioTrackIndex;
import im.zego.zegoexpress.entity.ZegoCopyrightedMusicConfig;
import im.zego.zegoexpress.entity.ZegoCopyrightedMusicRequestConfig;

public abstract class ZegoCopyrightedMusic {
    public abstract void setEventHandler(IZegoCopyrightedMusicEventHandler handler);
    public abstract void initCopyrightedMusic(ZegoCopyrightedMusicConfig config, IZegoCopyrightedMusicInitCallback callback);
    public abstract long getCacheSize();
    public abstract void clearCache();
    public abstract void sendExtendedRequest(String command, String params, IZegoCopyrightedMusicSendExtendedRequestCallback callback);
    public abstract void requestSong(ZegoCopyrightedMusicRequestConfig config, IZegoCopyrightedMusicRequestSongCallback callback);
    public abstract void requestAccompaniment(ZegoCopyrightedMusicRequestConfig config, IZegoCopyrightedMusicRequestAccompanimentCallback callback);
    public abstract void getMusicByToken(String shareToken, IZegoCopyrightedMusicGetMusicByTokenCallback callback);
    public abstract void getLrcLyric(String songID, IZegoCopyrightedMusicGetLrcLyricCallback callback);
    public abstract void getKrcLyricByToken(String krcToken, IZegoCopyrightedMusicGetKrcLyricByTokenCallback callback);
    public abstract void load(String resourceID, IZegoCopyrightedMusicLoadCallback callback);
    public abstract void play(String resourceID, long startPosition, ZegoMediaPlayer mediaPlayer);
    public abstract void pause(ZegoMediaPlayer mediaPlayer);
    public abstract void resume(ZegoMediaPlayer mediaPlayer);
    public abstract void stop(ZegoMediaPlayer mediaPlayer);
    public abstract long getDuration(String resourceID);
    public abstract long getCurrentProgress(ZegoMediaPlayer mediaPlayer);
    public abstract void seekTo(ZegoMediaPlayer mediaPlayer, long position, IZegoCopyrightedMusicSeekToCallback callback);
    public abstract void setPlaybackVolume(ZegoMediaPlayer mediaPlayer, int volume);
    public abstract int getPlaybackVolume(ZegoMediaPlayer mediaPlayer);
    public abstract void setPublishVolume(ZegoMediaPlayer mediaPlayer, int volume);
    public abstract int getPublishVolume(ZegoMediaPlayer mediaPlayer);
    public abstract int setAudioTrackIndex(ZegoMediaPlayer mediaPlayer, ZegoCopyrightedMusicAudioTrackIndex index);
    public abstract void enableAux(ZegoMediaPlayer mediaPlayer, boolean enable);
}
