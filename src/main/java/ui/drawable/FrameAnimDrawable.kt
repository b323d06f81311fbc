/*
 * Plays a frame-by-frame bitmap animation as a Drawable that reschedules itself through the
 * Drawable callback. start shows frame 0, and each run advances one frame through advanceFrame.
 * showFrame then loads that frame's bitmap, invalidates, and schedules the next run after the
 * frame's duration. Frames come from an XML resource parsed by loadFromXml, where sections repeat
 * their items, or from an asset directory listed by FrameLoadTask. loopCount compared with
 * repeatCount decides when playback ends, and oneShot makes playback turn back at the last frame
 * instead of wrapping. The first frame's bitmap is the placeholder and sets the intrinsic size.
 */
package ui.drawable

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.os.SystemClock
import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.DataView
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.StringUtil
import org.xmlpull.v1.XmlPullParser
import kotlin.math.max

/**
 * repeatCount is the number of passes to play. endDelay adds milliseconds to the frame shown at a
 * turning point. oneShot switches from wrapping to back-and-forth playback.
 */
class FrameAnimDrawable(private var repeatCount: Int, private var endDelay: Int, private var oneShot: Boolean) : Drawable(),
    Animatable, Runnable {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val frames = mutableListOf<AnimFrame>()

    /**
     * Index of the frame on screen. stop resets it to 0 and seekTo sets it without scheduling.
     */
    private var frameIndex = 0
    private var currentBitmap: Bitmap? = null
    /**
     * True while a next-frame run is scheduled. Every path through unscheduleSelf clears it.
     */
    private var playing = false
    /**
     * Set by start and cleared by stop or when a frame is shown without scheduling. setVisible
     * resumes playback only while it is set.
     */
    private var active = false
    /**
     * Set while stepping backwards in oneShot mode.
     */
    private var reversing = false

    private var listener: FrameListener? = null

    /**
     * Counts passes starting at 1. Each wrap or turn adds one, and stop sets it to repeatCount so
     * isRepeatFinished becomes true.
     */
    private var loopCount = 0

    /**
     * Shown by draw before any frame bitmap is loaded. It also sets the intrinsic width and
     * height.
     */
    private var placeholderBitmap: Bitmap? = null

    init {
        paint.isFilterBitmap = true
        paint.isDither = true
    }

    /**
     * The bitmap is scaled into the drawable's bounds. Nothing is drawn while both bitmaps are
     * null.
     */
    override fun draw(canvas: Canvas) {
        if (currentBitmap != null) {
            canvas.drawBitmap(currentBitmap!!, null, bounds, paint)
        } else {
            placeholderBitmap?.let { canvas.drawBitmap(it, null, bounds, paint) }
        }
    }

    private fun showFrame(index: Int, check: Boolean) {
        // An out-of-range index calls stop, so no frame is loaded or scheduled.
        if (index >= countFrames() || index < 0) {
            stop()
            return
        }
        frameIndex = index
        loadFrameBitmap()
        invalidateSelf()
        if (check) {
            playing = true
            // When reversing, the delay comes from the previous frame's duration, clamped at index
            // 0.
            var duration = frames[if (reversing) max(index - 1, 0) else index].duration
            // The last index gets endDelay in either direction, and index 0 gets it only while
            // reversing.
            if (index == 0 && reversing || index == countFrames() - 1) {
                duration += endDelay
            }

            scheduleSelf(this, SystemClock.uptimeMillis() + duration)
        } else {
            active = false
            unscheduleSelf(this)
        }
    }

    private fun loadFrameBitmap() {
        if (countFrames() > frameIndex) {
            val frame = frames[frameIndex]
            // A positive resId takes priority over the asset path. With neither, currentBitmap
            // becomes null and draw falls back to the placeholder.
            currentBitmap = if (frame.resId > 0) {
                AppHelper.decodeBitmapRes(frame.resId)
            } else if (frame.path.isNotBlank()) {
                AppHelper.loadBitmap(frame.path)
            } else {
                null
            }
        }
    }

    private fun advanceFrame() {
        if (reversing) {
            var newIndex = frameIndex - 1

            // Playback ends when the last pass reaches index 0 or below. showFrame(newIndex,
            // false) then shows that frame and clears active without scheduling.
            val finished = isRepeatFinished() && newIndex <= 0

            if (finished) {
                listener?.onPlayEnd()
            } else if (newIndex < 0) {
                reversing = false
                loopCount++
                newIndex = 1
            }
            showFrame(newIndex, !finished)
        } else {
            var newIndex = frameIndex + 1

            // Example with 3 frames and repeatCount 2: frames 0,1,2,0,1 run, then index 2 meets
            // the finished test. onPlayEnd fires and frame 2 stays on screen.
            val finished = isRepeatFinished() && newIndex >= countFrames() - 1

            if (finished) {
                listener?.onPlayEnd()
            } else if (newIndex >= countFrames()) {
                if (oneShot) {
                    // oneShot turns back from the second-to-last frame so the last frame is not
                    // shown twice. max keeps the index at 0 for a single frame.
                    newIndex = max(countFrames() - 2, 0)
                    reversing = true
                } else {
                    newIndex = 0
                }
                loopCount++
            }
            showFrame(newIndex, !finished)
        }
    }

    override fun setAlpha(alpha: Int) {

    }

    override fun setVisible(visible: Boolean, restart: Boolean): Boolean {
        // super reports whether visibility actually changed.
        val changed = super.setVisible(visible, restart)

        if (visible && active) {
            if (restart || changed) {
                if (oneShot) {
                    if (restart) {
                        start()
                    } else {
                        // In oneShot mode, these branches resume the direction that matches where
                        // the index stopped. The last branch continues from the current in-range
                        // frame.
                        if (!playing && !reversing && frameIndex >= countFrames() && !isRepeatFinished()) {
                            reversing = true
                            showFrame(countFrames() - 1, true)
                        } else if (!playing && reversing && frameIndex < 0  && !isRepeatFinished()) {
                            reversing = false
                            showFrame(0, true)
                        } else if (!playing && frameIndex in 0..<countFrames()) {
                            showFrame(frameIndex, true)
                        }
                    }
                } else {
                    // Without restart, playback resumes at the current frame when it was playing
                    // or had finished. Otherwise it begins again at frame 0.
                    showFrame(if (!restart && (playing || isRepeatFinished()) && frameIndex < countFrames())
                        frameIndex else 0, true)
                }
            }
        } else {
            // Hiding, or being inactive, only cancels the pending run and clears playing. active
            // is kept, so becoming visible again can resume.
            unscheduleSelf(this)
        }

        return changed
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.setColorFilter(colorFilter)
    }

    override fun getOpacity(): Int {
        // Reported as translucent, since the bitmaps may hold transparent pixels.
        return PixelFormat.TRANSLUCENT
    }

    override fun isRunning(): Boolean {
        return playing
    }

    override fun start() {
        // Calling start while playing is ignored, as is calling it with no frames loaded.
        if (playing || countFrames() <= 0) {
            return
        }
        active = true
        reversing = false
        loopCount = 1
        // A single frame with repeatCount of 1 or less is shown once without scheduling.
        showFrame(0, countFrames() > 1 || !isRepeatFinished())
    }

    override fun stop() {
        active = false
        frameIndex = 0
        reversing = false
        loopCount = repeatCount
        unscheduleSelf(this)
    }

    /**
     * Overridden so that every cancellation also clears playing, which isRunning reports.
     */
    override fun unscheduleSelf(what: Runnable) {
        playing = false
        super.unscheduleSelf(what)
    }

    /**
     * Called through scheduleSelf after each frame's duration elapses.
     */
    override fun run() {
        advanceFrame()
    }

    fun reset() {
        // stop runs before frames are cleared, so no pending run touches the emptied list.
        stop()
        frames.clear()
    }

    fun setRepeatCount(repeatCount: Int) {
        this.repeatCount = repeatCount
    }

    private fun countFrames(): Int {
        return frames.size
    }

    fun loadFromDirectory(dirPath: String, duration: Int, listener: FrameListener) {
        // The listener is stored before the task starts, so FrameLoadTask.setData can report
        // onLoaded and playback can later report onPlayEnd.
        this.listener = listener
        CommUtil.runOnWorkThread(FrameLoadTask(dirPath, duration,this))
    }

    fun loadFromXml(id: Int) {
        // Existing playback and frames are discarded before parsing, so the XML replaces the list.
        if (isRunning || countFrames() > 0) {
            reset()
        }
        val xml = AppHelper.getApplication().resources.getXml(id)

        try {
            var currentSection: AnimFrame? = null

            var event = xml.eventType

            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    if (xml.name == "animation-list") {
                        val count = xml.attributeCount
                        for (i in 0 until count) {
                            val name = xml.getAttributeName(i)
                            if (name == "oneshot") {
                            }
                        }
                    } else if (xml.name == "item") {
                        val count = xml.attributeCount
                        var resId = 0
                        var duration = 0
                        for (i in 0 until count) {
                            val name = xml.getAttributeName(i)
                            if (name == "drawable") {
                                val value = xml.getAttributeValue(i)
                                // Drops the first character of the drawable attribute value and
                                // parses the rest as an integer resource id.
                                resId = value.substring(1).toInt()
                            } else if (name == "duration") {
                                // A missing or non-integer duration becomes -1, and the check
                                // below then skips that item.
                                duration = xml.getAttributeIntValue(i, -1)
                            }
                        }

                        // Items need both a positive id and a positive duration. Inside a section
                        // they are collected for repetition rather than appended.
                        if (resId > 0 && duration > 0) {
                            if (currentSection == null) {
                                frames.add(AnimFrame(resId, duration))
                            } else {
                                currentSection.addChild(AnimFrame(resId, duration))
                            }
                        }
                    } else if (xml.name == "section") {
                        currentSection = AnimFrame()

                        val count = xml.attributeCount
                        for (i in 0 until count) {
                            val name = xml.getAttributeName(i)
                            if (name == "repeatCount") {
                                // The default of 1 applies only when the attribute cannot be read
                                // as an integer. With no repeatCount attribute the section keeps
                                // 0.
                                currentSection.repeatCount = xml.getAttributeIntValue(i, 1)
                            }
                        }
                    }
                } else if (event == XmlPullParser.END_TAG) {
                    if (xml.name == "section" && currentSection != null) {
                        // The section's children are appended repeatCount times, and the same
                        // AnimFrame objects are reused each time. Two items with repeatCount 3 add
                        // six frames. A section with repeatCount 0 adds nothing.
                        if (!currentSection.children.isNullOrEmpty() && currentSection.repeatCount > 0) {
                            for (i in 0 until currentSection.repeatCount) {
                                frames.addAll(currentSection.children!!)
                            }
                        }
                        currentSection = null
                    }
                }
                event = xml.next()
            }

        } catch (e: Exception) {
            // A parse error keeps the frames added so far. The parser is still closed in finally.
            e.printStackTrace()
        } finally {
            xml.close()
        }

        if (countFrames() > 0) {
            // The first frame's resource bitmap becomes the placeholder and intrinsic size.
            placeholderBitmap = AppHelper.decodeBitmapRes(frames[0].resId)
            invalidateSelf()
        }
    }

    fun seekTo(index: Int) {
        // An empty list or a negative index is ignored. Neither path schedules anything or changes
        // playing.
        if (countFrames() > 0 && index >= 0) {
            // Wraps the index modulo the frame count and loads that frame's bitmap, so the shown
            // image changes at once.
            frameIndex = index % countFrames()
            loadFrameBitmap()
            invalidateSelf()
        }
    }

    /**
     * Compares the current pass number with the requested pass count. repeatCount of 0 or 1 means
     * the first pass is the last.
     */
    private fun isRepeatFinished(): Boolean {
        return loopCount >= repeatCount
    }

    override fun getIntrinsicHeight(): Int {
        return placeholderBitmap?.height ?: 0
    }

    override fun getIntrinsicWidth(): Int {
        return placeholderBitmap?.width ?: 0
    }

    /** 单帧；作为 xml 中的 section 时，其子帧按 repeatCount 重复展开 */
    internal class AnimFrame {

        /**
         * Resource id for XML frames. It is 0 for asset frames, which use path instead.
         */
        internal val resId: Int

        internal var duration: Int

        /**
         * Used only on section entries, as the number of times their children are appended.
         */
        internal var repeatCount = 0

        internal constructor(resId: Int = 0, duration: Int = 0) {
            this.resId = resId
            this.duration = duration
        }

        internal var path = ""

        /**
         * Created lazily by addChild and null for plain frames.
         */
        internal var children: MutableList<AnimFrame>? = null

        internal fun addChild(child: AnimFrame) {
            if (children == null) {
                children = mutableListOf()
            }
            children!!.add(child)
        }
    }

    /**
     * onLoaded receives FrameLoadTask's result flag. onPlayEnd fires once the last pass reaches
     * its final frame.
     */
    interface FrameListener {
        fun onLoaded(success: Boolean)

        fun onPlayEnd()
    }

    /**
     * Passed to CommUtil.runOnWorkThread as a DataView. getData lists the asset directory and
     * appends frames to the drawable. setData, given that result, sets the placeholder and
     * notifies the listener.
     */
    internal class FrameLoadTask(val dirPath: String, val duration: Int, val drawable: FrameAnimDrawable) :
            DataView<Boolean> {

        override fun setData(success: Boolean) {
            CommUtil.logDebug("XFrameDrawable", "资源加载完毕，加载数量：${drawable.countFrames()}")

            if (drawable.countFrames() > 0) {
                // Asset frames have no resId, so the placeholder is loaded from the first frame's
                // path.
                drawable.placeholderBitmap = AppHelper.loadBitmap(drawable.frames[0].path)
                drawable.invalidateSelf()
            }

            drawable.listener?.onLoaded(success)
        }

        override fun getData(): Boolean {
            val assets = AppHelper.getApplication().resources.assets
            try {
                val names = assets.list(dirPath)
                if (names != null && names.size > 1) {
                    // Sorting by name length puts frame9 before frame10. sortWith is stable, so
                    // names of equal length keep the order they were listed in.
                    names.sortWith(ByLengthComparator())
                }

                if (names != null && names.isNotEmpty()) {
                    val unusedNames = mutableListOf<String>()

                    // Integer division. When duration is smaller than the file count this is 0,
                    // and only the first file passes the check below.
                    val durationPerFile = duration / names.size
                    for ((index, name) in names.withIndex()) {
                        // Keeps one frame per 50 ms slot: frame i is taken only once its start
                        // time i*durationPerFile reaches 50 ms times the frames kept so far. Example:
                        // 1000 ms over 40 files gives 25 ms each, so every second file is kept and
                        // the rest are only logged.
                        if (index * durationPerFile >= drawable.frames.size * 50) {
                            // Every kept asset frame plays for a fixed 50 ms, whatever the
                            // requested total duration.
                            val item = AnimFrame(duration = 50)
                            item.path = "$dirPath/$name"
                            drawable.frames.add(item)
                        } else {
                            unusedNames.add(name)
                        }
                    }

                    if (unusedNames.isNotEmpty()) {
                        val delNames = StringUtil.joinArray(unusedNames.toTypedArray(), "\n")
                        CommUtil.logDebug("XFrameDrawable --->", "资源总数：${names.size}, 无用资源总数：${unusedNames.size}, 待删除：\n$delNames\n")
                    }
                }

            } catch (e: Exception) {
                e.printStackTrace()
                // Any failure while listing or adding frames makes the result false. Frames added
                // before the failure stay in the list.
                return false
            }

            return true
        }

        /**
         * Orders names only by length, shortest first.
         */
        class ByLengthComparator : Comparator<String> {
            override fun compare(o1: String, o2: String): Int {
                return o1.length.compareTo(o2.length)
            }
        }
    }
}
