/*
 * Connects the mask party room screen to the room proxy. The init block wires each button of
 * PartyRoomBinding2 to a dialog, a seat action or a server call. The proxy's event callbacks feed
 * the chat list, the overlay and the play-area controller. Most room state is read from the proxy:
 * room entity, owner flag and current question. The presenter itself keeps only the gift dialog,
 * the music dialog slot and topicAnswered. onStart registers it with the proxy and draws the room,
 * onStop undoes this, and most event handlers do nothing while isActive is false.
 */
package party.mask.ui

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.party.dialog.PartyMaskDialogs
import app.party.game.PartyGamePresenter
import com.brisavex.base.dialog.MusicDialog
import com.brisavex.base.dialog.SendGiftDialog
import com.brisavex.base.model.AccountFormatter
import com.brisavex.base.model.UserManager
import com.brisavex.base.module.AppRouter
import com.brisavex.base.model.entity.user.GiftEntity
import com.brisavex.interact.adapter.InteractChatAdapter
import com.brisavex.mask.dialog.MaskMoreDialog
import com.brisavex.mask.proxy.RoomEventListener
import com.brisavex.mask.view.OperationButton
import com.brisavex.nim.model.RecentContactItem
import com.brisavex.party.PlayingFragment
import com.brisavex.party.R
import com.brisavex.party.model.DanceRoomApi
import com.brisavex.party.model.entity.PartyMember
import com.brisavex.party.model.entity.PartyMessage
import com.brisavex.party.model.entity.PartyRoomEntity
import com.brisavex.base.model.entity.room.TaskItem
import com.brisavex.mask.proxy.MaskProxy as PartyRoomManage
import com.brisavex.party.model.DanceApi
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
import party.binding.PartyRoomBinding2
import party.dialog.PartyDialogs
import party.image.MaskPlayController
import party.image.PartyOverlay

/**
 * Presenter of the advanced (mask) party room: owns the play-area controller (seats and
 * status pages) and the overlay (bubbles, gifts, hearts), hears the room proxy and answers the
 * room's buttons.
 */
