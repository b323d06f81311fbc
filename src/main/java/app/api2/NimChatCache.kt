package app.api2

import com.brisavex.base.model.ClickThrottle
import com.brisavex.base.model.PublicPreferences
import com.brisavex.base.model.UserPreferences
import com.brisavex.nim.model.NimConstants
import com.brisavex.nim.model.TeamSeverExt
import com.netease.nimlib.sdk.team.model.Team

/**
 * What the chat screens keep between them: the event ids they post to each other
 * (NotificationCenter / ComponentsHub), the kind of a chat (friend, match, team, chat room, ...),
 * the unread counts of the notice lists, and the user's chat settings and traces (drafts, read
 * times, backgrounds, the chat plan, bans), kept in UserPreferences where they outlive the screen.
 */
object NimChatCache {

    /** The same cache, for callers that go through an instance. */
    @get:JvmName("instanceValue")
    val instance: NimChatCache
        get() = this

    // <editor-fold defaultState="collapsed" desc="事件">
    /** A friend chat's state changed (relation, remark). */
    const val unreadKind5 = 7005
    /** The bond (羁绊) notices changed. */
    const val unreadKind6 = 7006
    /** A family's session was removed; the argument is its room id. */
    const val unreadKind7 = 7007
    /** A new friend was added; the argument is the account. */
    const val unreadKind8 = 7008
    /** The other side is typing (reset after 15 s). */
    const val unreadKind9 = 7009
    /** The other side stopped typing. */
    const val unreadKind10 = 7010
    /** A reception room's members changed. */
    const val unreadKind11 = 7011
    /** A session was removed from the recent list; the argument is its id ("recentDeleteAllSession" for all). */
    const val unreadKind12 = 7012
    /** The emoticons changed. */
    const val unreadKind14 = 7014
    /** The input of a chat is to be filled; the argument is the text. */
    const val unreadKind15 = 7015
    /** A friend was moved to another group; the arguments are the group id and name. */
    const val unreadKind16 = 7016
    /** A message was sent or inserted; the argument is the message. */
    const val unreadKind17 = 7017
    /** The recent list is to be loaded again. */
    const val unreadKind18 = 7018
    /** A member left a reception room (dismissed by its manager). */
    const val unreadKind19 = 7019
    /** The family's info changed. */
    const val unreadKind20 = 7020
    /** The user's chat ban is to be checked again. */
    const val unreadKind21 = 7021
    /** A team's name changed. */
    const val unreadKind22 = 7022
    /** A team's announcement changed; the argument is the text. */
    const val unreadKind23 = 7023

    const val UNREAD_KIND_16 = unreadKind16
    const val Kind_11 = unreadKind11
    const val Kind_19 = unreadKind19
    const val UNREAD_INFO_KEY_8 = unreadKind8
    const val UNREAD_INFO_KEY_21 = unreadKind21
    const val groupExitEvent = unreadKind12
    const val groupMovedEvent = unreadKind16

    /** A reward (打赏) came in on a trend. */
    const val KEY_REWARD = 7030
    /** A trend (article) was inserted. */
    const val KEY_ARTICLE_INSERT = 7031
    /** A recalled text is to be put back into the input; the argument is the text. */
    const val editRecallContentNotification = 7032

    private const val VISITOR_UPDATE = 7040
    private const val FAMILY_DISSOLVED = 7041
    private const val RECEPTION_CHANGED = 7042
    private const val MANAGE_CHANGED = 7043
    private const val TITLE_CHANGED = 7044
    private const val SETTINGS_CHANGED = 7045
    private const val ALL_MUTE = 7046
    private const val CERTIFICATION_ACTION = 7047
    private const val CERTIFICATION_CODE = 7048
    private const val REFRESH_ITEM = 7049

    /** The request code of the red packet page. */
    const val hongbaoRequestCode = 7050

