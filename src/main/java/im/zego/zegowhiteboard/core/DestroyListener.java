/*
 * Internal destroy callback carrying an error code, a request id and the affected whiteboard id.
 */
package im.zego.zegowhiteboard.core;

public interface DestroyListener {

    void onDestroy(int errorCode, int requestID, long whiteboardID);
}
