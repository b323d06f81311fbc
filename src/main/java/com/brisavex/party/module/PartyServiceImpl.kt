/*
 * Implements PartyService for ModuleHub by forwarding the calls. Lifecycle, scheme, message and
 * animation calls, along with the dance-list and room operations, go to the PartyModuleService
 * singleton. Page-opening calls start the matching activity directly. It holds no state of its
 * own, so every instance behaves the same.
 */
package com.brisavex.party.module

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import app.gift.DroppingParams
import com.brisavex.base.anim.player.BasePlayerView
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.entity.room.CurrentRoomInfo
import com.brisavex.base.module.service.PartyService
import com.brisavex.base.view.StuffView
import com.brisavex.mask.view.MaskJoinButton
import com.brisavex.party.MaskRankActivity
import com.brisavex.party.PartyHomeActivity
import com.brisavex.party.master.AboutPartyActivity
import com.brisavex.party.master.MasterActivity
import com.netease.nimlib.sdk.msg.model.IMMessage

/** PartyService 的实现，调用转发给 PartyModuleService 或对应页面 */
internal class PartyServiceImpl : PartyService {

    override fun onInit() = PartyModuleService.onInit()

    /**
     * PartyAppLike calls this before registering the instance.
     */
    override fun onLoad() = PartyModuleService.onLoad()

    override fun onLogChanged(loggedIn: Boolean)
        = PartyModuleService.onLogChanged(loggedIn)

    override fun parseWebScheme(host: String, params: Map<String, String>): Boolean
        = PartyModuleService.parseWebScheme(host, params)

    override fun onHomeChanged(isHome: Boolean)
        = PartyModuleService.onHomeChanged(isHome)

    override fun onHandleMessage(message: IMMessage?, customAttachment: Map<String, Any>?): Boolean
        = PartyModuleService.onHandleMessage(message, customAttachment)

    override fun onHandleAnimation(parent: ViewGroup, attention: DroppingParams): BasePlayerView?
        = PartyModuleService.onHandleAnimation(parent, attention)

    override fun openPartyHomePage(context: Context) = PartyHomeActivity.start(context)

    override fun openMasterPage(activity: Activity, referUid: Long, preRefer: Boolean)
        = MasterActivity.start(activity, referUid, preRefer)

    override fun openMaskRankPage(context: Context) = MaskRankActivity.start(context)

    /**
     * Builds a new button on each call.
     */
    override fun newMaskJoinButton(context: Context): StuffView.StuffItem
        = MaskJoinButton.create(context)

    /**
     * Takes an Int dance id, unlike the Long ids used by the room methods.
     */
    override fun openAboutPartyPage(context: Context, danceId: Int)
        = AboutPartyActivity.start(context, danceId)

    /**
     * The callback may run at once with cached rooms, or later when the request finishes.
     */
    override fun getAllDanceList(callback: ResultCallback<List<CurrentRoomInfo>>)
        = PartyModuleService.getAllDanceList(callback)

    override fun togglePartyRoom(danceId: Long, open: Boolean)
        = PartyModuleService.togglePartyRoom(danceId, open)

    /**
     * Both ids are passed explicitly, so the -1 defaults in PartyModuleService are not used.
     */
    override fun checkAndJoinParty(ownerUid: Long, danceId: Long)
        = PartyModuleService.checkAndJoinParty(ownerUid, danceId)

    override fun getCurrentPartyRoom(): CurrentRoomInfo? = PartyModuleService.getCurrentPartyRoom()

    override fun joinMeetingRoom(roomId: Long, processing: Boolean)
        = PartyModuleService.joinMeetingRoom(roomId, processing)

    override fun createParty(context: Context, type: Int, sessionId: String)
        = PartyModuleService.createParty(context, type, sessionId)

}
