/* Stand-in for the voice SDK (not served here): played stream quality (named by IZegoEventHandler; never reported here). */
package im.zego.zegoexpress.entity;

public class ZegoPlayStreamQuality { }
