/* Stand-in for the voice SDK (not served here): traffic control flags, or-ed into the int that enableTrafficControl keeps. */
package im.zego.zegoexpress.constants;

public enum ZegoTrafficControlProperty {
    BASIC(0), ADAPTIVE_RESOLUTION(2);
    private final int value;
    ZegoTrafficControlProperty(int value) { this.value = value; }
    public int value() { return value; }
}
