/* Stand-in for the voice SDK (not served here): constants, engine started or stopped, reported to onEngineStateUpdate. */
package im.zego.zegoexpress.constants;

public enum ZegoEngineState {
    START(0), STOP(1);
    private final int value;
    ZegoEngineState(int value) { this.value = value; }
    public int value() { return value; }
}
