/* Stand-in for the voice SDK (not served here): constants, played stream media events (named by IZegoEventHandler; not reported here). */
package im.zego.zegoexpress.constants;

public enum ZegoPlayerMediaEvent { }
