/*
 * Runs a one-to-one chat screen for a match session, where the peer may not yet be a friend.
 * onCreate reads the session id from the intent and opens the session on the chat view's
 * ChatProxy; for non-friends it also starts the match setup: listeners, guides, event
 * subscriptions and the answer lookup. The answerId and the MatchUser flags that loadMatchAnswer
 * fills decide whether tapping tvMatch passes the answer or opens a user dialog. A successful
 * pass, a friend event or a follow from that dialog all lead to refreshView, which animates the
 * link view and switches the proxy to chat type 2. finish saves the draft, releases the proxy and
 * reports the message count.
 */
package com.brisavex.nim

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import app.api2.SocialApi
import app.api2.NimChatCache
import app.binding2.ItemCardBinding
import app.binding2.MatchChatBinding
import app.monitor.ClickEvent
import app.ui.BaseActivity
import chat.dialog.ChatDialogs
import chat.dialog.FriendApplyDialog
import com.brisavex.base.components.MediaManager
import com.brisavex.base.components.NotificationCenter
import com.brisavex.base.dialog.OperateDialog
import com.brisavex.base.dialog.ReportDialogHelper
import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.toUid
import com.brisavex.base.model.collection.ExtensionModel
import com.brisavex.base.model.collection.UmengEvent
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.Result
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.model.entity.user.MatchSessionEntity
import com.brisavex.base.module.AppRouter
import com.brisavex.base.module.DataModule
import com.brisavex.base.module.ServiceGateway
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.toJson
import com.brisavex.nim.manager.MessageManager
import com.brisavex.nim.manager.NimManager
import com.brisavex.nim.manager.RecentManager
import com.brisavex.nim.manager.isTipMessage
import com.brisavex.nim.manager.putLocalOrRemoteExtension
import com.brisavex.nim.model.ChooserAnswer
import com.brisavex.nim.model.MatchAnswer
import com.brisavex.nim.model.MatchUser
import com.brisavex.nim.proxy.ChatProxy
import com.brisavex.nim.proxy.GiftMessageHandler
import com.brisavex.nim.proxy.UserInfoProxy
import com.brisavex.nim.view.StubPresenter
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage

class MatchChatActivity : BaseActivity() {

    private lateinit var binding: MatchChatBinding
    private var countDownTimer: CountDownTimer? = null
    /**
     * Assigned in onCreate from the cached match user, or a new MatchUser(sessionId, true). Its
     * isSelfSender and isRecommendFromServer flags gate onSendClick, the incoming-message tip and
     * onMessageRead.
     */
    private var matchUser: MatchUser? = null
    private var chatProxy: ChatProxy? = null
    private var anchorMsgId: String? = null
    /**
     * Derived from sessionId with toUid in onCreate; used for every user-info, match-answer and
     * event lookup.
     */
    private var otherUid: Long = 0L
    private var sessionId: String = ""
    /**
     * Stays -1 until loadMatchAnswer stores a valid answer's id; only values above 0 enable the
     * pass request and the incoming-message tip.
     */
    private var answerId: Long = -1

    /**
     * Clears the session's cached match info before the isDestroyed check, so the clear happens
     * even on a destroyed screen. It then slides both avatars together, hides tvMatch, puts the
     * proxy into chat type 2 with animations, rebinds the input bar and refetches the peer.
     */
    private fun refreshView() {
        val userInfoProxy = UserInfoProxy.instance
        userInfoProxy.clearMatchInfo(sessionId)

        if (isDestroyed) return
        binding.apply {
            // 配对成功展示扭转图
            flLink.visibility = View.VISIBLE
            // Each avatar moves by half of (screen width minus 33dp). For example, with 1080px and
            // 33dp = 99px, (1080 - 99) / 2 = 490 in integer division, so ivSelf moves +490px and
            // ivOther -490px.
            ivSelf.animate().setDuration(500).translationX(((AppHelper.getScreenWidth() - AppHelper.dp2px(33f)) / 2).toFloat()).start()
            // Only this animation carries the end action, so flLink disappears 500ms after the
            // 500ms slide ends.
            ivOther.animate().setDuration(500).translationX(-((AppHelper.getScreenWidth() - AppHelper.dp2px(33f)) / 2).toFloat())
                .withEndAction { hideLinkViewDelayed() }
                .start()
            tvMatch.visibility = View.GONE
            chatProxy?.setChatType(2)
            chatProxy?.getListener()?.animationEnabled = true
            inputView.bindSession(true, chatProxy)

            titleView.rightIconRes = R.mipmap.nim_ic_user_black
            titleView.title = userInfoProxy.getDisplayName(sessionId)
        }

        userInfoProxy.fetchUserInfo(otherUid, true)
    }

