/* Stand-in for the voice SDK (not served here): constants, voice activity monitor type (named by IZegoEventHandler; not reported here). */
package im.zego.zegoexpress.constants;

public enum ZegoAudioVADStableStateMonitorType { }
