/*
 * Listener for manager-wide events: errors, room status changes, whiteboards added, removed or
 * switched, and updates to two authorization maps from string keys to integers. Implementers get
 * non-null views and maps where annotated.
 */
package im.zego.zegowhiteboard.callback;

import androidx.annotation.NonNull;

import im.zego.zegowhiteboard.ZegoWhiteboardView;

import java.util.HashMap;

public interface IZegoWhiteboardManagerListener {
    void onError(int errorCode);

    void onRoomStatusChanged(String roomID, int status);

    void onWhiteboardAdded(@NonNull ZegoWhiteboardView whiteboardView);

    void onWhiteboardRemoved(long whiteboardID);

    void onWhiteboardAuthChanged(@NonNull HashMap<String, Integer> whiteboardAuthInfoMap);

    void onWhiteboardGraphicAuthChanged(@NonNull HashMap<String, Integer> whiteboardGraphicAuthInfoMap);

    void onWhiteboardSwitched(long fromWhiteboardID, long toWhiteboardID);
}