    private fun hideLinkViewDelayed() {
        CommUtil.runOnMainThreadDelayed(500L) {
            binding.flLink.visibility = View.GONE
        }
    }

    private fun loadMatchAnswer() {
        // The click handler is wired before the early return, so tvMatch still responds for server
        // recommendations.
        binding.tvMatch.setOnClickListener(::onSendClick)

        val matchUser = matchUser!!
        // Server-recommended matches skip the answer lookup and keep their cached flags.
        if (matchUser.isRecommendFromServer) return

        SocialApi.getMatchAnswerDetail(sessionId.toUid(), false, object : BaseResultObserver<Result<MatchAnswer>>() {
            override fun onResult2(result: Result<MatchAnswer>) {
                // There are three outcomes: the peer answered and self has not sent (show the
                // tip), a valid answer exists otherwise (copy isSend), or no valid answer (self
                // counts as sender).
                if (result.data != null && result.data!!.isValid()) {
                    this@MatchChatActivity.answerId = result.data?.answerId ?: -1

                    if (answerId > 0 && !result.data!!.isSend()) {
                        // 被服务器推荐配对并且回答收到后未回答，展示“立即配对”tips
                        this@MatchChatActivity.matchUser?.isSelfSender = false
                        UserInfoProxy.instance.saveMatchUser(this@MatchChatActivity.matchUser!!, isRecommend = true)
                        binding.tvMatch.visibility = View.VISIBLE
                        val chatCache = NimChatCache.instance
                        // unreadLoveUids works as a once-per-uid guard, so MatchRecSee and the
                        // kind-2 time submission are reported only the first time this session's
                        // tip is shown within the cache's lifetime.
                        if (!chatCache.unreadLoveUids.contains(sessionId.toUid())) {
                            ClickEvent.MatchRecSee.click()
                            if (answerId > -1) {
                                SocialApi.submitMatchAnswerTime(2, result.data?.answerId ?: -1)
                            }
                            chatCache.unreadLoveUids.add(sessionId.toUid())
                        }
                    } else {
                        // isSend from the server becomes isSelfSender. Once it is true,
                        // onSendClick opens the user dialog instead of passing.
                        this@MatchChatActivity.matchUser?.isSelfSender = result.data!!.isSend()
                        UserInfoProxy.instance.saveMatchUser(this@MatchChatActivity.matchUser!!, isRecommend = true)
                    }
                } else {
                    // 一次都没有匹配过
                    this@MatchChatActivity.matchUser?.isSelfSender = true
                    UserInfoProxy.instance.saveMatchUser(this@MatchChatActivity.matchUser!!, isRecommend = false)
                }
            }
        })
    }

    private fun bindListeners() {

        // A null completeness result counts as incomplete, because only true hides the tip.
        ServiceGateway.isSelfAllInfoComplete { complete ->
            showPerfectTip(complete == true)
        }
        binding.ivCloseFriend.setOnClickListener(::hideFriendTip)

        UserInfoProxy.instance.getUserInfo(otherUid) { user ->
            updateHeader(user)
        }
    }

    /**
     * The tip is only ever shown here; hidePerfectTip is its one way to close.
     */
    private fun showPerfectTip(complete: Boolean) {
        if (!complete) {
            binding.flPerfect.visibility = View.VISIBLE
            binding.ivClosePerfect.setOnClickListener(::hidePerfectTip)
            binding.tvPerfect.setOnClickListener(::openChatSettings)
        }
    }