    fun getUnreadKind6(): Int = unreadKind6
    fun getUnreadKind7(): Int = unreadKind7
    fun getUnreadKind8(): Int = unreadKind8
    fun getUnreadKind12(): Int = unreadKind12
    fun getUnreadKind14(): Int = unreadKind14
    fun getUnreadKind16(): Int = unreadKind16
    fun getUnreadKind17(): Int = unreadKind17
    fun getUnreadKind18(): Int = unreadKind18
    fun getUnreadKind20(): Int = unreadKind20
    fun getUnreadKind22(): Int = unreadKind22
    fun getUnreadKind23(): Int = unreadKind23

    fun getMessageSentEvent(): Int = unreadKind17
    fun getTeamNameChangedEvent(): Int = unreadKind22
    fun getReceptionChangedEvent(): Int = RECEPTION_CHANGED
    fun getManageInfoChangedEvent(): Int = MANAGE_CHANGED
    fun getMemberRemovedKey(): Int = unreadKind11
    fun getMemberDeletedKey(): Int = unreadKind19
    fun getAllMuteEvent(): Int = ALL_MUTE
    fun visitorUpdateEvent(): Int = VISITOR_UPDATE
    fun dissolvedEventId(): Int = FAMILY_DISSOLVED
    fun receptionEventId(): Int = RECEPTION_CHANGED
    fun manageEventId(): Int = MANAGE_CHANGED
    fun titleEventId(): Int = TITLE_CHANGED
    fun settingsEventId(): Int = SETTINGS_CHANGED
    fun certificationAction(): Int = CERTIFICATION_ACTION
    fun certificationCode(): Int = CERTIFICATION_CODE
    fun getHongbaoRequestCode(): Int = hongbaoRequestCode

    /** The events of the message rows. */
    object events {
        /** A row is to be drawn again; the argument is the message id. */
        fun refreshItemKey(): Int = REFRESH_ITEM
    }
    // </editor-fold>

    // <editor-fold defaultState="collapsed" desc="会话类型">
    /*
     * Kinds of chat: 2 a friend, 3 a match, 6 a party member (P2P), 4 and 7 team rooms (family,
     * reception, masque), -1 a chat room; the room tags of NimConstants (1002 party, 1003 family)
     * count as team rooms too.
     */
    fun isKindTwo(kind: Int): Boolean = kind == 2

    fun isKindThree(kind: Int): Boolean = kind == 3

    fun isKindSix(kind: Int): Boolean = kind == 6

    fun isKindSeven(kind: Int): Boolean = kind == 7

    fun isKindMinusOne(kind: Int): Boolean = kind == -1

    fun isKindFourOrSeven(kind: Int): Boolean =
        kind == 4 || kind == 7 || kind == NimConstants.roomParty || kind == NimConstants.roomFamily

    fun isTeamRoomTag(tag: Int): Boolean = isKindFourOrSeven(tag)

    /** A team's own extension, set by the server (family, temporary group, masque room, ...). */
    fun parseTeamExt(team: Team?): TeamSeverExt? = NimConstants.parseTeamSeverExt(team)

    /** Tips that change the user's place in a family (a member removed 301, a title changed 302). */
    fun isSpecialCode(type: Int): Boolean = type == 301 || type == 302

    /** Whether [time] (epoch ms) lies more than a day back. */
    fun isOlderThanOneDay(time: Long): Boolean = System.currentTimeMillis() - time > 86_400_000L
    // </editor-fold>

    // <editor-fold defaultState="collapsed" desc="当前会话与搜索">
    /** The session open on screen; empty when none is. */
    @get:JvmName("currentSessionIdValue")
    var currentSessionId: String = ""

    fun getCurrentSessionId(): String = currentSessionId

    /** The text searched for last. */
    @get:JvmName("currentTitleValue")
    @set:JvmName("currentTitleValue")
    var currentTitle: String = ""

    fun getCurrentTitle(): String = currentTitle

    fun setCurrentTitle(title: String?) {
        currentTitle = title ?: ""
    }

    /** The messages found in one chat, listed by the search's chat page. */
    @get:JvmName("recentItemsValue")
    val recentItems: MutableList<SearchChatEntity> = mutableListOf()

    fun getRecentItems(): MutableList<SearchChatEntity> = recentItems

