/*
 * Shows the top three entries of a ranking as a podium. bindData clears all three slots, then
 * fills each from the list with avatar, name, score text and an optional party border, and stores
 * the user as the slot's tag. The click listeners set in init read that tag to either join the
 * user's party or open their profile. setRanking plays a short swing animation on the slots and
 * pillars and updates the first-place crown's image and tilt. bindData also sets scoreMode, which
 * decides how getScoreText formats the scores.
 */
package com.brisavex.base.view

import android.animation.ValueAnimator
import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.brisavex.base.R
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.AccountFormatter
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.model.entity.user.RankingEntity
import com.brisavex.base.module.AppRouter
import com.brisavex.base.module.ServiceGateway
import app.ui.binding2.RankingHeaderBinding
import ui.drawable.CenteredImageSpan

class RankingHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Last ranking type shown. It starts at 0, so a first setRanking with type 0 keeps the crown
     * image from the layout.
     */
    private var rankType: Int = 0
    /**
     * Last tilt applied to the crown. It starts at 0, so a first call with tilt 0 does not rotate
     * the crown.
     */
    private var tilt = 0
    private var scoreMode = 0
    private val binding = RankingHeaderBinding.inflate(LayoutInflater.from(getContext()))
    companion object {}

    init {
        addView(binding.root)
        binding.firstContent.setOnClickListener {
            // Only bindData sets the tag, and only for a slot whose entry has a user, so an
            // untagged slot ignores clicks. A user in a party is sent to join it; any other user
            // opens their profile page.
            val userInfo = binding.firstContent.tag as? UserInfoEntity ?: return@setOnClickListener
            if (userInfo.isJoiningParty)
                ServiceGateway.checkAndJoinParty(danceId = userInfo.userRecord!!.recordId)
            else
                AppRouter.openPersonInfoPage(context, userInfo.uid)
        }
        binding.secondContent.setOnClickListener {
            val userInfo = binding.secondContent.tag as? UserInfoEntity ?: return@setOnClickListener
            if (userInfo.isJoiningParty)
                ServiceGateway.checkAndJoinParty(danceId = userInfo.userRecord!!.recordId)
            else
                AppRouter.openPersonInfoPage(context, userInfo.uid)
        }
        binding.thirdContent.setOnClickListener {
            val userInfo = binding.thirdContent.tag as? UserInfoEntity ?: return@setOnClickListener
            if (userInfo.isJoiningParty)
                ServiceGateway.checkAndJoinParty(danceId = userInfo.userRecord!!.recordId)
            else
                AppRouter.openPersonInfoPage(context, userInfo.uid)
        }
    }

    // Mode 0 shows received stars, mode 3 the bare number, every other mode sent stars
    private fun getScoreText(score: Int): SpannableString {
        return when (scoreMode) {
            0 -> {
                val text = SpannableString("获得#：" + AccountFormatter.format(score.toLong()))
                // The span covers index 2 to 3, which is the '#' placeholder, so the star image is
                // drawn in its place.
                text.setSpan(CenteredImageSpan(context, R.mipmap.ic_star_yellow_min), 2, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                text
            }
            3 -> {
                SpannableString(AccountFormatter.format(score.toLong()).toString())
            }
            else -> {
                val text = SpannableString("送出#：" + AccountFormatter.format(score.toLong()))
                text.setSpan(CenteredImageSpan(context, R.mipmap.ic_star_yellow_min), 2, 3,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                text
            }
        }
    }

    /**
     * Runs on each animation frame. The value goes from 0 to 1 and back to 0, so the slots slide
     * left by up to offset pixels and the pillars tilt to -30 degrees, then return. At value 0.5,
     * each slot sits at -offset/2 and each pillar at -15 degrees.
     */
    private fun updateAnim(offset: Int, animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        binding.firstContent.translationX = -offset * value
        binding.secondContent.translationX = -offset * value
        binding.thirdContent.translationX = -offset * value

        binding.firstPillar.rotation = -30 * value
        binding.secondPillar.rotation = -30 * value
        binding.thirdPillar.rotation = -30 * value
    }

    fun setRanking(type: Int, tilt: Int) {
        // This plays on every call, even when type and tilt are unchanged. The 0, 1, 0 keyframes
        // leave the views back in place when it ends.
        val animator = ValueAnimator.ofFloat(0f, 1f, 0f)
        val offset = AppHelper.dp2px(50f)
        animator.duration = 300
        animator.addUpdateListener {
            updateAnim(offset, it) }
        animator.start()

        if (rankType != type) {
            rankType = type
            // Type 0 uses ic_ranking_crown_day; every other type uses ic_ranking_crown_all.
            binding.firstCrown.setImageResource(
                if (type == 0) R.mipmap.ic_ranking_crown_day
                else R.mipmap.ic_ranking_crown_all
            )
        }

        if (this.tilt != tilt) {
            this.tilt = tilt
            // Tilt 0 maps to -30 degrees, 1 to 0, and any other value to 30. The crown then
            // animates to that angle over 300 ms.
            val tt = when (tilt) {
                0 -> -30f
                1 -> 0f
                else -> 30f
            }
            binding.firstCrown.animate().rotation(tt).setDuration(300).start()
        }
    }

    fun bindData(mode: Int, list: List<RankingEntity>?) {
        // This is stored first because getScoreText reads it when the scores below are formatted.
        scoreMode = mode
        // Every slot is reset to its empty look and its tag is cleared. Without this, data from an
        // earlier list would stay on screen when the new list is shorter or missing.
        binding.firstAvatar.setImageResource(R.mipmap.ic_default_avatar)
        binding.firstParty.setImageResource(R.mipmap.ic_transparency)
        binding.firstName.visibility = View.INVISIBLE
        binding.firstNum.visibility = View.INVISIBLE
        binding.firstContent.tag = null

        binding.secondAvatar.setImageResource(R.mipmap.ic_default_avatar)
        binding.secondParty.setImageResource(R.mipmap.ic_transparency)
        binding.secondName.visibility = View.INVISIBLE
        binding.secondNum.visibility = View.INVISIBLE
        binding.secondContent.tag = null

        binding.thirdAvatar.setImageResource(R.mipmap.ic_default_avatar)
        binding.thirdParty.setImageResource(R.mipmap.ic_transparency)
        binding.thirdName.visibility = View.INVISIBLE
        binding.thirdNum.visibility = View.INVISIBLE
        binding.thirdContent.tag = null

        // Returns after the reset when no loader is available, so all three slots stay empty.
        val loader = AppHelper.getCurrentLoader() ?: return

        if (list == null || list.isEmpty()) return

        // An entry whose user is null still shows its score, but its name stays hidden and its tag
        // stays null, so clicking that slot does nothing.
        var item = list[0]
        var user = item.user
        if (user != null) {
            binding.firstName.visibility = View.VISIBLE
            binding.firstName.setTextColor(AppHelper.getColor(if (user.isVip) R.color.red_vip else R.color.white))
            binding.firstContent.tag = user
            AppHelper.loadAvatar(user.photo, binding.firstAvatar)
            // The party border is loaded only for a user in a party; for others the transparent
            // image set during the reset stays.
            if (user.isJoiningParty)
                loader.load(R.mipmap.border_joining_party_mini).into(binding.firstParty)
            binding.firstName.text = user.nickName
            binding.firstName.isSelected = user.isMale
        }
        binding.firstNum.visibility = View.VISIBLE
        binding.firstNum.text = getScoreText(item.value)

        // Entries after the third are ignored.
        if (list.size > 1) {
            item = list[1]
            user = item.user
            if (user != null) {
                binding.secondName.visibility = View.VISIBLE
                binding.secondName.setTextColor(
                    AppHelper.getColor(
                        if (user.isVip) R.color.red_vip else R.color.white
                    )
                )
                binding.secondContent.tag = user
                AppHelper.loadAvatar(user.photo, binding.secondAvatar)
                binding.secondName.text = user.nickName
                binding.secondName.isSelected = user.isMale
                if (user.isJoiningParty)
                    loader.load(R.mipmap.border_joining_party_mini).into(binding.secondParty)
            }
            binding.secondNum.visibility = View.VISIBLE
            binding.secondNum.text = getScoreText(item.value)
        }

        if (list.size > 2) {
            item = list[2]
            user = item.user
            if (user != null) {
                binding.thirdName.visibility = View.VISIBLE
                binding.thirdName.setTextColor(
                    AppHelper.getColor(
                        if (user.isVip) R.color.red_vip else R.color.white
                    )
                )
                binding.thirdContent.tag = user
                AppHelper.loadAvatar(user.photo, binding.thirdAvatar)
                binding.thirdName.text = user.nickName
                binding.thirdName.isSelected = user.isMale
                if (user.isJoiningParty)
                    loader.load(R.mipmap.border_joining_party_mini).into(binding.thirdParty)
            }
            binding.thirdNum.visibility = View.VISIBLE
            binding.thirdNum.text = getScoreText(item.value)
        }
    }
}
