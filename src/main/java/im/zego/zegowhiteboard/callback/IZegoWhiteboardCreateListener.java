/*
 * Callback interface receiving an error code and a whiteboard view, which may be null, for a
 * create operation.
 */
package im.zego.zegowhiteboard.callback;

import androidx.annotation.Nullable;

import im.zego.zegowhiteboard.ZegoWhiteboardView;

public interface IZegoWhiteboardCreateListener {
    void onCreate(int errorCode, @Nullable ZegoWhiteboardView whiteboardView);
}
