/*
 * Implements the WaveService contract by forwarding each call to the WaveModuleService singleton,
 * except the two page openers, which start FlowerRankActivity and WaveMainActivity directly with
 * the given Context. The class holds no state of its own, so every instance reaches the same
 * shared room handling.
 */
package com.brisavex.wave

import android.content.Context
import com.brisavex.base.model.entity.room.CurrentRoomInfo
import com.brisavex.base.module.service.WaveService

class WaveServiceImpl : WaveService {
    override fun openFlowerRankPage(context: Context) {
        FlowerRankActivity.start(context)
    }

    override fun openWaveMainPage(context: Context) {
        WaveMainActivity.start(context)
    }

    override fun openWaveRoom(roomId: Long) {
        WaveModuleService.openWaveRoom(roomId)
    }

    override fun parseWebScheme(host: String, data: List<String>): Boolean {
        return WaveModuleService.parseWebScheme(host, data)
    }

    override fun toggleWaveRoom(roomId: Long, enable: Boolean) {
        WaveModuleService.toggleWaveRoom(roomId, enable)
    }

    override fun getCurrentWaveRoom(): CurrentRoomInfo? {
        return WaveModuleService.getCurrentWaveRoom()
    }

    override fun onHomeChanged(isHome: Boolean) {
        WaveModuleService.onHomeChanged(isHome)
    }

    override fun onInit() {
        WaveModuleService.onInit()
    }

    override fun onLoad() {
        WaveModuleService.onLoad()
    }

    /**
     * A false value makes the module leave the current room.
     */
    override fun onLogChanged(isLogin: Boolean) {
        WaveModuleService.onLogChanged(isLogin)
    }
}
