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
        // Logging out leaves the current room; logging in does nothing here.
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
        // Only this host is handled; any other host returns false without touching room state.
        if (host == "audioroomopen") {
            // An empty data list throws IndexOutOfBoundsException here.
            WaveRoomManager.openRoom(CommUtil.toLong(data[0]))
            return true
        }
        return false
    }

    fun toggleWaveRoom(roomId: Long, enable: Boolean) {
        WaveRoomManager.setRoomEnabled(roomId, enable)
    }

    fun getCurrentWaveRoom() = WaveRoomManager.currentRoom()
}
