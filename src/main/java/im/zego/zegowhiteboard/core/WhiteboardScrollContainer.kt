/*
 * Wraps a whiteboard content view in either a vertical or a horizontal scroll view and sends every
 * touch, wheel and rotary event through whichever one is active. Each container intercepts all
 * touches, feeds pinch gestures to its own TransformState, and maps the event through that
 * helper's matrix. It then forwards the event to the content view for drawing, or lets the
 * platform scroll view scroll, depending on the OperationMode from setMode and on the file info in
 * the content view's view model. After a drag release or a wheel step, a delayed poll watches the
 * offset and calls the listener's onClear once it stops more than one pixel from where it started.
 * The content view is attached only by setVertical, and a null mode makes both containers swallow
 * every event.
 */
package im.zego.zegowhiteboard.core

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.view.InputDevice
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ScrollView
import androidx.core.view.ViewConfigurationCompat
import im.zego.zegowhiteboard.ZegoWhiteboardManager
import app.util.FloatToIntRounder
import kotlin.math.abs
import kotlin.math.max

/**
 * Owns both containers for its whole lifetime; the vertical flag decides which one holds the
 * content view and which TransformState is exposed.
 */
class WhiteboardScrollContainer(val contentView: ZegoWhiteboardContentView) {

    private val verticalContainer = VerticalScrollContainer(contentView.context)
    private val horizontalContainer = HorizontalScrollContainer(contentView.context)

    /**
     * Defaults to vertical, but the content view is added only inside setVertical, so
     * activeContainer has no child until that call.
     */
    private var vertical = true
    /**
     * While null, both onTouchEvent and onGenericMotionEvent return true at once, so every event
     * is consumed and dropped.
     */
    private var mode: OperationMode? = null

    fun setMode(mode: OperationMode) {
        this.mode = mode
    }

    /**
     * Each container keeps its own TransformState, so switching orientation hands back the other
     * container's zoom state rather than carrying the current one over.
     */
    val scaleHelper: TransformState
        get() = if (vertical) verticalContainer.zegoScaleHelper else horizontalContainer.zegoScaleHelper

    val activeContainer: FrameLayout get() = if (vertical) verticalContainer else horizontalContainer

    private var listener: ScrollChangeListener? = null
    /**
     * A settled scroll calls onClear only when it ends more than 1 px from the position recorded
     * at its start: a start at 100 and a stop at 101 does nothing, while a stop at 102 clears.
     */
    private val scrollThreshold = 1

    fun setListener(listener: ScrollChangeListener?) {
        this.listener = listener
    }

    /**
     * Both containers are emptied first because addView throws IllegalStateException when the
     * child already has a parent.
     */
    fun setVertical(vertical: Boolean) {
        this.vertical = vertical

        verticalContainer.removeAllViews()
        horizontalContainer.removeAllViews()

        activeContainer.addView(contentView)
    }

    /**
     * ScrollView variant working on the Y axis: the wheel changes scrollY, the range comes from
     * the child's height, and the stop check compares scrollY with downScrollY.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    inner class VerticalScrollContainer(context: Context) : ScrollView(context) {
        private val tag = "ZegoScrollView"

        var zegoScaleHelper = TransformState(this)

        /**
         * Pixels per wheel unit from the system's scaled vertical factor; if it were 64, an axis
         * value of 1.0 would move 64 px.
         */
        private val scrollFactor: Float
        private var lastScrollPosition = 0
        private var downScrollX = 0
        private var downScrollY = 0
        /**
         * Set on ACTION_DOWN in draw mode; while it is true, single-finger moves go to the content
         * view and bypass both the scale helper and scrolling.
         */
        private var forwardTouches = false
        /**
         * True from startScrollerTask until checkScrollStop sees the offset settle, or until a new
         * ACTION_DOWN interrupts and reports onClear at once.
         */
        private var isScrolling = false
        private var isTouchActive = false
        private val scrollDelayMs = 200L
        private var scrollEnabled = true
        private var scaleEnabled = true
        private var scrollHandled = false
        /**
         * Makes sure the helper's input is locked only once per gesture when a scale is in
         * progress without permission.
         */
        private var scaleStarted = false
        private val isVerticalScroll = true // tracks scrollY instead of scrollX

