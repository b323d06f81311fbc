/*
 * Decides whether the user may chat and shows the chat-related dialogs. checkPunishment reads a
 * cached end time for any ban, or asks the server for IM status. It then shows a ban countdown, or
 * runs the callback and may show an account status dialog. ImStatusSubscriber writes that end time
 * and the ban total back into NimChatCache as seconds, and later cached checks read them from
 * there. The bottom sheets build their content in init blocks, not in onContentViewCreated. The
 * soul question sheet opens an input sheet that sends a P2P text message, and the match sheet
 * sorts recent contacts into sections.
 */
package chat.dialog

import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import recycler.BaseRecyclerAdapter
import app.api2.NimChatCache
import app.api2.SocialApi
import app.decoration.SpacingItemDecoration
import app.ui.BaseActivity
import com.brisavex.base.components.NotificationCenter
import com.brisavex.base.dialog.AccountStatusDialog
import com.brisavex.base.dialog.BaseBottomSheetDialog
import com.brisavex.base.dialog.BaseDialog
import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.AppUrlConfig
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.Result
import com.brisavex.base.module.AppRouter
import com.brisavex.base.util.CommUtil
import com.brisavex.base.view.recyclerview.FixedLinearLayoutManager
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.nim.R
import com.brisavex.nim.adapter.RecentContactAdapter2
import com.brisavex.nim.manager.MessageManager
import com.brisavex.nim.manager.RecentManager
import com.brisavex.nim.model.ImStatus
import com.brisavex.nim.model.RecentContactItem
import com.brisavex.nim.model.SoulQuestion
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum

object ChatDialogs {
    
    /**
     * 检查是否受惩罚
     * @param activity 当前Activity
     * @param forceServerCheck 是否直接向服务器查询
     * @param callback 无惩罚时的回调
     */
    fun checkPunishment(
        activity: BaseActivity, 
        forceServerCheck: Boolean = false,
        finishOnClose: Boolean = false, 
        callback: ResultCallback<Void>? = null
    ) {
        // With forceServerCheck set, the cache is skipped and the server is always queried.
        if (!forceServerCheck) {
            // Session start time is in milliseconds, so it is divided by 1000 to match the cached
            // disable time in seconds. The cache is used only when the cached time is no more than
            // 30 seconds older than now and tryAcquireThrottle returns false for "nim_disableChat"
            // with 30000 ms. For example, cached 1000 and now 1020 give 20, which is 30 or less.
            // Any other case falls through to the server query.
            val sessionTime = AppUrlConfig.getSessionStartTime() / 1000
            
            // 本地缓存未过期且未到查询间隔时，按缓存处理
            if (sessionTime - NimChatCache.getDisableChatTime() <= 30 && !AppUrlConfig.tryAcquireThrottle("nim_disableChat", 30000L)) {
                // Remaining ban seconds come from the cached absolute end time. For example, end
                // 1100 and now 1020 leave 80 seconds for the countdown, shown with the cached
                // total.
                val punishTimeLeft = NimChatCache.getDisableChatTime() - AppUrlConfig.getSessionStartTime() / 1000
                // 已经有惩罚信息并处于惩罚时间内
                if (punishTimeLeft > 0) {
                    BanDialog(activity).showBanCountdown(
                        punishTimeLeft, 
                        NimChatCache.getDisableChatTimeTotal(), 
                        finishOnClose
                    )
                } else {
                    // When no ban time is left, the callback runs first and the limited-account
                    // dialog follows. The return below skips the server query.
                    callback?.onResult(null)
                    if (UserManager.getUserInfo().isLimitAccount) {
                        AccountStatusDialog(activity).showUserStatus(UserManager.getUserInfo(), true)
                    }
                }
                return
            }
        }
        
        // The answer is handled in ImStatusSubscriber.onResult2, which also refreshes the cache
        // that the branch above reads.
        SocialApi.getImStatus(ImStatusSubscriber(activity, finishOnClose, callback))
    }
    
    /**
     * 显示匹配聊天对话框
     * @param activity 当前Activity
     * @param showBackButton 是否显示返回按钮
     */
    fun showMatchChatDialog(activity: BaseActivity, showBackButton: Boolean): BaseBottomSheetDialog {
        // The dialog is returned already shown, so the caller can dismiss it later.
        return MatchChatDialog(activity, showBackButton).apply { show() }
    }
    
    /**
     * 显示灵魂问题对话框
     * @param sessionId 会话ID
     * @param shouldDelay 是否延迟1500ms显示，默认是
     */
    fun showSoulQuestionDelayed(sessionId: String, shouldDelay: Boolean = true) {
        // The activity is taken when the call is made, not when the delay ends. If there is none,
        // nothing is scheduled.
        val activity = AppHelper.getCurrentActivity() ?: return
        val delay = if (shouldDelay) 1500L else 0L
        
        // The session and activity are checked again when the delay fires, since either may have
        // changed during the 1500 ms.
        CommUtil.runOnMainThreadDelayed(delay) {
            showSoulQuestionIfActive(sessionId, activity)
        }
    }
    
