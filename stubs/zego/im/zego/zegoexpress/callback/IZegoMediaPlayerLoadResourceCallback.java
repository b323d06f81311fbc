/* Stand-in for the voice SDK (not served here): result of ZegoMediaPlayer.loadResource (0 = loaded). */
package im.zego.zegoexpress.callback;

public interface IZegoMediaPlayerLoadResourceCallback {
    void onLoadResourceCallback(int errorCode);
}