    /**
     * The two guides exclude each other. With the intro check flag set, user action 4 decides
     * through showBindingGuide. Otherwise the new-user tip is tried only while isNewUserMatchChat
     * is false, and showNewUserTip sets it to true once it inflates.
     */
    private fun showGuide() {
        val chatCache = NimChatCache.instance

        if (chatCache.isCheckIntroNeeded) {
            UserManager.instance.checkUserAction(4) { isChecked ->
                showBindingGuide(isChecked)
            }
        } else {
            if (!chatCache.isNewUserMatchChat) {
                UserInfoProxy.instance.getUserInfo(otherUid) { user ->
                    showNewUserTip(user)
                }
            }
        }
    }


    private fun onSendClick(view: View) {
        // The pass request is sent only when answerId is positive and the match user is known to
        // be neither the self sender nor a server recommendation; in every other case, including a
        // null matchUser, the tap opens the user info dialog instead.
        if (answerId <= 0 || matchUser?.isSelfSender != false || matchUser?.isRecommendFromServer != false) {
            UserInfoProxy.instance.getUserInfo(otherUid) { userInfo ->
                showUserDialog(userInfo)
            }
            return
        }

        UmengEvent.MatchChatReply.click()
        MediaManager.preload("assets://sound/match_send_heart.mp3")
        // Loading is dismissed in the callback whatever the result is.
        showLoading()
        SocialApi.passMatchAnswer(answerId, object : BaseResultObserver<BaseResult>() {
            override fun onResult2(result: BaseResult) {
                dismissLoading()
                // The tip is appended only while the screen is alive, the proxy has not been
                // released and the pass succeeded.
                if (isActivityAlive() && chatProxy != null && result.isSuccess) {
                    // With no recent contact, the whole success path is skipped, including
                    // refreshView.
                    val recentContact = RecentManager.getRecentContact(sessionId, SessionTypeEnum.P2P) ?: return
                    // The reported duration is the milliseconds since the recent contact's time.
                    ClickEvent.MatchReplyClick.click(model = ExtensionModel(duration = System.currentTimeMillis() - recentContact.time))
                    SocialApi.submitMatchAnswerTime(4, answerId)
                    val tipMessage = MessageManager.createTipMessage(sessionId, SessionTypeEnum.P2P, "你们已经成为好友")
                    chatProxy?.appendMessage(tipMessage)
                    refreshView()
                }
            }
        })
    }

