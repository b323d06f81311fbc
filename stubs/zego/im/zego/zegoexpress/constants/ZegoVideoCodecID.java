/* Stand-in for the voice SDK (not served here): constants, video codec ids (named by IZegoEventHandler; not reported here). */
package im.zego.zegoexpress.constants;

public enum ZegoVideoCodecID { }
