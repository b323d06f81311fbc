/*
 * Declares the listener contract for party room events: seat, mic and voice state, timers, locks,
 * gifts, sharing, joins, leaves and moderation of users, chat messages, room lifecycle and online
 * count. Members with an empty default body are optional no-ops, while those without a body must
 * be implemented by every implementer.
 */
package com.brisavex.party.proxy

import com.brisavex.base.model.entity.user.GiftEntity
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage

/**
 * 派对房事件回调
 */
interface PartyRoomCallback {
    fun onVoiceChanged(userId: Long, isEnabled: Boolean)
    fun onMicStateChanged(userId: Long, seat: Long, isUserChange: Boolean) {}
    fun onTimeChanged(time: Int)

    fun onPartyStarted()
    fun onRoomResumed()
    fun onRoomEntered() {}
    fun onLockChanged(lockerUid: Long, isLocked: Boolean)
    fun onGiftSent(senderId: Long, receiverId: Long, giftCount: Int, gift: GiftEntity)
    fun onShareRequested(localNickname: String, localUid: Long, localDesc: String, rankCpId: Long, inviteDesc: String)
    fun onPhaseChanged(countdownTime: Int, roomId: String)
    fun onRewardReceived(fromNick: Long, rankValue: Long, magicText: Long?)
    fun onCoverChanged(newCover: String, duration: String, isLocalForSelf: Boolean)
    /**
     * noticeText may be null, and the default body ignores the event.
     */
    fun onNoticeChanged(nobleCount: Int, noticeText: String?) {}

    fun onMuteChanged(userId: Long, isSpeaking: Boolean)
    fun onUserJoined(uid: Long, photo: String, title: String) {}
    fun onUserLeft(uid: Long)
    fun onUserUpdated(uid: Long, nickName: String?, text: String) {}

    fun onUserBanned(uid: Long) {}
    fun onUserMuted(uid: Long) {}

    fun onMessageReceived(msg: ChatRoomMessage)
    /**
     * Single and batched chat messages come through separate methods, so an implementer that shows
     * messages must handle both.
     */
    fun onMessagesReceived(messages: List<ChatRoomMessage>)

    fun onUserPromoted(uid: Long) {}
    fun onUserKicked(uid: Long) {}

    /**
     * level5Close is passed through as given; the meaning of each value is decided by the caller.
     */
    fun onRoomDismissed(level5Close: Boolean)
    fun onRoomClosed() {}
    fun onUserOnline(uid: Long) {}

    fun onLevelChanged(newLevel: Int) {}
    fun onAdminChanged(uid: Long, isAdmin: Boolean)
    fun onTitleChanged(uid: Long, newTitle: String?) {}
    fun onHostChanged(fuid: Long, beforeFuid: Boolean) {}
    fun onFollowChanged(fuid: Long, isFollowed: Boolean) {}

    fun onSeatChanged(uid: Long, seatIndex: Int) {}

    fun onCountdownTick(seconds: Int) {}
    /**
     * online is nullable, so implementers must cope with a missing count.
     */
    fun onOnlineCountChanged(online: Int?)
}
