package im.zego.zegoexpress.callback;

import im.zego.zegoexpress.ZegoCopyrightedMusic;
import im.zego.zegoexpress.ZegoMediaPlayer;
import im.zego.zegoexpress.constants.ZegoCopyrightedMusicPlaybackState;

/**
 * Every callback here has an empty body, so a subclass overrides only the events it needs and the
 * rest are silently ignored.
 */
public abstract class IZegoCopyrightedMusicEventHandler {

    /**
     * 资源加载进度
     *
     * @param zegoCopyrightedMusic {@link ZegoCopyrightedMusic}
     * @param songID               歌曲ID
     * @param progress             加载进度
     */
    public void onLoadProgressUpdate(ZegoCopyrightedMusic zegoCopyrightedMusic, String songID, float progress) {
    }


    /**
     * 资源播放回调
     *
     * @param zegoCopyrightedMusic {@link ZegoCopyrightedMusic}
     * @param mediaPlayer          播放音乐的mediaPlayer
     * @param state                播放状态
     * @param executeResult        执行结果错误码
     */
    public void onPlaybackStateUpdate(ZegoCopyrightedMusic zegoCopyrightedMusic, ZegoMediaPlayer mediaPlayer, ZegoCopyrightedMusicPlaybackState state, int executeResult) {
    }

    /**
     * 资源播放进度回调
     *
     * @param zegoCopyrightedMusic {@link ZegoCopyrightedMusic}
     * @param mediaPlayer          播放音乐的ZegoMediaPlayer
     * @param milliseconds         播放进度
     */
    public void onPlaybackProgressUpdate(ZegoCopyrightedMusic zegoCopyrightedMusic, ZegoMediaPlayer mediaPlayer, long milliseconds) {
    }
}
