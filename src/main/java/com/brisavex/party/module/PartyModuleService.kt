/*
 * Holds the party module's shared logic: a throttled dance-room cache, reactions to login changes,
 * handling of the danceDetail web scheme, and thin forwards to the room proxies. getAllDanceList
 * either answers from the cache or asks DanceApi. DanceListCallback then refills the cache through
 * the private overload and answers the caller, or on error falls back to whatever is cached. The
 * cache is a SoftReference that memory pressure can empty, so every read goes through get().
 */
package com.brisavex.party.module

import android.content.Context
import com.brisavex.base.module.service.ModuleLifecycle
import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.AppUrlConfig
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.room.CurrentRoomInfo
import com.brisavex.base.util.toLong
import com.brisavex.party.PartyActivity
import com.brisavex.party.model.DanceApi
import com.brisavex.party.model.entity.PartyRoomEntity
import com.brisavex.mask.proxy.MaskProxy as PartyRoomManage
import com.brisavex.party.proxy.PartyRoomProxy
import home.state.PartySettings
import java.lang.ref.SoftReference

/**
 * Description: 派对相关服务
 * @property allDanceList 缓存的蹦迪房间列表
 */
 object PartyModuleService : ModuleLifecycle {

    /**
     * Null until a fetch returns a non-empty list; once the reference is cleared, getAllDanceList
     * sees it as empty and requests again.
     */
    private var allDanceList: SoftReference<List<CurrentRoomInfo>>? = null
    /**
     * 蹦迪列表
     * @param callback 结果回调，请求失败时返回缓存
     */
    fun getAllDanceList(callback: ResultCallback<List<CurrentRoomInfo>>) {
        // 缓存为空或距上次拉取已超过 60 秒时重新请求
        if (allDanceList?.get().isNullOrEmpty() || AppUrlConfig.tryAcquireThrottle("PartyModuleService_getAllDanceList", 60000L)) {
            // The throttle key is the same string that setLaunchFlag stamps after each refill.
            DanceApi.getCircleDanceList(DanceListCallback(callback))
        } else {
            // The cached path calls back at once, on the calling thread.
            callback.onResult(allDanceList?.get())
        }
    }

    /**
     * Both outcomes answer with the current cache, so a failed or empty response gives the
     * previous list, which may be null.
     */
    class DanceListCallback(
            private val callback: ResultCallback<List<CurrentRoomInfo>>
    ): BaseResultObserver<PageResult<PartyRoomEntity>>() {
        override fun onResult2(result: PageResult<PartyRoomEntity>) {
            // Calls the private List overload; null or empty content leaves both the old cache and
            // its timestamp untouched.
            getAllDanceList(result.content)
            callback.onResult(allDanceList?.get())
        }

        override fun handleError(code: Int, e: Throwable) {
            callback.onResult(allDanceList?.get())
        }
    }

    override fun onInit() {}

    override fun onLogChanged(loggedIn: Boolean) {
        // Logging in clears the stored master info; logging out leaves any party room.
        if (loggedIn) PartySettings.masterInfo = null else PartyRoomProxy.exitRoom()
    }

    override fun parseWebScheme(host: String, params: Map<String, String>): Boolean {
        if ("danceDetail" == host) {
            val activity = AppHelper.getCurrentActivity()
            if (activity?.isActivityAlive() == true) {
                // Either key spelling is accepted, with dance_id taking precedence; ids of zero or
                // below are ignored.
                val id = (params["dance_id"] ?: params["danceId"]).toLong()
                if (id > 0) checkAndJoinParty(danceId = id)
            }
            // Returns true for danceDetail even when no activity is alive or the id is rejected,
            // so the scheme counts as handled.
            return true
        }
        return false
    }

     /**
      * Does nothing without a current activity or a valid room; opening only resumes advance or
      * interact rooms.
      */
     fun togglePartyRoom(danceId: Long, open: Boolean) {
        if (AppHelper.getCurrentActivity() == null) return
        val room = PartyRoomManage.getRoomEntity()
        if (!room.isValid) return
        if (open) {
            if (room.isTypeAdvance || room.isTypeInteract) PartyActivity.resumeOrFetchRoom()
        } else {
            PartyRoomProxy.exitRoom()
        }
    }

    /**
     * Replaces the cache with one CurrentRoomInfo per entity, so a three-room page becomes a
     * three-item list.
     */
    private fun getAllDanceList(list: List<PartyRoomEntity>?) {
        if (list.isNullOrEmpty()) return
        // Drops the old list before mapping, so it stays gone even if mapping throws.
        allDanceList?.clear()
        allDanceList = null
        val danceList = list.map {
            CurrentRoomInfo(
                2,
                it.danceId,
                it.roomName,
                ""
            ).apply {
                coverUrl = it.coverImage
                holderName = it.owner.nickName
                holderAvatar = it.owner.photo
                holderLevel = it.holderLevel
                roomFlagRes = it.roomFlagRes
                isRealRoom = it.isRealRoom
                roomFlag = it.roomFlag
            }
        }
        if (danceList.isNotEmpty()) {
            allDanceList = SoftReference(danceList)
        }
        // Stamped only after non-empty input, because empty input returned earlier.
        AppUrlConfig.setLaunchFlag("PartyModuleService_getAllDanceList", System.currentTimeMillis())
    }

    fun checkAndJoinParty(
            ownerUid: Long = -1L,
            danceId: Long = -1L
    ) {
        // Both ids default to -1 and are passed through unchanged.
        PartyRoomProxy.tryEnterRoom(danceId, ownerUid)
    }

    fun createParty(context: Context, type: Int = -1, sessionId: String = "") {
        PartyRoomProxy.enterPartyRoom(context, type, sessionId)
    }

    fun getCurrentPartyRoom(): CurrentRoomInfo? = PartyRoomProxy.getCurrentRoomInfo()

    fun joinMeetingRoom(roomId: Long, processing: Boolean) {
        PartyRoomProxy.openRoomById(roomId, processing)
    }

}
