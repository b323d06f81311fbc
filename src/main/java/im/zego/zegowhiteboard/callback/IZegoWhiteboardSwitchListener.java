/*
 * Callback interface receiving an error code plus the ids of the whiteboards switched from and to.
 */
package im.zego.zegowhiteboard.callback;

public interface IZegoWhiteboardSwitchListener {
    void onSwitch(int errorCode, long fromWhiteboardID, long toWhiteboardID);
}
