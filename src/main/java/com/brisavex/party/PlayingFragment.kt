/*
 * Hosts one swipeable party room page and shows the layout that fits the room's kind. Each of four
 * view stubs is inflated only on first use, and its inflate listener binds the matching layout
 * binding before a presenter is built on it. The presenter is replaced whenever the room kind
 * changes, and most public calls are passed on to whichever presenter is current. The flipper
 * child shows the state: 1 is loading and 2 is content. When no room is given, one is fetched,
 * joined by dance id, and on failure the activity goes back to the previous room.
 */
package com.brisavex.party

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brisavex.base.app.BaseFragment
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.Result
import com.brisavex.base.util.CommUtil
import com.brisavex.nim.model.RecentContactItem
import com.brisavex.party.model.DanceApi
import com.brisavex.party.model.entity.PartyRoomEntity
import com.brisavex.mask.proxy.MaskProxy as PartyRoomManage
import com.brisavex.party.proxy.PartyRoomProxy
import app.party.game.InteractPresenter
import app.party.game.PartyChatPresenter
import app.party.game.PartyChatPresenter2
import app.party.game.PartyGamePresenter
import party.mask.ui.MaskRoomPresenter
import party.binding.ActivityPlayingItemBinding
import party.binding.ChatRoomBinding
import party.binding.PartyRoomBinding
import party.binding.PartyRoomBinding2
import party.binding.PartyRoomBinding3
import com.brisavex.party.model.entity.PartyMessageType
import app.gift.DroppingParams

/**
 * Each playing item
 *
 */
class PlayingFragment : BaseFragment {

    /**
     * Set only by the inflate listener for its view stub, so it must not be read before that stub
     * has been inflated.
     */
    private lateinit var binding: ActivityPlayingItemBinding
    private lateinit var cpBinding: PartyRoomBinding2
    private lateinit var actBinding: PartyRoomBinding
    private lateinit var unionBinding: PartyRoomBinding3
    private lateinit var meetingBinding: ChatRoomBinding
    /**
     * Room passed to newInstance; it is not stored in the arguments bundle.
     */
    private var roomEntity: PartyRoomEntity? = null

    /**
     * Current room presenter; it stays null until a room kind matches in showRoomType.
     */
    private var presenter: PartyGamePresenter? = null
    /**
     * Shared cache of views keyed by Int; it is emptied in clearViews when the view is destroyed.
     */
    val viewCache = mutableMapOf<Int, View>()

    constructor() : super()

    private fun requirePartyActivity() = (getBaseActivity() as PartyActivity)

    override fun clearViews() {
        viewCache?.clear()
    }

    /**
     * Switch to the content interface and cancel the load
     */
    private fun showContent() {
        // Child 2 is the content page and child 1 the loading page; showRoom reads this index to
        // tell whether content is on screen.
        binding.viewFlipper.displayedChild = 2
        binding.loadingView.stopAnimation()
    }

