/*
 * Drives the play area of a party room from the shared room entity: it maps the room status to a
 * page of the mask view animator, runs a handler for each status, and rebuilds the guest seat
 * grid. Seat views are inflated into a six-column grid, and each one is then refreshed from its
 * member's state together with the locally tracked set of mic-on uids. The panel and
 * recent-message fragments are found by tag in the presenter's child fragment manager, then shown,
 * hidden or added through transactions committed with state loss allowed. lastStatus makes a phase
 * handler run only when the status changes. pendingTask holds at most one delayed main-thread
 * task, which is cancelled on each status change and in onDestroyPanels.
 */
package party.seat

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.gcssloop.widget.RCImageView
import com.brisavex.base.components.ZegoManager
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.UserManager
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.DeviceCompat
import com.brisavex.base.view.voice.RippleView
import com.brisavex.mask.PanelFragment
import com.brisavex.mask.PartyRecentFragment
import com.brisavex.party.R
import com.brisavex.party.model.entity.PartyMember
import com.brisavex.mask.proxy.MaskProxy as PartyRoomManage
import app.party.game.InteractPresenter
import app.party.adapter.GrabMemberAdapter
import party.binding.PartyRoomBinding
import party.dialog.PartyDialogs
import home.state.PartySettings

/**
 * Keeps only the presenter and binding; room data is read from PartyRoomManage on every call, so
 * each method reflects the entity as it is at call time.
 */
