/*
 * Hosts one party room page inside a ViewFlipper, showing child 1 with a loading animation while a
 * room is fetched and child 2 once a room layout has been inflated from one of two ViewStubs.
 * setupRoom picks the stub and builds a HighDanceController or an InteractController from the
 * room's type. The pause, resume, refresh, progress, stop and visibility methods forward to
 * whichever controller exists while child 2 is displayed. Launch flags come from fragment
 * arguments, and a guide overlay with a sliding hand may be shown to visitors and later hidden
 * through updateGuide.
 */
package com.brisavex.mask

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brisavex.base.app.BaseFragment
import com.brisavex.base.util.CommUtil
import com.brisavex.library.ResourceHelper
import com.brisavex.base.library.ResultCallback
import com.brisavex.mask.controller.HighDanceController
import com.brisavex.mask.controller.InteractController
import com.brisavex.mask.proxy.MaskProxy
import com.brisavex.party.model.entity.PartyMessageType
import com.brisavex.party.model.entity.PartyRoomEntity
import com.brisavex.mask.proxy.MaskProxy as PartyProxy
import party.binding.ActivityPlayingItemBinding
import party.binding.PartyRoomBinding
import party.binding.PartyRoomBinding2

class PlayingFragment : BaseFragment() {

    /**
     * Assigned in onCreateView, so every method that reads it needs the view to have been created.
     */
    private lateinit var binding: ActivityPlayingItemBinding
    /**
     * Assigned only by the inflate listener on viewStubForCP, so it stays uninitialized until that
     * stub is inflated.
     */
    private lateinit var cpBinding: PartyRoomBinding2
    /**
     * Assigned only by the inflate listener on viewStubForInteract.
     */
    private lateinit var actBinding: PartyRoomBinding
    /**
     * Stays null until setupRoom handles an advance-type room; the dispatchers route to it only
     * when it is non-null and child 2 is shown.
     */
    private var highDanceController: HighDanceController? = null
    private var interactController: InteractController? = null

    // Child 2 of the flipper hosts the inflated room layout
    private fun isHighDanceActive(): Boolean {
        return binding.viewFlipper.displayedChild == 2 && highDanceController != null
    }

    /**
     * Every dispatcher checks this after isHighDanceActive, so if both controllers exist, only the
     * high dance one receives calls.
     */
    private fun isInteractActive(): Boolean {
        return binding.viewFlipper.displayedChild == 2 && interactController != null
    }

    private fun setupRoom(room: PartyRoomEntity, isFirst: Boolean) {
        // A room that is neither advance nor interact type leaves the flipper and both controllers
        // unchanged.
        if (room.isTypeAdvance) {
            binding.viewFlipper.displayedChild = 2
            // Inflating runs the listener set in onCreateView, which assigns cpBinding; this has
            // to happen before the controller below reads it.
            binding.viewStubForCP.inflate()
            highDanceController = HighDanceController(getBaseActivity()!!, cpBinding, this).also {
                it.load(isFirst, room)
            }
        } else if (room.isTypeInteract) {
            binding.viewFlipper.displayedChild = 2
            binding.viewStubForInteract.inflate()
            interactController = InteractController(getBaseActivity()!!, actBinding, this).also {
                it.load(isFirst, room)
            }
        }
    }

