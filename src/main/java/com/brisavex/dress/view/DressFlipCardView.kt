package com.brisavex.dress.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.ui.binding.FlipCardBinding
import com.brisavex.base.library.AppHelper
import com.brisavex.dress.model.entity.VirtualDressPrayPool
import com.brisavex.fund.R

/**
 * One pray award card (dress_view_flip_card). It starts showing its cover; [startFlip] turns it
 * round to the award bound with [bind]: photo, name, count and, for a shop product, its days.
 * The card front takes the pool's background (gorgeous, delicate or normal) like the pray pool
 * list does.
 */
class DressFlipCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = FlipCardBinding.inflate(LayoutInflater.from(context), this, true)
    private var flipped = false

    init {
        binding.cardFront.visibility = View.INVISIBLE
        binding.coverImage.visibility = View.VISIBLE
    }

    /** Margin, in pixels, around the card's front and cover inside this view. */
    fun setContentMargin(margin: Int) {
        listOf<View>(binding.cardFront, binding.coverImage).forEach { view ->
            (view.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                it.setMargins(margin, margin, margin, margin)
                view.layoutParams = it
            }
        }
    }

    fun bind(pool: VirtualDressPrayPool, prayType: Int) {
        flipped = false
        rotationY = 0f
        binding.cardFront.visibility = View.INVISIBLE
        binding.coverImage.visibility = View.VISIBLE

        val background = when (pool.getType()) {
            VirtualDressPrayPool.prayPoolDelicate -> R.drawable.dress_shape_bg_pray_pool_delicate
            VirtualDressPrayPool.prayPoolGorgeous -> R.drawable.dress_shape_bg_pray_pool_gorgeous
            else -> R.drawable.dress_shape_bg_pray_pool_normal
        }
        binding.dressPhoto.setBackgroundResource(background)
        AppHelper.getCurrentLoader()?.load(pool.getPhoto())?.into(binding.dressPhoto)

        // Dresses carry a level tag; shop products and cash show their count instead.
        val isDress = pool.getType() == VirtualDressPrayPool.prayPoolDelicate ||
                pool.getType() == VirtualDressPrayPool.prayPoolGorgeous
        binding.levelTag.visibility = if (isDress) View.VISIBLE else View.GONE
        binding.dressName.text = pool.getName()
        binding.numText.visibility = if (!isDress && pool.getAwardNum() > 1) View.VISIBLE else View.GONE
        binding.numText.text = "x${pool.getAwardNum()}"
        val days = pool.getShopExpireTime()
        binding.timeText.visibility = if (days > 0) View.VISIBLE else View.GONE
        if (days > 0) binding.timeText.text = String.format("%d天", days)
    }

    /** Turns the card from its cover to the award; a second call on a turned card does nothing. */
    fun startFlip() {
        if (flipped) return
        flipped = true
        ObjectAnimator.ofFloat(this, "rotationY", 0f, 90f).apply {
            duration = HALF_TURN
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    binding.coverImage.visibility = View.INVISIBLE
                    binding.cardFront.visibility = View.VISIBLE
                    ObjectAnimator.ofFloat(this@DressFlipCardView, "rotationY", -90f, 0f).apply {
                        duration = HALF_TURN
                        start()
                    }
                }
            })
            start()
        }
    }

    companion object {
        private const val HALF_TURN = 200L
    }
}
