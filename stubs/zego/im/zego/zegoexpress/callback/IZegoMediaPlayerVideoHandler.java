/* Stand-in for the voice SDK (not served here): receives a media player's video frames (no video is decoded here, so none arrive). */
package im.zego.zegoexpress.callback;

import im.zego.zegoexpress.ZegoMediaPlayer;
import im.zego.zegoexpress.entity.ZegoVideoFrameParam;
import java.nio.ByteBuffer;

public interface IZegoMediaPlayerVideoHandler {
    void onVideoFrame(ZegoMediaPlayer mediaPlayer, ByteBuffer[] data, int[] dataLength, ZegoVideoFrameParam param);
}
