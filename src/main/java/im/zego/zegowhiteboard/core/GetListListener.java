/*
 * Internal list callback carrying an error code, a request id and an array of whiteboard models.
 */
package im.zego.zegowhiteboard.core;

import com.zego.edu.whiteboard.ZegoWhiteboardModel;

public interface GetListListener {
    void onGetList(int errorCode, int requestID, ZegoWhiteboardModel[] whiteboardModelList);
}
