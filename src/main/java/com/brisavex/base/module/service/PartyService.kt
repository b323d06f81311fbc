/*
 * Declares what the party feature module offers the host and gives callers a cached way to reach
 * its implementation. getInstance asks ModuleHub for a service registered under the interface's
 * simple name, casts it and keeps a non-null result in the companion field for later calls. The
 * lifecycle and routing callbacks come from HostCallbacks, and the rest are entry points for
 * rooms, pages and lists.
 */
package com.brisavex.base.module.service

import app.bridge.HostCallbacks
import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import app.gift.DroppingParams
import com.brisavex.base.anim.player.BasePlayerView
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.entity.room.CurrentRoomInfo
import com.brisavex.base.module.ModuleHub
import com.brisavex.base.view.StuffView
import com.netease.nimlib.sdk.msg.model.IMMessage

interface PartyService : HostCallbacks {

    override fun onHandleAnimation(container: ViewGroup, params: DroppingParams): BasePlayerView?
    override fun onHandleMessage(message: IMMessage?, extension: Map<String, Any>?): Boolean
    override fun onHomeChanged(isHome: Boolean)
    override fun onInit()
    /**
     * This lifecycle hook is declared here rather than inherited, because Kotlin would require
     * override if HostCallbacks had it.
     */
    fun onLoad()
    override fun onLogChanged(isLogin: Boolean)
    override fun parseWebScheme(scheme: String, params: Map<String, String>): Boolean

    fun getCurrentPartyRoom(): CurrentRoomInfo?
    fun joinMeetingRoom(roomId: Long, isSupportMic: Boolean)
    fun checkAndJoinParty(id: Long, taskNo: Long)
    fun newMaskJoinButton(context: Context): StuffView.StuffItem
    fun getAllDanceList(callBack: ResultCallback<List<CurrentRoomInfo>>)
    fun createParty(context: Context, partyType: Int, partyCover: String)
    fun openAboutPartyPage(context: Context, partyType: Int)
    fun openPartyHomePage(context: Context)
    fun openMasterPage(activity: Activity, userId: Long, anchor: Boolean)
    fun openMaskRankPage(context: Context)
    fun togglePartyRoom(roomId: Long, open: Boolean)

    companion object {
        private var service: PartyService? = null

        fun getInstance(): PartyService? {
            if (service == null) {
                // A null from ModuleHub is not cached, so each later call asks again until a
                // service is found. A non-null object of another type makes the cast throw.
                service =
                    ModuleHub.getService(PartyService::class.java.simpleName) as PartyService?
            }
            return service
        }

        const val appLikeName = "com.brisavex.party.module.PartyAppLike"

        const val partyActivity = "com.brisavex.party.PartyActivity"
    }
}
