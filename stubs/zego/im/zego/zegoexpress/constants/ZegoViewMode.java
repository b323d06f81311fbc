/* Stand-in for the voice SDK (not served here): constants, how a canvas fits its view. */
package im.zego.zegoexpress.constants;

public enum ZegoViewMode {
    ASPECT_FIT(0), ASPECT_FILL(1);
    private final int value;
    ZegoViewMode(int value) { this.value = value; }
    public int value() { return value; }
}
