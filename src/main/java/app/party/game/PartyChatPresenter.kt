/*
 * Drives the meeting room screen by binding its close, more, mic, send and topic buttons and
 * turning room proxy events into seat and chat updates. refreshRoom is the common redraw. It shows
 * the topic button only to the owner, redraws owner and seats through the seat controller, and
 * opens the heartbeat choice while the room is choosing and this user is a player. The heartbeat
 * dialog field blocks a second dialog until onHeartbeatDialogDismiss clears it, and that dismiss
 * also cancels the countdown. onStart registers this presenter with the proxy and onStop detaches
 * it.
 */
package app.party.game

import android.os.CountDownTimer
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.brisavex.base.dialog.SendGiftDialog
import com.brisavex.base.model.AccountFormatter
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.user.GiftEntity
import com.brisavex.interact.adapter.InteractChatAdapter
import com.brisavex.interact.dialog.MeetingMoreDialog
import com.brisavex.interact.dialog.PartyMemberDialog
import com.brisavex.mask.proxy.RoomEventListener
import com.brisavex.party.PlayingFragment
import com.brisavex.party.model.DanceApi
import com.brisavex.party.model.entity.MeetingMember
import com.brisavex.party.model.entity.MeetingTopic
import com.brisavex.party.model.entity.PartyMember
import com.brisavex.party.model.entity.PartyMessage
import com.brisavex.party.model.entity.PartyRoomEntity
import com.brisavex.mask.proxy.MaskProxy as PartyRoomManage
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
import party.binding.ChatRoomBinding
import party.seat.PartySeatController

/**
 * Presenter of the meeting (blind-date) room: owns the seat controller, hears the room proxy,
 * lets the host pick the talk topic and, while the room is in its choosing phase, opens the
 * heartbeat choice for the members on seats.
 */
