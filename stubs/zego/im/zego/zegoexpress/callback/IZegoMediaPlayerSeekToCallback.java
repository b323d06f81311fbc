/* Stand-in for the voice SDK (not served here): result of ZegoMediaPlayer.seekTo (0 = done). */
package im.zego.zegoexpress.callback;

public interface IZegoMediaPlayerSeekToCallback {
    void onSeekToTimeCallback(int errorCode);
}
