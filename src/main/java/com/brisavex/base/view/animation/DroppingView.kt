/*
 * Shows images falling across the view for a configured time. show() fills bitmapCache, either
 * from resIds decoded through ResourceHelper or from one image URL loaded through Glide.
 * beginDropping then starts two clocks: a CountDownTimer that spawns a batch of drops each
 * interval, and a ValueAnimator whose update callback advances every active drop, moves those
 * below the bottom into the recycle pool and invalidates so that onDraw paints the rest. stop()
 * cancels both clocks, empties both drop lists and reports to the callback. It runs on detach, on
 * a failed or impossible load, on a dead context, or when no drops remain.
 */
package com.brisavex.base.view.animation

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.brisavex.base.R
import com.brisavex.base.components.AnimationConfig
import app.ui.BaseActivity
import com.brisavex.library.ResourceHelper
import com.brisavex.base.library.ResultCallback
import kotlin.random.Random

/**
 * 下落视图。按配置在一段时间内不断生成并绘制下落的图片。
 *
 */
class DroppingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    /**
     * Holds the drops currently falling and drawn. Drops that pass the bottom move to
     * recycledDrops, where spawnDrops can reuse them by resId.
     */
    private val activeDrops: MutableList<Droplet> = mutableListOf()
    private val recycledDrops: MutableList<Droplet> = mutableListOf()

    /**
     * Its 0 to 1 values are never read; the update listener serves only as a per-frame tick.
     */
    private val positionAnimator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f)
    private val paint = Paint()
    /**
     * Wall-clock time of the previous frame. The next frame's delta is measured from it.
     */
    private var lastFrameTime: Long = 0
    /**
     * Set by stop() and cleared by show(). It keeps stop from running twice and keeps a late image
     * load from starting a stopped view.
     */
    private var stopped: Boolean = false
    private var config = AnimationConfig(0)
    private var dropTimer: CountDownTimer? = null

    /**
     * Bitmaps keyed by resource id. A URL-loaded image is stored under key 0, which is the key
     * spawnDrops uses when there are no resIds. show() fills this map before beginDropping, and
     * spawnDrops' non-null assertion depends on that order.
     */
    private val bitmapCache = mutableMapOf<Int, Bitmap>()
    private var callback: ResultCallback<Void?>? = null

    init {
        setLayerType(LAYER_TYPE_HARDWARE, null)
        paint.run {
            isFilterBitmap = true
            isDither = true
            isAntiAlias = true
        }
        setupPositionAnimator()
    }

    /**
     * 生成一组掉落物
     */
    private fun spawnDrops() {
        // Each call adds config.count drops. A recycled drop with the same resId is reused;
        // otherwise a new one is built, with rotation turned off for the two star-can drawables.
        repeat(config.count) {
            val resId = if (!config.resIds.isNullOrEmpty()) config.resIds!![Random.nextInt(config.resIds!!.size)] else 0

            var droplet = recycledDrops.find { it.resId == resId }
            if (droplet == null) {
                val rotates = resId != R.drawable.ic_star_can_left && resId != R.drawable.ic_star_can_right
                val bitmap = bitmapCache[resId]!!
                droplet = Droplet(bitmap, resId, config.startX, config.spreadX, rotates)
            } else {
                recycledDrops.remove(droplet)
            }

            droplet.reset()
            activeDrops.add(droplet)
        }
    }

    private fun setupPositionAnimator() {
        positionAnimator.run {
            interpolator = LinearInterpolator()
            duration = 100_000 // 时长足够长，动画由 stop() 主动取消
            addUpdateListener {
                if (!canAnimate()) {
                    stop()
                    return@addUpdateListener
                }

                val currentTime = System.currentTimeMillis()
                // Measured in wall-clock seconds, so speeds are in pixels per second whatever the
                // frame rate: a 16 ms frame gives 0.016.
                val delta = (currentTime - lastFrameTime) / 1000f // 自上一帧以来经过的秒数

                val cleanup = mutableListOf<Droplet>()

                // 更新每个掉落物的位置，如果它不再可见，则将其放入回收池
                activeDrops.forEach { droplet ->
                    droplet.advance(delta)

                    // Compared against this view's own height.
                    if (droplet.y > defaultHeight) {
                        recycledDrops.add(droplet)
                        cleanup.add(droplet)
                    }
                }

                // Removed after the loop rather than inside forEach, which would modify the list
                // while it is being iterated.
                activeDrops.removeAll(cleanup)

                lastFrameTime = currentTime
                invalidate()

                // This also ends the whole run early if every drop has left the screen before the
                // timer's next tick.
                if (activeDrops.isEmpty()) {
                    stop()
                }
            }
        }
    }

    /**
     * Animation continues only while ResourceHelper reports the context alive and the view is
     * attached. Both the frame tick and the timer tick check this.
     */
    private fun canAnimate(): Boolean = ResourceHelper.isContextAlive(context) && isAttachedToWindow

    /**
     * 下落执行
     */
    private fun beginDropping() {
        // 每“intervalMillis”次生成一组掉落物，直到持续时间结束
        dropTimer?.cancel()
        // Ticks every intervalMillis for durationMillis and spawns a batch on each tick. onFinish
        // does nothing, so the run ends when the animator finds no active drops or when stop() is
        // called.
        dropTimer = object : CountDownTimer(config.durationMillis, config.intervalMillis) {
            override fun onTick(millisUntilFinished: Long) {
                if (!canAnimate()) {
                    stop()
                    return
                }
                spawnDrops()
            }

            override fun onFinish() {
            }
        }

        // One batch is spawned at once, and lastFrameTime is set just before the animator starts
        // so that the first delta is near zero.
        spawnDrops()
        dropTimer!!.start()
        lastFrameTime = System.currentTimeMillis()
        positionAnimator.start()
    }

    /*
     * 脱离窗口时停止下落并取消计时器。
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stop()
    }

    override fun onDraw(canvas: Canvas) {
        if (activeDrops.isEmpty()) {
            super.onDraw(canvas)
            return
        }

        // One matrix is shared by all drops, and Droplet.draw resets it each time.
        val transform = Matrix()
        // 逐个绘制掉落物
        activeDrops.forEach { rect ->
            rect.draw(canvas, transform, paint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Each DroppingView keeps its own measured width and height.
        USABLE_WIDTH = measuredWidth
        USABLE_HEIGHT = measuredHeight
    }

    /**
     * 显示下落视图
     * @param config 下落配置
     * @param callback 下落结束回调
     */
    fun show(config: AnimationConfig, callback: ResultCallback<Void?>? = null) {
        // Cleared so that a stopped view can be shown again. Its next stop() then reports to the
        // newly given callback.
        stopped = false
        this.callback = callback
        this.config = config

        // Only a BaseActivity context offers the validity check and the Glide requests used below.
        // Any other context stops at once, which fires the callback.
        val activity = context as? BaseActivity ?: run {
            stop()
            return
        }
        if (activity.isValid() && activity.glideRequests != null) {
            if (!config.resIds.isNullOrEmpty()) {
                config.resIds?.forEach {
                    if (bitmapCache[it] == null) {
                        // Each id is decoded only once and then kept across show() calls.
                        bitmapCache[it] = ResourceHelper.decodeBitmap(it)
                    }
                }
                beginDropping()
            } else {
                if (!config.imageUrl.isNullOrBlank()) {
                    activity.glideRequests!!
                            .asBitmap()
                            .load(config.imageUrl)
                            .listener(object : RequestListener<Bitmap> {
                                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>?, isFirstResource: Boolean): Boolean {
                                    stop()
                                    // Returning true tells Glide that the failure is handled here.
                                    return true
                                }

                                override fun onResourceReady(resource: Bitmap, model: Any?, target: Target<Bitmap>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                                    bitmapCache[0] = resource
                                    // The load may finish after stop(), and this check keeps a
                                    // stopped view from starting.
                                    if (!stopped) beginDropping()
                                    return true
                                }
                            })
                            .into(DroppingBitmapTarget())
                } else {
                    stop()
                }
            }
        } else {
            stop()
        }
    }

    /**
     * 停止下落
     */
    fun stop() {
        // Makes stop idempotent, so the callback fires at most once per show().
        if (stopped) return

        stopped = true
        positionAnimator.cancel()

        dropTimer?.cancel()

        activeDrops.clear()
        recycledDrops.clear()
        callback?.onResult(null)
    }

    /**
     * 掉落图片数据
     * @param bitmap 图片
     * @param resId 资源id
     * @param startX 基础下落速度
     * @param spreadX 下落速度的随机增量范围
     * @param rotates 是否旋转
     */
    inner class Droplet(private val bitmap: Bitmap, val resId: Int, private val startX: Int, private val spreadX: Int, private val rotates: Boolean) {
        private var x: Float = 0f
        var y: Float = 0f
            private set
        private var rotation: Float = 0f
        private var rotationSpeed: Float = 0f
        private var fallSpeed: Float = 0f
        private var scale: Float = 0f
        private var offsetX: Int = 0
        private var offsetY: Int = 0

        fun draw(canvas: Canvas, matrix: Matrix, paint: Paint) {
            // 重置矩阵，然后重新变换
            matrix.setTranslate(0f, 0f)

            // The bitmap is rotated about its top-left corner, then scaled, then translated to (x,
            // y).
            if (rotates) {
                matrix.postRotate(rotation)
            }

            matrix.postScale(scale, scale)
            matrix.postTranslate(x, y)

            if (!bitmap.isRecycled) {
                canvas.drawBitmap(bitmap, matrix, paint)
            }
        }

        fun reset() {
            // Scales outside 0.3 to 0.8 become 0.8. offsetX and offsetY are half the space the
            // scaled-down bitmap leaves. For example, a 100 by 100 bitmap at scale 0.5 gives 25
            // for each. In a 1080-wide view, x then falls in 25 to 1029 and y starts between -100
            // and -76, above the top.
            scale = Random.nextFloat()

            // 将过大或过小的缩放箝位到一个舒缓的值
            if (scale < 0.3f || scale > 0.8f) {
                scale = .8f
            }

            // 计算绘制起点横向的随机范围，可用宽度不足时取 1
            offsetX = (bitmap.width * (1 - scale) / 2f).toInt()
            offsetY = (bitmap.height * (1 - scale) / 2f).toInt()
            var startX = defaultWidth - bitmap.width
            if (startX + offsetX > 0) {
                startX += offsetX
            } else {
                startX = 1
            }

            x = Random.nextInt(startX).toFloat() + offsetX
            y = Random.nextInt(offsetY).toFloat() - bitmap.height
            // Uses the constructor's startX, not the local one: a base speed plus up to spreadX
            // pixels per second.
            fallSpeed = this.startX + Random.nextFloat() * spreadX

            if (rotates) {
                // Sets an initial angle in -90 to 90 degrees and a spin in -45 to 45 degrees per
                // second.
                rotation = Random.nextFloat() * 180 - 90
                rotationSpeed = Random.nextFloat() * 90 - 45
            }
        }

        fun advance(delta: Float) {
            // dY 计算
            val dY = fallSpeed * delta
            // Caps one frame's step at 150 px. A speed of 300 after a 1 s gap gives 300, which is
            // cut to 150.
            y += if (dY > 150) 150f else dY

            // 更新旋转角度
            if (rotates) {
                rotation += rotationSpeed * delta
            }
        }
    }

    /**
     * This view's own size. A value of 0 means not measured yet, and falls back to
     * ResourceHelper's default size.
     */
    //可用宽度
    private var USABLE_WIDTH: Int = 0

    //可用高度
    private var USABLE_HEIGHT: Int = 0

    /**
     * Once filled from ResourceHelper, the fallback stays until onMeasure writes a measured size.
     */
    private val defaultWidth: Int
        get() {
            if (USABLE_WIDTH == 0) {
                USABLE_WIDTH = ResourceHelper.defaultWidth()
            }

            return USABLE_WIDTH
        }

    /**
     * Sets the bottom limit that the frame tick uses to recycle drops.
     */
    private val defaultHeight: Int
        get() {
            if (USABLE_HEIGHT == 0) {
                USABLE_HEIGHT = ResourceHelper.defaultHeight()
            }

            return USABLE_HEIGHT
        }
}
