/*
 * Runs a one-to-one chat screen whose peer uid is derived from the session id passed in the
 * launching intent. The companion starters put the extras, and onCreate reads them, opens the
 * session on the chat view's ChatProxy and starts async loads for the peer profile, the couple
 * record and the profile-completeness check. Only after the peer profile arrives is the header
 * bound and eventListener registered, so later notification events can refresh the title,
 * background or typing state, or close the page. Market state is loaded when the proxy's listener
 * reports an animation end, and purchase and order steps each send messages through chatProxy.
 * finish() saves the draft, releases the proxy and, for friends, records the chat and sends a
 * custom notification.
 */
package com.brisavex.nim

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.RelativeLayout
import com.brisavex.base.components.NotificationCenter
import com.brisavex.base.dialog.BaseBottomSheetDialog
import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.ResultCallback

import com.brisavex.base.model.AccountFormatter
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.ClickThrottle
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.collection.UmengEvent
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.Result
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.model.entity.shop.MarketInfo
import com.brisavex.base.model.entity.user.LoveEntity
import com.brisavex.base.module.AppRouter
import com.brisavex.base.module.DataModule
import com.brisavex.base.module.ServiceGateway
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.toJson
import com.brisavex.base.util.toLong
import com.brisavex.nim.manager.MessageManager
import com.brisavex.nim.manager.RecentManager
import com.brisavex.nim.manager.getRemoteExtensionValue
import com.brisavex.nim.manager.isTipMessage
import com.brisavex.nim.manager.putLocalOrRemoteExtension
import com.brisavex.nim.model.MatchUser
import com.brisavex.nim.model.NotifyEntity
import com.brisavex.nim.model.attachment.CustomAttachment
import com.brisavex.nim.proxy.ChatProxy
import com.brisavex.nim.proxy.GiftMessageHandler
import com.brisavex.nim.proxy.UserInfoProxy
import com.brisavex.nim.view.StubPresenter
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.CustomNotification
import com.netease.nimlib.sdk.msg.model.IMMessage
import app.binding2.FriendChatBinding
import app.binding2.ItemCardBinding
import chat.dialog.ChatDialogs
import chat.dialog.MarketContactsDialog
import chat.dialog.TransactionDialog
import app.api2.NimChatCache
import app.api2.SocialApi
import app.ui.ActivityStack
import app.ui.BaseActivity

class FriendChatActivity : BaseActivity() {

    /**
     * Set from the "sessionId" extra in onCreate; every message, draft and cache lookup on this
     * page is keyed by it.
     */
    private var sessionId = ""
    private var backgroundUrl = ""
    private var fromParty = false// 从语音房跳聊天
    /**
     * Passed to openSession so the history can open at that message; null when the page was not
     * started through startWithAnchor.
     */
    private var anchorMsgId: String? = null
    private var marketInfo: MarketInfo? = null// 跳聊天带个商品
    private var unreadCount = 0// 语音房跳聊天-未读数
    private var nameColor = Color.WHITE    //用户昵称颜色值
    /**
     * Derived from sessionId in onCreate and compared against the uid argument of incoming events,
     * so events for other users are ignored.
     */
    private var peerUid = 0L
    private lateinit var binding: FriendChatBinding
    /**
     * Taken from binding.chatView in onCreate; code paths that use !! on it assume onCreate got
     * past the sessionId check.
     */
    private var chatProxy: ChatProxy? = null

