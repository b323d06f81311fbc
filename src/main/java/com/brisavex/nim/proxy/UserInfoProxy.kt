/*
 * Keeps an in-memory picture of users and friend relations for the chat layer, and drives
 * match-chat sessions on top of NIM recent contacts. Shared state lives on the singleton:
 * friendUids mirrors known friend uids, userCache is a softly referenced uid-to-profile map,
 * groups holds the last fetched group list, and refreshTask marks a pending match-recommendation
 * run. The init block listens for NIM friend additions and changes and updates friendUids and the
 * database to match. Friend loading pages through server relations with the nested callbacks,
 * saving each page, and ends by reading the database back through filterFriends. Match state is
 * stored as JSON under the "extRecentMatchInfo" recent-contact extension, which scheduleRefresh,
 * FirstUserCallback and MatchSessionCallback fill in and sendMatchIntroMessages turns into saved
 * messages.
 */
package com.brisavex.nim.proxy

import android.util.LongSparseArray
import app.api2.NimChatCache
import app.api2.SocialApi
import app.chat.history.FriendCache
import app.gift.DroppingParams
import app.gift.GiftAnimationManager
import app.listener2.AccountListener
import app.monitor.ClickEvent
import app.ui.AppGlobals
import com.brisavex.base.components.NotificationCenter
import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.AccountFormatter
import com.brisavex.base.model.AppDatabase
import com.brisavex.base.model.AppUrlConfig
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.collection.ExtensionModel
import com.brisavex.base.model.collection.UmengEvent
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.Result
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.model.entity.user.MatchSessionEntity
import com.brisavex.base.module.AppRouter
import com.brisavex.base.module.DataModule
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.fromJson
import com.brisavex.base.util.toJson
import com.brisavex.base.util.toLong
import com.brisavex.nim.FriendChatActivity
import com.brisavex.nim.MatchChatActivity
import com.brisavex.nim.R
import com.brisavex.nim.TempChatActivity
import com.brisavex.nim.manager.MessageManager
import com.brisavex.nim.manager.NimManager
import com.brisavex.nim.manager.RecentManager
import com.brisavex.nim.manager.hasExtension
import com.brisavex.nim.manager.getRecentExtension
import com.brisavex.nim.manager.putRecentExtension
import com.brisavex.nim.manager.removeRecentExtension
import com.brisavex.nim.model.Group
import com.brisavex.nim.model.GroupList
import com.brisavex.nim.model.MatchUser
import com.brisavex.nim.model.RecentContactItem
import com.brisavex.nim.model.TrendScore
import com.brisavex.nim.model.attachment.FullWidthAttachment
import com.netease.nimlib.sdk.NIMSDK
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo
import java.lang.ref.SoftReference

/**
 * 用户代理类
 * 提供用户信息缓存、好友关系管理、聊天会话管理、匹配功能等核心功能
 */
object UserInfoProxy {

    /** The object itself, for callers that ask for it as instance. */
    @JvmField
    val instance: UserInfoProxy = this
    
    // 好友列表
    private val friendUids = mutableSetOf<Long>()

    // 匹配推荐定时刷新任务
    private var refreshTask: Runnable? = null

    // 群组列表缓存
    private var groups: MutableList<Group> = mutableListOf()
    
    // 用户信息内存缓存
    private var userCacheRef: SoftReference<LongSparseArray<UserInfoEntity>> = SoftReference(null)
    
    /**
     * 获取用户缓存（懒加载）
     */
    private val userCache: LongSparseArray<UserInfoEntity>
        get() {
            // The soft reference can be cleared by the garbage collector under memory pressure.
            // When that happens a new empty array is created and wrapped again, so every cached
            // profile is dropped at once and each reader must handle a miss.
            var cache = userCacheRef.get()
            if (cache == null) {
                cache = LongSparseArray()
                userCacheRef = SoftReference(cache)
            }
            return cache
        }

    // ==================== 初始化 ====================
    
    init {
        // Runs on first access to the object, so the friend listener is registered before any
        // member of the proxy is used.
        NimManager.friendManager.updateListener(true, object : AccountListener() {
            /**
             * 监听账户添加事件
             */
            override fun onAccountsAdded(accounts: List<String>) {
                // For each added account other than the user's own: when its recent contact
                // carries match info, the party page opens if the user sent the match, and the
                // match info is then cleared. After that, every account, the user's own included,
                // is recorded as a friend in memory, in the new-friend list and in the database.
                if (accounts.isNotEmpty()) {
                    try {
                        accounts.forEach { account ->
                            // 排除自己的账号
                            if (account != UserManager.getNeteaseAccid2()) {
                                // 处理匹配用户的邀约逻辑
                                getMatchUser(account)?.let { matchUser ->
                                    if (matchUser.isSelfSender) {
                                        UmengEvent.MatchReplyMyself.click()
                                        // A match the user started counts as accepted, and it is
                                        // not marked as a server recommendation.
                                        notifyPartyInvite(AccountFormatter.toUid(matchUser.account), true, false)
                                    }
                                    // Cleared whatever the sender was, so getMatchUser returns
                                    // null from now on and openChat stops routing this account to
                                    // the match chat.
                                    clearMatchInfo(account)
                                }
                                // 发送未读消息通知
                                NotificationCenter.getInstance().postNotification(NimChatCache.getUnreadKind8(), account)
                            }
                            // 添加到好友列表
                            friendUids.add(AccountFormatter.toUid(account))
                            NimChatCache.addNewFriendAccId(account)
                            // 新增用户
                            AppDatabase.updateFriendRelation(AccountFormatter.toUid(account), true)
                        }
                    } catch (e: Exception) {
                        // An exception ends the whole loop. Accounts after the failing one are not
                        // added to friendUids or to the database.
                        return
                    }
                }
            }

            /**
             * 监听账户变更事件（用户删除）
             */
            override fun onAccountsChanged(accounts: List<String>) {
                // Every account reported as changed is handled as a removed friend, both in memory
                // and in the database.
                accounts.forEach {
                    val uid = AccountFormatter.toUid(it)
                    friendUids.remove(uid)
                    // 用户被删除
                    AppDatabase.updateFriendRelation(uid, false)
                }
            }
        })
    }

    /**
     * 获取昵称，为空时使用用户ID作为默认昵称
     */
    private fun resolveDisplayName(
        callback: ResultCallback<String>,
        account: String,
        info: NimUserInfo?
    ) {
        // A null or blank nickname falls back to "用户" plus the uid. For example, an account whose
        // toUid is 12345 gives "用户12345".
        val name = info?.name
        callback.onResult(name.takeUnless { it.isNullOrBlank() } ?: "用户${AccountFormatter.toUid(account)}")
    }

