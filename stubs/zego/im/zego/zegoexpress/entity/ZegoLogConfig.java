/* Stand-in for the voice SDK (not served here): where the engine would write its log (kept only). */
package im.zego.zegoexpress.entity;

public class ZegoLogConfig {
    public String logPath = "";
    public long logSize = 5L * 1024 * 1024;
}
