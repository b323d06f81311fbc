/* Stand-in for the voice SDK (not served here): CDN relay state (named by IZegoEventHandler; never reported here). */
package im.zego.zegoexpress.entity;

public class ZegoStreamRelayCDNInfo { }
