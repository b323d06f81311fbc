/* Stand-in for the voice SDK (not served here): video capture/encode settings the engine keeps. */
package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoVideoConfigPreset;

public class ZegoVideoConfig {
    public int captureWidth, captureHeight, encodeWidth, encodeHeight, fps, bitrate;
    public ZegoVideoConfig(ZegoVideoConfigPreset preset) {
        setCaptureResolution(preset.width, preset.height);
        setEncodeResolution(preset.width, preset.height);
        fps = preset.fps;
        bitrate = preset.bitrate;
    }
    public void setCaptureResolution(int width, int height) { captureWidth = width; captureHeight = height; }
    public void setEncodeResolution(int width, int height) { encodeWidth = width; encodeHeight = height; }
}