    /**
     * 过滤出好友用户
     */
    private fun filterFriends(callback: ResultCallback<List<UserInfoEntity>>?, list: List<UserInfoEntity>?) {
        // Brings friendUids in line with the isFriendRelation flag of each listed user. Uids that
        // are in the set but missing from the list stay untouched. A null list gives the callback
        // an empty list, and a null callback (as isFriend passes) only warms the set.
        val friends = mutableListOf<UserInfoEntity>()
        list?.forEach { user ->
            val isFriend = user.isFriendRelation
            val contained = friendUids.contains(user.uid)
            if (isFriend && !contained) {
                friendUids.add(user.uid)
            } else if (!isFriend && contained) {
                friendUids.remove(user.uid)
            }
            if (isFriend) {
                friends.add(user)
            }
        }
        callback?.onResult(friends)
    }

    /**
     * 删除用户数据并保存
     */
    private fun deleteUsers(list: List<UserInfoEntity>, callback: ResultCallback<Boolean>) {
        // Splits the page: users that are neither deleted nor the current user are saved, and the
        // rest are deleted. Saving runs first and deletion waits for its result. For example,
        // three users with one deleted means two are saved and then one is deleted. A page with
        // nothing to save only deletes.
        val saveData = mutableListOf<UserInfoEntity>()
        val deleteData = mutableListOf<UserInfoEntity>()
        list.forEach {
            if (!it.deleted && !it.isMySelf()) {
                saveData.add(it)
            } else {
                deleteData.add(it)
            }
        }
        if (saveData.isNotEmpty()) {
            AppDatabase.addOrUpdateFriends(saveData) { onDeleteSaved(deleteData, callback, it) }
        } else if (deleteData.isNotEmpty()) {
            AppDatabase.deleteFriends(deleteData)
            callback.onResult(true)
        } else {
            callback.onResult(true)
        }
    }

    /**
     * When saving fails, the pending deletions are skipped and the callback gets false, which
     * makes the paging callbacks fall back to local friends.
     */
    private fun onDeleteSaved(
        deleteData: MutableList<UserInfoEntity>,
        callback: ResultCallback<Boolean>,
        result: Boolean
    ) {
        if (result) {
            if (deleteData.isNotEmpty()) {
                AppDatabase.deleteFriends(deleteData)
                callback.onResult(true)
            } else {
                callback.onResult(true)
            }
        } else {
            callback.onResult(false)
        }
    }

    /**
     * 打开派对页面
     */
    private fun openPartyPage(isAccepted: Boolean, isRecommendFromServer: Boolean, userInfo: UserInfoEntity?) {
        // Only a non-null user whose isReal is true triggers the animation. The user and both
        // flags travel as extras, and thumbUrls carries the party activity's class name.
        userInfo?.takeIf { it.isReal }?.let { user ->
            GiftAnimationManager.playAnimation(DroppingParams().apply {
                playerType = 2
                animType = DroppingParams.ANIM_TYPE_86
                putExtra("user", user)
                putExtra("isAccepted", isAccepted)
                putExtra("isRecommendFromServer", isRecommendFromServer)
                thumbUrls = arrayOf("com.brisavex.party.PartyActivity")
            })
        }
    }

    /**
     * 缓存用户信息并返回
     */
    private fun cacheAndReturn(
        uid: Long,
        callback: ResultCallback<UserInfoEntity>?,
        info: UserInfoEntity?
    ) {
        // A null result leaves the cache unchanged, so the callback gets whatever was cached
        // before, which may be null.
        info?.let { userCache.put(uid, it) }
        callback?.onResult(userCache[uid])
    }

    /**
     * 分页获取好友列表
     */
    private fun fetchFriendPage(lastId: String, page: Int, callback: ResultCallback<List<UserInfoEntity>>?) {
        // Used for incremental paging. After page 100, that is 101 requests, it stops asking the
        // server and returns the local friends instead.
        NimChatCache.lastAccountUidOrFlag(lastId)
        if (page > 100) {
            loadLocalFriends(callback)
        } else {
            SocialApi.getRelations(lastId, UserListCallback(callback, page))
        }
    }

    /**
     * 批量获取好友列表
     */
    private fun fetchFriendPages(lastId: String, page: Int, callback: ResultCallback<List<UserInfoEntity>>?) {
        // Used for the full scan through getAllRelations. After page 100 it switches to
        // incremental paging from the start, with an empty lastId and page 0.
        NimChatCache.lastAccountUidOrFlag(lastId)
        if (page > 100) {
            fetchFriendPage("", 0, callback)
        } else {
            SocialApi.getAllRelations(lastId, UserPageCallback(lastId, callback, page))
        }
    }

    /**
     * 加载本地好友列表
     */
    private fun loadLocalFriends(callback: ResultCallback<List<UserInfoEntity>>?) {
        // The database result goes through filterFriends, so the callback only sees rows with
        // isFriendRelation set, and friendUids is reconciled along the way.
        AppDatabase.findAllFriends { list -> filterFriends(callback, list) }
    }
    
    /**
     * 获取显示名称（优先级：NIM别名 > 备注 > NIM昵称 > 用户ID）
     * @return 显示名称，不会返回null
     */
    fun getDisplayName(account: String?, remark: String? = null): String {
        // 如果账号为空，返回备注或空字符串
        if (account.isNullOrBlank()) return remark ?: ""
        
        // 尝试从NIM获取别名
        var nimName = getNimAlias(account)
        
        // 如果NIM别名和备注都为空，尝试从NIM获取用户信息
        if (nimName.isNullOrBlank() && remark.isNullOrBlank()) {
            // The NIM nickname is looked up only when both the alias and the remark are blank. The
            // result follows this order: alias, then remark, then nickname, then the uid fallback.
            // For example, with no alias and remark "A" the result is "A". With nothing at all,
            // uid 42 gives "阿星" and uid 20001 gives "用户20001".
            nimName = NimManager.getUserInfo(account)?.name
        }

        // 如果NIM用户名不为空，返回NIM用户名
        if (!nimName.isNullOrBlank()) {
            return nimName
        }
        
        // 如果备注不为空，返回备注
        if (!remark.isNullOrBlank()) {
            return remark
        }
        
        // 最后返回系统用户名或用户ID（确保不会返回null）
        val uid = AccountFormatter.toUid(account)
        return if (isSystemUid(uid)) "阿星" else "用户${uid}"
    }
    