class MaskRoomPresenter(val binding: PartyRoomBinding2, fragment: PlayingFragment) :
    PartyGamePresenter(fragment), RoomEventListener, OperationButton.OperationCallback {

    /**
     * The overlay draws chat bubbles, gift animations and the status view. The controller draws
     * seats and status pages. Both take this presenter and the binding.
     */
    val chatPresenter = PartyOverlay(this, binding)
    val seatPresenter = MaskPlayController(this, binding)

    // The music dialog opened from the host tools, kept for reuse.
    var seatDialog: MusicDialog? = null

    // True while this user holds the grabbed question.
    var topicAnswered = false

    private var giftDialog: SendGiftDialog? = null
    /**
     * Chat rows from room messages and notice rows share this one adapter.
     */
    private val chatAdapter = InteractChatAdapter(binding.chatRecyclerview)

    init {
        binding.chatRecyclerview.layoutManager = LinearLayoutManager(activity)
        binding.chatRecyclerview.adapter = chatAdapter
        binding.operateButton.callback = this
        // Back and exit both go through the activity's back handling, so leaving the room follows
        // one path.
        binding.btnBack.setOnClickListener { activity.onBackPressed() }
        binding.btnExitRoom.setOnClickListener { activity.onBackPressed() }
        binding.btnMore.setOnClickListener { showMoreDialog() }
        binding.btnGift.setOnClickListener { showGiftDialog() }
        binding.btnMicrophone.setOnClickListener { toggleMicrophone() }
        binding.btnMasterApply.setOnClickListener {
            PartyMaskDialogs.showMasterTool(activity, DialogOpenListener(this))
        }
        binding.tvRiddle.setOnClickListener {
            PartyMaskDialogs.showGuessInputDialog(activity, DialogCloseListener(this))
        }
        binding.btnReplyEnsure.setOnClickListener { sendInput() }
        // The message button hides the unread dot before it toggles the recent-contact page.
        binding.root.findViewById<View>(R.id.btnMessage).setOnClickListener { binding.ivRecentChatDot.visibility = View.GONE; seatPresenter.toggleRecentFragment(false) }
        binding.root.findViewById<View>(R.id.btnMagic).setOnClickListener { AppRouter.showBridaRexDialog(activity, 3) }
        binding.btnSwitchRoom.setOnClickListener { PartyDialogs.showRecommendRooms(activity, it) }
    }

    override fun onRoomUpdate(isHost: Boolean, roomEntity: PartyRoomEntity) {
        // isHost is not used; the room is entered first, and onStart runs only once enterRoom
        // completes.
        enterRoom(roomEntity) { onStart() }
    }

    override fun onStart() {
        PartyRoomManage.setMessageListener(this)
        // Cached messages are restored so that the chat list is not empty when the room is
        // reopened.
        PartyRoomManage.getCachedMessages()?.let { chatAdapter.setData(it) }
        seatPresenter.onStateChanged()
        chatPresenter.updateStatusView()
        showRiddle()
        // The recent page is added hidden, so that its recent-contact listener raises the message dot before the first open.
        seatPresenter.prepareRecentFragment()
    }

    override fun onStop() {
        // The message listener is cleared only when the proxy's view listener is this presenter,
        // which leaves another presenter's registration in place.
        if (PartyRoomManage.getViewListener() === this) PartyRoomManage.setMessageListener(null)
        chatPresenter.cancelAnimators()
        seatPresenter.release()
    }

    override fun setActive(isActive: Boolean) {
        // paused is stored as the inverse of the flag passed in.
        paused = !isActive
    }

    override fun onRoomLoaded(entity: PartyRoomEntity) {
        // The entity is stored in the proxy before the redraw, because the controller draws from
        // the proxy's room.
        PartyRoomManage.setPartyRoom(entity)
        seatPresenter.onStateChanged()
    }

    override fun onMessage(msg: RecentContactItem, showBubble: Boolean) {
        binding.ivRecentChatDot.visibility = if (showBubble) View.VISIBLE else View.GONE
    }

    /**
     * Input is refused while the controller is in its choose phase.
     */
    override fun canHandle(): Boolean = !seatPresenter.isInChoosePhase()

    // Re-reads the room from the server and redraws the play area.
    fun refreshState() {
        // The redraw is skipped when the fetch returns null or the presenter is no longer active.
        PartyRoomManage.fetchRoomEntity { room ->
            if (isActive && room != null) { seatPresenter.onStateChanged(); showRiddle() }
        }
    }

    // The riddle card, the owner's way to 公布谜底: shown while the riddle is on and has an answer.
    private fun showRiddle() = binding.tvRiddle.updateAnswer(PartyRoomManage.isSelfOwner && PartyRoomManage.isMiyuEnabled && PartyRoomManage.miyu.isNotBlank(), PartyRoomManage.miyu)

    // A status page finished its action: redraw the play area from the current room.
    fun onStatusAction() {
        seatPresenter.refreshStatus()
    }

    fun onActTaskShow(task: TaskItem) {
        binding.tvMasterSay.text = task.itemDesc
        binding.tvMasterSay.visibility = View.VISIBLE
    }

    // A guest card in the play area: open the gift dialog for that guest.
    fun onGuestClick(member: PartyMember) {
        // A uid of 0 or less means no one is there, so nothing opens.
        if (member.uid > 0) showGiftDialog(member.uid)
    }

    // Long click on a seat: the host may kick or lock it; others send it a gift.
    fun onMemberClick(member: PartyMember) {
        // The owner long-pressing another occupied seat calls dismissMember with false and no
        // callback. Anyone else, including the owner on their own seat, gets the gift dialog for
        // that member.
        if (PartyRoomManage.isSelfOwner && member.uid > 0 && !member.isSelf) {
            DanceApi.dismissMember(PartyRoomManage.danceId, member.uid, false, null)
        } else if (member.uid > 0) {
            showGiftDialog(member.uid)
        }
    }

    // Click on a seat: an empty seat is taken (or locked/unlocked by the host).
    fun onSeatClick(member: PartyMember) {
        // Branch order matters: an occupied seat always opens the gift dialog, even for the owner.
        // An empty seat toggles its lock for the owner and seats a non-owner only if it is
        // unlocked. A locked seat does nothing for a non-owner.
        when {
            member.uid > 0 -> showGiftDialog(member.uid)
            PartyRoomManage.isSelfOwner -> DanceRoomApi.instance.lockSeat(PartyRoomManage.danceId, member.index, !member.isLock, null)
            !member.isLock -> DanceRoomApi.instance.placeSelfOnSeat(PartyRoomManage.danceId, member.index)
        }
    }

    private fun showMoreDialog() {
        // Without a child fragment manager the dialog is not shown.
        val manager = childManager ?: return
        MaskMoreDialog().showWithListener(manager, MaskMoreDialogListener(this))
    }

    private fun showGiftDialog(targetUid: Long = -1) {
        if (!isActive) return
        // The dialog is built once and reused. Its handler reports one onGiftSent per chosen
        // account, with the local user as sender, through the proxy's view listener.
        val dialog = giftDialog ?: SendGiftDialog(activity, object : SendGiftDialog.GiftHandler() {
            override fun onSendGift(account2Set: List<String>, gift: GiftEntity) {
                for (account in account2Set) {
                    PartyRoomManage.getViewListener()?.onGiftSent(UserManager.getUid2(), AccountFormatter.toUid(account), gift.giftNum, gift)
                }
            }
        }).also { giftDialog = it }
        // targetUid is -1 when the dialog is opened from the gift button rather than from a
        // member.
        dialog.setBoxAndShow(roomGiftBox(targetUid))
    }

    private fun toggleMicrophone() {
        // The button's selected state doubles as the microphone state: it is flipped first, then
        // the proxy is told, and the proxy's outcome is not checked.
        val open = !binding.btnMicrophone.isSelected
        binding.btnMicrophone.isSelected = open
        PartyRoomManage.toggleVoiceChannel(open)
    }

    private fun sendInput() {
        val text = binding.etReplyInput.text.toString().trim()
        if (text.isEmpty()) return
        // While the recent-contact page is visible the text goes to that chat, otherwise to the
        // room. The input is cleared only after a non-blank send.
        if (seatPresenter.isRecentVisible()) seatPresenter.sendRecentText(text) else PartyRoomManage.sendMessage(content = text)
        binding.etReplyInput.setText("")
    }

    // OperationButton actions of the question game
    override fun grabQuestion() {
        // With no current question in the proxy, a tap does nothing.
        val question = PartyRoomManage.getQuestion() ?: return
        DanceRoomApi.instance.grabThemeStep(PartyRoomManage.danceId, question.stepId, GrabQuestionCallback(this))
    }

    override fun answer() {
        val question = PartyRoomManage.getQuestion() ?: return
        val text = binding.etReplyInput.text.toString().trim()
        // Nothing is sent once the drawing has been answered right, or when the input is blank.
        // topicAnswered then picks between AnswerPickCallback and AnswerRightCallback.
        if (question.isDrawAnswerRight || text.isEmpty()) return
        DanceApi.answerStep(PartyRoomManage.danceId, question.stepId, answer = text,
            observer = if (topicAnswered) AnswerPickCallback(text, this) else AnswerRightCallback(text, this, question))
    }

    override fun onTurnEnd() {
        val question = PartyRoomManage.getQuestion() ?: return
        // The same answer call is sent without an answer text, and its result goes to
        // AnswerStatusCallback.
        DanceApi.answerStep(PartyRoomManage.danceId, question.stepId, observer = AnswerStatusCallback(this))
    }

    override fun closeControl() {
        val question = PartyRoomManage.getQuestion() ?: return
        DanceRoomApi.instance.stopThemeStep(PartyRoomManage.danceId, question.stepId)
    }

    override fun onReady() {
        DanceRoomApi.instance.setMemberReady(PartyRoomManage.danceId)
    }

    override fun nextRound() {
        DanceRoomApi.instance.nextThemeDance(PartyRoomManage.danceId)
    }

    // Room events
    override fun onMessageSent(message: ChatRoomMessage) = onMessagesReceived(listOf(message))

    override fun onMessagesReceived(messages: List<ChatRoomMessage>) {
        if (!isActive) return
        for (message in messages) {
            // Messages the proxy cannot turn into a PartyMessage are skipped. A message with chat
            // text also gets a bubble over its sender.
            val pm = PartyRoomManage.toPartyMessage(message) ?: continue
            chatAdapter.addData(pm)
            pm.chatText?.let { chatPresenter.showChatMessage(0, pm.uid, it) }
        }
        // The list scrolls once per batch, after all rows are added.
        binding.chatRecyclerview.scrollToPosition(chatAdapter.itemCount - 1)
    }

    override fun onRoomStatusChanged(status: Int) {
        // The room is fetched again for the new status before the play area is redrawn.
        PartyRoomManage.fetchPartyRoom(status) { if (isActive) seatPresenter.onStateChanged() }
    }

    override fun onRoomRefreshed() {
        PartyRoomManage.fetchRoomEntity { if (isActive) seatPresenter.onStateChanged() }
    }

    override fun onQuestionTypeChanged(questionType: Int) {
        if (isActive) seatPresenter.onQuestionChanged()
    }

    override fun onTopicChanged(id: Long, isTask: Boolean) {
        if (isActive) seatPresenter.markTaskChecked(id, isTask)
    }

    override fun onNoticeRow(message: PartyMessage) {
        if (!isActive) return
        chatAdapter.addData(message)
        binding.chatRecyclerview.scrollToPosition(chatAdapter.itemCount - 1)
    }

    override fun onSeatChanged(uid: Long, index: Int) {
        // The second argument tells the controller whether the seat change is the local user's
        // own.
        if (isActive) seatPresenter.updateSeatForMember(uid, uid == UserManager.getUid2())
    }

    override fun onGuestLeft(uid: Long) {
        if (isActive) seatPresenter.clearMember(uid)
    }

    override fun onMicStateChanged(uid: Long, isOpen: Boolean) {
        if (isActive) seatPresenter.setSpeaking(uid, isOpen)
    }

    override fun onVoiceChanged(uid: Long, isOpen: Boolean) {
        // The proxy reports the voice as open, while the controller takes a mute flag, so the
        // value is inverted.
        if (isActive) seatPresenter.setVoiceMute(uid, !isOpen)
    }

    override fun onGiftReceived(fromUid: Long, targetUid: Long, giftNum: Int, gift: GiftEntity) {
        if (!isActive) return
        val room = PartyRoomManage.roomEntity
        // The animation plays only when both sender and target are members of the current room
        // entity; otherwise the gift is not shown.
        val from = room.getMember(fromUid)?.user ?: return
        val to = room.getMember(targetUid)?.user ?: return
        chatPresenter.showGiftAnimation(from, to, giftNum, gift)
    }

    override fun onRoomDissolved() {
        if (isActive) activity.finish()
    }
}
