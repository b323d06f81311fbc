/* Stand-in for the voice SDK (not served here): a sound level with its voice-activity flag. */
package im.zego.zegoexpress.entity;

public class ZegoSoundLevelInfo {
    public float soundLevel;
    public int vad;
}