    /**
     * 显示访客提示对话框
     */
    fun showVisitorNoticeDelayed() {
        // Unlike the soul question path, the current activity is looked up only after the 1000 ms
        // delay.
        CommUtil.runOnMainThreadDelayed(1000L) {
            showVisitorNotice()
        }
    }
    
    // 内部方法和类
    
    private fun showSoulQuestionIfActive(sessionId: String, activity: BaseActivity) {
        // The sheet opens only if the same session is still current and the captured activity is
        // still resumed and alive. Otherwise it is silently skipped.
        if (NimChatCache.getCurrentSessionId() == sessionId && activity.isResumedAndAlive) {
            SoulQuestionDialog(activity, sessionId).show()
        }
    }
    
    private fun showVisitorNotice() {
        val activity = AppHelper.getCurrentActivity() ?: return
        VisitorNoticeDialog(activity).show2()
    }
    
    /**
     * 获取IM状态的订阅器
     */
    private class ImStatusSubscriber(
        private val activity: BaseActivity,
        private val finishOnClose: Boolean,
        private val callback: ResultCallback<Void>?
    ) : BaseResultObserver<Result<ImStatus>>() {
        
        /**
         * An empty response, or one where both expire times are zero or less, counts as not
         * punished. The callback runs and the cached disable time is set to now. A later cached
         * check then computes 0 seconds left and takes the callback path again.
         */
        override fun onResult2(result: Result<ImStatus>) {
            // 检查是否有效的惩罚信息：必须有实际的惩罚时间（> 0）才显示惩罚对话框
            if (!result.hasContent || (result.data!!.adExpireTime <= 0 && result.data!!.sexExpireTime <= 0)) {
                callback?.onResult(null)
                NimChatCache.setDisableChatTime(AppUrlConfig.getSessionStartTime() / 1000)
                if (UserManager.getUserInfo().isLimitAccount) {
                    AccountStatusDialog(activity).showUserStatus(UserManager.getUserInfo(), true)
                }
            } else {
                // 有效的惩罚信息，显示惩罚对话框
                val adExpire = result.data!!.adExpireTime
                val sexExpire = result.data!!.sexExpireTime
                val adTotal = result.data!!.totalAdPunishTime
                val sexTotal = result.data!!.totalSexPunishTime
                
                // The larger remaining time wins, and a tie picks the sex values. For example, ad
                // 120 and sex 300 shows a 300-second countdown with the sex total.
                val isAdPunishment = adExpire > sexExpire
                BanDialog(activity).showBanCountdown(
                    if (isAdPunishment) adExpire else sexExpire,
                    if (isAdPunishment) adTotal else sexTotal,
                    finishOnClose
                )
                // The cache stores an absolute end time, meaning now plus the chosen remaining
                // seconds. For example, now 1000 plus 300 stores 1300, so a cached check at 1100
                // shows 200 seconds left.
                NimChatCache.setDisableChatTime(if (isAdPunishment) AppUrlConfig.getSessionStartTime() / 1000 + adExpire else sexExpire + AppUrlConfig.getSessionStartTime() / 1000)
                NimChatCache.setDisableChatTimeTotal(if (isAdPunishment) adTotal else sexTotal)
            }
        }
    }
    
