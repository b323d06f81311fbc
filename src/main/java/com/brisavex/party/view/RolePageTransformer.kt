package com.brisavex.party.view

import android.view.View
import androidx.viewpager.widget.ViewPager
import kotlin.math.abs

/**
 * The role pager's card effect: the card in the middle at full size, its neighbours (drawn beside
 * it, the pager does not clip) smaller and fainter the further they are.
 */
class RolePageTransformer : ViewPager.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        val offset = abs(position).coerceAtMost(1f)
        val scale = 1f - MIN_SCALE_GAP * offset
        page.scaleX = scale
        page.scaleY = scale
        page.alpha = 1f - 0.5f * offset
    }

    private companion object {
        const val MIN_SCALE_GAP = 0.15f
    }
}
