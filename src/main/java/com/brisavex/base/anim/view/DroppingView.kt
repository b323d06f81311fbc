/*
 * Plays a falling-items animation. play() resolves a config, and setConfig() stores it and calls
 * loadResources(). That step either decodes the local drawables into bitmapCache or fetches one
 * image URL through Glide into key 0, then calls startDropping(). startDropping() spawns a batch
 * and starts a CountDownTimer that spawns another batch each period. It also starts a
 * ValueAnimator whose update listener moves drops by elapsed wall-clock time, moves those below
 * the view into a reuse pool, and redraws. Playback stops when no drops remain, when the activity
 * dies or the view detaches, or when loading finds nothing.
 */
package com.brisavex.base.anim.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.brisavex.base.R
import com.brisavex.base.anim.player.BasePlayerView
import com.brisavex.base.library.AppHelper
import app.callback2.Callback
import app.gift.DroppingParams
import app.ui.BaseActivity
import kotlin.random.Random

/**
 * 掉落动画播放view
 */
class DroppingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : BasePlayerView(context, attrs, defStyle) {

    /** 上一次动画帧的绘制时间戳 (毫秒) */
    private var lastFrameTime = 0L
    /** 全局定时器：控制间隔多久投放一批新元素 */
    private var tickTimer: CountDownTimer? = null
    /** 当前画面中活跃的掉落元素列表 */
    private val activeDrops = mutableListOf<DroppingDrop>()
    /** 已经落出屏幕的废弃元素池(对象复用) */
    private val recycledDrops = mutableListOf<DroppingDrop>()
    /** 驱动主循环的属性动画 */
    private val animator = ValueAnimator.ofFloat(0f, 1f)
    /** 绘图复用的 Paint 实例 */
    private val paint = Paint()
    /** 图片资源复用缓存表 */
    private val bitmapCache = mutableMapOf<Int, Bitmap>()

    /**
     * batch = 0 makes spawnDrops() a no-op until setConfig() supplies a real config.
     */
    private var config: DroppingParams.DroppingConfig = DroppingParams.DroppingConfig(batch = 0)

    init {
        // Enable hardware acceleration
        setLayerType(LAYER_TYPE_HARDWARE, null)
        // Enable onDraw
        setWillNotDraw(false)
        // Initialize paint
        paint.apply {
            isFilterBitmap = true
            isDither = true
            isAntiAlias = true
        }
        initAnimator()
    }

    /**
     * 计算掉落元素的下落轨迹，并回收落出屏幕的元素。
     */
    private fun initAnimator() {
        animator.apply {
            interpolator = LinearInterpolator()
            // The animated value is never read; the animator only paces updates, and with no
            // repeat set they cease after 100 seconds.
            duration = 100_000L
            addUpdateListener { animation ->
                if (!isReady()) {
                    stop()
                    return@addUpdateListener
                }
                val currentTime = System.currentTimeMillis()
                // Elapsed seconds since the previous update, e.g. 16 ms gives 0.016;
                // startDropping() sets lastFrameTime just before start so the first delta is
                // small.
                val deltaTime = (currentTime - lastFrameTime) / 1000f
                val dropsToRemove = mutableListOf<DroppingDrop>()
                // 轨迹寻迹
                for (drop in activeDrops) {
                    drop.advance(deltaTime)
                    // posY is the bitmap's top edge after scaling, so a drop is retired only once
                    // it is fully below the view.
                    if (drop.posY > resolveViewHeight()) {
                        recycledDrops.add(drop)
                        dropsToRemove.add(drop)
                    }
                }
                // Removal happens after the loop because removing from activeDrops while iterating
                // it would throw.
                activeDrops.removeAll(dropsToRemove)
                lastFrameTime = currentTime
                invalidate()
                // 没有活跃元素时停止播放
                if (activeDrops.isEmpty()) {
                    stop()
                }
            }
        }
    }


