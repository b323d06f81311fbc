/*
 * Runs the union party room screen. The init block wires the chat list, the room's buttons and a
 * quick-phrase list loaded from DanceApi, and the presenter then serves as a listener of
 * PartyRoomManage, which is MaskProxy under an alias. onStart registers it, loads cached chat and
 * refreshes the seat panel. onStop clears the listener only if getViewListener still returns this
 * presenter, then releases the animator and the panel. Most room callbacks return when isActive is
 * false and otherwise update the chat adapter, the panel or the animator, and seat clicks branch
 * on the user's role.
 */
package app.party.game

import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brisavex.base.dialog.OperateDialog
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.model.AccountFormatter
import com.brisavex.base.model.UserManager
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.party.R
import com.brisavex.party.model.DanceRoomApi
import com.brisavex.party.model.entity.PartyMember
import com.brisavex.mask.proxy.MaskProxy as PartyRoomManage
import recycler.BaseRecyclerAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.party.dialog.PersonOperateDialog
import com.brisavex.base.dialog.SendGiftDialog
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.user.GiftEntity
import com.brisavex.interact.adapter.UnionChatAdapter
import com.brisavex.base.module.AppRouter
import com.brisavex.interact.dialog.ApplyListDialog
import com.brisavex.interact.dialog.RoomUserDialog
import com.brisavex.interact.dialog.UnionMoreDialog
import com.brisavex.mask.proxy.RoomEventListener
import com.brisavex.nim.model.RecentContactItem
import com.brisavex.party.PlayingFragment
import com.brisavex.party.model.DanceApi
import com.brisavex.party.model.entity.PartyMessage
import com.brisavex.party.model.entity.PartyRoomEntity
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
import party.binding.PartyRoomBinding3
import party.dialog.PartyDialogs
import party.seat.SeatGiftAnimator
import party.seat.UnionPlayingPanel

/**
 * Presenter of the union room: owns the seat panel and the gift/ripple animator, hears the room
 * proxy, and answers seat clicks (seat menu for the host, user card, taking a free seat), the
 * quick phrases and the room's buttons.
 */
