/* Stand-in for the voice SDK (not served here): constants, media player buffering events (never raised for local files). */
package im.zego.zegoexpress.constants;

public enum ZegoMediaPlayerNetworkEvent {
    BUFFER_BEGIN(0), BUFFER_ENDED(1);
    private final int value;
    ZegoMediaPlayerNetworkEvent(int value) { this.value = value; }
    public int value() { return value; }
}
