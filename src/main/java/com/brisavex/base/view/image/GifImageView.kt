package com.brisavex.base.view.image

import android.content.Context
import android.graphics.Canvas
import android.graphics.Movie
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An ImageView that plays a GIF resource (the dice roll, the "in a party" wave on the chat title).
 * The tree lacks this view; it is written from its callers: [setGifResource], [setShowLastFrame],
 * [start] and [stop]. A GIF set with showLastFrame plays no animation and shows its final frame.
 */
class GifImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var movie: Movie? = null
    private var movieStart = 0L
    private var showLastFrame = false
    private var playing = true

    fun setShowLastFrame(showLastFrame: Boolean) {
        this.showLastFrame = showLastFrame
        invalidate()
    }

    fun setGifResource(resId: Int) {
        movie = if (resId == 0) null else resources.openRawResource(resId).use { Movie.decodeStream(it) }
        movieStart = 0L
        // A resource that is no GIF (or a placeholder) is shown as a plain image.
        if (movie == null && resId != 0) setImageResource(resId)
        requestLayout()
        invalidate()
    }

    fun start() {
        playing = true
        movieStart = 0L
        invalidate()
    }

    fun stop() {
        playing = false
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val currentMovie = movie
        if (currentMovie == null || currentMovie.width() <= 0 || currentMovie.height() <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        setMeasuredDimension(
            resolveSize(currentMovie.width(), widthMeasureSpec),
            resolveSize(currentMovie.height(), heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        val currentMovie = movie ?: return super.onDraw(canvas)
        val duration = if (currentMovie.duration() > 0) currentMovie.duration() else 1000
        val time = when {
            showLastFrame -> duration
            !playing -> 0
            else -> {
                val now = android.os.SystemClock.uptimeMillis()
                if (movieStart == 0L) movieStart = now
                // Loops until stopped or switched to its last frame.

                ((now - movieStart) % duration).toInt()
            }
        }
        currentMovie.setTime(time)
        val scaleX = if (currentMovie.width() > 0) width.toFloat() / currentMovie.width() else 1f
        val scaleY = if (currentMovie.height() > 0) height.toFloat() / currentMovie.height() else 1f
        canvas.save()
        canvas.scale(scaleX, scaleY)
        currentMovie.draw(canvas, 0f, 0f)
        canvas.restore()
        if (playing && !showLastFrame) postInvalidateOnAnimation()
    }
}