    /**
     * 生成掉落元素：优先从 [recycledDrops] 中复用同资源的元素，找不到才创建新对象
     */
    private fun spawnDrops() {
        for (i in 0 until config.batch) {
            // With no resIds this falls back to 0, the same key the URL-loaded bitmap is cached
            // under.
            val resId = config.resIds?.takeIf { it.isNotEmpty() }?.random() ?: 0
            // Only a drop with the same resId is reused, because a drop's bitmap is fixed at
            // construction.
            val reusableDrop = recycledDrops.firstOrNull { it.resId == resId }
            val drop = reusableDrop ?: kotlin.run {
                // The two star-can drawables fall without rotating; every other resource rotates.
                val needRotate = resId != R.drawable.ic_star_can_left && resId != R.drawable.ic_star_can_right
                // This relies on loadResources() having cached this id's bitmap before any spawn.
                DroppingDrop(bitmapCache[resId]!!, resId, config.speed, config.speedRange, needRotate)
            }
            reusableDrop?.let { recycledDrops.remove(it) }
            // 新建或复用的元素都重新随机初始状态
            drop.areaWidth = resolveViewWidth()
            drop.randomize()
            activeDrops.add(drop)
        }
    }

    private fun startDropping() {
        // Cancelling first keeps a second start from leaving two timers spawning in parallel.
        tickTimer?.cancel()
        tickTimer = object : CountDownTimer(config.totalTime, config.period) {
            override fun onTick(millisUntilFinished: Long) {
                if (!isReady()) {
                    stop()
                    return
                }
                spawnDrops()
            }

            override fun onFinish() {}
        }
        spawnDrops()
        tickTimer!!.start()
        lastFrameTime = System.currentTimeMillis()
        animator.start()
    }