        /**
         * Turns off fading edges, overscroll glow and scrollbars; scrollFactor is a val with no
         * initializer, so it has to be assigned here.
         */
        init {
            isVerticalFadingEdgeEnabled = false
            overScrollMode = OVER_SCROLL_NEVER
            isHorizontalScrollBarEnabled = false
            isVerticalScrollBarEnabled = false
            scrollFactor = ViewConfigurationCompat.getScaledVerticalScrollFactor(
                ViewConfiguration.get(context),
                context
            )
        }

        /**
         * Returns false only when tool 256 is used over a special file type; in every other case
         * the event is consumed, whether it scrolls, zooms, draws or is ignored.
         */
        @SuppressLint("ClickableViewAccessibility")
        override fun onTouchEvent(ev: MotionEvent): Boolean {
            val mode = this@WhiteboardScrollContainer.mode ?: return true
            if (mode.isNone) return true
            val currentTool = ZegoWhiteboardManager.getInstance().toolType
            val isSelector =
                currentTool == 256
            // A false result for ACTION_DOWN means this view gets no more events of that gesture,
            // so they go back to the parent.
            if ((this@WhiteboardScrollContainer.isSpecialFileType) && isSelector) return false

            val action = ev.actionMasked
            val pointerCount = ev.pointerCount
            // True only for ACTION_UP and ACTION_CANCEL, the end of a gesture, and every check
            // below uses it that way.
            val isMultiTouch = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL

            val isScaleMode = mode.isScale
            // Scale permission is read again on every event, while scrollEnabled is refreshed only
            // on ACTION_DOWN, so a change in scroll permission applies from the next gesture.
            scaleEnabled = WhiteboardManager.isScaleAuth

            // Handle action down
            if (action == MotionEvent.ACTION_DOWN) {
                // Start offsets for this gesture, which checkScrollStop later compares against the
                // settled position.
                downScrollX = scrollX
                downScrollY = scrollY

                // Touching during a fling ends the tracking and clears right away; removeCallbacks
                // drops the pending poll so it cannot fire a second time.
                if (isScrolling) {
                    isScrolling = false
                    listener?.onClear()
                }
                isTouchActive = true
                removeCallbacks(scrollerTask)
                scrollEnabled = WhiteboardManager.isScrollAuth
                scrollHandled = false
                scaleStarted = false
            }

            // Feed the gesture to the scale helper while scale mode is on
            if (isScaleMode) {
                // Unlocking at the start and end of every gesture keeps a lock from an earlier
                // unauthorized pinch from carrying into the next one.
                if (action == MotionEvent.ACTION_DOWN || isMultiTouch) {
                    zegoScaleHelper.setInputLocked(false)
                }
                // While a one-finger stroke is being forwarded the helper sees nothing; once a
                // second pointer is down (pointerCount > 1) it receives events again.
                if (!forwardTouches || pointerCount > 1) {
                    if (scaleEnabled) {
                        zegoScaleHelper.onTouchEvent(ev)
                    }
                }

                // scaleEnabled can turn false in the middle of a gesture while the helper is still
                // scaling; the helper is then locked once, guarded by scaleStarted.
                if (!scaleEnabled && zegoScaleHelper.isScaling && !scaleStarted) {
                    scaleStarted = true
                    zegoScaleHelper.setInputLocked(true)
                }
            }

            // ev is changed in place, so everything below, both child forwarding and
            // super.onTouchEvent, sees coordinates mapped by the current zoom matrix.
            val matrix = zegoScaleHelper.matrix
            ev.transform(matrix)

            if (isMultiTouch) {
                zegoScaleHelper.endScale()
            }
            if (action == MotionEvent.ACTION_DOWN || isMultiTouch) {
                zegoScaleHelper.setInputLocked(false)
            }

            val contentView = this@WhiteboardScrollContainer.contentView

            // Handle scrolling
            val isScrollable = this@WhiteboardScrollContainer.isFileScrollable
            val isScrollMode = mode.isScroll

            // On release in scroll mode, starts polling so that the end of a possible fling can be
            // detected and reported.
            if (isMultiTouch && isScrollable && isScrollMode) {
                if (!zegoScaleHelper.isScaling && scrollEnabled) {
                    startScrollerTask()
                    isTouchActive = false
                }
            }

            if (mode.isDraw) {
                when (action) {
                    MotionEvent.ACTION_DOWN -> {
                        forwardTouches = true
                    }

                    // A second finger or the end of the gesture stops forwarding, so a two-finger
                    // gesture interrupts drawing.
                    MotionEvent.ACTION_POINTER_UP,
                    MotionEvent.ACTION_POINTER_DOWN,
                    MotionEvent.ACTION_CANCEL,
                    MotionEvent.ACTION_UP -> {
                        forwardTouches = false
                    }
                }

                // Start and end events go both to the ScrollView, so its drag and fling state
                // begins and finishes, and to the child, so a stroke can begin or end. Exceptions
                // from super are printed and ignored.
                if (action == MotionEvent.ACTION_DOWN || isMultiTouch) {
                    if (isScrollable && isScrollMode) {
                        if (!zegoScaleHelper.isScaling && scrollEnabled) {
                            try {
                                super.onTouchEvent(ev)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }

                    // With no child, getChildAt returns null and the non-null View type makes this
                    // throw, so setVertical must have run before touches arrive.
                    val child: View = getChildAt(0)
                    // Adds the scroll offset and subtracts the child's position to give child
                    // coordinates: with scrollY 300 and child top 0, a touch at y=50 becomes
                    // y=350.
                    ev.offsetLocation(
                        (scrollX - child.left).toFloat(),
                        (scrollY - child.top).toFloat()
                    )

                    child.onTouchEvent(ev)
                    return true
                } else if (action == MotionEvent.ACTION_MOVE) {
                    if (!forwardTouches) {
                        if (!isScrollable || !isScrollMode || zegoScaleHelper.isScaling) {
                            return true
                        }
                    } else {
                        ev.offsetLocation(
                            (scrollX - contentView.left).toFloat(),
                            (scrollY - contentView.top).toFloat()
                        )
                        contentView.onTouchEvent(ev)
                        return true
                    }
                } else {
                    return true
                }

                // Without scroll permission the drag is swallowed and the offset stays where it
                // is.
                if (!scrollEnabled) {
                    scrollHandled = true
                    return true
                }
                try {
                    super.onTouchEvent(ev)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                forwardTouches = false

                if (!isScrollable || !isScrollMode) {
                    return true
                } else if (zegoScaleHelper.isScaling) {
                    return true
                }

                if (!scrollEnabled) {
                    scrollHandled = true
                    return true
                }
                try {
                    super.onTouchEvent(ev)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            return true
        }

        /**
         * Claiming every touch sends all events, including those over the child, to onTouchEvent
         * first; the child gets events only through the explicit forwarding above.
         */
        @SuppressLint("ClickableViewAccessibility")
        override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
            return true
        }

        /**
         * Fires for every offset change, whether from a drag, a fling or scrollTo, passing the new
         * scrollX and scrollY.
         */
        override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
            listener?.onChange(l, t)
        }

        /**
         * Handles mouse wheel and rotary input; returning false here for tool 256 over a special
         * file lets the event go back to the parent.
         */
        override fun onGenericMotionEvent(event: MotionEvent): Boolean {
            val mode = this@WhiteboardScrollContainer.mode ?: return true
            if (mode.isNone) return true

            val isScrollable = this@WhiteboardScrollContainer.isFileScrollable
            scrollEnabled = WhiteboardManager.isScrollAuth
            if (!isScrollable || !scrollEnabled) return true
            val currentTool = ZegoWhiteboardManager.getInstance().toolType
            val isSelector =
                currentTool == 256
            if ((this@WhiteboardScrollContainer.isSpecialFileType) && isSelector) return false

            if (event.action == MotionEvent.ACTION_SCROLL) {
                // Pointer devices give AXIS_VSCROLL; rotary encoders give AXIS_SCROLL only from
                // API 26, and otherwise 0, which moves nothing.
                val vScroll: Float = if (event.isFromSource(InputDevice.SOURCE_CLASS_POINTER)) {
                    event.getAxisValue(MotionEvent.AXIS_VSCROLL)
                } else if (event.isFromSource(InputDevice.SOURCE_ROTARY_ENCODER)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        event.getAxisValue(MotionEvent.AXIS_SCROLL)
                    } else {
                        0.0f
                    }
                } else {
                    0.0f
                }
                // A positive axis value lowers scrollY: from scrollY 100, value 1.0 and factor 64
                // give delta 64 and a new value of 36; starting from 20 the result is clamped to
                // 0.
                val delta = FloatToIntRounder.round(vScroll * scrollFactor)
                if (delta != 0) {
                    val range = scrollRange
                    val oldScrollY = scrollY
                    var newScrollY = oldScrollY - delta
                    newScrollY = when {
                        newScrollY < 0 -> 0
                        newScrollY > range -> range
                        else -> newScrollY
                    }
                    // At an edge the clamped value equals the old one, so nothing is recorded,
                    // polled or scrolled.
                    if (newScrollY != oldScrollY) {
                        downScrollX = scrollX
                        downScrollY = scrollY
                        startScrollerTask()
                        // Jumps straight to the new offset with no animation, and onScrollChanged
                        // then reports it.
                        super.scrollTo(scrollX, newScrollY)
                    }
                }
            }
            return true
        }

        /**
         * Farthest scrollY reachable, never negative: a 3000 px child in an 800 px view gives
         * 2200, and a 500 px child gives 0.
         */
        private val scrollRange: Int
            get() = if (childCount > 0) {
                val child: View = getChildAt(0)
                max(0, child.height - height)
            } else {
                0
            }

        /**
         * Each call replaces any pending check, so repeated wheel events keep only one queued.
         */
        private fun startScrollerTask() {
            // Snapshot that checkScrollStop compares with the offset 200 ms later.
            lastScrollPosition = if (isVerticalScroll) scrollY else scrollX
            isScrolling = true
            removeCallbacks(scrollerTask)
            postDelayed(scrollerTask, scrollDelayMs)
        }

        /**
         * A single Runnable instance, so removeCallbacks can cancel exactly the poll that is
         * pending.
         */
        private lateinit var scrollerTask: Runnable

        init {
            scrollerTask = Runnable { checkScrollStop(this, this@WhiteboardScrollContainer) }
        }

        /**
         * Polls every 200 ms until two readings match, then clears if the total move from the
         * gesture start is over the threshold: a start at 0 with readings 400, 650, 650 stops and
         * calls onClear.
         */
        private fun checkScrollStop(container: VerticalScrollContainer, parent: WhiteboardScrollContainer) {
            val at: Int = if (container.isVerticalScroll) container.scrollY else container.scrollX
            val prev: Int = if (container.isVerticalScroll) container.downScrollY else container.downScrollX
            if (container.lastScrollPosition - at == 0) {
                if (abs(prev - at) > scrollThreshold) {
                    parent.listener?.onClear()
                }
                container.isScrolling = false
            } else {
                container.lastScrollPosition = at
                container.postDelayed(container.scrollerTask, container.scrollDelayMs)
            }
        }
    }

    /**
     * HorizontalScrollView variant working on the X axis: the wheel changes scrollX, the range
     * comes from the child's width, and because useScrollY is false the stop check compares
     * scrollX with downScrollX.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    inner class HorizontalScrollContainer(context: Context) : HorizontalScrollView(context) {
        private val tag = "HorScrollView"

        var zegoScaleHelper = TransformState(this)

        private val scrollFactor: Float
        private var lastScrollPosition = 0
        private var downScrollX = 0
        private var downScrollY = 0
        private var forwardTouches = false
        private var isScrolling = false
        private var isTouchActive = false
        private val scrollDelayMs = 200L
        private var scrollEnabled = true
        private var scaleEnabled = true
        private var scrollHandled = false
        private var scaleStarted = false
        private var useScrollY = false // tracks scrollY instead of scrollX

        init {
            isVerticalFadingEdgeEnabled = false
            overScrollMode = OVER_SCROLL_NEVER
            isHorizontalScrollBarEnabled = false
            isVerticalScrollBarEnabled = false
            // Uses the horizontal scale factor, so wheel steps here may move a different number of
            // pixels than in the vertical container.
            scrollFactor = ViewConfigurationCompat.getScaledHorizontalScrollFactor(
                ViewConfiguration.get(context),
                context
            )
        }

        /**
         * Same routing as the vertical container; only the inherited drag and fling behaviour, and
         * so the axis that super.onTouchEvent scrolls, is different.
         */
        @SuppressLint("ClickableViewAccessibility")
        override fun onTouchEvent(ev: MotionEvent): Boolean {
            val mode = this@WhiteboardScrollContainer.mode ?: return true
            if (mode.isNone) return true
            val currentTool = ZegoWhiteboardManager.getInstance().toolType
            val isSelector =
                currentTool == 256
            if ((this@WhiteboardScrollContainer.isSpecialFileType) && isSelector) return false

            val action = ev.actionMasked
            val pointerCount = ev.pointerCount
            val isMultiTouch = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL

            val isScaleMode = mode.isScale
            scaleEnabled = WhiteboardManager.isScaleAuth

            // Handle action down
            if (action == MotionEvent.ACTION_DOWN) {
                downScrollX = scrollX
                downScrollY = scrollY

                if (isScrolling) {
                    isScrolling = false
                    listener?.onClear()
                }
                isTouchActive = true
                removeCallbacks(scrollerTask)
                scrollEnabled = WhiteboardManager.isScrollAuth
                scrollHandled = false
                scaleStarted = false
            }

            // Feed the gesture to the scale helper while scale mode is on
            if (isScaleMode) {
                if (action == MotionEvent.ACTION_DOWN || isMultiTouch) {
                    zegoScaleHelper.setInputLocked(false)
                }
                if (!forwardTouches || pointerCount > 1) {
                    if (scaleEnabled) {
                        zegoScaleHelper.onTouchEvent(ev)
                    }
                }

                if (!scaleEnabled && zegoScaleHelper.isScaling && !scaleStarted) {
                    scaleStarted = true
                    zegoScaleHelper.setInputLocked(true)
                }
            }

            val matrix = zegoScaleHelper.matrix
            ev.transform(matrix)

            if (isMultiTouch) {
                zegoScaleHelper.endScale()
            }
            if (action == MotionEvent.ACTION_DOWN || isMultiTouch) {
                zegoScaleHelper.setInputLocked(false)
            }

            val contentView = this@WhiteboardScrollContainer.contentView

            // Handle scrolling
            val isScrollable = this@WhiteboardScrollContainer.isFileScrollable
            val isScrollMode = mode.isScroll

            if (isMultiTouch && isScrollable && isScrollMode) {
                if (!zegoScaleHelper.isScaling && scrollEnabled) {
                    startScrollerTask()
                    isTouchActive = false
                }
            }

            if (mode.isDraw) {
                when (action) {
                    MotionEvent.ACTION_DOWN -> {
                        forwardTouches = true
                    }

                    MotionEvent.ACTION_POINTER_UP,
                    MotionEvent.ACTION_POINTER_DOWN,
                    MotionEvent.ACTION_CANCEL,
                    MotionEvent.ACTION_UP -> {
                        forwardTouches = false
                    }
                }

                if (action == MotionEvent.ACTION_DOWN || isMultiTouch) {
                    if (isScrollable && isScrollMode) {
                        if (!zegoScaleHelper.isScaling && scrollEnabled) {
                            try {
                                super.onTouchEvent(ev)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }

                    // Same precondition: the content view must already be attached, or the
                    // non-null View assignment throws.
                    val child: View = getChildAt(0)
                    ev.offsetLocation(
                        (scrollX - child.left).toFloat(),
                        (scrollY - child.top).toFloat()
                    )

                    child.onTouchEvent(ev)
                    return true
                } else if (action == MotionEvent.ACTION_MOVE) {
                    if (!forwardTouches) {
                        if (!isScrollable || !isScrollMode || zegoScaleHelper.isScaling) {
                            return true
                        }
                    } else {
                        ev.offsetLocation(
                            (scrollX - contentView.left).toFloat(),
                            (scrollY - contentView.top).toFloat()
                        )
                        contentView.onTouchEvent(ev)
                        return true
                    }
                } else {
                    return true
                }

                if (!scrollEnabled) {
                    scrollHandled = true
                    return true
                }
                try {
                    super.onTouchEvent(ev)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                forwardTouches = false

                if (!isScrollable || !isScrollMode) {
                    return true
                } else if (zegoScaleHelper.isScaling) {
                    return true
                }

                if (!scrollEnabled) {
                    scrollHandled = true
                    return true
                }
                try {
                    super.onTouchEvent(ev)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            return true
        }

        @SuppressLint("ClickableViewAccessibility")
        override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
            return true
        }

        override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
            listener?.onChange(l, t)
        }

        override fun onGenericMotionEvent(event: MotionEvent): Boolean {
            val mode = this@WhiteboardScrollContainer.mode ?: return true
            if (mode.isNone) return true

            val isScrollable = this@WhiteboardScrollContainer.isFileScrollable
            scrollEnabled = WhiteboardManager.isScrollAuth
            if (!isScrollable || !scrollEnabled) return true
            val currentTool = ZegoWhiteboardManager.getInstance().toolType
            val isSelector =
                currentTool == 256
            if ((this@WhiteboardScrollContainer.isSpecialFileType) && isSelector) return false

            if (event.action == MotionEvent.ACTION_SCROLL) {
                val hScroll: Float = if (event.isFromSource(InputDevice.SOURCE_CLASS_POINTER)) {
                    // With Shift held, the vertical wheel scrolls sideways, and its value is
                    // negated because the delta is added to scrollX here instead of subtracted.
                    if (0 != event.metaState and KeyEvent.META_SHIFT_ON) -event.getAxisValue(
                        MotionEvent.AXIS_VSCROLL
                    ) else event.getAxisValue(
                        MotionEvent.AXIS_HSCROLL
                    )
                } else if (event.isFromSource(InputDevice.SOURCE_ROTARY_ENCODER)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        event.getAxisValue(MotionEvent.AXIS_SCROLL)
                    } else {
                        0.0f
                    }
                } else {
                    0.0f
                }
                // From scrollX 0, a value of 1.0 with a factor of 64 moves to 64; results outside
                // 0..range are clamped below.
                val delta = FloatToIntRounder.round(hScroll * scrollFactor)
                if (delta != 0) {
                    val range = scrollRange
                    val oldScrollX = scrollX
                    var newScrollX = oldScrollX + delta
                    newScrollX = when {
                        newScrollX < 0 -> 0
                        newScrollX > range -> range
                        else -> newScrollX
                    }
                    if (newScrollX != oldScrollX) {
                        downScrollX = scrollX
                        downScrollY = scrollY
                        startScrollerTask()
                        super.scrollTo(newScrollX, scrollY)
                    }
                }
            }
            return true
        }

        private val scrollRange: Int
            get() = if (childCount > 0) {
                val child: View = getChildAt(0)
                // Farthest scrollX reachable: the child width minus the view width, never below 0.
                max(0, child.width - width)
            } else {
                0
            }

        private fun startScrollerTask() {
            lastScrollPosition = if (useScrollY) scrollY else scrollX
            isScrolling = true
            removeCallbacks(scrollerTask)
            postDelayed(scrollerTask, scrollDelayMs)
        }

        private lateinit var scrollerTask: Runnable

        init {
            scrollerTask = Runnable { checkScrollStop(this, this@WhiteboardScrollContainer) }
        }

        /**
         * Same settle-and-compare poll as the vertical container, reading scrollX and downScrollX.
         */
        private fun checkScrollStop(container: HorizontalScrollContainer, parent: WhiteboardScrollContainer) {
            val at: Int = if (container.useScrollY) container.scrollY else container.scrollX
            val prev: Int = if (container.useScrollY) container.downScrollY else container.downScrollX
            if (container.lastScrollPosition - at == 0) {
                if (abs(prev - at) > scrollThreshold) {
                    parent.listener?.onClear()
                }
                container.isScrolling = false
            } else {
                container.lastScrollPosition = at
                container.postDelayed(container.scrollerTask, container.scrollDelayMs)
            }
        }
    }


    /**
     * True for file types 512 and 4096; with tool 256, both containers hand these events back to
     * the parent, and such files are never scrollable.
     */
    val isSpecialFileType: Boolean
        get() {
            val currentFileInfoViewModel = contentView.whiteboardViewModel.fileInfo
            return currentFileInfoViewModel.fileType == 512 ||
                currentFileInfoViewModel.fileType == 4096
        }

    /**
     * Needs a file type that is not special and not 1, plus a non-empty fileID: an empty fileID
     * blocks scrolling even in scroll mode.
     */
    val isFileScrollable: Boolean
        get() {
            val currentFileInfoViewModel = contentView.whiteboardViewModel.fileInfo
            return !isSpecialFileType && currentFileInfoViewModel.fileID.isNotEmpty() &&
                currentFileInfoViewModel.fileType != 1
        }

    /**
     * The offsets scale with the view size and zoom: width 1000, centerX 0.5 and zoom 2 give dx =
     * -1000, which is passed to the active container's helper.
     */
    fun applyZoom(centerX: Float, centerY: Float, zoomLevel: Float) {
        val dx = -contentView.width * centerX * zoomLevel
        val dy = -contentView.height * centerY * zoomLevel
        scaleHelper.scaleAt(zoomLevel, dx, dy)
    }
}
