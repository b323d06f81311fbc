/*
 * Shows a slide-down panel of recent one-to-one contacts inside a party room, and switches in
 * place to a chat with a chosen contact. A view animator holds two children: child 0 is the
 * contact list and child 1 is the chat, and each switch is paired with setSlideAnimations. Contact
 * batches arrive through a listener registered with RecentManager when the view is created. Each
 * batch is merged into pendingItems, applied to the adapter when the panel is visible, and
 * forwarded to PartyActivity for friend or temp contacts. showRecent sizes and animates the panel,
 * applies pending batches and may open a chat after a delay; the listener and chat proxy are
 * released in onDestroyView.
 */
package com.brisavex.mask

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.LinearLayoutManager
import party.binding.PartyRecentFragmentBinding
import app.api2.NimChatCache
import com.brisavex.base.app.BaseFragment
import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.AccountFormatter
import com.brisavex.base.util.CommUtil
import com.brisavex.nim.adapter.RecentContactAdapter2
import com.brisavex.nim.manager.RecentManager
import com.brisavex.nim.model.RecentContactItem
import com.brisavex.nim.message.attachment.PartyHandSuccessAttachment
import com.brisavex.nim.proxy.ChatProxy
import com.brisavex.nim.proxy.GiftMessageHandler
import com.brisavex.nim.proxy.UserInfoProxy
import com.brisavex.party.PartyActivity
import com.brisavex.party.R
import com.brisavex.mask.proxy.MaskProxy as PartyRoomManage
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import chat.dialog.ChatDialogs
import app.monitor.AnalyticsTracker
import app.provider.ItemClickProvider

class PartyRecentFragment : BaseFragment() {

