/* Stand-in for the voice SDK (not served here): video presets; each gives ZegoVideoConfig its resolution, frame rate and bitrate. */
package im.zego.zegoexpress.constants;

public enum ZegoVideoConfigPreset {
    PRESET_360P(640, 360, 15, 600);
    public final int width, height, fps, bitrate;
    ZegoVideoConfigPreset(int width, int height, int fps, int bitrate) { this.width = width; this.height = height; this.fps = fps; this.bitrate = bitrate; }
    public int value() { return ordinal(); }
}
