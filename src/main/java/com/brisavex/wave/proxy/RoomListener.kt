package com.brisavex.wave.proxy

import com.brisavex.base.model.entity.room.WaveRoomEntity
import com.brisavex.base.model.entity.user.GiftRecordEntity
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage

/**
 * Events of a wave room for its screen. WaveChatRoom reports what the chat room receives with the
 * first group of calls; each passes on, by default, to the screen's event of the second group,
 * which WavePlayingActivity overrides.
 */
interface RoomListener {
    // ---- as the chat room reports them ----
    fun onKickedByManager() = onRemovedFromRoom()
    fun onKickedInvalid() = onRoomDisbanded()
    fun onGiftMessage(gift: GiftRecordEntity) = onGiftReceived(gift)
    fun onStageStop() = onRoomStateChanged(true)
    fun onStageChange() = onRoomUpdated()
    // 2104 禁麦 / 2105 解除
    fun onMemberMuted(uid: Long, muted: Boolean) = onSeatMicChanged(uid, muted)
    // 2106 开麦 / 2107 关麦
    fun onMemberMicChanged(uid: Long, opened: Boolean) = onSeatMicChanged(uid, !opened)
    fun onManagerChanged(uid: Long, manager: Boolean) = onHoldChanged(uid, manager)
    // 全麦: -1 reloads the whole room
    fun onMuteAllChanged(muted: Boolean) = onSeatMicChanged(-1L, muted)
    fun onMemberUpdated(member: WaveRoomEntity.Member, joined: Boolean) = onMemberMicChanged(member, joined)
    fun onLockChanged(member: WaveRoomEntity.Member, locked: Boolean) = onMemberVoiceChanged(member, locked)
    fun onRealChanged(member: WaveRoomEntity.Member, real: Boolean) = onMemberMuteStateChanged(member, real)
    fun onMemberChanged(entered: Boolean, account: String, nick: String) = onUserEnterLeave(entered, account, nick)
    fun onMuteNotice(muted: Boolean, account: String, nick: String) = onMuteStateChanged(muted, account, nick)
    fun onManagerNotice(isManager: Boolean, account: String, nick: String) = onManagerChanged(isManager, account, nick)
    fun onMessagesReceived(messages: List<ChatRoomMessage>) = onMessages(messages)

    // ---- as the screen handles them ----
    fun onMessage(msg: ChatRoomMessage) {}
    fun onMessages(messages: List<ChatRoomMessage>) {}
    fun onRoomDisbanded() {}
    fun onRemovedFromRoom() {}
    fun onSeatMicChanged(position: Long, silenced: Boolean) {}
    fun onMuteStateChanged(muted: Boolean, account: String, nick: String) {}
    fun onMemberVoiceChanged(member: WaveRoomEntity.Member, muted: Boolean) {}
    fun onHoldChanged(position: Long, holding: Boolean) {}
    fun onSystemMessage(msg: ChatRoomMessage) {}
    fun onGiftReceived(gift: GiftRecordEntity) {}
    fun onMemberMuteStateChanged(member: WaveRoomEntity.Member, muted: Boolean) {}
    fun onMusicChanged(position: Long, playing: Boolean) {}
    fun onManagerChanged(isManager: Boolean, account: String, nick: String) {}
    fun onRoomUpdated() {}
    fun onMemberMicChanged(member: WaveRoomEntity.Member, opened: Boolean) {}
    fun onRoomStateChanged(closed: Boolean) {}
    fun onUserEnterLeave(entered: Boolean, account: String, nick: String) {}
    fun onHotCountUpdated() {}
}