    companion object {
        
        /**
         * Packs the panel height, whether to show at once and an optional user id into arguments
         * that onViewCreated reads back; a targetUid of -1 means no chat is opened, and maxHeight
         * defaults to the screen width.
         */
        fun newInstance(
            maxHeight: Int = AppHelper.getScreenWidth(),
            showing: Boolean = false,
            targetUid: Long = -1
        ): PartyRecentFragment {
            val fragment = PartyRecentFragment()
            val args = Bundle()
            args.putInt("maxHeight", maxHeight)
            args.putBoolean("showing", showing)
            args.putLong("targetUid", targetUid)
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var binding: PartyRecentFragmentBinding
    
    private lateinit var recentAdapter: RecentContactAdapter2

    private var chatProxy: ChatProxy? = null
    private var maxHeight = 0  // 面板最大高度
    /**
     * Union of contact batches received since the adapter was last updated; updateRecentAdapter
     * sets it back to null.
     */
    private var pendingItems: List<RecentContactItem>? = null

    /**
     * Kept so the same callback instance can be unregistered in onDestroyView, and so
     * registerRecentListener can tell whether it already registered.
     */
    private var recentListener: ResultCallback<List<RecentContactItem>?>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = PartyRecentFragmentBinding.inflate(inflater, container, false)
        return binding.getRoot()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        chatProxy?.onRelease()
        // Unregistering stops list callbacks from touching the binding after the view is gone;
        // nulling the field lets a new view register again.
        RecentManager.unregisterObserve(recentListener)
        recentListener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws if the fragment was not built with arguments, such as through
        // newInstance.
        maxHeight = requireArguments().getInt("maxHeight")
        initViews(requireArguments().getBoolean("showing", true), requireArguments().getLong("targetUid", -1))
    }

    /**
     * 初始化 UI 和事件
     */
    private fun initViews(showing: Boolean, targetUid: Long) {
        chatProxy = binding.chatView.chatProxy
        // Gift animations are off here; after each sent message the tip banner is shown through
        // showHint.
        chatProxy?.setListener(object : GiftMessageHandler(animationEnabled = false) {
            override fun onMessageSent(messages: IMMessage) {
                showHint()
            }
        })

        // 点击面板区域空白处，吃掉点击事件
        binding.animator.setOnClickListener { }
        // 聊天面板 - 点击关闭面板
        binding.btnCloseRecent.setOnClickListener { close -> openPartyActivityPanel() }
        // 聊天面板 - 点击返回
        binding.btnChatBack.setOnClickListener {
            // Shows the list child first, then sets the list-direction animations, releases the
            // chat session and hides the keyboard.
            binding.animator.setDisplayedChild(0)
            setSlideAnimations(true)
            chatProxy?.onRelease()
            baseActivity?.hideKeyboard()
        }
        // 聊天面板 - 点击关闭整个面板
        binding.btnChatClose.setOnClickListener { close -> openPartyActivityPanel() }

        // 初始化 RecyclerView
        binding.rvRecent.setLayoutManager(LinearLayoutManager(activity))
        recentAdapter = RecentContactAdapter2(binding.rvRecent, null, true)
        binding.rvRecent.setAdapter(recentAdapter)
        // 条目的点击事件
        binding.rvRecent.addOnItemTouchListener(object : ItemClickProvider<RecentContactAdapter2>() {
            override fun onItemClick(adapter: RecentContactAdapter2, view: View?, position: Int) {
                // The position indexes the adapter's data, and the item's contactId is used as the
                // chat account.
                val item = adapter.getData().get(position)
                openChatWithAccount(item.contactId, item.name)
            }
        })

        if (showing) {
            showRecent(targetUid)
        }
        // Registration happens after the first showRecent, and pendingItems is still null on a
        // fresh view, so the first list content comes from the listener callback.
        registerRecentListener()
    }

    /**
     * 显示最近联系人面板
     */
    fun showRecent(targetUid: Long?) {
        // 直接设置 LayoutParams 为 maxHeight
        val lp = binding.animator.getLayoutParams()
        // Height is only changed when maxHeight is positive and differs; with maxHeight 1080 and a
        // current height of 1080 no layout pass is requested.
        if (lp != null && maxHeight > 0) {
            val oldHeight = lp.height
            if (oldHeight != maxHeight) {
                lp.height = maxHeight
                binding.animator.requestLayout()
            }
        }
        // 先设置状态栏暗色
        baseActivity?.setLightStatusBar(false)
        // 启动从上往下下滑动画
        animateSlideIn(binding.animator)
        // 设置动画类型
        setSlideAnimations(true)
        
        // 初始化最近联系人列表
        if (isFragmentActive()) {
            // Applies the batches merged while the panel was hidden; updateRecentAdapter then
            // clears pendingItems.
            val items = pendingItems
            if (items != null) {
                updateRecentAdapter(items)
            }
        }
        
        // 如果指定了用户ID，延迟打开聊天
        if (targetUid != null && targetUid > 0) {
            // The 400 ms delay is longer than the 300 ms slide-in, and the visibility check drops
            // the chat if the panel was hidden in the meantime.
            CommUtil.runOnMainThreadDelayed(400L) {
                if (!isVisibleToUser()) return@runOnMainThreadDelayed
                val account: String = AccountFormatter.format(targetUid)
                openChatWithAccount(account, UserInfoProxy.getDisplayName(account))
            }
        }
    }

    /**
     * 显示提示
     */
    fun showHint() {
        // The 35 dp hide offset is converted to pixels: the tip starts that far above its place,
        // slides down in 300 ms, then after 2000 ms slides back up in 150 ms and becomes GONE; the
        // active checks skip view work once the view is gone.
        val height = AppHelper.dp2px(35f)
        binding.tvChatTip.setVisibility(View.VISIBLE)
        binding.tvChatTip.setTranslationY(-height.toFloat())
        binding.tvChatTip.animate().translationY(0f).setDuration(300).start()
        CommUtil.runOnMainThreadDelayed(2000) {
            if (!isFragmentActive()) return@runOnMainThreadDelayed
            binding.tvChatTip.animate().translationY(-height.toFloat()).setDuration(150)
                .withEndAction {
                    if (!isFragmentActive()) return@withEndAction
                    binding.tvChatTip.setVisibility(View.GONE)
                }.start()
        }
    }

    /**
     * Resets to the list without animation, because both animations are cleared before switching
     * to child 0, and releases any open chat session.
     */
    override fun onLazyInit() {
        baseActivity?.setLightStatusBar(true)
        binding.animator.setInAnimation(null)
        binding.animator.setOutAnimation(null)
        binding.animator.setDisplayedChild(0)
        chatProxy?.onRelease()
    }

    /**
     * 发送聊天框内容
     */
    fun sendText(text: String) {
        // Blank or whitespace-only text is dropped without calling the proxy.
        if (!text.isBlank()) {
            chatProxy?.sendText(text)
        }
    }

    /**
     * 隐藏音乐面板
     */
    private fun hideActivityPanel() {
        val topActivity = AppHelper.getCurrentActivity()
        // The current top activity is checked, not this fragment's host; playback is paused only
        // when it is a PartyActivity.
        if (topActivity is PartyActivity) {
            topActivity.onPlayingPause()
        }
    }

    /**
     * 打开 PartyActivity 面板
     */
    private fun openPartyActivityPanel() {
        val topActivity = AppHelper.getCurrentActivity()
        if (topActivity is PartyActivity) {
            // Closes this recent page in the room the way MaskPlayController.toggleRecentFragment(true) does.
            (view?.parent as? View)?.visibility = View.GONE
            // Hides the parent container and this fragment; commitAllowingStateLoss lets the hide
            // go through even after state has been saved.
            parentFragmentManager.beginTransaction().hide(this).commitAllowingStateLoss()
        }
    }

    override fun onResumeVisible() {
        showRecent(null)
    }


    /**
     * 根据账号打开聊天窗口
     * @param account 账号
     */
    private fun openChatWithAccount(account: String, nickname: String) {
        // The chat opens only inside the punishment check's callback, and baseActivity must be
        // non-null here. It switches to child 1 with chat-direction animations, clears old
        // messages, opens the session after 400 ms, shows welcome messages after 800 ms so they
        // follow the session, and pauses playback.
        ChatDialogs.checkPunishment(baseActivity!!, callback = ResultCallback<Void> { v: Void? ->
            binding.animator.setDisplayedChild(1)
            setSlideAnimations(false)

            binding.tvChatName.text = nickname
            chatProxy?.clearMessages()
            CommUtil.runOnMainThreadDelayed(400) { chatProxy?.openSession(6, account) }
            CommUtil.runOnMainThreadDelayed(800) { chatProxy?.showWelcomeMessages() }
            hideActivityPanel()
        })
    }

    /**
     * 注册最近联系人监听器
     */
    private fun registerRecentListener() {
        // The null check keeps a second call from registering a duplicate observer.
        if (recentListener == null) {
            recentListener =
                ResultCallback<List<RecentContactItem>?> { items: List<RecentContactItem>? ->
                    onRecentListChanged(items)
                }
            // 注册监听
            RecentManager.registerObserve(recentListener!!, true, "sessionP2P")
        }
    }

    /**
     * 最近联系人列表变化回调
     */
    private fun onRecentListChanged(items: List<RecentContactItem>?) {
        // Null or empty batches are ignored, leaving pendingItems and the activity untouched.
        if (items == null || items.isEmpty()) return
        // Kept so showRecent can apply every batch that arrived while the panel was hidden.
        pendingItems = pendingItems?.let { prev -> prev.filterNot { it in items } + items } ?: items
        // 如果面板显示了，直接更新Adapter
        if (isVisibleToUser()) {
            // Only the new batch is applied here, and that update also clears pendingItems.
            updateRecentAdapter(items)
        }
        // 通知Activity新消息到达
        val friendItems: MutableList<RecentContactItem> = ArrayList<RecentContactItem>()
        for (item in items) {
            if (item.isFriendType || item.isTempType) {
                friendItems.add(item)
            }
        }
        notifyRecentItems(friendItems)
    }

    /**
     * 通知Activity新消息到达
     */
    private fun notifyRecentItems(items: List<RecentContactItem>) {
        // If the host is not a PartyActivity, nothing is forwarded.
        val topActivity = baseActivity
        for (item in items) {
            if (topActivity is PartyActivity) {
                // An item counts as a party hand when the room status is above 70 and its
                // contact's attachment is a PartyHandSuccessAttachment; its uid is then stored in
                // NimChatCache before the item is forwarded.
                val roomEntity = PartyRoomManage.getRoomEntity()
                val isPartyHand =
                    roomEntity.status > 70
                            && item.contact?.attachment is PartyHandSuccessAttachment
                if (isPartyHand) {
                    NimChatCache.setLastPartyCp(item.uid)
                }
                topActivity.forwardContactMessage(item, isPartyHand)
            }
        }
    }

    /**
     * 更新Adapter数据
     */
    private fun updateRecentAdapter(items: List<RecentContactItem>) {
        // Only P2P items whose type is neither 1 nor 3 are shown.
        val newItems = items.filter {
            it.sessionType == SessionTypeEnum.P2P && it.type != 3 && it.type != 1
        }

        try {
            val data: MutableList<RecentContactItem> = recentAdapter.getData()
            // A single item is appended to an empty list, refreshed in place if present with an
            // unchanged last message, and otherwise removed and reinserted. Example: [T(top), X,
            // Y] with changed non-top Y removes index 2, finds the last top at 0 and inserts at 1,
            // giving [T, Y, X]; with no top items indexOfLast gives -1, so the insert is at 0.
            if (newItems.size == 1) {
                val recentItem: RecentContactItem = newItems.get(0)
                val contactIndex = data.indexOf(recentItem)
                if (recentAdapter.getData().isEmpty()) {
                    recentAdapter.addItem(recentItem)
                } else if (!recentItem.isLastChanged && contactIndex >= 0) {
                    if (contactIndex >= 0) {
                        recentAdapter.refreshItem(contactIndex)
                    }
                } else {
                    if (contactIndex >= 0) {
                        recentAdapter.removeItemAt(contactIndex)
                    }
                    // 置顶项插到最前，其余插在最后一个置顶项之后
                    val insertIndex = if (recentItem.isTop) 0 else data.indexOfLast { it.isTop } + 1
                    recentAdapter.insertItem(insertIndex, recentItem)
                }
            } else {
                // 重新赋值
                data.removeAll(newItems)
                data.addAll(newItems)
                data.sortWith { o1: RecentContactItem, o2: RecentContactItem ->
                    val timeDiff = (o1.time - o2.time)
                    val timeOrder = if (timeDiff > 0) (-1) else (if (timeDiff < 0) 1 else 0)
                    val top1 = o1.isTop
                    val top2 = o2.isTop
                    // Top items come first and each group is newest-first; A(top, time 5), B(time
                    // 9), C(top, time 7) sort to C, A, B.
                    if (top1 && top2) timeOrder else (if (top1) -1 else (if (top2) 1 else timeOrder))
                }
                recentAdapter.replaceData(data)
            }
        } catch (e: Exception) {
            // Failures are printed and reported, and the empty-state update below still runs.
            e.printStackTrace()
            AnalyticsTracker.reportError("MessageFragment_updateMessage", e.stackTraceToString())
        }

        // Cleared after every update, whether it came from showRecent or from the listener.
        pendingItems = null
        if (CommUtil.isNotEmptyCollection(recentAdapter.getData())) {
            binding.tvEmpty.setVisibility(View.GONE)
        } else {
            binding.tvEmpty.setVisibility(View.VISIBLE)
        }
    }


    /**
     * 打开最近联系人
     */
    private fun animateSlideIn(target: View) {
        // Starts maxHeight pixels above its place and slides down to 0 over 300 ms.
        val slideDown = ObjectAnimator.ofFloat(target, "translationY", -maxHeight.toFloat(), 0f)
        slideDown.setDuration(300)
        slideDown.start()
    }

    /**
     * 是否显示聊天界面
     */
    fun isChatShowing(): Boolean {
        // Child 1 of the animator is the chat view.
        return binding.animator.getDisplayedChild() == 1
    }

    /**
     * 设置面板切换动画
     */
    private fun setSlideAnimations(isRecentPage: Boolean) {
        // true sets animations for going back to the list; false sets the reverse pair for
        // entering the chat.
        if (isRecentPage) {
            // 回到列表页
            binding.animator.setInAnimation(
                AnimationUtils.loadAnimation(
                    context,
                    R.anim.slide_in_right
                )
            )
            binding.animator.setOutAnimation(
                AnimationUtils.loadAnimation(
                    context,
                    R.anim.slide_out_left
                )
            )
        } else {
            // 进入聊天页
            binding.animator.setInAnimation(
                AnimationUtils.loadAnimation(
                    context,
                    R.anim.slide_in_left
                )
            )
            binding.animator.setOutAnimation(
                AnimationUtils.loadAnimation(
                    context,
                    R.anim.slide_out_right
                )
            )
        }
    }
}