    /**
     * 获取显示名称（异步版本，如果需要从NIM获取用户信息）
     */
    fun fetchDisplayName(account: String, callback: ResultCallback<String>) {
        // Checks the alias first, then locally known NIM info, and fetches asynchronously only
        // when neither exists. The callback can therefore run either before this returns or later.
        // Unlike getDisplayName, there is no remark and no special name for system uids.
        var name = getNimAlias(account)
        if (name.isNullOrBlank()) {
            val info = NimManager.getUserInfo(account)
            if (info == null) {
                NimManager.fetchUserInfo(account) { resolveDisplayName(callback, account, it) }
                return
            } else {
                resolveDisplayName(callback, account, info)
                return
            }
        }
        callback.onResult(name)
    }
    /**
     * @return true表示存在可打开的会话，false表示没有
     */
    fun openChat(uid: Long, force: Boolean = false): Boolean {
        // Returns false when there is no foreground activity or no P2P last message. The match
        // check runs before the party-chat check. Without force, an activity is never started and
        // the result only reports whether one could open.
        val activity = AppGlobals.activityStack.topActivity
        activity ?: return false
        
        val message = RecentManager.getLastMessage(AccountFormatter.getAccount(uid), SessionTypeEnum.P2P)
        if (message == null) {
            return false
        }
        
        // 根据消息类型选择不同的聊天页面
        if (getMatchUser(AccountFormatter.getAccount(uid)) != null) {
            if (force) {
                MatchChatActivity.start10(AppGlobals.activityStack.topActivity!!, AccountFormatter.getAccount(uid))
            }
        } else if (RecentManager.hasPartyChat(message)) {
            if (force) {
                TempChatActivity.start(AppGlobals.activityStack.topActivity!!, AccountFormatter.getAccount(uid), RecentManager.getPartyChatFromMessage(message))
            }
        } else {
            return false
        }
        return true
    }
    
    /**
     * 检查是否为好友
     */
    fun isFriend(account: String): Boolean {
        // NIM's own friend data comes first. For other users who are not system uids, friendUids
        // decides. When the set is empty and the throttle allows it, a local load starts and this
        // call still returns false; later calls see the filled set.
        val uid = AccountFormatter.toUid(account)
        var isFriend = NimManager.dataManager.isFriend(account)
        // 非当前用户且非系统用户时，查询本地好友缓存
        if (!isFriend && !UserManager.isCurrentUser(uid) && !isSystemUid(uid)) {
            if (friendUids.isEmpty() && AppUrlConfig.tryAcquireThrottle("FriendProxy_isNimFriend")) {
                loadLocalFriends(null)
            } else {
                isFriend = friendUids.contains(uid)
            }
        }
        return isFriend
    }
    
    /**
     * 开始聊天 - 根据是否为好友跳转到不同的聊天页面
     */
    fun startChat(uid: Long, partyUid: Int) {
        // The checks run in order, so a friend whose recent item is marked as a match still opens
        // the friend chat. Any other user opens the temporary chat with partyUid.
        val activity = AppGlobals.activityStack.topActivity ?: return
        val account = AccountFormatter.getAccount(uid)
        
        val recentItem = RecentManager.getItemCache().get(account) as? RecentContactItem
        
        when {
            isFriend(account) -> {
                // 好友聊天
                FriendChatActivity.startFromParty(activity, account)
            }
            recentItem?.isMatchType == true -> {
                // 匹配聊天
                MatchChatActivity.start10(activity, account)
            }
            else -> {
                // 临时聊天
                TempChatActivity.start(activity, account, partyUid)
            }
        }
    }
    
    /**
     * 保存欢迎消息
     */
    fun sendWelcomeMessages(imMessage: IMMessage) {
        // The welcome messages are saved locally with times back-dated from the incoming message,
        // so they sort before it. For example, a message at time 100000 gets 95000, 96000, 97000
        // and 97500. Every one of them carries isMatchChatNew.
        val sessionId = imMessage.sessionId
        val messageTime = imMessage.time

        val extension = mutableMapOf<String, Any>()
        extension["isMatchChatNew"] = 1

        // 第一条消息（全宽附件）
        val firstMessage = MessageManager.createCustomMessage(
            sessionId, SessionTypeEnum.P2P, FullWidthAttachment.createFriendCardAttachment()
        )
        firstMessage.remoteExtension = extension
        MessageManager.saveMessage(firstMessage, false, messageTime - 5000)

        // 第二条消息（提示消息）
        val secondMessage = MessageManager.createTipMessage(
            sessionId,
            SessionTypeEnum.P2P,
            AppHelper.getString(R.string.chat_first_notice)
        )
        secondMessage.remoteExtension = extension
        MessageManager.saveMessage(secondMessage, false, messageTime - 4000)

        // 匹配会话的自定义消息
        val matchSession = UserManager.matchSession
        // Both the custom and the introduce text are optional, and a missing one simply skips its
        // message.
        matchSession?.getCustom()?.let { customContent ->
            val welcomeMessage = MessageManager.createTextMessage2(sessionId, SessionTypeEnum.P2P, customContent)
            welcomeMessage.remoteExtension = extension
            MessageManager.saveMessage(welcomeMessage, false, messageTime - 3000)
        }

        // 匹配会话的介绍消息
        val introMessage = UserManager.matchSession
        introMessage?.getIntroduce()?.let { introContent ->
            val introMsg = MessageManager.createTextMessage2(sessionId, SessionTypeEnum.P2P, introContent)
            introMsg.remoteExtension = extension
            MessageManager.saveMessage(introMsg, false, messageTime - 2500)
        }

        // 处理答案提交逻辑
        if (imMessage.hasExtension("answerId", true)) {
            // The answer time is reported only when the incoming message carries answerId.
            val answerId = imMessage.remoteExtension["answerId"].toLong()
            SocialApi.submitMatchAnswerTime(1, answerId)
        }

        // 埋点统计
        ClickEvent.MatchRecNormal.click(model = ExtensionModel(targetUid = AccountFormatter.toUid(sessionId)))
        // 更新匹配会话信息
        updateMatchRecent(sessionId, false, false)
    }
    