    companion object {
        fun newInstance(play: Boolean, isFirst: Boolean): PlayingFragment {
            val fragment = PlayingFragment()
            // The play flag is stored under "isFirst" and the isFirst flag under "isBack";
            // onViewCreated reads them back under the same keys.
            fragment.arguments = Bundle().apply {
                putBoolean("isFirst", play)
                putBoolean("isBack", isFirst)
            }
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ActivityPlayingItemBinding.inflate(inflater, container, false)
        // The stubs are inflated later, so their bindings can only be captured through these
        // listeners.
        binding.viewStubForCP.setOnInflateListener { _, inflated ->
            cpBinding = PartyRoomBinding2.bind(inflated)
        }
        binding.viewStubForInteract.setOnInflateListener { _, inflated ->
            actBinding = PartyRoomBinding.bind(inflated)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val iPlay = arguments?.getBoolean("isFirst", false) ?: false
        val iIsFirst = arguments?.getBoolean("isBack", false) ?: false
        // Without the play flag, no room is set up here; loadRoom can fetch one later.
        if (iPlay) {
            val room = MaskProxy.getPartyRoom()
            setupRoom(room, iIsFirst)
            if (MaskProxy.isSelfVisitor() && PartyMessageType.isGuideEnabled()) {
                binding.llGuideArea.visibility = View.VISIBLE
                // After 500 ms, the hand slides 80 dp to the left over 1200 ms, and then the
                // activity is asked to play its scroll hint.
                CommUtil.runOnMainThreadDelayed(500) {
                    val width = ResourceHelper.dpToPx(80f).toFloat()
                    binding.ivGuideHand.animate()
                        .translationX(-width)
                        .setDuration(1200)
                        .withEndAction {
                            // The end action can fire after the fragment has gone, so the activity
                            // call is skipped in that case.
                            if (isFragmentActive()) {
                                val act = getBaseActivity()
                                (act as? MaskActivity)?.playScrollHint()
                            }
                        }
                }
            }
        }
    }

    /**
     * With true, the guide is hidden; with false, the hand is reset to its start position and the
     * guide hides itself on the next tap.
     */
    fun updateGuide(playHint: Boolean = false) {
        if (playHint) {
            if (binding.llGuideArea.visibility == View.VISIBLE) {
                binding.llGuideArea.visibility = View.GONE
            }
        } else {
            binding.ivGuideHand.translationX = 0f
            binding.llGuideArea.setOnClickListener {
                binding.llGuideArea.visibility = View.GONE
            }
        }
    }

    /**
     * This method and the forwarders below act only while child 2 is displayed and do nothing if
     * no controller was built.
     */
    fun pauseRoom() {
        if (isHighDanceActive()) {
            highDanceController?.pause()
        } else if (isInteractActive()) {
            interactController?.pause()
        }
    }

    fun setRoomPaused(paused: Boolean) {
        if (isHighDanceActive()) {
            highDanceController?.setPaused(paused)
        } else if (isInteractActive()) {
            interactController?.setPaused(paused)
        }
    }

    fun updateRoomProgress(position: Int, duration: Long?) {
        if (isHighDanceActive()) {
            highDanceController?.updateProgress(position, duration)
        } else if (isInteractActive()) {
            // The interact controller takes only the position, so duration is dropped on this
            // path.
            interactController?.updateProgress(position)
        }
    }

    fun refreshRoom() {
        if (isHighDanceActive()) {
            highDanceController?.refresh()
        } else if (isInteractActive()) {
            interactController?.refresh()
        }
    }

    fun resumeRoom() {
        if (isHighDanceActive()) {
            highDanceController?.resume()
        } else if (isInteractActive()) {
            interactController?.resume()
        }
    }

    fun loadRoom(isBack: Boolean = false) {
        // Swiping is enabled only while a room is displayed; during loading, the user cannot swipe
        // away.
        val isActive = binding.viewFlipper.displayedChild == 2
        (getBaseActivity() as MaskActivity).setSwipeEnabled(isActive)
        if (!isActive) {
            binding.viewFlipper.displayedChild = 1
            binding.loadingView.startAnimation()
            PartyProxy.fetchRoom(false, object : ResultCallback<PartyRoomEntity> {
                override fun onResult(room: PartyRoomEntity?) {
                    if (room != null) {
                        // The current room is left as soon as a new one arrives, and the new room
                        // is shown 600 ms later.
                        MaskProxy.leaveRoom()
                        CommUtil.runOnMainThreadDelayed(600) {
                            // The fragment may have been detached during the delay, so the views
                            // are not touched then.
                            if (!isFragmentActive()) return@runOnMainThreadDelayed
                            binding.loadingView.stopAnimation()
                            setupRoom(room, isBack)
                        }
                    } else {
                        // With no room returned, the loading animation stops and the activity goes
                        // back to the previous room.
                        CommUtil.runOnMainThreadDelayed(600) {
                            if (!isFragmentActive()) return@runOnMainThreadDelayed
                            binding.loadingView.stopAnimation()
                            (getBaseActivity() as MaskActivity).backToPreviousRoom()
                        }
                    }
                }
            })
        }
    }

    /**
     * Lets the active controller react when this page stops being visible.
     */
    override fun onInvisible() {
        if (isHighDanceActive()) {
            highDanceController?.onPlayingPaused()
        } else if (isInteractActive()) {
            interactController?.onPlayingPaused()
        }
    }

    /**
     * Like the other forwarders, this is ignored unless child 2 is displayed with a controller
     * present.
     */
    fun stopRoom() {
        if (isHighDanceActive()) {
            highDanceController?.stop()
        } else if (isInteractActive()) {
            interactController?.stop()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
