package com.brisavex.mask.proxy

import com.brisavex.base.model.AccountFormatter
import com.brisavex.base.model.entity.user.GiftEntity
import com.brisavex.party.model.entity.PartyMessage
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage

/**
 * What the mask and interact rooms' page hears from its chat room (ChatRoom) and from the room
 * proxy (MaskProxy); every event has an empty default, so a page overrides the ones it shows.
 */
interface RoomEventListener {
    fun onMessagesReceived(messages: List<ChatRoomMessage>) {}
    fun onMessageSent(message: ChatRoomMessage) {}
    fun onMemberKicked(uid: Long) {}
    fun onRoomDissolved() {}
    fun onQuestionTypeChanged(questionType: Int) {}
    fun onTopicCleared() {}
    fun onTopicChanged(id: Long, isTask: Boolean) {}
    fun onTargetAdded(uid: Long) {}
    fun onTargetRemoved(uid: Long) {}
    fun onTargetedMessage(messageId: String, fromUid: Long, fromName: String, targetUid: Long, targetName: String) {}
    fun onShareRequested(messageId: String, uid: Long, nickName: String, targetUid: Long, targetName: String) {}
    fun onAutoPlayToggled(autoPlay: Boolean) {}
    fun onDanceChanged(danceId: Long, uid: Long) {}
    /** A room notice as a row of the page's chat list, of the kind its adapter keeps for [PartyMessage.msgType]. */
    fun onNoticeRow(message: PartyMessage) {}
    fun onCustomMessage(type: Int, text: String) = onNoticeRow(PartyMessage(type, text))
    fun onCustomEvent(subType: Int, text: String?) {}
    fun onTypedText(subType: Int, text: String?) {}
    fun onTyped(type: Int, text: String) = onNoticeRow(PartyMessage(type, text))
    fun onGiftReceived(fromUid: Long, targetUid: Long, giftNum: Int, gift: GiftEntity) {}
    fun onGiftSent(fromUid: Long, targetUid: Long, giftNum: Int, gift: GiftEntity) {}
    fun onRoomStatusChanged(status: Int) {}
    fun onUserUpdated(uid: Long) {}
    fun onMicStateChanged(uid: Long, isOpen: Boolean) {}
    fun onMicStateChanged(singUid: Long, songId: Long, isSinging: Boolean) {}
    fun onSeatChanged(uid: Long, index: Int) {}
    fun onGuestLeft(uid: Long) {}
    fun onHostChanged(uid: Long) {}
    fun onVoiceChanged(uid: Long, isOpen: Boolean) {}
    fun onPartyEnded() {}
    fun onRoomRefreshed() {}
    fun onExpressionEffect(uid: Long, effect: String) {}
    fun onEffectToggled(uid: Long, isOn: Boolean) {}
    fun onLikeChanged(uid: Long, isLiked: Boolean) {}
    fun onSongOrderChanged(uid: Long, isOrdered: Boolean) {}
    fun onCountChanged(count: Int) {}
    /** An entry is the chat's welcome row (type 8); no row shows a member leaving. */
    fun onMemberEnterOrExit(uid: String, nickname: String?, isExit: Boolean) {
        if (!isExit) onNoticeRow(PartyMessage(8, uid = AccountFormatter.toUid(uid), name = nickname ?: ""))
    }
    fun onSexTypeChanged(sexType: Int?) {}
}
