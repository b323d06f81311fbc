/* Stand-in for the voice SDK (not served here): constants, state of a played stream, reported to onPlayerStateUpdate. */
package im.zego.zegoexpress.constants;

public enum ZegoPlayerState {
    NO_PLAY(0), PLAY_REQUESTING(1), PLAYING(2);
    private final int value;
    ZegoPlayerState(int value) { this.value = value; }
    public int value() { return value; }
}
