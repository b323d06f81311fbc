/*
 * Keeps a party room's seat grid and master seat area in step with the room state held in
 * PartyRoomManage.roomEntity. refreshSeats inflates one seat view per member into a four-column
 * grid, but only when the member count changes, and then redraws every seat through refreshSeat.
 * Event methods such as setDropLine, setVoiceMute and resetSeat first update member or drop-line
 * state and then redraw just that member's seat. Seats are always found as the child of gvGuests
 * at index member.order. playGiftAnimation floats a spinning gift icon along a curve from the
 * sender's seat to the receiver's seat.
 */
package party.seat

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.gcssloop.widget.RCImageView
import com.brisavex.base.library.AppHelper
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.ViewStyleUtils
import com.brisavex.base.view.user.PersonAvatarView
import com.brisavex.base.view.voice.RippleView
import com.brisavex.interact.dialog.UnionRecentDialog
import com.brisavex.party.R
import com.brisavex.party.model.entity.PartyMember
import com.brisavex.mask.proxy.MaskProxy as PartyRoomManage
import com.brisavex.view.ss.SuperTextView
import app.party.game.PartyChatPresenter
import party.binding.ChatRoomBinding

@SuppressLint("SetTextI18n")
class PartySeatController(
    private val presenter: PartyChatPresenter,
    private val binding: ChatRoomBinding
) {
    /**
     * Main-thread task that release cancels.
     */
    private var dismissTask: Runnable? = null
    private var recentDialog: UnionRecentDialog? = null
    /**
     * Uids currently marked as dropped. refreshSeat reads this set to choose between the
     * microphone icon and the drop-line label. Because it is a set, adding or removing the same
     * uid twice has no further effect.
     */
    private val dropLineUids = mutableSetOf<Long>()

    fun release() {
        CommUtil.cancelMainThreadTask(dismissTask)
        recentDialog?.release()
        recentDialog = null
    }

    /**
     * The master ripple and the grid ripple are handled independently, with no return after the
     * first branch. The own uid therefore also stops any grid seat at its order.
     */
    fun stopSeatRipple(uid: Long) {
        if (uid == PartyRoomManage.roomEntity.ownUid) {
            binding.llPlayContent.masterRippleView.stopRipple()
        }
        // Returns quietly when the uid is not a member, or when no seat view exists yet at its
        // order, for example before refreshSeats has built the grid.
        val member = PartyRoomManage.roomEntity.getMember(uid) ?: return
        val seatView = binding.llPlayContent.gvGuests.getChildAt(member.order) ?: return
        val rippleView: RippleView = seatView.findViewById(R.id.rippleView)
        rippleView.stopRipple()
    }

    fun playGiftAnimation(
        fromUid: Long, toUid: Long, giftPhoto: String,
        movePhoto: String, num: Int = 1
    ) {
        // 55dp is the floating gift's side length. It is used to centre the gift on the source and
        // target views.
        val size = AppHelper.dp2px(55f)
        val view = presenter.activity.layoutInflater.inflate(
            R.layout.party_view_seat_gift_float, binding.rootView, false
        )
        // The view is positioned with window coordinates from getLocationInWindow, which are
        // written straight into its x and y.
        binding.rootView.addView(view)
        view.setElevation(AppHelper.dp2px(5f).toFloat())
        val ivGift: ImageView = view.findViewById(R.id.ivGift)
        val llNum: View = view.findViewById(R.id.llNum)
        val tvNum: TextView = view.findViewById(R.id.tvNum)
        tvNum.text = num.toString()
        val loader = presenter.imageLoader
        if (loader != null) {
            loader.load(giftPhoto)?.into(ivGift)
        }
        // Chooses the source. The own uid uses the master avatar area, a seated member uses its
        // seat, and a missing seat view or an unknown sender falls back to the visitor area.
        val fromMember = PartyRoomManage.roomEntity.getMember(fromUid)
        val toMember = PartyRoomManage.roomEntity.getMember(toUid)
        var fromView: View
        if (fromUid == PartyRoomManage.roomEntity.ownUid
            || (fromMember != null && fromMember.uid == PartyRoomManage.roomEntity.ownUid)
        ) {
            fromView = binding.llPlayContent.masterAvatarArea
        } else if (fromMember != null) {
            fromView = binding.llPlayContent.gvGuests.getChildAt(fromMember.order) ?: binding.visitorArea
        } else {
            fromView = binding.visitorArea
        }
        // The target follows the same rules, except that the fallback is the whole guest grid
        // instead of the visitor area.
        var toView: View
        if (toUid == PartyRoomManage.roomEntity.ownUid
            || (toMember != null && toMember.uid == PartyRoomManage.roomEntity.ownUid)
        ) {
            toView = binding.llPlayContent.masterAvatarArea
        } else if (toMember != null) {
            toView = binding.llPlayContent.gvGuests.getChildAt(toMember.order) ?: binding.llPlayContent.gvGuests
        } else {
            toView = binding.llPlayContent.gvGuests
        }
        val startPosition = IntArray(2)
        fromView.getLocationInWindow(startPosition)
        // Centres the gift horizontally. For example, a 300px-wide view with size 165 gives an
        // offset of (300-165)/2 = 67.
        startPosition[0] += (fromView.getWidth() - size) / 2
        // Only the visitor area is also centred vertically, then raised 16dp. Seat targets keep
        // their top edge.
        if (fromView == binding.visitorArea) {
            startPosition[1] += (fromView.getHeight() - size) / 2 - AppHelper.dp2px(16f)
        }
        val endPosition = IntArray(2)
        toView.getLocationInWindow(endPosition)
        endPosition[0] += (toView.getWidth() - size) / 2
        if (toView == binding.llPlayContent.gvGuests) {
            endPosition[1] += (toView.getHeight() - size) / 2
        }
        // The control point's x is the midpoint minus half the size: start 100, end 500 and size
        // 150 give 225. Its y of 10px near the window top makes the path arc upward.
        val controlPosition = intArrayOf((startPosition[0] + endPosition[0] - size) / 2, 10)
        // Three full turns over the same 800ms as the path animation, so the spin and the flight
        // end together.
        view.animate().rotation(360f * 3).setDuration(800).start()
        val valueAnimator = ValueAnimator.ofFloat(0f, 1f)
        valueAnimator.setDuration(800)
        valueAnimator.addUpdateListener { animation: ValueAnimator ->
            moveGiftFrame(
                view, startPosition, controlPosition, endPosition, animation
            )
        }
        valueAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {}
            override fun onAnimationEnd(animator: Animator) {
                // Snaps to the exact end point, since the last update frame may not land on t = 1.
                view.setX(endPosition[0].toFloat())
                view.setY(endPosition[1].toFloat())
                // The count badge appears only after arrival, and only for more than one gift.
                if (num > 1) {
                    llNum.setVisibility(View.VISIBLE)
                }
                if (movePhoto != giftPhoto) {
                    val loader = presenter.imageLoader
                    if (loader != null) {
                        loader.load(movePhoto)?.into(ivGift)
                    }
                }
                // Removal is scheduled 3 seconds later on the main thread. Nothing keeps a handle
                // to this task.
                CommUtil.runOnMainThreadDelayed(3000L) { this@PartySeatController.hideGiftView(view) }
            }

            override fun onAnimationCancel(animator: Animator) {}
            override fun onAnimationRepeat(animator: Animator) {}
        })
        valueAnimator.start()
    }

    private fun hideGiftView(view: View) {
        // Skips removal once the presenter is inactive.
        if (!presenter.isActive) {
            return
        }
        binding.rootView.removeView(view)
    }

    // Moves the view along a quadratic Bézier curve from start to end through the control point
    private fun moveGiftFrame(
        view: View,
        startPosition: IntArray,
        controlPosition: IntArray,
        endPosition: IntArray,
        valueAnimator: ValueAnimator
    ) {
        // Quadratic weights: at t = 0.5, x = 0.25·start + 0.5·control + 0.25·end. At t = 0 the
        // result equals the start, and at t = 1 it equals the end.
        val t = valueAnimator.animatedValue as Float
        var x = (1 - t) * (1 - t) * startPosition[0] +
                2 * t * (1 - t) * controlPosition[0] +
                t * t * endPosition[0]
        var y = (1 - t) * (1 - t) * startPosition[1] +
                2 * t * (1 - t) * controlPosition[1] +
                t * t * endPosition[1]
        view.setX(x)
        view.setY(y)
    }

    fun resetSeat(uid: Long) {
        val member = PartyRoomManage.roomEntity.getMember(uid)
        // Only seats whose member isHolder are cleared and redrawn. For other members nothing
        // happens.
        if (member != null && member.isHolder) {
            PartyRoomManage.roomEntity.clearMemberInfo(member)
            refreshSeat(member)
        }
    }

    fun setRippleLevel(uid: Long, level: Int) {
        if (uid == PartyRoomManage.roomEntity.ownUid) {
            // A missing own member makes the check non-true, so the master ripple still starts.
            if (PartyRoomManage.roomEntity.getMember(uid)?.isVoiceMute != true) {
                binding.llPlayContent.masterRippleView.startRipple(level)
            }
        }
        val member = PartyRoomManage.roomEntity.getMember(uid)
        if (member == null || member.isVoiceMute) {
            return
        }
        val seatView = binding.llPlayContent.gvGuests.getChildAt(member.order) ?: return
        // A seat with no tag has never been drawn by refreshSeat, so its ripple is left alone.
        val rippleView = if (seatView.tag == null) null
        else seatView.findViewById<RippleView>(R.id.rippleView)
        rippleView?.startRipple(level)
    }

    fun setDropLine(uid: Long, dropLine: Boolean) {
        // The member's seat is redrawn after the change. An unknown uid still updates the set.
        if (dropLine) dropLineUids.add(uid)
        else dropLineUids.remove(uid)
        val member = PartyRoomManage.roomEntity.getMember(uid)
        if (member != null) refreshSeat(member)
    }

    fun setVoiceMute(uid: Long, mute: Boolean, self: Boolean = false) {
        val member = PartyRoomManage.roomEntity.getMember(uid)
        if (member != null) {
            // Self-mute and master-mute are stored through separate setters. The seat's mute
            // display reads member.isVoiceMute.
            if (self) member.setVoiceMuteBySelf(mute)
            else member.setVoiceMuteByMaster(mute)
            refreshSeat(member)
        }
        // Stopping the ripple does not depend on the member being found.
        if (mute) stopSeatRipple(uid)
    }

    fun refreshSeats() {
        // Nothing is drawn while the room entity is invalid.
        if (!PartyRoomManage.roomEntity.isValid) return
        val size = PartyRoomManage.roomEntity.members.size
        // Views are rebuilt only when the member count differs from the child count. With the same
        // count, existing seats are reused and only redrawn.
        if (binding.llPlayContent.gvGuests.childCount != size) {
            binding.llPlayContent.gvGuests.removeAllViews()
            // Four seats per row, each a quarter of the screen wide and 108dp tall. For i = 5 this
            // gives column 1 and row 1, so marginStart is one width and topMargin is 108dp.
            val width: Int = AppHelper.getScreenWidth() / 4
            val height: Int = AppHelper.dp2px(108f)
            for (i in 0..<size) {
                val seatView = presenter.activity.layoutInflater
                    .inflate(
                        R.layout.party_playing_meeting_guest_item,
                        binding.llPlayContent.gvGuests, false
                    )
                val layoutParams = seatView.getLayoutParams() as FrameLayout.LayoutParams
                layoutParams.width = width
                layoutParams.height = height
                layoutParams.marginStart = i % 4 * width
                layoutParams.topMargin = i / 4 * height
                seatView.setLayoutParams(layoutParams)
                binding.llPlayContent.gvGuests.addView(seatView)
            }
        }
        for (member in PartyRoomManage.roomEntity.members) {
            refreshSeat(member)
        }
        // ownMember is refreshed last, so the master area reflects the own member's drop-line and
        // mute state.
        refreshSeat(PartyRoomManage.roomEntity.ownMember)
    }

    private fun onSeatClick(view: View) {
        // Reads the member snapshot that refreshSeat stores as the avatar's tag.
        presenter.onMemberClick(view.tag as PartyMember)
    }

    private fun onSeatLongClick(view: View): Boolean {
        presenter.onMemberNickClick(view.tag as PartyMember)
        return true
    }

    private fun refreshSeat(member: PartyMember?) {
        if (member == null) return
        // The own member is drawn in the master area, not in the grid. Image level 2 marks muted
        // and level 1 unmuted.
        if (member.uid == PartyRoomManage.roomEntity.ownUid) {
            binding.llPlayContent.ivMasterMicro.visibility =
                if (!dropLineUids.contains(member.uid)) View.VISIBLE else View.GONE
            binding.llPlayContent.tvMasterDropLine.visibility =
                if (dropLineUids.contains(member.uid)) View.VISIBLE else View.GONE
            binding.llPlayContent.ivMasterMicro.setImageLevel(
                if (member.isVoiceMute) 2 else 1
            )
            return
        }
        // A member whose order has no child, or whose child is not a ViewGroup, is skipped.
        val parent: View = binding.llPlayContent.gvGuests.getChildAt(member.order) ?: return
        val rlGuest = parent as? ViewGroup ?: return
        val flAvatar = rlGuest.findViewById<View>(R.id.flAvatar)
        val rippleView = rlGuest.findViewById<RippleView>(R.id.rippleView)
        val ivSeatStatus = rlGuest.findViewById<RCImageView>(R.id.ivSeatStatus)
        val ivGuestAvatar = rlGuest.findViewById<PersonAvatarView>(R.id.ivGuestAvatar)
        val tvGuestName = rlGuest.findViewById<TextView>(R.id.tvGuestName)
        val ivGuestMicro = rlGuest.findViewById<RCImageView>(R.id.ivGuestMicro)
        val tvDropLine = rlGuest.findViewById<View>(R.id.tvDropLine)
        val tvLike = rlGuest.findViewById<SuperTextView>(R.id.tvLike)
        // A non-holder seat shows only the status image, greyed out when locked, and hides the
        // microphone, drop-line label and ripple.
        ivSeatStatus.visibility = if (!member.isHolder) View.VISIBLE else View.GONE
        ivGuestAvatar.visibility = if (member.isHolder) View.VISIBLE else View.GONE
        tvGuestName.isSelected = member.isHolder
        // The like badge shows either for a holder in a mutual match, or for any holder once the
        // meeting's choose phase has ended. Only the mutual case is drawn selected.
        var preferred =
            member.isHolder && PartyRoomManage.roomEntity.isLoveEachOther(member.uid)
        tvLike.visibility =
            if (preferred || (member.isHolder && PartyRoomManage.roomEntity.isMeetingChooseEndStatus)) View.VISIBLE else View.GONE
        if (!member.isHolder) {
            tvGuestName.text = ""
            if (member.isLock) ViewStyleUtils.setGrayscale(ivSeatStatus, true)
            else ViewStyleUtils.setGrayscale(ivSeatStatus, false)
            ivGuestMicro.visibility = View.GONE
            tvDropLine.visibility = View.GONE
            rippleView.visibility = View.GONE
            rippleView.stopRipple()
        } else {
            rippleView.visibility = View.VISIBLE
            ivGuestAvatar.borderColor = (
                ViewStyleUtils.parseColorSafe(if (member.isHolderBoy) "#64B0FF" else "#FF84C9")
            )
            ivGuestAvatar.setUserInfo(presenter.imageLoader, member.user)
            val showDropLine = dropLineUids.contains(member.uid)
            tvDropLine.visibility = if (showDropLine) View.VISIBLE else View.GONE
            ivGuestMicro.visibility = if (!showDropLine) View.VISIBLE else View.GONE
            if (member.isVoiceMute) ViewStyleUtils.setGrayscale(ivGuestMicro, true)
            else ViewStyleUtils.setGrayscale(ivGuestMicro, false)
            rippleView.setColor(
                AppHelper.getColor(if (member.isHolderBoy) R.color.sex_boy else R.color.sex_girl)
            )
            // The own user's seat gets a fixed suffix after the nickname. A null user leaves the
            // name null.
            tvGuestName.text = if (member.isSelf) "${member.user?.nickName}(我)"
            else member.user?.nickName
            if (tvLike.visibility == View.VISIBLE) {
                tvLike.setSuperSelected(preferred)
                if (preferred) {
                    val target = PartyRoomManage.roomEntity.getMember(member.selectUid)
                    // Shows the chosen member's seat as a 1-based number, so order 2 displays "3".
                    // It is blank when that member is not found.
                    tvLike.text = if (target != null) (target.order + 1).toString() else ""
                } else {
                    tvLike.text = ""
                }
            }
        }
        // The tag set below is a PartyMember copy, never true, so this check passes on every
        // refresh and the listeners are set again each time.
        if (flAvatar.getTag() != true) {
            flAvatar.setOnClickListener { view: View -> this.onSeatClick(view) }
            flAvatar.setOnLongClickListener { view: View -> this.onSeatLongClick(view) }
        }
        // A copy is stored so clicks see the member as of this refresh. The same object on rlGuest
        // is what setRippleLevel tests to recognise a drawn seat.
        flAvatar.setTag(member.copy())
        rlGuest.setTag(flAvatar.tag)
    }

    fun refreshOwner() {
        // The owner's sex picks one colour resource for both the ripple and the avatar border.
        val boy: kotlin.Boolean = PartyRoomManage.roomEntity.owner.isMale
        val rippleView = binding.llPlayContent.masterRippleView
        rippleView.setColor(AppHelper.getColor(if (boy) R.color.sex_boy else R.color.sex_girl))
        binding.llPlayContent.ivMasterAvatar.borderColor = (
            AppHelper.getColor(if (boy) R.color.sex_boy else R.color.sex_girl)
        )
        binding.llPlayContent.ivMasterAvatar.setUserInfo(presenter.imageLoader, PartyRoomManage.roomEntity.owner)
        binding.llPlayContent.tvMasterName.text = PartyRoomManage.roomEntity.owner.nickName
    }

    fun getDropLineUids(): Set<Long> {
        // Returns the live set itself behind a read-only type, so callers see later changes.
        return dropLineUids
    }
}
