package com.brisavex.model.config;

import com.brisavex.base.model.AppUrlConfig;

/**
 * Links of the app's web host used by the sound-wave room.
 */
public class AppSettings {

    /**
     * The web page of the room with the given number, for sharing it.
     */
    public static String buildRoomLink(long roomNumber) {
        return AppUrlConfig.INSTANCE.getRoomDataUrl() + roomNumber;
    }
}
