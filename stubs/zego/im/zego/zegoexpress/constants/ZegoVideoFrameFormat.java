/* Stand-in for the voice SDK (not served here): constants, video frame pixel formats. */
package im.zego.zegoexpress.constants;

public enum ZegoVideoFrameFormat {
    UNKNOWN(0), ARGB32(1);
    private final int value;
    ZegoVideoFrameFormat(int value) { this.value = value; }
    public int value() { return value; }
}
