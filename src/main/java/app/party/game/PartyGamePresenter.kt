package app.party.game

import androidx.fragment.app.FragmentManager
import app.gift.DroppingParams
import app.image.glide.ImageLoader
import app.ui.BaseActivity
import com.brisavex.base.dialog.SendGiftDialog
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.AccountFormatter
import com.brisavex.mask.proxy.MaskProxy as PartyRoomManage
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

    /**
     * Makes [room] the room and enters its chat room, as InteractController.load does; [onEntered]
     * runs once in (listeners are set after entering: a new chat room clears those of the old one).
     */
    fun enterRoom(room: PartyRoomEntity, onEntered: () -> Unit) {
        PartyRoomManage.setPartyRoom(room)
        PartyRoomManage.enterChatRoom(ResultCallback { entered ->
            if (!playingFragment.isFragmentActive() || !activity.isActivityAlive) return@ResultCallback
            if (entered == true) {
                (activity as? com.brisavex.party.PartyActivity)?.checkRoomDialog()
                onEntered()
            } else {
                activity.showToast("进入房间失败")
                activity.finish()
            }
        })
    }

    /**
     * A room gift, built as PersonOperateDialog does: the room type, the dance id and the room's
     * chat room; to [targetUid] when given, else to one picked from the room's seated members.
     */
    fun roomGiftBox(targetUid: Long = -1): SendGiftDialog.GiftSendBox {
        val room = PartyRoomManage.roomEntity
        val box = SendGiftDialog.GiftSendBox(if (room.isTypeAdvance) 12 else 11, room.danceId)
        box.roomId = room.chatRoom
        if (targetUid > 0) box.account = AccountFormatter.getAccount(targetUid) else box.members = room.getAllMember()
        return box
    }
}