    // Inflates the layout matching the room type and creates its presenter
    private fun showRoomType(entity: PartyRoomEntity, updateType: Boolean = false) {
        // The first true check wins, so a room flagged both union and meeting gets the union
        // layout; if none matches, the old presenter stays.
        when {
            entity.isTopicUnion -> {
                // An inflated ViewStub leaves its parent, so a non-null parent means the stub is
                // still uninflated and its listener has not yet set the binding.
                if (binding.viewStubForUnion.parent != null) {
                    binding.viewStubForUnion.inflate()
                }
                binding.viewStubForUnion.visibility = View.VISIBLE
                presenter = PartyChatPresenter2(unionBinding, this)
            }
            entity.isTopicMeeting -> {
                if (binding.viewStubForMeeting.parent != null) {
                    binding.viewStubForMeeting.inflate()
                }
                binding.viewStubForMeeting.visibility = View.VISIBLE
                presenter = PartyChatPresenter(meetingBinding, this)
            }
            entity.isTypeInteract -> {
                if (binding.viewStubForInteract.parent != null) {
                    binding.viewStubForInteract.inflate()
                }
                binding.viewStubForInteract.visibility = View.VISIBLE
                presenter = InteractPresenter(actBinding, this)
            }
            entity.isTypeAdvance -> {
                if (binding.viewStubForCP.parent != null) {
                    binding.viewStubForCP.inflate()
                }
                binding.viewStubForCP.visibility = View.VISIBLE
                presenter = MaskRoomPresenter(cpBinding, this)
            }
        }

        // Called on whichever presenter is current, which may be an old one if no branch matched;
        // updateType is the isBack argument on first entry and false otherwise.
        presenter?.onRoomUpdate(updateType, entity)
        showContent()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ActivityPlayingItemBinding.inflate(inflater, container, false)
        // These listeners must be set before any inflate call in showRoomType, because the
        // presenters are built on the bindings they assign.
        binding.viewStubForCP.setOnInflateListener { _, inflated -> cpBinding = PartyRoomBinding2.bind(inflated) }
        binding.viewStubForInteract.setOnInflateListener { _, inflated -> actBinding = PartyRoomBinding.bind(inflated) }
        binding.viewStubForUnion.setOnInflateListener { _, inflated -> unionBinding = PartyRoomBinding3.bind(inflated) }
        binding.viewStubForMeeting.setOnInflateListener { _, inflated -> meetingBinding = ChatRoomBinding.bind(inflated) }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        presenter?.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // isFirst is true only when newInstance got a non-null room.
        val firstLoad = arguments?.getBoolean("isFirst", false) ?: false
        val updateType = arguments?.getBoolean("isBack", false) ?: false
        // First entry: show the loading view, then the room if it is already known
        if (firstLoad) {
            binding.viewFlipper.displayedChild = 1
            binding.loadingView.startAnimation()
            roomEntity?.let { showRoomType(it, updateType) }
            val instance = PartyRoomManage
            // The guide is shown only for a visitor in a room that is not a meeting topic and only
            // when the guide switch is on; after 500 ms the hand animation starts.
            if (!instance.roomEntity.isTopicMeeting && instance.isSelfVisitor && PartyMessageType.isGuideEnabled()) {
                binding.llGuideArea.visibility = View.VISIBLE
                CommUtil.runOnMainThreadDelayed(500L) { animateGuideOut() }
            }
        }
    }

    fun showRoom(entity: PartyRoomEntity?) {
        // Swiping between pages is allowed only once content is showing; if content is already
        // shown, nothing else happens.
        val isContent = binding.viewFlipper.displayedChild == 2
        requirePartyActivity().setSwipeEnabled(isContent)
        if (!isContent) {
            // Content is not shown yet: show loading and load the room again
            binding.viewFlipper.displayedChild = 1
            binding.loadingView.startAnimation()
            // The previous room is released before the 50 ms delay, and the delayed block first
            // checks that the fragment is still active.
            PartyRoomProxy.releaseRoom()

            CommUtil.runOnMainThreadDelayed(50L) {
                if (!isFragmentActive()) return@runOnMainThreadDelayed
                if (entity != null) {
                    showRoomType(entity, false)
                } else {
                    // With no room given, a room is fetched, joined in onRoomFetched, and only
                    // then shown.
                    PartyRoomProxy.fetchRoomList(false) { onRoomFetched(it) }
                }
            }
        }
    }

    /**
     * A room that needs a different presenter type rebuilds the layout; otherwise the current
     * presenter gets the new room through onRoomLoaded.
     */
    fun onRoomSwitched(entity: PartyRoomEntity) {
        when {
            entity.isTopicUnion && presenter !is PartyChatPresenter2 -> {
                binding.viewStubForInteract.visibility = View.GONE
                binding.viewStubForMeeting.visibility = View.GONE
                binding.viewStubForCP.visibility = View.GONE
                // resetRoom and setActive(true) run on the old presenter before showRoomType
                // replaces it.
                PartyRoomManage.resetRoom(false)
                presenter?.setActive(true)
                showRoomType(entity)
            }
            !entity.isTopicUnion && presenter !is InteractPresenter -> {
                binding.viewStubForUnion.visibility = View.GONE
                PartyRoomManage.resetRoom(false)
                presenter?.setActive(true)
                showRoomType(entity)
            }
            else -> presenter?.onRoomLoaded(entity)
        }
    }

