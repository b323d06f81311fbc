/* Stand-in for the voice SDK (not served here): result of ZegoAudioEffectPlayer.loadResource (0 = loaded). */
package im.zego.zegoexpress.callback;

public interface IZegoAudioEffectPlayerLoadResourceCallback {
    void onLoadResourceCallback(int errorCode);
}
