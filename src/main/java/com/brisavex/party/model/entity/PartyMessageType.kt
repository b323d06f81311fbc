package com.brisavex.party.model.entity

import com.brisavex.base.components.NotificationCenter
import com.brisavex.base.model.UserPreferences

/**
 * Custom message types of the party room chat and the event keys the room dispatches for the
 * mic, mute and KTV messages (written from its callers: IMChatRoom, ChatRoom, MaskProxy,
 * PlayingFragment).
 */
object PartyMessageType {

    @JvmField
    val instance = this

    private val micSwitchKey: Int = NotificationCenter.nextKey++
    private val micRefreshKey: Int = NotificationCenter.nextKey++
    private val muteSwitchKey: Int = NotificationCenter.nextKey++
    private val ktvAddKey: Int = NotificationCenter.nextKey++
    private val ktvDeleteKey: Int = NotificationCenter.nextKey++
    private val ktvTopKey: Int = NotificationCenter.nextKey++
    private val ktvEndKey: Int = NotificationCenter.nextKey++
    private val ktvStartKey: Int = NotificationCenter.nextKey++
    private val ktvSwitchKey: Int = NotificationCenter.nextKey++

    /** Set when the user leaves a room for good. */
    private var roomFlag: Boolean = false

    fun setRoomFlag(flag: Boolean) {
        roomFlag = flag
    }

    /** Topic texts: truth question (3103/3104), song relay (3105), pia play (3106). */
    fun isTextType(type: Int): Boolean = type in 3103..3106

    /** Draw-and-guess answers. */
    fun isDrawType(type: Int): Boolean = type == 3107 || type == 3108

    /** Messages that show in the room chat list: topic texts and the dice/finger games. */
    fun isDisplayType(type: Int): Boolean = isTextType(type) || type == 3116 || type == 3117

    /** The playing guide shows once for a visitor. */
    fun isGuideEnabled(): Boolean = UserPreferences.consumeAllOnce("party_playingGuide")

    fun micSwitch(): Int = micSwitchKey

    fun micRefresh(): Int = micRefreshKey

    fun muteSwitch(): Int = muteSwitchKey

    fun ktvAdd(): Int = ktvAddKey

    fun ktvDelete(): Int = ktvDeleteKey

    fun ktvTop(): Int = ktvTopKey

    fun ktvEnd(): Int = ktvEndKey

    fun ktvStart(): Int = ktvStartKey

    fun ktvSwitch(): Int = ktvSwitchKey
}
