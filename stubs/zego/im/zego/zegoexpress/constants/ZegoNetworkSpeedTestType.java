/* Stand-in for the voice SDK (not served here): constants, speed test direction (named by IZegoEventHandler; not reported here). */
package im.zego.zegoexpress.constants;

public enum ZegoNetworkSpeedTestType { }