    /**
     * 删除会话
     */
    fun deleteSession(account: String, isBlacklist: Boolean = false) {
        // The recent session is deleted only if NIM has one. Blacklisting is independent of that
        // and also posts KEY_14 with the account, rebuilt from its uid.
        val recentContact = NIMSDK.getMsgService().queryRecentContact(account, SessionTypeEnum.P2P)
        if (recentContact != null) {
            RecentManager.deleteSession(account, SessionTypeEnum.P2P)
        }
        
        // 需要拉黑时处理拉黑逻辑
        if (isBlacklist) {
            NimManager.dataManager.setBlackList(account, true)
            val uid = AccountFormatter.toUid(account)
            NotificationCenter.getInstance().postNotification(NotificationCenter.KEY_14, AccountFormatter.getAccount(uid))
        }
    }
    
    /**
     * 更新匹配通知
     */
    fun updateMatchRecent(account: String, isMale: Boolean, isRecommend: Boolean) {
        // If NIM has no recent contact for the account, an empty one is created so the extension
        // has somewhere to live.
        val recentContact = NIMSDK.getMsgService().queryRecentContact(account, SessionTypeEnum.P2P) ?: NIMSDK.getMsgService().createEmptyRecentContact(account, SessionTypeEnum.P2P, 0, System.currentTimeMillis(), true)
        
        val extStr = recentContact.getRecentExtension("extRecentMatchInfo")?.toString()
        var matchUser: MatchUser? = null
        if (!extStr.isNullOrBlank()) {
            matchUser = extStr.fromJson(MatchUser::class.java)
        }
        
        // Stored match info is rewritten only when there is none or its isSelfSender differs from
        // isMale. Repeated calls with the same flag therefore do not fire the event or invite
        // again. A rewrite with isMale false counts as a received match.
        if (matchUser == null || matchUser.isSelfSender != isMale) {
            matchUser = MatchUser(account, isMale, isRecommend)
            getUserInfo(AccountFormatter.toUid(account), null)
            if (!isMale) {
                UmengEvent.MatchReceiveNew.click()
                notifyPartyInvite(AccountFormatter.toUid(account), false, isRecommend)
            }
            recentContact.putRecentExtension("extRecentMatchInfo", matchUser.toJson())
        }
        
        // This runs whether or not the match info changed.
        RecentManager.setPartyChatValue(account, -2)
    }
    
    /**
     * 移除新好友
     */
    fun removeNewFriend(account: String) {
        // Acts only for accounts still in the new-friend list, so the circle-score request is made
        // once per new friend.
        if (NimChatCache.getNewFriendAccIds().contains(account)) {
            NimChatCache.removeNewFriendAccId(account)
            SocialApi.getUserCircleScore(TrendScoreCallback(account))
        }
    }
    
    /**
     * 发送第一组消息
     */
    fun sendFirstNotices(sessionId: String) {
        // 发送全宽消息
        MessageManager.sendMessage2(
            MessageManager.createCustomMessage(
                sessionId, SessionTypeEnum.P2P, FullWidthAttachment.createFriendCardAttachment()
            )
        )
        
        // 发送第一条提示消息
        MessageManager.sendMessage2(
            MessageManager.createTipMessage(
                sessionId,
                SessionTypeEnum.P2P,
                AppHelper.getString(R.string.chat_first_tip)
            )
        )
        
        // 发送第二条提示消息
        MessageManager.sendMessage2(
            MessageManager.createTipMessage(
                sessionId,
                SessionTypeEnum.P2P,
                AppHelper.getString(R.string.chat_first_notice)
            )
        )
    }
    
    /**
     * 发送匹配介绍消息
     */
    fun sendMatchIntroMessages(
        account: String,
        selfIntro: String? = null,
        partnerIntro: String? = null,
        matchReason: String? = null,
        isRecommendFromServer: Boolean = false,
        answerId: Long = -1,
        nickName: String = ""
    ) {
        // Every message saved here shares this extension map. The times are back-dated in steps,
        // 5000, 4000, 3000, 2500 and 2000 ms before now, so the messages keep this order in the
        // chat.
        val extension = mutableMapOf<String, Any>()
        extension["isMatchChatNew"] = 1
        if (isRecommendFromServer) {
            extension["isRecommendFromServer"] = 1
        }
        
        // 第一条消息（全宽附件）
        val firstMessage = MessageManager.createCustomMessage(
            account, SessionTypeEnum.P2P, FullWidthAttachment.createFriendCardAttachment()
        )
        firstMessage.remoteExtension = extension
        // Without a self intro, the card is shown as coming in from the partner instead of from
        // the user.
        if (selfIntro.isNullOrBlank()) {
            firstMessage.fromAccount = account
            firstMessage.direct = MsgDirectionEnum.In
        }
        MessageManager.saveMessage(firstMessage, false, System.currentTimeMillis() - 5000)
        
        // 第二条消息（提示消息）
        val secondMessage = MessageManager.createTipMessage(
            account,
            SessionTypeEnum.P2P,
            AppHelper.getString(R.string.chat_first_notice)
        )
        secondMessage.remoteExtension = extension
        if (selfIntro.isNullOrBlank()) {
            secondMessage.fromAccount = account
            secondMessage.direct = MsgDirectionEnum.In
        }
        MessageManager.saveMessage(secondMessage, false, System.currentTimeMillis() - 4000)
        
        // 自定义消息
        partnerIntro?.let { customContent ->
            val customMessage = MessageManager.createTextMessage2(account, SessionTypeEnum.P2P, customContent)
            customMessage.remoteExtension = extension
            customMessage.fromAccount = account
            customMessage.direct = MsgDirectionEnum.In
            MessageManager.saveMessage(customMessage, false, System.currentTimeMillis() - 3000)
        }
        
        // 介绍消息
        matchReason?.let { introContent ->
            val introMessage = MessageManager.createTextMessage2(account, SessionTypeEnum.P2P, introContent)
            introMessage.remoteExtension = extension
            introMessage.fromAccount = account
            introMessage.direct = MsgDirectionEnum.In
            MessageManager.saveMessage(introMessage, false, System.currentTimeMillis() - 2500)
        }
        
        // 服务器推荐时保存推荐提示消息
        if (isRecommendFromServer) {
            val recommendMessage = MessageManager.createTipMessage(
                account,
                SessionTypeEnum.P2P,
                "阿星向你推荐了$nickName,快和Ta聊聊吧",
                null,
                true
            )
            recommendMessage.remoteExtension = extension
            MessageManager.saveMessage(recommendMessage, false, System.currentTimeMillis() - 2000)
        }
        
        // 发送己方消息
        if (!selfIntro.isNullOrBlank()) {
            val loveMessage = MessageManager.createTextMessage2(account, SessionTypeEnum.P2P, selfIntro)
            extension["matchSendSelf"] = 1
            extension["answerId"] = answerId
            loveMessage.remoteExtension = extension
            MessageManager.sendMessage2(loveMessage)
            // 通知消息已发送
            NotificationCenter.getInstance().postNotification(
                NimChatCache.getUnreadKind17(), loveMessage
            )
            
            // 更新匹配通知
            updateMatchRecent(account, true, isRecommendFromServer)
            
            // 跳转到匹配聊天页面
            AppGlobals.activityStack.topActivity?.let { topActivity ->
                AppRouter.openMatchChatPage(topActivity, account)
            }
        } else {
            updateMatchRecent(account, true, isRecommendFromServer)
        }
    }
    
