package com.brisavex.match

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.match.MatchApi
import app.match.binding.ActivityReceivePlaneBinding
import app.match.binding.SendPaperSettingBinding
import app.ui.BaseActivity
import com.brisavex.base.dialog.BaseBottomSheetDialog
import com.brisavex.base.dialog.MoreDialog
import com.brisavex.base.dialog.ReportDialogHelper
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.AccountFormatter.Companion.getAccount
import com.brisavex.base.model.entity.Result
import com.brisavex.base.module.DataModule
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.toJson
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.match.entity.PaperPlaneEntity
import com.brisavex.match.entity.PlaneListEntity
import com.brisavex.match.entity.PlaneSendEntity
import com.brisavex.nim.FriendChatActivity
import com.brisavex.nim.TempChatActivity
import com.brisavex.nim.manager.MessageManager
import com.brisavex.nim.manager.putLocalOrRemoteExtension
import com.brisavex.nim.proxy.UserInfoProxy
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.CustomNotification
import recycler.BaseRecyclerAdapter
import match.dialog.NoResponseDialog

/**
 * Runs one round of answering a paper plane. It loads a plane and notifies its author, then lets
 * the user send one reply before a countdown ends. While the countdown runs it polls the plane's
 * status and, once a reply is sent, the list of replies. Most outcomes open a NoResponseDialog
 * with a numeric state. showPlaneOpened turns the plane and the reply into local chat messages,
 * plays a short animation and moves to a chat screen. isOpened is the shared flag that separates
 * before-reply behaviour from after-reply behaviour in back handling, polling, avatar taps and
 * cleanup.
 */