    /** The user's teams, as the local search lists them. */
    val teamSearchResults: MutableList<com.brisavex.nim.model.TeamSearch> = mutableListOf()

    private var selectedTab = 0

    /** The row of the search result that was opened (to mark it when a friend request went out). */
    fun getSelectedTab(): Int = selectedTab

    fun setSelectedTab(position: Int) {
        selectedTab = position
    }

    /** Whether the family chat is closing. */
    var isFinishing: Boolean = false

    /** The family and reception ids whose chats were opened, joined by commas. */
    var recentFamilyIds: String = ""
    // </editor-fold>

    // <editor-fold defaultState="collapsed" desc="客服与好友">
    /** The uid of the service account (小助手): chats with it are never limited. */
    @get:JvmName("onlineIdValue")
    val onlineId: Long
        get() = PublicPreferences.getLong("nim_onlineId", 0L)

    fun getOnlineId(): Long = onlineId

    fun setOnlineId(id: Int) = setOnlineId(id.toLong())

    fun setOnlineId(id: Long) = PublicPreferences.putLong("nim_onlineId", id)

    /** The uid of the user's love (CP); -1 until it was looked up. */
    var loveUid: Long = -1L

    /** When the user last sent a typing notice (epoch ms). */
    @set:JvmName("lastAccountUidValue")
    var lastAccountUid: Long = 0L

    fun setLastAccountUid(time: Long) {
        lastAccountUid = time
    }

    /** Keeps where the paged friend load stopped, so it can go on from there. */
    fun lastAccountUidOrFlag(lastId: String?) = UserPreferences.putString("nim_lastFriendLoadFlag", lastId)

    fun getLastFriendLoadFlag(): String = UserPreferences.getString("nim_lastFriendLoadFlag")

    private var contactLoadOver = false

    fun isContactLoadOver(): Boolean = contactLoadOver

    fun setContactLoadOver(over: Boolean) {
        contactLoadOver = over
    }

    private val newFriendAccIds = mutableSetOf<String>()

    fun getNewFriendAccIds(): MutableSet<String> = newFriendAccIds

    fun addNewFriendAccId(account: String) {
        newFriendAccIds.add(account)
    }

    fun removeNewFriendAccId(account: String) {
        newFriendAccIds.remove(account)
    }

    /** Whether the blocked users were sent up to the server already. */
    fun isUpBlackUsers(): Boolean = UserPreferences.getBoolean("nim_upBlackUsers", false)

    fun setUpBlackUsers(done: Boolean) = UserPreferences.putBoolean("nim_upBlackUsers", done)

    fun setLastCheckTime(uid: Long) = UserPreferences.putLong("nim_lastCheckTime_$uid", System.currentTimeMillis())

    fun setLastPartyCp(uid: Long) = UserPreferences.putLong("nim_lastPartyCp", uid)

    fun getLastMasqueMatched(): String = UserPreferences.getString("nim_lastMasqueMatched")

    fun setLastMasqueMatched(value: String?) = UserPreferences.putString("nim_lastMasqueMatched", value)
    // </editor-fold>

    // <editor-fold defaultState="collapsed" desc="匹配">
    /** The match chats whose hint was shown. */
    val matchUserTipAccIds: MutableSet<String> = mutableSetOf()

    fun addMatchUserTipAccId(account: String) {
        matchUserTipAccIds.add(account)
    }

    /** Whether the new user's hint was shown in a match chat. */
    var isNewUserMatchChat: Boolean = false

    /** Whether the match chat is to show the binding guide (once). */
    val isCheckIntroNeeded: Boolean
        get() = UserPreferences.consumeAllOnce("nim_checkIntro", false)

    /** The match recommendations already seen, by uid. */
    val unreadLoveUids: MutableSet<Long> = mutableSetOf()

    /** The extend card of a match chat's partner, as JSON; empty when there is none. */
    fun getMatchExtendCard(sessionId: String): String = UserPreferences.getString("nim_matchExtendCard_$sessionId")