    private fun loadResources() {
        val activity = context as? BaseActivity
        // Loading goes ahead only when the context is a BaseActivity, the page is alive and
        // getRequestManager() is non-null. Otherwise playback stops.
        if (activity == null || !activity.isActivityAlive || activity.getRequestManager() == null) {
            stop()
            return
        }
        // Local drawables take priority; imgUrl is used only when resIds is null or empty.
        if (config.resIds?.isNotEmpty() == true) {
            config.resIds?.forEach {
                if(bitmapCache[it] == null) {
                    // Bitmaps are decoded once and kept across plays, since stop() does not clear
                    // bitmapCache.
                    bitmapCache.put(it, AppHelper.decodeBitmapRes(it))
                }
            }
            startDropping()
            return
        }

        config.imgUrl?.takeIf { it.isNotBlank() }?.let { url->
            activity.getRequestManager()!!.asBitmap().load(url)
                .listener(object : RequestListener<Bitmap> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap>?,
                        isFirstResource: Boolean
                    ) = true.apply {
                        stop()
                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        model: Any?,
                        target: Target<Bitmap>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ) = true.apply {
                        bitmapCache.put(0, resource)
                        // Loading is asynchronous, so dropping starts only if stop() was not
                        // called meanwhile.
                        if (!stopped) startDropping()
                    }
                })
                .into(DroppingBitmapTarget())
            return
        }

        // Reached when there are neither resIds nor a non-blank imgUrl, so nothing can fall.
        stop()
    }

    /**
     * 复用同一个 Matrix 绘制所有掉落元素
     */
    override fun onDraw(canvas: Canvas) {
        if (activeDrops.isEmpty()) {
            super.onDraw(canvas)
            return
        }
        // 重置矩阵
        matrix.reset()
        // Each drop's draw() begins with setTranslate(0, 0), so sharing one matrix across drops
        // carries no transform over.
        for (drop in activeDrops) {
            drop.draw(canvas, matrix, paint)
        }
    }

    /**
     * The stored size bounds where drops spawn and when they count as off-screen.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // 记录视图尺寸，用于计算掉落范围
        viewWidth = w
        // These fields belong to this view, so each DroppingView keeps its own size.
        viewHeight = h
    }

    override fun play(params: DroppingParams, cb: Callback?) {
        super.play(params, cb)
        // A params object without a resolvable config ends playback at once.
        val config = params.resolveConfig() ?: run {
            stop()
            return
        }
        setConfig(config)
    }

    override fun stop() {
        // The stopped flag makes cancelling and clearing run once; super.stop() is still called
        // every time.
        if (!stopped) {
            animator.cancel()
            tickTimer?.cancel()
            activeDrops.clear()
            recycledDrops.clear()
        }
        super.stop()
    }

    /**
     * 封装单颗独立的掉落实体，用以管理局部坐标变化及其参数变动。
     */
    class DroppingDrop(
        private val bitmap: Bitmap,
        val resId: Int,
        private val baseSpeed: Int, // 基础速度
        private val speedRange: Int, // 速度浮动范围
        private val rotating: Boolean // 是否旋转
    ) {

        private var posX = 0f
        /**
         * posY is public for reading so the view can test when a drop leaves the screen.
         */
        var posY = 0f
            private set
        private var rotation = 0f
        private var rotationSpeed = 0f
        private var fallSpeed = 0f
        private var scale: Float = 0f
        private var offsetX = 0
        private var offsetY = 0
        /** 所属视图的宽度，用于计算水平掉落范围 */
        var areaWidth = 0

        /**
         * 绘制单个掉落元素
         */
        fun draw(
            canvas: Canvas,
            matrix: Matrix,
            paint: Paint
        ) {
            // Resets the matrix, then rotates about the bitmap's top-left corner, scales, and
            // moves it to (posX, posY).
            matrix.setTranslate(0f, 0f)
            // 1. 旋转
            if (rotating) {
                matrix.postRotate(rotation)
            }
            // 2. 缩放
            matrix.postScale(scale, scale)
            // 3. 平移到当前位置
            matrix.postTranslate(posX, posY)
            if (!bitmap.isRecycled) {
                canvas.drawBitmap(bitmap, matrix, paint)
            }
        }

        /**
         * 随机初始化元素的缩放、位置、下落速度和旋转
         */
        fun randomize() {
            // 随机缩放比例，不在 [0.3, 0.8] 内时取 0.8
            scale = Random.nextFloat()
            // nextFloat() is in [0, 1), so values below 0.3 or above 0.8 both become 0.8, about
            // half of all draws.
            if (scale < 0.3f || scale > 0.8f) {
                scale = 0.8f
            }
            // 缩放后图片相对原尺寸在每侧留出的偏移
            offsetX = ((bitmap.width * (1 - scale)) / 2).toInt()
            offsetY = ((bitmap.height * (1 - scale)) / 2).toInt()
            var rangeX = 1
            // Continuing the example with a 1080 px area: rangeX = 1080 - 100 + 20 = 1000, so posX
            // lies in [20, 1020); a narrow area keeps rangeX at 1 and posX at offsetX.
            if (areaWidth - bitmap.width + offsetX > 0) {
                rangeX = areaWidth - bitmap.width + offsetX
            }
            posX = Random.nextInt(rangeX).toFloat() + offsetX
            // The start is above the top edge, e.g. a height of 100 at scale 0.6 gives offsetY 20
            // and posY in [-100, -80).
            posY = Random.nextInt(offsetY).toFloat() - bitmap.height
            // Pixels per second, uniform in [baseSpeed, baseSpeed + speedRange).
            fallSpeed = baseSpeed + Random.nextFloat() * speedRange
            if (rotating) {
                // 随机初始角度与旋转速度
                rotation = Random.nextFloat() * 180 - 90
                rotationSpeed = Random.nextFloat() * 90 - 45
            }
        }

        /**
         * 按经过的时间推进下落位置和旋转角度
         */
        fun advance(deltaTime: Float) {
            var movement = fallSpeed * deltaTime
            // 单帧下落距离不超过 150
            if (movement > 150) {
                // Caps each step, e.g. 300 px/s over a 0.6 s gap would move 180 px but moves 150.
                movement = 150f
            }
            posY += movement

            // 更新旋转角度
            rotation += rotationSpeed * deltaTime
        }
    }
    // 视图尺寸，未知时取屏幕尺寸
    private var viewWidth : Int = 0
    private var viewHeight : Int = 0

    private fun resolveViewWidth() : Int {
        // Falls back to the screen width while no size is known; a later onSizeChanged()
        // overwrites it.
        if (viewWidth == 0) {
            viewWidth = AppHelper.getScreenWidth()
        }
        return viewWidth
    }

    private fun resolveViewHeight() : Int {
        // Same fallback for height, using the screen height.
        if (viewHeight == 0) {
            viewHeight = AppHelper.getScreenHeight()
        }
        return viewHeight
    }

    /**
     * Can also be called directly without play(); a given callback is registered before loading
     * starts.
     */
    fun setConfig(config: DroppingParams.DroppingConfig, cb: Callback? = null) {
        this.config = config
        cb?.let { setStatusCallback(it) }
        loadResources()
    }

    /**
     * Checked on every frame and every timer tick; a false result stops playback.
     */
    private fun isReady() = AppHelper.isActivityAlive(context) && isAttachedToWindow
}
