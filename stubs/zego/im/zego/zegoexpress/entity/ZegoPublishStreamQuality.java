/* Stand-in for the voice SDK (not served here): published stream quality (named by IZegoEventHandler; never reported here). */
package im.zego.zegoexpress.entity;

public class ZegoPublishStreamQuality { }
