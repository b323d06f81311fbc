/*
 * Internal create callback carrying an error code, a request id and a whiteboard model.
 */
package im.zego.zegowhiteboard.core;

import com.zego.edu.whiteboard.ZegoWhiteboardModel;

public interface CreateListener {
    void onCreate(int errorCode, int requestID, ZegoWhiteboardModel whiteboardModel);
}
