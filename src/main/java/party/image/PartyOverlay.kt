/*
 * Draws short-lived effects over the party room layout held in the binding: chat bubbles on seats,
 * gift drops and gift flights, emoji popups on avatars, looping floating hands, a heart that flies
 * or is dragged onto a seat, a breaking heart and voice ripples. Most methods read room state from
 * the shared room manager instance and map a member to a child view of a seat grid. They then
 * place a new or existing view from its window or screen location and animate it. Several paths
 * are quadratic Bezier curves driven by a 0..1 ValueAnimator, and delayed steps check
 * presenter.isActive before touching views. The five animator fields hold the repeating animations
 * so that later calls and cancelAnimators can stop them.
 */
package party.image

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.model.entity.user.GiftEntity
import com.brisavex.base.util.CommUtil
import com.brisavex.base.view.voice.RippleView
import com.brisavex.party.R
import com.brisavex.party.model.entity.PartyMember
import com.brisavex.mask.proxy.MaskProxy as PartyRoomManage
import com.jaren.lib.view.LikeView

import party.binding.PartyRoomBinding2
import app.party.dialog.PartyMaskDialogs
import app.gift.DroppingParams
import app.gift.GiftAnimationManager
import party.mask.ui.MaskRoomPresenter

import java.util.LinkedList
import java.util.Queue

import kotlin.jvm.internal.Ref
import kotlin.random.Random

/**
 * Animations and popups drawn over the party room: gifts, chat bubbles,
 * floating hands, heart choosing and voice ripples.
 */
