package com.brisavex.user.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.FrameLayout
import effect.BubbleFloatManager

/**
 * A pool of balls: each child view (the love screens add hearts and letters tagged
 * R.id.user_circle_tag) becomes a body of [ballView]'s physics world, bounded by this view's
 * size, and is drawn where its body lies. Written from its callers (LoveRankActivity,
 * LoveActivity): ballView with start, stop and the tilt impulse.
 */
class PoolBallView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val ballView = BubbleFloatManager(context, this)

    init {
        setWillNotDraw(false)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The world's walls are built from this size on the first sync below.
        ballView.setWorldSize(w, h)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Children added since the last layout get their bodies; existing ones keep theirs.
        ballView.resetBodies(false)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        ballView.draw(canvas)
    }
}
