/* Stand-in for the voice SDK (not served here): constants, audio output route (named by IZegoEventHandler; not reported here). */
package im.zego.zegoexpress.constants;

public enum ZegoAudioRoute { }