class ReceivePaperPlaneActivity : BaseActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ReceivePaperPlaneActivity::class.java))
        }
    }

    private lateinit var binding: ActivityReceivePlaneBinding
    private var timer: CountDownTimer? = null
    /**
     * Set first by loadPaperPlane, then replaced with a fresh copy on each status check; stays
     * null until the first load succeeds.
     */
    private var plane: PaperPlaneEntity? = null
    /**
     * Created only in sendReply, so fetchReplies has nothing to fill until a reply has been
     * attempted.
     */
    private var replyAdapter: BaseRecyclerAdapter<PaperPlaneEntity, BaseViewHolder>? = null
    /**
     * Becomes true only after sendPlane succeeds; read by back handling, avatar taps, polling and
     * onDestroy.
     */
    private var isOpened = false
    /**
     * Holds the sent text so showPlaneOpened can store it as the user's chat message.
     */
    private var replyContent = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityReceivePlaneBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Uses the empty top view to pad for the status bar.
        fitStatusBar(binding.vEmpty)

        binding.ivBack.setOnClickListener { onBackPressed() }

        binding.ivSet.setOnClickListener {
            requestOpen()
        }

        binding.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                val size = binding.etInput.text.length
                // Reaching 50 characters only shows a toast; the text itself is not cut here.
                if (size >= 50) {
                    showToast("纸飞机最多能装50个字")
                }
                // The send button looks selected whenever the box is non-empty, e.g. 1 character
                // selects it and 0 clears it.
                binding.tvSend.isSelected = size != 0
            }
        })

        binding.ivMore.setOnClickListener {
            MoreDialog(this).apply {
                setReportVisible(true)
            }.show(object : MoreDialog.MoreListener() {
                override fun onReport() {
                    // Uses record 0 when no plane has loaded yet.
                    ReportDialogHelper.showReportDialog(this@ReceivePaperPlaneActivity, 13, plane?.recordId ?: 0L)
                }
            })
        }

        binding.ivMaster.setOnClickListener {
            // Shows one toast before the reply is sent and another after it.
            showToast(if (!isOpened) "不许偷看哦～快回复Ta的纸飞机吧" else "选择你的回复后才能开始畅聊")
        }

        // Posted so the keyboard request runs after the input view is attached and laid out.
        binding.etInput.post { showInputKeyboard(binding.etInput) }

        binding.tvSend.setOnClickListener {
            // An empty box sends nothing and keeps the keyboard open.
            if (binding.etInput.text.isNotEmpty()) {
                hideKeyboard()
                sendReply(binding.etInput.text.toString())
            }
        }

        loadPaperPlane()
    }

    override fun onDestroy() {
        super.onDestroy()
        timer?.cancel()
        // After a reply the plane is removed with mode 2; before it, leavePlane is called only if
        // a plane was ever loaded.
        if (isOpened) {
            MatchApi.removePlane(2, plane?.recordId ?: 0) {}
        } else {
            plane?.let { MatchApi.leavePlane(it.recordId) {} }
        }
    }

    private fun fetchReplies() {
        // Passing false asks for the replies of the current record rather than a new plane.
        MatchApi.getPlaneList(false, plane?.recordId ?: 0, object : BaseResultObserver<Result<PlaneListEntity>>() {
            override fun onResult2(t: Result<PlaneListEntity>) {
                val data = t.data
                if (data == null || data.list.isNullOrEmpty()) {
                    NoResponseDialog(this@ReceivePaperPlaneActivity).setState(1)
                } else {
                    val result = ArrayList<PaperPlaneEntity>()
                    result.addAll(t.data!!.list!!)
                    // Moves the user's own reply to the top. For replies from uids [5, 9, self],
                    // the list becomes [self, 5, 9].
                    val findFirst = result.firstOrNull { it.uid == UserManager.getUid2() }
                    if (findFirst != null) {
                        result.remove(findFirst)
                    }
                    if (findFirst != null) {
                        result.add(0, findFirst)
                    }
                    replyAdapter?.data = result
                }
            }
        })
    }

    private fun loadPaperPlane() {
        showLoading()

        // Passing true asks for a new plane; only the first entry of the returned list is used.
        MatchApi.getPlaneList(true, observer = object : BaseResultObserver<Result<PlaneListEntity>>() {
            override fun onResult2(t: Result<PlaneListEntity>) {
                dismissLoading()
                val data = t.data
                val list = data?.list
                if (data == null || list.isNullOrEmpty()) {
                    NoResponseDialog(this@ReceivePaperPlaneActivity).setState(1)
                } else {
                    plane = list[0]

                    // 发送自定义通知
                    val notification = CustomNotification()
                    // Tells the plane's author over a P2P custom notification that someone opened
                    // it; the map is a LinkedHashMap, so the JSON keys keep their insertion order.
                    notification.sessionId = getAccount(plane!!.uid)
                    notification.sessionType = SessionTypeEnum.P2P
                    val map = LinkedHashMap<String, Any?>()
                    map["fromName"] = UserManager.getNickName2()
                    map["fromAvatar"] = UserManager.getPhoto2()
                    map["type"] = 608
                    notification.content = toJson(map)
                    MessageManager.sendCustomNotification2(notification)

                    binding.tvContent1.text = plane?.content
                    binding.tvContent2.text = plane?.content

                    // 纸飞机倒计时
                    val countDown = ((plane?.overTime ?: 0) - System.currentTimeMillis()) / 1000

                    // 加载用户头像
                    requestManager?.load(plane!!.author!!.photo)
                            ?.placeholder(R.mipmap.ic_default_avatar)
                            ?.into(binding.ivMaster)
                    binding.tvNickname.text = plane!!.author!!.nickName
                    // The nickname's selected state carries the author's gender for styling.
                    binding.tvNickname.isSelected = plane!!.author!!.isMale

                    if (countDown > 0) {
                        startCountdown(countDown.toInt())
                    } else {
                        NoResponseDialog(this@ReceivePaperPlaneActivity).setState(1)
                    }
                }

            }
        })
    }

    private fun requestOpen() {
        // Reads the current switch value from the server first, so the dialog opens with that
        // option preselected.
        MatchApi.getPlaneSwitchDetail { opened -> SuperPlaneDialog(this@ReceivePaperPlaneActivity, opened).show() }
    }

    private fun checkPlaneStatus(recordId: Long) {
        MatchApi.getPlaneContent(recordId, object : BaseResultObserver<Result<PlaneListEntity>>() {
            override fun onResult2(t: Result<PlaneListEntity>) {
                val data = t.data
                if (data == null || data.list.isNullOrEmpty()) {
                    NoResponseDialog(this@ReceivePaperPlaneActivity).setState(1)
                } else {
                    // Replaces the held plane, so later checks and chat setup use the latest
                    // status and fields.
                    plane = data.list!![0]
                    plane?.let { plane ->
                        when (plane.status) {
                            2 -> {
                                // Status 2 shows the dialog only when someone else was selected;
                                // if the user was selected, no dialog is shown here.
                                if (plane.selectedUid != UserManager.getUid2()) {
                                    //回复落选了
                                    NoResponseDialog(this@ReceivePaperPlaneActivity).setState(2)
                                }
                            }

                            3 -> {
                                NoResponseDialog(this@ReceivePaperPlaneActivity).setState(3)
                            }

                            4 -> {
                                //纸飞机超时了
                                NoResponseDialog(this@ReceivePaperPlaneActivity).setState(1)
                            }
                        }

                        // Any status above 1 stops the countdown, including status 2 when the user
                        // was selected, so polling ends once the plane is settled.
                        if (plane.status > 1) {
                            timer?.cancel()
                        }
                    }
                }
            }
        })
    }

    private fun startCountdown(total: Int) {
        // The label shows total minus times. For example, total 60 and times 15 reads 45s.
        timer = CommUtil.startCountdown(1000, total) { times ->
            binding.tvTime1.text = "${total - times}s"
            binding.tvTime2.text = "${total - times}s"

            // Polls on every third callback instead of every one, which keeps the request rate
            // down. Replies are fetched only after the user has sent one.
            if (times % 3 == 0) {
                // 检查纸飞机状态
                if (isOpened) {
                    fetchReplies()
                }

                if ((plane?.recordId ?: 0) > 0) {
                    checkPlaneStatus(plane!!.recordId)
                }
            }

            // 超时
            if (times >= total) {
                timer?.cancel()
                NoResponseDialog(this@ReceivePaperPlaneActivity).setState(1)
            }
        }
    }

    private fun sendReply(content: String) {
        binding.rvContent.apply {
            // Each row shows the reply text and avatar; ivSelf is visible only on the user's own
            // reply, and INVISIBLE keeps the row layout the same either way.
            replyAdapter = object : BaseRecyclerAdapter<PaperPlaneEntity, BaseViewHolder>(this, R.layout.match_item_plane_reply, null) {
                override fun convert(holder: BaseViewHolder?, item: PaperPlaneEntity?, position: Int, isScrolling: Boolean) {
                    if (holder == null || item == null) return

                    val ivSelf = holder.convertView.findViewById<ImageView>(R.id.ivSelf)
                    val ivAvatar = holder.convertView.findViewById<ImageView>(R.id.ivAvatar)
                    holder.convertView.findViewById<TextView>(R.id.tvReply).text = item.content
                    ivSelf.visibility = if (item.uid == UserManager.getUid2()) View.VISIBLE else View.INVISIBLE
                    requestManager?.load(item.author?.photo)?.placeholder(R.mipmap.ic_default_avatar)?.into(ivAvatar)
                }
            }
            // The adapter is installed before the sensitive-word check, so the list exists even if
            // sending is blocked.
            binding.rvContent.layoutManager = LinearLayoutManager(this@ReceivePaperPlaneActivity)
            adapter = replyAdapter
        }

        // When the content is flagged, the method returns without showing loading or calling the
        // server.
        if (DataModule.checkSensitiveWord(content, 19)) {
            return
        }

        showLoading()

        MatchApi.sendPlane(false, content, plane?.recordId ?: 0, object : BaseResultObserver<Result<PlaneSendEntity>>() {
            override fun onResult2(t: Result<PlaneSendEntity>) {
                dismissLoading()
                // On success the first-stage view is hidden and the comment list is shown. The
                // text is then kept for the chat, and the first reply fetch runs right away
                // instead of waiting for the next poll.
                binding.flFirst.visibility = View.GONE
                binding.slComment.visibility = View.VISIBLE
                isOpened = true
                replyContent = content
                fetchReplies()
            }
        })
    }

    /**
     * Back never finishes directly; it opens the dialog with state 4 before a reply and state 5
     * after one.
     */
    override fun onBackPressed() {
        if (!isOpened) {
            NoResponseDialog(this).setState(4)
        } else {
            NoResponseDialog(this).setState(5)
        }
    }

    fun showPlaneOpened() {
        // Returns early because it can be invoked after the screen has gone.
        if (isDestroyed) return

        plane?.let { plane ->
            val planeMessage = MessageManager.createTextMessage2(getAccount(plane.author!!.uid), SessionTypeEnum.P2P, plane.content)
            planeMessage.putLocalOrRemoteExtension("isPartyChat", 8)
            planeMessage.fromAccount = getAccount(plane.author!!.uid)
            planeMessage.direct = MsgDirectionEnum.In
            MessageManager.saveMessage(planeMessage, false, System.currentTimeMillis() - 1000)

            // The reply gets a timestamp 500 ms in the past, so it sorts after the plane's message
            // and before anything new.
            val replyMessage = MessageManager.createTextMessage2(getAccount(plane.author!!.uid), SessionTypeEnum.P2P, replyContent)
            replyMessage.putLocalOrRemoteExtension("isPartyChat", 8)
            MessageManager.saveMessage(replyMessage, false, System.currentTimeMillis() - 500)

            binding.flLink.visibility = View.VISIBLE

            requestManager?.load(UserManager.getUserInfo().photo)?.placeholder(R.mipmap.ic_default_avatar)?.into(binding.ivOther)
            requestManager?.load(plane.author?.photo)?.placeholder(R.mipmap.ic_default_avatar)?.into(binding.ivSelf)

            // Each avatar slides half of (screen width minus 100dp) toward the middle. For
            // example, a 1080 px screen with 100dp equal to 300 px gives 390 px, one to the right
            // and one to the left.
            binding.ivSelf.animate().setDuration(500).translationX(((AppHelper.getScreenWidth() - AppHelper.dp2px(100f)) / 2).toFloat()).start()
            // The chat opens only when this animation ends, so the user sees the two avatars meet
            // first.
            binding.ivOther.animate().setDuration(500).translationX(-((AppHelper.getScreenWidth() - AppHelper.dp2px(100f)) / 2).toFloat()).withEndAction {
                openChat()
            }.start()
            binding.ivPlane.animate().setDuration(500).alpha(1f).start()
        }
    }

    private fun openChat() {
        // Friends go to the friend chat; anyone else gets a temporary chat opened with type 8.
        // Either way this screen then finishes.
        if (UserInfoProxy.isFriendUid(plane!!.uid)) {
            FriendChatActivity.startFromParty(this, getAccount(plane!!.uid))
        } else {
            TempChatActivity.start(this, getAccount(plane!!.uid), 8)
        }
        finish()
    }

    /**
     * Bottom sheet for the switch that controls receiving planes; it holds the activity so it can
     * show toasts.
     */
    class SuperPlaneDialog(private var activity: ReceivePaperPlaneActivity, private val opened: Boolean) : BaseBottomSheetDialog(activity) {

        private lateinit var binding: SendPaperSettingBinding

        override fun createViewFromContext(context: Context): View {
            binding = SendPaperSettingBinding.inflate(LayoutInflater.from(context))
            return binding.root
        }

        override fun onContentViewCreated(dialogView: View) {
            binding.wantArea.setOnClickListener {
                binding.run {
                    wantArea.setSuperSelected(true)
                    rejectArea.setSuperSelected(true)
                }
            }

            binding.wantArea.setOnClickListener {
                // Tapping the option that is already shown as chosen does nothing, so switchPlane
                // is not called again.
                if (binding.wantIcon.visibility != View.VISIBLE) {
                    updateSelection(true, true)
                }
            }

            binding.rejectArea.setOnClickListener {
                if (binding.rejectIcon.visibility != View.VISIBLE) {
                    updateSelection(false, true)
                }
            }
        }

        // Here, not in onContentViewCreated: the base constructor calls that before opened is set.
        init {
            updateSelection(opened, false)
        }

        /**
         * Sets the two areas and icons so that exactly one option appears chosen. When
         * notifyRemote is true, the new value is sent to the server, and a toast and dismissal
         * follow only after the callback returns.
         */
        private fun updateSelection(wanted: Boolean, notifyRemote: Boolean) {
            binding.run {
                wantArea.setSuperSelected(wanted)
                wantIcon.visibility = if (wanted) View.VISIBLE else View.GONE
                rejectArea.setSuperSelected(!wanted)
                rejectIcon.visibility = if (wanted) View.GONE else View.VISIBLE

                if (notifyRemote) {
                    MatchApi.switchPlane(wanted) {
                        activity.showToast(if (wanted) "开启成功" else "7天内不接收纸飞机啦", Gravity.CENTER)
                        dismiss()
                    }

                } else {
                    dismiss()
                }
            }
        }
    }
}
