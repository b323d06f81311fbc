/*
 * Models one debris particle for SmasherView. The constructor draws random speeds, a start point
 * near the centre of the given rect, and random margins for when the particle appears and
 * disappears. update maps the shared animation time to a position and an alpha, so it must be
 * called each frame before the getters are read. Motion is linear in x and a parabola in y.
 */
package com.brisavex.base.view.animation

import android.graphics.Rect
import kotlin.random.Random

/**
 * 粒子
 *
 */
internal class Particle internal constructor(
    // 类型
    private val type: Int,
    // 范围
    rect: Rect,
    // 动画结束值
    scaleEnd: Float,
    // 随机数生成器
    random: Random,
    // 缩放
    xScale: Float,
    // 缩放
    yScale: Float
) {
    private val xSpeed: Float
    private val ySpeed: Float
    private val startX: Float
    private val startY: Float
    private var x: Float
    private var y: Float
    private val pleft: Float
    private val pRight: Float
    private var alpha = 1f
    private var progress = 1f

    fun update(time: Float, scaleEnd: Float) {
        // time runs from 0 to scaleEnd, so v is the fraction of the whole run, from 0 to 1.
        val v = time / scaleEnd

        // 图片未出现，范围小于开始比例
        if (v < pleft) {
            // pleft is at most scaleEnd/10 (0.15 for 1.5) and pRight stays below 0.4, so every
            // particle is visible for at least 45% of the run.
            alpha = 0f
            progress = 0f
            return
        }

        // 图片消失
        if (v > 1 - pRight) {
            alpha = 0f
            progress = 0f
            return
        }

        // 计算进度
        progress = (v - pleft) / (1 - pleft - pRight)
        alpha = 1f

        // 透明度
        if (progress >= 0.7f) {
            // Fades linearly over the last 30%; progress 0.85 gives alpha 0.5.
            alpha = 1 - (progress - 0.7f) / 0.3f
        }

        val elapsed = progress * scaleEnd
        x = startX + xSpeed * elapsed
        // elapsed*(elapsed-1) is negative below 1, so the particle first rises (at elapsed 0.5 it
        // is 0.25*ySpeed above startY), comes back to startY at elapsed 1, then falls below it.
        y = startY + ySpeed * (elapsed * (elapsed - 1))
    }

    private fun computeSpeed(rect: Rect, random: Random, percent: Float, scale: Float): Float {
        // Horizontal speed lies between -w/2 and +w/2 of the rect, and larger percent tiers shrink
        // it.
        val v = rect.width() * (random.nextFloat() - 0.5f)
        return when {
            percent < 0.2f -> {
                v
            }
            percent < 0.8f -> {
                v * 0.6f
            }
            else -> {
                v * 0.3f
            }
        } * scale
    }

    private fun computeSpeedY(rect: Rect, random: Random, percent: Float, yScale: Float): Float {
        // Always positive, between h/2 and h, and larger percent tiers raise it, so particles that
        // drift little sideways move more steeply up and down.
        val v = rect.height() * (0.5f + 0.5f * random.nextFloat())
        return when {
            percent < 0.2f -> {
                v
            }
            percent < 0.8f -> {
                v * 1.2f
            }
            else -> {
                v * 1.4f
            }
        } * yScale
    }

    init {
        // 随机比例，决定速度档位
        val value = random.nextFloat()

        // 计算xy速度
        xSpeed = computeSpeed(rect, random, value, xScale)
        ySpeed = computeSpeedY(rect, random, value, yScale)
        val width = rect.width() / 4
        val height = rect.height() / 4
        // 计算初始值
        startX = rect.centerX() + width * (random.nextFloat() - 0.5f)
        startY = rect.centerY() + height * (random.nextFloat() - 0.5f)
        x = startX
        y = startY

        // 出现前的时间比例
        pleft = (scaleEnd / 10 * random.nextFloat())

        // 提前消失的时间比例
        pRight = random.nextFloat() * 0.4f
    }

    /**
     * 透明度
     */
    fun getAlpha(): Float {
        return alpha
    }

    /**
     * x坐标
     */
    fun getX(): Float {
        return x
    }

    /**
     * y坐标
     */
    fun getY(): Float {
        return y
    }

    /**
     * 类型
     */
    fun getType(): Int {
        return type
    }
}
