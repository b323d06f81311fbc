/* Stand-in for the voice SDK (not served here): constants, custom capture buffer type. */
package im.zego.zegoexpress.constants;

public enum ZegoVideoBufferType {
    RAW_DATA(0);
    private final int value;
    ZegoVideoBufferType(int value) { this.value = value; }
    public int value() { return value; }
}
