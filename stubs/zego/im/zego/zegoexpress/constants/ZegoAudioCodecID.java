/* Stand-in for the voice SDK (not served here): constants, audio codec ids; the engine keeps the one set. */
package im.zego.zegoexpress.constants;

public enum ZegoAudioCodecID {
    DEFAULT(0), LOW3(1);
    private final int value;
    ZegoAudioCodecID(int value) { this.value = value; }
    public int value() { return value; }
}
