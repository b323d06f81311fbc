/*
 * Shows a frame animation in an ImageView, built either from an XML resource or from an asset
 * directory. The init block reads the styled attributes into the fields first, because each
 * FrameAnimDrawable takes totalTimes, repeatDelay and repeatReverse when it is constructed.
 * Resource loading sets the drawable at once. Directory loading sets it only in the onLoaded
 * callback, and only while the view is attached. The public controls act on whatever
 * FrameAnimDrawable is set now and do nothing when the drawable is of another type.
 */
package com.brisavex.base.view.image

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.brisavex.base.R
import com.brisavex.base.library.ResultCallback
import ui.drawable.FrameAnimDrawable

/**
 * Des: 一个ImageView 用来播放帧动画
 */
class FrameImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * Total number of plays; the setter also pushes the new count into the current
     * FrameAnimDrawable, while a drawable built later reads it from this field.
     */
    var totalTimes : Int = 1 // 总共播放次数
        set(times) {
            field = times
            (drawable as? FrameAnimDrawable)?.setRepeatCount(times)
        }

    private var totalDuration = 3000 // 总共持续时间
    private var autoPlay = true
    private var repeatDelay = 0
    private var repeatReverse = false
    private var detachedFromWindow = false

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.FrameImageView)
        val xmlRes = typedArray.getResourceId(R.styleable.FrameImageView_xmlRes, -1)
        val assetDir = typedArray.getString(R.styleable.FrameImageView_assetDir)
        totalDuration = typedArray.getInteger(R.styleable.FrameImageView_totalDuration, 3000)
        val repeatCount = typedArray.getInteger(R.styleable.FrameImageView_repeatCount, 0)
        // repeatCount counts extra plays, so 0 gives 1 play and 2 gives 3; any negative value maps
        // to Integer.MAX_VALUE.
        totalTimes = if (repeatCount < 0) Integer.MAX_VALUE else repeatCount + 1
        autoPlay = typedArray.getBoolean(R.styleable.FrameImageView_autoPlay, true)
        repeatDelay = typedArray.getInteger(R.styleable.FrameImageView_repeatDelay, 0)
        repeatReverse = typedArray.getBoolean(R.styleable.FrameImageView_repeatReverse, false)
        // An XML resource wins over an asset directory when both are given; with neither, no
        // drawable is loaded here.
        if (xmlRes > 0) {
            loadResource(xmlRes, autoPlay)
        } else if (assetDir?.isNotBlank() == true) {
            loadFrames(assetDir, autoPlay)
        }
        typedArray.recycle()
    }

    /**
     * Builds a drawable with the current settings and hands the listener to loadFromDirectory;
     * callback fires on onPlayEnd, not when loading finishes.
     */
    private fun loadFrames(assetDir: String, autoPlay: Boolean, callback: ResultCallback<Void>? = null) {
        val animDrawable = FrameAnimDrawable(totalTimes, repeatDelay, repeatReverse)
        animDrawable.loadFromDirectory(assetDir, totalDuration, object : FrameAnimDrawable.FrameListener {
            override fun onLoaded(res: Boolean) {
                // A failed load or a detached view leaves the old drawable in place, so a result
                // arriving after removal does not repopulate the view.
                if (res && !detachedFromWindow) {
                    (drawable as? FrameAnimDrawable)?.reset()
                    setImageDrawable(animDrawable)
                    if (autoPlay) {
                        animDrawable.start()
                    }
                }
            }

            override fun onPlayEnd() {
                callback?.onResult(null)
            }
        })
    }

    private fun loadResource(resId: Int, autoPlay: Boolean) {
        (drawable as? FrameAnimDrawable)?.reset()
        val animDrawable = FrameAnimDrawable(totalTimes, repeatDelay, repeatReverse)
        animDrawable.loadFromXml(resId)
        setImageDrawable(animDrawable)
        if (autoPlay) {
            animDrawable.start()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Lets a directory load that completes after detach be ignored in onLoaded.
        detachedFromWindow = true
        (drawable as? FrameAnimDrawable)?.reset()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Clears the flag so loads finishing after reattachment are shown again.
        detachedFromWindow = false
    }

    /**
     * 设置资源和次数
     * @param resId Int
     * @param times Int
     * @return Unit
     */
    fun setResourceAndTimes(resId: Int, times: Int) {
        // Set before loading because loadResource reads totalTimes when constructing the drawable;
        // the animation is not started here.
        totalTimes = times
        loadResource(resId, false)
    }

    /**
     * 是否正在播放
     * @return Boolean
     */
    fun isPlaying() = (drawable as? FrameAnimDrawable)?.isRunning == true

    /**
     * 跳转到指定帧
     */
    fun setFrameIndex(index: Int) {
        (drawable as? FrameAnimDrawable)?.seekTo(index)
    }

    /**
     * 播放动画
     * @return Unit
     */
    fun playFrames() {
        (drawable as? FrameAnimDrawable)?.start()
    }

    fun loadAssetDir(assetDir: String, callback: ResultCallback<Void>? = null) {
        // Always autoplays once loaded, unlike setResourceAndTimes.
        loadFrames(assetDir, true, callback)
    }

    /**
     * 停止动画
     * @return Unit
     */
    fun stopFrames() {
        (drawable as? FrameAnimDrawable)?.stop()
    }

}