    /** Whether another matched user is to be recommended now (at most 3 a day, 10 minutes apart). */
    fun shouldRecommendMatchUser(): Boolean {
        val today = com.brisavex.base.util.DateUtil.getTodayDate()
        if (UserPreferences.getString("nim_recommendMatchDay") != today) {
            UserPreferences.putString("nim_recommendMatchDay", today)
            UserPreferences.putInt("nim_recommendMatchNumber", 0)
        }
        return getRecommendMatchUserNumber() < 3 &&
                System.currentTimeMillis() - UserPreferences.getLong("nim_recommendMatchTime") > 600_000L
    }

    fun getRecommendMatchUserNumber(): Int = UserPreferences.getInt("nim_recommendMatchNumber", 0)

    fun setRecommendMatchUserNumber(number: Int) = UserPreferences.putInt("nim_recommendMatchNumber", number)

    fun setRecommendMatchUserTime(time: Long) = UserPreferences.putLong("nim_recommendMatchTime", time)
    // </editor-fold>

    // <editor-fold defaultState="collapsed" desc="未读">
    /** Unread messages of the family chat. */
    @get:JvmName("unreadCountValue")
    @set:JvmName("unreadCountValue")
    var unreadCount: Int = 0

    fun getUnreadCount(): Int = unreadCount

    fun getSessionUnread(): Int = unreadCount

    /** Clears the unread count of the family chat ([type] 0) or of a notice list (1 interaction, 2 notice, 3 family, 4 friend request). */
    fun clearUnread(type: Int) {
        when (type) {
            0 -> unreadCount = 0
            1 -> setInteractionUnread(0)
            2 -> setNoticeUnread(0)
            3 -> setFamilyUnread(0)
            4 -> setFriendRequestUnread(0)
        }
    }

    /** Unread family notices (requests to join, family news). */
    @get:JvmName("familyUnreadValue")
    val familyUnread: Int
        get() = UserPreferences.getInt("nim_unread_family", 0)

    val applyFamilyUnread: Int
        get() = familyUnread

    fun getFamilyUnread(): Int = familyUnread

    fun setFamilyUnread(count: Int) = UserPreferences.putInt("nim_unread_family", count)

    fun clearSystemMessageUnread() = setFamilyUnread(0)

    fun getNoticeUnread(): Int = UserPreferences.getInt("nim_unread_notice", 0)

    fun setNoticeUnread(count: Int) = UserPreferences.putInt("nim_unread_notice", count)

    fun setInteractionUnread(count: Int) = UserPreferences.putInt("nim_unread_interaction", count)

    fun setFriendRequestUnread(count: Int) = UserPreferences.putInt("nim_unread_friendRequest", count)

    fun getRecentMsgUnread(): Int = UserPreferences.getInt("nim_unread_recentMsg", 0)

    fun setRecentMsgUnread(count: Int) = UserPreferences.putInt("nim_unread_recentMsg", count.coerceAtLeast(0))

    fun getTrendCommentUnread(): Int = UserPreferences.getInt("nim_unread_trendComment", 0)

    fun setTrendCommentUnread(count: Int) = UserPreferences.putInt("nim_unread_trendComment", count)

    fun getTrendLikeUnread(): Int = UserPreferences.getInt("nim_unread_trendLike", 0)

    fun setTrendLikeUnread(count: Int) = UserPreferences.putInt("nim_unread_trendLike", count)

    fun getTrendAtUnread(): Int = UserPreferences.getInt("nim_unread_trendAt", 0)

    fun setTrendAtUnread(count: Int) = UserPreferences.putInt("nim_unread_trendAt", count)

    fun getTrendVoteUnread(): Int = UserPreferences.getInt("nim_unread_trendVote", 0)

    fun setTrendVoteUnread(count: Int) = UserPreferences.putInt("nim_unread_trendVote", count)

    fun hasAnyTrendUnread(): Boolean =
        getTrendCommentUnread() + getTrendLikeUnread() + getTrendAtUnread() + getTrendVoteUnread() > 0

    /** The user's visitors not yet seen. */
    var visitorNumber: Int = 0

    fun getVisitorUnread(): Int = visitorNumber