    /**
     * With true, a guide still visible is hidden; with false, the hand is moved back to its start
     * and a tap on the area hides it.
     */
    fun setGuideVisible(realCreate: Boolean = false) {
        if (realCreate) {
            if (binding.llGuideArea.visibility == View.VISIBLE) {
                binding.llGuideArea.visibility = View.GONE
            }
        } else {
            binding.ivGuideHand.translationX = 0f
            binding.llGuideArea.setOnClickListener { binding.llGuideArea.visibility = View.GONE }
        }
    }

    private fun animateGuideOut() {
        if (!isFragmentActive()) return
        // The hand slides 80 dp to the left over 1200 ms, and then the activity scrolls to the
        // center page if the fragment is still active.
        val dx = AppHelper.dp2px(80f)
        binding.ivGuideHand.animate().translationX(-dx.toFloat()).setDuration(1200).withEndAction {
            if (!isFragmentActive()) return@withEndAction
            (getBaseActivity() as? PartyActivity)?.scrollToCenter()
        }
    }

    /**
     * A null room and a failed join are handled the same way: loading stops and the activity goes
     * back to the previous room.
     */
    private fun onRoomFetched(entity: PartyRoomEntity?) {
        if (!isFragmentActive()) return
        if (entity != null) {
            DanceApi.joinDanceById(entity.danceId, null, object :BaseResultObserver<Result<PartyRoomEntity>>(){
                override fun onResult2(t: Result<PartyRoomEntity>) {
                    if (!isFragmentActive()) return
                    if (t.isSuccess) {
                        showRoomType(t.data!!, false)
                    }else{
                        binding.loadingView.stopAnimation()
                        requirePartyActivity().goToPreviousRoom()
                    }
                }
            })
        }else{
            binding.loadingView.stopAnimation()
            requirePartyActivity().goToPreviousRoom()
        }
    }

    fun setLoading(shouldLoading: Boolean) {
        // The loading animation always stops here, whatever the flag is; the flag only sets
        // whether the presenter is active.
        binding.loadingView.stopAnimation()
        presenter?.setActive(shouldLoading)
    }

    fun updateProgress(enable:Boolean, seconds: Long?) {
        presenter?.onCountdown(enable,seconds)
    }

    fun onMessage(message: RecentContactItem, isEmoji: Boolean) {
        presenter?.onMessage(message, isEmoji)
    }

    fun onParams(params: DroppingParams) {
        presenter?.onParams(params)
    }

    fun canLeave(): Boolean {
        // Leaving is blocked only when a presenter exists and its canHandle returns false; with no
        // presenter, leaving is allowed.
        if (presenter?.canHandle() == false) return false
        return true
    }

    override fun onInvisible() {
        presenter?.onInvisible()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }

    /**
     * Stops the presenter when called from outside; the fragment's own lifecycle does not call it.
     */
    fun release() {
        presenter?.onStop()
    }

    companion object {
        /**
         * For example, newInstance(room, true) stores isFirst=true and isBack=true, so
         * onViewCreated shows loading and then the room with updateType true.
         */
        fun newInstance(entity: PartyRoomEntity?, defaultWear:Boolean): PlayingFragment {
            return PlayingFragment().apply {
                val args = Bundle().apply {
                    putBoolean("isFirst", entity != null)
                    putBoolean("isBack", defaultWear)
                }
                roomEntity = entity
                setArguments(args)
            }
        }

    }
}
