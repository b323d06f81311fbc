/* Stand-in for the voice SDK (not served here): constants, stream quality level (named by IZegoEventHandler; not reported here). */
package im.zego.zegoexpress.constants;

public enum ZegoStreamQualityLevel { }
