/*
 * Hosts a one-to-one chat with a user who is not a friend, and hands off to the friend chat screen
 * whenever the session already belongs to a friend. The launcher puts the session id, temp type,
 * unread count and an optional gift or market item into the intent, and onCreate reads them back.
 * onCreate also wires the embedded chat proxy and input view. The proxy's animation-end callback
 * then sends the gift, loads market data or shows welcome messages. Market item, buy-list and
 * contact data arrive through SocialApi callbacks that reveal the header, order and contact views,
 * and a matching event or an accepted friend application moves the proxy to chat type 2.
 */
package com.brisavex.nim

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.binding2.ItemCardBinding
import app.binding2.PartyChatBinding
import app.api2.NimChatCache
import app.api2.SocialApi
import app.ui.AppGlobals
import app.ui.BaseActivity
import chat.dialog.ChatDialogs
import chat.dialog.FriendApplyDialog
import chat.dialog.MarketContactsDialog
import chat.dialog.TransactionDialog
import com.brisavex.base.dialog.BaseBottomSheetDialog
import com.brisavex.base.dialog.OperateDialog
import com.brisavex.base.dialog.ReportDialogHelper
import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.ResultCallback

import com.brisavex.base.model.AccountFormatter
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.collection.UmengEvent
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.Result
import com.brisavex.base.model.entity.shop.MarketInfo
import com.brisavex.base.model.entity.user.GiftEntity
import com.brisavex.base.module.AppRouter
import com.brisavex.base.module.DataModule
import com.brisavex.base.module.ServiceGateway
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.toLong
import com.brisavex.nim.manager.MessageManager
import com.brisavex.nim.manager.NimManager
import com.brisavex.nim.manager.RecentManager
import com.brisavex.nim.manager.getRemoteExtensionValue
import com.brisavex.nim.manager.putLocalOrRemoteExtension
import com.brisavex.nim.model.attachment.CustomAttachment
import com.brisavex.nim.message.attachment.GiftAttachment
import com.brisavex.nim.proxy.ChatProxy
import com.brisavex.nim.proxy.GiftMessageHandler
import com.brisavex.nim.proxy.UserInfoProxy
import com.brisavex.nim.view.StubPresenter
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum

class TempChatActivity : BaseActivity() {
    companion object Launcher {
        /**
         * When sessionId belongs to a friend, opens the friend chat instead. Otherwise starts this
         * screen and adds FLAG_ACTIVITY_NEW_TASK when the caller is the application context,
         * because Android needs a new task to start an activity from a non-activity context.
         * Sensitive words are refreshed after each launch of this screen.
         */
        fun start(context: Context, sessionId: String, tempType: Int, unreadCount: Int = 0, entity: GiftEntity? = null): Unit = context.run {
            if (UserInfoProxy.isFriend(sessionId)) FriendChatActivity.startFromParty(this, sessionId, unreadCount = unreadCount) else {
                val intent = Intent(context, TempChatActivity::class.java)
                if (context == AppHelper.getApplication()) {
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }

                intent.putExtra("sessionId", sessionId)
                intent.putExtra("tempType", tempType)
                intent.putExtra("unreadCount", unreadCount)
                // A null entity is allowed; onCreate reads it back with a safe cast, and a null
                // result means no gift message is sent.
                intent.putExtra("giftEntity", entity)
                this.startActivity(intent)
                DataModule.updateSensitiveWords()
            }
        }

        /**
         * Unlike start, this passes no unread count or gift and always uses temp type 9, so
         * onAnimationEnd takes the market branch unless a gift is present.
         */
        fun startWithMarket(context: Context, sessionId: String, marketInfo: MarketInfo) {
            if (UserInfoProxy.isFriend(sessionId)) {
                FriendChatActivity.startWithMarket(context, sessionId, marketInfo)
            } else {
                val intent = Intent(context, TempChatActivity::class.java)
                if (context == AppHelper.getApplication()) {
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }

                // temp type 9 marks a chat opened from a market item
                intent.putExtra("tempType", 9)
                intent.putExtra("sessionId", sessionId)
                intent.putExtra("marketInfo", marketInfo)
                // Any TempChatActivity already on the stack is finished before the new one starts,
                // so the older market chat does not stay underneath.
                if (AppGlobals.activityStack.contains(TempChatActivity::class.java)) {
                    AppGlobals.activityStack.finishActivity(TempChatActivity::class.java)
                }
                context.startActivity(intent)
                DataModule.updateSensitiveWords()
            }
        }
    }

