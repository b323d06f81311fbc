/* Stand-in for the voice SDK (not served here): device performance figures (named by IZegoEventHandler; never reported here). */
package im.zego.zegoexpress.entity;

public class ZegoPerformanceStatus { }