class PartyOverlay(
        private val presenter: MaskRoomPresenter,
        private val binding: PartyRoomBinding2
) {

    private val giftQueue: Queue<GiftEntity> = LinkedList()
    /**
     * Looping animators for the three floating hand images. They are replaced each time
     * updateHandFloats shows the hands, and cancelled when it hides them or when cancelAnimators
     * runs.
     */
    private var handAnimator1: ValueAnimator? = null
    private var handAnimator2: ValueAnimator? = null
    private var handAnimator3: ValueAnimator? = null
    /**
     * Infinite heart pulse and finger float from showChooseHeartMode. They keep running until
     * cancelled here, in updateStatusView, or on the heart's first touch-down.
     */
    private var pulseAnimator: ObjectAnimator? = null
    private var tipFloatAnimator: ObjectAnimator? = null

    /**
     * Stops the five stored animators. Pulses made by startPulse live in view tags instead, so
     * this does not reach them.
     */
    fun cancelAnimators() {
        pulseAnimator?.cancel()
        tipFloatAnimator?.cancel()
        handAnimator1?.cancel()
        handAnimator2?.cancel()
        handAnimator3?.cancel()
    }

    /**
     * Routes a chat line to the owner's bubble or to one of three texts in the speaker's
     * gvGuestsChat cell, picked by the seat code: 3 sets the score text, 0 shows a timed bubble,
     * and 1 or 2 set the distance text with a right or error background. Example: once a seat-1
     * message has left the distance text visible and selected, a following seat-2 message takes
     * the bubble branch instead of changing the distance text.
     */
    fun showChatMessage(seat: Int, uid: Long, content: String) {
        val base = PartyRoomManage.instance
        if (uid == base.roomEntity.ownUid) {
            showChatPopup(content)
        } else {
            // Messages from other members are dropped while the seat presenter reports a lock, or
            // when the uid is not a room member.
            if (presenter.seatPresenter.isSeatLocked()) return
            val member = base.roomEntity.getMember(uid) ?: return
            val isScore = seat == 3
            val isDist = seat == 1
            val isCurrent = seat == 1 || seat == 2
            val isNormal = seat == 0
            val order = member.order
            // The member's order is the child index in gvGuestsChat. Each child is cast as a group
            // holding score, distance and current texts at indices 0, 1 and 2.
            val container = binding.gvGuestsChat.getChildAt(order) as ViewGroup
            val tvScore = container.getChildAt(0) as TextView
            val tvDistance = container.getChildAt(1) as TextView
            val tvCurrent = container.getChildAt(2) as TextView
            if (isScore) {
                tvScore.visibility = View.VISIBLE
                tvScore.text = content
                // The selected flag records that the click handler was bound, so repeated score
                // messages do not bind it again. Only the owner gets the score dialog.
                if (!tvScore.isSelected) {
                    tvScore.isSelected = true
                    if (base.isSelfOwner) {
                        tvScore.setOnClickListener {
                            PartyMaskDialogs.showMasterSettingScore(presenter.activity)
                        }
                    }
                }
            } else if (isNormal || (tvDistance.visibility == View.VISIBLE && tvDistance.isSelected)) {
                tvCurrent.setBackgroundResource(if (member.isHolderBoy) {
                    R.mipmap.party_chat_popup_boy
                } else {
                    R.mipmap.party_chat_popup_girl
                })
                tvCurrent.text = content
                tvCurrent.visibility = View.VISIBLE
                // Scale starts at zero, and the pivot is set inside post once layout has given the
                // text a size, so the bubble grows from its bottom centre.
                tvCurrent.scaleX = 0F
                tvCurrent.scaleY = 0F
                tvCurrent.post {
                    tvCurrent.pivotX = tvCurrent.width.toFloat() / 2
                    tvCurrent.pivotY = tvCurrent.height.toFloat()
                    tvCurrent.animate()
                            .scaleX(1F).scaleY(1F)
                            .setDuration(200)
                            .start()

                    // Hides the bubble 3000 ms after layout, but only while the presenter is still
                    // active.
                    CommUtil.runOnMainThreadDelayed(3000) {
                        if (presenter.isActive) {
                            tvCurrent.visibility = View.INVISIBLE
                        }
                    }
                }
            } else if (isCurrent) {
                // The selected flag stores whether this distance message came with seat 1; the
                // bubble branch above reads it.
                tvDistance.isSelected = isDist
                tvDistance.setBackgroundResource(if (isDist) {
                    R.mipmap.party_ic_bubble_right
                } else {
                    R.mipmap.party_ic_bubble_error
                })
                tvDistance.text = content
                // The pop-in plays only when the text was hidden; while it is visible, only the
                // text and background change.
                if (tvDistance.visibility != View.VISIBLE) {
                    tvDistance.visibility = View.VISIBLE
                    tvDistance.scaleX = 0F
                    tvDistance.scaleY = 0F
                    tvDistance.post {
                        tvDistance.pivotX = tvDistance.width.toFloat() / 2
                        tvDistance.pivotY = tvDistance.height.toFloat()
                        tvDistance.animate()
                                .scaleX(1F).scaleY(1F)
                                .setDuration(200)
                                .start()
                    }
                }
            }
        }
    }

    /**
     * Uses the gift image URL as giftPhoto when it is non-blank and not the literal text "null".
     * Type 1 gifts go to GiftAnimationManager as a dropping animation, and type 2 gifts with a
     * flotage image fly between seats through playGiftFlight. Other types show nothing.
     */
    fun showGiftAnimation(from: UserInfoEntity, to: UserInfoEntity, count: Int, gift: GiftEntity) {
        if (!presenter.isActive) return

        val giftImgUrl = gift.getGiftImgUrl()
        if (giftImgUrl?.isNotBlank() == true && giftImgUrl != "null") {
            gift.giftPhoto = giftImgUrl
        }
        val flotage = gift.flotage
        if (gift.type == 1) {
            val params = DroppingParams()
            // Lucky gifts sent by the current user are skipped. Other lucky gifts get status 2 and
            // ANIM_TYPE_97, and non-lucky gifts get ANIM_TYPE_92.
            if (gift.isLucky()) {
                if (from.uid == UserManager.instance.getUid2()) {
                    return
                }
                params.status = 2
                params.animType = DroppingParams.ANIM_TYPE_97
            } else {
                params.animType = DroppingParams.ANIM_TYPE_92
            }
            params.giftInfo.update(gift, count)
            params.updateSenderInfo(from, to)
            GiftAnimationManager.playAnimation(params)
        } else if (gift.type == 2 && flotage != null) {
            playGiftFlight(from.uid, to.uid, gift.giftPhoto, flotage)
        }
    }

    /**
     * Shows three looping hands over the seat grid only when both the hero member and the member
     * for uid are holders and the hand layer is hidden. In every other case, including when the
     * layer is already visible, it hides the layer and hands and cancels their animators, so
     * repeated calls toggle.
     */
    fun updateHandFloats(uid: Long = -1) {
        val base = PartyRoomManage.instance
        val master = base.roomEntity.heroMember
        val seat = base.roomEntity.getMember(uid)
        if ((master?.isHolder != true || seat?.isHolder != true)
                || binding.llPlayContent.flHandChoose.visibility == View.VISIBLE) {
            binding.llPlayContent.flHandChoose.visibility = View.GONE
            binding.llPlayContent.ivHandFloat1.visibility = View.GONE
            binding.llPlayContent.ivHandFloat2.visibility = View.GONE
            binding.llPlayContent.ivHandFloat3.visibility = View.GONE
            handAnimator1?.cancel()
            handAnimator2?.cancel()
            handAnimator3?.cancel()
        } else {
            binding.llPlayContent.flHandChoose.visibility = View.VISIBLE

            // Seats are taken as one sixth of the gvGuests width. Example: a 600 px grid gives 100
            // px seats, so for order 3 the layer is 300 px wide with a 50 px left margin. The
            // hands then start at grid x + 50 + (300 - dp(20)) / 2, centring a 20 dp wide image in
            // the layer.
            val seatWidth: Int = binding.llPlayContent.gvGuests.width / 6
            val groupLayoutParams = binding.llPlayContent.flHandChoose.layoutParams as RelativeLayout.LayoutParams
            groupLayoutParams.leftMargin = seatWidth / 2
            groupLayoutParams.width = seatWidth * seat.order
            binding.llPlayContent.flHandChoose.layoutParams = groupLayoutParams

            val groupStartX = binding.llPlayContent.gvGuests.x + groupLayoutParams.leftMargin + (groupLayoutParams.width - AppHelper.dp2px(20f)) / 2
            // Hands start 20 dp above the top of the grid.
            val groupStartY = binding.llPlayContent.gvGuests.y - AppHelper.dp2px(20f)

            // Delays of 0, 300 and 600 ms keep the three one-second loops out of step.
            handAnimator1 = createHandFloatAnimator(binding.llPlayContent.ivHandFloat1, groupStartX, groupStartY, 0L)
            handAnimator2 = createHandFloatAnimator(binding.llPlayContent.ivHandFloat2, groupStartX, groupStartY, 300L)
            handAnimator3 = createHandFloatAnimator(binding.llPlayContent.ivHandFloat3, groupStartX, groupStartY, 600L)

            handAnimator1?.start()
            handAnimator2?.start()
            handAnimator3?.start()
        }
    }

    /**
     * Flies ivFloatHeart from the first seat's avatar to the LikeView in the glHeartMove child
     * whose tag is the member with this uid. It pops in over 500 ms, then follows a 1 s curve in
     * startEmojiCurve; the heart is then checked and the callback fires 1.5 s later. If no child
     * matches, it returns without calling back.
     */
    fun flyHeartToMember(uid: Long, callback: ResultCallback<Void>) {
        if (!presenter.isActive) callback.onResult(null)
        val location = IntArray(2)
        val startAvatar = binding.llPlayContent.gvGuests.getChildAt(0).findViewById<View>(R.id.ivGuestAvatar)
        var targetHeart: LikeView? = null
        for (i in 0 until binding.llPlayContent.glHeartMove.childCount) {
            val child = binding.llPlayContent.glHeartMove.getChildAt(i)
            // Every glHeartMove child must carry a PartyMember tag; a missing or differently typed
            // tag makes this cast throw.
            if ((child.tag as PartyMember).uid == uid) {
                targetHeart = child.findViewById(R.id.ivChooseHeartMove)
                break
            }
        }
        if (targetHeart == null) return
        startAvatar.getLocationOnScreen(location)
        val startX = location[0]
        val startY = location[1]
        targetHeart.getLocationOnScreen(location)
        binding.ivFloatHeart.visibility = View.VISIBLE
        // Subtracting 25 dp after taking the target's centre places a 50 dp wide view centred on
        // the target.
        val endX = location[0] + targetHeart.width / 2 - AppHelper.dp2px(25f)
        val endY = location[1] + targetHeart.height / 2 - AppHelper.dp2px(25f)
        // The control point lies a third of the way across in x and a third of the way back from
        // the end toward the start in y. Example: start (0, 900) and end (300, 300) give a control
        // point of (100, 500), so the heart arcs above the straight line.
        val midX = startX + (endX - startX) / 3
        val midY = endY - (endY - startY) / 3
        binding.ivFloatHeart.x = startX.toFloat()
        binding.ivFloatHeart.y = startY.toFloat()
        binding.ivFloatHeart.scaleX = 0F
        binding.ivFloatHeart.scaleY = 0F
        binding.ivFloatHeart.animate().scaleX(1F).scaleY(1F).setDuration(500).withEndAction {
            // The target is wrapped in a Ref so the end listener of the curve can check it.
            startEmojiCurve(startX, midX, endX, startY, midY, endY, Ref.ObjectRef<LikeView>().apply { element = targetHeart }, callback)
        }.start()
    }

    /**
     * Starts a voice ripple for uid at this level. For the owner, nothing happens while
     * btnMicrophone is selected; otherwise the master ripple is used in init status and the star
     * ripple in other states. Other members get the ripple in their seat cell unless they are
     * voice-muted or the seat view has no tag.
     */
    fun showRipple(uid: Long, level: Int) {
        val base = PartyRoomManage.instance
        if (uid == base.roomEntity.ownUid) {
            if (!binding.btnMicrophone.isSelected) {
                if (base.roomEntity.isInitStatus) {
                    startRipple(binding.llPlayContent.masterRippleView, null, level)
                } else {
                    // The level is passed as the ripple's color argument.
                    startRipple(binding.starRippleView, color = level)
                }
            }
        } else {
            val member = base.roomEntity.getMember(uid)
            if (member != null && !member.isVoiceMute) {
                val seatView = binding.llPlayContent.gvGuests.getChildAt(member.order)
                if (seatView.tag != null) {
                    startRipple(seatView.findViewById(R.id.rippleView), null, level)
                }
            }
        }
    }

    //播放礼物飞行动画
    fun playGiftFlight(from: Long, to: Long, giftPhoto: String, movePhoto: String) {
        // Adds a 60 dp ImageView with giftPhoto to rootLayout and spins it four turns in 1 s while
        // it follows a quadratic curve from the sender's view to the receiver's view. It then
        // snaps over the receiver at the receiver's size, loads movePhoto and removes itself 3 s
        // later.
        val size = AppHelper.dp2px(60f)
        var fromView: View? = null
        var toView: View? = null
        val imageView = ImageView(presenter.activity)
        imageView.elevation = AppHelper.dp2px(5f).toFloat()
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        binding.rootLayout.addView(imageView, ViewGroup.LayoutParams(size, size))
        presenter.imageLoader?.load(giftPhoto)?.into(imageView)
        imageView.visibility = View.INVISIBLE
        // The member list index doubles as the gvGuests child index; members at or beyond the
        // grid's child count are not matched.
        PartyRoomManage.instance.roomEntity.members.forEachIndexed { index, member ->
            if (member.uid == from && index < binding.llPlayContent.gvGuests.childCount) {
                fromView = binding.llPlayContent.gvGuests.getChildAt(index)
            }
            if (member.uid == to && index < binding.llPlayContent.gvGuests.childCount) {
                toView = binding.llPlayContent.gvGuests.getChildAt(index)
            }
        }
        // An unmatched sender starts from llWatchCount. An unmatched receiver ends on the star or
        // master avatar when it is the owner, and on the whole grid otherwise.
        if (fromView == null) {
            fromView = binding.llWatchCount
        }
        if (toView == null) {
            toView = if (PartyRoomManage.instance.roomEntity.ownUid == to) {
                if (binding.llStarMaster.visibility == View.VISIBLE) {
                    binding.ivStarAvatar
                } else {
                    binding.llPlayContent.ivMasterAvatar
                }
            } else {
                binding.llPlayContent.gvGuests
            }
        }
        val fromLocation = IntArray(2)
        fromView!!.getLocationInWindow(fromLocation)
        // The x value is shifted so the 60 dp image is centred horizontally on the view, while y
        // stays at the view's top edge.
        fromLocation[0] = fromLocation[0] + (fromView!!.width - size) / 2
        val toLocation = IntArray(2)
        toView!!.getLocationInWindow(toLocation)
        toLocation[0] = toLocation[0] + (toView!!.width - size) / 2
        // The control point x is halfway between the two corrected x values minus one image size,
        // and its y is 10 px from the window top, so the path arcs upward. Example: from 100, to
        // 500 and a 150 px size give (100 + 500 - 150) / 2 = 225.
        val midLocation = intArrayOf((fromLocation[0] + toLocation[0] - size) / 2, 10)
        CommUtil.runOnMainThreadDelayed(100) {
            imageView.visibility = View.VISIBLE
            imageView.animate().rotation(360F * 4).setDuration(1000).start()
            val valueAnimator = ValueAnimator.ofFloat(0F, 1F).setDuration(1000)
            valueAnimator.addUpdateListener {
                val t = it.animatedValue as Float
                // B(t) = (1-t)²·P0 + 2t(1-t)·P1 + t²·P2. At t = 0.5 this gives a quarter of the
                // start, half of the control point and a quarter of the end.
                imageView.x = (1 - t) * (1 - t) * fromLocation[0] +
                        2 * t * (1 - t) * midLocation[0] +
                        t * t * toLocation[0]
                imageView.y = (1 - t) * (1 - t) * fromLocation[1] +
                        2 * t * (1 - t) * midLocation[1] +
                        t * t * toLocation[1]
            }
            valueAnimator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Reads the receiver's window location again at the end and resizes the image
                    // to cover the receiver.
                    toView!!.getLocationInWindow(toLocation)
                    imageView.x = toLocation[0].toFloat()
                    imageView.y = toLocation[1].toFloat()
                    imageView.layoutParams.width = toView!!.width
                    imageView.layoutParams.height = toView!!.height
                    imageView.requestLayout()
                    // movePhoto is loaded in post, after the new size has been requested.
                    imageView.post {
                        presenter.imageLoader?.load(movePhoto)?.into(imageView)
                    }
                    CommUtil.runOnMainThreadDelayed(3000) {
                        binding.rootLayout.removeView(imageView)
                    }
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }
            })
            valueAnimator.start()
        }
    }

    /**
     * The position must be a valid gvGuests child index whose view contains a rippleView.
     */
    fun stopRippleAt(position: Int) {
        val seatView = binding.llPlayContent.gvGuests.getChildAt(position)
        seatView.findViewById<RippleView>(R.id.rippleView).stopRipple()
    }

    /**
     * Pops an image on the avatar of uid, using a remote image, an AnimationDrawable resource or a
     * GIF resource, checked in that order. It does nothing for a uid of zero or less, when no
     * source is given, or when uid has no seat view.
     */
    fun showFloatingEmoji(
            uid: Long,
            giftPhoto: String? = null,
            giftId: Int = 0,
            animId: Int = 0,
            playAnimTime: Int = 0,
            callback: ResultCallback<Void>? = null
    ) {
        if (uid <= 0) return
        if (giftPhoto.isNullOrBlank() && giftId <= 0 && animId <= 0) return

        val base = PartyRoomManage.instance
        var view: View? = null
        val ownUid = base.roomEntity.ownUid
        if (uid == ownUid) {
            view = if (base.roomEntity.isInitStatus) {
                binding.llPlayContent.ivMasterAvatar
            } else {
                binding.ivStarAvatar
            }
        } else {
            // As in playGiftFlight, the list index is the gvGuests child index; if several members
            // match, the last one wins.
            var order = 0
            base.roomEntity.members.forEach {
                if (it.uid == uid && order < binding.llPlayContent.gvGuests.childCount) {
                    view = binding.llPlayContent.gvGuests.getChildAt(order)
                }
                order++
            }
        }
        view ?: return
        // Falls back to a 60 dp square when the avatar has not been laid out yet.
        val seatWidth = if (view!!.width == 0) AppHelper.dp2px(60f) else view!!.width
        val imageView = ImageView(presenter.activity)
        imageView.elevation = AppHelper.dp2px(5f).toFloat()
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        binding.rootLayout.addView(imageView, ViewGroup.LayoutParams(seatWidth, seatWidth))
        var drawable: AnimationDrawable? = null
        if (!giftPhoto.isNullOrBlank()) {
            presenter.imageLoader?.load(giftPhoto)
                    ?.placeholder(R.mipmap.ic_transparency)
                    ?.into(imageView)
        } else if (giftId > 0) {
            imageView.setImageResource(giftId)
            // The drawable is started here and stopped later only when the resource is an
            // AnimationDrawable.
            drawable = imageView.drawable as? AnimationDrawable
            drawable?.start()
        } else if (animId > 0) {
            presenter.imageLoader?.asGif()?.load(animId)
                    ?.placeholder(R.mipmap.ic_transparency)
                    ?.into(imageView)
        } else return

        val seatLocation = IntArray(2)
        view!!.getLocationInWindow(seatLocation)
        imageView.x = seatLocation[0].toFloat()
        imageView.y = seatLocation[1].toFloat()
        imageView.scaleX = 0F
        imageView.scaleY = 0F
        imageView.animate().scaleX(1F).scaleY(1F)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .setDuration(300).start()

        // With playAnimTime > 0, the image is replaced after 2 s by a bitmap loaded from
        // playAnimTime, the callback fires, and the 2.5 s shrink timer starts, for about 4.5 s in
        // total. Otherwise the shrink comes 2.5 s after showing, and the callback is not called on
        // that path.
        val isAnim = playAnimTime > 0
        val postAction = Runnable {
            CommUtil.runOnMainThreadDelayed(2500) {
                if (!presenter.isActive) return@runOnMainThreadDelayed
                imageView.animate().scaleX(0F).scaleY(0F)
                        .setInterpolator(AccelerateInterpolator())
                        .setDuration(200)
                        .withEndAction {
                            if (!presenter.isActive) return@withEndAction
                            binding.rootLayout.removeView(imageView)
                        }.start()
            }
        }
        if (isAnim) {
            CommUtil.runOnMainThreadDelayed(2000) {
                if (!presenter.isActive) return@runOnMainThreadDelayed
                drawable?.stop()
                presenter.imageLoader?.asBitmap()
                        ?.load(playAnimTime)
                        ?.placeholder(R.mipmap.ic_transparency)
                        ?.into(imageView)
                postAction.run()
                callback?.onResult(null)
            }
        } else {
            postAction.run()
        }
    }

    /**
     * Grows a view from its bottom centre over 500 ms. The pivot uses the current size, so the
     * view should already be laid out.
     */
    fun popInView(view: View) {
        view.pivotX = view.width.toFloat() / 2
        view.pivotY = view.height.toFloat()
        view.scaleX = 0F
        view.scaleY = 0F
        view.animate().scaleX(1F).scaleY(1F)
                .setDuration(500)
                .start()
    }

    /**
     * Shows the drag-a-heart layer: a fresh heart above the tip text, a dim backdrop, a pulsing
     * heart and a floating finger. Dragging moves the heart and shrinks it over glHeartMove.
     * Releasing reports the index of the heart slot it lands on, or -1 on the cancel strip or when
     * glHeartMove has fewer than seatCount children. Releasing anywhere else springs the heart
     * back and keeps the layer open.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun showChooseHeartMode(seatCount: Int, callback: ResultCallback<Int>?) {
        // Gesture state kept by the listener: the heart's home position (captured on the first
        // touch-down), the grab offset, the current scale and a reusable screen-location array.
        var targetX = 0F
        var targetY = 0F
        var downX = 0F
        var downY = 0F
        var scaleX = 1F
        var scaleY = 0F
        val rect = IntArray(2)
        binding.rlTouchHeart.visibility = View.VISIBLE
        binding.tvTouchHeartTip.text = if (PartyRoomManage.instance.isBoyHero) {
            "拖动爱心，送给你心仪的女生"
        } else {
            "拖动爱心，送给你心仪的男生"
        }
        binding.tvTouchHeartTip.visibility = View.VISIBLE
        binding.ivTouchHeartFinger.visibility = View.VISIBLE
        binding.ivTouchHeartArrow.visibility = View.VISIBLE
        // Any earlier heart is found by tag and removed, so repeated calls do not stack hearts.
        var ivTouchHeart = binding.rlTouchHeart.findViewWithTag<View>("chooseGirl_ivTouchHeart")
        if (ivTouchHeart != null) {
            binding.rlTouchHeart.removeView(ivTouchHeart)
        }
        ivTouchHeart = ImageView(presenter.activity)
        ivTouchHeart.tag = "chooseGirl_ivTouchHeart"
        (ivTouchHeart as ImageView).setImageResource(R.mipmap.party_heart_for_choose)
        val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            addRule(RelativeLayout.ABOVE, R.id.tvTouchHeartTip)
            addRule(RelativeLayout.CENTER_HORIZONTAL)
            bottomMargin = AppHelper.dp2px(5f)
        }
        binding.rlTouchHeart.addView(ivTouchHeart, layoutParams)
        // The backdrop is semi-transparent black until the heart is touched.
        binding.rlTouchHeart.setBackgroundColor(Color.parseColor("#b3000000"))
        //震动
        val holderX = PropertyValuesHolder.ofFloat("scaleX", 0.8f, 1.2f)
        val holderY = PropertyValuesHolder.ofFloat("scaleY", 0.8f, 1.2f)
        // Old animators are cancelled before being replaced, so repeated calls do not leave
        // infinite animations running.
        pulseAnimator?.cancel()
        pulseAnimator = ObjectAnimator.ofPropertyValuesHolder(ivTouchHeart, holderX, holderY).apply {
            repeatMode = ObjectAnimator.REVERSE
            repeatCount = ObjectAnimator.INFINITE
            duration = 200L
            start()
        }
        //手指点动
        tipFloatAnimator?.cancel()
        tipFloatAnimator = ObjectAnimator.ofFloat(binding.ivTouchHeartFinger, "translationY", 0f, -AppHelper.dp2px(40f).toFloat()).apply {
            duration = 1000L
            interpolator = AccelerateDecelerateInterpolator()
            repeatCount = ObjectAnimator.INFINITE
            start()
        }
        ivTouchHeart!!.setOnTouchListener{_, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // A targetX of 0 means the home position has not been captured yet. Its size
                    // is also pinned as the minimum size at that moment.
                    if (targetX == 0F) {
                        targetX = ivTouchHeart.x
                        targetY = ivTouchHeart.y
                        ivTouchHeart.minimumWidth = ivTouchHeart.width
                        ivTouchHeart.minimumHeight = ivTouchHeart.height
                    }
                    // The grab offset inside the heart is subtracted from raw coordinates while
                    // dragging, so the heart follows the finger at the point where it was grabbed.
                    downX = event.x
                    downY = event.y
                    // The glHeartMove screen location is read once per gesture and reused by MOVE
                    // for the bottom-edge test.
                    binding.llPlayContent.glHeartMove.getLocationOnScreen(rect)
                    binding.rlTouchHeart.setBackgroundColor(Color.TRANSPARENT)
                    binding.tvTouchHeartTip.visibility = View.GONE
                    binding.ivTouchHeartFinger.visibility = View.GONE
                    binding.ivTouchHeartArrow.visibility = View.GONE
                    binding.flTouchHeartCancel.visibility = View.VISIBLE
                    pulseAnimator?.cancel()
                    tipFloatAnimator?.cancel()
                }
                MotionEvent.ACTION_MOVE -> {
                    // Crossing the bottom edge of glHeartMove toggles the scale: below the edge it
                    // returns to 1, and above it shrinks to one of two preset sizes, depending on
                    // whether seatCount is above 3. A move event that changes the scale does not
                    // move the heart.
                    if (scaleX < 1F && event.rawY > rect[1] + binding.llPlayContent.glHeartMove.height) {
                        scaleX = 1F
                        scaleY = 1F
                        ivTouchHeart.animate().scaleX(scaleX).scaleY(scaleY).setDuration(200).start()
                    } else if (scaleX == 1F && event.rawY < rect[1] + binding.llPlayContent.glHeartMove.height) {
                        scaleX = if (seatCount > 3) 0.36923078F else 0.6923077F
                        scaleY = if (seatCount > 3) 0.3529412F else 0.7058824F
                        ivTouchHeart.animate().scaleX(scaleX).scaleY(scaleY).setDuration(200).start()
                    } else {
                        ivTouchHeart.x = event.rawX - downX
                        ivTouchHeart.y = event.rawY - downY
                    }
                    // The cancel zone is any raw y smaller than the height of flTouchHeartCancel
                    // that also lies inside the cancel text's horizontal bounds. The label tells
                    // the user whether releasing there will cancel.
                    val isCancel = event.rawY < binding.flTouchHeartCancel.height &&
                            event.rawX > binding.tvTouchHeartCancel.x &&
                            event.rawX < binding.tvTouchHeartCancel.x + binding.tvTouchHeartCancel.width
                    binding.tvTouchHeartCancel.text = if (isCancel) "松开即可放弃选择" else "拖动到此处放弃选择"
                }
                MotionEvent.ACTION_UP -> {
                    val isCancel = event.rawY < binding.flTouchHeartCancel.height &&
                            event.rawX > binding.tvTouchHeartCancel.x &&
                            event.rawX < binding.tvTouchHeartCancel.x + binding.tvTouchHeartCancel.width
                    // -1 means cancelled or not checked, and -2 means released outside every slot.
                    // Hit testing covers children 0 until seatCount in screen coordinates; for
                    // example, with seatCount 4, a release inside child 2's box gives 2.
                    var heartIndex = -1
                    if (!isCancel && seatCount <= binding.llPlayContent.glHeartMove.childCount) {
                        val touchX = event.rawX
                        val touchY = event.rawY
                        for (i in 0 until seatCount) {
                            val seat = binding.llPlayContent.glHeartMove.getChildAt(i)
                            seat.getLocationOnScreen(rect)
                            if (touchX > rect[0] && touchX < rect[0] + seat.width &&
                                    touchY > rect[1] && touchY < rect[1] + seat.height) {
                                heartIndex = i
                                break
                            }
                        }
                        if (heartIndex < 0) {
                            heartIndex = -2
                        }
                    }

                    // A miss animates the heart back home at full size and restarts the pulse; the
                    // layer stays up for another try.
                    if (heartIndex == -2) {
                        ivTouchHeart.animate().scaleX(1F).scaleY(1F)
                                .x(targetX).y(targetY)
                                .setDuration(400)
                                .start()
                        pulseAnimator?.start()
                    } else {
                        // Any other result closes the layer. A real index first checks the
                        // LikeView in that slot, then the index is reported.
                        binding.rlTouchHeart.visibility = View.GONE
                        if (heartIndex >= 0) {
                            val views = binding.llPlayContent.glHeartMove.getChildAt(heartIndex)
                            views.findViewById<LikeView>(R.id.ivChooseHeartMove).apply {
                                visibility = View.VISIBLE
                                setChecked(true)
                            }
                        }
                        callback?.onResult(heartIndex)
                    }
                    binding.flTouchHeartCancel.visibility = View.GONE
                }
                // A cancelled gesture springs back like a miss but reports nothing to the
                // callback.
                MotionEvent.ACTION_CANCEL -> {
                    ivTouchHeart.animate().scaleX(1F).scaleY(1F).x(targetX).y(targetY).setDuration(400).start()
                    pulseAnimator?.start()
                    binding.flTouchHeartCancel.visibility = View.GONE
                }
            }
            // Every event is consumed, so the heart keeps receiving the MOVE and UP events of the
            // gesture.
            return@setOnTouchListener true
        }
    }

    /**
     * Shows the member's score in text 0 of their gvGuestsChat cell while scoring is enabled and
     * the member is a holder, and hides it otherwise. A missing cell is ignored. The selected flag
     * guards the one-time owner click binding, as in showChatMessage.
     */
    fun refreshSeatScore(seat: PartyMember) {
        val container = binding.gvGuestsChat.getChildAt(seat.order) as? ViewGroup ?: return
        val tvScore = container.getChildAt(0) as TextView

        val base = PartyRoomManage.instance
        if (base.isScoreEnabled && seat.isHolder) {
            if (tvScore.visibility != View.VISIBLE) {
                tvScore.visibility = View.VISIBLE
                if (!tvScore.isSelected) {
                    tvScore.isSelected = true
                    if (base.isSelfOwner) {
                        tvScore.setOnClickListener {
                            PartyMaskDialogs.showMasterSettingScore(presenter.activity)
                        }
                    }
                }
            }
            tvScore.text = seat.score.toString()
        } else if (tvScore.visibility == View.VISIBLE) {
            tvScore.visibility = View.GONE
        }
    }

    /**
     * Clears the distance text (index 1) of every seat cell.
     */
    fun hideSeatTexts() {
        updateSeatTexts(true)
    }

    /**
     * Turns scoring off in the room manager and clears every score text (index 0).
     */
    fun resetOverlay() {
        val base = PartyRoomManage.instance
        base.isScoreEnabled = false
        updateSeatTexts(false)
    }

    /**
     * On entering status 41, shows the ready tip and slides each holder's seat up from one seat
     * height below, 200 ms apart; only holders advance the delay, so holders at orders 0, 2 and 3
     * start at 0, 200 and 400 ms. Leaving 41 hides the tip and makes every member's seat
     * invisible. The tip's visibility acts as the guard, so each transition runs once.
     */
    fun updateMasterStatus() {
        val tipShowing = binding.llPlayContent.llReadyTip.visibility == View.VISIBLE
        val base = PartyRoomManage.instance
        if (base.roomEntity.status == 41 && !tipShowing) {
            binding.llPlayContent.llReadyTip.visibility = View.VISIBLE
            // Runs in post so that seat heights are measured before being used as the start
            // offset.
            binding.llPlayContent.llReadyTip.post {
                var delay = 0L
                base.roomEntity.members.forEach {
                    val seatView = binding.llPlayContent.gvGuests.getChildAt(it.order)
                    if (seatView == null || !it.isHolder) return@forEach
                    seatView.visibility = View.VISIBLE
                    seatView.translationY = seatView.height.toFloat()
                    ObjectAnimator.ofFloat(seatView, "translationY", seatView.height.toFloat(), 0F).apply {
                        startDelay = delay
                        duration = 500
                        interpolator = AccelerateDecelerateInterpolator()
                        start()
                    }
                    delay += 200
                }
            }
        } else if (base.roomEntity.status != 41 && tipShowing) {
            binding.llPlayContent.llReadyTip.visibility = View.GONE
            base.roomEntity.members.forEach {
                val seatView = binding.llPlayContent.gvGuests.getChildAt(it.order) ?: return@forEach
                seatView.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Stops the heart-choosing animators, then shows llStarMaster in every status except 10 and
     * hides it in 10. The visibility check skips changes that are already in place.
     */
    fun updateStatusView() {
        pulseAnimator?.cancel()
        tipFloatAnimator?.cancel()
        val starShowing = binding.llStarMaster.visibility == View.VISIBLE
        val base = PartyRoomManage.instance
        if (base.roomEntity.status == 10 && starShowing) {
            binding.llStarMaster.visibility = View.INVISIBLE
        } else if (base.roomEntity.status != 10 && !starShowing) {
            binding.llStarMaster.visibility = View.VISIBLE
        }
    }

    /**
     * Pulses a view endlessly between 0.8 and 1.2 scale, 400 ms each way. The animator is stored
     * in the view's tag, replacing any existing tag, so a caller can find and cancel it.
     */
    fun startPulse(view: View) {
        val holderX = PropertyValuesHolder.ofFloat("scaleX", 0.8f, 1.2f)
        val holderY = PropertyValuesHolder.ofFloat("scaleY", 0.8f, 1.2f)
        val animator = ObjectAnimator.ofPropertyValuesHolder(view, holderX, holderY).apply {
            repeatMode = ObjectAnimator.REVERSE
            repeatCount = ObjectAnimator.INFINITE
            duration = 400L
            start()
        }
        view.tag = animator
    }

    /**
     * Adds the two-half heart layout at (x, y) in rootLayout. After layout, it shakes the view for
     * 200 ms and then pushes the right half's margin from -5 dp to 10 dp over 300 ms. From 500 ms
     * on, both halves fall, rotate apart and fade, and the view is removed when the right half's
     * fade ends.
     */
    @SuppressLint("InflateParams")
    fun showHeartBroken(x: Float, y: Float, width: Int, height: Int) {
        //爱心破碎动效
        val heartBrokenView = presenter.activity.layoutInflater.inflate(R.layout.party_view_heart_broken, null) as LinearLayout
        val leftHeart = heartBrokenView.getChildAt(0)
        val rightHeart = heartBrokenView.getChildAt(1)
        val layoutParams = ConstraintLayout.LayoutParams(width, height)
        layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.leftMargin = x.toInt()
        layoutParams.topMargin = y.toInt()
        binding.rootLayout.addView(heartBrokenView, layoutParams)
        heartBrokenView.post {
            val shake = ValueAnimator.ofFloat(0f, 1f).setDuration(200)
            shake.addUpdateListener {
                // Each frame moves the view by up to ±2.5 % of its width and height.
                val offsetX = (Random.nextFloat() - 0.5f) * heartBrokenView.width * 0.05f
                val offsetY = (Random.nextFloat() - 0.5f) * heartBrokenView.height * 0.05f
                heartBrokenView.translationX = offsetX
                heartBrokenView.translationY = offsetY
            }
            val dp5 = AppHelper.dp2px(5f)
            val breakAnimator = ValueAnimator.ofInt(-dp5, dp5 * 2).setDuration(300)
            breakAnimator.interpolator = AccelerateInterpolator()
            breakAnimator.addUpdateListener {
                val params = rightHeart.layoutParams as LinearLayout.LayoutParams
                params.leftMargin = it.animatedValue as Int
                rightHeart.layoutParams = params
            }
            val animatorSet = AnimatorSet()
            animatorSet.playSequentially(shake, breakAnimator)
            animatorSet.start()
            leftHeart.animate().setDuration(500).setStartDelay(500).translationY(leftHeart.height * 1.5f).rotation(-90f).alpha(0f).start()
            rightHeart.animate().setDuration(500).setStartDelay(500).translationY(rightHeart.height * 1.5f).rotation(90f).alpha(0f).setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    binding.rootLayout.removeView(heartBrokenView)
                }
            }).start()
        }
    }

    /**
     * A light view, when given, follows the ripple's showing state. It is bound only while the
     * ripple has no callback, so the first binding stays.
     */
    private fun startRipple(rippleView: RippleView, light: View? = null, color: Int) {
        if (light != null && rippleView.callback == null) {
            rippleView.setCallback { showing ->
                light.visibility = if (showing) View.VISIBLE else View.GONE
            }
        }
        rippleView.startRipple(color)
    }

    /**
     * Shows the owner's chat bubble next to the master avatar or the star avatar.
     */
    private fun showChatPopup(content: String) {
        // Does nothing while flRecentPage is visible. In init status the bubble sits centred above
        // the master avatar and grows upward; otherwise it hangs centred below the star avatar,
        // grows downward, and has half the maximum width.
        if (binding.flRecentPage.visibility == View.VISIBLE) return
        val location = IntArray(2)
        val base = PartyRoomManage.instance
        if (base.roomEntity.isInitStatus) {
            binding.llPlayContent.ivMasterAvatar.getLocationInWindow(location)
            binding.tvMasterSay.setBackgroundResource(R.mipmap.party_chat_popup_master_up)
            binding.tvMasterSay.maxWidth = AppHelper.dp2px(160f)
        } else {
            binding.ivStarAvatar.getLocationInWindow(location)
            binding.tvMasterSay.setBackgroundResource(R.mipmap.party_chat_popup_master)
            binding.tvMasterSay.maxWidth = AppHelper.dp2px(80f)
        }
        binding.tvMasterSay.scaleY = 0F
        binding.tvMasterSay.text = content
        binding.tvMasterSay.visibility = View.VISIBLE
        // The position is computed in post because the bubble's own width and height are needed.
        binding.tvMasterSay.post {
            if (!presenter.isActive) return@post
            if (PartyRoomManage.instance.roomEntity.isInitStatus) {
                binding.tvMasterSay.x = location[0] + binding.llPlayContent.ivMasterAvatar.width / 2f - binding.tvMasterSay.width / 2f
                binding.tvMasterSay.y = location[1] - binding.tvMasterSay.height - AppHelper.dp2px(5f).toFloat()
                binding.tvMasterSay.pivotY = binding.tvMasterSay.height.toFloat()
            } else {
                binding.tvMasterSay.x = location[0] + binding.ivStarAvatar.width / 2f - binding.tvMasterSay.width / 2f
                binding.tvMasterSay.y = location[1] + binding.ivStarAvatar.height.toFloat()
                binding.tvMasterSay.pivotY = 0f
            }
            binding.tvMasterSay.animate().scaleY(1F).setDuration(200L).start()
            // The extra 200 ms covers the grow animation, so the text stays fully shown for 3 s.
            CommUtil.runOnMainThreadDelayed(3000 + 200) {
                if (presenter.isActive) {
                    binding.tvMasterSay.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Builds one looping hand. Each 1 s cycle moves the view along a random quadratic curve upward
     * and to the side while it fades, with a fresh random tilt. The Ref holders let the repeat
     * listener change the points that the update listener reads.
     */
    private fun createHandFloatAnimator(view: View, startX: Float, startY: Float, startDelay: Long): ValueAnimator {
        view.visibility = View.VISIBLE
        view.alpha = 1f
        view.rotation = Random.nextInt(-45, 45).toFloat()

        val dp10 = AppHelper.dp2px(10f)
        // The end x lies within ±40 dp of the start. An offset of -1, 0 or 1 px is moved to +20
        // dp, because Random.nextInt needs an upper bound greater than the lower one when the
        // control x is drawn.
        val endX = startX + Random.nextInt(-dp10 * 4, dp10 * 4)
        val endXRef = Ref.FloatRef().apply { element = endX }
        if (endXRef.element - startX >= -1f && endXRef.element - startX <= 1f) {
            endXRef.element = startX + dp10 * 2
        }
        // The end y is 40 to 80 dp above the start, and the control y is drawn between the end and
        // the start, so the curve does not drop below the start.
        val endYRef = Ref.FloatRef().apply { element = startY - Random.nextInt(dp10 * 4, dp10 * 8) }

        val controlXRef = Ref.IntRef().apply {
            element = if (endXRef.element >= startX) {
                Random.nextInt(startX.toInt(), endXRef.element.toInt())
            } else {
                Random.nextInt(endXRef.element.toInt(), startX.toInt())
            }
        }
        val controlYRef = Ref.IntRef().apply { element = Random.nextInt(endYRef.element.toInt(), startY.toInt()) }

        val animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 1000
            this.startDelay = startDelay
            repeatCount = ValueAnimator.INFINITE
        }
        animator.addUpdateListener {
            moveHandAlongCurve(view, startX, controlXRef, endXRef, startY, controlYRef, endYRef, animator, it)
        }
        animator.addListener(object : Animator.AnimatorListener {
            // Each repeat resets the position, alpha and tilt and picks a new path under the same
            // rules as the first cycle.
            override fun onAnimationRepeat(animation: Animator) {
                if (!presenter.isActive) return
                view.x = startX
                view.y = startY
                view.alpha = 1f
                view.rotation = Random.nextInt(-45, 45).toFloat()
                endXRef.element = startX + Random.nextInt(-dp10 * 4, dp10 * 4)
                if (endXRef.element - startX >= -1f && endXRef.element - startX <= 1f) {
                    endXRef.element = startX + dp10 * 2
                }
                endYRef.element = startY - Random.nextInt(dp10 * 4, dp10 * 8)
                controlXRef.element = if (endXRef.element >= startX) {
                    Random.nextInt(startX.toInt(), endXRef.element.toInt())
                } else {
                    Random.nextInt(endXRef.element.toInt(), startX.toInt())
                }
                controlYRef.element = Random.nextInt(endYRef.element.toInt(), startY.toInt())
            }

            // ValueAnimator.cancel also triggers onAnimationEnd, so a cancelled hand is parked
            // back at its start point.
            override fun onAnimationEnd(animation: Animator) {
                if (!presenter.isActive) return
                view.x = startX
                view.y = startY
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })
        return animator
    }

    // Quadratic Bezier from start through the control point to the end, fading out on the way.
    private fun moveHandAlongCurve(view: View, startX: Float, controlX: Ref.IntRef, endXRef: Ref.FloatRef, startY: Float, controlY: Ref.IntRef, endYRef: Ref.FloatRef, animator: ValueAnimator, animation: ValueAnimator) {
        // The animator cancels itself once the presenter is inactive, so the infinite loop stops
        // with the room.
        if (!presenter.isActive) {
            animator.cancel()
            return
        }
        val t = animation.animatedValue as Float
        view.x = (1 - t) * (1 - t) * startX +
                2 * t * (1 - t) * controlX.element +
                t * t * endXRef.element
        view.y = (1 - t) * (1 - t) * startY +
                2 * t * (1 - t) * controlY.element +
                t * t * endYRef.element
        // Alpha falls linearly from 1 to 0 in every cycle.
        view.alpha = 1f - t
    }

    /**
     * The hide flag picks the text to clear: index 1 when true and index 0 when false. Visible
     * texts become INVISIBLE and keep their space, and the selected flag is reset, so the score
     * click is bound again next time.
     */
    private fun updateSeatTexts(hide: Boolean) {
        for (i in 0 until binding.gvGuestsChat.childCount) {
            val seat = binding.gvGuestsChat.getChildAt(i) as ViewGroup
            val tv = seat.getChildAt(if (hide) 1 else 0) as TextView
            tv.text = ""
            tv.isSelected = false
            if (tv.visibility == View.VISIBLE) {
                tv.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Moves ivFloatHeart over 1 s along the curve from the start through the control point to the
     * end, and cancels itself when the presenter goes inactive.
     */
    private fun startEmojiCurve(startX: Int, midX: Int, endX: Int, startY: Int, midY: Int, endY: Int, endViewRef: Ref.ObjectRef<LikeView>, callback: ResultCallback<Void>) {
        val animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 1000
        }
        animator.addUpdateListener {
            if (!presenter.isActive) {
                animator.cancel()
                return@addUpdateListener
            }
            val t = it.animatedValue as Float
            binding.ivFloatHeart.x = (1 - t) * (1 - t) * startX +
                    2 * t * (1 - t) * midX +
                    t * t * endX
            binding.ivFloatHeart.y = (1 - t) * (1 - t) * startY +
                    2 * t * (1 - t) * midY +
                    t * t * endY
        }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {}

            // Cancel also triggers onAnimationEnd, so this isActive check keeps a cancelled flight
            // from checking the heart and calling back.
            override fun onAnimationEnd(animation: Animator) {
                if (!presenter.isActive) return
                binding.ivFloatHeart.visibility = View.GONE
                endViewRef.element.visibility = View.VISIBLE
                endViewRef.element.setChecked(true)
                CommUtil.runOnMainThreadDelayed(1500) {
                    callback.onResult(null)
                }
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationStart(animation: Animator) {}
        })
        animator.start()
    }
}
