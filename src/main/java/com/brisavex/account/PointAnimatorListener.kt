/*
 * Runs on every repeat of an animation and randomises the path's points in place. The counter and
 * all four PointF objects are shared with the caller, so the next cycle reads the new values.
 * Alternate repeats also flip the login card between its two faces. All offsets scale with
 * dpValue.
 */
package com.brisavex.account

import android.animation.Animator
import android.graphics.PointF
import kotlin.jvm.internal.Ref
import kotlin.random.Random

class PointAnimatorListener(
    private val animCount: Ref.IntRef,
    private val pointA: PointF,
    private val dpValue: Int,
    private val pointB: PointF,
    private val pointC: PointF,
    private val screenWidth: Int,
    private val activity: LoginV3Activity,
    private val pointD: PointF
) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animator: Animator) {
        // Parity of the shared count decides which end point moves and which face the card shows.
        animCount.element += 1
        // 随机生成中间两点的y坐标
        pointA.apply {
            y = Random.nextInt(-dpValue * 15, dpValue * 15).toFloat()
        }
        pointB.apply {
            y = Random.nextInt(-dpValue * 15, dpValue * 15).toFloat()
        }
        activity.apply {

            // 随机生成起始点和结束点的y坐标
            when (animCount.element % 2) {
                // Even counts: pointC moves 12 × dpValue past the right edge and the card is
                // unrotated without padding. Odd counts: pointD moves past the left edge and the
                // card turns 180° with 2 × dpValue padding.
                0 -> {
                    pointC.apply {
                        x = screenWidth + dpValue * 12f
                        y = Random.nextInt(-dpValue * 8, dpValue * 8).toFloat()
                    }
                    getBinding().loginCard.apply {
                        rotationY = 0f
                        setPadding(0, 0, 0, 0)
                    }
                }

                else -> {
                    pointD.apply {
                        x = -dpValue * 12f
                        y = Random.nextInt(-dpValue * 8, dpValue * 8).toFloat()
                    }
                    getBinding().loginCard.apply {
                        rotationY = 180f
                        setPadding(2 * dpValue, 2 * dpValue, 2 * dpValue, 2 * dpValue)
                    }
                }
            }
        }
        // Inner points sit near one and two thirds of screenWidth, jittered by up to 5 × dpValue.
        pointA.apply {
            x = screenWidth / 3f + Random.nextInt(-dpValue * 5, dpValue * 5).toFloat()
            y = Random.nextInt(-dpValue * 5, dpValue * 5).toFloat()
        }
        pointB.apply {
            x = screenWidth * 2 / 3f + Random.nextInt(-dpValue * 5, dpValue * 5).toFloat()
            y = Random.nextInt(-dpValue * 5, dpValue * 5).toFloat()
        }
    }

    override fun onAnimationEnd(animator: Animator) {}

    override fun onAnimationCancel(animator: Animator) {}

    override fun onAnimationStart(animator: Animator) {}
}