    /**
     * 灵魂问题对话框
     */
    private class SoulQuestionDialog(
        private val activity: BaseActivity,
        private val sessionId: String
    ) : BaseBottomSheetDialog(activity) {
        
        override fun getLayoutRes(): Int {
            return R.layout.nim_dialog_soul_question
        }
        
        override fun onContentViewCreated(view: View) {}

        // The base constructor calls onContentViewCreated before activity is set, so the content is bound here.
        init {
            val view = contentView
            // Custom input opens the input sheet with no prefilled text.
            view.findViewById<View>(R.id.tvCustom).setOnClickListener {
                showInputDialog(null)
            }
            
            // Switch fetches a new set from the server, which replaces the listed items when it
            // arrives.
            view.findViewById<View>(R.id.tvSwitch).setOnClickListener {
                loadQuestions()
            }
            
            // 初始化问题列表
            val recyclerView = view.findViewById<RecyclerView>(R.id.rvContent)
            recyclerView.layoutManager = LinearLayoutManager(activity)
            recyclerView.addItemDecoration(SpacingItemDecoration(0, AppHelper.dp2px(15f), false))
            // The adapter keeps this dialog so that tapping a question can open the input sheet
            // prefilled with it.
            recyclerView.adapter = SoulTopicAdapter(recyclerView, this, activity)
            
            loadQuestions()
        }
        
        private fun showInputDialog(message: String?) {
            SoulInputDialog(activity, message, sessionId, this).show()
        }
        
        private fun closeDialog() {
            dismiss()
        }
        
        private fun loadQuestions() {
            // Questions are requested by the user's sex flag, and only each entry's taskDesc
            // string is shown.
            SocialApi.getDanceTasksBySex(
                UserManager.isMaleUser(), 
                object : BaseResultObserver<PageResult<SoulQuestion>>() {
                    override fun onResult2(result: PageResult<SoulQuestion>) {
                        // An empty result leaves the current list unchanged.
                        if (result.hasContent) {
                            // The adapter is found again through the content view. If it is
                            // missing or of another type, the safe cast yields null and nothing is
                            // replaced.
                            val adapter = contentView?.findViewById<RecyclerView>(R.id.rvContent)?.adapter
                            (adapter as? BaseRecyclerAdapter<String, BaseViewHolder>)?.replaceData(
                                result.content!!.map { it.taskDesc }
                            )
                        }
                    }
                }
            )
        }
        
        /**
         * 灵魂话题适配器
         */
        private class SoulTopicAdapter(
            recyclerView: RecyclerView,
            private val questionDialog: SoulQuestionDialog,
            private val activity: BaseActivity
        ) : BaseRecyclerAdapter<String, BaseViewHolder>(recyclerView, null) {
            
            override fun convert(holder: BaseViewHolder, item: String, position: Int, isScrolling: Boolean) {
                // itemView is always the TextView built in onCreateDefViewHolder, so this cast
                // holds for every holder this adapter creates.
                val textView = holder.itemView as TextView
                textView.text = item
                textView.setOnClickListener {
                    questionDialog.showInputDialog(item)
                }
            }
            
            override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
                // Rows are built in code instead of inflated: full width, wrap height, 12dp
                // padding on each side, 16sp black text on a rounded white background.
                val textView = TextView(activity).apply {
                    setBackgroundResource(R.drawable.round_white_10dp)
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                    setTextColor(Color.BLACK)
                    val padding = AppHelper.dp2px(12f)
                    setPadding(
                        padding, 
                        padding,
                        padding, 
                        padding
                    )
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, 
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }
                return createBaseViewHolder(textView)
            }
        }
        
