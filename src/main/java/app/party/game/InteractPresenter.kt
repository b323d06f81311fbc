/*
 * Drives the interact party room screen by binding its buttons, chat list and question-game
 * operate button to room actions. It also turns room proxy events into panel, seat and chat
 * updates. Seats, status pages and game panels go through the panel controller, while bubbles,
 * gifts and ripples go through the seat effect helper. onStart registers this presenter as the
 * proxy's message listener and seeds the chat from cached messages, and onStop detaches it and
 * releases both helpers. Most event handlers return early or skip work when the presenter is not
 * active.
 */
package app.party.game

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.party.dialog.PartyMaskDialogs
import com.brisavex.base.dialog.MusicDialog
import com.brisavex.base.dialog.SendGiftDialog
import com.brisavex.base.model.UserManager
import com.brisavex.base.module.AppRouter
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.model.entity.user.GiftEntity
import com.brisavex.interact.adapter.InteractChatAdapter
import com.brisavex.interact.dialog.InteractMoreDialog
import com.brisavex.interact.dialog.PartyMemberDialog
import com.brisavex.interact.dialog.PartyUserDialog
import com.brisavex.mask.proxy.RoomEventListener
import com.brisavex.mask.view.OperationButton
import com.brisavex.nim.model.RecentContactItem
import com.brisavex.party.PlayingFragment
import com.brisavex.party.R
import com.brisavex.party.model.DanceApi
import com.brisavex.party.model.DanceRoomApi
import com.brisavex.party.model.entity.PartyMember
import com.brisavex.party.model.entity.PartyMessage
import com.brisavex.party.model.entity.PartyRoomEntity
import com.brisavex.mask.proxy.MaskProxy as PartyRoomManage
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
import party.binding.PartyRoomBinding
import party.dialog.PartyDialogs
import party.seat.InteractPanelController
import party.seat.SeatEffectHelper

/**
 * Presenter of the interact (high-dance) party room: owns the panel controller (seats, status
 * pages, game panels) and the seat effects (bubbles, gifts, ripples), hears the room proxy and
 * answers the room's buttons and the operate button of the question game.
 */
