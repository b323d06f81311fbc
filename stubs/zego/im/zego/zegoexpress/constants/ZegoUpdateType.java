/* Stand-in for the voice SDK (not served here): constants, added or removed, in user and stream updates. */
package im.zego.zegoexpress.constants;

public enum ZegoUpdateType {
    ADD(0), DELETE(1);
    private final int value;
    ZegoUpdateType(int value) { this.value = value; }
    public int value() { return value; }
}