    fun visitorUnreadCount(): Int = visitorNumber

    /** Whether the visitors notice may be shown (once a day). */
    fun canCheckVisitor(): Boolean = UserPreferences.consumeDayOnce("nim_checkVisitor", true)

    /** The love tasks not yet seen, by the love's uid. */
    private val unreadLoveTasks = mutableMapOf<Long, MutableSet<String>>()

    fun getUnreadLoveUids(uid: Long): MutableSet<String>? = unreadLoveTasks[uid]

    fun removeUnreadLoveTaskId(uid: Long, taskId: Any?) {
        unreadLoveTasks[uid]?.remove(taskId?.toString())
    }

    fun getUnreadLoveCount(): Int = unreadLoveTasks.values.sumOf { it.size }
    // </editor-fold>

    // <editor-fold defaultState="collapsed" desc="昨日聊天">
    private var yesterdayStatus: MutableSet<String>? = null
    private var yesterdaySessions: MutableSet<String>? = null

    /** The peers the user chatted with yesterday. */
    fun setYesterdayChat(peerIds: Set<String>) {
        yesterdayStatus = peerIds.toMutableSet()
        yesterdaySessions = peerIds.toMutableSet()
    }

    /** The peers whose chat still shows yesterday's animation. */
    fun getYesterdayChatStatus(): Set<String>? = yesterdayStatus

    fun removeYesterdayStatus(sessionId: String) {
        yesterdayStatus?.remove(sessionId)
    }

    /** The recent-list rows still marked as chatted yesterday. */
    fun getYesterdayChatSessions(): Set<String>? = yesterdaySessions

    fun removeYesterdaySession(sessionId: String) {
        yesterdaySessions?.remove(sessionId)
    }
    // </editor-fold>

    // <editor-fold defaultState="collapsed" desc="发言">
    /** The messages the user sent today. */
    var messageCount: Int = 0

    fun addTodaySendMessage(count: Int) {
        messageCount += count
    }

    /** True for the first message the user sends each day. */
    fun isTodayFirstChat(): Boolean = UserPreferences.consumeDayOnce("nim_todayFirstChat", true)

    /** Until when (epoch seconds) the user is banned from chatting. */
    fun getDisableChatTime(): Long = UserPreferences.getLong("nim_disableChatTime", 0L)

    fun setDisableChatTime(seconds: Long) = UserPreferences.putLong("nim_disableChatTime", seconds)

    /** How long the ban lasts in all (minutes). */
    fun getDisableChatTimeTotal(): Int = UserPreferences.getInt("nim_disableChatTimeTotal", 0)

    fun setDisableChatTimeTotal(minutes: Int) = UserPreferences.putInt("nim_disableChatTimeTotal", minutes)

    /** The group size the app allows (set by the server's config). */
    fun getAppGroupMemberSize(): Int = PublicPreferences.getInt("public_sp_appGroupMemberSize", 500)

    /** Whether opening a bomb red packet asks first. */
    fun isShowBombOpenTip(): Boolean = UserPreferences.getBoolean("nim_showBombOpenTip", true)

    fun setShowBombOpenTip(show: Boolean) = UserPreferences.putBoolean("nim_showBombOpenTip", show)

    fun getChatDraft(sessionId: String): String = UserPreferences.getString("nim_draft_$sessionId")

    fun setChatDraft(sessionId: String, draft: String?) = UserPreferences.putString("nim_draft_$sessionId", draft)

    /** When the user last read [sessionId] (epoch ms); 0 when never. */
    fun getLastChatTime(sessionId: String): Long = UserPreferences.getLong("nim_lastChatTime_$sessionId", 0L)

    fun setLastChatTime(sessionId: String, time: Long?) {
        if (time != null && time > 0) UserPreferences.putLong("nim_lastChatTime_$sessionId", time)
    }

    /** The photos a team's title shows, as JSON. */
    fun setMemberAvatars(sessionId: String, json: String?) = UserPreferences.putString("nim_memberAvatars_$sessionId", json)
    // </editor-fold>

