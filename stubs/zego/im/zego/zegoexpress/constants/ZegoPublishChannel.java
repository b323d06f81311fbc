/* Stand-in for the voice SDK (not served here): constants, publish channel (the stand-in publishes on MAIN only). */
package im.zego.zegoexpress.constants;

public enum ZegoPublishChannel {
    MAIN(0);
    private final int value;
    ZegoPublishChannel(int value) { this.value = value; }
    public int value() { return value; }
}