class PartyChatPresenter(val binding: ChatRoomBinding, fragment: PlayingFragment) :
    PartyGamePresenter(fragment), RoomEventListener {

    /**
     * Receives the seat redraws, resets, ripples, mutes and gift animations that the room events
     * trigger.
     */
    val seatController = PartySeatController(this, binding)

    // The countdown of the open heartbeat dialog; cancelled when the dialog closes.
    var countdownTask: CountDownTimer? = null

    /**
     * Non-null while a heartbeat dialog is open; showHeartbeatChoice uses it to avoid opening a
     * second one.
     */
    private var heartbeatDialog: HeartbeatSelectDialog? = null
    /**
     * Created on the first member gift and reused after that.
     */
    private var giftDialog: SendGiftDialog? = null
    private val chatAdapter = InteractChatAdapter(binding.chatRecyclerview)

    init {
        binding.chatRecyclerview.layoutManager = LinearLayoutManager(activity)
        binding.chatRecyclerview.adapter = chatAdapter
        binding.ivClose.setOnClickListener { activity.onBackPressed() }
        binding.ivMore.setOnClickListener { showMoreDialog() }
        binding.btnMicrophone.setOnClickListener { toggleMicrophone() }
        binding.btnReplyEnsure.setOnClickListener { sendInput() }
        binding.tvStartChoose.setOnClickListener { showTopicChoice() }
    }

    override fun onRoomUpdate(isHost: Boolean, roomEntity: PartyRoomEntity) {
        enterRoom(roomEntity) { onStart() }
    }

    /**
     * Registers for room messages, seeds the chat from any cached messages, then redraws the room.
     */
    override fun onStart() {
        PartyRoomManage.setMessageListener(this)
        PartyRoomManage.getCachedMessages()?.let { chatAdapter.setData(it) }
        refreshRoom()
    }

    override fun onStop() {
        // The listener is cleared only while the proxy still reports this instance, so a listener
        // set later by another screen stays.
        if (PartyRoomManage.getViewListener() === this) PartyRoomManage.setMessageListener(null)
        // An open heartbeat dialog is closed when the screen stops.
        heartbeatDialog?.dismiss()
        seatController.release()
    }

    override fun setActive(isActive: Boolean) {
        paused = !isActive
    }

    override fun onRoomLoaded(entity: PartyRoomEntity) {
        PartyRoomManage.setPartyRoom(entity)
        refreshRoom()
    }

    override fun onCountdown(tick: Boolean, time: Long?) {
        // The countdown shows only when tick is true and a time is given. For example, time = 15
        // shows "15s", while time = null hides it and keeps the old text.
        binding.tvCountDown.visibility = if (tick && time != null) View.VISIBLE else View.GONE
        if (time != null) binding.tvCountDown.text = "${time}s"
    }

    private fun refreshRoom() {
        // Every room event ends here, so this guard is what keeps an inactive presenter from
        // redrawing.
        if (!isActive) return
        val room = PartyRoomManage.roomEntity
        binding.tvRoomNotice.text = room.notice ?: ""
        binding.tvStartChoose.visibility = if (room.isSelfOwner) View.VISIBLE else View.GONE
        seatController.refreshOwner()
        seatController.refreshSeats()
        // Runs on every refresh during the choosing phase; the guard in showHeartbeatChoice keeps
        // it to one open dialog.
        if (room.isMeetingChoosingStatus && room.isSelfPlayer) showHeartbeatChoice()
    }

    // A seat was clicked: the member card (gift, mic control, report)
    fun onMemberClick(member: PartyMember) {
        // Empty seats have no user and open no card.
        val user = member.user ?: return
        if (!isActive) return
        PartyMemberDialog(activity).apply {
            bindUser(user)
            show()
        }
    }

    // A long click on a seat: send that member a gift
    fun onMemberNickClick(member: PartyMember) {
        // Empty seats (uid <= 0) get no gift dialog.
        if (member.uid <= 0 || !isActive) return
        val dialog = giftDialog ?: SendGiftDialog(activity, object : SendGiftDialog.GiftHandler() {
            override fun onSendGift(account2Set: List<String>, gift: GiftEntity) {
                for (account in account2Set) {
                    // Each chosen account is turned into a uid and reported to the proxy's view
                    // listener as a gift sent by the current user.
                    PartyRoomManage.getViewListener()?.onGiftSent(UserManager.getUid2(), AccountFormatter.toUid(account), gift.giftNum, gift)
                }
            }
        }).also { giftDialog = it }
        dialog.setBoxAndShow(roomGiftBox(member.uid))
    }

    fun onHeartbeatDialogDismiss() {
        // Cancelling here stops the dialog's countdown once it closes. Clearing the field lets the
        // next refresh in the choosing phase open a fresh dialog.
        countdownTask?.cancel()
        countdownTask = null
        heartbeatDialog = null
    }

    // The members on seats (other than self) are the candidates of the heartbeat choice.
    private fun showHeartbeatChoice() {
        if (heartbeatDialog != null) return
        // Candidates are the held seats other than the owner's, without self and without empty
        // seats. A missing photo becomes an empty string.
        val members = PartyRoomManage.roomEntity.getHoldMembersExcludeOwner()
            .filter { !it.isSelf && it.uid > 0 }
            .map { MeetingMember(it.uid, it.user?.photo ?: "", it.name, it.sex) }
        // With no candidates no dialog opens and the field stays null, so a later refresh tries
        // again.
        if (members.isEmpty()) return
        heartbeatDialog = HeartbeatSelectDialog(this, members, activity).also { it.show() }
    }

    private fun showTopicChoice() {
        // The topic list is fetched on each click. The choice dialog opens only if the presenter
        // is still active, and gets null when the page has no content.
        DanceApi.getTalkList(PartyRoomManage.danceId, object : BaseResultObserver<PageResult<MeetingTopic>>() {
            override fun onResult2(t: PageResult<MeetingTopic>) {
                if (isActive) TopicChooseDialog(t.content?.toMutableList(), this@PartyChatPresenter, activity).show()
            }
        })
    }

    private fun showMoreDialog() {
        val manager = childManager ?: return
        // Shown allowing state loss, so a late show does not fail after the fragment state is
        // saved.
        MeetingMoreDialog().showAllowingStateLoss(manager)
    }

    private fun toggleMicrophone() {
        val open = !binding.btnMicrophone.isSelected
        binding.btnMicrophone.isSelected = open
        PartyRoomManage.toggleVoiceChannel(open)
    }

    private fun sendInput() {
        val text = binding.etReplyInput.text.toString().trim()
        if (text.isEmpty()) return
        // Unlike the interact room, text here always goes to the room chat.
        PartyRoomManage.sendMessage(content = text)
        binding.etReplyInput.setText("")
    }

    // Room events
    override fun onMessageSent(message: ChatRoomMessage) = onMessagesReceived(listOf(message))

    override fun onMessagesReceived(messages: List<ChatRoomMessage>) {
        if (!isActive) return
        for (message in messages) {
            // Messages that do not convert to a party message are dropped before the list scrolls
            // to its last row.
            PartyRoomManage.toPartyMessage(message)?.let { chatAdapter.addData(it) }
        }
        binding.chatRecyclerview.scrollToPosition(chatAdapter.itemCount - 1)
    }

    /**
     * Status changes, room refreshes and seat changes all end in refreshRoom once the fetch
     * returns.
     */
    override fun onRoomStatusChanged(status: Int) = PartyRoomManage.fetchPartyRoom(status) { refreshRoom() }

    override fun onRoomRefreshed() = PartyRoomManage.fetchRoomEntity { refreshRoom() }

    /**
     * The seat's uid and index are not read; the whole room is refetched instead.
     */
    override fun onSeatChanged(uid: Long, index: Int) = onRoomRefreshed()

    override fun onNoticeRow(message: PartyMessage) {
        if (!isActive) return
        chatAdapter.addData(message)
        binding.chatRecyclerview.scrollToPosition(chatAdapter.itemCount - 1)
    }

    override fun onGuestLeft(uid: Long) {
        // The seat held by the departed uid goes back to its empty state.
        if (isActive) seatController.resetSeat(uid)
    }

    override fun onMicStateChanged(uid: Long, isOpen: Boolean) {
        // Only a closing mic stops that seat's ripple; an opening mic changes nothing here.
        if (isActive && !isOpen) seatController.stopSeatRipple(uid)
    }

    override fun onVoiceChanged(uid: Long, isOpen: Boolean) {
        // An open voice means not muted, so the flag is inverted for the seat.
        if (isActive) seatController.setVoiceMute(uid, !isOpen)
    }

    override fun onGiftReceived(fromUid: Long, targetUid: Long, giftNum: Int, gift: GiftEntity) {
        // The gift photo is passed for both image arguments of the seat animation.
        if (isActive) seatController.playGiftAnimation(fromUid, targetUid, gift.giftPhoto, gift.giftPhoto, giftNum)
    }

    override fun onRoomDissolved() {
        // A dissolved room closes the activity only while this presenter is active.
        if (isActive) activity.finish()
    }
}