    /**
     * 获取用户信息
     * @param uid 用户ID
     * @param callback 回调，可以为null
     */
    fun getUserInfo(uid: Long, callback: ResultCallback<UserInfoEntity>?) {
        // On a cache hit the callback runs synchronously. On a miss, fetchUserInfo persists the
        // result and cacheAndReturn stores it. A null callback just warms the cache.
        if (userCache[uid] != null) {
            callback?.onResult(userCache[uid])
        } else {
            fetchUserInfo(uid,false) { cacheAndReturn(uid, callback, it) }
        }
    }
    
    /**
     * 上报本地黑名单账号
     */
    fun uploadFriendList() {
        // Blacklisted accounts are sent as a comma-joined uid list, for example "1001,1002". An
        // empty or null blacklist sends nothing, and the response is ignored.
        val blacklist = FriendCache().blackList2 ?: return
        if (blacklist.isEmpty()) return
        
        val uids = blacklist.joinToString(",") { AccountFormatter.toUid(it).toString() }
        SocialApi.blockUsers(uids, NoopCallback())
    }
    
    /**
     * 更新好友信息
     */
    fun updateFriend(user: UserInfoEntity) {
        // Replaces the cached entry only if one exists, so this never adds a new user to the
        // cache. A positive cached relationLevel wins over an incoming value of 0 or less; for
        // example, cached 3 and incoming 0 keeps 3.
        val cachedUser = userCache[user.uid]
        if (cachedUser != null) {
            if (user.relationLevel <= 0 && cachedUser.relationLevel > 0) {
                user.relationLevel = cachedUser.relationLevel
            }
            userCache.put(cachedUser.uid, user)
        }
        // isFriendUid is checked before friendUids changes, so a user who just stopped being a
        // friend still gets the database write.
        if (user.isFriendRelation || isFriendUid(user.uid)) {
            AppDatabase.updateFriend(user)
        }
        if (user.isFriendRelation) {
            friendUids.add(user.uid)
        } else {
            friendUids.remove(user.uid)
        }
    }
    
    /**
     * 保存匹配用户信息
     */
    fun saveMatchUser(matchUser: MatchUser, isRecommend: Boolean) {
        // Unlike updateMatchRecent, this overwrites the stored match info every time and fires no
        // events.
        var recentContact = NIMSDK.getMsgService().queryRecentContact(matchUser.account, SessionTypeEnum.P2P)
        if (recentContact == null) {
            recentContact = NIMSDK.getMsgService().createEmptyRecentContact(matchUser.account, SessionTypeEnum.P2P, 0, System.currentTimeMillis(), true)
        }
        
        recentContact.putRecentExtension("extRecentMatchInfo", matchUser.toJson())
        
        if (isRecommend) {
            getUserInfo(AccountFormatter.toUid(matchUser.account), null)
        }
    }
    
    /**
     * 批量获取用户信息
     */
    fun getUserInfos(uids: List<Long>, callback: ResultCallback<Map<Long, UserInfoEntity>>) {
        // Answers from the cache when it holds every uid and asks the server only for the rest.
        // Duplicate uids make the list longer than the map, so the server path is taken even when
        // every uid is cached.
        val cachedUsers = mutableMapOf<Long, UserInfoEntity>()
        
        // 先从缓存中获取
        uids.forEach { uid ->
            userCache[uid]?.let { user ->
                cachedUsers[uid] = user
            }
        }
        
        // 如果所有用户都在缓存中，直接返回
        if (cachedUsers.size == uids.size) {
            callback.onResult(cachedUsers)
        } else {
            // 从服务器获取缺失的用户
            val missingUids = uids.filter { it !in cachedUsers }
            SocialApi.getFriendDetails(missingUids.toMutableList(), UserMapCallback(callback, cachedUsers))
        }
    }
    
    /**
     * 获取Nim别名
     */
    fun getNimAlias(account: String): String? {
        // A blank alias comes back as null, so callers only need a null check.
        val alias = NimManager.dataManager.getAlias(account)
        return if (alias.isNullOrBlank()) null else alias
    }
    
    /**
     * 获取用户信息
     */
    fun findUser(uid: Long): UserInfoEntity? {
        // The current user comes from UserManager. A cached entry is returned only if it is a
        // friend; otherwise the database is read, except for system uids. Only rows with isReal
        // set are cached.
        return if (UserManager.isCurrentUser(uid)) {
            // 获取自身账号
            UserManager.getUserInfo()
        } else {
            // 优先从缓存中获取
            val cachedUser = userCache[uid]
            if (cachedUser != null && cachedUser.isFriendRelation) {
                userCache[uid]
            } else {
                // 系统用户不从数据库读取
                if (isSystemUid(uid)) {
                    null
                } else {
                    val dbUser = AppDatabase.findFriend(uid)
                    if (dbUser != null && dbUser.isReal) {
                        userCache.put(uid, dbUser)
                    }
                    dbUser
                }
            }
        }
    }
    
    /**
     * 获取分组列表
     */
    fun fetchGroups(isForce: Boolean = false, callback: ResultCallback<List<Group>>) {
        // A response with no content leaves the previous list in place, so force refreshes can
        // still return stale groups.
        if (isForce || groups.isEmpty()) {
            SocialApi.getRelationGroups(GroupListCallback(callback))
        } else {
            callback.onResult(groups)
        }
    }
    
    /**
     * 获取分组名称
     */
    fun getGroupName(groupId: Long, callback: ResultCallback<String>) {
        // Id -1 always maps to "好友". Otherwise the callback runs once for each group with that id,
        // and not at all when none matches.
        if (groupId == -1L) {
            callback.onResult("好友")
        } else {
            if (groups.isEmpty()) {
                fetchGroups(false) { groupList -> findGroupName(callback, groupId, groupList) }
            } else {
                groups.forEach { group ->
                    if (groupId == group.groupId) {
                        callback.onResult(group.groupName)
                    }
                }
            }
        }
    }
    
