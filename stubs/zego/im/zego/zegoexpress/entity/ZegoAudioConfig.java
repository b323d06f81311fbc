/* Stand-in for the voice SDK (not served here): audio capture/encode settings the engine keeps (bitrate kbps, channels, codec). */
package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoAudioCodecID;
import im.zego.zegoexpress.constants.ZegoAudioConfigPreset;

public class ZegoAudioConfig {
    public int bitrate;
    public int channel;
    public ZegoAudioCodecID codecID = ZegoAudioCodecID.DEFAULT;
    public ZegoAudioConfig() { this(ZegoAudioConfigPreset.STANDARD_QUALITY); }
    public ZegoAudioConfig(ZegoAudioConfigPreset preset) {
        bitrate = preset == ZegoAudioConfigPreset.HIGH_QUALITY ? 128 : 48;
        channel = 1;
    }
}
