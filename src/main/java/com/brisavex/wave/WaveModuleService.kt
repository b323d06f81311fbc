/*
 * Exposes the wave room features as a module singleton whose lifecycle callbacks and entry points
 * all hand off to WaveRoomManager, which holds the room state. Logging out forces the current room
 * to be left, and scheme parsing turns a host plus argument list into a room open.
 */
package com.brisavex.wave

import com.brisavex.base.module.service.ModuleLifecycle
import com.brisavex.base.util.CommUtil
import com.brisavex.wave.proxy.WaveRoomManager

object WaveModuleService : ModuleLifecycle {
    override fun onInit() {}

    override fun onLoad() {
        super.onLoad()
    }

    override fun onHomeChanged(isHome: Boolean) {
        super.onHomeChanged(isHome)
    }

    override fun onLogChanged(isLogin: Boolean) {
        // Only a logout acts here, passing true to leaveRoom; a login changes nothing.
        if (!isLogin) WaveRoomManager.leaveRoom(true)
    }

    /**
     * Param: [roomId] room id
     * 打开房间
     */
    fun openWaveRoom(roomId: Long) {
        WaveRoomManager.openRoom(roomId)
    }

    /**
     * Param: [host]  scheme host
     */
    fun parseWebScheme(host: String, data: List<String>): Boolean {
        if (host == "audioroomopen") {
            // An empty data list is not handled and returns false.
            val roomIdArg = data.firstOrNull() ?: return false
            // Only the first element is used, converted with CommUtil.toLong, and any further
            // elements are ignored.
            WaveRoomManager.openRoom(CommUtil.toLong(roomIdArg))
            return true
        }
        return false
    }

    fun toggleWaveRoom(roomId: Long, enable: Boolean) {
        WaveRoomManager.setRoomEnabled(roomId, enable)
    }

    fun getCurrentWaveRoom() = WaveRoomManager.currentRoom()
}
