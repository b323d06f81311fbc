/* Stand-in for the voice SDK (not served here): constants, network kind (named by IZegoEventHandler; not reported here). */
package im.zego.zegoexpress.constants;

public enum ZegoNetworkMode { }