class PartyChatPresenter2(val binding: PartyRoomBinding3, fragment: PlayingFragment) :
    PartyGamePresenter(fragment), RoomEventListener {

    /**
     * Both helpers take this presenter and the binding, and onStop releases each of them.
     */
    val giftPresenter = SeatGiftAnimator(this, binding)
    val panel = UnionPlayingPanel(this, binding)

    // The open user card; closed once its user was placed on a seat.
    var userCardDialog: PersonOperateDialog? = null

    /**
     * Built on the first gift button press and reused afterwards, so its handler is created once.
     */
    private var giftDialog: SendGiftDialog? = null
    /**
     * Holds the cached messages set in onStart and every live or notice row appended after them.
     */
    private val chatAdapter = UnionChatAdapter(binding.chatRecyclerview, null)

    init {
        binding.chatRecyclerview.layoutManager = LinearLayoutManager(activity)
        binding.chatRecyclerview.adapter = chatAdapter
        binding.ivClose.setOnClickListener { activity.onBackPressed() }
        binding.ivMore.setOnClickListener { showMoreDialog() }
        binding.btnGift.setOnClickListener { showGiftDialog() }
        binding.btnMicrophone.setOnClickListener { toggleMicrophone() }
        binding.btnReplyEnsure.setOnClickListener { sendInput() }
        binding.visitorArea.setOnClickListener { showRoomUsers() }
        binding.root.findViewById<View>(R.id.btnBack).setOnClickListener { activity.onBackPressed() }
        binding.root.findViewById<View>(R.id.btnExitRoom).setOnClickListener { activity.onBackPressed() }
        binding.root.findViewById<View>(R.id.btnMore).setOnClickListener { showMoreDialog() }
        binding.root.findViewById<View>(R.id.btnMasterApply).setOnClickListener { ApplyListDialog(activity).show(null) }
        binding.root.findViewById<View>(R.id.btnMessage).setOnClickListener { panel.toggleRecentDialog() }
        binding.root.findViewById<View>(R.id.btnMagic).setOnClickListener { AppRouter.showBridaRexDialog(activity, 3) }
        binding.root.findViewById<View>(R.id.btnSwitchRoom).setOnClickListener { PartyDialogs.showRecommendRooms(activity, it) }
        binding.rvQuick.layoutManager = LinearLayoutManager(activity)
        DanceApi.getQuickMessages(1, object : BaseResultObserver<PageResult<String>>() {
            override fun onResult2(t: PageResult<String>) {
                // A null content leaves the quick list without an adapter. The adapter is attached
                // only if isActive still holds when the response arrives.
                val list = t.content ?: return
                if (isActive) binding.rvQuick.adapter = PartyOptionAdapter(list, binding.rvQuick, R.layout.view_item_single_text)
            }
        })
    }

    override fun onRoomUpdate(isHost: Boolean, roomEntity: PartyRoomEntity) {
        enterRoom(roomEntity) { onStart() }
    }

    override fun onStart() {
        PartyRoomManage.setMessageListener(this)
        // setData replaces the list with the cached messages, so live messages appended later
        // follow them in order.
        PartyRoomManage.getCachedMessages()?.let { chatAdapter.setData(it) }
        panel.bindOwner()
        panel.refreshAll()
        panel.refreshRoomData()
    }

    override fun onStop() {
        // The identity check keeps this presenter's stop from clearing a listener that another
        // object has set.
        if (PartyRoomManage.getViewListener() === this) PartyRoomManage.setMessageListener(null)
        giftPresenter.release()
        panel.release()
    }

    override fun setActive(isActive: Boolean) {
        paused = !isActive
    }

    override fun onRoomLoaded(entity: PartyRoomEntity) {
        // The entity is stored in the proxy before the panel binds and refreshes.
        PartyRoomManage.setPartyRoom(entity)
        panel.bindOwner()
        panel.refreshAll()
    }

    override fun onMessage(msg: RecentContactItem, showBubble: Boolean) {
        // Only the bubble flag is used; the message itself is not read here.
        if (showBubble) panel.ensureRecentDialog()
    }

    // Takes the member on the seat of this index off the seat.
    fun kickFromSeat(index: Int) {
        // When no member has that index, or the seat is empty with a uid of 0 or below, this
        // returns without a request.
        val member = PartyRoomManage.roomEntity.members.find { it.index == index } ?: return
        if (member.uid <= 0) return
        DanceApi.dismissMember(PartyRoomManage.danceId, member.uid, true, null)
    }

    // Long click on a seat avatar: the user card of the member on it.
    fun onSeatAvatarClicked(member: PartyMember) {
        val user = member.user ?: return
        if (member.uid <= 0 || !isActive) return
        val room = PartyRoomManage.roomEntity
        // The role codes are 2 for the owner, 1 for a manager and 0 otherwise. The owner test
        // comes first, so an owner who is also listed as a manager still gets 2.
        val role = when {
            member.uid == room.ownUid -> 2
            room.isManager(member.uid) -> 1
            else -> 0
        }
        // Stored so that PartyMemberDismissCallback can close this card after a seat placement.
        userCardDialog = PersonOperateDialog(activity).also {
            it.showForUser(member.index, user, role, member.isVoiceMute)
        }
    }

    // Click on a seat: the host gets the seat menu, others take a free seat or open the card.
    fun onSeatClicked(member: PartyMember) {
        if (!isActive) return
        val room = PartyRoomManage.roomEntity
        // The branch order matters. An owner or manager always gets the menu, even on an empty
        // seat. Others open the card on a taken seat and take a free unlocked seat themselves; a
        // locked empty seat does nothing for them.
        when {
            room.isSelfOwner || room.isSelfManager -> {
                val dialog = OperateDialog(activity, PartyMemberOptionsMenu(member, this))
                dialog.show()
                // The three labels follow PartyMemberOptionsMenu's actions: take the seat
                // (unlocking it first if locked), kick, and toggle the lock. The kick label is set
                // only when the seat is taken.
                dialog.setOperateText(if (member.isLock) "解锁并上麦" else "上麦")
                if (member.uid > 0) dialog.setOperate1Text("踢下麦")
                dialog.setOperate2Text(if (member.isLock) "解锁麦位" else "锁定麦位")
            }
            member.uid > 0 -> onSeatAvatarClicked(member)
            !member.isLock -> DanceRoomApi.instance.placeSelfOnSeat(PartyRoomManage.danceId, member.index)
        }
    }

    // The host picks a user of the room and places that user on the first free seat.
    private fun showRoomUsers() {
        // Only the owner or a manager may place other users.
        if (!isActive || !(PartyRoomManage.isSelfOwner || PartyRoomManage.isSelfManager)) return
        RoomUserDialog(activity).showWithCallback { user ->
            val seat = PartyRoomManage.roomEntity.members.firstOrNull { it.uid <= 0 } ?: return@showWithCallback
            // Seats are scanned in members order, and the first with a uid of 0 or below is used;
            // with no free seat, the pick is dropped silently. A locked seat is unlocked first,
            // and PartyMemberDismissCallback then places the user and closes the card. A free seat
            // gets a direct placement that leaves the card open.
            if (seat.isLock) {
                DanceRoomApi.instance.lockSeat(PartyRoomManage.danceId, seat.index, false, PartyMemberDismissCallback(seat.index, user, this))
            } else {
                DanceRoomApi.instance.placeMemberOnSeat(PartyRoomManage.danceId, seat.index, user.uid)
            }
        }
    }

    private fun showMoreDialog() {
        // Without a child manager, no dialog opens.
        val manager = childManager ?: return
        UnionMoreDialog().show(manager) { panel.refreshAll() }
    }

    private fun showGiftDialog() {
        if (!isActive) return
        val dialog = giftDialog ?: SendGiftDialog(activity, object : SendGiftDialog.GiftHandler() {
            override fun onSendGift(account2Set: List<String>, gift: GiftEntity) {
                for (account in account2Set) {
                    // Each chosen account gives one onGiftSent call, with the own uid as sender
                    // and gift.giftNum as the count, so two accounts give two calls. With no view
                    // listener, nothing is reported.
                    PartyRoomManage.getViewListener()?.onGiftSent(UserManager.getUid2(), AccountFormatter.toUid(account), gift.giftNum, gift)
                }
            }
        }).also { giftDialog = it }
        dialog.setBoxAndShow(roomGiftBox())
    }

    private fun toggleMicrophone() {
        // The button's selected state is the only record of the mic state here: it is flipped
        // first, and the new value is passed to the proxy.
        val open = !binding.btnMicrophone.isSelected
        binding.btnMicrophone.isSelected = open
        PartyRoomManage.toggleVoiceChannel(open)
    }

    private fun sendInput() {
        val text = binding.etReplyInput.text.toString().trim()
        // Text is trimmed, so "  hi " is sent as "hi". Blank input sends nothing and leaves the
        // field as it is.
        if (text.isEmpty()) return
        PartyRoomManage.sendMessage(content = text)
        binding.etReplyInput.setText("")
    }

    // Room events
    override fun onMessageSent(message: ChatRoomMessage) = onMessagesReceived(listOf(message))

    override fun onMessagesReceived(messages: List<ChatRoomMessage>) {
        // While inactive, messages are dropped rather than queued. Messages that toPartyMessage
        // cannot convert are skipped, and the list then scrolls to its last row.
        if (!isActive) return
        for (message in messages) {
            PartyRoomManage.toPartyMessage(message)?.let { chatAdapter.addData(it) }
        }
        binding.chatRecyclerview.scrollToPosition(chatAdapter.itemCount - 1)
    }

    override fun onRoomStatusChanged(status: Int) {
        // The panel refresh runs only if the presenter is still active when the fetch completes.
        PartyRoomManage.fetchPartyRoom(status) { if (isActive) panel.refreshAll() }
    }

    override fun onRoomRefreshed() {
        // After the room fetch, checkRoomDialog runs only when the activity is a PartyActivity.
        PartyRoomManage.fetchRoomEntity { if (isActive) { panel.refreshAll(); (activity as? com.brisavex.party.PartyActivity)?.checkRoomDialog() } }
    }

    /**
     * uid and index are ignored; any seat change triggers the full room refresh.
     */
    override fun onSeatChanged(uid: Long, index: Int) = onRoomRefreshed()

    override fun onNoticeRow(message: PartyMessage) {
        if (!isActive) return
        // Notice rows are already PartyMessage objects, so they are added without conversion.
        chatAdapter.addData(message)
        binding.chatRecyclerview.scrollToPosition(chatAdapter.itemCount - 1)
    }

    override fun onGuestLeft(uid: Long) {
        if (isActive) panel.resetMemberInfo(uid)
    }

    override fun onMicStateChanged(uid: Long, isOpen: Boolean) {
        // Only a closing mic stops that user's ripple; an opening mic changes nothing here.
        if (isActive && !isOpen) giftPresenter.stopRipple(uid)
    }

    override fun onVoiceChanged(uid: Long, isOpen: Boolean) {
        // The panel takes a mute flag, which is the inverse of isOpen.
        if (isActive) panel.setVoiceMute(uid, !isOpen)
    }

    override fun onGiftReceived(fromUid: Long, targetUid: Long, giftNum: Int, gift: GiftEntity) {
        if (!isActive) return
        val room = PartyRoomManage.roomEntity
        // Both the sender and the receiver must be room members with a user, so a gift involving
        // anyone that getMember does not find shows no animation.
        val from = room.getMember(fromUid)?.user ?: return
        val to = room.getMember(targetUid)?.user ?: return
        giftPresenter.showGift(from, to, giftNum, gift)
    }

    override fun onRoomDissolved() {
        if (isActive) activity.finish()
    }

    /**
     * 麦位操作菜单的回调：解锁/上麦、踢下麦、切换锁麦状态。
     */
    private class PartyMemberOptionsMenu(
        private val member: PartyMember,
        private val presenter: PartyChatPresenter2,
    ) : OperateDialog.ActionListener() {
        override fun onFirstAction() {
            // On a locked seat, the menu unlocks it and PartyMemberActionCallback then seats the
            // current user. On a free seat, the placement waits for the camera permission
            // callback.
            if (member.isLock) {
                // 麦位在解除锁定
                DanceRoomApi.instance.lockSeat(
                    PartyRoomManage.instance.danceId,
                    member.index,
                    false,
                    PartyMemberActionCallback(member)
                )
            } else {
                // 麦位在打开
                presenter.activity.requestCameraPermissions {
                    notifyMemberChanged(member, it)
                }
            }
        }

        /**
         * kickFromSeat reads the seat again by index and skips empty seats.
         */
        override fun onSecondAction() {
            // 踢下麦
            presenter.kickFromSeat(member.index)
        }

        /**
         * member is the snapshot taken when the seat was clicked, so the lock state sent is the
         * inverse of that snapshot's state.
         */
        override fun onThirdAction() {
            // 切换麦位锁定状态
            DanceRoomApi.instance.lockSeat(PartyRoomManage.instance.danceId, member.index,
                !member.isLock, null)
        }

        private fun notifyMemberChanged(member: PartyMember, guestCameraEnable: Boolean) {
            DanceRoomApi.instance.placeSelfOnSeat(PartyRoomManage.instance.danceId, member.index)
        }

        /**
         * 解锁麦位成功后坐上该麦位。
         */
        private class PartyMemberActionCallback(
            private val member: PartyMember,
        ) : BaseResultObserver<BaseResult>() {
            /**
             * The placement is sent from the unlock result, so the two requests go out in that
             * order.
             */
            override fun onResult2(result: BaseResult) {
                // 解锁成功,帮坐麦
                DanceRoomApi.instance.placeSelfOnSeat(PartyRoomManage.instance.danceId, member.index)
            }
        }
    }

    /**
     * 把用户放上麦位成功后关闭用户卡片弹窗。
     */
    private class PartyMemberDismissCallback(
        private val index: Int?,
        private val user: UserInfoEntity,
        private val presenter: PartyChatPresenter2,
    ) : BaseResultObserver<BaseResult>() {
        override fun onResult2(result: BaseResult) {
            // A null index skips the placement, but the user card is still dismissed.
            index?.let { DanceRoomApi.instance.placeMemberOnSeat(PartyRoomManage.instance.danceId, it, user.uid) }
            presenter.userCardDialog?.dismiss()
        }
    }

    /**
     * 快捷聊天选项列表，点击后发送对应内容。
     */
    private class PartyOptionAdapter(list: List<String>, context: RecyclerView, layoutId: Int) :
    BaseRecyclerAdapter<String, BaseViewHolder>(context, layoutId, list) {
        override fun convert(helper: BaseViewHolder, item: String, position: Int, isScrolling: Boolean) {
            val root = helper.getView<TextView>(R.id.tvItemName)
            val dp50 = AppHelper.dp2px(50f)
            // minHeight serves as a marker: a view already at 50dp has been styled before, so
            // recycled views get only new text and a new listener. At a density of 3, the marker
            // value is 150px.
            if (root.minHeight != dp50) {
                root.minHeight = dp50
                root.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                val dp16 = AppHelper.dp2px(16f)
                root.setPadding(dp16, 0, dp16, 0)
                root.gravity = Gravity.START or Gravity.CENTER
            }
            root.text = item
            root.setOnClickListener {
                onItemClick(item, it)
            }
        }

        private fun onItemClick(content: String, view: View) {
            // Quick phrases go through sendQuickChat rather than sendMessage, and the input field
            // is left untouched.
            PartyRoomManage.instance.sendQuickChat(content = content)
        }
    }
}
