/* Stand-in for the voice SDK (not served here): a barrage message (named by IZegoEventHandler; never reported here). */
package im.zego.zegoexpress.entity;

public class ZegoBarrageMessageInfo { }