    /**
     * 获取匹配用户信息
     */
    fun getMatchUser(account: String): MatchUser? {
        // Returns null when there is no recent contact, no match extension, or a blank one.
        val recentContact = NIMSDK.getMsgService().queryRecentContact(account, SessionTypeEnum.P2P) ?: return null
        val extra = recentContact.getRecentExtension("extRecentMatchInfo")?.toString() ?: return null
        if (extra.isBlank()) return null
        
        return extra.fromJson(MatchUser::class.java)
    }
    
    /**
     * 获取普通状态，不是好友
     */
    fun isNotRelated(uid: Long): Boolean {
        // An uncached user counts as not related even if NIM lists them as a friend. So does a
        // yearLight above 95; for example, 96 gives true.
        val user = userCache[uid]
        return user == null || !user.isFriendRelation || user.yearLight > 95
    }
    
    /**
     * 添加好友
     */
    fun addFriend(uid: Long, user: UserInfoEntity? = null) {
        // With no user given, the profile is fetched and goes through saveAndReturn, which adds
        // the uid only if the server marks a friend relation. A given user is forced into every
        // local friend store at once, except the current user.
        if (user == null) {
            fetchUserInfo(uid, false, null)
        } else if(!user.isMySelf()){
            user.relationStatus = 1
            userCache.put(uid, user)
            friendUids.add(user.uid)
            AppDatabase.updateFriend(user)
        }
    }
    
    /**
     * 加载好友列表
     */
    fun loadFriends(callback: ResultCallback<List<UserInfoEntity>>? = null) {
        // An empty database or no saved load flag restarts the full scan from the beginning. An
        // unfinished scan resumes from lastUid, and a finished one only pages incrementally from
        // lastUid.
        val userCount = AppDatabase.getFriendCount()
        val lastUid = NimChatCache.getLastFriendLoadFlag()

        if (userCount < 1 || lastUid.isNullOrBlank()) {
            // 需要重新获取好友列表
            NimChatCache.setContactLoadOver(false)
            fetchFriendPages("", 0, callback)
        } else {
            // 获取最新的好友列表
            if (!NimChatCache.isContactLoadOver()) {
                // 分页获取好友列表
                fetchFriendPages(lastUid, 0, callback)
            } else {
                // 从最后一个用户刷新好友列表
                fetchFriendPage(lastUid, 0, callback)
            }
        }
    }
    
    /**
     * 调度刷新任务
     */
    fun scheduleRefresh(allowRecommendationWhenFull: Boolean = false, isForceRefresh: Boolean = false) {
        // 检查是否需要设置定时刷新
        if ((!NimChatCache.shouldRecommendMatchUser() || refreshTask != null) && !isForceRefresh) return

        
        // 取消之前的任务
        if (isForceRefresh) {
            // The check above returns early unless forced when recommendation is off or a task is
            // already pending. Forcing cancels the pending task, so at most one is queued.
            CommUtil.cancelMainThreadTask(refreshTask)
            refreshTask = null
        }

        // allowRecommendationWhenFull reaches FirstUserCallback as its isForce. A first run
        // (false) that finds a match reschedules itself with true, so the chain runs at most
        // twice.
        refreshTask = Runnable { runRefresh(allowRecommendationWhenFull) }
        
        // 设置延迟执行
        val delay = if (!allowRecommendationWhenFull) 5 * 1000L else 60 * 1000L
        // The delay is 5 s for the first run and 60 s for the follow-up.
        CommUtil.runOnMainThreadDelayed(delay, refreshTask!!)
    }
    
    /**
     * 获取头像
     */
    fun getAvatar(account: String): String? {
        // A non-blank cached photo wins. Otherwise the NIM avatar is used, which is null if NIM
        // has no info.
        val uid = AccountFormatter.toUid(account)
        val cachedUser = userCache[uid]
        
        return if (cachedUser?.photo.isNullOrBlank()) {
            NimManager.getUserInfo(account)?.avatar
        } else {
            cachedUser?.photo
        }
    }
    
    /**
     * 清空缓存
     */
    fun clearCaches() {
        // Clears state in memory only. The friend listener from init stays registered and the
        // database keeps its rows.
        groups.clear()
        userCache.clear()
        friendUids.clear()
        CommUtil.cancelMainThreadTask(refreshTask)
        refreshTask = null
    }
    
    /**
     * 清除匹配信息
     */
    fun clearMatchInfo(account: String) {
        // Does nothing when the account has no recent contact.
        val recentContact = NIMSDK.getMsgService().queryRecentContact(account, SessionTypeEnum.P2P)
        recentContact?.removeRecentExtension("extRecentMatchInfo")
        recentContact?.removeRecentExtension("isPartyChat")
    }
    
    /**
     * 检查是否为好友UID
     */
    fun isFriendUid(uid: Long): Boolean {
        // Converts the uid to an account and applies the same checks as isFriend, throttled local
        // load included.
        val account = AccountFormatter.getAccount(uid)
        return isFriend(account)
    }
    
    /**
     * 能否与该用户私聊：不是自己，且不在自己的黑名单中
     */
    fun canChatWith(uid: Long): Boolean {
        // A blacklist check on the other user's side is not made here.
        return !UserManager.isCurrentUser(uid) &&
                !NimManager.dataManager.isInBlackList2(AccountFormatter.getAccount(uid))
    }

    /**
     * 检查是否为系统用户UID（UID < 10000）
     */
    fun isSystemUid(uid: Long): Boolean {
        // For example, 9999 is a system uid and 10000 is not.
        return uid < 10000L
    }
    
    /**
     * 检查是否为当前用户账号
     */
    fun isMyAccount(account: String): Boolean {
        // Compares uids, not account strings.
        val uid = AccountFormatter.toUid(account)
        return uid == UserManager.getUid2()
    }
    
    /**
     * 更新别名
     */
    fun updateAlias(account: String, alias: String?, callback: ResultCallback<Boolean>?) {
        // A null alias is sent as an empty string.
        NimManager.dataManager.setAlias(account, alias ?: "", callback)
    }
    
    /**
     * 通知派对邀请
     */
    fun notifyPartyInvite(uid: Long, isAccepted: Boolean, isRecommendFromServer: Boolean = false) {
        // The user comes from the cache or the server. openPartyPage does nothing when the user is
        // null or not real.
        getUserInfo(uid) { openPartyPage(isAccepted, isRecommendFromServer, it) }
    }
    
