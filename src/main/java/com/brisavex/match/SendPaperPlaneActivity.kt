/*
 * Runs the paper plane screen: the user types a message, throws it with MatchApi.sendPlane, waits
 * while replies are polled, then picks one reply to open a chat with its author. A ViewFlipper
 * holds three pages: 0 is input, 1 is waiting and 2 is the reply list. pendingRequestId ties them
 * together; it is set from the send result, used by polling, selection and removal, and reset to 0
 * once the server removes the plane. remainingPlaneTime is recomputed by refreshPlaneCount and
 * sets the throw button's bgLevel, which the click handler reads to choose between sending and
 * opening the VIP page.
 */
package com.brisavex.match

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.brisavex.base.dialog.BaseBottomSheetDialog
import com.brisavex.base.dialog.BaseDialog
import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.AccountFormatter
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.PublicPreferences
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.Barrage
import com.brisavex.base.model.entity.ReplyItem
import com.brisavex.base.model.entity.Result
import com.brisavex.base.module.AppRouter
import com.brisavex.base.module.DataModule
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.toJson
import com.brisavex.base.view.recyclerview.FixedLinearLayoutManager
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.match.entity.PlaneListEntity
import com.brisavex.match.entity.PlaneSendEntity
import com.brisavex.nim.FriendChatActivity
import com.brisavex.nim.TempChatActivity
import com.brisavex.nim.manager.MessageManager
import com.brisavex.nim.manager.putLocalOrRemoteExtension
import com.brisavex.nim.proxy.UserInfoProxy
import com.brisavex.view.ss.SuperLinearLayout
import com.brisavex.view.ss.SuperTextView
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.CustomNotification
import com.rd.PageIndicatorView
import app.ui.BaseActivity
import app.match.binding.SendPaperPlaneBinding
import app.match.binding.SendPaperSettingBinding
import app.match.MatchApi
import recycler.BaseRecyclerAdapter
import base.adapter.SimpleAdapter
import app.decoration.SpacingItemDecoration
import app.provider.ItemClickProvider

class SendPaperPlaneActivity : BaseActivity() {

    /**
     * Inflated lazily on first access; onCreate touches it first through setContentView, so every
     * later use sees the same inflated views.
     */
    private val binding by lazy { SendPaperPlaneBinding.inflate(layoutInflater) }

    /**
     * Stays null until the first reply arrives; showReplyList creates it, and loadPlaneList treats
     * null as an empty list.
     */
    private var replyAdapter: ReplyAdapter? = null

    /** 教程弹窗的轮播计时 */
    private var countDownTimer: CountDownTimer? = null

    /** 等待回复的倒计时 */
    private var responseTimer: CountDownTimer? = null

    /** 当前扔出的纸飞机ID */
    private var pendingRequestId = 0L

    /** 剩余可扔次数 */
    private var remainingPlaneTime = 3