    override fun finish() {
        super.finish()
        // binding is still used after super.finish(); the input view saves its draft here.
        binding.inputView.saveDraft()
        val messageCount = chatProxy?.getMessageCount() ?: 0
        chatProxy?.onRelease()
        chatProxy = null
        countDownTimer?.cancel()
        ChatDialogs.showDialogWithTitle(AppHelper.getCurrentActivity(), "开启推送通知，ta的消息不错过")
        // The message count is read before chatProxy is released and cleared.
        SocialApi.insertImRecord(sessionId, number = messageCount)
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UmengEvent.IMOpenChatPage.click()
        binding = MatchChatBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // applyStatusBarPadding is applied to vEmpty.
        applyStatusBarPadding(binding.vEmpty)

        // Parse Intents
        sessionId = intent.getStringExtra("sessionId") ?: return
        val oldCount = intent.getIntExtra("unreadCount", 0)
        anchorMsgId = intent.getStringExtra("anchorMsgId")
        otherUid = sessionId.toUid()

        val userInfoProxy = UserInfoProxy.instance

        // 1. 初始化匹配用户状态
        matchUser = userInfoProxy.getMatchUser(sessionId) ?: MatchUser(sessionId, true)

        // 2. 初始化标题栏右侧点击事件
        binding.titleView.rightClick = ResultCallback { onMoreClick(it) }

        // 3. 判断是否已成为好友
        val isFriend = userInfoProxy.isFriendUid(otherUid) || matchUser == null

        // 4. 初始化聊天代理
        chatProxy = binding.chatView.chatProxy
        // Friends open as type 2 and others as type 3; refreshView later moves a non-friend
        // session to type 2.
        val type = if (isFriend) 2 else 3

        // The session is opened before the unread count and the listener are set on the proxy.
        chatProxy!!.openSession(type, sessionId, anchorMsgId)
        chatProxy!!.setOldUnreadCount(oldCount)

        // 5. 初始化 Chat Listener 用于处理 onMessageIncoming 等
        chatProxy!!.setListener(object : GiftMessageHandler() {
            override fun onMessageIncoming(message: IMMessage) {
                // 对方主动聊天，给自己发tips提示
                if (message.isTipMessage()) return
                // The tip goes out at most once per session, because matchUserTipAccIds records
                // the session right after sending; it also needs a positive answerId and the peer
                // as sender.
                if (answerId > 0 && NimChatCache.instance.matchUserTipAccIds.contains(sessionId) == false && matchUser?.isSelfSender == false) {
                    val tips = MessageManager.createTipMessage(sessionId, SessionTypeEnum.P2P, "添加好友可解锁全部聊天功能并累计光年", isLocal = true)
                    // The local tip is tagged with extension type 607 before sending.
                    tips.setLocalExtension(mapOf("type" to 607))
                    chatProxy?.sendMessage(tips, true)
                    NimChatCache.instance.addMatchUserTipAccId(sessionId)

                    if (answerId > -1) {
                        SocialApi.submitMatchAnswerTime(3, answerId)
                    }
                }
            }

            override fun onMessageRead(message: IMMessage) {
                // For server recommendations, each read message is submitted as a match answer
                // through loadEntityAndSend and sendImMessage. sendImMessage then clears
                // isRecommendFromServer, so later reads stop submitting.
                if (matchUser?.isRecommendFromServer == true) {
                    loadEntityAndSend(message)
                }
            }
        })

        // 5. 初始化聊天计划
        val chatCache = NimChatCache.instance
        // The chat plan appears only when the cache flag is set; blank texts from it are not sent.
        if (chatCache.isChatPlanOpen) {
            binding.chatPlan.visibility = View.VISIBLE
            binding.chatPlan.callback = (object : StubPresenter() {
                override fun onMessage(message: String) {
                    if (!message.isBlank()) {
                        chatProxy?.sendText(message)
                    }
                }
            })
        }

        // 6. 初始化输入栏
        binding.inputView.bindSession(true, chatProxy)

        // Friends stop here, with no listeners, guides, event subscriptions, punishment check or
        // answer lookup.
        if (isFriend) return

        // 7. 绑定监听器并初始化配对视图
        bindListeners()

        if (!matchUser!!.isSelfSender || matchUser!!.isRecommendFromServer) {
        }

        // 9. 注册事件监听
        registerEventDelegate(intArrayOf(
            NimChatCache.unreadKind5,
            NimChatCache.UNREAD_INFO_KEY_8,
            NimChatCache.UNREAD_INFO_KEY_21
        )) { event, args ->
            onMessageEvent(event, args)
        }

        // 10. 执行后续检查 and 指引
        ChatDialogs.checkPunishment(this, finishOnClose = true)
        showGuide()
        loadMatchAnswer()
    }

    /**
     * Friends open the profile page. Others get a dialog whose first action toggles the blacklist
     * and whose second opens a report with kind 9.
     */
    private fun onMoreClick(v: Void?) {
        val userInfoProxy = UserInfoProxy.instance
        val isFriend = userInfoProxy.isFriend(sessionId)
        if (isFriend) {
            val router = AppRouter
            router.openPersonInfoPage(this, otherUid)
        } else {
            OperateDialog(this, object : OperateDialog.ActionListener() {
                override fun onFirstAction() {
                    NimManager.dataManager.apply {
                        // The new state is the inverse of the current isInBlackList2 result, so
                        // the same action adds or removes the user.
                        setBlackList(sessionId, !isInBlackList2(sessionId))
                    }
                }

                override fun onSecondAction() {
                    ReportDialogHelper.showReportDialog(this@MatchChatActivity, 9, otherUid)
                }
            }).setOperateText(if (NimManager.dataManager.isInBlackList2(sessionId)) "移除黑名单" else "加入黑名单").setOperate1Text("举报").show()
        }
    }

    private fun openChatSettings(view: View) {
        AppRouter.openBlackListPage(this)
    }

    private fun hidePerfectTip(view: View) {
        binding.flPerfect.visibility = View.GONE
    }

    /**
     * The view is hidden and pushed 156dp down with the default duration, then revealed and slid
     * back over 500ms. The close icon removes the inflated view from the root.
     */
    private fun animateGuideIn(tipView: View, bindingGuide: ItemCardBinding) {
        if (!isActivityAlive()) return

        tipView.visibility = View.GONE
        tipView.animate().translationY(AppHelper.dp2px(156f).toFloat()).withEndAction {
            tipView.visibility = View.VISIBLE
            tipView.animate().translationY(0.0f).setDuration(500).start()
        }.start()

        bindingGuide.closeIcon.setOnClickListener {
            binding.root.removeView(tipView)
        }
    }

