/*
 * Scroll callback with error code, request id, whiteboard id, both offsets and an integer scaling
 * ratio.
 */
package im.zego.zegowhiteboard.core;

public interface ScrollCanvasCallback {
    void onScrollCanvas(int errorCode, int requestID, long whiteboardID, float horizontalOffset, float verticalOffset, int scalingRatio);
}
