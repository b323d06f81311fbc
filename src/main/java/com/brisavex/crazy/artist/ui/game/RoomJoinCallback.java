package com.brisavex.crazy.artist.ui.game;

/**
 * Called by JoinRoomDialog with the room number as the user typed it.
 */
public interface RoomJoinCallback {
    void onJoin(String roomId);
}
