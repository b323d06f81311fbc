/*
 * Loops a highlight across the icons in llIcon, moving the selected state to the next child every
 * 150 ms until the animation is stopped or the view is detached.
 */
package com.brisavex.mask.view

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.brisavex.base.util.CommUtil
import party.binding.MaskViewLoadingBinding

/**
 * 加载中动画
 */
class MaskLoadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     *      定时器，停止动画时需要cancel
     */
    private var timer: CountDownTimer? = null

    /**
     *      视图绑定器
     */
    private var binding: MaskViewLoadingBinding = MaskViewLoadingBinding.inflate(LayoutInflater.from(context), this, false)

    init {
        addView(binding.root)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelled here so the timer stops touching views once the view leaves the window.
        timer?.cancel()
    }

    /***
     *      开始动画
     */
    fun startAnimation() {
        val iconSize = binding.llIcon.childCount
        for (index in 0 until iconSize) {
            binding.llIcon.getChildAt(index).isSelected = false
        }
        // Cancelling the old timer first keeps two timers from toggling the icons at the same
        // time.
        timer?.cancel()
        timer = CommUtil.startCountdown(150, Int.MAX_VALUE) {
            // Each tick selects the next icon and clears the previous one, wrapping around: with 3
            // icons, tick 3 selects 0 and clears 2.
            val selectIndex = it % iconSize
            val unSelectIndex = if (selectIndex == 0) iconSize - 1 else selectIndex - 1
            binding.llIcon.getChildAt(selectIndex).isSelected = true
            binding.llIcon.getChildAt(unSelectIndex).isSelected = false
        }
    }

    /***
     *      停止动画
     */
    fun stopAnimation() {
        timer?.cancel()
    }
}