    /**
     * Shared handler for every event key registered in onUserInfoLoaded, so none of these branches
     * run before the peer profile has loaded. The KEY_28 check runs before the when block and
     * returns once the page is finishing. args[0] is read with as? Long, so a value boxed as any
     * other type becomes null and never matches peerUid.
     */
    private val eventListener = NotificationCenter.Observer2 { event, args ->
        if (event == NotificationCenter.KEY_28 && args != null && args.isNotEmpty()) {
            val uid = args[0] as? Long
            if (uid == peerUid) {
                finish()
                return@Observer2
            }
        }
        when (event) {
            NotificationCenter.KEY_29// 切换背景
            -> setupBackground()
            NotificationCenter.KEY_24// 状态变了
            -> bindUserInfo(true)
            NimChatCache.unreadKind5
            -> {
                if (args != null && args.isNotEmpty()) {
                    val uid = args[0] as? Long
                    if (uid == peerUid) {
                        UserInfoProxy.findUser(peerUid)?.let {
                            userInfo = it
                            bindUserInfo()
                        }
                    }
                }
            }
            // typing stops a second start event from stacking another title reset; only the first
            // start event shows the text and schedules the timer.
            NimChatCache.unreadKind9//正在输入，超过15s状态会重置
            -> if (!typing && args?.get(0) == sessionId) {
                binding.tvChatTitle.text = "正在输入..."
                typing = true
                // After 15 * 1000L = 15000 ms the title goes back to the user's name. This happens
                // only if no stop event already cleared the flag and the page is still alive.
                CommUtil.runOnMainThreadDelayed(15 * 1000L) {
                    if (isActivityAlive() && typing) {
                        bindUserInfo(true)
                        typing = false
                    }
                }
            }
            // A stop event for this session clears typing first, so a pending 15 s timer finds the
            // flag false and does nothing.
            NimChatCache.unreadKind10
            -> if (args?.get(0) == sessionId) {
                NimChatCache.lastAccountUid = 0L
                typing = false
                bindUserInfo(true)
            }
            // Rechecks punishment with a third argument of true, unlike the two-argument check
            // made in onCreate.
            NimChatCache.unreadKind21 -> ChatDialogs.checkPunishment(this, true, true)
        }
    }

    /**
     * Null until setupOrderDialog runs, which only happens once the buy list has content; the
     * order button calls dialog?.show(), so it shows nothing before then.
     */
    private var dialog: BaseBottomSheetDialog? = null
    private var matchUser: MatchUser? = null
    private var userInfo: UserInfoEntity? = null
    /**
     * Read and written by the typing-start and typing-stop branches of eventListener and by the
     * delayed reset, so all three must agree on its meaning.
     */
    private var typing = false

    companion object {

        /**
         * Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-activity
         * context, so the flag is added only when the caller passes the Application object.
         */
        fun startWithAnchor(context: Context, sessionId: String, anchorMsgId: String) {
            val intent = Intent(context, FriendChatActivity::class.java)
            if (context == AppHelper.getApplication()) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            intent.putExtra("sessionId", sessionId)
            intent.putExtra("anchorMsgId", anchorMsgId)
            context.startActivity(intent)
        }

        /**
         * sessionId may be null here; onCreate then returns right after setting the layout, before
         * any session is opened.
         */
        fun startFromParty(context: Context, sessionId: String?, fromParty: Boolean = false, unreadCount: Int = 0) {
            val intent = Intent(context, FriendChatActivity::class.java)
            if (context == AppHelper.getApplication()) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            intent.putExtra("sessionId", sessionId)
            intent.putExtra("fromParty", fromParty)
            intent.putExtra("unreadCount", unreadCount)
            context.startActivity(intent)
            DataModule.updateSensitiveWords()
        }

        /**
         * Any FriendChatActivity already on the stack is finished before the new one starts, so
         * only one chat page with a product exists at a time.
         */
        fun startWithMarket(context: Context, sessionId: String, marketInfo: MarketInfo) {
            val intent = Intent(context, FriendChatActivity::class.java)
            if (context == AppHelper.getApplication()) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            intent.putExtra("sessionId", sessionId)
            intent.putExtra("marketInfo", marketInfo)
            // 已打开的聊天页先关掉
            if (ActivityStack.stack().contains(FriendChatActivity::class.java)) {
                ActivityStack.stack().finishActivity(FriendChatActivity::class.java)
            }
            context.startActivity(intent)
            DataModule.updateSensitiveWords()
        }
    }

    /**
     * Called from the proxy listener's onAnimationEnd. A product passed in the intent wins;
     * otherwise the "marketId" remote extension of the last message is used, and only an id above
     * 0 triggers a fetch. The buy-list query runs in both cases.
     */
    private fun loadMarketInfo() {
        if (marketInfo != null) {
            showMarketHeader(marketInfo!!)
        } else {
            val id = chatProxy?.getLastMessage()?.getRemoteExtensionValue("marketId").toLong()
            if (id > 0) {
                SocialApi.getMarketItem(id, object : BaseResultObserver<Result<MarketInfo>>() {
                    override fun onResult2(result: Result<MarketInfo>) {
                        showMarketHeader(result.data!!)
                    }
                })
            }
        }
        SocialApi.getMarketBuyList(peerUid, object : BaseResultObserver<PageResult<MarketInfo>>() {
            override fun onResult2(result: PageResult<MarketInfo>) {
                // Order controls appear only when the peer has buy-list content. Contacts are
                // loaded when at least one listed item is not sold by the current user.
                if (result.hasContent) {
                    binding.marketOrderArea.visibility = View.VISIBLE
                    setupOrderDialog()
                    binding.tvMarketOrder.setOnClickListener { dialog?.show() }
                    result.content!!.find { !it.isSelfSeller() }?.let {
                        loadMarketContacts()
                    }
                }
            }
        })
    }

