/* Stand-in for the voice SDK (not served here): constants, audio quality presets that ZegoAudioConfig turns into bitrate and channels. */
package im.zego.zegoexpress.constants;

public enum ZegoAudioConfigPreset {
    STANDARD_QUALITY(0), HIGH_QUALITY(1);
    private final int value;
    ZegoAudioConfigPreset(int value) { this.value = value; }
    public int value() { return value; }
}
