/* Stand-in for the voice SDK (not served here): told when custom video capture should start and stop (with publishing). */
package im.zego.zegoexpress.callback;

import im.zego.zegoexpress.constants.ZegoPublishChannel;

public abstract class IZegoCustomVideoCaptureHandler {
    public void onStart(ZegoPublishChannel channel) { }
    public void onStop(ZegoPublishChannel channel) { }
}
