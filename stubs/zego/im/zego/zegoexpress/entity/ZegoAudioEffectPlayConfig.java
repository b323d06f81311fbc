/* Stand-in for the voice SDK (not served here): how an audio effect plays: repeat count and whether it goes into the published stream. */
package im.zego.zegoexpress.entity;

public class ZegoAudioEffectPlayConfig {
    public int playCount = 1;
    public boolean isPublishOut;
}
