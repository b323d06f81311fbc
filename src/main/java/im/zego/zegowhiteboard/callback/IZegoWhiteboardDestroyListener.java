/*
 * Callback interface receiving an error code and the id of the whiteboard that a destroy operation
 * concerns.
 */
package im.zego.zegowhiteboard.callback;

public interface IZegoWhiteboardDestroyListener {
    void onDestroy(int errorCode, long whiteboardId);
}
