/*
 * Internal switch callback carrying an error code, a request id and the from and to whiteboard
 * ids.
 */
package im.zego.zegowhiteboard.core;

public interface SwitchListener {
    void onSwitch(int errorCode, int requestID, long fromWhiteboardView, long toWhiteboardView);
}