    private lateinit var binding: PartyChatBinding
    /**
     * Created by initDialog only after the buy list comes back with content; until then it is null
     * and the order button has no listener.
     */
    private var dialog: BaseBottomSheetDialog? = null
    private var marketInfo: MarketInfo? = null
    private var chatProxy: ChatProxy? = null
    private var unreadCount = 0
    /**
     * Derived from sessionId in onCreate and stays 0 if the intent carries no session id.
     */
    private var uid: Long = 0
    private var sessionId: String = ""
    /**
     * Defaults to -1 when the extra is missing. It is passed as partyType to openSession, used
     * when clearing unread state, and given to the friend-apply dialog.
     */
    private var tempType = -1

    override fun isRoomShowing(): Boolean {
        return true
    }

    /**
     * Called directly, by onRestart once the peer has become a friend, and by a back press after
     * the input panels report they are hidden.
     */
    override fun finish() {
        super.finish()
        binding.inputView.saveDraft()
        chatProxy?.onRelease()
        // The dialog is shown on whatever activity AppHelper reports as current, which is not
        // necessarily this one.
        ChatDialogs.showDialogWithTitle(
            AppHelper.getCurrentActivity(),
            "开启推送通知，ta的消息不错过"
        )
        // Records the proxy's message count, or 0 when chatProxy is null.
        SocialApi.insertImRecord(sessionId, number = chatProxy?.getMessageCount() ?: 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UmengEvent.IMOpenChatPage.click()
        binding = PartyChatBinding.inflate(layoutInflater)
        setContentView(binding.root)
        fitStatusBar(binding.vEmpty)
        // Without a session id the method returns right after inflating the layout, so chatProxy
        // stays null and no listener, event or view setup runs.
        val sessionId = intent.getStringExtra("sessionId") ?: return
        this.sessionId = sessionId
        unreadCount = intent.getIntExtra("unreadCount", 0)
        tempType = intent.getIntExtra("tempType", -1)
        marketInfo = intent.getSerializableExtra("marketInfo") as? MarketInfo
        val entity = intent.getSerializableExtra("giftEntity") as? GiftEntity
        uid = AccountFormatter.toUid(sessionId)
        chatProxy = binding.chatView.chatProxy
        // onReset hides the market header. onAnimationEnd only acts while the screen is resumed
        // and alive.
        chatProxy!!.setListener(object : GiftMessageHandler() {
            override fun onReset() {
                binding.marketHeaderArea.visibility = View.GONE
            }

            override fun onAnimationEnd() {
                if (!isResumedAndAlive()) return

                // The order of the branches sets the priority. For example, a launch with both a
                // gift entity and temp type 9 sends the gift and never calls loadMarketInfo;
                // welcome messages appear only when neither applies.
                if (entity != null) {
                    chatProxy!!.setLoading(true)
                    chatProxy!!.sendMessage(
                        MessageManager.createCustomMessage(
                            sessionId,
                            SessionTypeEnum.P2P, GiftAttachment(sessionId, entity), "你收到一个礼物"
                        )
                    )
                }
                else if (tempType == 9) loadMarketInfo()
                else chatProxy!!.showWelcomeMessages()
            }
        })
        // Opens the session with a fixed first argument of 6; at this point the input is bound
        // with false, and initChatState later rebinds it with true.
        chatProxy!!.openSession(6, sessionId, partyType = tempType)
        binding.inputView.bindSession(false, chatProxy)
        chatProxy!!.setOldUnreadCount(unreadCount)

        // The chat-plan view appears only when the feature is enabled and neither the peer's uid
        // nor the current user's uid equals NimChatCache.onlineId. Blank messages from it are
        // dropped.
        if (NimChatCache.isChatPlanEnabled() && uid != NimChatCache.onlineId && UserManager.getUid2() != NimChatCache.onlineId) {
            binding.chatPlan.visibility = View.VISIBLE
            binding.chatPlan.callback = object : StubPresenter() {
                override fun onMessage(message: String) {
                    if (message.isNotBlank()) chatProxy?.sendText(message)
                }
            }
        }

        // Events of kind 8 act only when their first object equals this sessionId, so events for
        // other sessions and null or empty payloads are ignored. Events of kind 21 rerun the
        // punishment check.
        registerEventDelegate(intArrayOf(NimChatCache.unreadKind8, NimChatCache.unreadKind21)) { kind,objects ->
            if (kind == NimChatCache.unreadKind8 && objects.isNullOrEmpty().not()) {
                if (objects!![0] == sessionId) initChatState()
            } else if (kind == NimChatCache.unreadKind21) {
                ChatDialogs.checkPunishment(this, true, true)
            }
        }

        // Unread state for this session and temp type is cleared as soon as the screen opens.
        RecentManager.clearUnread(sessionId, tempType)
        setupViews()
    }

    override fun onRestart() {
        super.onRestart()
        // If the peer became a friend while this screen was in the background, returning to it
        // closes it.
        if (UserInfoProxy.isFriendUid(uid)) {
            finish()
        }
    }

    /**
     * Both the event handler and the friend-apply callback can call this, so a second call can
     * arrive. Because it only acts while the chat type differs from 2, a repeat call does not
     * rebind the input or refetch user info.
     */
    private fun initChatState() {
        if (isDestroyed) return

        if (chatProxy?.getChatType() != 2) {
            chatProxy?.setChatType(2)
            chatProxy?.getListener()?.animationEnabled = true
            binding.tvAdd.visibility = View.GONE
            binding.inputView.bindSession(true, chatProxy)
            binding.titleView.rightIconRes = R.mipmap.nim_ic_user_black
            binding.titleView.title = UserInfoProxy.getDisplayName(sessionId)
            UserInfoProxy.fetchUserInfo(uid, true)
        }
    }

    override fun onStop() {
        super.onStop()
        // The boolean returned by hidePanels is ignored here; only onBackPressed uses it.
        binding.inputView.hidePanels()
    }

    /**
     * Reached only from onAnimationEnd when tempType is 9 and no gift is present. The header uses
     * the intent's market item if one exists, otherwise the marketId stored in the last message's
     * remote extension.
     */
    private fun loadMarketInfo() {
        binding.llTopTip.visibility = View.GONE
        if (marketInfo != null) {
            showMarketHeader(marketInfo!!)
        } else {
            var rawMarketId: Any? = null
            chatProxy?.getLastMessage()?.let { rawMarketId = it.getRemoteExtensionValue("marketId") }
            val marketId = rawMarketId.toLong()
            // Only a positive id triggers a fetch; a missing extension leaves the header hidden.
            if (marketId > 0) {
                SocialApi.getMarketItem(marketId,object : BaseResultObserver<Result<MarketInfo>>() {
                                override fun onResult2(result: Result<MarketInfo>) {
                                    showMarketHeader(result.data!!)
                                }
                            })
            }
        }

        // The buy list is requested in every case, whether or not a header was shown.
        SocialApi.getMarketBuyList(uid, object : BaseResultObserver<PageResult<MarketInfo>>() {
            override fun onResult2(result: PageResult<MarketInfo>) {
                if (result.hasContent) {
                    binding.marketOrderArea.visibility = View.VISIBLE
                    initDialog()
                    binding.tvMarketOrder.setOnClickListener { view: View? ->
                        dialog?.show()
                    }
                    // Picks the first item the current user does not sell. For example, a list of
                    // [self-sold, other-sold] stops at the second item and loads contacts, while a
                    // list made only of self-sold items loads none.
                    var needContact: MarketInfo? = null
                    for (item in result.content!!) {
                        if (!item.isSelfSeller()) {
                            needContact = item
                            break
                        }
                    }
                    if (needContact != null) {
                        loadContactInfo()
                    }
                }
            }
        })
    }

    private fun loadContactInfo() {
        SocialApi.getMarketOwner(uid,object:BaseResultObserver<Result<Map<String,String>>>() {
                override fun onResult2(result: Result<Map<String, String>>) {
                    val wxNum = result.data!!["wxNum"]
                    val qqNum = result.data!!["qqNum"]
                    // The contact button appears when either number is non-empty. Both values,
                    // possibly null, go to the dialog.
                    if (wxNum.isNullOrEmpty().not() || qqNum.isNullOrEmpty().not()) {
                        binding.tvMarketTel.run {
                            visibility = View.VISIBLE
                            setOnClickListener {
                                MarketContactsDialog(this@TempChatActivity).showContacts(wxNum, qqNum)
                            }
                        }
                    }
                }
            })
    }

    private fun showMarketHeader(marketInfo: MarketInfo) {
        // Only statuses below 2 show the header, so an item at status 2 or above leaves it hidden.
        if (marketInfo.marketStatus < 2) {
            binding.marketHeaderArea.visibility = View.VISIBLE
            binding.marketHeaderArea.setOnClickListener { view: View? ->
                AppRouter.openProductDetailPage(this@TempChatActivity, marketInfo.marketId)
            }
            // Image loads are skipped when glide is null.
            glide?.let {
                it.load(marketInfo.coverUrl)?.into(binding.ivMarketCover)
            }

            binding.tvMarketPrice.text = marketInfo.price.toString()
            glide?.let {
                it.load(marketInfo.tag.icon)?.into(binding.ivMarketType)
            }
            binding.tvMarketType.text = marketInfo.tag.name
            // Sellers viewing their own item get no buy button and no market card from the proxy.
            if (marketInfo.isSelfSeller()) {
                binding.tvMarketBuy.visibility = View.GONE
            } else {
                chatProxy!!.showMarketInfo(marketInfo)
                binding.tvMarketBuy.setOnClickListener { view: View? ->
                    if (marketInfo.tag.isGameType()) {
                        AppRouter.openCreateGameOrderPage(this@TempChatActivity, marketInfo)
                        finish()
                    } else showDefaultConfirmDialog("是否确认购买？") { confirmed: Boolean ->
                        if (confirmed) ServiceGateway.validateAsset(
                            1, marketInfo.price
                        ) { pair ->
                            if (pair?.first == true) {
                                // On success the header is hidden, a tip tagged type 710 is sent,
                                // then a market card built from the returned item, and finally the
                                // balance is refreshed.
                                SocialApi.payMarketItem(marketInfo.marketId,object:BaseResultObserver<Result<MarketInfo>>() {
                                            override fun onResult2(result: Result<MarketInfo>) {
                                                showToast("下单成功")
                                                binding.marketHeaderArea.visibility = View.GONE
                                                val tipMessage = MessageManager.createTipMessage(
                                                    sessionId, SessionTypeEnum.P2P,""
                                                ).also { it.putLocalOrRemoteExtension("type", 710) }
                                                chatProxy?.sendMessage(tipMessage)
                                                val marketMessage = MessageManager.createCustomMessage(
                                                    sessionId, SessionTypeEnum.P2P,
                                                    CustomAttachment.createMarketAttachment(
                                                        result.data!!
                                                    )
                                                )
                                                chatProxy?.sendMessage(marketMessage)
                                                UserManager.refreshBalance()
                                            }
                                        }) }
                        }
                    }
                }
            }
        }
    }

    private fun checkGuide() {
        // The guide is considered only when enabled; the result of user action check 4 decides
        // whether it shows.
        if (NimChatCache.isGuideEnabled()) UserManager.checkUserAction(
            4
        ) { tipShowed: Boolean -> showGuideView(this,tipShowed) }
    }

    private fun showGuideView(activity: TempChatActivity, tipShowed: Boolean) {
        // A true tipShowed skips the guide entirely.
        if (tipShowed) return
        // A ViewStub loses its parent once inflated, so this check keeps the tip from being
        // inflated twice.
        if (binding.tipViewStub.parent != null) {
            val view = binding.tipViewStub.inflate()
            val bindingGuide = ItemCardBinding.bind(view)
            // The animation starts 200 ms after inflation and is abandoned if the activity is no
            // longer alive by then.
            view.postDelayed({ animateTip(activity,view, bindingGuide) }, 200)
        }
    }

    private fun animateTip(
        activity: TempChatActivity,
        tipView: View,
        bindingGuide: ItemCardBinding
    ) {
        if (!activity.isActivityAlive()) return

        // The tip is hidden while it moves 156 dp down; showTipView then makes it visible and
        // slides it back to 0 over 500 ms.
        tipView.visibility = View.GONE
        tipView.animate().translationY(AppHelper.dp2px(156f).toFloat())
            .withEndAction { showTipView(tipView) }.start()
        bindingGuide.closeIcon.setOnClickListener { onTipDismiss(activity,tipView) }
    }

    private fun showTipView(tipView: View) {
        tipView.visibility = View.VISIBLE
        tipView.animate().translationY(0f).setDuration(500).start()
    }

    /**
     * Dismissal removes the tip from the root layout rather than hiding it.
     */
    private fun onTipDismiss(activity: TempChatActivity, tipView: View) {
        activity.binding.root.removeView(tipView)
    }

    /**
     * Invoked with it == true, so a null completeness result counts as incomplete and shows the
     * banner.
     */
    private fun showPerfectInfoTip(activity: TempChatActivity, infoComplete: Boolean) {
        if (infoComplete) return
        activity.binding.flPerfect.visibility = View.VISIBLE
        activity.binding.ivClosePerfect.setOnClickListener {
            activity.binding.flPerfect.visibility = View.GONE
        }
        activity.binding.tvPerfect.setOnClickListener {
            AppRouter.openEditMyInfoPage(activity)
        }
    }

    private fun setupViews() = binding.run {
        titleView.title = UserInfoProxy.getDisplayName(sessionId)
        // The punishment check and guide run only when neither party is NimChatCache.onlineId;
        // otherwise the add and right title buttons are hidden.
        if (uid != NimChatCache.onlineId && UserManager.getUid2() != NimChatCache.onlineId) {
            ChatDialogs.checkPunishment(this@TempChatActivity, true)
            checkGuide()
        } else {
            tvAdd.visibility = View.GONE
            titleView.rightButton.visibility = View.GONE
        }
        ivCloseFriend.setOnClickListener {
            flFriend.visibility = View.GONE
        }

        ServiceGateway.isSelfAllInfoComplete { showPerfectInfoTip(this@TempChatActivity, it == true) }
        // Friendship is rechecked on each tap, so a peer who became a friend opens the profile
        // page instead of the operate dialog.
        titleView.rightClick = ResultCallback {
            if (UserInfoProxy.isFriend(sessionId)) {
                AppRouter.openPersonInfoPage(this@TempChatActivity, uid)
            } else {
                OperateDialog(this@TempChatActivity, object : OperateDialog.ActionListener() {
                    override fun onFirstAction() {
                        // Inverts the current state. For example, a session already in the
                        // blacklist is set to false and removed; the button label is computed when
                        // the dialog is shown.
                        val blacklisted = !NimManager.dataManager.isInBlackList2(sessionId)
                        NimManager.dataManager.setBlackList(sessionId, blacklisted)
                    }

                    override fun onSecondAction() {
                        ReportDialogHelper.showReportDialog(this@TempChatActivity, 1, uid)
                    }
                }).setOperateText(if (NimManager.dataManager.isInBlackList2(sessionId)) "移除黑名单" else "加入黑名单")
                    .setOperate1Text("举报")
                    .show()
            }
        }

        // The add button gets its click listener only after non-null user info arrives; before
        // that, tapping it does nothing here.
        UserInfoProxy.getUserInfo(uid) {
            it?.run {
                binding.tvAdd.setOnClickListener {
                    FriendApplyDialog(this@TempChatActivity).showUserInfo(this, this@TempChatActivity.tempType) { entity ->
                        if (entity != null && UserInfoProxy.isFriendUid(entity.uid)) initChatState() else {
                            val message = MessageManager.createTipMessage(AccountFormatter.getAccount(this@TempChatActivity.uid), SessionTypeEnum.P2P,"对方向你发起了好友申请，点击成为好友")
                            message.remoteExtension = mapOf("type" to 709)
                            chatProxy?.sendMessage(message)
                        }
                    }
                }
            }
        }
        // binding.run would otherwise return the last expression, so this keeps setupViews
        // returning Unit.
        Unit
    }

    override fun onBackPressed() {
        // Back finishes the screen only when hidePanels() returns true. Otherwise the press is
        // consumed.
        if (binding.inputView.hidePanels()) finish()
    }

    /**
     * Each callback mutates the given marketInfo's status before building the card. Remind and
     * settle address the seller's account, while accept addresses the buyer's.
     */
    private fun initDialog() {
        dialog = TransactionDialog(this, uid, object : TransactionDialog.TransactionListener {
            override fun onRemind(marketInfo: MarketInfo) {
                val sessionId = AccountFormatter.getAccount(marketInfo.uid)
                chatProxy?.sendMessage(
                    MessageManager.createTextMessage2(
                        sessionId, SessionTypeEnum.P2P, "已付款，请尽快接单"
                    )
                )
                // The 150 ms delay lets the reminder text go out before the card, which is sent
                // with status 2.
                CommUtil.runOnMainThreadDelayed(150) {
                    marketInfo.marketStatus = 2
                    val attachment =
                        CustomAttachment.createMarketAttachment(
                            marketInfo
                        )
                    chatProxy?.sendMessage(
                        MessageManager.createCustomMessage(
                            sessionId, SessionTypeEnum.P2P, attachment
                        )
                    )
                }
            }

            override fun onSettle(marketInfo: MarketInfo) {
                val sessionId = AccountFormatter.getAccount(marketInfo.uid)
                // Settling sends the status-4 card at once, with no preceding message.
                marketInfo.marketStatus = 4
                val attachment = CustomAttachment.createMarketAttachment(
                    marketInfo
                )
                chatProxy?.sendMessage(
                    MessageManager.createCustomMessage(
                        sessionId, SessionTypeEnum.P2P, attachment
                    )
                )
            }

            override fun onAccept(marketInfo: MarketInfo) {
                val sessionId = AccountFormatter.getAccount(marketInfo.buyUid)
                val message = MessageManager.createTipMessage(sessionId, SessionTypeEnum.P2P,"")
                // The tip tagged type 711 goes first. 150 ms later the card follows with status 3.
                message.remoteExtension = mapOf("type" to 711)
                chatProxy?.sendMessage(message)
                CommUtil.runOnMainThreadDelayed(150) {
                    marketInfo.marketStatus = 3
                    val attachment =
                        CustomAttachment.createMarketAttachment(
                            marketInfo
                        )
                    chatProxy?.sendMessage(
                        MessageManager.createCustomMessage(
                            sessionId, SessionTypeEnum.P2P, attachment
                        )
                    )
                }
            }
        })
    }
}