class InteractPanelController(
    private val presenter: InteractPresenter,
    private val binding: PartyRoomBinding
) {

    /**
     * For a status missing from this map, refresh and refreshSeats return right after updating the
     * layout, so no page change, phase handler or seat grid refresh happens on that call.
     */
    companion object {
        // Room status -> child index of the mask view animator
        private val statusToPage = mapOf(
            10 to 0,
            551 to 0,
            52 to 1,
            53 to 1,
            54 to 0,
            55 to 0,
            59 to 0,
            57 to 2
        )
    }

    /**
     * Starts at -1, which is not a mapped status, so the first valid refresh always counts as a
     * change. onPlayerStateChanged and stopCurrentSong reset it to -1, so the next refresh reruns
     * the phase handler even if the status is unchanged.
     */
    private var lastStatus = -1
    /**
     * Records the last value passed to setFlipperAnimated.
     */
    private var panelAnimated = false
    /**
     * Created lazily by getGuestAdapter, which also attaches it to the RecyclerView, so read it
     * through that getter.
     */
    private var guestAdapter: GrabMemberAdapter? = null
    /**
     * The single delayed task from handleSongPhase; it is cancelled before a new status is handled
     * and when the panels are destroyed.
     */
    private var pendingTask: Runnable? = null
    /**
     * Uids reported through setMicOn. A uid in this set gives the user's own mic icon level 3 and
     * sends that member's seat into the disabled-label branch of refreshMemberSeat.
     */
    private val micOnUids = mutableSetOf<Long>()
    private var currentBgRes = -1
    /**
     * Last page passed to setPage, kept even for values of 100 or more that are not applied;
     * isMaskPanelShowing compares against it.
     */
    private var displayedPage = -1

    // ==================== Room Refresh ====================

    fun refresh() {
        // An invalid entity leaves every view untouched.
        val entity = PartyRoomManage.roomEntity
        if (!entity.isValid) return
        // Phase handling runs only on a status change; repeated calls with the same status only
        // refresh the seat grid below.
        if (lastStatus != entity.status) {
            lastStatus = entity.status
            // The layout is updated before the page lookup, so even an unmapped status adjusts
            // visibility, height, elevation and background.
            updateLayoutForTopic()

            val targetPage = statusToPage[lastStatus] ?: return
            // The handlers for statuses 52, 55 and 54 set the page themselves and clear
            // deferredPage to -1, so the call after the when does not set it again. For 551, 53,
            // 59 and 10, the mapped page is applied after the handler; for example, status 53
            // shows page 1 right after showSelectingPhase starts its fetch.
            var deferredPage = targetPage
            // Drops a delayed song task from the previous status so it cannot run after a newer
            // handler.
            pendingTask?.let { CommUtil.cancelMainThreadTask(it) }

            when (lastStatus) {
                52 -> {
                    showGrabPhase(deferredPage); deferredPage = -1
                }

                55 -> {
                    handleSongPhase(deferredPage); deferredPage = -1
                }

                551 -> showEndPhase()
                53 -> showSelectingPhase()
                59 -> showResultPhase()
                54 -> {
                    showSongTopicPhase(deferredPage); deferredPage = -1
                }

                10 -> resetCurrentTask()
            }

            if (deferredPage >= 0) setPage(deferredPage)
        }

        // A single-topic room has no guest grid, so it is emptied and member refresh is skipped.
        if (entity.isTopicSingle) {
            binding.llPlayContent.gvGuests.removeAllViews()
            return
        }
        val members = entity.members
        // The grid is rebuilt only when its child count differs from the member count. Seat i goes
        // at column i % 6 and row i / 6; for example, on a 1080 px wide screen cellW is 180, so
        // seat 7 gets marginStart 180 and topMargin of one cell height.
        if (binding.llPlayContent.gvGuests.childCount != members.size) {
            binding.llPlayContent.gvGuests.removeAllViews()
            val cellW = AppHelper.getScreenWidth() / 6
            val cellH = AppHelper.dp2px(115f).toInt()
            for (i in members.indices) {
                val view = presenter.activity.layoutInflater
                    .inflate(R.layout.interact_playing_guest_item, binding.llPlayContent.gvGuests, false)
                val lp = view.layoutParams as FrameLayout.LayoutParams
                lp.width = cellW
                lp.height = cellH
                lp.marginStart = i % 6 * cellW
                lp.topMargin = i / 6 * cellH
                view.layoutParams = lp
                binding.llPlayContent.gvGuests.addView(view)
            }
        }
        // Each member is drawn into the child at its order index; refreshMemberSeat returns if no
        // such child exists.
        members.forEach { refreshMemberSeat(it) }
    }

    /**
     * Hides the mask panel, resets room state and fills the grab list with blank members. There
     * are two blanks when task type is 3 and the room has members, otherwise one.
     * updateMemberInQueue later fills these slots in. The grab progress bar is then started.
     */
    private fun showGrabPhase(deferredPage: Int) {
        switchMaskPanel(1, true)
        val room = PartyRoomManage
        room.resetState()
        getGuestAdapter()?.clear()
        val taskType = room.roomEntity.currentTaskType
        // Picks the topic icon from the task type; any type other than 1, 3 or 6 gets the draw
        // icon.
        binding.llPlayContent.ivGrabTopicType.setImageResource(
            when (taskType) {
                1 -> R.mipmap.mask_tip_choose_truth
                3 -> R.mipmap.mask_tip_choose_act
                6 -> R.mipmap.mask_tip_choose_song
                else -> R.mipmap.party_pop_choose_draw
            }
        )
        val candidates = mutableListOf<PartyMember>()
        if (taskType == 3 && room.roomEntity.members.isNotEmpty()) {
            candidates.add(PartyMember())
        }
        candidates.add(PartyMember())
        getGuestAdapter()?.setData(candidates)
        binding.llPlayContent.grabProgressBar.visibility = View.VISIBLE
        // The bar runs for the value 5000L passed here and is hidden again by showSelectingPhase.
        binding.llPlayContent.grabProgressBar.start(5000L)
        setPage(deferredPage)
    }

    /**
     * Clears the grab list at once, then refills it after a forced question fetch. The act-topic
     * secUid member comes first, then the uid member; members not found in the room are skipped.
     * Null data leaves the list empty and the progress bar unchanged.
     */
    private fun showSelectingPhase() {
        getGuestAdapter()?.clear()
        PartyRoomManage.fetchQuestionInfo(forceRefresh = true) { data ->
            data ?: return@fetchQuestionInfo
            binding.llPlayContent.ivGrabTopicType.setImageResource(
                when {
                    data.isTruthTopic() -> R.mipmap.mask_tip_choose_truth
                    data.isKtvTopic() -> R.mipmap.mask_tip_choose_song
                    data.isActTopic() -> R.mipmap.mask_tip_choose_act
                    else -> R.mipmap.party_pop_choose_draw
                }
            )
            val list = mutableListOf<PartyMember>()
            if (data.isActTopic() && PartyRoomManage.roomEntity.members.isNotEmpty()) {
                val actor = PartyRoomManage.roomEntity.getMember(data.secUid)
                actor?.let { list.add(it) }
            }
            PartyRoomManage.roomEntity.getMember(data.uid)?.let { list.add(it) }
            getGuestAdapter()?.setData(list)
            binding.llPlayContent.grabProgressBar.visibility = View.GONE
        }
    }

    /**
     * Branches on task type. Type 6 clears picked songs and shows panel type 2 only after the
     * current song is fetched, but sets the page immediately. Seat-message types hide the panel
     * and clear the question. Any other type defers to pendingTask.
     */
    private fun handleSongPhase(deferredPage: Int) {
        CommUtil.cancelMainThreadTask(pendingTask)
        val room = PartyRoomManage
        if (room.roomEntity.currentTaskType == 6) {
            room.clearPickedSongs()
            room.fetchCurrentSong(forceRefresh = true) {
                switchMaskPanel(2, false)
                presenter.resetSongPlayback()
            }
            if (deferredPage >= 0) setPage(deferredPage)
        } else if (PartySettings.isSeatMsgType(room.roomEntity.currentTaskType)) {
            switchMaskPanel(1, true)
            resetCurrentTask()
        } else {
            // The task checks presenter.isActive because it may run 1500 later, after the screen
            // is gone. It shows panel type 2 only for a non-KTV topic, and sets the page right
            // after starting the fetch, not in its callback.
            pendingTask = Runnable {
                if (!presenter.isActive) return@Runnable
                PartyRoomManage.fetchQuestionInfo(forceRefresh = true) { detail ->
                    detail ?: return@fetchQuestionInfo
                    if (!detail.isKtvTopic()) {
                        switchMaskPanel(2, false)
                        presenter.resetSongPlayback()
                    }
                }
                if (deferredPage >= 0) setPage(deferredPage)
            }
            // With no mask panel yet the task runs at once; otherwise it is delayed by 1500.
            if (getMaskPanel() == null) pendingTask!!.run()
            else CommUtil.runOnMainThreadDelayed(1500, pendingTask!!)
        }
    }

    /**
     * The page and panel type 1 are applied only inside the fetch callback, whatever data it
     * returns, including null.
     */
    private fun showSongTopicPhase(deferredPage: Int) {
        PartyRoomManage.fetchQuestionInfo(forceRefresh = true) { _ ->
            setPage(deferredPage)
            switchMaskPanel(1, false)
        }
    }

    private fun showResultPhase() {
        // Shows the panel with type 6, creating it if absent.
        switchMaskPanel(6, false)
    }

    private fun showEndPhase() {
        // Clears the question info before showing panel type 7.
        resetCurrentTask()
        switchMaskPanel(7, false)
    }

    private fun resetCurrentTask() {
        PartyRoomManage.setQuestionInfo(null)
    }

    /**
     * The in-animation is changed only when it differs from the requested state, so repeated calls
     * do not reload the animation resource.
     */
    private fun setFlipperAnimated(animated: Boolean) {
        panelAnimated = animated
        when {
            animated && binding.llPlayContent.maskViewAnimator.inAnimation == null ->
                binding.llPlayContent.maskViewAnimator.setInAnimation(
                    AppHelper.getApplication(), R.anim.scale_in_y
                )

            !animated && binding.llPlayContent.maskViewAnimator.inAnimation != null ->
                binding.llPlayContent.maskViewAnimator.inAnimation = null
        }
    }

    /**
     * displayedPage is stored before the range check, so a page of 100 or more is remembered but
     * not displayed. Every applied page switch is animated.
     */
    private fun setPage(page: Int) {
        displayedPage = page
        if (page >= 100) return
        setFlipperAnimated(true)
        binding.llPlayContent.maskViewAnimator.displayedChild = page
    }

    // ==================== Panel Management ====================

    fun isMaskPanelShowing(): Boolean {
        // True only at status 54 when the displayed page equals the mapped page 0 and the panel
        // fragment exists and is not hidden; a missing panel yields false.
        val status = PartyRoomManage.roomEntity.status
        return status == 54 &&
                displayedPage == statusToPage[status] &&
                getMaskPanel()?.isHidden == false
    }

    /**
     * Returns null when there is no child manager or the tagged fragment is not a PanelFragment.
     */
    private fun getMaskPanel(): PanelFragment? {
        return presenter.childManager?.findFragmentByTag(
            "MaskPanelFragment"
        ) as? PanelFragment
    }

    /**
     * On first use, builds the adapter over an empty list and gives the RecyclerView a horizontal
     * LinearLayoutManager.
     */
    private fun getGuestAdapter(): GrabMemberAdapter? {
        if (guestAdapter == null) {
            guestAdapter = GrabMemberAdapter(binding.llPlayContent.rcGrabMembers, mutableListOf())
            binding.llPlayContent.rcGrabMembers
                .layoutManager = LinearLayoutManager(presenter.activity, LinearLayoutManager.HORIZONTAL, false)
            binding.llPlayContent.rcGrabMembers.adapter = guestAdapter
        }
        return guestAdapter
    }

    /**
     * Does nothing once the presenter is inactive. With an existing panel, it hides it or shows it
     * and sets its type. Without a panel, showing creates one, and hiding commits nothing.
     */
    private fun switchMaskPanel(panelType: Int = 1, hide: Boolean = false) {
        if (!presenter.isActive) return
        presenter.childManager?.beginTransaction()?.also { tx ->
            val panel = getMaskPanel()
            if (hide && panel != null) {
                tx.hide(panel).commitAllowingStateLoss()
            } else if (!hide && panel != null) {
                tx.show(panel).commitAllowingStateLoss()
                panel.setPanelType(panelType)
            } else if (!hide && panel == null) {
                // The new panel's height is the animator height plus 40dp, and its top offset is
                // the animator top plus the root top, so it lines up with the animator inside the
                // question page.
                val showPanel = Runnable {
                    if (!presenter.isActive) return@Runnable
                    val fragment = PanelFragment.newInstance(
                        panelType,
                        binding.llPlayContent.maskViewAnimator.height + AppHelper.dp2px(40f),
                        binding.llPlayContent.maskViewAnimator.top + binding.llPlayContent.root.top
                    )
                    tx.add(R.id.flQuestionPage, fragment, "MaskPanelFragment")
                    tx.commitAllowingStateLoss()
                }
                // If either top is still 0, creation waits 150 on the root view so the offsets are
                // measured; the same transaction is committed later inside the runnable.
                if (binding.llPlayContent.maskViewAnimator.top != 0 &&
                    binding.llPlayContent.root.top != 0
                ) {
                    showPanel.run()
                } else {
                    binding.llPlayContent.root.postDelayed(showPanel, 150)
                }
            }
        }
    }

    fun updatePanelMember(uid: Long) {
        getMaskPanel()?.updateQuestionTime(uid)
    }

    /**
     * Hiding needs an existing fragment and calls onLazyInit before the hide. Showing reuses the
     * fragment with onResumeVisible or adds a new one with showing = true. The container's
     * visibility follows the request; hiding with no fragment changes nothing.
     */
    fun setRecentVisible(visible: Boolean) {
        presenter.childManager?.beginTransaction()?.let { tx ->
            var frag = presenter.childManager!!
                .findFragmentByTag("RecentMessageFragment") as? PartyRecentFragment
            if (!visible && frag != null) {
                frag.onLazyInit()
                tx.hide(frag).commitAllowingStateLoss()
                binding.flRecentPage.visibility = View.GONE
            } else if (visible) {
                if (frag != null) {
                    frag.onResumeVisible()
                    tx.show(frag).commitAllowingStateLoss()
                } else {
                    frag = PartyRecentFragment.newInstance(showing = true)
                    tx.add(R.id.flRecentPage, frag, "RecentMessageFragment")
                    tx.commitAllowingStateLoss()
                }
                binding.flRecentPage.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Adds the recent fragment in a hidden state only if none is tagged, so sendRecentText has a
     * target; an existing one is left as it is.
     */
    fun ensureRecentFragment() {
        presenter.childManager?.beginTransaction()?.let { tx ->
            val frag = presenter.childManager!!
                .findFragmentByTag("RecentMessageFragment")
            if (frag !is PartyRecentFragment) {
                val recent = PartyRecentFragment.newInstance()
                tx.add(R.id.flRecentPage, recent, "RecentMessageFragment")
                tx.hide(recent)
                tx.commitAllowingStateLoss()
            }
        }
    }

    /**
     * Does nothing when the recent fragment has not been added.
     */
    fun sendRecentText(text: String) {
        val frag = presenter.childManager
            ?.findFragmentByTag("RecentMessageFragment") as? PartyRecentFragment
        frag?.sendText(text)
    }

    fun isRecentMessageVisible(): Boolean {
        val frag = presenter.childManager
            ?.findFragmentByTag("RecentMessageFragment") as? PartyRecentFragment
        // Requires the fragment to exist, to be visible and to report its chat as showing.
        return frag != null && frag.isVisible && frag.isChatShowing()
    }

    // ==================== Seat Management ====================

    fun refreshSeats() {
        // Same page and grid logic as refresh, but it runs on every call, does not update
        // lastStatus and runs no phase handler.
        val room = PartyRoomManage
        if (!room.roomEntity.isValid) return
        val status = room.roomEntity.status
        updateLayoutForTopic()
        val targetPage = statusToPage[status] ?: return
        var deferredPage = targetPage
        pendingTask?.let { CommUtil.cancelMainThreadTask(it) }
        when (status) {
            // Statuses 52, 54 and 55 get their page only from their phase handlers, so it is not
            // set here.
            52, 54, 55 -> deferredPage = -1
        }
        if (deferredPage >= 0) setPage(deferredPage)
        if (room.roomEntity.isTopicSingle) {
            binding.llPlayContent.gvGuests.removeAllViews()
            return
        }
        val members = room.roomEntity.members
        if (binding.llPlayContent.gvGuests.childCount != members.size) {
            binding.llPlayContent.gvGuests.removeAllViews()
            val cellW = AppHelper.getScreenWidth() / 6
            val cellH = AppHelper.dp2px(115f).toInt()
            for (i in members.indices) {
                val view = presenter.activity.layoutInflater
                    .inflate(R.layout.interact_playing_guest_item, binding.llPlayContent.gvGuests, false)
                val lp = view.layoutParams as FrameLayout.LayoutParams
                lp.width = cellW
                lp.height = cellH
                lp.marginStart = i % 6 * cellW
                lp.topMargin = i / 6 * cellH
                view.layoutParams = lp
                binding.llPlayContent.gvGuests.addView(view)
            }
        }
        members.forEach { refreshMemberSeat(it) }
    }

    /**
     * For the user's own uid, the icon level is 3 when the mic is on, 2 when the icon is selected
     * (muted by setMemberMuted), and 1 otherwise. The icon is visible only at level 3.
     */
    fun setMicOn(uid: Long, on: Boolean) {
        if (on) micOnUids.add(uid) else micOnUids.remove(uid)
        val room = PartyRoomManage
        if (uid == room.roomEntity.ownUid) {
            val micState = when {
                uid in micOnUids -> 3
                binding.ivStarMicro.isSelected -> 2
                else -> 1
            }
            binding.ivStarMicro.visibility =
                if (micState == 3) View.VISIBLE else View.GONE
            binding.ivStarMicro.setImageLevel(micState)
        }
        // Members who are not in the room are only tracked in micOnUids.
        val member = room.roomEntity.getMember(uid) ?: return
        refreshMemberSeat(member)
    }

    fun setMemberMuted(uid: Long, muted: Boolean, isSelfMute: Boolean = false) {
        val room = PartyRoomManage
        // For the user's own uid with the mic icon visible, only the icon and ripple are updated,
        // and the method returns before the member's mute flags are touched.
        if (uid == room.roomEntity.ownUid && binding.ivStarMicro.visibility == View.VISIBLE) {
            val micState = when {
                uid in micOnUids -> 3
                muted -> 2
                else -> 1
            }
            binding.ivStarMicro.setImageLevel(micState)
            binding.ivStarMicro.isSelected = muted
            if (muted) binding.starRippleView.stopRipple()
            return
        }
        val member = room.roomEntity.getMember(uid) ?: return
        // isSelfMute chooses which mute flag changes; refreshMemberSeat treats the two flags
        // differently.
        if (isSelfMute) {
            member.setVoiceMuteBySelf(muted)
        } else {
            member.setVoiceMuteByMaster(muted)
        }
        refreshMemberSeat(member)
        if (muted) {
            // Stops the seat ripple kept by memberSeats at the member's order.
            presenter.memberSeats.stopSeatRipple(member.order)
        }
    }

    fun updateLayoutForTopic() {
        val room = PartyRoomManage
        val taskType = room.roomEntity.currentTaskType
        val isMaskTask = PartySettings.isSeatMsgType(taskType)
        val isSingle = room.roomEntity.isTopicSingle
        // A single-topic room hides the whole play content, and the animator and elevation are
        // left untouched.
        binding.llPlayContent.root.visibility =
            if (isSingle) View.GONE else View.VISIBLE
        if (!isSingle) {
            when {
                // Seat-message tasks hide the animator and let the root wrap its content. Other
                // tasks show the animator and make the root a square of screen width. Each branch
                // runs only if the views are not already in that state.
                isMaskTask && binding.llPlayContent.maskViewAnimator.visibility == View.VISIBLE -> {
                    binding.llPlayContent.maskViewAnimator.visibility = View.GONE
                    binding.llPlayContent.root.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    binding.llPlayContent.root.requestLayout()
                }

                !isMaskTask && (binding.llPlayContent.maskViewAnimator.visibility != View.VISIBLE ||
                        binding.llPlayContent.root.height != AppHelper.getScreenWidth()) -> {
                    binding.llPlayContent.maskViewAnimator.visibility = View.VISIBLE
                    binding.llPlayContent.root.layoutParams.height = AppHelper.getScreenWidth()
                    binding.llPlayContent.root.requestLayout()
                }
            }
            // Elevation is 0 while the last handled status is 54; otherwise it is raised to 2dp
            // only if it is below 1.
            if (lastStatus == 54) {
                binding.llPlayContent.root.elevation = 0f
            } else if (binding.llPlayContent.root.elevation < 1f) {
                binding.llPlayContent.root.elevation = AppHelper.dp2px(2f).toFloat()
            }
        }
        // The background changes only when the device memory check passes. The first match wins,
        // so seat-message types take precedence over task types 3, 4 and 6.
        if (DeviceCompat.hasEnoughMemory20M()) {
            when {
                isMaskTask && currentBgRes != R.mipmap.interact_bg_1 -> {
                    binding.ivPartyBg.setBackgroundResource(R.mipmap.interact_bg_1)
                }

                taskType == 3 && currentBgRes != R.mipmap.interact_bg_2 -> {
                    binding.ivPartyBg.setBackgroundResource(R.mipmap.interact_bg_2)
                }

                taskType == 4 && currentBgRes != R.mipmap.interact_bg_3 -> {
                    binding.ivPartyBg.setBackgroundResource(
                        R.mipmap.interact_bg_3
                    )
                }

                taskType == 6 && currentBgRes != R.mipmap.interact_bg_4 -> {
                    binding.ivPartyBg.setBackgroundResource(R.mipmap.interact_bg_4)
                }
            }
        }
    }

    /**
     * The member's score is updated even when no seat view exists at its order.
     */
    fun refreshMemberSeat(member: PartyMember?) {
        member ?: return
        presenter.memberSeats.updateScore(member)
        val seat = binding.llPlayContent.gvGuests.getChildAt(member.order) as? ViewGroup ?: return
        val tvGuestSeatDisable = seat.findViewById<TextView>(R.id.tvGuestSeatDisable)
        val ivOperate = seat.findViewById<RCImageView>(R.id.ivGuestSeatOperate)
        val rippleView = seat.findViewById<RippleView>(R.id.rippleView)
        val ivAvatar = seat.findViewById<RCImageView>(R.id.ivGuestAvatar)
        val llSeatStatus = seat.findViewById<View>(R.id.llGuestSeatStatus)
        val tvGuestSeatOrder = seat.findViewById<TextView>(R.id.tvGuestSeatOrder)
        val tvGuestSeatSplit = seat.findViewById<View>(R.id.tvGuestSeatSplit)
        val ivGuestSeatMicro = seat.findViewById<RCImageView>(R.id.ivGuestSeatMicro)
        val ivGuestVoice = seat.findViewById<RCImageView>(R.id.ivGuestVoice)
        // The seat views are reused across members and calls, so every toggled view is first reset
        // to its default before the branches below.
        llSeatStatus.setBackgroundResource(R.drawable.round_trans66)
        tvGuestSeatDisable.visibility = View.GONE
        tvGuestSeatOrder.visibility = View.VISIBLE
        tvGuestSeatSplit.visibility = View.VISIBLE
        ivOperate.visibility = View.GONE
        ivGuestSeatMicro.visibility = View.VISIBLE
        // Background level 2 for a boy holder, 3 for a girl holder, and 1 for an empty seat.
        ivAvatar.setBgLevel(
            when {
                member.isHolderBoy -> 2
                member.isHolderGirl -> 3
                else -> 1
            }
        )
        // The user's own seat, the master and managers get fixed labels; everyone else shows their
        // index.
        tvGuestSeatOrder.text = when {
            member.isSelf -> "我"
            PartyRoomManage.roomEntity.isMaster(member.uid) -> "房主"
            PartyRoomManage.roomEntity.isManager(member.uid) -> "房管"
            else -> member.index.toString()
        }
        // For an empty seat the avatar level is 1 when the user is in the room and not the owner,
        // otherwise 4.
        if (!member.isHolder) {
            rippleView.visibility = View.GONE
            rippleView.stopRipple()
            tvGuestSeatSplit.visibility = View.GONE
            ivGuestSeatMicro.visibility = View.GONE
            ivAvatar.setImageLevel(
                if (PartyRoomManage.isSelfInRoom && !PartyRoomManage.isSelfOwner) 1 else 4
            )
        } else {
            rippleView.visibility = View.VISIBLE
            AppHelper.loadAvatarSized(member.user?.photo, ivAvatar)
            // For the user's own seat, the playing tip is shown only when the settings check for
            // this presenter passes.
            if (member.isSelf && PartySettings.isShowSeatTip(presenter.hashCode())) {
                PartyDialogs.showPlayingTipOnce(presenter.activity, ivAvatar)
            }
            // A member neither in micOnUids nor muted by the master gets a role-colored name
            // background and the normal controls; otherwise the seat shows only the disabled
            // label.
            if (member.uid !in micOnUids && !member.isVoiceMuteByMaster) {
                llSeatStatus.setBackgroundResource(
                    when {
                        PartyRoomManage.roomEntity.isMaster(member.uid) ->
                            R.drawable.party_play_name_master

                        PartyRoomManage.roomEntity.isManager(member.uid) ->
                            R.drawable.party_play_name_manager

                        member.isHolderBoy -> R.drawable.party_play_name_boy
                        else -> R.drawable.party_play_name_girl
                    }
                )
                // The operate icon appears only in answering status: level 1 for the member named
                // by the question when task type is 4, and level 2 for the current singer when
                // task type is 6. It replaces the order label.
                val operateState = when {
                    !PartyRoomManage.roomEntity.isAnsweringStatus -> -1
                    PartyRoomManage.roomEntity.currentTaskType == 4 -> {
                        val info = PartyRoomManage.questionInfo
                        if (info?.uid == member.uid) 1 else -1
                    }

                    PartyRoomManage.roomEntity.currentTaskType == 6 -> {
                        if (PartyRoomManage.songInfo2?.singUid == member.uid) 2 else -1
                    }

                    else -> -1
                }
                if (operateState != -1) {
                    tvGuestSeatOrder.visibility = View.GONE
                    ivOperate.visibility = View.VISIBLE
                    ivOperate.setImageLevel(operateState)
                }
                // The mic toggle is checked unless the member muted themselves.
                ivGuestSeatMicro.isChecked = !member.isVoiceMuteBySelf
            } else {
                tvGuestSeatDisable.visibility = View.VISIBLE
                tvGuestSeatOrder.visibility = View.GONE
                tvGuestSeatSplit.visibility = View.GONE
                ivGuestSeatMicro.visibility = View.GONE
                // A master mute shows its label unselected; the other case shows a different label
                // with the selected state.
                if (member.isVoiceMuteByMaster) {
                    tvGuestSeatDisable.text = "禁麦"
                    tvGuestSeatDisable.isSelected = false
                } else {
                    tvGuestSeatDisable.text = "掉线"
                    tvGuestSeatDisable.isSelected = true
                }
            }
            if (member.isHolderBoy) {
                rippleView.setColor(AppHelper.getColor(R.color.party_wave_boy))
                ivGuestVoice.isChecked = true
            } else {
                rippleView.setColor(AppHelper.getColor(R.color.party_wave_girl))
                ivGuestVoice.isChecked = false
            }
        }
        // The clicks receive a copy of the member as it was at the last refresh.
        val holder = member.copy()
        seat.tag = holder
        ivAvatar.tag = holder
        // The tag on llSeatStatus marks that listeners are attached, so each seat view gets them
        // once. They read the view's tag at click time, so later refreshes need no rebinding.
        if (llSeatStatus.tag != true) {
            llSeatStatus.tag = true
            ivAvatar.setOnClickListener { view -> presenter.onSeatClick(view.tag as PartyMember) }
            ivAvatar.setOnLongClickListener { view ->
                presenter.onSeatLongClick(view.tag as PartyMember)
                true
            }
        }
    }

    /**
     * When playback starts with task type 6, the panel switches to type 2. When it stops, songs
     * are cleared only at status 55 or with panel type 2. The publish listeners are released only
     * when the stopping uid is the current user and the song is theirs.
     */
    fun onPlayerStateChanged(uid: Long, playing: Boolean) {
        if (playing) {
            if (PartyRoomManage.roomEntity.currentTaskType == 6) {
                switchMaskPanel(2, false)
            }
        } else {
            if (lastStatus == 55 ||
                getMaskPanel()?.getPanelType() == 2
            ) {
                if (UserManager.instance.getUid2() == uid) {
                    PartyRoomManage.songInfo2?.let { song ->
                        if (song.isMySong()) {
                            ZegoManager.publishListeners?.release()
                        }
                    }
                }
                PartyRoomManage.clearPickedSongs()
            }
            // Resetting on any stop makes the next refresh treat the status as new and rerun its
            // handler.
            lastStatus = -1
        }
    }

    /**
     * Replaces the first entry whose uid is 0 or equals the given uid, otherwise appends. For
     * example, with list [uid 5, uid 0] and uid 9, index 1 is replaced; a uid already in the list
     * is replaced in place instead of added twice. Unknown uids are ignored.
     */
    fun updateMemberInQueue(uid: Long) {
        val member = PartyRoomManage.roomEntity.getMember(uid) ?: return
        val list = getGuestAdapter()?.items
        val emptyIdx = list?.indexOfFirst { it.uid == 0L || it.uid == uid }
        when {
            emptyIdx == null || emptyIdx == -1 -> getGuestAdapter()?.add(member)
            else -> getGuestAdapter()?.run { items[emptyIdx] = member; refreshItemAt(emptyIdx) }
        }
    }

    fun notifyPanelRefresh() {
        getMaskPanel()?.resetQuestionState()
    }

    /**
     * Runs the stop path of onPlayerStateChanged without its status, panel or uid checks.
     */
    fun stopCurrentSong() {
        PartyRoomManage.songInfo2?.let { song ->
            if (song.isMySong()) {
                ZegoManager.publishListeners?.release()
            }
        }
        PartyRoomManage.clearPickedSongs()
        lastStatus = -1
    }

    /**
     * Only a holder's info is cleared, and the seat is then redrawn as empty.
     */
    fun clearMemberSeat(uid: Long) {
        val member = PartyRoomManage.roomEntity.getMember(uid) ?: return
        if (member.isHolder) {
            PartyRoomManage.roomEntity.clearMemberInfo(member)
            refreshMemberSeat(member)
        }
    }

    /**
     * Returns the live set, so callers' changes affect how the next seat refresh draws each
     * member.
     */
    fun getMicOnUids(): MutableSet<Long> = micOnUids

    /**
     * Cancels the pending song task, then calls onDestroy on each tagged fragment that is present.
     */
    fun onDestroyPanels() {
        CommUtil.cancelMainThreadTask(pendingTask)
        presenter.childManager?.findFragmentByTag("MaskPanelFragment")?.onDestroy()
        presenter.childManager?.findFragmentByTag("RecentMessageFragment")?.onDestroy()
    }
}
