/*
 * Draws a one-row strip: the other user's round avatar on the left, a row of line bitmaps, a
 * distance label, a second row of lines, and the user's own avatar on the right. Each avatar gets
 * a frame overlay and a small gender icon. setAvatars stores the distance and the other side's
 * sex, then loads both avatars through the host BaseActivity's Glide requestManager; each finished
 * load calls invalidate, and onDraw draws nothing until both bitmaps exist. startAnimation chooses
 * which side's overlay cycles through 18 frames, driven by an RxJava ticker that updates num and
 * redraws. The width recorded in onMeasure centres the layout.
 */
package com.brisavex.nim.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import app.callback.TickMapper
import app.ui.BaseActivity
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.UserManager
import com.brisavex.base.util.BitmapUtil
import com.brisavex.base.util.StringUtil
import com.brisavex.nim.R
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import io.reactivex.Observable
import com.bumptech.glide.request.target.SimpleTarget as ImageTarget
import com.bumptech.glide.request.transition.Transition

class LightYearView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    // 控件宽
    private var width = 0
    // 距离
    private var distance = 0
    // 自己的头像
    private var meAvatar: Bitmap? = null
    // 对方的头像
    private var otherAvatar: Bitmap? = null
    // 动画状态
    private var currentStatus = 0
    /**
     * Ticker from startAnimation; disposed before a new one starts and when the view leaves the
     * window.
     */
    private var subscribe: Disposable? = null
    // 画笔
    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    // 对方性别，1 为男
    private var sex = 1
    /**
     * Pixels per 1dp as an Int; every size and offset in onDraw is a multiple of it.
     */
    private val dpi = AppHelper.dp2px(1f)
    /**
     * Each of the four frame arrays holds 18 overlays, read at num - 1 (0..17) while that side
     * animates and at index 17 otherwise.
     */
    private var womenEp = intArrayOf(
        R.mipmap.nim_other_girl1,
        R.mipmap.nim_other_girl2,
        R.mipmap.nim_other_girl3,
        R.mipmap.nim_other_girl4,
        R.mipmap.nim_other_girl5,
        R.mipmap.nim_other_girl6,
        R.mipmap.nim_other_girl7,
        R.mipmap.nim_other_girl8,
        R.mipmap.nim_other_girl9,
        R.mipmap.nim_other_girl10,
        R.mipmap.nim_other_girl11,
        R.mipmap.nim_other_girl12,
        R.mipmap.nim_other_girl13,
        R.mipmap.nim_other_girl14,
        R.mipmap.nim_other_girl15,
        R.mipmap.nim_other_girl16,
        R.mipmap.nim_other_girl17,
        R.mipmap.nim_other_girl18
    )
    private var mePerson2Ep = intArrayOf(
        R.mipmap.nim_self_girle1,
        R.mipmap.nim_self_girle2,
        R.mipmap.nim_self_girle3,
        R.mipmap.nim_self_girle4,
        R.mipmap.nim_self_girle5,
        R.mipmap.nim_self_girle6,
        R.mipmap.nim_self_girle7,
        R.mipmap.nim_self_girle8,
        R.mipmap.nim_self_girle9,
        R.mipmap.nim_self_girle10,
        R.mipmap.nim_self_girle11,
        R.mipmap.nim_self_girle12,
        R.mipmap.nim_self_girle13,
        R.mipmap.nim_self_girle14,
        R.mipmap.nim_self_girle15,
        R.mipmap.nim_self_girle16,
        R.mipmap.nim_self_girle17,
        R.mipmap.nim_self_girle18
    )
    private var boyEp = intArrayOf(
        R.mipmap.nim_another_boy1,
        R.mipmap.nim_another_boy2,
        R.mipmap.nim_another_boy3,
        R.mipmap.nim_another_boy4,
        R.mipmap.nim_another_boy5,
        R.mipmap.nim_another_boy6,
        R.mipmap.nim_another_boy7,
        R.mipmap.nim_another_boy8,
        R.mipmap.nim_another_boy9,
        R.mipmap.nim_another_boy10,
        R.mipmap.nim_another_boy11,
        R.mipmap.nim_another_boy12,
        R.mipmap.nim_another_boy13,
        R.mipmap.nim_another_boy14,
        R.mipmap.nim_another_boy15,
        R.mipmap.nim_another_boy16,
        R.mipmap.nim_another_boy17,
        R.mipmap.nim_another_boy18
    )
    private var mePersonEp = intArrayOf(
        R.mipmap.nim_self_boy1,
        R.mipmap.nim_self_boy2,
        R.mipmap.nim_self_boy3,
        R.mipmap.nim_self_boy4,
        R.mipmap.nim_self_boy5,
        R.mipmap.nim_self_boy6,
        R.mipmap.nim_self_boy7,
        R.mipmap.nim_self_boy8,
        R.mipmap.nim_self_boy9,
        R.mipmap.nim_self_boy10,
        R.mipmap.nim_self_boy11,
        R.mipmap.nim_self_boy12,
        R.mipmap.nim_self_boy13,
        R.mipmap.nim_self_boy14,
        R.mipmap.nim_self_boy15,
        R.mipmap.nim_self_boy16,
        R.mipmap.nim_self_boy17,
        R.mipmap.nim_self_boy18
    )

    init {
        // Shared paint for the label; onDraw changes its colour on every pass, so the colour is
        // never fixed here.
        mPaint.textSize = AppHelper.sp2px(9f).toFloat()
        mPaint.style = Paint.Style.FILL
    }


    /**
     * Stops the frame ticker so it no longer posts redraws to a detached view.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        subscribe?.dispose()
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        // Avatars arrive asynchronously from setAvatars, and the later code dereferences both with
        // !!, so the strip appears only after both loads have finished.
        if (meAvatar == null || otherAvatar == null) {
            return
        }
        // 自己（女）的小图标
        val selfGirlIcon = AppHelper.decodeBitmapRes(R.mipmap.nim_self_girle)
        // 对方（女）的小图标
        val otherGirlIcon = AppHelper.decodeBitmapRes(R.mipmap.nim_another_girle)
        // 自己（男）的小图标
        val selfBoyIcon = AppHelper.decodeBitmapRes(R.mipmap.nim_self_boy)
        // 对方（男）的小图标
        val otherBoyIcon = AppHelper.decodeBitmapRes(R.mipmap.nim_another_boy)
        // 线条
        val bmpLine = AppHelper.decodeBitmapRes(R.mipmap.nim_line_gray)
        // 线条长度
        val lineWidth = bmpLine.width
        // 线条高度
        val lineHeight = bmpLine.height
        // 线条数量，最多 20 条
        var lineNum = (distance / 10 + 1) * 2
        // Each side gets lineNum / 2 lines: distance 0 gives 2 (1 per side), 35 gives (3 + 1) * 2
        // = 8, and any distance of 90 or more hits the cap of 20.
        if (lineNum > 20) {
            lineNum = 20
        }
        // 小头像尺寸
        val sltSize = dpi * 21
        //文字
        val bounds = Rect()
        val text: String
        // A distance of 0 shows a fixed red label; otherwise the grey template is measured with
        // blanks sized to the digits.
        if (distance == 0) {
            text = "认证关系"
            mPaint.color = Color.parseColor("#FF4A61")
            mPaint.getTextBounds(text, 0, text.length, bounds)
        } else {
            // 按距离位数留出空白，距离数字另行绘制
            val offset = distance.toString().length
            // Two spaces per digit reserve room for the number drawn later: distance 123 gives six
            // spaces, plus the two in the template.
            var blank = ""
            for (j in 0 until offset) {
                blank = "$blank  "
            }
            text = "距离 $blank  万光年"
            mPaint.color = AppHelper.getColor(R.color.gray_22)
            mPaint.getTextBounds(text, 0, text.length, bounds)
        }
        // The spacing below divides the width left after two avatars, four space1 gaps and the
        // text by 18. That is the number of gaps when all 20 lines are drawn, so with 20 lines
        // sltWidth roughly fills the view, give or take integer-division leftovers. If the content
        // is wider than the view, startR falls back to 0.
        val textWidth = bounds.width()
        // textY centres the text's top-to-bottom height inside a box of sltSize, then shifts it
        // down 6dp to match the avatar's top offset.
        val fontMetrics = mPaint.fontMetricsInt
        //人物与线条间距
        val space1 = dpi * 6
        //文字基线纵坐标
        val textY = (sltSize - fontMetrics.bottom + fontMetrics.top) / 2f - fontMetrics.top + dpi * 6
        //线条间距
        val space = (width - sltSize * 2 - space1 * 4 - textWidth) / 18
        //整体宽度
        val sltWidth = sltSize * 2 + space1 * 4 + textWidth + (lineNum - 2) * space
        //水平居中的起始横坐标
        val startR = if (sltWidth > width) 0f else (width - sltWidth).toFloat() / 2
        //线条纵坐标
        val lineY = (sltSize - lineHeight) / 2f + space1
        // space1 as a Float: the gap between an avatar and its lines, and between the lines and
        // the text.
        val canvasSpace = space1.toFloat()
        //对方绘制头像起始点
        canvas.drawBitmap(
            otherAvatar!!, startR, (6 * dpi).toFloat(), mPaint
        )
        // The overlay box extends past the 21dp avatar: from 2.5dp left of it to 24dp right of
        // startR, and from 5dp to 37dp vertically.
        val otherFrameRect = Rect((startR - dpi * 2.5).toInt(), dpi * 5,
            (dpi * 24 + startR).toInt(), dpi * 37
         )
        // Sex 1 selects boyEp and the boy icon. Only status 2 animates this side; any other status
        // shows frame 17.
        if (sex == 1) {
            if (currentStatus == 2){
                canvas.drawBitmap(
                    AppHelper.decodeBitmapRes(boyEp[num - 1]), null, otherFrameRect, mPaint
                )
            }else{
                canvas.drawBitmap(
                    AppHelper.decodeBitmapRes(boyEp[17]), null, otherFrameRect, mPaint
                )
            }
            canvas.drawBitmap(otherBoyIcon, startR + dpi * 4, 0f, mPaint)
        } else {
            if (currentStatus == 2){
                canvas.drawBitmap(
                    AppHelper.decodeBitmapRes(womenEp[num - 1]), null, otherFrameRect, mPaint
                )
            }else{
                canvas.drawBitmap(
                    AppHelper.decodeBitmapRes(womenEp[17]), null, otherFrameRect, mPaint
                )
            }
            canvas.drawBitmap(otherGirlIcon, startR + dpi * 4, 0f, mPaint)
        }
        //对方头像绘制完毕
        //中间一坨线
        var pos = startR + (sltSize + canvasSpace)
        // Lines are placed right to left from the avatar gap: the first ends at pos, and each
        // later one starts space further on. With 8 lines, pos ends at startR + sltSize + space1 +
        // 3 * space, the left edge of the last line, and the text starts space1 past it.
        for (i in 0 until lineNum / 2) {
            if (i == 0) {
                canvas.drawBitmap(bmpLine, pos - lineWidth, lineY, mPaint)
            } else {
                pos = pos.plus(space)
                canvas.drawBitmap(bmpLine, pos, lineY, mPaint)
            }
        }
        //中间一坨线结束
        //文字
        val x = pos + canvasSpace
        canvas.drawText(text, x, textY, mPaint)
        // The number goes at the same x, in red, after nine leading spaces, so it lands in the
        // blanks left in the grey template.
        if (distance > 0) {
            mPaint.color = Color.parseColor("#FF4A61")
            canvas.drawText(
                "         $distance",
                x,
                textY,
                mPaint
            )
        }
        //文字结束

        pos = x + (textWidth + space1)
        // Mirrors the left row, but the first line starts at pos instead of ending there. pos is
        // left at the last line's left edge.
        for (i in 0 until lineNum / 2) {
            if (i == 0) {
                canvas.drawBitmap(bmpLine, pos, lineY, mPaint)
            } else {
                pos = pos.plus(space)
                canvas.drawBitmap(bmpLine, pos, lineY, mPaint)
            }
        }
        // The own avatar starts space1 past the last line's left edge; its overlay runs from 2.5dp
        // before it to 23.5dp after it.
        pos += canvasSpace
        //自己的头像绘制
        canvas.drawBitmap(meAvatar!!, pos, (6 * dpi).toFloat(), mPaint)
        val selfFrameRect = Rect((pos - dpi * 2.5).toInt(),  dpi * 5, (pos + 23.5 * dpi).toInt(),  dpi * 37)
        // The user's own sex comes from UserManager, not from setAvatars. Only status 1 animates
        // this side.
        if (UserManager.getUserInfo().sex == 1) {
            if (currentStatus == 1) {
                canvas.drawBitmap(
                    AppHelper.decodeBitmapRes(mePersonEp[num - 1]), null, selfFrameRect, mPaint
                )
            } else {
                canvas.drawBitmap(
                    AppHelper.decodeBitmapRes(mePersonEp[17]), null, selfFrameRect, mPaint
                )
            }
            canvas.drawBitmap(selfBoyIcon, pos - 4 * dpi, 0f, mPaint)
        } else {
            if (currentStatus == 1) {
                canvas.drawBitmap(
                    AppHelper.decodeBitmapRes(mePerson2Ep[num - 1]), null, selfFrameRect, mPaint
                )
            } else {
                canvas.drawBitmap(
                    AppHelper.decodeBitmapRes(mePerson2Ep[17]), null, selfFrameRect, mPaint
                )
            }
            canvas.drawBitmap(selfGirlIcon, pos - 4 * dpi, 0f, mPaint)
        }
    }

    //>>>>>>>>>>>>>>>>>>>>>>>>>>>> 测量配置 >>>>>>>>>>>>>>>>>>>>>>>>>>>>

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Taken from the spec size rather than the measured result; onDraw uses it for the spacing
        // and the centring.
        width = MeasureSpec.getSize(widthMeasureSpec) //记录测量后的宽度
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * 加载双方头像，并设置距离与对方性别
     */
    fun setAvatars(meAvatar: String, anotherAvatar: String, distance: Int, sex: Int) {
        // Stored before loading, so a redraw triggered by either load callback already uses the
        // new distance and sex. The context must be a BaseActivity, or the cast throws; a null
        // requestManager skips the load.
        this.distance = distance
        this.sex = sex
        val avatarSize = dpi * 21
        (getContext() as BaseActivity)
            .requestManager
            ?.asBitmap()
            ?.placeholder(R.mipmap.ic_default_avatar)
            ?.circleCrop()
            ?.override(avatarSize, avatarSize)
            ?.load(StringUtil.resizeImageUrl(meAvatar,avatarSize,avatarSize))
            ?.into(object : ImageTarget<Bitmap>() {
                // onDraw returns early until both avatars have arrived, so the last callback to
                // run produces the first visible frame.
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
                    this@LightYearView.meAvatar = resource
                    invalidate()
                }

                // Falls back to the error drawable's bitmap, scaled and rounded to 21dp. If it is
                // not a BitmapDrawable, or scaling yields null, meAvatar keeps its previous value;
                // without an earlier bitmap, onDraw keeps returning early.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    var bmp: Bitmap? = (errorDrawable as? BitmapDrawable)?.bitmap
                    bmp = BitmapUtil.scaleBitmap(bmp, avatarSize, avatarSize)
                    if (bmp != null) {
                        this@LightYearView.meAvatar = BitmapUtil.roundCorners(bmp, avatarSize)
                    }
                    invalidate()
                }

                override fun onLoadCleared(placeholder: Drawable?) {

                }
            })

        (getContext() as BaseActivity)
            .requestManager
            ?.asBitmap()
            ?.placeholder(R.mipmap.ic_default_avatar)
            ?.circleCrop()
            ?.override(avatarSize, avatarSize)
            ?.load(StringUtil.resizeImageUrl(anotherAvatar,avatarSize,avatarSize))
            ?.into(object : ImageTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
                    otherAvatar = resource
                    invalidate()
                }

                // Same fallback as for meAvatar; with no earlier bitmap, otherAvatar stays unset
                // and nothing draws.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    var bmp: Bitmap? = (errorDrawable as? BitmapDrawable)?.bitmap
                    bmp = BitmapUtil.scaleBitmap(bmp, avatarSize, avatarSize)
                    if (bmp != null) {
                        otherAvatar = BitmapUtil.roundCorners(bmp!!, avatarSize)
                    }
                    invalidate()
                }

                override fun onLoadCleared(placeholder: Drawable?) {

                }
            })

    }
    private var num = 1//动画帧序号
    /**
     * Status 1 animates the own overlay and status 2 the other side's. Any other value shows the
     * still frame 17 on both sides.
     */
    fun startAnimation(status: Int) {
        currentStatus = status
        subscribe?.dispose()
        // Emits 53 ticks, numbered 1 to 53, the first with no delay and the rest 30ms apart, so a
        // run lasts about 1.56s. Disposing first keeps a single ticker writing num.
        subscribe = Observable.intervalRange(1L, 53L, 0L, 30L, TimeUnit.MILLISECONDS)
            .compose(TickMapper())
            .subscribe { tick ->
                // 帧序号在 1..18 之间循环
                num= tick.toInt() % 18 + 1
                // Frame index = tick % 18 + 1. For example, tick 53 gives 17 + 1 = 18, the last
                // frame. postInvalidate may be called off the UI thread, where interval ticks are
                // normally emitted.
                postInvalidate()
            }
    }

}
