/*
 * Draws the short-lived effects on the seats of a party room's guest grid: chat bubbles, the
 * holder's score label, voice ripples, flying gifts and expression pop-ups. A seat's view is the
 * child of gvGuests at the member's order. Each seat's flChatBubble holds three TextViews: child 0
 * for holder text and score, child 1 for right or wrong answers, and child 2 for popups. Their
 * isSelected flag is reused as a marker. Overlays for gifts and expressions are added to rlContent
 * and removed after a delay, and every delayed step first checks presenter.isActive.
 */
package party.seat

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import app.gift.DroppingParams
import app.gift.GiftAnimationManager
import app.party.dialog.PartyMaskDialogs
import app.party.game.InteractPresenter
import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.model.entity.user.GiftEntity
import com.brisavex.base.util.CommUtil
import com.brisavex.base.view.voice.RippleView
import com.brisavex.party.R
import com.brisavex.party.model.entity.PartyMember
import com.brisavex.mask.proxy.MaskProxy as PartyRoomManage
import party.binding.PartyRoomBinding

/**
 * 座位群效果管理器：
 *  - 飞礼物
 *  - 聊天气泡
 *  - 语音波纹
 *  - 座位表情
 */
class SeatEffectHelper(
    private val presenter: InteractPresenter,
    private val binding: PartyRoomBinding
) {

    /**
     * 清空所有座位上指定位置的聊天气泡
     */
    private fun clearChatBubbles(isRight: Boolean) {
        // Walks every seat view in the grid, and a null child is skipped.
        val guestCount = binding.llPlayContent.gvGuests.childCount
        for (i in 0 until guestCount) {
            val view = binding.llPlayContent.gvGuests.getChildAt(i)
            view?.let {
                val vgChatBubble = it.findViewById<ViewGroup>(R.id.flChatBubble)
                // Child 1 is the answer bubble that showChatText routes by its selected flag, and
                // child 0 is the holder and score label. Clearing the selected flag also makes
                // showChatText or updateScore attach the click listener again on the next display.
                val tv = vgChatBubble.getChildAt(if (isRight) 1 else 0) as TextView
                tv.text = ""
                tv.isSelected = false
                // INVISIBLE keeps the bubble's layout space, unlike the GONE used by updateScore.
                if (tv.visibility == View.VISIBLE) tv.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * 创建一个模拟的礼物消息，用于播放礼物动画
     */
    private fun buildGiftMessage(
        sender: UserInfoEntity,
        receiver: UserInfoEntity,
        count: Int,
        gift: GiftEntity
    ): DroppingParams {
        // Each call returns a new instance, so the two messages built in showGift can carry
        // different status and animType values.
        val entity = DroppingParams()
        entity.animType = DroppingParams.ANIM_TYPE_92
        entity.giftInfo.update(gift, count)
        entity.updateSenderInfo(sender, receiver)
        return entity
    }

    /**
     * 显示聊天气泡
     */
    fun showChatText(type: Int, uid: Long, text: String) {
        // 房间没有关闭才显示
        if (presenter.isActive) {
            // 从座位上找到对应的View
            val roomManager = PartyRoomManage
            // 获取该用户的麦位信息
            val member = roomManager.roomEntity.getMember(uid) ?: return
            // Types map as follows: 3 is holder text, 1 is a right answer, 2 is a wrong answer
            // (isLeft is true for both 1 and 2), and 0 is a popup. Any other type shows nothing
            // unless a selected right-answer bubble is visible, in which case it goes to the
            // popup.
            val isHolder = type == 3
            val isRight = type == 1
            val isLeft = isRight || type == 2
            val isPopup = type == 0
            // The member's order is used as the grid child index, and a missing child ends the
            // call.
            val seatIdx = member.order

            // 显示气泡
            val view = binding.llPlayContent.gvGuests.getChildAt(seatIdx) ?: return
            val vgChatBubble = view.findViewById<ViewGroup>(R.id.flChatBubble)
            val tvHolder = vgChatBubble.getChildAt(0) as TextView
            val tvRight = vgChatBubble.getChildAt(1) as TextView
            val tvPopup = vgChatBubble.getChildAt(2) as TextView
            // 机主聊天内容显示在分数的位置
            if (isHolder) {
                tvHolder.visibility = View.VISIBLE
                tvHolder.text = text
                // The listener is attached at most once while the flag stays set, and
                // clearLeftBubbles resets the flag.
                if (!tvHolder.isSelected) {
                    tvHolder.isSelected = true // 用selected来判断是否已经显示过了
                    // 房主自己给自己加分
                    if (roomManager.isSelfOwner) {
                        tvHolder.setOnClickListener {
                            PartyMaskDialogs.showMasterSettingScore(presenter.activity)
                        }
                    }
                }
            } else {
                // 已经显示了答对的气泡时，其它内容改用Popup显示
                if (isPopup || (tvRight.visibility == View.VISIBLE && tvRight.isSelected)) {
                    // Popup聊天内容显示时做缩放动画，3秒后隐藏
                    tvPopup.setBackgroundResource(if (member.isHolderBoy) R.mipmap.party_chat_popup_boy else R.mipmap.party_chat_popup_girl)
                    tvPopup.text = text
                    tvPopup.visibility = View.VISIBLE
                    // The bubble starts at scale 0, and the pivot is set inside post because width
                    // and height are only known after layout. The bottom-centre pivot makes it
                    // grow upward. For example, a bubble 120 by 40 px scales from the point (60,
                    // 40).
                    tvPopup.scaleX = 0f
                    tvPopup.scaleY = 0f
                    tvPopup.post {
                        tvPopup.pivotX = tvPopup.width / 2f
                        tvPopup.pivotY = tvPopup.height.toFloat()
                        tvPopup.animate().scaleX(1f).scaleY(1f).setDuration(200).start()
                        // Hides the popup after 3000 ms, but only while the room is still active.
                        CommUtil.runOnMainThreadDelayed(3000) {
                            if (presenter.isActive) tvPopup.visibility = View.INVISIBLE
                        }
                    }
                } else if (isLeft || isRight) {
                    // Only a right answer (type 1) sets the flag, so a wrong answer can still be
                    // replaced in this bubble. After type 1 arrives, later types 1 and 2 go to the
                    // popup instead.
                    tvRight.isSelected = isRight
                    tvRight.setBackgroundResource(if (isRight) R.mipmap.party_ic_bubble_right else R.mipmap.party_ic_bubble_error)
                    tvRight.text = text
                    // 首次显示时做缩放弹出动画
                    if (tvRight.visibility != View.VISIBLE) {
                        tvRight.visibility = View.VISIBLE
                        tvRight.scaleX = 0f
                        tvRight.scaleY = 0f
                        tvRight.post {
                            tvRight.pivotX = tvRight.width / 2f
                            tvRight.pivotY = tvRight.height.toFloat()
                            tvRight.animate().scaleX(1f).scaleY(1f).setDuration(200).start()
                        }
                    }
                }
            }
        }
    }

    /**
     * 显示送礼动画
     */
    fun showGift(fromUser: UserInfoEntity, toUser: UserInfoEntity, count: Int, entity: GiftEntity) {
        // 派对在前台才播放动画
        if (!presenter.isActive) return
        // 加载大图
        entity.getGiftImgUrl()?.apply {
            // A blank URL or the literal text "null" leaves the existing giftPhoto unchanged.
            if (!isBlank() && this != "null") entity.giftPhoto = this
        }
        // type为1的礼物播放礼物动画
        if (entity.type == 1) {
            val message = buildGiftMessage(fromUser, toUser, count, entity)
            message.status = 2
            message.animType = DroppingParams.ANIM_TYPE_97
            GiftAnimationManager.playAnimation(message)
            // 有礼物特效时，再播放一次特效动画
            if (!entity.giftEffect.isNullOrBlank()) {
                val e1 = buildGiftMessage(fromUser, toUser, count, entity)
                e1.status = 0
                e1.animType = DroppingParams.ANIM_TYPE_87
                GiftAnimationManager.playAnimation(e1)
            }
        }
        // When flotage is null, the gift photo is reused, so playGiftFloat does not swap the image
        // on arrival.
        val flotage = entity.flotage
        val isTargetGuest =
            PartyRoomManage.roomEntity.getMember(toUser.uid) != null
        // 收礼人在麦位上才播放飞礼物
        if (isTargetGuest) {
            // The sender need not be seated, because playGiftFloat falls back to visitorArea as
            // the start point.
            playGiftFloat(fromUser.uid, toUser.uid, entity.giftPhoto, flotage ?: entity.giftPhoto, count)
        }
    }

    /**
     * 语音波纹
     */
    fun updateVoiceRipple(uid: Long, volume: Int) {
        // The owner's star ripple is handled separately from the seat ripple below, so an owner
        // who also has a seat gets both.
        val roomManager = PartyRoomManage
        // 是自己且是麦主
        if (uid == roomManager.roomEntity.ownUid && binding.starRippleView.visibility == View.VISIBLE) {
            if (!binding.ivStarMicro.isSelected) {
                // 只有不静音时才显示波纹
                binding.starRippleView.startRipple(volume)
            }
        }
        // Non-members and voice-muted members get no ripple. The return inside this inline also
        // leaves updateVoiceRipple itself.
        roomManager.roomEntity.getMember(uid).takeIf { it != null && !it.isVoiceMute }?.also {
            val view = binding.llPlayContent.gvGuests.getChildAt(it.order) ?: return
            // Only seat views that carry a non-null tag get a ripple.
            if (view.tag != null) {
                view.findViewById<RippleView>(R.id.rippleView).startRipple(volume)
            }
        }
    }

    /**
     * 处理从座位上面找到分数气泡，刷新房主分数
     */
    fun updateScore(member: PartyMember) {
        // This is the same child-0 TextView that showChatText writes for type 3, so the score and
        // the holder's chat overwrite each other's text.
        val view = binding.llPlayContent.gvGuests.getChildAt(member.order) ?: return
        val tvScore = view.findViewById<ViewGroup>(R.id.flChatBubble).getChildAt(0) as TextView
        val roomManager = PartyRoomManage
        if (!roomManager.isScoreEnabled || !member.isHolder) {
            // 分数功能没开，或者不是机主，需要隐藏掉分数
            if (tvScore.visibility == View.VISIBLE) tvScore.visibility = View.GONE
            return
        }
        // The selected flag is shared with showChatText's holder branch, so whichever of the two
        // runs first attaches the owner's listener.
        if (tvScore.visibility != View.VISIBLE) {
            tvScore.visibility = View.VISIBLE
            if (!tvScore.isSelected) {
                tvScore.isSelected = true // 用selected来判断是否初始化过分数事件了
                // 房主拥有设置分数权限，需要加上监听
                if (roomManager.isSelfOwner) {
                    tvScore.setOnClickListener {
                        PartyMaskDialogs.showMasterSettingScore(presenter.activity)
                    }
                }
            }
        }
        // The text is refreshed on every call, even when the label is already visible.
        tvScore.text = member.score.toString()
    }

    /**
     * 停止座位上的语音波纹
     */
    fun stopSeatRipple(idx: Int) {
        // getChildAt returns null for an out-of-range index, so an invalid idx does nothing.
        binding.llPlayContent.gvGuests.getChildAt(idx)?.apply {
            findViewById<RippleView>(R.id.rippleView).stopRipple()
        }
    }

    /**
     * 送礼物的飞礼物特效，主要是把礼物图片从源位置移动到目标位置
     */
    fun playGiftFloat(
        senderUid: Long,
        receiverUid: Long,
        giftPhoto: String,
        movePhoto: String,
        count: Int = 1
    ) {
        // 获取动画所需数据：图片尺寸、礼物图片、移动的图片
        val dp60 = AppHelper.dp2px(60f)
        // The view is inflated without attaching, then added last to rlContent, and it gets a 5dp
        // elevation.
        val view =
            presenter.activity.layoutInflater.inflate(R.layout.party_view_seat_gift_float, binding.rlContent,
                false)
        binding.rlContent.addView(view) // 放到最上层
        view.elevation = AppHelper.dp2px(5f).toFloat()
        val mImgGift = view.findViewById<ImageView>(R.id.ivGift)
        val llNum = view.findViewById<View>(R.id.llNum)
        // The count text is set now, but llNum is only shown on arrival when count is greater than
        // 1.
        view.findViewById<TextView>(R.id.tvNum).text = "$count"
        // 加载礼物图片
        presenter.imageLoader?.load(giftPhoto)?.into(mImgGift)
        // 流程：1.找到两位用户的位置，计算出始末点 2.动画放到应用帧最上层 3.动画播放抛物线
        val roomManager = PartyRoomManage
        val sender = roomManager.roomEntity.getMember(senderUid)
        val receiver = roomManager.roomEntity.getMember(receiverUid)
        // 获取开始View
        val vFrom = if (sender != null) {
            // The start falls back to visitorArea when the sender has no seat or no seat view. The
            // end falls back to the whole grid.
            binding.llPlayContent.gvGuests.getChildAt(sender.order) ?: binding.visitorArea
        } else binding.visitorArea
        val vTo = if (receiver != null) {
            binding.llPlayContent.gvGuests.getChildAt(receiver.order) ?: binding.llPlayContent.gvGuests
        } else binding.llPlayContent.gvGuests
        // 开始的点
        val fromPoint = IntArray(2)
        vFrom.getLocationInWindow(fromPoint)
        // This centres the 60dp image horizontally on the view. Vertical centring applies only to
        // the fallback views, while seats use their top edge. For example, with x=100, width=200
        // and dp60=180, the start x becomes 110.
        fromPoint[0] += (vFrom.width - dp60) / 2
        if (vFrom == binding.visitorArea) fromPoint[1] += (vFrom.height - dp60) / 2
        // 结束的点
        val toPoint = IntArray(2)
        vTo.getLocationInWindow(toPoint)
        toPoint[0] += (vTo.width - dp60) / 2
        if (vTo == binding.llPlayContent.gvGuests) toPoint[1] += (vTo.height - dp60) / 2
        // 控制点
        val controlPoint = intArrayOf((fromPoint[0] + toPoint[0] - dp60) / 2, 10)
        // 开始抛物线动画
        view.animate().rotation(3f * 360f).setDuration(800L).start()
        val valueAnimator = ValueAnimator.ofFloat(0f, 1f)
        valueAnimator.duration = 800L
        valueAnimator.addUpdateListener {
            // This is the quadratic Bezier formula. At t=0.5 with the numbers above, x = 0.25·0 +
            // 0.5·210 + 0.25·600 = 255.
            val t = it.animatedValue as Float// 0到1
            val nt = 1 - t // 1到0
            // 贝塞尔曲线公式
            val pX = nt * nt * fromPoint[0] + 2 * t * nt * controlPoint[0] + t * t * toPoint[0]
            val pY = nt * nt * fromPoint[1] + 2 * t * nt * controlPoint[1] + t * t * toPoint[1]
            view.x = pX
            view.y = pY
        }
        valueAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                // Pins the image exactly on the target point once the arc finishes.
                view.x = toPoint[0].toFloat()
                view.y = toPoint[1].toFloat()
                // 移动动画完成之后显示乘数
                if (count > 1) llNum.visibility = View.VISIBLE
                // 是否要换图片
                if (movePhoto != giftPhoto) presenter.imageLoader?.load(movePhoto)?.into(mImgGift)
                // The overlay stays on the target for 3000 ms, and is then removed if the room is
                // still active.
                CommUtil.runOnMainThreadDelayed(3000) {
                    if (presenter.isActive) binding.rlContent.removeView(view)
                }
            }

            // Cancel schedules no removal, because removal is scheduled only from onAnimationEnd.
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationStart(animation: Animator) {}
        })
        valueAnimator.start()
    }

    /**
     * 表情动画
     */
    fun playExpression(
        uid: Long,
        url: String? = null, // 图片
        res: Int = 0, // 序列帧
        gif: Int = 0,
        endRes: Int = 0,
        listener: ResultCallback<Void>? = null
    ) {
        // A URL takes precedence over res, and res over gif. At least one of them must be set.
        if (uid <= 0) return
        if (url.isNullOrBlank()
            && res <= 0
            && gif <= 0
        ) {
            return // 没有表情图片
        }
        // 找到麦位上的View
        val roomManager = PartyRoomManage
        // A single-topic owner uses the star avatar. Other users map their index in the members
        // list, not member.order, to a grid child, and the last matching index wins.
        val vAvatar = if (uid == roomManager.roomEntity.ownUid && roomManager.roomEntity.isTopicSingle) {
            binding.ivStarAvatar
        } else {
            var view: View? = null
            roomManager.roomEntity.members.forEachIndexed { idx, pm ->
                if (pm.uid == uid && idx < binding.llPlayContent.gvGuests.childCount) {
                    binding.llPlayContent.gvGuests.getChildAt(idx)?.let {
                        view = it.findViewById<View>(R.id.ivGuestAvatar)
                    }
                }
            }
            view
        }
        if (vAvatar == null) return
        // Width is 0 before layout, so the size falls back to 60dp, and the view is a square of
        // that size.
        val size = if (vAvatar.width == 0) AppHelper.dp2px(60f) else vAvatar.width
        val ivExp = ImageView(presenter.activity)
        ivExp.elevation = AppHelper.dp2px(5f).toFloat()
        ivExp.scaleType = ImageView.ScaleType.FIT_CENTER
        binding.rlContent.addView(ivExp, ViewGroup.LayoutParams(size, size))
        // 加载图片动画
        var animation: AnimationDrawable? = null
        if (!url.isNullOrBlank()) presenter.imageLoader?.load(url)
            ?.placeholder(R.mipmap.ic_transparency)
            ?.into(ivExp)
        else if (res > 0) {
            ivExp.setImageResource(res)
            val drawable = ivExp.drawable
            // Only a frame-sequence drawable is started here, and it is stopped later when endRes
            // is set.
            animation = if (drawable is AnimationDrawable) drawable else null
            animation?.start()
        } else if (gif > 0) presenter.imageLoader?.asGif()?.load(gif)?.placeholder(R.mipmap.ic_transparency)?.into(ivExp)
        else return
        // 找到头像的位置
        val from = IntArray(2)
        vAvatar.getLocationInWindow(from)
        // The view is placed at the avatar's top-left window position, and scaling uses the
        // default centre pivot.
        ivExp.x = from[0].toFloat()
        ivExp.y = from[1].toFloat()
        // 缩放
        ivExp.scaleX = 0f
        ivExp.scaleY = 0f
        ivExp.animate().scaleX(1f).scaleY(1f).setInterpolator(AccelerateDecelerateInterpolator())
            .setDuration(300)
            .start()
        // dismiss：延迟后缩小并移除表情
        val dismiss = Runnable {
            CommUtil.runOnMainThreadDelayed(2500) {
                if (presenter.isActive) {
                    ivExp.animate().scaleX(0f).scaleY(0f).setInterpolator(AccelerateInterpolator())
                        .setDuration(200)
                        .withEndAction {
                            if (presenter.isActive) binding.rlContent.removeView(ivExp)
                        }
                        .start()
                }
            }
        }
        // 有结束图片时，2秒后停止动画并显示结束图片，再消失
        if (endRes > 0) {
            CommUtil.runOnMainThreadDelayed(2000) {
                if (presenter.isActive) {
                    // 把动画停止，显示指定图片
                    animation?.stop()
                    presenter.imageLoader?.asBitmap()?.load(endRes)?.placeholder(R.mipmap.ic_transparency)
                        ?.into(ivExp)
                    dismiss.run()
                    // The listener fires only on the endRes path, and only while the room is
                    // active.
                    listener?.onResult(null)
                }
            }
        } else dismiss.run()
    }

    /**
     * Clears child 1, the answer bubble.
     */
    fun clearRightBubbles() {
        clearChatBubbles(isRight = true)
    }

    /**
     * Clears child 0, which is the holder and score label.
     */
    fun clearLeftBubbles() {
        clearChatBubbles(isRight = false)
    }

    /**
     * Pending delayed tasks are not cancelled here, and each one checks presenter.isActive before
     * acting.
     */
    fun release() {
        // 目前不需要释放资源
    }

}
