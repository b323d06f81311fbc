package com.brisavex.nim.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api2.NimChatCache
import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.AppUrlConfig
import com.brisavex.base.util.CommUtil
import com.brisavex.base.view.recyclerview.FixedLinearLayoutManager
import com.brisavex.nim.R
import com.brisavex.nim.adapter.ChatMessageAdapter
import com.brisavex.nim.manager.MessageLoader
import com.brisavex.nim.manager.MessageManager
import com.brisavex.nim.proxy.ChatProxy
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import kotlin.math.max
import kotlin.random.Random

@SuppressLint("ClickableViewAccessibility")
class ChatContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * 老的消息总数
     */
    private var unreadCount = 0

    /**
     * 消息内容展示 RecyclerView
     */
    val rvContent: RecyclerView = RecyclerView(context)

    /**
     * 消息适配器
     */
    private var msgAdapter: ChatMessageAdapter? = null

    val adapter: ChatMessageAdapter? get() = msgAdapter


    val chatProxy: ChatProxy = ChatProxy(this)

    /**
     * 消息加载器
     */
    private var messageManager: MessageLoader? = null

    private var forceLoad = false

    private val unreadTip: TextView = TextView(context)

    private var messageLimit = 2
    private var sessionTag: String? = null
    private var sessionId = ""
    private var sessionType = SessionTypeEnum.P2P

    fun getOldUnreadCount(): Int {
        return unreadCount
    }

    init {
        rvContent.overScrollMode =View.OVER_SCROLL_NEVER
        val params = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
        addView(rvContent, params)
        val unreadTipParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        unreadTipParams.gravity = Gravity.TOP or Gravity.RIGHT
        unreadTip.gravity = Gravity.CENTER_VERTICAL
        unreadTip.setBackgroundResource(R.mipmap.nim_bg_unread_msg)
        unreadTip.setTextColor(AppHelper.getColor(R.color.gray_22))
        unreadTip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
        unreadTip.visibility = INVISIBLE
        unreadTip.setOnClickListener {
            msgAdapter ?: return@setOnClickListener
            val lastMsg =
                msgAdapter?.run { if (itemDataCount > 0) data.first() as IMMessage else null }
            val lastReadTime = NimChatCache.getLastChatTime(sessionId)
            if (lastMsg != null && lastMsg.time < lastReadTime) {
                //小红点代表的未读消息在当前消息中，直接跳转到最近的小红点位置
                scrollToUnread()
            } else {
                //移除未读标记，并定位到小红点位置
                val anchor = lastMsg ?: MessageBuilder.createEmptyMessage(
                    sessionId,
                    sessionType, System.currentTimeMillis()
                )
                CommUtil.showLoading()
                messageManager?.loadFromLocal(anchor, lastReadTime, false, { list ->
                    CommUtil.hideLoading()
                    msgAdapter!!.addHistory(list)
                    scrollToUnread()
                }, 1000)
            }
        }
        addView(unreadTip, unreadTipParams)
        if (!AppUrlConfig.isTestMode()) {
            val testMsgParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )
            testMsgParams.gravity = Gravity.TOP
            val button = Button(context)
            val i = Random.nextInt(100, 201)
            button.text = "发送${i}条测试消息"
            button.setOnClickListener {
                if (msgAdapter != null) {
                    var count = 0
                    object : ResultCallback<Boolean> {
                        override fun onResult(t: Boolean) {
                            if (t == true && AppHelper.isActivityAlive(context)) {
                                count++
                                if (count <= i) {
                                    val msg = MessageManager.createTextMessage2(
                                        sessionId,
                                        sessionType,
                                        "测试消息 $count"
                                    )
                                    chatProxy.appendMessage(msg)
                                    MessageManager.sendMessage2(msg, this)
                                }
                            }
                        }
                    }.onResult(true)
                }
            }
            addView(button, testMsgParams)
        }
        rvContent.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                //停止滚动时，检查第一条可见消息是否已读
                if (newState == RecyclerView.SCROLL_STATE_IDLE && checkAnchorVisible(true))
                    setOldUnreadCount(0)
            }
        })
        setupList()
    }

    private fun setupList() {
        rvContent.layoutManager = FixedLinearLayoutManager(context)
        msgAdapter = ChatMessageAdapter(rvContent, chatProxy)
        rvContent.adapter = msgAdapter
        messageManager = object : MessageLoader() {
            override fun onMessagesLoaded(
                messages: List<IMMessage>,
                backward: Boolean,
                init: Boolean,
                notifyAdapter: Boolean
            ) {
                msgAdapter ?: return
                msgAdapter!!.updateLastMessages(messages, !backward && !notifyAdapter)
                var filterMessages: List<IMMessage> = messages
                //过滤掉内容为空的文本消息
                if (NimChatCache.isKindMinusOne(messageLimit)) {
                    filterMessages = messages.filter {
                        it.msgType != MsgTypeEnum.text ||
                                !it.content.isNullOrBlank()
                    }
                }
                if (backward || !notifyAdapter){
                    if (init && notifyAdapter){
                        //首次加载，需要刷新底部消息
                        forceLoad = true
                        msgAdapter!!.addHistory(filterMessages, true)
                    }else
                        //加载历史消息
                        msgAdapter!!.addHistory(filterMessages)
                }else
                    if (init){
                        //重置消息，滚动到到底部
                        msgAdapter!!.addNewMessages(filterMessages, true)
                    }else
                        //追加消息到底部
                        msgAdapter!!.addNewMessages(filterMessages)
                if (notifyAdapter) {
                    if (sessionTag.isNullOrBlank())
                        scrollToBottomDelayed(150)
                    if (backward || !init)
                        rvContent.post {//以第一条消息为锚点继续加载
                            val data = msgAdapter?.data
                            if (CommUtil.isNotEmptyCollection(data)) {
                                messageManager?.loadMore(data!!.first(), false)
                            }
                        }
                    chatProxy.getListener()?.onAnimationEnd()
                }
                if (filterMessages.isNotEmpty())
                    chatProxy.addMessages(filterMessages)
            }

            override fun onLoadFailed(backward: Boolean) {
                if (backward)
                    msgAdapter!!.setFooterLoading(true)
                else msgAdapter!!.setFooterLoading(false)
            }

            override val sessionId get() = this@ChatContentView.sessionId
            override val sessionType get() = this@ChatContentView.sessionType
        }
    }


    /**
     * 检查锚点是否可见
     * @param checkNew true以第一个可视item为定位，否则以最后一个可视item为定位。
     */
    private fun checkAnchorVisible(checkNew: Boolean): Boolean {
        msgAdapter ?: return false
        val itemIdx =
            (rvContent.layoutManager as LinearLayoutManager).run {
                if (checkNew)
                    return findFirstVisibleItemPosition() >= 0 //第一条可见的消息
                            && msgAdapter!!.itemDataCount > findFirstVisibleItemPosition()
                            && (msgAdapter!!.getItem(findFirstVisibleItemPosition()) as IMMessage).time <= NimChatCache.getLastChatTime(
                        sessionId
                    )
                else findLastVisibleItemPosition() //倒数第一条可见的消息
            }
        return itemIdx >= msgAdapter!!.lastDataPosition
    }

    /**
     * 滚动到第一条未读消息
     */
    private fun scrollToUnread() {
        var unreadIndex = 0
        if (msgAdapter!!.itemDataCount > 0) {
            val lastReadTime = NimChatCache.getLastChatTime(sessionId)
            //获取第一条未读的消息, 如果找不到就定位到第一个
            val unreadMsg = msgAdapter!!.data.find { it.time >= lastReadTime }
            if (unreadMsg != null) {
                unreadIndex = max(0, msgAdapter!!.data.indexOf(unreadMsg))
            }
            val layoutManager = rvContent.layoutManager as LinearLayoutManager
            if (layoutManager.findFirstVisibleItemPosition() - unreadIndex > 10) {
                rvContent.scrollToPosition(10 + unreadIndex)
            }
            rvContent.smoothScrollToPosition(unreadIndex)
            setOldUnreadCount(0)
        }
    }

    /**
     * 设置历史未读数量
     */
    fun setOldUnreadCount(count: Int) {
        unreadCount = if (count > 999) 999 else count
        unreadTip.text = if (count > 999) "999+ 条消息" else {
            if (count == 100) "99+ 条消息" else "$count 条消息"
        }
        val isDisplay = unreadCount >= 10
        if (isDisplay && unreadTip.visibility == VISIBLE || !isDisplay && unreadTip.visibility != VISIBLE) return
        unreadTip.post {
            val actionDistance = unreadTip.width.toFloat()
            val moveX = if (isDisplay) -actionDistance else actionDistance
            val realDistance = if (isDisplay) actionDistance else 0f
            unreadTip.translationX = realDistance
            val animator = unreadTip.animate()
                .translationXBy(moveX)
                .setDuration(300)
            if (isDisplay) {
                unreadTip.visibility = VISIBLE
                animator.setInterpolator(AccelerateInterpolator())
            } else {
                //隐藏
                animator.setInterpolator(DecelerateInterpolator())
                    .withEndAction { unreadTip.visibility = INVISIBLE }
            }
            animator.start()
        }
    }

    fun setSession(
        limit: Int,
        sessionId: String,
        sessionType: SessionTypeEnum,
        sessionTag: String?,
        refresh: Boolean
    ) {
        messageLimit = limit
        this.sessionId = sessionId
        this.sessionType = sessionType
        this.sessionTag = sessionTag
        if (msgAdapter == null) setupList() else msgAdapter?.clearData()
        messageManager?.loadInit(messageLimit, sessionTag, refresh)
    }

    fun refreshSession(showLoading: Boolean) {
        if (showLoading && !sessionTag.isNullOrBlank() && !forceLoad) {//特殊处理，清空数据
            sessionTag = null
            msgAdapter?.run {
                clearData()
            }
            messageManager?.loadInit(messageLimit)
        }
    }


    fun appendMessages(list: List<IMMessage>) {
        if (!sessionTag.isNullOrBlank() && !forceLoad)
            return
        val lastMaxItem = checkAnchorVisible(false)
        msgAdapter?.updateLastMessages(list)
        msgAdapter?.addFooterData(list)
        if (lastMaxItem)
            scrollToBottomDelayed()
    }


    fun scrollToBottomDelayed(delay: Long = 0) {
        val runnable = Runnable { scrollToAnchor() }
        if (delay > 0) CommUtil.runOnMainThreadDelayed(delay, runnable) else runnable.run()
    }

    /**
     * 滚动到指定的位置
     */
    private fun scrollToAnchor() {
        msgAdapter?.run {
            val itemCount = msgAdapter!!.itemDataCount
            val anchorIdx = msgAdapter!!.lastDataPosition
            if (itemCount > 0 && anchorIdx > 0)
                rvContent.scrollToPosition(anchorIdx)
        }
    }
}