class InteractPresenter(val binding: PartyRoomBinding, fragment: PlayingFragment) :
    PartyGamePresenter(fragment), RoomEventListener, OperationButton.OperationCallback {

    /**
     * Built from this presenter and the binding. Kotlin runs property initializers and the init
     * block in declaration order, so this helper, the panel controller and the chat adapter all
     * exist before any listener below is wired.
     */
    val memberSeats = SeatEffectHelper(this, binding)
    val panelController = InteractPanelController(this, binding)

    // The music dialog opened from the host tools, kept for reuse.
    var musicDialog: MusicDialog? = null

    // True while this user holds the grabbed question.
    private var raceState = false

    /**
     * Created on the first gift request and then reused for later ones.
     */
    private var giftDialog: SendGiftDialog? = null
    /**
     * Fed from the proxy's cached messages on start and from every room message or notice row
     * after that.
     */
    private val chatAdapter = InteractChatAdapter(binding.chatRecyclerview)

    init {
        binding.chatRecyclerview.layoutManager = LinearLayoutManager(activity)
        binding.chatRecyclerview.adapter = chatAdapter
        binding.operateButton.callback = this
        binding.btnBack.setOnClickListener { activity.onBackPressed() }
        binding.btnExitRoom.setOnClickListener { activity.onBackPressed() }
        binding.btnMore.setOnClickListener { showMoreDialog() }
        binding.btnGift.setOnClickListener { showGiftDialog() }
        binding.btnMicrophone.setOnClickListener { toggleMicrophone() }
        binding.btnMasterApply.setOnClickListener {
            PartyMaskDialogs.showMasterTool(activity, DialogCallback(this))
        }
        binding.tvRiddle.setOnClickListener {
            PartyMaskDialogs.showGuessInputDialog(activity, GameEventListener(this))
        }
        binding.btnReplyEnsure.setOnClickListener { sendInput() }
        // Opening the recent page hides the unread dot that onMessage may have raised.
        binding.root.findViewById<View>(R.id.btnMessage).setOnClickListener { binding.ivRecentChatDot.visibility = View.GONE; panelController.setRecentVisible(true) }
        binding.root.findViewById<View>(R.id.btnMagic).setOnClickListener { AppRouter.showBridaRexDialog(activity, 3) }
        binding.root.findViewById<View>(R.id.btnSwitchRoom).setOnClickListener { PartyDialogs.showRecommendRooms(activity, it) }
    }

    /**
     * enterRoom is given onStart as its completion, so listener registration and the first redraw
     * happen after the room is entered.
     */
    override fun onRoomUpdate(isHost: Boolean, roomEntity: PartyRoomEntity) {
        enterRoom(roomEntity) { onStart() }
    }

    override fun onStart() {
        PartyRoomManage.setMessageListener(this)
        // When the proxy has no cached messages, the chat keeps its current rows.
        PartyRoomManage.getCachedMessages()?.let { chatAdapter.setData(it) }
        panelController.refresh()
        showRiddle()
        // The recent page is added hidden, so that its recent-contact listener raises the message dot before the first open.
        panelController.ensureRecentFragment()
    }

    override fun onStop() {
        // The listener is cleared only while the proxy still reports this instance, so a listener
        // set later by another screen is left in place.
        if (PartyRoomManage.getViewListener() === this) PartyRoomManage.setMessageListener(null)
        memberSeats.release()
        panelController.onDestroyPanels()
    }

    override fun setActive(isActive: Boolean) {
        paused = !isActive
    }

    override fun onRoomLoaded(entity: PartyRoomEntity) {
        PartyRoomManage.setPartyRoom(entity)
        // The new room is stored in the proxy before the redraw, because the panel controller
        // reads the room from there.
        panelController.refresh()
    }

    override fun onMessage(msg: RecentContactItem, showBubble: Boolean) {
        binding.ivRecentChatDot.visibility = if (showBubble) View.VISIBLE else View.GONE
    }

    /**
     * Room events are handled only while the mask panel is not showing.
     */
    override fun canHandle(): Boolean = !panelController.isMaskPanelShowing()

    /**
     * Set by the grab callback. answer() reads it to pick the callback for the player who holds
     * the question.
     */
    fun setRaceState(raced: Boolean) {
        raceState = raced
    }

    // Closing a game dialog: re-read the room and redraw the panels.
    fun closeGame() {
        // The room is fetched again first. Panels and the riddle card are redrawn only if the
        // presenter is still active and a room came back.
        PartyRoomManage.fetchRoomEntity { room ->
            if (isActive && room != null) { panelController.refresh(); showRiddle() }
        }
    }

    // The riddle card, the owner's way to 公布谜底: shown while the riddle is on and has an answer.
    private fun showRiddle() = binding.tvRiddle.updateAnswer(PartyRoomManage.isSelfOwner && PartyRoomManage.isMiyuEnabled && PartyRoomManage.miyu.isNotBlank(), PartyRoomManage.miyu)

    // The song panel took over: stop the song of the last round before the next one plays.
    fun resetSongPlayback() {
        // Stopping through the panel controller ends the previous round's song before the song
        // panel starts the next one.
        panelController.stopCurrentSong()
    }

    // Click on a seat: a taken seat opens the user card, an empty one is taken or (host) locked.
    fun onSeatClick(member: PartyMember) {
        val user = member.user
        // The branch order decides the case. A seat with uid > 0 and a user opens that user's
        // card. Otherwise the owner toggles the lock, so a locked seat is sent false and an
        // unlocked one true. Any other user takes the seat only when it is unlocked, so a locked
        // seat does nothing for them.
        when {
            member.uid > 0 && user != null -> showUserCard(user)
            PartyRoomManage.isSelfOwner -> DanceRoomApi.instance.lockSeat(PartyRoomManage.danceId, member.index, !member.isLock, null)
            !member.isLock -> DanceRoomApi.instance.placeSelfOnSeat(PartyRoomManage.danceId, member.index)
        }
    }

    // Long click on a taken seat: the member card with mic control.
    fun onSeatLongClick(member: PartyMember) {
        // Seats without a user get no member card.
        val user = member.user ?: return
        if (!isActive) return
        PartyMemberDialog(activity).apply {
            bindUser(user)
            show()
        }
    }

    private fun showUserCard(user: UserInfoEntity) {
        if (!isActive) return
        PartyUserDialog(activity, object : PartyUserDialog.UserActionListener() {
            // The gift dialog opens aimed at the user shown on the card.
            override fun onGift(user: UserInfoEntity) = showGiftDialog(user.uid)
            override fun onChat(uid: Long) {
                // Chatting from the card only focuses the room input box.
                binding.etReplyInput.requestFocus()
            }
        }).apply {
            bindUser(user)
            show()
        }
    }

    private fun showMoreDialog() {
        // Without a child fragment manager the more dialog is not shown.
        val manager = childManager ?: return
        InteractMoreDialog().show(manager, object : InteractMoreDialog.RoomActionListener {
            override fun onRoomUpdated(room: PartyRoomEntity) = onRoomLoaded(room)
            override fun onRecordCheckPassed() {
                // Once the record check passes, the recorder view is made visible and its
                // countdown starts.
                binding.fvScreenRecorder.visibility = View.VISIBLE
                binding.fvScreenRecorder.startCountdown()
            }
        })
    }

    /**
     * The gift button passes no target, so roomGiftBox receives the default -1. A user card passes
     * that user's uid.
     */
    private fun showGiftDialog(targetUid: Long = -1) {
        if (!isActive) return
        val dialog = giftDialog ?: SendGiftDialog(activity, GiftSendListener(this)).also { giftDialog = it }
        dialog.setBoxAndShow(roomGiftBox(targetUid))
    }

    private fun toggleMicrophone() {
        // The button's selected state stands for an open mic. For example, an unselected button
        // yields open = true, becomes selected, and the proxy opens the voice channel.
        val open = !binding.btnMicrophone.isSelected
        binding.btnMicrophone.isSelected = open
        PartyRoomManage.toggleVoiceChannel(open)
    }

    private fun sendInput() {
        val text = binding.etReplyInput.text.toString().trim()
        if (text.isEmpty()) return
        // While the recent-message page is visible, the text goes to that page's conversation;
        // otherwise it goes to the room chat. The input is cleared only after a non-empty text was
        // sent.
        if (panelController.isRecentMessageVisible()) panelController.sendRecentText(text) else PartyRoomManage.sendMessage(content = text)
        binding.etReplyInput.setText("")
    }

    // OperationButton actions of the question game
    override fun grabQuestion() {
        // With no current question, grabbing does nothing.
        val question = PartyRoomManage.getQuestion() ?: return
        DanceRoomApi.instance.grabThemeStep(PartyRoomManage.danceId, question.stepId, AnswerRaceCallback(this))
    }

    override fun answer() {
        val question = PartyRoomManage.getQuestion() ?: return
        val text = binding.etReplyInput.text.toString().trim()
        // No answer is sent once the drawing has already been answered right, or when the input is
        // blank.
        if (question.isDrawAnswerRight || text.isEmpty()) return
        DanceApi.answerStep(PartyRoomManage.danceId, question.stepId, answer = text,
            observer = if (raceState) AnswerSuccessCallback(text, this) else AnswerCorrectCallback(text, this, question))
    }

    override fun onTurnEnd() {
        val question = PartyRoomManage.getQuestion() ?: return
        // Ending the turn submits an empty answer through the success callback.
        DanceApi.answerStep(PartyRoomManage.danceId, question.stepId, observer = AnswerSuccessCallback("", this))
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

    /**
     * Messages the proxy cannot turn into a party message are skipped. A message with chat text
     * also shows a bubble over the sender's seat. The list then scrolls to its last row.
     */
    override fun onMessagesReceived(messages: List<ChatRoomMessage>) {
        if (!isActive) return
        for (message in messages) {
            val pm = PartyRoomManage.toPartyMessage(message) ?: continue
            chatAdapter.addData(pm)
            pm.chatText?.let { memberSeats.showChatText(0, pm.uid, it) }
        }
        binding.chatRecyclerview.scrollToPosition(chatAdapter.itemCount - 1)
    }

    override fun onRoomStatusChanged(status: Int) {
        // The room is fetched for the new status, and the panels redraw only if the presenter is
        // still active once it arrives.
        PartyRoomManage.fetchPartyRoom(status) { if (isActive) panelController.refresh() }
    }

    override fun onRoomRefreshed() {
        // The room dialog check runs only when the host activity is a PartyActivity.
        PartyRoomManage.fetchRoomEntity { if (isActive) { panelController.refresh(); (activity as? com.brisavex.party.PartyActivity)?.checkRoomDialog() } }
    }

    override fun onQuestionTypeChanged(questionType: Int) {
        if (isActive) panelController.notifyPanelRefresh()
    }

    override fun onSeatChanged(uid: Long, index: Int) {
        // After the refetch, the panels are redrawn and the moved member's panel entry is updated
        // for that uid.
        PartyRoomManage.fetchRoomEntity { if (isActive) { panelController.refresh(); panelController.updatePanelMember(uid); (activity as? com.brisavex.party.PartyActivity)?.checkRoomDialog() } }
    }

    override fun onNoticeRow(message: PartyMessage) {
        if (!isActive) return
        chatAdapter.addData(message)
        binding.chatRecyclerview.scrollToPosition(chatAdapter.itemCount - 1)
    }

    override fun onGuestLeft(uid: Long) {
        if (isActive) panelController.clearMemberSeat(uid)
    }

    override fun onMicStateChanged(uid: Long, isOpen: Boolean) {
        if (isActive) panelController.setMicOn(uid, isOpen)
    }

    override fun onMicStateChanged(singUid: Long, songId: Long, isSinging: Boolean) {
        // This overload carries a song id. The panel only learns who is singing and whether they
        // still are.
        if (isActive) panelController.onPlayerStateChanged(singUid, isSinging)
    }

    override fun onVoiceChanged(uid: Long, isOpen: Boolean) {
        // An open voice means not muted, so the flag is inverted for the panel.
        if (isActive) panelController.setMemberMuted(uid, !isOpen)
    }

    override fun onGiftReceived(fromUid: Long, targetUid: Long, giftNum: Int, gift: GiftEntity) {
        if (!isActive) return
        val room = PartyRoomManage.roomEntity
        // The gift animation runs only when both sender and target are members of the current
        // room.
        val from = room.getMember(fromUid)?.user ?: return
        val to = room.getMember(targetUid)?.user ?: return
        memberSeats.showGift(from, to, giftNum, gift)
    }

    override fun onRoomDissolved() {
        // A dissolved room closes the activity only while this presenter is active.
        if (isActive) activity.finish()
    }
}
