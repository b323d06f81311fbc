package com.brisavex.nim.proxy

/**
 * What a chat page tells its ChatProxy beyond the message and gift callbacks of
 * [GiftMessageHandler]: whether a background is shown behind the messages, and what to do when a
 * member is tapped or picked for an @-mention. Written from its callers (FamilyChatActivity, the
 * wave ChatFragment); [isTeam] marks a group chat.
 */
open class ChatProxyListener(val isTeam: Boolean = false) : GiftMessageHandler() {

    /** True while the page shows a chat background, so rows can draw on it. */
    open fun isBackgroundShown(): Boolean = false

    /** A member was picked to be mentioned in the input. */
    open fun onAtUser(userId: Long, nick: String) {}

    /** A member's avatar was tapped. */
    open fun onMemberClick(uid: Long) {}
}
