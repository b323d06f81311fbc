/* Stand-in for the voice SDK (not served here): constants, engine scenario kept in the profile. */
package im.zego.zegoexpress.constants;

public enum ZegoScenario {
    GENERAL(0);
    private final int value;
    ZegoScenario(int value) { this.value = value; }
    public int value() { return value; }
}