        /**
         * 灵魂问题输入对话框
         */
        private class SoulInputDialog(
            private val activity: BaseActivity,
            private val initialText: String?,
            private val sessionId: String,
            private val questionDialog: SoulQuestionDialog
        ) : BaseBottomSheetDialog(activity) {
            
            override fun getLayoutRes(): Int {
                return R.layout.nim_dialog_soul_input
            }
            
            override fun onContentViewCreated(view: View) {}

            // The base constructor calls onContentViewCreated before initialText and activity are set.
            init {
                val view = contentView
                val editText = view.findViewById<EditText>(R.id.etInput)
                
                // 如果有初始文本，设置到输入框
                if (initialText != null) {
                    // The cursor is placed after the prefilled question so the user can keep
                    // typing from its end.
                    editText.setText(initialText)
                    editText.setSelection(initialText.length)
                }
                
                // 设置发送按钮点击事件
                view.findViewById<View>(R.id.btnSend).setOnClickListener {
                    val text = editText.text.toString()
                    // Blank input does nothing and both sheets stay open.
                    if (text.isNotBlank()) {
                        // The text goes to sessionId as a P2P message. When the send callback
                        // fires, the message is posted under the message-sent event name from
                        // NimChatCache.
                        val msg = MessageManager.createTextMessage2(sessionId, SessionTypeEnum.P2P, text)
                        MessageManager.sendMessage2(msg) { 
                            NotificationCenter.getInstance().postNotification(
                                NimChatCache.getMessageSentEvent(), msg
                            )
                        }
                        // Both sheets close right away, without waiting for the send callback.
                        dismiss()
                        questionDialog.closeDialog()
                    }
                }
                
                // 显示软键盘
                activity.showSoftInput(editText)
            }
        }
    }
    
    /**
     * 访客提示对话框
     */
    private class VisitorNoticeDialog(
        private val activity: BaseActivity
    ) : BaseDialog(activity) {
        
        override fun getLayoutId(): Int {
            return R.layout.nim_dialog_visitor_notice
        }
        
        override fun bindView(view: View) {
            // The close icon only dismisses.
            view.findViewById<View>(R.id.ivClose).setOnClickListener {
                dismiss()
            }
            
            // The confirm button opens the profile page for this activity and then dismisses.
            view.findViewById<View>(R.id.btnEnsure).setOnClickListener {
                AppRouter.openProfilePage(activity)
                dismiss()
            }
        }
        
        /**
         * Touching outside does not close the dialog, so one of its two buttons must be used.
         */
        override fun isCanceledOnTouchOutside(): Boolean {
            return false
        }
    }
    
    /**
     * 匹配聊天对话框
     */
    private class MatchChatDialog(
        private val activity: BaseActivity,
        private val showBackButton: Boolean
    ) : BaseBottomSheetDialog(activity) {
        
        override fun getLayoutRes(): Int {
            return R.layout.nim_dialog_match_chat_list
        }
        
        override fun onContentViewCreated(view: View) {}

        // The base constructor calls onContentViewCreated before showBackButton and activity are set.
        init {
            val view = contentView
            if (showBackButton) {
                // Back-button mode lists only the matches the user sent. The title is recentred
                // and relabelled, and back simply dismisses.
                val backButton = view.findViewById<View>(R.id.ivMatchBack)
                val titleView = view.findViewById<TextView>(R.id.tvMatchTitle)
                backButton.visibility = View.VISIBLE
                
                val layoutParams = titleView.layoutParams as FrameLayout.LayoutParams
                layoutParams.gravity = Gravity.CENTER
                titleView.layoutParams = layoutParams
                titleView.text = "我发出的偶遇"
                
                backButton.setOnClickListener { dismiss() }
            }
            
            view.findViewById<View>(R.id.btnMatchClose).setOnClickListener { dismiss() }
            
            val recyclerView = view.findViewById<RecyclerView>(R.id.rvMatchMessage)
            // The list is hidden or shown later, once recent contacts arrive.
            recyclerView.layoutManager = FixedLinearLayoutManager(activity)
            
            // These three buckets are filled in the query callback below: friends, matches the
            // user sent, and matches the user received.
            val matchRecommendList = arrayListOf<RecentContactItem>()
            val recommendList = arrayListOf<RecentContactItem>()
            val contentList = arrayListOf<RecentContactItem>()
            
            // If the activity is destroyed when the query returns, the callback exits without
            // touching views.
            RecentManager.queryRecentContacts2 { recentItems ->
                if (activity.isDestroyed) return@queryRecentContacts2
                
                // 分类最近联系人
                recentItems.forEach { item ->
                    val matchUser = item.matchUser ?: return@forEach
                    // Items with no matchUser are dropped, including friends. The friend check
                    // comes first, so a friend-type item never lands in a match bucket. Match
                    // items past their recommend timeout are dropped too.
                    when {
                        item.isFriendType -> contentList += item
                        item.isMatchType && !item.isMatchRecommendTimeout && matchUser.isSelfSender -> {
                            matchRecommendList += item
                        }
                        item.isMatchType && !item.isMatchRecommendTimeout && !matchUser.isSelfSender -> {
                            recommendList += item
                        }
                    }
                }
                
                val resultList = arrayListOf<RecentContactItem>()
                
                // In back-button mode only sent matches are shown, in query order.
                if (showBackButton) {
                    // 我发出的偶遇
                    resultList += matchRecommendList
                } else {
                    // 收到的偶遇
                    if (recommendList.isNotEmpty()) {
                        // Received matches come first in the default list.
                        resultList += recommendList
                    }
                    
                    // 我发出的偶遇汇总为一条系统会话
                    if (matchRecommendList.isNotEmpty()) {
                        // All sent matches collapse into one synthetic row with type 5 and a fixed
                        // contactId. For example, 2 received, 3 sent and 1 friend give 4 rows: 2
                        // received, 1 summary, 1 friend.
                        val systemItem = RecentContactItem()
                        systemItem.type = 5
                        systemItem.contactId = "recentSysMatchContactId"
                        resultList += systemItem
                    }
                    
                    // 已是好友的会话
                    if (contentList.isNotEmpty()) {
                        // Friend conversations come last.
                        resultList += contentList
                    }
                }
                
                // 显示结果
                if (resultList.isNotEmpty()) {
                    // The empty-state tip and the list are toggled as a pair, so exactly one of
                    // them is visible.
                    view.findViewById<View>(R.id.flNoMsgTip).visibility = View.GONE
                    recyclerView.visibility = View.VISIBLE
                    // A new adapter is built from resultList each time the query callback runs.
                    recyclerView.adapter = RecentContactAdapter2(recyclerView, resultList, false, true)
                } else {
                    view.findViewById<View>(R.id.flNoMsgTip).visibility = View.VISIBLE
                    recyclerView.visibility = View.GONE
                }
            }
        }
    }
    
    fun showDialogWithTitle(activity: BaseActivity?, title: String) {
    }
}
