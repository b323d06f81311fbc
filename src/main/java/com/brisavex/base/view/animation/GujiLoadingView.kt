/*
 * Draws a loading badge: a translucent rounded panel centred in the view, a rock bitmap spinning
 * behind a face bitmap, and two oval slots in which small dots circle. One infinite linear
 * ValueAnimator drives progress from 0 to 1 every 1500 ms. Each update stores that value and
 * invalidates, and onDraw turns it into both the rock's rotation angle and the dots' distance
 * along their tracks. onMeasure has to run before drawing, because it places every rectangle and
 * builds the track paths and their length. Attachment and visibility callbacks start or cancel the
 * animator, so frames are produced only while the view can be seen.
 */
package com.brisavex.base.view.animation

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import com.brisavex.base.R
import com.brisavex.base.library.AppHelper

/**
 * 加载控件
 */
class GujiLoadingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    // 动画执行进度
    private var progress = 0f
    // 圆形运动轨迹轨迹长度
    private var pathLength = 0f
    // View宽度
    private var cachedWidth: Int = 0
    // View高度
    private var cachedHeight: Int = 0
    // 画笔
    private val paint = Paint()
    // 动画
    private var animator: ValueAnimator? = null
    // 变换矩阵
    private val matrix = Matrix()
    // 石头图片
    private val rockBitmap: Bitmap
    // 脸部图片
    private val faceBitmap: Bitmap
    // 背景区域
    private val frameRect: RectF
    // 脸部图片区域
    private val faceRect: RectF
    // 圆形图片区域
    private val buttonRect: RectF
    // 左侧圆形槽区域
    private val leftCircleRect: RectF
    // 右侧圆形槽区域
    private val rightCircleRect: RectF
    // 左侧圆形槽轨迹
    private val leftCirclePathRect: RectF
    // 右侧圆形槽轨迹
    private val rightCirclePathRect: RectF
    // 左侧圆形槽路径
    private val leftPath: Path = Path()
    // 右侧圆形槽路径
    private val rightPath: Path = Path()
    // 左侧圆形槽测量工具
    private val leftMeasure: PathMeasure = PathMeasure()
    // 右侧圆形槽测量工具
    private val rightMeasure: PathMeasure = PathMeasure()
    // 临时变量
    private val pos = FloatArray(2)

    /**
     * Falls back to the screen height while no height is stored, so a view measured at 0 still
     * centres its drawing as if it filled the screen; maxWidth does the same with the screen
     * width.
     */
    private val maxHeight: Int
        get() {
            if (cachedHeight == 0) {
                cachedHeight = AppHelper.getScreenHeight()
            }
            return cachedHeight
        }

    private val maxWidth: Int
        get() {
            if (cachedWidth == 0) {
                cachedWidth = AppHelper.getScreenWidth()
            }
            return cachedWidth
        }

    init {
        // Both bitmaps are decoded once here and kept for the life of the view; faceRect takes its
        // size from the face bitmap.
        rockBitmap = AppHelper.decodeBitmapRes(R.mipmap.ic_guji_loading_rock)
        faceBitmap = AppHelper.decodeBitmapRes(R.mipmap.ic_guji_loading_face)

        // Every rectangle starts at the origin with a fixed dp size; onMeasure only moves them
        // with offsetTo and never resizes them.
        frameRect = RectF(0F, 0F, AppHelper.dp2px(140F).toFloat(), AppHelper.dp2px(140F).toFloat())
        faceRect = RectF(0F, 0F, faceBitmap.width.toFloat(), faceBitmap.height.toFloat())

        buttonRect = RectF(0F, 0F, AppHelper.dp2px(9F).toFloat(), AppHelper.dp2px(5F).toFloat())

        // Slot, track and dot sizes fit together: a 11x4 dp track plus a 9x5 dp dot gives 20x9 dp,
        // the slot size, so a dot centred on its track stays inside its slot, up to px rounding.
        leftCircleRect = RectF(0F, 0F, AppHelper.dp2px(20F).toFloat(), AppHelper.dp2px(9F).toFloat())
        rightCircleRect = RectF(0F, 0F, AppHelper.dp2px(20F).toFloat(), AppHelper.dp2px(9F).toFloat())
        leftCirclePathRect = RectF(0F, 0F, AppHelper.dp2px(11F).toFloat(), AppHelper.dp2px(4F).toFloat())
        rightCirclePathRect = RectF(0F, 0F, AppHelper.dp2px(11F).toFloat(), AppHelper.dp2px(4F).toFloat())
        paint.isFilterBitmap = true
        paint.isDither = true
        paint.isAntiAlias = true
        paint.style = Paint.Style.STROKE

        // The animator is created once; every later start and stop reuses this instance.
        initAnimator()
    }

    private fun initAnimator() {
        // 从0-1
        animator = ValueAnimator.ofFloat(0f, 1f)
        animator!!.interpolator = LinearInterpolator()
        animator!!.duration = 1500
        animator!!.repeatCount = ValueAnimator.INFINITE
        // Runs on each animator frame; once the view is detached it cancels instead of drawing,
        // which ends the loop.
        animator!!.addUpdateListener {
            if (isAttachedToWindow) {
                progress = it.animatedValue as Float
                invalidate()
            } else {
                // 没有依附于窗口应该关闭动画
                this@GujiLoadingView.stopAnimation()
            }
        }
        // startAnimation only posts the visibility check, so the animator actually starts later on
        // the UI thread, and only if the view is attached and visible by then.
        startAnimation()
    }

    /**
     * 根据可见性恢复动画状态
     */
    private fun resumeIfVisible() {
        val visible = visibility == VISIBLE && windowVisibility == VISIBLE
        if (isAttachedToWindow && visible) {
            // Starts only when not already started, so repeated calls do not jump back to 0; after
            // a cancel, a new start begins again at value 0.
            animator?.takeIf { !it.isStarted }?.start()
        } else {
            this.stopAnimation()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // 关闭动画，避免泄露
        stopAnimation()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 绘制白色背景
        paint.style = Paint.Style.FILL
        paint.color = AppHelper.getColor(R.color.white_trans_80)
        val cornerRadius = AppHelper.dp2px(15F).toFloat()
        canvas.drawRoundRect(frameRect, cornerRadius, cornerRadius, paint)

        // 设置画笔颜色
        paint.color = Color.WHITE

        // 重置变换矩阵，绘制旋转图片
        matrix.reset()
        // Rotates by -360*progress degrees about the centre of a face-sized box (progress 0.25
        // gives -90 degrees), then moves that box to faceRect's corner: one counter-clockwise turn
        // per 1500 ms cycle.
        matrix.postRotate(-360 * progress, faceRect.width() / 2, faceRect.height() / 2)
        matrix.postTranslate(faceRect.left, faceRect.top)
        // drawBitmap takes its alpha from the paint, so the opaque white set above keeps the
        // background colour's alpha off the rock and face.
        canvas.drawBitmap(rockBitmap, matrix, paint)

        // 绘制脸部图片
        canvas.drawBitmap(faceBitmap, faceRect.left, faceRect.top, paint)

        // 绘制圆形槽
        canvas.drawOval(leftCircleRect, paint)
        canvas.drawOval(rightCircleRect, paint)

        // 绘制圆形槽外框
        paint.style = Paint.Style.STROKE
        paint.color = Color.BLACK
        // strokeWidth is set only here and stays on the paint; it matters only for STROKE drawing.
        paint.strokeWidth = AppHelper.dp2px(1.2F).toFloat()
        canvas.drawOval(leftCircleRect, paint)
        canvas.drawOval(rightCircleRect, paint)

        // Back to FILL but still black, so the two dots are drawn as solid black ovals.
        paint.style = Paint.Style.FILL

        // 圆形按钮相对中心点的偏移
        val centerX = -buttonRect.width() / 2
        // The path point is the dot's centre, so its top-left corner is that point minus half the
        // dot size.
        val centerY = -buttonRect.height() / 2

        // 绘制左侧点
        leftMeasure.getPosTan((1 - progress) * pathLength, pos, null)
        // Walks (1-progress)*pathLength along the track, that is backwards along the arc; at
        // progress 0.25 the dot is three quarters of the way from the arc start. addArc with a
        // positive sweep runs clockwise on screen, so the dots turn counter-clockwise, the same
        // way as the rock.
        buttonRect.offsetTo(centerX + pos[0], centerY + pos[1])
        canvas.drawOval(buttonRect, paint)

        // 绘制右侧点
        rightMeasure.getPosTan((1 - progress) * pathLength, pos, null)
        // pathLength was measured on the left track only; it fits the right one as well because
        // both tracks have the same size.
        buttonRect.offsetTo(centerX + pos[0], centerY + pos[1])
        canvas.drawOval(buttonRect, paint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // 测量View的宽高
        cachedWidth = measuredWidth
        // Stores the measured size for maxWidth/maxHeight; a size of 0 makes them fall back to the
        // screen size.
        cachedHeight = measuredHeight

        // Centres the 140 dp panel in the view; for example, a 1080 px wide view and a 420 px
        // panel give offsetX 330.
        val offsetX = (maxWidth - frameRect.width()) / 2
        val offsetY = (maxHeight - frameRect.height()) / 2
        frameRect.offsetTo(offsetX, offsetY)
        faceRect.offsetTo((maxWidth - faceRect.width()) / 2, (maxHeight - faceRect.height()) / 2)

        val borderWidth = AppHelper.dp2px(4F)

        // 设置左侧路径范围
        val left = offsetX + frameRect.width() / 4 - borderWidth / 2F
        // In dp, the left slot starts 140/4 - 4/2 = 33 dp from the panel's left edge and 70 - 4 =
        // 66 dp from its top.
        val top = offsetY + frameRect.height() / 2 - borderWidth
        leftCircleRect.offsetTo(left, top)
        // The track is inset by half a dot, so a dot centred on it reaches the slot's edges
        // without crossing them.
        leftCirclePathRect.offsetTo(left + buttonRect.width() / 2, top + buttonRect.height() / 2)

        // 设置左侧路径
        leftPath.reset()
        leftPath.moveTo(leftCirclePathRect.left, leftCirclePathRect.top)
        // A full 360-degree arc forms one closed oval; setPath with forceClosed true measures it
        // as a loop, and its length serves both tracks.
        leftPath.addArc(leftCirclePathRect, 0F, 360F)
        leftMeasure.setPath(leftPath, true)
        pathLength = leftMeasure.length

        // 设置右侧路径范围
        val rRight = offsetX + frameRect.width() / 2 - buttonRect.width() / 2 - borderWidth
        rightCircleRect.offsetTo(rRight, top)
        rightCirclePathRect.offsetTo(rRight + buttonRect.width() / 2, top + buttonRect.height() / 2)

        // 设置右侧路径
        rightPath.reset()
        rightPath.moveTo(rightCirclePathRect.left, rightCirclePathRect.top)
        rightPath.addArc(rightCirclePathRect, 0F, 360F)
        rightMeasure.setPath(rightPath, true)
    }

    override fun onVisibilityChanged(changedView: View, windowVisible: Int) {
        super.onVisibilityChanged(changedView, windowVisible)
        // Combines the visibility passed in with the window visibility and applies the same
        // start-or-cancel rule as resumeIfVisible.
        val visible = windowVisible == VISIBLE && windowVisibility == VISIBLE
        if (isAttachedToWindow && visible) {
            animator?.takeIf { !it.isStarted }?.start()
        } else {
            this.stopAnimation()
        }
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        // Here the window's new visibility is combined with the view's own visibility.
        val visible = visibility == VISIBLE && this.visibility == VISIBLE
        if (isAttachedToWindow && visible) {
            animator?.takeIf { !it.isStarted }?.start()
        } else {
            this.stopAnimation()
        }
    }

    /**
     * 开始加载动画
     */
    fun startAnimation() {
        // View.post queues the check on the UI thread; before attachment, the view keeps the
        // runnable and runs it once attached.
        this.post(this::resumeIfVisible)
    }

    /**
     * 停止加载动画
     */
    fun stopAnimation() {
        // Cancels only a started animator; progress keeps its last value, so a redraw shows the
        // frozen frame.
        if (animator?.isStarted == true) {
            animator!!.cancel()
        }
    }
}