    // <editor-fold defaultState="collapsed" desc="设置">
    fun isNotifyOpen(): Boolean = UserPreferences.getBoolean("nim_notifyOpen", true)

    fun setNotifyOpen(open: Boolean) = UserPreferences.putBoolean("nim_notifyOpen", open)

    fun areNotificationsOn(): Boolean = isNotifyOpen()

    /** The chat plan (打招呼计划): greetings to new friends go out by themselves. */
    @get:JvmName("chatPlanOpenValue")
    val isChatPlanOpen: Boolean
        get() = UserPreferences.getBoolean("nim_chatPlanOpen", false)

    fun isChatPlanOpen(): Boolean = isChatPlanOpen

    fun setChatPlanOpen(open: Boolean) = UserPreferences.putBoolean("nim_chatPlanOpen", open)

    fun isChatPlanEnabled(): Boolean = isChatPlanOpen

    /** Whether the friend chat's guide is to be shown (once). */
    fun shouldShowGuide(): Boolean = UserPreferences.consumeAllOnce("nim_chatGuide", true)

    /** Whether the temporary chat's guide is to be shown (until it was). */
    fun isGuideEnabled(): Boolean = UserPreferences.consumeAllOnce("nim_tempChatGuide", false)

    private var emoticonCatIndex = 0
    private val emoticonPositions = mutableMapOf<String, Int>()

    fun getLastEmoticonCatIndex(): Int = emoticonCatIndex

    fun setLastEmoticonCatIndex(index: Int) {
        emoticonCatIndex = index
    }

    fun getLastEmoticonPosition(category: String): Int = emoticonPositions[category] ?: 0

    fun setLastEmoticonPosition(category: String, position: Int) {
        emoticonPositions[category] = position
    }
    // </editor-fold>

    // <editor-fold defaultState="collapsed" desc="聊天背景与动效">
    private const val KEY_ALL_BACKGROUND = "nim_chatBackground_all"

    /** The chat backgrounds read so far, by session; null after an account change. */
    var chatBackgrounds: MutableMap<String, String>? = null

    /** The background of [sessionId]: its own, else the one set for all chats; empty for the default. */
    fun getChatBackground(sessionId: String): String {
        val backgrounds = chatBackgrounds ?: mutableMapOf<String, String>().also { chatBackgrounds = it }
        return backgrounds.getOrPut(sessionId) { UserPreferences.getString("nim_chatBackground_$sessionId") }
            .ifBlank { UserPreferences.getString(KEY_ALL_BACKGROUND) }
    }

    fun setChatBackground(sessionId: String, url: String?) {
        UserPreferences.putString("nim_chatBackground_$sessionId", url)
        chatBackgrounds?.put(sessionId, url ?: "")
    }

    fun saveChatBackground(sessionId: String, url: String?) = setChatBackground(sessionId, url)

    fun removeChatBackground(sessionId: String) {
        UserPreferences.remove("nim_chatBackground_$sessionId")
        chatBackgrounds?.remove(sessionId)
    }

    fun clearChatBackground(sessionId: String) = removeChatBackground(sessionId)

    /** The background of every chat without one of its own. */
    fun setAllChatBackground(path: String?) = UserPreferences.putString(KEY_ALL_BACKGROUND, path)

    fun clearChatBackgroundFiles() {
        UserPreferences.remove(KEY_ALL_BACKGROUND)
    }

    /** Key words of messages and the animation each plays, from the server's config. */
    @set:JvmName("chatAnimationsValue")
    var chatAnimations: Map<String, String>? = null

    fun setChatAnimations(animations: Map<String, String>?) {
        chatAnimations = animations
    }

    /** Whether a key-word animation may play now (one in 10 seconds). */
    fun isChatAnimationTimeValid(): Boolean = ClickThrottle.allow("nim_chatAnimation", 10_000L)

    /** Whether the cat-scratch effect may play now (one in 10 seconds). */
    fun isChatCatScratchTimeValid(): Boolean = ClickThrottle.allow("nim_chatCatScratch", 10_000L)
    // </editor-fold>
}
