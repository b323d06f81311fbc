/*
 * Receives the topic typed in the edit dialog and, when not blank, saves it as the room title with
 * the current lock state.
 */
package com.brisavex.wave

import com.brisavex.base.library.ResultCallback
import com.brisavex.wave.proxy.WaveRoomManager

class TopicCallback: ResultCallback<String> {

    companion object {
        val instance = TopicCallback()
    }

    override fun onResult(result: String?) {
        if (!result.isNullOrBlank()) {
            WaveRoomManager.updateRoom(WaveRoomManager.room.isLock(), title = result)
        }
    }
}
