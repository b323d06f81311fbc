/*
 * Draws a strip linking two avatars. loadAvatars stores the distance and side and asks Glide for
 * two circle-cropped 21dp bitmaps; onDraw draws nothing until both have arrived. Each draw runs
 * left to right: the other user's avatar with its frame and tag, a row of line bitmaps, a distance
 * or relation label, a second row of lines, then the current user's avatar with its frame and tag.
 * startAnimation uses level to choose which frame animates and steps the frame index on a timer.
 * onMeasure supplies the width the strip is centred in, and onDetachedFromWindow stops the timer.
 */
package com.brisavex.user.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import app.ui.BaseActivity
import com.brisavex.base.UserConfig
import com.brisavex.library.ResourceHelper
import com.brisavex.library.rxjava.RxSchedulerTransformer
import com.brisavex.loveparty.R
import android.graphics.BitmapFactory
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class LightYearView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

	private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

	private var meAvatarBitmap: Bitmap? = null
	private var anotherAvatarBitmap: Bitmap? = null

	/**
	 * One dp in pixels as an Int; every offset and size in onDraw is a multiple of it.
	 */
	private val dp = ResourceHelper.getInstance().dp2px(1f);
	/**
	 * Zero switches the label to the relation text in place of a distance.
	 */
	private var distance = 0;
	/**
	 * 1 gives the left avatar the left frame set and the female-left tag; any other value uses the
	 * right set and the male-left tag.
	 */
	private var side = 1
	private var viewWidth = 0

	/**
	 * 1 animates the right avatar's frame, 2 the left one's; any other value keeps both on index
	 * 17.
	 */
	private var level = 0

	/**
	 * 1-based; onDraw subtracts 1 to index the 18-entry frame arrays.
	 */
	private var frame = 1
	/**
	 * Each of the four arrays holds 18 drawable ids, stepped through in order by frame; index 17
	 * is the one drawn when that avatar is not animating.
	 */
	private var leftFrameIds = intArrayOf(
		2131624237,
		2131624247, 2131624248, 2131624249,
		2131624250, 2131624251, 2131624252,
		2131624253, 2131624254,
		2131624238, 2131624239, 2131624240,
		2131624241, 2131624242, 2131624243,
		2131624244, 2131624245, 2131624246)
	private var rightFrameIds = intArrayOf(
		2131624265,
		2131624275, 2131624276, 2131624277,
		2131624278, 2131624279, 2131624280,
		2131624281, 2131624282,
		2131624266, 2131624267, 2131624268,
		2131624269, 2131624270, 2131624271,
		2131624272, 2131624273, 2131624274)
	private var femaleFrameIds = intArrayOf(
		2131624303,
		2131624313, 2131624314, 2131624315,
		2131624316, 2131624317, 2131624318,
		2131624319, 2131624320,
		2131624304, 2131624305, 2131624306,
		2131624307, 2131624308, 2131624309,
		2131624310, 2131624311, 2131624312)
	private var maleFrameIds = intArrayOf(
		2131624284,
		2131624294, 2131624295, 2131624296,
		2131624297, 2131624298, 2131624299,
		2131624300, 2131624301,
		2131624285, 2131624286, 2131624287,
		2131624288, 2131624289, 2131624290,
		2131624291, 2131624292, 2131624293)

	init {
		paint.textSize = ResourceHelper.getInstance().sp2px(9f)
		paint.style = Paint.Style.STROKE
	}

	override fun onDetachedFromWindow() {
		super.onDetachedFromWindow()
		// Disposing here stops the timer from posting redraws after the view leaves the window.
		animDisposable?.dispose()
	}

	private var animDisposable: Disposable? = null

	@SuppressLint("DrawAllocation")
	override fun onDraw(canvas: Canvas) {
		// Both Glide loads must have delivered a bitmap before anything is drawn.
		if (meAvatarBitmap == null || anotherAvatarBitmap == null) {
			return
		}

		var femaleRightTag = BitmapFactory.decodeResource(resources, 2131624302)
		var maleLeftTag = BitmapFactory.decodeResource(resources, 2131624255)
		var maleRightTag = BitmapFactory.decodeResource(resources, 2131624283)
		var femaleLeftTag = BitmapFactory.decodeResource(resources, 2131624236)

		var line = BitmapFactory.decodeResource(resources, R.mipmap.light_year_line_gray)
		var lineWidth = line.width
		var lineHeight = line.height

		var circleWidth = 21 * dp
		var lineNum = 20
		var singleLineNum = 10

		// Lines grow with distance in steps of 10 and are capped at 20, split evenly between the
		// two sides; e.g. distance 35 gives (3+1)*2 = 8, so 4 per side, and distance 200 gives 42,
		// capped to 20, so 10 per side.
		var lineTotalNum = distance / singleLineNum + 1
		lineTotalNum *= 2
		if (lineTotalNum > lineNum) {
			lineTotalNum = lineNum
		}

		var lineCount = lineTotalNum / 2

		var bounds = Rect()
		var text = ""
		if (distance != 0) {
			// Two spaces are reserved per digit plus two more, so the measured label leaves a gap
			// for the number that is drawn separately in another colour.
			text = "距离 "
			for (i in 0 until distance.toString().length) {
				text += "  "
			}
			text += "  "
			text += "万光年"

			paint.color = ResourceHelper.getInstance().getColor(R.color.text_gray_2)
			paint.getTextBounds(text, 0, text.length, bounds)
		} else {
			text = "认证关系"
			paint.color = Color.parseColor("#FF4A61")
			paint.getTextBounds("认证关系", 0, "认证关系".length, bounds)
		}
		var textWidth = bounds.width()
		val fontMetrics = paint.fontMetricsInt
		// Centres the text within the 21dp avatar height, then shifts it down by the same 6dp top
		// offset the avatars use.
		val baseline = (circleWidth - fontMetrics.bottom + fontMetrics.top) / 2f - fontMetrics.top + 6 * dp

		var paddingRight = 6 * dp

		var multipleWidth = paddingRight * 4 + circleWidth * 2 + textWidth

		// Spreads the width left after the avatars, gaps and label so that 20 lines (18 steps)
		// would fill the view; e.g. viewWidth 1000 and multipleWidth 280 give 720 / 18 = 40 px per
		// step in Int division.
		var centerLeft = (viewWidth - multipleWidth) / (lineNum - 2)

		var totalWidth = multipleWidth + centerLeft * (lineTotalNum - 2)

		// With fewer lines the strip is narrower and is centred; if it is wider than the view, it
		// starts at x = 0.
		var margin = 0f
		if (totalWidth > viewWidth) {
			margin = 0f
		} else {
			margin = (viewWidth - totalWidth) / 2f
		}

		// Lines are centred vertically on the avatar, which is drawn at y = 6dp.
		var avatarTop = (circleWidth - lineHeight) / 2f + dp * 6

		canvas.drawBitmap(anotherAvatarBitmap!!, margin, 6f * dp, paint)

		// The frame rect is slightly larger than the avatar: from 2.5dp left of it to 24dp past
		// its left edge, and from 5dp to 37dp vertically.
		var anotherCircleRect = Rect((margin - 2.5 * dp).toInt(), (5 * dp), (24 * dp + margin).toInt(), (37 * dp).toInt())
		if (side == 1) {
			if (level == 2) {
				canvas.drawBitmap(BitmapFactory.decodeResource(resources, leftFrameIds[frame - 1]), null, anotherCircleRect, paint)
			} else {
				canvas.drawBitmap(BitmapFactory.decodeResource(resources, leftFrameIds[17]), null, anotherCircleRect, paint)
			}
			canvas.drawBitmap(femaleLeftTag, margin + 4 * dp, 0f, paint)
		} else {
			if (level == 2) {
				canvas.drawBitmap(BitmapFactory.decodeResource(resources, rightFrameIds[frame - 1]), null, anotherCircleRect, paint)
			} else {
				canvas.drawBitmap(BitmapFactory.decodeResource(resources, rightFrameIds[17]), null, anotherCircleRect, paint)
			}
			canvas.drawBitmap(maleLeftTag, margin + 4 * dp, 0f, paint)
		}

		var startX = margin + (circleWidth + paddingRight)
		for (i in 0 until lineCount) {
			if (i == 0) {
				// The first line's right edge sits at startX, inside the gap after the avatar;
				// later lines step right by centerLeft.
				canvas.drawBitmap(line, startX - lineWidth, avatarTop, paint)
			} else {
				startX += centerLeft
				canvas.drawBitmap(line, startX, avatarTop, paint)
			}
		}

		startX += paddingRight

		canvas.drawText(text, startX, baseline, paint)

		if (distance > 0) {
			paint.color = Color.parseColor("#FF4A61")
			// The number is drawn in the highlight colour over the placeholder spaces, starting
			// nine spaces after the label start.
			canvas.drawText("         " + distance, startX, baseline, paint)
		}

		// This moves past the measured label and a gap; on the right side, the first line starts
		// at startX instead of ending there.
		startX += textWidth + paddingRight
		for (i in 0 until lineCount) {
			if (i == 0) {
				canvas.drawBitmap(line, startX, avatarTop, paint)
			} else {
				startX += centerLeft
				canvas.drawBitmap(line, startX, avatarTop, paint)
			}
		}
		startX += paddingRight

		canvas.drawBitmap(meAvatarBitmap!!, startX, 6f * dp, paint)

		var meCircleRect = Rect((startX - 2.5 * dp).toInt(), (5 * dp), (startX + 23.5 * dp).toInt(), (37 * dp).toInt())
		// The right avatar's frame and tag follow the sex of the current user from UserConfig,
		// with 1 selecting the male set.
		var userEntity = UserConfig.get().userInfo
		if (userEntity.sex == 1) {
			if (level == 1) {
				canvas.drawBitmap(BitmapFactory.decodeResource(resources, maleFrameIds[frame - 1]), null, meCircleRect, paint)
			} else {
				canvas.drawBitmap(BitmapFactory.decodeResource(resources, maleFrameIds[17]), null, meCircleRect, paint)
			}
			canvas.drawBitmap(maleRightTag, startX - 4 * dp, 0f, paint)
		} else {
			if (level == 1) {
				canvas.drawBitmap(BitmapFactory.decodeResource(resources, femaleFrameIds[frame - 1]), null, meCircleRect, paint)
			} else {
				canvas.drawBitmap(BitmapFactory.decodeResource(resources, femaleFrameIds[17]), null, meCircleRect, paint)
			}
			canvas.drawBitmap(femaleRightTag, startX - 4 * dp, 0f, paint)
		}
	}

	override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
		// Only the spec size is kept; onDraw centres the strip within it.
		viewWidth = MeasureSpec.getSize(widthMeasureSpec)
		super.onMeasure(widthMeasureSpec, heightMeasureSpec)
	}

	/**
	 * The two loads are asynchronous and can finish in either order; each stores its bitmap and
	 * redraws, and onDraw waits for both. The cast throws if the context is not a BaseActivity,
	 * and no load starts if glideRequests is null.
	 */
	fun loadAvatars(meAvatar: String, anotherAvatar: String, distance: Int, side: Int) {
		this.distance = distance
		this.side = side
		var activity: BaseActivity
		activity = (context as BaseActivity)
		activity.glideRequests?.asBitmap()
			?.circleCrop()
			?.override(21 * dp, 21 * dp)
			?.load(meAvatar)
			?.into(object : SimpleTarget<Bitmap>() {
				override fun onResourceReady(resource: Bitmap?, transition: Transition<in Bitmap>?) {
					if (resource != null) {
						meAvatarBitmap = resource
						invalidate()
					}
				}
			})
		activity = (context as BaseActivity)
		activity.glideRequests?.asBitmap()
			?.circleCrop()
			?.override(21 * dp, 21 * dp)
			?.load(anotherAvatar)
			?.into(object : SimpleTarget<Bitmap>() {
				override fun onResourceReady(resource: Bitmap?, transition: Transition<in Bitmap>?) {
					if (resource != null) {
						anotherAvatarBitmap = resource
						invalidate()
					}
				}
			})
		// The new distance and side take effect at once for any bitmaps kept from an earlier call.
		invalidate()
	}

	fun startAnimation(level: Int) {
		this.level = level
		// Any running animation is disposed first, so calling this again restarts the sequence
		// instead of running two timers.
		animDisposable?.dispose()
		// Cycles the avatar ring frame every 30 ms
		animDisposable = Observable.intervalRange(1, 53, 0, 30, TimeUnit.MILLISECONDS)
			.compose(RxSchedulerTransformer())
			.subscribe {
				// Emissions run from 1 to 53, so frame goes 2..18, then 1..18 twice, then 1..18
				// again ending at 53 % 18 + 1 = 18, which leaves index 17, the resting frame, on
				// screen.
				frame = ((it % 18) + 1).toInt()
				postInvalidate()
			}
	}
}