    /**
     * Sets the new-user title, text and image, then runs the same 156dp slide-in and close
     * handling as animateGuideIn.
     */
    private fun fillNewUserTip(tipView: View, bindingGuide: ItemCardBinding) {
        if (!isActivityAlive()) return
        tipView.visibility = View.GONE
        bindingGuide.apply {
            title.text = "对方是唔哩萌新\u057e'\u1d17' \u056b"
            content.text = "对方是唔哩萌新，快和他聊聊吧，为他安全降落唔哩星球领航~"
            avatar.setImageResource(R.mipmap.trend_ic_new_guide)
            tipView.animate().translationY(AppHelper.dp2px(156f).toFloat()).withEndAction {
                tipView.visibility = View.VISIBLE
                tipView.animate().translationY(0.0f).setDuration(500).start()
            }.start()
            closeIcon.setOnClickListener {
                binding.root.removeView(tipView)
            }
        }
    }

    private fun refreshOnFollow(user: UserInfoEntity?) {
        // The screen refreshes only if the user returned by the dialog is now a friend.
        if (user != null && UserInfoProxy.instance.isFriendUid(user.uid)) {
            refreshView()
        }
    }
    private fun updateHeader(user: UserInfoEntity?) {
        // A null user leaves the header unchanged.
        user ?: return
        binding.apply {
            titleView.title = user.nickName
            // The own photo goes to ivSelf and the peer's to ivOther, the avatars that refreshView
            // animates.
            AppHelper.loadAvatar(UserManager.getPhoto2(), ivSelf)
            AppHelper.loadAvatar(user.photo, ivOther)
        }
    }

    private fun hideFriendTip(view: View) {
        binding.flFriend.visibility = View.GONE
    }

    private fun showUserDialog(user: UserInfoEntity?) {
        user ?: return
        // The dialog is opened with kind 7, and its callback result goes to refreshOnFollow.
        FriendApplyDialog(this).showUserInfo(user, 7) { u ->
            refreshOnFollow(u)
        }
    }

    private fun loadEntityAndSend(imMessage: IMMessage) {
        // The peer info is fetched first; sendImMessage does nothing when it is null.
        UserInfoProxy.instance.getUserInfo(otherUid) { entity ->
            sendImMessage(imMessage, entity)
        }

    }

    private fun showBindingGuide(isChecked: Boolean) {
        if (!isChecked) {
            // look if tip already added（不替换，只确保一次生效）

            if (binding.tipViewStub.parent != null) {
                // ViewStub.inflate replaces the stub in its parent, so parent becomes null and
                // later calls from either guide path skip. Because both guides share tipViewStub,
                // at most one of them appears.
                val tipStub = binding.tipViewStub.inflate()
                val bindingGuide = ItemCardBinding.bind(tipStub)
                // 延迟 200 毫秒后执行动画
                tipStub.postDelayed({ animateGuideIn(tipStub, bindingGuide) }, 200)
            }
        }
    }

    private fun onMessageEvent(event: Int, args: Array<out Any>?) {
        val chatInfoProxy = NimChatCache.instance
        when (event) {
            NimChatCache.unreadKind5 -> {
                // The event's first argument is parsed as a uid and must equal otherUid; for
                // example 12345 refreshes only the chat whose otherUid is 12345.
                args ?: return
                if (args.isEmpty()) return
                val eventId = CommUtil.toLong(args[0])
                if (eventId == otherUid) {
                    refreshView()
                }
            }
            chatInfoProxy.UNREAD_INFO_KEY_8 -> {
                args ?: return
                if (args.isEmpty()) return
                // This local shadows the field, so the comparison uses the qualified field, and a
                // non-String argument never matches.
                val sessionId = args[0]
                if ((sessionId as? String) == this@MatchChatActivity.sessionId) {
                    refreshView()
                }
            }
            chatInfoProxy.UNREAD_INFO_KEY_21 -> {
                // This rechecks punishment with the extra true argument; closing it finishes the
                // screen.
                ChatDialogs.checkPunishment(this@MatchChatActivity, true, finishOnClose = true)
            }
        }
    }

