/* Stand-in for the voice SDK (not served here): constants, room login state, reported to onRoomStateUpdate. */
package im.zego.zegoexpress.constants;

public enum ZegoRoomState {
    DISCONNECTED(0), CONNECTING(1), CONNECTED(2);
    private final int value;
    ZegoRoomState(int value) { this.value = value; }
    public int value() { return value; }
}
