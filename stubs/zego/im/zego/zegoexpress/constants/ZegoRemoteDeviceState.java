/* Stand-in for the voice SDK (not served here): constants, remote device state (named by IZegoEventHandler; not reported here). */
package im.zego.zegoexpress.constants;

public enum ZegoRemoteDeviceState { }