    private fun showNewUserTip(userInfo: UserInfoEntity?) {
        userInfo ?: return
        if (userInfo.isNewUser) {
            // look if tip already added（不替换，只确保一次生效）

            if (binding.tipViewStub.parent != null) {
                val tipStub = binding.tipViewStub.inflate()
                val bindingGuide = ItemCardBinding.bind(tipStub)
                // The flag is set when the stub inflates, which stops showGuide from trying the
                // new-user tip again.
                NimChatCache.instance.isNewUserMatchChat = true
                // 延迟 200 毫秒后执行动画
                tipStub.postDelayed({ fillNewUserTip(tipStub, bindingGuide) }, 200)
            }
        }
    }

    private fun sendImMessage(message: IMMessage, userInfo: UserInfoEntity?) {
        userInfo ?: return
        showLoading()
        // The peer's scene info decides the params. A non-blank custom value gives one
        // ChooserAnswer with the message text, the first custom scene's id and gift 0, serialized
        // to JSON; otherwise params stay empty.
        SocialApi.getMatchSceneInfo(otherUid, object : BaseResultObserver<Result<MatchSessionEntity>>() {
            override fun onResult2(result: Result<MatchSessionEntity>) {
                getMatchAnswer(result, message)
            }

            private fun getMatchAnswer(result: Result<MatchSessionEntity>, imMessage: IMMessage) {
                var params = ""
                if (result.data?.getCustom().isNullOrBlank() == false) {
                    // 自定义问题
                    val chooserAnswer = ChooserAnswer()
                    chooserAnswer.answer = imMessage.content
                    chooserAnswer.sceneId = result.data!!.customScenes!![0].sceneId!!
                    chooserAnswer.gift = 0L
                    val chooserAnswers = arrayListOf<ChooserAnswer>(chooserAnswer)
                    params = chooserAnswers.toJson()
                }
                SocialApi.submitMatchAnswer("", params, otherUid, object : BaseResultObserver<Result<MatchAnswer>>() {
                    override fun onResult2(result: Result<MatchAnswer>) {
                        // Loading is dismissed before the null check, so it closes even when
                        // matchUser is null.
                        dismissLoading()
                        matchUser ?: return
                        // After submitting, self counts as the sender and the match as no longer
                        // server-recommended, and both are saved with isRecommend false.
                        matchUser!!.isRecommendFromServer = false
                        matchUser?.isSelfSender = true
                        UserInfoProxy.instance.saveMatchUser(matchUser!!, isRecommend = false)
                        // The message is tagged with the returned answerId (-1L when missing) and
                        // matchSendSelf 1 before it is appended.
                        imMessage.putLocalOrRemoteExtension("answerId",
                            result.data?.answerId ?: -1L)

                        imMessage.putLocalOrRemoteExtension("matchSendSelf", 1)
                        chatProxy?.appendMessage(imMessage)
                    }
                })
            }
        })
    }

    override fun onStop() {
        super.onStop()
        binding.inputView.hidePanels()
    }

    override fun isRoomShowing(): Boolean = true

    override fun onBackPressed() {
        // The screen finishes only when hidePanels returns true; otherwise the press ends there.
        if (binding.inputView.hidePanels()) {
            finish()
        }
    }

    companion object {
        /**
         * @param context 上下文
         * @param sessionId 会话id
         * @param unreadCount 未读消息数
         */
        fun start10(context: Context, sessionId: String, unreadCount: Int = 0) {
            // Friends are sent to FriendChatActivity. Others open this screen with the sessionId
            // and unreadCount extras that onCreate reads, and the sensitive words are refreshed
            // after the launch.
            if (UserInfoProxy.instance.isFriend(sessionId)) {
                FriendChatActivity.startFromParty(context, sessionId, unreadCount = unreadCount)
            } else {
                val intent = Intent(context, MatchChatActivity::class.java)
                intent.putExtra("sessionId", sessionId)
                intent.putExtra("unreadCount", unreadCount)
                context.startActivity(intent)
                DataModule.updateSensitiveWords()
            }
        }
    }

}
