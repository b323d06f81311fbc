/*
 * Defines the wave module's contract of page openers, room tracking, scheme parsing and lifecycle
 * hooks, plus a static accessor that fetches the implementation from ModuleHub by the interface's
 * simple name and caches it in the companion.
 */
package com.brisavex.base.module.service

import android.content.Context
import com.brisavex.base.model.entity.room.CurrentRoomInfo
import com.brisavex.base.module.ModuleHub

/**
 * 接口服务
 */
interface WaveService : ModuleLifecycle {
    companion object {

        const val appLikeName = "com.brisavex.wave.WaveAppLike"

        private var cachedService: WaveService? = null

        /**
         * 获取动态的接口服务
         */
        fun getWaveService(): WaveService? {
            if (cachedService == null) {
                // Only a non-null result stays cached; while ModuleHub returns null, every call
                // retries the lookup.
                cachedService = ModuleHub.getService(WaveService::class.java.simpleName)
            }
            return cachedService
        }
    }

    /**
     * 加载播客
     */
    override fun onLoad()

    /**
     * 打开播客主页
     */
    fun openWaveMainPage(context: Context)

    /**
     * 打开播客房间
     */
    fun openWaveRoom(roomId: Long)

    /**
     * 记录播客房间(进入时：true，结束时：false)
     */
    fun toggleWaveRoom(roomId: Long, isEnter: Boolean)

    /**
     * 获取当前房间信息
     */
    fun getCurrentWaveRoom(): CurrentRoomInfo?

    /**
     * 跳转花房
     */
    fun openFlowerRankPage(context: Context)

    override fun onInit()

    override fun onHomeChanged(isHome: Boolean)

    override fun onLogChanged(isLogin: Boolean)

    fun parseWebScheme(scheme: String, params: List<String>): Boolean
}