    /**
     * 获取缓存的用户信息
     */
    fun getCachedUser(uid: Long): UserInfoEntity? {
        // Reads the cache only and never fetches. It returns null after the soft reference is
        // cleared.
        return userCache[uid]
    }
    
    /**
     * 获取用户信息（异步）
     */
    fun fetchNimUserInfo(account: String, callback: ResultCallback<NimUserInfo?>) {
        NimManager.fetchUserInfo(account, callback)
    }
    
    /**
     * 获取用户信息
     * @param uid 用户ID
     * @param isForce 是否强制刷新
     * @param callback 回调，可以为null
     */
    fun fetchUserInfo(uid: Long, isForce: Boolean = false, callback: ResultCallback<UserInfoEntity>? = null) {
        // Does not consult userCache. Every result passes through saveAndReturn before reaching
        // the callback.
        DataModule.fetchUserInfo(uid) { user -> saveAndReturn(callback, user) }
    }
    
    /**
     * 删除好友
     */
    fun fetchFriendState(uid: Long, isDeleteSession: Boolean = false, callback: ResultCallback<Boolean>? = null) {
        // Asks the server to remove the relation. Local cleanup happens only when that succeeds,
        // in RemoveFriendCallback; on error the callback gets false.
        SocialApi.removeRelation(uid, RemoveFriendCallback(uid, isDeleteSession, callback))
    }
    
    /**
     * 保存并返回用户信息
     */
    private fun saveAndReturn(callback: ResultCallback<UserInfoEntity>?, data: UserInfoEntity?) {
        // Only users with isReal set are persisted: the current user through UserManager, and
        // others through updateFriend. The callback still gets the data, even when it is null or
        // not real.
        data?.let {
            if (it.isReal) {
                if (it.isMySelf()) {
                    UserManager.saveUserInfo(it)
                } else {
                    updateFriend(it)
                }
            }
        }
        
        callback?.onResult(data)
    }


    
    /**
     * 用户分页回调类
     * 用于处理用户分页获取的响应
     */
    class UserPageCallback(
        private val account: String,
        private val callback: ResultCallback<List<UserInfoEntity>>?,
        private val page: Int
    ) : BaseResultObserver<PageResult<UserInfoEntity>>(null, false) {
        
        /**
         * 成功获取数据后的处理
         * @param data 数据
         */
        override fun onResult2(data: PageResult<UserInfoEntity>) {
            // A page with content is saved, and the next page is requested once the save succeeds.
            // An empty page means the full scan is done: it is marked as over and incremental
            // paging starts from the id this page was requested with.
            if (data.hasContent) {
                deleteUsers(data.content!!) { result ->
                    handleSavedPage(data, page, callback, result)
                }
            } else {
                NimChatCache.setContactLoadOver(true)
                fetchFriendPage(account, 0, callback)
            }
        }
        
        /**
         * 处理保存后的用户分页列表
         * @param data 数据
         * @param page 当前页
         * @param callback 回调
         * @param result 结果
         */
        private fun handleSavedPage(data: PageResult<UserInfoEntity>, page: Int, callback: ResultCallback<List<UserInfoEntity>>?, result: Boolean) {
            if (result) {
                // A null nextPage is passed on as an empty string. The page counter grows by one
                // each time and is bounded by the limit of 100 in fetchFriendPages.
                fetchFriendPages(data.nextPage ?: "", page + 1, callback)
            } else {
                loadLocalFriends(callback)
            }
        }
        
        /**
         * 错误处理
         * @param code 错误码
         * @param e 异常
         */
        override fun handleError(code: Int, e: Throwable) {
            // Any error ends the paging and returns the local friends.
            loadLocalFriends(callback)
        }
    }
    
    /**
     * 首个用户回调类
     * 用于处理首个用户的响应
     */
    class FirstUserCallback(
        private val isForce: Boolean
    ) : BaseResultObserver<PageResult<UserInfoEntity>>() {
        
        /**
         * Clearing the marker lets scheduleRefresh arm a new task after a failed request.
         */
        override fun handleError(code: Int, e: Throwable) {
            super.handleError(code, e)
            refreshTask = null
        }

        /**
         * 成功获取数据后的处理
         * @param data 数据
         */
        override fun onResult2(data: PageResult<UserInfoEntity>) {
            // Only the first entry of the result is looked at. The recommendation counter grows
            // for any non-empty result, even when that user is then skipped.
            refreshTask = null
            if (data.hasContent) {
                // 增加推荐匹配用户数量
                NimChatCache.setRecommendMatchUserNumber(NimChatCache.getRecommendMatchUserNumber() + 1)
                val matchUser = data.content!![0]
                val uid = matchUser.uid
                // Users with uid 0 or below, current friends, and accounts that already have match
                // info are skipped.
                if (uid > 0 && !isFriendUid(uid)) {
                    val account = AccountFormatter.getAccount(uid)
                    if (getMatchUser(account) == null) {
                        // 获取匹配用户场景信息
                        SocialApi.getMatchSceneInfo(uid, MatchSessionCallback(uid, matchUser, isForce))
                    }
                }
            }
        }
        
        /**
         * 匹配会话回调类
         * 用于处理匹配会话的响应
         */
        class MatchSessionCallback(
            private val uid: Long,
            private val matchUser: UserInfoEntity,
            private val isForce: Boolean
        ) : BaseResultObserver<Result<MatchSessionEntity>>() {
            
            /**
             * 成功获取数据后的处理
             * @param data 数据
             */
            override fun onResult2(data: Result<MatchSessionEntity>) {
                // No self intro is given, so everything is saved as incoming from the recommended
                // user. It is flagged as a server recommendation, and the tip uses their nickname.
                val account = AccountFormatter.getAccount(uid)
                // 保存匹配介绍消息
                sendMatchIntroMessages(
                    account, null,
                    data.data?.getCustom(), 
                    data.data?.getIntroduce(), 
                    true, -1, 
                    matchUser.nickName
                )
                // 上报匹配推荐事件
                ClickEvent.MatchRecommend.click(model = ExtensionModel(targetUid = uid))
                
                // Only the follow-up run records the recommendation time. The first run clears the
                // marker and schedules the 60 s follow-up instead.
                if (isForce) {
                    NimChatCache.setRecommendMatchUserTime(System.currentTimeMillis())
                }
                
                refreshTask = null
                if (!isForce) {
                    scheduleRefresh(true, false)
                }
            }
        }
    }
    
