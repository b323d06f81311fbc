/*
 * Binds PersonTrend items into cards: cover or fallback artwork, title, author, cleaned content,
 * an optional friend label and a like toggle. Card taps open the circle detail page, and
 * friend-label taps open the friend's profile. A like tap sends the inverted state through
 * DanceApi. LikeCallback then updates the trend and calls refreshLikeState to animate the toggle.
 */
package com.brisavex.masque

import android.annotation.SuppressLint
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.entity.trend.PersonTrend
import com.brisavex.base.module.AppRouter
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.StringUtil
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import app.binding.LikeCardBinding
import recycler.BaseRecyclerAdapter
import masque.api.DanceApi

class TrendAdapter(
    private val activity: EntryActivity,
    view: RecyclerView,
    layoutResId: Int,
) : BaseRecyclerAdapter<PersonTrend, BaseViewHolder>(view, layoutResId, null) {
    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder?, item: PersonTrend?, position: Int, isScrolling: Boolean) {
        if (holder != null && item != null) {
            val binding = LikeCardBinding.bind(holder.itemView)
            // Position 1 gets a taller square cover, 165dp against 130dp for every other position.
            // The value is converted to pixels and used for both the image request size and the
            // view height.
            val offset = AppHelper.dp2px(if (position == 1) 165f else 130f)
            // apply returns the attachment itself, so the fallback artwork is used only when
            // firstImageAttach is null, not when requestManager is null.
            item.firstImageAttach?.apply {
                activity.requestManager?.load(StringUtil.resizeImageUrl(getCoverUrl(offset, offset)))
                    ?.into(binding.topImage)
            } ?: run { binding.topImage.setImageResource(R.mipmap.masque_img_cp_show_audio) }
            if (binding.topImage.height != offset) {
                binding.topImage.layoutParams.height = offset
                binding.topImage.requestLayout()
            }
            // Null or blank titles fall to the run branch and hide the title view.
            item.title.takeIf { !it.isNullOrBlank() }?.apply {
                binding.titleText.visibility = View.VISIBLE
                binding.titleText.text = item.title
            } ?: run { binding.titleText.visibility = View.GONE }
            AppHelper.loadAvatarSized(item.author.photo, binding.avatarImage)
            binding.nicknameText.text = item.author.nickName
            // Strips any tag that begins with alt_name; [^>]+ removes only up to the first '>'
            // after the tag start.
            binding.contentText.text = item.content.replace(Regex("<(?=alt_name)[^>]+>"), "")
            // A friendUid of 0 or below hides the label; only a visible label gets a click
            // listener.
            binding.masterText.visibility = if (item.friendUid > 0) View.VISIBLE else View.GONE
            binding.masterText.takeIf { it.visibility == View.VISIBLE }?.setOnClickListener { view ->
                openFriendProfile(activity, item, view)
            }
            binding.root.setOnClickListener { view ->
                openCircleDetail(activity, item, view)
            }
            binding.likeView.setOnClickListener { view ->
                handleLikeClick(item, this, binding, view)
            }
            // Binding uses the default animate=false, so the toggle is set without its animator.
            updateLikeState(item, binding)
        }
    }

    private fun updateLikeState(trend: PersonTrend, binding: LikeCardBinding, animate: Boolean = false) {
        if (animate) {
            binding.likeView.isChecked = trend.isLike
        } else {
            binding.likeView.setCheckedWithoutAnimator(trend.isLike)
        }
        if (trend.likeNum > 0) {
            binding.likeCountText.visibility = View.VISIBLE
            binding.likeCountText.text = trend.likeNum.toString()
        } else {
            binding.likeCountText.visibility = View.GONE
        }
    }

    /**
     * Public entry used by LikeCallback after a like request returns.
     */
    fun refreshLikeState(trend: PersonTrend, binding: LikeCardBinding, animate: Boolean) {
        updateLikeState(trend, binding, animate)
    }

    private fun openFriendProfile(activity: EntryActivity, trend: PersonTrend, view: View) {
        AppRouter.openPersonInfoPage(activity, trend.friendUid)
    }

    private fun openCircleDetail(activity: EntryActivity, trend: PersonTrend, view: View) {
        AppRouter.openProductDetailPage(activity, trend.circleId)
    }

    private fun handleLikeClick(
        trend: PersonTrend, adapter: TrendAdapter,
        binding: LikeCardBinding, view: View,
    ) {
        // Taps that fail the click-interval check are dropped. The new state is the inverse of the
        // current one and is applied locally only in LikeCallback.
        if (CommUtil.checkClickInterval()) {
            val liked = !trend.isLike
            DanceApi.circleLike(
                liked, trend.familyId, trend.circleId, LikeCallback(trend, liked, adapter, binding)
            )
        }
    }
}
