package party.seat

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.gift.DroppingParams
import app.gift.GiftAnimationManager
import app.party.game.PartyChatPresenter2
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.model.entity.user.GiftEntity
import com.brisavex.base.util.CommUtil
import com.brisavex.base.view.voice.RippleView
import com.brisavex.party.R
import com.brisavex.mask.proxy.MaskProxy as PartyRoomManage
import home.state.PartySettings
import party.binding.PartyRoomBinding3

/**
 * Drives the seat-area gift visuals and voice ripples; it reads seat positions from the shared
 * room entity in PartyRoomManage and draws into the binding's root layout.
 */
class SeatGiftAnimator(
    private val presenter: PartyChatPresenter2,
    private val binding: PartyRoomBinding3
) {

    /**
     * Returns early when the presenter is inactive. Only type 1 gifts queue overlay animations
     * with GiftAnimationManager. For every type, the gift icon then flies to the receiver's seat,
     * but only when the receiver is a room member.
     */
    fun showGift(fromUser: UserInfoEntity, toUser: UserInfoEntity, giftCount: Int, entity: GiftEntity) {
        if (!presenter.isActive) return
        // Replaces giftPhoto with the image URL only when the URL is non-blank and is not the
        // literal text "null"; otherwise the existing giftPhoto is kept.
        if (!entity.getGiftImgUrl().isNullOrBlank() && entity.getGiftImgUrl() != "null") {
            entity.giftPhoto = entity.getGiftImgUrl()!!
        }
        val giftType = entity.type
        if (giftType == 1) {
            val gift1 = buildGiftMessage(fromUser, toUser, giftCount, entity)
            gift1.status = 2
            gift1.animType = DroppingParams.ANIM_TYPE_97
            GiftAnimationManager.playAnimation(gift1)
            // The second, effect animation runs only when the setting is on and the gift carries a
            // non-blank effect value.
            if (PartySettings.isGiftEffectOpen && !entity.giftEffect.isNullOrBlank()) {
                val gift2 = buildGiftMessage(fromUser, toUser, giftCount, entity)
                gift2.status = 0
                gift2.animType = DroppingParams.ANIM_TYPE_87
                GiftAnimationManager.playAnimation(gift2)
            }
        }
        // When flotage is present, it is the image shown after the flight lands. Without it, the
        // landed image stays giftPhoto, and no reload happens in onAnimationEnd.
        val flotage = entity.flotage
        val member = PartyRoomManage.roomEntity.getMember(toUser.uid)
        if (member != null) {
            animateGiftFloat(
                fromUser.uid,
                toUser.uid,
                entity.giftPhoto,
                flotage ?: entity.giftPhoto,
                giftCount
            )
        }
    }

    /**
     * Each call returns a new DroppingParams whose default animType is ANIM_TYPE_92; showGift
     * overrides both animType and status.
     */
    private fun buildGiftMessage(fromUser: UserInfoEntity, toUser: UserInfoEntity, giftCount: Int, entity: GiftEntity): DroppingParams {
        val gift2 = DroppingParams()
        gift2.animType = DroppingParams.ANIM_TYPE_92
        gift2.giftInfo.update(entity, giftCount)
        gift2.updateSenderInfo(fromUser, toUser)
        return gift2
    }

    /**
     * Inflates a 55dp float view into rootLayout and picks sender and receiver anchor views. It
     * then moves the view along a quadratic curve from one anchor to the other in 800 ms, spinning
     * it three full turns. The view is removed 3 s after landing, but only if the presenter is
     * still active.
     */
    fun animateGiftFloat(fromUid: Long, toUid: Long, giftPhoto: String, movePhoto: String, giftCount: Int = 1) {
        val size = AppHelper.dp2px(55f)
        val inflate = presenter.activity.layoutInflater.inflate(R.layout.party_view_seat_gift_float, binding.rootLayout, false)
        binding.rootLayout.addView(inflate)
        inflate.elevation = AppHelper.dp2px(5f).toFloat()
        val ivGift = inflate.findViewById<ImageView>(R.id.ivGift)
        val llNum = inflate.findViewById<View>(R.id.llNum)
        val tvNum = inflate.findViewById<TextView>(R.id.tvNum)
        tvNum.text = giftCount.toString()
        presenter.imageLoader?.load(giftPhoto)?.into(ivGift)
        val roomManage = PartyRoomManage
        val fromMember = roomManage.roomEntity.getMember(fromUid)
        val toMember = roomManage.roomEntity.getMember(toUid)
        // The ownUid user anchors at llMasterInfo. A seated member anchors at the grid child at
        // its order index. Anyone else, or a member whose grid child is missing, starts from
        // visitorArea.
        val fromView = if (fromUid == roomManage.roomEntity.ownUid || (fromMember != null && fromMember.uid == roomManage.roomEntity.ownUid)) {
            binding.llPlayContent.llMasterInfo
        } else {
            if (fromMember != null) {
                val childAt = binding.llPlayContent.gvGuests.getChildAt(fromMember.order)
                childAt ?: binding.visitorArea
            } else {
                binding.visitorArea
            }
        }
        // Same rule as the sender, except the receiver falls back to the whole gvGuests grid
        // instead of visitorArea.
        val toView = if (toUid == roomManage.roomEntity.ownUid || (toMember != null && toMember.uid == roomManage.roomEntity.ownUid)) {
            binding.llPlayContent.llMasterInfo
        } else {
            if (toMember != null) {
                val childAt = binding.llPlayContent.gvGuests.getChildAt(toMember.order)
                childAt ?: binding.llPlayContent.gvGuests
            } else {
                binding.llPlayContent.gvGuests
            }
        }
        val point = IntArray(2)
        fromView.getLocationInWindow(point)
        // Centres the view horizontally on the anchor; a 200 px wide seat with a 165 px view (55dp
        // at 3x density) shifts x by 17.
        point[0] += (fromView.width - size) / 2
        // Only visitorArea is also centred vertically and then raised by 16dp; other sender
        // anchors keep their top edge.
        if (fromView == binding.visitorArea) {
            point[1] += (fromView.height - size) / 2 - AppHelper.dp2px(16f)
        }
        val point2 = IntArray(2)
        toView.getLocationInWindow(point2)
        point2[0] += (toView.width - size) / 2
        // Vertical centring applies only when the fallback grid is the target.
        if (toView == binding.llPlayContent.gvGuests) {
            point2[1] += (toView.height - size) / 2
        }
        // Control point of the quadratic curve the gift flies along
        val point3 = IntArray(2)
        // The control x is the midpoint less half the view size, for example (100 + 500 - 165) / 2
        // = 217. The fixed y of 10 px pulls the path toward the top of the window.
        point3[0] = (point[0] + point2[0] - size) / 2
        point3[1] = 10
        // The spin runs on a separate ViewPropertyAnimator with the same 800 ms duration, so it
        // ends together with the flight.
        inflate.animate().rotation(1080f).setDuration(800L).start()
        val ofFloat = ValueAnimator.ofFloat(0f, 1f)
        ofFloat.setDuration(800L)
        ofFloat.addUpdateListener { animation ->
            animateOnCurve(inflate, point, point3, point2, animation)
        }
        ofFloat.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                // Pins the view to the end point, shows the count badge only for more than one
                // gift, and swaps in movePhoto when it differs from giftPhoto.
                inflate.x = point2[0].toFloat()
                inflate.y = point2[1].toFloat()
                if (giftCount > 1) {
                    llNum.visibility = View.VISIBLE
                }
                if (movePhoto != giftPhoto) {
                    presenter.imageLoader?.load(movePhoto)?.into(ivGift)
                }
                CommUtil.runOnMainThreadDelayed(3000L) {
                    if (presenter.isActive) {
                        binding.rootLayout.removeView(inflate)
                    }
                }
            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        ofFloat.start()
    }

    /**
     * Evaluates the quadratic Bezier (1-f)^2·start + 2f(1-f)·mid + f^2·end. At f = 0.5 with x
     * values 100, 217 and 500, this gives 25 + 108.5 + 125 = 258.5.
     */
    private fun animateOnCurve(view: View, start: IntArray, mid: IntArray, end: IntArray, animation: ValueAnimator) {
        val f = animation.animatedValue as Float
        val x = start[0] * (1 - f) * (1 - f) + mid[0] * (2 * f * (1 - f)) + f * f * end[0]
        val y = start[1] * (1 - f) * (1 - f) + mid[1] * (2 * f * (1 - f)) + f * f * end[1]
        view.x = x
        view.y = y
    }

    /**
     * Stops the host ripple when uid is ownUid, then also stops the seat ripple if the member and
     * its grid child exist. A missing member or child ends the call silently.
     */
    fun stopRipple(uid: Long) {
        val roomManage = PartyRoomManage
        if (uid == roomManage.roomEntity.ownUid) {
            binding.llPlayContent.masterRippleView.stopRipple()
        }
        val member = roomManage.roomEntity.getMember(uid) ?: return
        val guestView = binding.llPlayContent.gvGuests.getChildAt(member.order) ?: return
        guestView.findViewById<RippleView>(R.id.rippleView).stopRipple()
    }

    fun updateRippleVolume(uid: Long, volume: Int) {
        val roomManage = PartyRoomManage

        // The host ripple starts unless the host is a member whose voice is muted; a host who is
        // not a member still ripples.
        if (uid == roomManage.roomEntity.ownUid && roomManage.roomEntity.getMember(uid)?.isVoiceMute != true) {
            binding.llPlayContent.masterRippleView.startRipple(volume)
        }

        val member = roomManage.roomEntity.getMember(uid)
        // Seat ripples start only for unmuted members whose grid child exists and has a tag set.
        if (member != null && !member.isVoiceMute) {
            val guestView = binding.llPlayContent.gvGuests.getChildAt(member.order) ?: return
            if (guestView.tag != null) {
                guestView.findViewById<RippleView>(R.id.rippleView).startRipple(volume)
            }
        }
    }

    /**
     * Holds no resources, so the call has no effect.
     */
    fun release() {
    }
}