    /**
     * The header is shown only for marketStatus below 2; for example status 1 shows it and status
     * 2 leaves it hidden.
     */
    private fun showMarketHeader(info: MarketInfo) {
        if (info.marketStatus < 2) {
            binding.marketHeaderArea.visibility = View.VISIBLE
            binding.marketHeaderArea.setOnClickListener {
                onMarketHeaderClick(info)
            }
            imageLoader?.load(info.coverUrl)?.into(binding.ivMarketCover)
            binding.tvMarketPrice.text = info.price.toString()
            imageLoader?.load(info.tag.icon)?.into(binding.ivMarketType)
            binding.tvMarketType.text = info.tag.name
            // The current user cannot buy their own item, so the buy button is hidden and the
            // proxy is not told about the product.
            if (info.isSelfSeller()) {
                binding.tvMarketBuy.visibility = View.GONE
            } else {
                chatProxy!!.showMarketInfo(info)
                binding.tvMarketBuy.setOnClickListener {
                    // Game-type items go to a separate order page and this chat is closed; every
                    // other item goes through confirm, asset check and payment.
                    if (info.tag.isGameType()) {// 游戏代充
                        AppRouter.openCreateGameOrderPage(
                                this@FriendChatActivity,
                                info
                        )
                        finish()
                    } else {
                        showDefaultConfirmDialog("是否确认购买？") { ensure ->
                            if (ensure) {
                                // Payment starts only when the validation callback's pair has
                                // first == true; a null pair or false stops the flow silently.
                                ServiceGateway.validateAsset(1, info.price) { pair ->
                                    if (pair?.first == true) {
                                        SocialApi.payMarketItem(
                                                info.marketId,
                                                object : BaseResultObserver<Result<MarketInfo>>() {
                                                    override fun onResult2(result: Result<MarketInfo>) {
                                                        showToast("下单成功")
                                                        // On a successful payment the header is hidden, then
                                                        // a blank text carrying type 710 is sent before the
                                                        // market card built from the returned item, so the
                                                        // two arrive in that order.
                                                        binding.marketHeaderArea.visibility =
                                                                View.GONE
                                                        chatProxy?.sendMessage(
                                                                MessageManager.createTextMessage2(
                                                                        sessionId,
                                                                        SessionTypeEnum.P2P,
                                                                        ""
                                                                ).apply {
                                                                    putLocalOrRemoteExtension(
                                                                            "type",
                                                                            710
                                                                    )
                                                                }
                                                        )
                                                        chatProxy?.sendMessage(
                                                                MessageManager.createCustomMessage(
                                                                        sessionId,
                                                                        SessionTypeEnum.P2P,
                                                                        CustomAttachment.createMarketAttachment(result.data!!)
                                                                )
                                                        )
                                                        UserManager.refreshUserInfo()
                                                    }
                                                }
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * With dataUpdate true, only the name color and alias title are refreshed. Status-change and
     * typing-reset events use this to undo the "typing" title without rebuilding the badges.
     */
    private fun bindUserInfo(dataUpdate: Boolean = false) {
        userInfo?.let { user ->
            //判断是否是VIP用户
            nameColor = if (user.isVip) AppHelper.getColor(R.color.red_vip) else Color.WHITE
            binding.tvChatTitle.setTextColor(nameColor)

            binding.tvChatTitle.text = user.aliasName// 取备注名
            if (dataUpdate) {
                return
            }

            //是否显示恋爱年轮牌
            val isShowLoveYears = user.isShowYearLight && user.yearLight > 0 && user.relationIdentity.isBlank()
            if (isShowLoveYears) {//恋爱年轮
                binding.lightYearView.visibility = View.VISIBLE
                binding.lightYearView.setAvatars(UserManager.getUserInfo().photo, user.photo, user.yearLight, user.sex)
            }

            if (!user.relationIdentifys.isNullOrEmpty()) {//关系等级
                binding.relationView.visibility = View.VISIBLE
                binding.relationView.setLevelUrls(user.relationIdentifys!!)
            }

            //判断是不是正在参加派对
            if (user.isJoiningParty) {
                binding.llWaveStatus.visibility = View.VISIBLE
                binding.ivWaveAnim.start()
                binding.llWaveStatus.setOnClickListener {
                    openLevelPageByEntity(user)
                }
            } else {//正常状态
                binding.llWaveStatus.visibility = View.GONE
                binding.ivWaveAnim.stop()
                // A relation name shrinks the title to 14sp bold and shows the name as a subtitle.
                if (!user.relationName.isNullOrEmpty()) {
                    binding.tvChatTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                    binding.tvChatTitle.setTypeface(AppHelper.getFutureFont(), Typeface.BOLD)
                    binding.tvChatSubTitle.visibility = View.VISIBLE
                    binding.tvChatSubTitle.text = user.relationName
                }
                if (!isShowLoveYears) {
                    binding.lightYearView.visibility = View.GONE
                    // The identity icon is shown only when the user is not in a party, the love
                    // badge is hidden, yearLight is 0, relationIdentity is non-blank and
                    // relationName is empty.
                    if (user.yearLight == 0 && user.relationIdentity.isNotBlank() && user.relationName.isNullOrEmpty()) {
                        binding.ivChatIcon.visibility = View.VISIBLE
                        imageLoader?.load(user.relationIdentity)?.into(binding.ivChatIcon)
                    }
                }
            }
        } ?: return
    }

    /**
     * Reached only from the party row, which is shown only when isJoiningParty is true; userRecord
     * is dereferenced with !!.
     */
    private fun openLevelPageByEntity(entity: UserInfoEntity) {
        val record = entity.userRecord!!
        ServiceGateway.checkAndJoinParty(danceId = record.recordId)
    }

    /**
     * hasRelation is the hasExtendCard value of the cached profile, read before the fetch. If the
     * fresh profile differs, for example false cached and true fetched, the message list is
     * redrawn. A null profile or a dead activity stops here, so no listener is registered.
     */
    private fun onUserInfoLoaded(hasRelation: Boolean, entity: UserInfoEntity?) {
        userInfo = entity
        if (entity == null || !isActivityAlive()) {
            return
        }
        bindUserInfo()
        showGuideTip()
        binding.titleView.rightClick = ResultCallback {
            onSettingClick()
        }
        if (hasRelation != entity.hasExtendCard) {
            chatProxy!!.notifyDataChanged()
        }
        registerEventDelegate(
                intArrayOf(
                        NotificationCenter.KEY_28,
                        NotificationCenter.KEY_29,
                        NotificationCenter.KEY_24,
                        NimChatCache.unreadKind5,
                        NimChatCache.unreadKind9,
                        NimChatCache.unreadKind10,
                        NimChatCache.unreadKind21
                ), eventListener
        )
    }

    /**
     * Sends a text built from the current user's nickname with a type 707 remote extension, then
     * hides the paw icon for the rest of this page's life.
     */
    private fun onChatAnimClick(v: View) {
        v.clearAnimation()
        NimChatCache.removeYesterdayStatus(sessionId)
        UmengEvent.IMChatNoticeAnim.click()
        val msg = MessageManager.createTextMessage2(
                sessionId,
                SessionTypeEnum.P2P,
                "${UserManager.getNickName2()}向你使用猫爪打招呼"
        )
        msg.remoteExtension = mapOf("type" to 707)
        chatProxy?.sendMessage(msg)
        binding.ivChatAnim.visibility = View.GONE
    }

    /**
     * onCreate passes it == true, so a null or false result from isSelfAllInfoComplete both show
     * the prompt.
     */
    private fun onPerfectCheck(pendingAuth: Boolean) {
        if (!pendingAuth) {// 显示完善资料提示
            binding.flPerfect.visibility = View.VISIBLE
            binding.ivClosePerfect.setOnClickListener { binding.flPerfect.visibility = View.GONE }
            binding.tvPerfect.setOnClickListener {
                AppRouter.openEditMyInfoPage(
                        this@FriendChatActivity
                )
            }
        }
    }

    /**
     * Re-reads the stored background each call, which is how the KEY_29 event applies a new one.
     * The default image is used only with no match user and no URL. With a match user but a blank
     * URL, the overlay shows over whatever image is already set.
     */
    private fun setupBackground() {
        backgroundUrl = NimChatCache.getChatBackground(sessionId)
        setLightStatusBar(false)
        binding.titleView.titleMode = Color.WHITE
        if (matchUser == null && backgroundUrl.isEmpty()) {
            binding.vBackgroundTrans.visibility = View.GONE
            binding.ivBackground.setImageResource(R.mipmap.bg_sky_blue_4)
        } else {
            binding.vBackgroundTrans.visibility = View.VISIBLE
            if (backgroundUrl.isNotBlank()) {
                imageLoader?.load(backgroundUrl)?.into(binding.ivBackground)
            }
        }
    }

    /**
     * The action check with argument 4 runs only when NimChatCache allows the guide.
     */
    private fun showGuideTip() {
        if (NimChatCache.shouldShowGuide()) {
            UserManager.checkUserAction(4) { showTipSaid: Boolean ->
                onGuideCheck(
                        showTipSaid
                )
            }
        }
    }

    private fun onGuideCheck(showTipsSaid: Boolean) {
        if (!showTipsSaid) {
            // A ViewStub leaves its parent once inflated, so a null parent means the tip already
            // exists; the check keeps a second call from inflating again.
            if (binding.tipViewStub.parent == null) return
            val tipView = binding.tipViewStub.inflate()
            val bindingGuide = ItemCardBinding.bind(tipView)
            tipView.postDelayed({ animateGuideIn(tipView, bindingGuide) }, 200)
        }
    }

    /**
     * The tip is hidden and moved 156dp down first. When that move ends, animateTipIn shows it and
     * slides it back to 0 over 500 ms, so it appears to rise in.
     */
    private fun animateGuideIn(tipView: View, bindingGuide: ItemCardBinding) {
        if (!isActivityAlive()) {
            return
        }
        tipView.visibility = View.GONE
        tipView.animate()
                .translationY(AppHelper.dp2px(156f).toFloat())
                .withEndAction { animateTipIn(tipView) }
                .start()

        // Closing removes the inflated tip from binding.root, so it can't be shown again on this
        // page.
        bindingGuide.closeIcon.setOnClickListener { binding.root.removeView(tipView) }
    }

    private fun animateTipIn(tipView: View) {
        tipView.visibility = View.VISIBLE
        tipView.animate()
                .translationY(0f)
                .setDuration(500)
                .start()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UmengEvent.IMOpenChatPage.click()
        // The binding must exist before any early return, because finish, onStop and onBackPressed
        // all use it.
        binding = FriendChatBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyTopInset(binding.vEmpty)

        // Without a session id the page keeps its empty layout and skips all setup.
        sessionId = intent.getStringExtra("sessionId") ?: return
        fromParty = intent.getBooleanExtra("fromParty", false)
        unreadCount = intent.getIntExtra("unreadCount", 0)
        anchorMsgId = intent.getStringExtra("anchorMsgId")
        marketInfo = intent.getSerializableExtra("marketInfo") as? MarketInfo

        peerUid = AccountFormatter.uidFromSession(sessionId)

        matchUser = UserInfoProxy.getMatchUser(sessionId)
        binding.tvChatTitle.text = UserInfoProxy.getDisplayName(sessionId)
        chatProxy = binding.chatView.chatProxy
        // The listener is set before openSession, so its callbacks are in place when messages
        // load. Non-tip messages play the love badge animation only when the badge is visible,
        // with 1 for outgoing and 2 for incoming.
        chatProxy!!.setListener(object : GiftMessageHandler() {
            override fun onMessageIncoming(msg: IMMessage) {
                if (!msg.isTipMessage()) {

                    if (binding.lightYearView.visibility == View.VISIBLE) {
                        binding.lightYearView.startAnimation(if (msg.direct == MsgDirectionEnum.Out) 1 else 2)
                    }
                }
            }

            override fun onAnimationEnd() {
                loadMarketInfo()
            }
        })
        // openSession gets the anchor message id, which is null unless the page was started
        // through startWithAnchor; the old unread count from startFromParty is applied after it.
        chatProxy!!.openSession(2, sessionId, anchorMsgId)
        chatProxy!!.setOldUnreadCount(unreadCount)
        binding.inputView.bindSession(false, chatProxy)

        val chatPlanOpen = NimChatCache.isChatPlanOpen()
        // The chat plan bar appears only when the feature is on and peerUid is above 10000; a
        // non-blank message it emits is sent as text.
        if (chatPlanOpen && peerUid > 10000) {
            binding.chatPlan.visibility = View.VISIBLE
            binding.chatPlan.callback = (object : StubPresenter() {
                override fun onMessage(message: String) {
                    if (message.isNotBlank()) {
                        chatProxy?.sendText(message)
                    }
                }
            })

            //昨日状态列表
            val yesterdayChatStateList = NimChatCache.getYesterdayChatStatus()
            // The paw icon's bottom and end margins are changed only when the plan bar is shown
            // and this session is in the yesterday list.
            if (yesterdayChatStateList != null && yesterdayChatStateList.contains(sessionId)) {
                val layoutParams = binding.ivChatAnim.layoutParams as RelativeLayout.LayoutParams
                layoutParams.bottomMargin = AppHelper.dp2px(120f)
                layoutParams.marginEnd = AppHelper.dp2px(16f)
                binding.ivChatAnim.layoutParams = layoutParams
            }
        }

        // For system accounts the settings button is hidden and no profile is fetched, so
        // eventListener is never registered for them.
        if (UserInfoProxy.isSystemUid(peerUid)) {
            binding.titleView.rightHidden = true
        } else {
            val userInfo = UserInfoProxy.getCachedUser(peerUid)
            val hasRelation = userInfo != null && userInfo.hasExtendCard
            UserInfoProxy.fetchUserInfo(peerUid, true) { onUserInfoLoaded(hasRelation, it) }
        }

        binding.ivChatAnim.setOnClickListener { onChatAnimClick(it) }
        binding.ivChatAnim.visibility = if (NimChatCache.getYesterdayChatStatus()
                        ?.contains(sessionId) == true
        ) View.VISIBLE else View.GONE
        setupBackground()
        ChatDialogs.checkPunishment(this, true)
        // The couple record is fetched when the love uid is below 0, or when the throttle allows
        // it, at most once per 60000 ms (60 s) for this key.
        if (NimChatCache.loveUid < 0 || ClickThrottle.allow("nim_loveId_search", 60000L)) {
            SocialApi.getCoupleDetail(UserManager.getUid2()) { onLoveUpdated(it) }
        }
        ServiceGateway.isSelfAllInfoComplete { onPerfectCheck(it == true) }
    }

    /**
     * super.finish() runs first and the cleanup follows. The unreleased-proxy work includes saving
     * the draft and releasing the proxy, and the push-notification dialog is shown on whichever
     * activity AppHelper reports as current.
     */
    override fun finish() {
        super.finish()
        binding.inputView.saveDraft()
        chatProxy?.onRelease()
        ChatDialogs.showDialogWithTitle(AppHelper.getCurrentActivity(), "开启推送通知，ta的消息不错过")
        // Only friend sessions are recorded: type 4 when the peer is the stored love uid, 1
        // otherwise, along with the proxy's message count or 0. A NotifyEntity(126) is then sent
        // as a JSON custom notification.
        if (UserInfoProxy.isFriend(sessionId)) {
            SocialApi.insertImRecord(
                    sessionId,
                    number = chatProxy?.getMessageCount() ?: 0,
                    type = if (NimChatCache.loveUid == peerUid) 4 else 1
            )
            val notification = CustomNotification()
            notification.sessionId = sessionId
            notification.sessionType = SessionTypeEnum.P2P
            val entity = NotifyEntity(126)
            notification.content = entity.toJson()
            MessageManager.sendCustomNotification2(notification)
        }
    }

    /**
     * super.onBackPressed is never called; the page closes through finish() only when hidePanels()
     * returns true.
     */
    override fun onBackPressed() {
        if (binding.inputView.hidePanels()) {
            if (fromParty) {
                showToast("你已退出舞会房间，在[消息]中查看聊天内容")
            }
            finish()
        }
    }

    /**
     * Panels are collapsed on every stop, and system sessions also have their unread count cleared
     * each time the page leaves the foreground.
     */
    override fun onStop() {
        super.onStop()
        binding.inputView.hidePanels()
        if (UserInfoProxy.isSystemUid(peerUid)) {
            RecentManager.clearUnreadCount(sessionId, SessionTypeEnum.P2P)
        }
    }

    private fun loadMarketContacts() {
        SocialApi.getMarketOwner(peerUid, object : BaseResultObserver<Result<Map<String, String>>>() {
            override fun onResult2(result: Result<Map<String, String>>) {
                // The contact button appears when either number is non-empty; both values, even if
                // one is null, go to the dialog.
                val wxNum = result.data!!["wxNum"]
                val qqNum = result.data!!["qqNum"]
                if (!wxNum.isNullOrEmpty() || !qqNum.isNullOrEmpty()) {
                    binding.tvMarketTel.visibility = View.VISIBLE
                    binding.tvMarketTel.setOnClickListener {
                        MarketContactsDialog(this@FriendChatActivity).showContacts(wxNum, qqNum)
                    }
                }
            }
        })
    }

    /**
     * Each callback builds its target session from the item's uid or buyUid, and the local
     * sessionId hides the field of the same name.
     */
    private fun setupOrderDialog() {// 购买人拉起
        dialog = TransactionDialog(
                this@FriendChatActivity,
                peerUid,
                object : TransactionDialog.TransactionListener {

                    override fun onRemind(item: MarketInfo) {
                        val sessionId = AccountFormatter.sessionFromUid(item.uid)
                        // marketStatus is changed on the item itself before it becomes the
                        // attachment, so the card carries status 4.
                        item.marketStatus = 4
                        val attachment = CustomAttachment.createMarketAttachment(item)
                        chatProxy?.sendMessage(
                                MessageManager.createCustomMessage(
                                        sessionId,
                                        SessionTypeEnum.P2P,
                                        attachment
                                )
                        )
                    }

                    override fun onSettle(item: MarketInfo) {
                        val sessionId = AccountFormatter.sessionFromUid(item.uid)
                        val msgText: IMMessage = MessageManager.createTextMessage2(
                                sessionId,
                                SessionTypeEnum.P2P,
                                "已付款，请尽快接单"
                        )
                        chatProxy?.sendMessage(msgText)
                        // The 150 ms delay sends the status-2 card after the payment text, so the
                        // text comes first in the chat.
                        CommUtil.runOnMainThreadDelayed(150L) {
                            item.marketStatus = 2
                            val attachment = CustomAttachment.createMarketAttachment(item)
                            chatProxy?.sendMessage(
                                    MessageManager.createCustomMessage(
                                            sessionId,
                                            SessionTypeEnum.P2P,
                                            attachment
                                    )
                            )
                        }
                    }

                    override fun onAccept(item: MarketInfo) {
                        val sessionId = AccountFormatter.sessionFromUid(item.buyUid)
                        val msgText = MessageManager.createTextMessage2(
                                sessionId,
                                SessionTypeEnum.P2P,
                                ""
                        )
                        msgText.remoteExtension = mapOf("type" to 711)
                        chatProxy?.sendMessage(msgText)
                        // Same ordering as onSettle: the blank type-711 text goes first, and 150
                        // ms later the card goes out with status 3.
                        CommUtil.runOnMainThreadDelayed(150L) {
                            item.marketStatus = 3
                            val attachment = CustomAttachment.createMarketAttachment(item)
                            chatProxy?.sendMessage(
                                    MessageManager.createCustomMessage(
                                            sessionId,
                                            SessionTypeEnum.P2P,
                                            attachment
                                    )
                            )
                        }
                    }
                })
    }

    private fun onMarketHeaderClick(info: MarketInfo) {
        AppRouter.openProductDetailPage(this@FriendChatActivity, info.marketId)

    }

    /**
     * Stores the partner's uid: if fUid is 5 and the current uid is 5, sUid is kept; otherwise
     * fUid is. finish and onCreate both read this value.
     */
    private fun onLoveUpdated(love: LoveEntity) {
        NimChatCache.loveUid =
                if (love.fUid == UserManager.getUid2()) {
                    love.sUid
                } else {
                    love.fUid
                }
    }


    /**
     * Settings open only after the profile loads, because the title's right click is attached in
     * onUserInfoLoaded.
     */
    private fun onSettingClick() {// 设置
        P2PChatSettingActivity.start(this@FriendChatActivity, sessionId)
    }

    override fun isImmersiveStatusBar(): Boolean {
        return true
    }
}
