/*
 * Shows a room's chat panel and the member menu opened from it. When the view is created, the room
 * is checked and refreshed through WaveRoomManager, and only after a successful refresh is the
 * chat view's proxy wired, a session opened and history seeded. A tap on a member fetches the
 * chat-room records of both the viewer and the clicked user, and a bottom-sheet menu then offers
 * options that depend on room ownership and admin roles. Text messages are kept in
 * WaveRoomManager.messages, a list that outlives this fragment and is replayed into a newly
 * created chat view.
 */
package com.brisavex.wave

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.app.BaseFragment
import com.brisavex.base.dialog.ReportDialogHelper as ReportHelper
import com.brisavex.base.model.RequestCodes
import com.brisavex.base.model.UserManager
import com.brisavex.base.module.AppRouter
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder
import com.brisavex.nim.proxy.ChatProxy
import com.brisavex.nim.proxy.ChatProxyListener
import com.brisavex.nim.view.ChatContentView
import com.brisavex.wave.proxy.WaveRoomManager
import com.netease.nimlib.sdk.chatroom.constant.MemberType
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum

class ChatFragment : BaseFragment() {

    /**
     * Set only when the host activity is a WavePlayingActivity. Otherwise it stays null and every
     * call made through it is skipped.
     */
    private var activity: WavePlayingActivity? = null
    private var chatProxy: ChatProxy? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.wave_fragment_chat, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With an invalid room nothing is wired, so chatProxy stays null and getChatProxy returns
        // null.
        if (!WaveRoomManager.room.isValid()) return
        this.activity = baseActivity as? WavePlayingActivity ?: return
        // The refresh reply can arrive after the view is destroyed. The isViewAlive check keeps
        // initChatViews, which calls requireView, from running then.
        WaveRoomManager.fetchRoom(object : ResultCallback<Boolean> {
            override fun onResult(success: Boolean) {
                if (success && isViewAlive()) {
                    activity?.reloadRoom()
                    initChatViews()
                }
            }
        })
    }

    private fun initChatViews() {
        // The input click handler is attached before the proxy and chat-room checks, so it works
        // even when no session gets opened.
        requireView().findViewById<TextView>(R.id.tvChatInput).setOnClickListener { activity?.setupInputBar() }
        chatProxy = requireView().findViewById<ChatContentView>(R.id.chatView).chatProxy
        if (null == chatProxy) return
        val chatRoom = WaveRoomManager.room.chatRoom
        if (chatRoom.isNullOrBlank()) return
        val listener = object : ChatProxyListener() {
            override fun onMemberClick(uid: Long) {
                // A tap on your own entry opens the menu with no member records, so the check
                // before the report options fails and only info and cancel are shown.
                if (uid == UserManager.getUid2()) {
                    showChatMenu(uid)
                    return
                }
                // The viewer's account and the clicked user's account are fetched together. The
                // reply order is not relied on.
                val accounts = mutableListOf(UserManager.getNeteaseAccid2(), RequestCodes.accountOf(uid))
                WaveRoomManager.fetchChatMembers(accounts, object : ResultCallback<List<ChatRoomMember>> {
                    override fun onResult(list: List<ChatRoomMember>?) {
                        if (!isViewAlive()) return
                        // The menu opens only when exactly two records come back. If one is
                        // missing, nothing is shown.
                        if (list != null && list.isNotEmpty() && list.size == 2) {
                            // If list[0] is the viewer, then current is list[0] and clicked is
                            // list[1]. In every other case current is list[1] and clicked is
                            // list[0].
                            val currentMember = if (list[0].account == UserManager.getNeteaseAccid2()) list[0] else list[1]
                            val clickedMember = if (currentMember == list[0]) list[1] else list[0]
                            showChatMenu(uid, currentMember, clickedMember)
                        }
                    }
                })
            }

            // This is not an override. It is called directly once the session has been opened.
            fun onInputClick() {
                if (!isViewAlive() || null == chatProxy) return
                // Run once the session is open: an empty history posts the notice once, otherwise
                // the cached room messages are replayed.
                if (WaveRoomManager.messages.isEmpty()) {
                    sendTextMessage("悠然乐园倡导绿色交友，风纪小组24小时在线巡查，任何传播违法、违规、低俗、色情、暴力等不良信息将永久封号")
                } else {
                    WaveRoomManager.messages.forEach { chatProxy!!.appendMessage(it) }
                }
            }
        }
        chatProxy!!.setListener(listener)
        // The session has to be open before onInputClick appends messages to it, which is why this
        // call comes first.
        chatProxy!!.openSession(3, chatRoom)
        listener.onInputClick()
    }

    fun sendTextMessage(text: String) {
        if (!WaveRoomManager.isRoomReady()) return
        val chatRoom = WaveRoomManager.room.chatRoom
        if (chatRoom.isNullOrBlank()) return
        // The message is marked success and added to the shared list, so a recreated fragment
        // replays it. It is then appended to the view only if a proxy exists.
        val message = ChatRoomMessageBuilder.createChatRoomTextMessage(chatRoom, text)
        message.status = MsgStatusEnum.success
        WaveRoomManager.messages.add(message)
        chatProxy?.appendMessage(message)
    }

    private fun showChatMenu(uid: Long, currentMember: ChatRoomMember? = null, clickedMember: ChatRoomMember? = null) {
        val dialog = BottomSheetDialog(baseActivity!!)
        val view = baseActivity!!.layoutInflater.inflate(R.layout.wave_dialog_chat_menu, null)
        dialog.setContentView(view)
        // The sheet's default container background is replaced with the given resource.
        dialog.window?.findViewById<View>(R.id.design_bottom_sheet)?.setBackgroundResource(R.mipmap.ic_transparency)
        view.findViewById<View>(R.id.tvInfo).setOnClickListener {
            dialog.dismiss()
            AppRouter.openPersonInfoPage(baseActivity!!, uid)
        }
        view.findViewById<View>(R.id.tvCancel).setOnClickListener { dialog.dismiss() }
        if (UserManager.getUid2() != uid && null != currentMember && null != clickedMember) {
            val tvReport = view.findViewById<View>(R.id.tvReport)
            tvReport.visibility = View.VISIBLE
            tvReport.setOnClickListener {
                dialog.dismiss()
                ReportHelper.report(baseActivity!!, 1, uid)
            }
            // A member counts as admin-level when it is either ADMIN or CREATOR.
            val isCurrentAdmin = currentMember.memberType == MemberType.ADMIN || currentMember.memberType == MemberType.CREATOR
            val isClickedAdmin = clickedMember.memberType == MemberType.ADMIN || clickedMember.memberType == MemberType.CREATOR
            // The manager and kick options need both room ownership and an admin-level chat role.
            if (WaveRoomManager.isMaster() && isCurrentAdmin) {
                val managerView = view.findViewById<TextView>(R.id.tvManager)
                val kickView = view.findViewById<TextView>(R.id.tvKickRoom)
                managerView.visibility = View.VISIBLE
                // The label names the opposite of the clicked user's current role, which matches
                // the !isClickedAdmin value passed to setManager.
                managerView.text = if (isClickedAdmin) "取消管理员" else "设为管理员"
                managerView.setOnClickListener {
                    dialog.dismiss()
                    WaveRoomManager.setManager(uid, !isClickedAdmin)
                }
                kickView.visibility = View.VISIBLE
                kickView.setOnClickListener {
                    dialog.dismiss()
                    val member = WaveRoomManager.room.getMemberByUid(uid)
                    // The index is null when the uid has no room member entry, and it is passed on
                    // unchanged.
                    WaveRoomManager.kickMember(member?.index, uid)
                }
            }
            // Any admin-level viewer may mute or unmute a member who is not admin-level. The label
            // and the action both flip the current isMuted state.
            if (isCurrentAdmin && !isClickedAdmin) {
                val tvChatMute = view.findViewById<TextView>(R.id.tvChatMute)
                tvChatMute.visibility = View.VISIBLE
                tvChatMute.text = if (clickedMember.isMuted) "解除禁言" else "群聊禁言"
                tvChatMute.setOnClickListener {
                    dialog.dismiss()
                    WaveRoomManager.muteMember(uid, !clickedMember.isMuted)
                }
            }
        }
        dialog.show()
    }

    /**
     * Returns null until initChatViews has found the chat view's proxy.
     */
    fun getChatProxy() = chatProxy

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun create() = ChatFragment()
    }
}
