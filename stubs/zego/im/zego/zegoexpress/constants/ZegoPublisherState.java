/* Stand-in for the voice SDK (not served here): constants, state of the published stream, reported to onPublisherStateUpdate. */
package im.zego.zegoexpress.constants;

public enum ZegoPublisherState {
    NO_PUBLISH(0), PUBLISH_REQUESTING(1), PUBLISHING(2);
    private final int value;
    ZegoPublisherState(int value) { this.value = value; }
    public int value() { return value; }
}