    /** 扔出去的内容 */
    private var pendingContent = ""

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, SendPaperPlaneActivity::class.java))
        }
    }

    /**
     * initView must run before bindListeners and the permission check because it wires the input
     * watcher and throw button that the count refresh updates.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        bindTitleView(binding.titleView)

        initView()
        checkStartupPermission()
        bindListeners()
    }

    /**
     * Both barrage views and both timers are stopped here so no callback touches the binding after
     * the activity is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding.flyingBarrageView.disposeTimer()
        binding.sampleBarrageView.disposeTimer()
        countDownTimer?.cancel()
        responseTimer?.cancel()

        // 退出时如果还有扔出的纸飞机，通知服务器移除
        if (pendingRequestId > 0) {
            // The null callback means nothing runs after removal, since the activity is already
            // finishing.
            MatchApi.removePlane(1, pendingRequestId, null)
        }
    }

    /**
     * Returning from another screen, such as the VIP page opened by the throw button, may change
     * the daily allowance, so the count is fetched again.
     */
    override fun onRestart() {
        super.onRestart()
        refreshPlaneCount()
    }

    /**
     * While a plane is pending, Back opens the leave dialog (action 3) instead of closing, so the
     * user confirms before the plane is dropped.
     */
    override fun onBackPressed() {
        if (pendingRequestId > 0) {
            showStatusDialog(3)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * 外部触发：某人拆了你的纸飞机，在弹幕里展示
     */
    fun showBrokenNotice(name: String, avatar: String) {
        // Type 1 is added to the sample barrage view, not the flying one that bindListeners fills
        // with type 0 items.
        val barrage = Barrage("${name}拆了你的纸飞机", 1)
        barrage.avatar = avatar
        binding.sampleBarrageView.addBarrage(barrage)
    }

    /**
     * 绑定弹幕点击、弹幕开关，并加载弹幕
     */
    private fun bindListeners() {
        // 点击飘动弹幕 → 把弹幕内容填入输入框
        binding.flyingBarrageView.onItemClickListener = ResultCallback { barrage ->
            hideKeyboard()
            // The `!!` on the next lines holds because this check has already ruled out null; the
            // cursor is then placed after the last character.
            if (!barrage.content.isNullOrBlank()) {
                binding.etInput.setText(barrage.content)
                binding.etInput.setSelection(barrage.content!!.length)
            }
        }

        // 弹幕开启/关闭
        binding.ivBarrageSwitch.setOnClickListener {
            // A selected switch means barrages are hidden: the flying view's timer is disposed and
            // the view made invisible, and unselecting restarts it.
            val toggled = !binding.ivBarrageSwitch.isSuperSelected()
            binding.ivBarrageSwitch.setSuperSelected(toggled)
            if (toggled) {
                binding.flyingBarrageView.disposeTimer()
                binding.flyingBarrageView.visibility = View.INVISIBLE
            } else {
                binding.flyingBarrageView.restart()
                binding.flyingBarrageView.visibility = View.VISIBLE
            }
        }

        // 加载弹幕
        MatchApi.getPlaneBarrage { list ->
            if (list.isNullOrEmpty()) return@getPlaneBarrage
            // Each server string becomes a type 0 barrage; a null or empty list leaves the view
            // unchanged.
            binding.flyingBarrageView.addBarrages(list.map { Barrage(it, 0) })
        }
    }

    private fun initView() {
        // ── 右上角：纸飞机接收设置 ────────────────────────
        binding.titleView.rightClick = ResultCallback {
            // The title's right action only fetches the current receive setting; the dialog opens
            // when that call returns.
            fetchRecords()
        }

        // ── 用户头像 & 昵称 ───────────────────────────────
        val um = UserManager
        // The same avatar, nickname and VIP state are loaded again onto the reply page when
        // showReplyList switches to it.
        AppHelper.loadAvatar(um.getPhoto2(), binding.ivAvatar)
        binding.tvNickname.text = um.getNickName2()
        binding.tvNickname.isSelected = um.isNormalVip2()

        // ── 输入框监听：字数提示 + 按钮状态切换 ──────────
        binding.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            // The button is only toggled between 0 and 1 while throws remain, so the VIP state (2)
            // set by refreshPlaneCount is not overwritten by typing.
            override fun afterTextChanged(s: Editable?) {
                if (remainingPlaneTime > 0) {
                    binding.tvThrowOut.bgLevel = if (s.isNullOrBlank()) 0 else 1
                }
                // This only warns; the text itself is not truncated here, so a length of exactly
                // 50 already shows the toast.
                if (s != null && s.length >= 50) {
                    showToast("纸飞机最多只能装50个字哦", Gravity.CENTER)
                }
            }
        })

        // ── 扔出按钮 ─────────────────────────────────────
        binding.tvThrowOut.setOnClickListener {
            // bgLevel 0 (empty input, or no state set yet) falls through both branches, so a tap
            // does nothing.
            when (binding.tvThrowOut.bgLevel) {
                1 -> sendPlane(binding.etInput.text.toString())
                2 -> AppRouter.openVipPage(this)
            }
        }

        // The first count arrives asynchronously; until then remainingPlaneTime keeps its initial
        // value of 3.
        refreshPlaneCount()
    }

    /**
     * 进入等待页，开始 120 秒倒计时
     */
    private fun beginWaiting() {
        // Called right after a successful send so the displayed remaining count reflects the throw
        // just made.
        refreshPlaneCount()

        // The content must be captured before the input is cleared, because the reply page and
        // sendPlaneMessages show pendingContent, not the input field.
        pendingContent = binding.etInput.text.toString()
        binding.etInput.setText("")
        hideSoftInput(binding.etInput)

        // Clearing the adapter drops replies left over from an earlier plane so polling diffs
        // start from empty.
        binding.viewFlipper.displayedChild = 1
        replyAdapter?.clear()

        // The callback gets a tick count sec; the label shows 120 - sec, so at sec 30 it reads
        // "90s" on whichever page is showing.
        responseTimer = CommUtil.startCountdown(1000L, 120) { sec ->
            // 当前页面的倒计时文字
            when (binding.viewFlipper.displayedChild) {
                // Page 1 is the waiting animation and page 2 is the reply list; each has its own
                // countdown label.
                1 -> binding.tvFlyingTime.text = "${120 - sec}s"
                2 -> binding.tvReplyTime.text = "${120 - sec}s"
            }
            // 120 秒到时：通知服务器移除纸飞机后提示
            if (sec >= 120) {
                // On timeout the choice of dialog depends on the page: action 2 if still waiting
                // with no replies shown, action 1 if the reply list is showing.
                MatchApi.removePlane(1, pendingRequestId) {
                    pendingRequestId = 0
                    if (binding.viewFlipper.displayedChild == 1) {
                        showStatusDialog(2)
                    } else {
                        showStatusDialog(1)
                    }
                }
            } else if (sec % 3 == 0) {
                // 每 3 秒拉取一次回复
                loadPlaneList()
            }
        }
        // Starts the frame animation on the waiting page; nothing in this method stops it.
        binding.ivFlying.playFrames()
    }

    /**
     * loadPlaneList calls this before changing the adapter, since the adapter is only created here
     * on first use.
     */
    private fun showReplyList() {
        // adapter、列表首次初始化
        if (replyAdapter == null) {
            binding.rvReplyUser.layoutManager = FixedLinearLayoutManager(this)
            binding.rvReplyUser.addItemDecoration(
                SpacingItemDecoration(0, AppHelper.dp2px(8F))
            )
            replyAdapter = ReplyAdapter(binding.rvReplyUser, R.layout.match_item_paper_reply)
            binding.rvReplyUser.adapter = replyAdapter

            // Keeps single selection: the previously selected row is cleared and redrawn, then the
            // tapped one is set, and the "see other" button turns selected.
            binding.rvReplyUser.addOnItemTouchListener(object : ItemClickProvider<BaseRecyclerAdapter<ReplyItem, BaseViewHolder>>() {
                override fun onItemClick(adapter: BaseRecyclerAdapter<ReplyItem, BaseViewHolder>, view: View, position: Int) {
                    // 单选：取消原来选中的条目
                    val oldIndex = adapter.data.indexOfFirst { it.isSelected }
                    if (oldIndex >= 0 && oldIndex != position) {
                        adapter.data[oldIndex].isSelected = false
                        adapter.refreshNotifyItemChanged(oldIndex)
                    }
                    adapter.data[position].isSelected = true
                    adapter.refreshNotifyItemChanged(position)
                    binding.tvSeeOther.setSuperSelected(true)
                }
            })
        }
        // 切换到回复列表页
        if (binding.viewFlipper.displayedChild != 2) {
            // The header and click listener are set only when switching to page 2, so repeated
            // polls do not re-register the listener.
            binding.viewFlipper.displayedChild = 2

            val um = UserManager
            AppHelper.loadAvatar(um.getPhoto2(), binding.ivReplyAvatar)
            binding.tvReplyName.text = um.getNickName2()
            binding.tvReplyName.isSelected = um.isNormalVip2()

            binding.tvReplyContent.text = pendingContent

            binding.tvSeeOther.setOnClickListener {
                // Nothing happens until a reply is selected; the `!!` relies on the adapter having
                // been created in the block above.
                val selected = replyAdapter!!.data.firstOrNull { it.isSelected } ?: return@setOnClickListener
                // 服务器确认选中后，再把双方内容写入会话
                MatchApi.selectPlane(pendingRequestId, selected.uid) { _ ->
                    val selectedAccount = AccountFormatter.getAccount(selected.uid)
                    // The local chat messages are written only after selectPlane succeeds, using
                    // the reply author's account and both texts.
                    sendPlaneMessages(selectedAccount, pendingContent, selected.content)
                }
            }
        }
    }

    private fun refreshPlaneCount() {
        // usedCount is today's used throws from the server; the total comes from stored settings
        // with defaults of 10 for VIP and 3 otherwise.
        MatchApi.getPlaneTime { usedCount ->
            // 每日可扔总次数，VIP 默认 10 次、普通默认 3 次
            val appPlaneTime = if (UserManager.getUserInfo().isVip) {
                PublicPreferences.getInt("public_sp_appVipPlaneTime", 10)
            } else {
                PublicPreferences.getInt("public_sp_appNormalPlaneTime", 3)
            }

            // 今日可扔X/Y
            remainingPlaneTime = (appPlaneTime - usedCount).coerceAtLeast(0)
            // Example: a normal user with the default 3 who has used 5 gets max(3 - 5, 0) = 0 and
            // sees "今日可扔0/3".
            binding.tvTimes.text = "今日可扔$remainingPlaneTime/$appPlaneTime"

            // 普通用户次数用完后，按钮切换为"开通VIP解锁更多次数"
            val hasPlanesLeft = UserManager.getUserInfo().isVip || remainingPlaneTime > 0
            // A VIP with 0 throws left still gets the normal button at bgLevel 0, but the input
            // below is disabled, so the button cannot reach level 1.
            if (!hasPlanesLeft) {
                binding.tvThrowOut.setTextColor(Color.BLACK)
                binding.tvThrowOut.bgLevel = 2
                binding.tvThrowOut.text = "开通VIP解锁更多次数"
            } else {
                binding.tvThrowOut.setTextColor(Color.WHITE)
                // Resetting to level 0 leaves the button inactive until the text watcher sees
                // non-blank input.
                binding.tvThrowOut.bgLevel = 0
                binding.tvThrowOut.text = "扔出去"
            }
            // 有剩余次数才允许输入
            binding.etInput.isEnabled = remainingPlaneTime > 0
        }
    }

    /**
     * action is 1 when the countdown ends on the reply list, 2 when it ends while still waiting,
     * and 3 when the user tries to leave.
     */
    private fun showStatusDialog(action: Int) {
        val isPickSuccess = action == 1
        val isLeave = action == 3
        val isTimeout = action == 2

        // Only the leave dialog can be dismissed by Back or an outside tap; the timeout dialogs
        // force a choice.
        object : BaseDialog(this) {

            override fun isCanceledOnTouchOutside() = isLeave
            override fun isCancelable() = isLeave
            override fun getLayoutId(): Int = R.layout.match_dialog_paper_no_response

            /**
             * Case 1 replaces the title, subtitle and button text and hides cancel; case 3 changes
             * the titles and cancel text; case 2 keeps the layout's own text.
             */
            override fun bindView(view: View) {
                val tvTitle: TextView = view.findViewById(R.id.tvTitle)
                val tvSubTitle: TextView = view.findViewById(R.id.tvSubTitle)
                val tvEnsure: TextView = view.findViewById(R.id.tvEnsure)
                val tvCancel: TextView = view.findViewById(R.id.tvCancel)

                if (isPickSuccess) {
                    tvTitle.text = "倒计时已结束"
                    tvSubTitle.text = "纸飞机飞走咯"
                    tvEnsure.text = "知道了"
                    tvCancel.visibility = View.GONE
                } else if (isLeave) {
                    tvTitle.text = "不想等待～"
                    tvSubTitle.text = "确定要主动离开吗"
                    tvCancel.text = "那我走"
                }

                // Confirming case 1 closes the screen; cases 2 and 3 stop the countdown and sample
                // barrages and return to the input page.
                tvEnsure.setOnClickListener {
                    if (isPickSuccess) {
                        dismiss()
                        this@SendPaperPlaneActivity.finish()
                    } else if (isTimeout || isLeave) {
                        dismiss()
                        this@SendPaperPlaneActivity.responseTimer?.cancel()
                        this@SendPaperPlaneActivity.binding.sampleBarrageView.disposeTimer()
                        if (isLeave) {
                            // In the leave case the input page is shown only after the server
                            // confirms removal; pendingRequestId is cleared there so onDestroy
                            // will not remove it again.
                            MatchApi.removePlane(1, this@SendPaperPlaneActivity.pendingRequestId) {
                                this@SendPaperPlaneActivity.pendingRequestId = 0
                                this@SendPaperPlaneActivity.binding.viewFlipper.displayedChild = 0
                            }
                        } else {
                            this@SendPaperPlaneActivity.binding.viewFlipper.displayedChild = 0
                        }
                    }
                }
                // Cancel finishes directly; in the leave case pendingRequestId is still set, so
                // onDestroy removes the plane.
                tvCancel.setOnClickListener {
                    dismiss()
                    this@SendPaperPlaneActivity.finish()
                }
            }
        }.show()
    }

    private fun showTipDialog() {
        // A bottom sheet tutorial with three images that advance on a timer before the user may
        // swipe or close it.
        object : BaseBottomSheetDialog(this) {
            private var pager: ViewPager2? = null
            private var pagerAdapter: SimpleAdapter<Int>? = null

            override fun getLayoutRes(): Int = R.layout.match_dialog_tip_paper_plane

            override fun onContentViewCreated(view: View) {
                val tvTip: TextView = view.findViewById(R.id.tvSubTitle)
                val indicatorView: PageIndicatorView = view.findViewById(R.id.indicatorView)

                pager = view.findViewById(R.id.viewPager)
                // The callback updates the subtitle and indicator for each page, including the
                // first one set by the adapter.
                pager!!.registerOnPageChangeCallback(TipPageCallback(tvTip, indicatorView))

                pagerAdapter = TipImageAdapter(this@SendPaperPlaneActivity)
                // Swiping stays off until the carousel has played through, so the timer alone
                // advances the pages.
                pager!!.isUserInputEnabled = false
                pager!!.adapter = pagerAdapter
                indicatorView.setCount(3)
            }

            /**
             * Data is supplied on show, and the timer is stored on the activity so onDestroy can
             * cancel it if the screen closes early.
             */
            override fun show() {
                super.show()
                pagerAdapter?.setData(
                    listOf(
                        R.mipmap.match_pager_tip_1,
                        R.mipmap.match_pager_tip_2,
                        R.mipmap.match_pager_tip_3
                    )
                )
                // 轮播提示图，播完后允许滑动和关闭
                this@SendPaperPlaneActivity.countDownTimer =
                    CommUtil.startCountdown(1500L, 3) { index ->
                        if (index < 3) {
                            // Ticks below 3 move to that page index; the tick that reaches 3
                            // unlocks swiping and lets the sheet be cancelled by Back or an
                            // outside tap.
                            pager?.setCurrentItem(index, true)
                        } else {
                            pager?.isUserInputEnabled = true
                            configureCancel(true, true)
                        }
                    }
            }
        }.configureCancel(false, false).show()
    }

    /**
     * 选中回复后写入会话并跳转聊天页
     */
    private fun sendPlaneMessages(
        selectedAccount: String,
        planeContent: String,
        replyContent: String
    ) {
        // 通知对方
        val notification = CustomNotification().apply {
            // A P2P custom notification whose JSON content carries type 609 is sent to the reply
            // author before the local messages are saved.
            sessionId = selectedAccount
            sessionType = SessionTypeEnum.P2P
        }
        notification.content = mapOf("type" to 609).toJson()
        MessageManager.sendCustomNotification2(notification)

        // 我方扔出的内容
        val planeMessage = MessageManager.createTextMessage2(
            selectedAccount, SessionTypeEnum.P2P, planeContent
        )
        // The extension key and value are attached to the outgoing plane text; the reply below
        // reuses the same remote extension.
        planeMessage.putLocalOrRemoteExtension("isPartyChat", 8, false)
        // Timestamps are offset so the plane text (now - 1000 ms) sorts before the reply (now -
        // 500 ms) in the chat history.
        MessageManager.saveMessage(planeMessage, false, System.currentTimeMillis() - 1000)

        // 对方回复
        val replyMessage = MessageManager.createTextMessage2(
            selectedAccount, SessionTypeEnum.P2P, replyContent
        ).apply {
            // The reply copies the plane message's remote extension so both messages carry the
            // same "isPartyChat" marker. Setting fromAccount and direct In makes it display as sent
            // by the other user.
            remoteExtension = planeMessage.remoteExtension
            // Combined with the copied extension, these fields make the saved reply appear as an
            // incoming message from the selected user.
            fromAccount = selectedAccount
            direct = MsgDirectionEnum.In
        }
        MessageManager.saveMessage(replyMessage, false, System.currentTimeMillis() - 500)

        // 延迟 0.3s 后跳到聊天页
        CommUtil.runOnMainThreadDelayed(300L) {
            // Friends open the friend chat; anyone else opens a temporary chat with source value
            // 8, and this screen finishes in both cases.
            if (UserInfoProxy.isFriendUid(AccountFormatter.accountToId(selectedAccount))) {
                FriendChatActivity.startFromParty(this@SendPaperPlaneActivity, selectedAccount)
            } else {
                TempChatActivity.start(this@SendPaperPlaneActivity, selectedAccount, 8)
            }
            finish()
        }
    }

    /**
     * 内容检查通过后扔出纸飞机，拿到 planeId 后进入等待页
     */
    private fun sendPlane(content: String) {
        // A true result from the sensitive word check (category 19) stops the send, and nothing
        // else on the screen changes.
        if (DataModule.checkSensitiveWord(content, 19)) return
        MatchApi.sendPlane(
            content = content,
            observer = object : BaseResultObserver<Result<PlaneSendEntity>>() {
                override fun onResult2(result: Result<PlaneSendEntity>) {
                    // Only a positive planeId starts waiting; a missing or zero id leaves the
                    // input page as it was and pendingRequestId unchanged.
                    if ((result.data?.planeId ?: 0L) > 0L) {
                        pendingRequestId = result.data!!.planeId
                        beginWaiting()
                    }
                }
            }
        )
    }

    /**
     * 读取当前纸飞机开关状态，弹出设置弹窗
     */
    private fun fetchRecords() {
        // The dialog receives the current switch state as its enabled flag.
        MatchApi.getPlaneSwitchDetail {
            PlaneSwitchDialog(this, it).show()
        }
    }

    /**
     * 拉取纸飞机回复，同步到回复列表
     */
    private fun loadPlaneList() {
        // Polls replies for the pending plane and reconciles them with the shown list: new users
        // are added at the top and users no longer returned are removed.
        MatchApi.getPlaneList(false, pendingRequestId, object : BaseResultObserver<Result<PlaneListEntity>>() {
            override fun onResult2(result: Result<PlaneListEntity>) {
                // A result without data leaves the list untouched, unlike a data object with a
                // null list, which empties repliedUids and so removes every shown reply.
                val data = result.data ?: return
                // 列表中已展示的用户
                val shownUids = replyAdapter?.data?.map { it.uid } ?: emptyList()
                // 本次返回的用户
                val repliedUids = ArrayList<Long>()
                // The filter also records every returned uid, including ones already shown, so
                // removal below only drops users absent from this response.
                val added = data.list?.filter { entity ->
                    repliedUids += entity.uid
                    // Example: shown [A, B] and returned [B, C] give added [C] and removed [A]; C
                    // is inserted at position 0 and B keeps its row.
                    !shownUids.contains(entity.uid)
                }?.map { entity ->
                    ReplyItem().apply {
                        uid = entity.uid
                        avatar = entity.author?.photo ?: ""
                        content = entity.content
                    }
                }
                // 本次未返回的旧回复
                val removed = replyAdapter?.data?.filter { !repliedUids.contains(it.uid) }
                // When nothing changed, the page is not switched, so waiting continues on page 1
                // until a first reply arrives.
                if (!removed.isNullOrEmpty() || !added.isNullOrEmpty()) {
                    showReplyList()
                    removed?.forEach { replyAdapter?.remove(it) }
                    if (!added.isNullOrEmpty()) {
                        replyAdapter?.addData(0, added.toMutableList())
                    }
                }
            }
        })
    }

    /**
     * 进入页时检查用户行为 101，未通过则弹出教程
     */
    private fun checkStartupPermission() {
        // Action 101 not being allowed is what triggers the tutorial sheet on entry; when allowed,
        // nothing is shown.
        UserManager.checkUserAction(101, callback = ResultCallback<Boolean> { allowed ->
            if (!allowed) {
                showTipDialog()
            }
        })
    }

    /**
     * 回复条目：头像 + 文案
     */
    private class ReplyAdapter(
        rv: RecyclerView, layoutId: Int
    ) : BaseRecyclerAdapter<ReplyItem, BaseViewHolder>(rv, layoutId, null) {

        /**
         * Selection is drawn on both the row container and the text so the single-select state set
         * in showReplyList is visible on each rebind.
         */
        override fun convert(helper: BaseViewHolder, item: ReplyItem, pos: Int, isScrolling: Boolean) {
            val containerView = helper.itemView as SuperLinearLayout
            val ivAvatar = helper.getView<ImageView>(R.id.ivAvatar)
            val tvContent = helper.getView<SuperTextView>(R.id.tvContent)

            containerView.setSuperSelected(item.isSelected)
            tvContent.setSuperSelected(item.isSelected)
            AppHelper.loadAvatar(item.avatar, ivAvatar)
            tvContent.text = item.content
        }
    }

    /**
     * 教程分页适配：每页一张示例图
     */
    private class TipImageAdapter(
        private val activity: SendPaperPlaneActivity
    ) : SimpleAdapter<Int>() {

        /**
         * Each page is a bare ImageView created with the activity as context; convert fills it
         * with the drawable resource id carried by the item.
         */
        override fun createCustomView(viewType: Int): View = ImageView(activity)

        override fun convert(holder: BaseViewHolder, item: Int, position: Int, viewType: Int) {
            val view = holder.itemView as ImageView
            view.setImageResource(item)
        }
    }

    /**
     * 教程分页指示器 + 文案切换
     * @param tvTip           副标题文案
     * @param indicatorView   分页指示器
     */
    private class TipPageCallback(
        private val tvTip: TextView,
        private val indicatorView: PageIndicatorView
    ) : ViewPager2.OnPageChangeCallback() {

        /**
         * Positions 0 and 1 have their own text, and any other position gets the third step's
         * text.
         */
        override fun onPageSelected(position: Int) {
            tvTip.text = when (position) {
                0 -> "1、写下想说的话，扔出纸飞机"
                1 -> "2、等待纸飞机被捡到"
                else -> "3、选择感兴趣的回复开始聊天吧"
            }
            indicatorView.setSelected(position)
        }
    }

    /**
     * 纸飞机接收设置弹框（想 / 拒）
     * @param enabled 当前开关状态（true=想，false=拒）
     */
    private class PlaneSwitchDialog(
        private val activity: SendPaperPlaneActivity,
        val enabled: Boolean,
    ) : BaseBottomSheetDialog(activity) {

        /**
         * Assigned in createViewFromContext, which must run before onContentViewCreated or
         * updateSelection can touch it.
         */
        private lateinit var binding: SendPaperSettingBinding

        override fun createViewFromContext(context: Context): View {
            binding = SendPaperSettingBinding.inflate(LayoutInflater.from(context))
            return binding.root
        }
        override fun onContentViewCreated(view: View) {
            binding.wantArea.setOnClickListener { onEnableClick() }
            binding.wantArea.setOnClickListener { onWantClick() }
            binding.rejectArea.setOnClickListener { onRejectClick() }
        }

        // 按当前状态初始化选中 (here: the base constructor calls onContentViewCreated before enabled is set)
        init {
            // isAction is false here, so opening the dialog only mirrors the server state and does
            // not call switchPlane.
            updateSelection(enabled, false)
        }

        private fun onEnableClick() {
            binding.wantArea.setSuperSelected(true)
            binding.rejectArea.setSuperSelected(true)
        }

        /** 点"想"：仅在未选中时切换，避免重复请求 */
        private fun onWantClick() {
            // The visible check icon marks the current choice, so tapping the option already
            // chosen sends no request.
            if (binding.wantIcon.visibility != View.VISIBLE) {
                updateSelection(true)
            }
        }

        /** 点"拒"：仅在未选中时切换 */
        private fun onRejectClick() {
            if (binding.rejectIcon.visibility != View.VISIBLE) {
                updateSelection(false)
            }
        }

        /** 切换选中态：显隐勾选图标，需要时调后台接口保存 */
        private fun updateSelection(want: Boolean, isAction: Boolean = true) {
            // The two areas and icons always show opposite states, so exactly one option appears
            // chosen.
            binding.wantArea.setSuperSelected(want)
            binding.wantIcon.visibility = if (want) View.VISIBLE else View.GONE
            binding.rejectArea.setSuperSelected(!want)
            binding.rejectIcon.visibility = if (want) View.GONE else View.VISIBLE

            // The server is called only for user taps; after it succeeds a toast matching the
            // choice is shown and the dialog closes.
            if (!isAction) return

            // true = 开启纸飞机(想)，false = 关闭(拒)
            MatchApi.switchPlane(want) { _ ->
                val msg = if (want) "开启成功" else "7天内不接收纸飞机啦"
                activity.showToast(msg, Gravity.CENTER)
                dismiss()
            }
        }
    }

}
