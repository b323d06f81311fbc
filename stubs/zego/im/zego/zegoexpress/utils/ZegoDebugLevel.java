/* Stand-in for the voice SDK (not served here): level of the debug lines the internals print. */
package im.zego.zegoexpress.utils;

public enum ZegoDebugLevel { INFO, WARNING, ERROR }
