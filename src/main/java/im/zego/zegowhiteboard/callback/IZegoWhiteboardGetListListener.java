/*
 * Callback interface receiving an error code and an array of whiteboard views for a list request.
 */
package im.zego.zegowhiteboard.callback;

import im.zego.zegowhiteboard.ZegoWhiteboardView;

public interface IZegoWhiteboardGetListListener {
    void onGetList(int errorCode, ZegoWhiteboardView[] whiteboardViewList);
}
