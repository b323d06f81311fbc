/* Stand-in for the voice SDK (not served here): speed test result (named by IZegoEventHandler; never reported here). */
package im.zego.zegoexpress.entity;

public class ZegoNetworkSpeedTestQuality { }
