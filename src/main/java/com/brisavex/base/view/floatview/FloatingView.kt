/*
 * Shows a draggable floating bubble as its own window through WindowManager, in either a wave or a
 * party layout, both inflated from one resource. show picks the layout from the room info and
 * places the window at the saved position or a default right-edge spot. It then adds the window,
 * loads the icon, and wires open and close taps to a Callback; dismiss removes the window. While
 * the bubble is dragged, each move updates the window offsets, and on release it snaps to an edge.
 * Positions are kept in companion fields, so any instance reopens where the last one was left.
 */
package com.brisavex.base.view.floatview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PixelFormat
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.gcssloop.widget.RCImageView
import app.image.glide.ImageLoader
import com.brisavex.base.library.AppHelper
import com.brisavex.base.R
import app.ui.BaseActivity
import com.brisavex.base.model.entity.room.CurrentRoomInfo
import com.brisavex.base.model.ClickThrottle
import com.brisavex.base.util.StringUtil
import com.lihang.ShadowLayout
import java.util.HashMap

class FloatingView @JvmOverloads constructor(
        private val context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle) {
    /**
     * 按下时的x
     */
    private var downX: Int = 0
    /**
     * 按下时的y
     */
    private var downY: Int = 0
    /**
     * view初始x
     */
    private var startX: Int = 0
    /**
     * view初始y
     */
    private var startY: Int = 0
    /**
     * 现在的x
     */
    private var currentX: Int = 0
    /**
     * 现在的y
     */
    private var currentY: Int = 0

    /**
     * True from a show that attached the window until dismiss, so the window is not added twice
     * and is removed only while it is attached.
     */
    private var showing = false
    /**
     * Set on each release, and true when the finger travelled more than 10 raw pixels on either
     * axis; the open click reads it to ignore drags.
     */
    private var moved = false

    private val screenWidth: Int
    private val screenHeight: Int

    private var layoutParams: WindowManager.LayoutParams
    private val windowManager: WindowManager

    private var viewCache: HashMap<Int, View>? = null

    init {
        inflate(context, R.layout.view_floating, this)

        screenWidth = AppHelper.getScreenWidth()
        screenHeight = AppHelper.getScreenHeight()

        layoutParams = WindowManager.LayoutParams()
        windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

        // Must run after inflation and after layoutParams is created, because it edits the params
        // and binds listeners on the inflated child views.
        initLayoutParams()
    }

    private fun initLayoutParams() {
        layoutParams.flags = layoutParams.flags or
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH or      // 接收窗口外的触摸事件
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or      // 窗口外的事件交给后面的窗口处理
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;      //设置窗口不可聚焦的标志
        layoutParams.dimAmount = 0.2F               // Used with FLAG_DIM_BEHIND to set the amount of dimming.
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT
        // With LEFT and TOP gravity, x and y are distances from the screen's top-left corner,
        // which the drag and snap arithmetic relies on.
        layoutParams.gravity = Gravity.LEFT or Gravity.TOP
        layoutParams.format = PixelFormat.RGBA_8888
        layoutParams.alpha = 1F                                          // 窗口透明度
        layoutParams.x = 0                                            // 窗口位置的偏移量
        layoutParams.y = 0

        //找出需要拖拽的音波/party view
        val waveRoot = findViewCached(R.id.llWaveRoot) as LinearLayout
        bindDragListener(waveRoot)

        val partyRoot = findViewCached(R.id.llPartyRoot) as FrameLayout
        bindDragListener(partyRoot)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun bindDragListener(v: View) {
        v.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // Records the finger's screen position and the window offset at press
                        // time; every move is measured relative to these.
                        downX = event.rawX.toInt()
                        downY = event.rawY.toInt()
                        startX = layoutParams.x
                        startY = layoutParams.y
                    }
                    MotionEvent.ACTION_MOVE -> {
                        currentX = event.rawX.toInt()
                        currentY = event.rawY.toInt()
                        // The new offset is the start offset plus finger travel: with a press at
                        // raw x 500 and window x 880, moving to raw x 300 gives 680.
                        layoutParams.x = startX + currentX - downX
                        layoutParams.y = startY + currentY - downY
                        updatePosition()
                    }
                    MotionEvent.ACTION_UP -> {
                        // Checked in order: near top, near bottom, then left or right half. With a
                        // 1080 by 1920 screen and a 200 by 150 view, y 100 snaps to 0, y 1700
                        // exceeds 1620 and snaps to 1770, x 300 is under 440 and snaps to 0, and
                        // larger x snaps to 880.
                        if (layoutParams.y < height) {
                            layoutParams.y = 0
                        } else if (layoutParams.y > screenHeight - height * 2) {
                            layoutParams.y = screenHeight - height
                        } else if (layoutParams.x < screenWidth / 2 - width / 2) {
                            layoutParams.x = 0
                        } else {
                            layoutParams.x = screenWidth - width
                        }

                        updatePosition()
                        // Measured from the press point to the release point, so a drag that
                        // returns near its start counts as not moved.
                        moved = Math.abs(event.rawX - downX) > 10 || Math.abs(event.rawY - downY) > 10
                    }
                    else -> {
                    }
                }

                // onTouch runs before the touched view's own touch handling, and returning true
                // would stop that handling and its click, so the outer view's onTouchEvent result
                // decides it.
                return super@FloatingView.onTouchEvent(event)
            }
        })
    }

    companion object {
        /**
         * Shared by all instances; -1 means no position has been saved yet.
         */
        private var savedX = -1
        private var savedY = -1
    }

    private fun updatePosition() {
        // Moves the attached window and records the offsets as the saved position for the next
        // show.
        windowManager.updateViewLayout(this, layoutParams)
        savedX = layoutParams.x
        savedY = layoutParams.y
    }

    fun dismiss() {
        if (showing) windowManager.removeViewImmediate(this)
        showing = false
    }

    fun show(roomInfo: CurrentRoomInfo, listener: Callback?) {
        // Repeated calls while visible are ignored.
        if (showing) return
        showing = true

        // A position saved by an earlier show or drag takes priority over the default.
        if (savedX >= 0 && savedY >= 0) {
            layoutParams.x = savedX
            layoutParams.y = savedY
        } else {
            //保存位置
            val y = if (roomInfo.isWave()) 75f else 70f
            // The default spot is the right edge minus 75dp for wave or 70dp for party, and 40dp
            // above the vertical centre.
            val width = AppHelper.dp2px(y)
            layoutParams.x = screenWidth - width
            layoutParams.y = screenHeight / 2 - AppHelper.dp2px(40f)
            savedX = layoutParams.x
            savedY = layoutParams.y
        }

        var added = false
        try {
            // Wave mode shows the wave area and hides the party area, and party mode does the
            // reverse.
            val showAreaView = findViewCached(if (roomInfo.isWave()) R.id.waveShadowArea else R.id.partyShadowArea) as ShadowLayout
            val hideAreaView = findViewCached(if (roomInfo.isWave()) R.id.partyShadowArea else R.id.waveShadowArea) as ShadowLayout
            val root = (if (roomInfo.isWave()) findViewCached(R.id.llWaveRoot) as LinearLayout else findViewCached(R.id.llPartyRoot) as FrameLayout)
            val ivImg = (findViewCached(if (roomInfo.isWave()) R.id.ivWaveImg else R.id.ivPartyImg) as RCImageView)
            val ivClose = (findViewCached(if (roomInfo.isWave()) R.id.ivWaveClose else R.id.ivPartyClose) as ImageView)

            showAreaView.visibility = View.VISIBLE
            hideAreaView.visibility = View.GONE

            // added records that the window is attached, so the catch below can tell which case
            // failed.
            windowManager.addView(this, layoutParams)
            added = true

            val baseContext = context
            // The icon loads only with a BaseActivity context that has a loader; otherwise no
            // image is requested.
            if (baseContext is BaseActivity) {
                val imageLoader: ImageLoader? = baseContext.imageLoader
                if (imageLoader != null) {
                    val iconSize = AppHelper.dp2px(50f)
                    // Requests the icon resized to 50dp square, passing 80 as the last argument.
                    val buildUrl = StringUtil.resizeImageUrl(roomInfo.iconUrl, iconSize, iconSize, 80)
                    imageLoader
                            .load(buildUrl)
                            .placeholder(R.mipmap.ic_default_avatar)
                            .into(ivImg)
                }
            }

            // Title text is set only in wave mode, and the wave title's selected flag is true only
            // in that mode.
            if(roomInfo.isWave()){
                val tvWaveTitle = findViewCached(R.id.tvWaveTitle) as TextView
                tvWaveTitle.text = roomInfo.title
                (findViewCached(R.id.tvWaveTitle) as TextView).isSelected = true
            }else{
                (findViewCached(R.id.tvWaveTitle) as TextView).isSelected = false
            }

            root.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // A tap that ends a drag is ignored through moved, and repeated opens are
                    // limited by ClickThrottle.
                    if (moved || !ClickThrottle.isAllowed("FloatingView_open", 1000)) return
                    listener?.onOpen()
                }
            })

            ivClose.setOnClickListener(CloseClickListener(listener))
        } catch (ex: Exception) {
            // A failure before addView clears showing so a later show can retry; a failure after
            // it leaves showing true so dismiss still removes the window.
            if (!added) showing = false
        }
    }

    /**
     * Creates the map on first use and caches each id's lookup; a null result is stored but
     * searched again on the next call.
     */
    open fun findViewCached(resId: Int): View? {
        var view: View?
        if (null == viewCache) {
            viewCache = HashMap()
        }
        view = viewCache!![resId]
        if (null == view) {
            view = findViewById(resId)
            viewCache!![resId] = view
        }
        return view
    }

    /**
     * onOpen follows a tap on the bubble that was not a drag, and onClose follows a tap on the
     * close icon.
     */
    interface Callback {
        fun onOpen()
        fun onClose()
    }
}
