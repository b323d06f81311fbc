/*
 * Keeps a PageIndicatorView in step with a ViewPager by copying each selected page index to the
 * indicator; it ignores scroll offsets and state changes.
 */
package com.brisavex.user.adapter

import androidx.viewpager.widget.ViewPager
import com.rd.PageIndicatorView

internal class IndicatorPageListener(private val view: PageIndicatorView) : ViewPager.OnPageChangeListener{
    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        view.selection = position
    }
}
