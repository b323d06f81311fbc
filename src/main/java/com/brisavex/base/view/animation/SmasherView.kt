/*
 * Plays a burst of 200 bitmap particles flung out from the middle of the screen. start resets
 * state, builds a new ValueAnimator running from 0 to scaleEnd, and spawns the particles. There is
 * no update listener: onDraw keeps itself going by invalidating after each frame and hands the
 * animator's current value to every particle. stop cancels the animator, drops its listeners and
 * clears the particles, and detaching from the window calls stop. The optional callback fires when
 * the animator ends by itself.
 */
package com.brisavex.base.view.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateInterpolator
import app.ui.BaseActivity
import com.brisavex.base.R
import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.ResultCallback
import kotlin.random.Random

/**
 * 这是粉碎机控件，控件可以进行设置
 *
 */
class SmasherView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    // 正在执行
    private var running = false
    // 画笔
    private var paint: Paint? = null
    // 宿主页面
    private val host: BaseActivity?
    // 属性动画
    private var animator: ValueAnimator? = null
    // 执行结束时回调
    private var callback: ResultCallback<Void>? = null

    /**
     * 动画结束比例
     */
    private val scaleEnd: Float = 1.5f

    /**
     * 动画开始延迟
     */
    private val startDelay: Long = 150

    /**
     * X轴方向图片速度范围
     */
    private val driftXScale: Float = 3.0f

    /**
     * Y轴方向图片速度范围
     */
    private val driftYScale: Float = 4.0f

    /**
     * 图片区域
     */
    private val bounds = Rect()

    /**
     * 粒子数组
     */
    private val particles: MutableList<Particle> = ArrayList()

    /**
     * 资源数组
     */
    private val particleBitmaps = arrayOfNulls<Bitmap>(4)

    init {
        // host is null when the context is not a BaseActivity, and onDraw then never draws.
        this.host = context as? BaseActivity

        val width = AppHelper.getScreenWidth()
        val height = AppHelper.getScreenHeight()

        val cx = width / 2
        val cy = height / 2

        // bounds is the middle half of the screen on each axis; for example, 1080x2340 gives (270,
        // 585)-(810, 1755).
        bounds.set(
            cx - cx / 2, cy - cy / 2,
            cx + cx / 2, cy + cy / 2
        )
    }

    private fun initAnimator(duration: Long) {
        paint = Paint()
        paint!!.isAntiAlias = true

        // Each bitmap is decoded only while its slot is empty, so repeated starts reuse it.
        particleBitmaps[0] = particleBitmaps[0] ?: BitmapFactory.decodeResource(resources, R.mipmap.ic_no_mask_particle_1)
        particleBitmaps[1] = particleBitmaps[1] ?: BitmapFactory.decodeResource(resources, R.mipmap.ic_no_mask_particle_2)
        particleBitmaps[2] = particleBitmaps[2] ?: BitmapFactory.decodeResource(resources, R.mipmap.ic_no_mask_particle_3)
        particleBitmaps[3] = particleBitmaps[3] ?: BitmapFactory.decodeResource(resources, R.mipmap.ic_no_mask_particle_4)

        // 初始化属性动画
        animator = ValueAnimator()
        animator!!.setFloatValues(0f, scaleEnd)
        // A factor of 0.6 speeds time up gently, so particles move faster later in each pass.
        animator!!.interpolator = AccelerateInterpolator(0.6f)

        animator!!.duration = 3000
        animator!!.startDelay = startDelay
        // A finite duration becomes a repeat count: 10000 ms gives 3 repeats, which is four 3000
        // ms passes, and anything under 3200 ms gives a single pass.
        if (duration <= 0L) {
            animator!!.repeatCount = ValueAnimator.INFINITE
        } else {
            animator!!.repeatCount = (duration / 3200).toInt()
        }

        // 动画开始时刷新，结束时回调
        animator!!.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // stop removes the listeners before cancelling, so a stopped run never reaches
                // this callback.
                callback?.onResult(null)
            }

            override fun onAnimationStart(animation: Animator) {
                // The first frame is requested here; after that, onDraw invalidates itself.
                this@SmasherView.invalidate()
            }
        })
    }

    private fun spawnParticles() {
        particles.clear()

        // One time-seeded Random feeds every particle, and each Particle takes several draws from
        // it.
        val random = Random(System.currentTimeMillis())

        val count = 200
        for (i in 0 until count) {
            // random.nextInt(4) yields 0..3, an index into particleBitmaps.
            val particle = Particle(random.nextInt(4), bounds, scaleEnd, random, driftXScale, driftYScale)
            particles.add(particle)
        }

        // 开启动画
        animator!!.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stop()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Returning without invalidate ends the self-repeating redraw loop.
        if (!running) {
            return
        }

        if (!isAttachedToWindow) {
            return
        }

        if (host?.isActivityAlive() != true) {
            return
        }

        // paint is created together with the animator, so it is set whenever this check passes.
        if (animator?.isStarted != true) {
            return
        }

        for (particle in particles) {
            // Every particle reads the same value, and update rewrites its position and alpha from
            // it.
            val time = animator!!.animatedValue as Float
            particle.update(time, scaleEnd)
            if (particle.getAlpha() <= 0.0f) {
                continue
            }

            paint!!.alpha = (255 * particle.getAlpha()).toInt()
            val bitmap = particleBitmaps[particle.getType()]
            canvas.drawBitmap(bitmap!!, particle.getX(), particle.getY(), paint)
        }
        // Asks for the next frame, so drawing repeats for as long as the checks above pass.
        invalidate()
    }

    /**
     * @param duration 动画执行时长（小于等于0：无限执行）
     */
    fun start(duration: Long, callback: ResultCallback<Void>? = null) {
        // Stopping first removes the previous run's listeners, so its callback is not called for
        // this run.
        stop()
        this.running = true
        this.callback = callback
        // Each start stops the old animator and makes a new one; the bitmaps are decoded only
        // once.
        initAnimator(duration)
        spawnParticles()
    }

    /**
     * 终止动画并且清空粒子
     */
    fun stop() {
        this.running = false
        animator?.removeAllListeners()
        animator?.cancel()
        particles.clear()
    }
}
