/*
 * Shows one seat's avatar in a mask party room: a round image, an optional shadow of the same
 * size, and a seat-number badge placed below, left or right of it. The layout is inflated once in
 * init, and each of the three setters updates its child views at once, so they can be set before
 * or after bindMember. bindMember writes the same 1-based number to all three badges, loads the
 * photo, and colours the stroke and badges by the user's sex; seatIndexGravity decides which badge
 * is visible.
 */
package com.brisavex.mask.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.gcssloop.widget.RCImageView
import com.brisavex.base.library.AppHelper
import com.brisavex.party.R
import com.brisavex.party.model.entity.PartyMember
import com.brisavex.mask.proxy.MaskProxy as PartyRoomManage

/**
 * 面具副本头像
 */
class MaskSeatAvatar  @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
): FrameLayout(context, attributeSet, defStyleAttr) {
    private val root: View

    init {
        // Inflated with a null parent, so any layout_ attributes on the layout's root tag are
        // ignored, and addView gives the root FrameLayout's default params instead.
        root = LayoutInflater.from(context).inflate(R.layout.mask_view_seat_index_avatar, null)
        addView(root)
    }

    // 头像尺寸
    var avatarSize = 30f
        set(value) {
            field = value
            // Avatar and shadow are resized together so the shadow keeps covering the avatar
            // exactly; the value is in dp, so 30 becomes dp2px(30) pixels for both width and
            // height.
            findViewById<RCImageView>(R.id.ivAvatar).layoutParams = findViewById<RCImageView>(R.id.ivAvatar).layoutParams.apply {
                with(AppHelper) {
                    width = dp2px(value)
                    height = dp2px(value)
                }
            }

            findViewById<RCImageView>(R.id.ivShadow).layoutParams = findViewById<RCImageView>(R.id.ivShadow).layoutParams.apply {
               with(AppHelper) {
                   width = dp2px(value)
                   height = dp2px(value)
               }
            }
            invalidate()
        }


    // 麦序位置
    var seatIndexGravity = GRAVITY_BOTTOM
        set(value) {
            field = value
            // Each of the three GRAVITY_ constants makes exactly one badge visible; any other
            // value hides all three.
            findViewById<TextView>(R.id.tvBottomIndex).visibility = if (value == GRAVITY_BOTTOM) VISIBLE else GONE
            findViewById<TextView>(R.id.tvLeftIndex).visibility = if (value == GRAVITY_LEFT) VISIBLE else GONE
            findViewById<TextView>(R.id.tvRightIndex).visibility = if (value == GRAVITY_RIGHT) VISIBLE else GONE
        }

    // 阴影显示
    var showShadow = false
        set(value) {
            field = value
            // The setter only runs on assignment, so until showShadow is set the shadow keeps the
            // visibility given in the layout.
            findViewById<RCImageView>(R.id.ivShadow).visibility = if (value) VISIBLE else GONE
        }

    /**
     * member.order is zero-based, so order 0 is shown as "1" on every badge.
     */
    fun bindMember(member: PartyMember) {
        // 麦位编号
        findViewById<TextView>(R.id.tvBottomIndex).text = (member.order + 1).toString()
        findViewById<TextView>(R.id.tvLeftIndex).text = (member.order + 1).toString()
        findViewById<TextView>(R.id.tvRightIndex).text = (member.order + 1).toString()
        // 用户头像
        val avatarUrl = PartyRoomManage.getUserPhoto(member.user)
        AppHelper.loadImageWithPlaceholder(avatarUrl, findViewById<RCImageView>(R.id.ivAvatar))

        // Without a user the photo is still loaded, but the stroke and badge backgrounds keep
        // whatever they had before; for a user, sex 1 picks blue and any other value picks pink.
        if (member.user == null) return

        // 描边颜色
        val strokeColor = if (member.user!!.sex == 1) R.color.blue_6693E4 else R.color.pink_F562B9
        // 背景
        val bgRes = if (member.user!!.sex == 1) R.drawable.round_blue_6693e4_25dp else R.drawable.shape_round_pink_f562b9_corner_25

        // 设置视图
        findViewById<RCImageView>(R.id.ivAvatar).setStrokeColor(AppHelper.getColor(strokeColor))
        // All three badges get the background even though only one is visible, so a later change
        // of seatIndexGravity needs no rebind.
        findViewById<TextView>(R.id.tvBottomIndex).setBackgroundResource(bgRes)
        findViewById<TextView>(R.id.tvLeftIndex).setBackgroundResource(bgRes)
        findViewById<TextView>(R.id.tvRightIndex).setBackgroundResource(bgRes)

    }

    companion object {
        /**
         * Allowed values for seatIndexGravity.
         */
        const val GRAVITY_LEFT = 1
        const val GRAVITY_RIGHT = 2
        const val GRAVITY_BOTTOM = 3
    }
}
