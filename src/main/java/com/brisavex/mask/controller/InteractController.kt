package com.brisavex.mask.controller

import app.ui.BaseActivity
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.UserManager
import com.brisavex.mask.PlayingFragment
import com.brisavex.mask.proxy.MaskProxy
import com.brisavex.mask.proxy.PlayerCallback
import com.brisavex.mask.proxy.RoomEventListener
import com.brisavex.party.model.entity.PartyRoomEntity
import party.binding.PartyRoomBinding

/**
 * Runs the interact room that a PlayingFragment of MaskActivity shows: on load it enters the
 * room's chat and voice through MaskProxy and hears the room's events; the fragment hands its life
 * on (pause, resume, stop) so that the room's voice follows the page.
 */
class InteractController(
    private val activity: BaseActivity,
    private val binding: PartyRoomBinding,
    private val fragment: PlayingFragment?,
) : RoomEventListener, PlayerCallback {

    // InteractActivity shows the interact room as a screen of its own.
    constructor(activity: BaseActivity, binding: PartyRoomBinding) : this(activity, binding, null)

    // True while the room is minimized to the floating window: its voice keeps running.
    private var paused = false

    fun load(isBack: Boolean, room: PartyRoomEntity) {
        binding.btnBack.setOnClickListener { activity.onBackPressed() }
        binding.btnExitRoom.setOnClickListener { activity.onBackPressed() }
        // A room fetched for a swiped page is not yet MaskProxy's room. On return from the
        // minimized room (isBack) MaskProxy still holds it and its chat, so enterChatRoom reports
        // at once.
        if (MaskProxy.getPartyRoom() !== room) {
            MaskProxy.setPartyRoom(room)
        }
        MaskProxy.enterChatRoom(ResultCallback { entered ->
            if (fragment?.isFragmentActive() == false || !activity.isActivityAlive) return@ResultCallback
            if (entered == true) {
                // Listeners are set after entering: a new chat room clears those of the old one.
                attach()
            } else {
                activity.showToast("进入房间失败")
                activity.finish()
            }
        })
    }

    private fun attach() {
        MaskProxy.setMessageListener(this)
        MaskProxy.setPlayerCallback(this)
    }

    private fun detach() {
        if (MaskProxy.getMessageListener() === this) {
            MaskProxy.setMessageListener(null)
        }
        if (MaskProxy.getPlayerCallback() === this) {
            MaskProxy.setPlayerCallback(null)
        }
    }

    fun pause() {
        if (paused) return
        MaskProxy.toggleVoiceChannel(false)
    }

    fun setPaused(paused: Boolean) {
        this.paused = paused
    }

    // The room layout has no countdown of its own; the panels show the round's progress.
    fun updateProgress(position: Int) {
    }

    // Fetches the room again; MaskProxy hands the new state to the room's listeners.
    fun refresh() {
        if (MaskProxy.isRoomValid()) {
            MaskProxy.refreshRoom()
        }
    }

    fun resume() {
        if (MaskProxy.isRoomValid()) {
            MaskProxy.toggleVoiceChannel(true)
            attach()
        }
    }

    // The page went out of view (swiped away): the next page's room takes the events.
    fun onPlayingPaused() {
        detach()
    }

    fun stop() {
        detach()
    }

    fun bind(isBack: Boolean, room: PartyRoomEntity) = load(isBack, room)

    fun setExiting(exiting: Boolean) = setPaused(exiting)

    fun onRestart() = resume()

    fun onFinish() = stop()

    fun destroy() = stop()

    override fun onRoomDissolved() {
        activity.showToast("房间已解散")
        activity.finish()
    }

    override fun onMemberKicked(uid: Long) {
        if (uid == UserManager.getUid2()) {
            MaskProxy.markKickedOutRoom()
            activity.showToast("你已被移出房间")
            activity.finish()
        }
    }
}
