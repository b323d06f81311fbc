/*
 * Receives images picked from the album and sets the first image's path as the room background,
 * keeping the room's current lock state; null or empty picks change nothing.
 */
package com.brisavex.wave

import com.brisavex.album.AlbumFile
import com.brisavex.base.library.ResultCallback
import com.brisavex.wave.proxy.WaveRoomManager

class BackgroundPicker<T>: ResultCallback<List<AlbumFile>?> {

    companion object {
        val instance = BackgroundPicker<Any>()
    }

    override fun onResult(result: List<AlbumFile>?) {
        if (result.isNullOrEmpty()) {
            return
        }
        WaveRoomManager.updateRoom(WaveRoomManager.room.isLock(), background = result[0].path)
    }
}
