package app.party.game

import androidx.fragment.app.FragmentManager
import app.gift.DroppingParams
import app.image.glide.ImageLoader
import app.ui.BaseActivity
import com.brisavex.nim.model.RecentContactItem
import com.brisavex.party.PlayingFragment
import com.brisavex.party.model.entity.PartyRoomEntity

/**
 * Base class for game presenters hosted by a PlayingFragment. The constructor requires the
 * fragment to already be attached to an activity.
 */
abstract class PartyGamePresenter(fragment: PlayingFragment) {

    val playingFragment: PlayingFragment = fragment

    val chatManager: BaseActivity

    var paused: Boolean = false

    abstract fun onRoomUpdate(isHost: Boolean, roomEntity: PartyRoomEntity)

    abstract fun onStart()

    abstract fun onStop()

    open fun onResume() {

    }

    open fun onCountdown(tick: Boolean, time: Long?) {

    }

    open fun onMessage(msg: RecentContactItem, showBubble: Boolean) {

    }

    open fun onRoomLoaded(entity: PartyRoomEntity) {

    }

    open fun onParams(params: DroppingParams) {
        return
    }

    open fun canHandle(): Boolean {
        return true
    }

    open fun onInvisible() {

    }

    init {
        // Throws if getBaseActivity() returns null, so presenters must not be built before the
        // fragment has its activity.
        chatManager = playingFragment.getBaseActivity()!!
    }

    abstract fun setActive(isActive: Boolean)

    /**
     * Requires both an active fragment and no pause. Setting paused to true deactivates the
     * presenter even while the fragment is active.
     */
    val isActive: Boolean
        get() = this.playingFragment.isFragmentActive() && !this.paused

    // Only available while the presenter is active
    val childManager: FragmentManager?
        get() = if (isActive) this.playingFragment.childFragmentManager else null

    /**
     * Reads from the activity captured at construction, not the fragment's current activity.
     */
    val roomConfig: ImageLoader?
        get() = chatManager.requestManager

    // The controllers of each room reach the host activity and its image loader through these.
    val activity: BaseActivity
        get() = chatManager

    val imageLoader: ImageLoader?
        get() = roomConfig
}