    /**
     * 用户列表回调类
     * 用于处理用户列表的响应
     */
    class UserListCallback(
        private val callback: ResultCallback<List<UserInfoEntity>>?,
        private val page: Int
    ) : BaseResultObserver<PageResult<UserInfoEntity>>(null, false) {

        /**
         * 成功获取数据后的处理
         * @param data 数据
         */
        override fun onResult2(data: PageResult<UserInfoEntity>) {
            // An empty page ends incremental paging by returning the local friends.
            if (data.hasContent) {
                deleteUsers(data.content!!) { result ->
                    handleSavedPage(data, page, callback, result)
                }
            } else {
                loadLocalFriends(callback)
            }
        }

        /**
         * 处理保存后的用户分页列表
         * @param data 数据
         * @param page 当前页
         * @param callback 回调
         * @param result 结果
         */
        private fun handleSavedPage(
            data: PageResult<UserInfoEntity>,
            page: Int,
            callback: ResultCallback<List<UserInfoEntity>>?,
            result: Boolean
        ) {
            if (result) {
                // Keeps paging with the next id until a page is empty or the count passes 100.
                fetchFriendPage(data.nextPage ?: "", page + 1, callback)
            } else {
                loadLocalFriends(callback)
            }
        }

        /**
         * 错误处理
         * @param code 错误码
         * @param e 异常
         */
        override fun handleError(code: Int, e: Throwable) {
            // Errors fall back to the database without retrying.
            loadLocalFriends(callback)
        }
    }
    
    /**
     * 用户映射回调类
     * 用于处理用户映射的响应
     */
    class UserMapCallback(
        private val callback: ResultCallback<Map<Long, UserInfoEntity>>,
        private val existingUsers: MutableMap<Long, UserInfoEntity>
    ) : BaseResultObserver<PageResult<UserInfoEntity>>() {
        
        /**
         * 成功获取数据后的处理
         * @param data 数据
         */
        override fun onResult2(data: PageResult<UserInfoEntity>) {
            // Server results are added both to the caller's map of cached hits and to userCache,
            // so the callback gets one merged map.
            if (data.hasContent) {
                data.content!!.forEach { userInfo ->
                    existingUsers[userInfo.uid] = userInfo
                    userCache.put(userInfo.uid, userInfo)
                }
            }
            callback.onResult(existingUsers)
        }
    }
    
    /**
     * 删除好友回调类
     * 用于处理删除好友的响应
     */
    class RemoveFriendCallback(
        private val uid: Long,
        private val isDeleteSession: Boolean,
        private val callback: ResultCallback<Boolean>?
    ) : BaseResultObserver<BaseResult>() {
        
        /**
         * 错误处理
         * @param code 错误码
         * @param e 异常
         */
        override fun handleError(code: Int, e: Throwable) {
            // The base handling runs first, then the caller learns the removal failed.
            super.handleError(code, e)
            callback?.onResult(false)
        }
        
        /**
         * 成功获取数据后的处理
         * @param data 数据
         */
        override fun onResult2(data: BaseResult) {
            // The user is dropped from the cache, the friend set and the database before the
            // session is touched.
            userCache.remove(uid)
            friendUids.remove(uid)
            AppDatabase.deleteFriend(uid)
            
            val account = AccountFormatter.getAccount(uid)
            val unreadCount = NimChatCache.getRecentMsgUnread()
            val sessionUnreadCount = RecentManager.getUnreadCount(account, SessionTypeEnum.P2P)
            // The session's unread count is taken off the total before the session is deleted,
            // because afterwards it could not be read. For example, a total of 10 with 3 in this
            // session becomes 7.
            NimChatCache.setRecentMsgUnread(unreadCount - sessionUnreadCount)
            
            // The recent session is deleted through deleteSession and again directly. KEY_28 then
            // tells observers the uid was removed.
            deleteSession(account, false)
            NimManager.dataManager.deleteFriend2(account, isDeleteSession)
            RecentManager.deleteSession(account, SessionTypeEnum.P2P)
            NotificationCenter.getInstance().postNotification(NotificationCenter.KEY_28, uid)
            callback?.onResult(true)
        }
    }
    
    /**
     * 群组列表回调类
     * 用于处理群组列表的响应
     */
    class GroupListCallback(
        private val callback: ResultCallback<List<Group>>
    ) : BaseResultObserver<Result<GroupList>>() {
        
        /**
         * 成功获取数据后的处理
         * @param data 数据
         */
        override fun onResult2(data: Result<GroupList>) {
            if (data.hasContent) {
                // The server list replaces the cache. A response with no content keeps the old
                // list, which is still passed to the callback.
                groups = data.data!!.list as MutableList<Group>
            }
            
            callback.onResult(groups)
        }
    }
    
    /**
     * 趋势评分回调类
     * 用于处理趋势评分的响应
     */
    class TrendScoreCallback(
        private val account: String
    ) : BaseResultObserver<Result<TrendScore>>() {
        /**
         * 成功获取数据后的处理
         * @param data 数据
         */
        override fun onResult2(data: Result<TrendScore>) {
            // The tip is delivered only when the score is below 20; for example, 19.5 sends it and
            // 20.0 does not.
            if (data.data != null && data.data!!.circleScore < 20.0f) {
                // 创建并发送提示
                MessageManager.createAndDeliverTip(
                    account,
                    SessionTypeEnum.P2P,
                    null,
                    mapOf("type" to 606),
                    true,
                    false,
                    false,
                    null
                )
            }
        }
    }

    /**
     * 空回调类
     * 用于处理空回调的响应
     */
    class NoopCallback : BaseResultObserver<BaseResult>() {
        /**
         * 成功获取数据后的处理
         * @param data 数据
         */
        override fun onResult2(data: BaseResult) {
            // Silent callback - no action needed
        }
    }
    
    /**
     * The result goes to FirstUserCallback, which clears refreshTask and may start a match
     * session.
     */
    private fun runRefresh(isForce: Boolean) {
        SocialApi.getMenxinFinishList(FirstUserCallback(isForce))
    }
    
    /**
     * 查找分组名称
     */
    private fun findGroupName(
        callback: ResultCallback<String>,
        groupId: Long,
        groupList: List<Group>?
    ) {
        // A null or empty list resolves to "好友". Otherwise the callback runs once for each group
        // with the id, and not at all when none matches.
        if (groupList.isNullOrEmpty()) {
            callback.onResult("好友")
        } else {
            groupList.forEach { group ->
                if (groupId == group.groupId) {
                    callback.onResult(group.groupName)
                }
            }
        }
    }

}
