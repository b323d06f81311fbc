/*
 * Shows a small overlay window, added straight to the WindowManager, holding two draggable icons
 * inside a container whose displayed child can be switched or cycled on a timer. show() picks the
 * child, restores the last saved position or places the window near the bottom-right, adds the
 * view and wires the click handlers. dismiss() removes the window and stops the timer. Dragging
 * either icon rewrites layoutParams and calls updateWindowPosition(), which also saves lastX/lastY
 * so the next show() on the same instance reopens where the window was left.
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
import android.widget.RelativeLayout
import com.brisavex.library.ResourceHelper
import com.brisavex.base.R
import com.brisavex.base.activity.WebViewActivity
import com.brisavex.library.rxjava.RxSchedulerTransformer
import com.brisavex.base.model.ClickThrottle
import com.brisavex.base.model.collection.EventTracker
import com.brisavex.base.module.AppRouter
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.view_floating_recharge_magic.view.*
import java.util.Objects
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * pageType chooses which tracking event fires and which dialog variant opens when an icon is
 * tapped.
 */
class RechargeOrMagicFloatingView @JvmOverloads constructor(mContext: Context,
                                                            attrs: AttributeSet? = null,
                                                            defStyleAttr: Int = 0, val pageType: Int = 0)
    : RelativeLayout(mContext, attrs, defStyleAttr) {

    /**
     * Subtracted from the screen width and height to place the window on its first show().
     */
    private val halfSize = ResourceHelper.dp2px(70f)

    private var windowManager: WindowManager

    private var layoutParams: WindowManager.LayoutParams

    /**
     * -1 means no position has been saved yet; show() reuses lastX/lastY only when both are zero
     * or more.
     */
    private var lastX = -1

    private var lastY = -1

    private val screenWidth: Int

    private val screenHeight: Int

    /**
     * Window position captured at ACTION_DOWN; each move adds the finger's offset to it.
     */
    private var startX = 0

    private var startY = 0

    /**
     * Raw screen coordinates of the finger at ACTION_DOWN.
     */
    private var downX = 0

    private var downY = 0

    private var moveX = 0

    private var moveY = 0

    /**
     * Makes addView and removeViewImmediate run once each, and stops a pending flip tick from
     * touching the view after dismiss().
     */
    private var attached = false

    /**
     * Set on every ACTION_UP and read by the click handlers, so a drag that ends on an icon does
     * not also count as a tap.
     */
    private var moved = false

    private var flipDisposable: Disposable? = null

    /**
     * Once the close button sets this to false, every later show() on this instance returns at
     * once.
     */
    var showEnable = true

    /**
     * inflate must run before initLayoutParams(), because setupDrag() reads the inflated icons.
     */
    init {
        inflate(mContext, R.layout.view_floating_recharge_magic, this)
        screenWidth = ResourceHelper.getScreenWidth()
        screenHeight = ResourceHelper.getScreenHeight()
        layoutParams = WindowManager.LayoutParams()
        val service = context.getSystemService(Context.WINDOW_SERVICE)
        Objects.requireNonNull(service, "null cannot be cast to non-null type android.view.WindowManager")
        windowManager = service as WindowManager
        initLayoutParams()
    }

    /**
     * Only valid while the view is in the window; drags can only happen then.
     */
    private fun updateWindowPosition() {
        windowManager.updateViewLayout(this, layoutParams)
        lastX = layoutParams.x
        lastY = layoutParams.y
    }

    /**
     * Disposes any earlier timer so repeated calls never stack flips; the first flip comes after 3
     * s, then one every 5 s.
     */
    private fun startAutoFlip() {
        flipDisposable?.dispose()
        flipDisposable = Observable.interval(3, 5, TimeUnit.SECONDS)
                .compose(RxSchedulerTransformer())
                .subscribe(Consumer<Long> {
                    flipToNextChild()
                }, IgnoreErrorConsumer)
    }

    /**
     * Steps to the next child and wraps to 0 after the last one. With two children it goes 0 -> 1
     * -> 0.
     */
    private fun flipToNextChild() {
        if (!attached) {
            return
        }
        var current = vfContainer.displayedChild
        val total = vfContainer.childCount

        if (current >= (total - 1)) {
            current = 0
        } else {
            current++
        }
        vfContainer.displayedChild = current
    }

    /**
     * Not focusable, so key input stays with the window behind it. NOT_TOUCH_MODAL lets touches
     * outside the overlay pass through. LEFT|TOP gravity makes x and y offsets from the top-left
     * corner.
     */
    private fun initLayoutParams() {
        layoutParams.flags = (layoutParams.flags or WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)

        layoutParams.dimAmount = 0.2f
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams.gravity = Gravity.LEFT or Gravity.TOP
        layoutParams.format = PixelFormat.RGBA_8888
        layoutParams.alpha = 1.0f
        layoutParams.x = 0
        layoutParams.y = 0
        setupDrag(ivBridaRex)
        setupDrag(ivRecharge)
    }

    /**
     * The window follows the finger by the offset from the down point. For example, start x 870,
     * down at raw 900 and move to raw 700 give x = 870 + 700 - 900 = 670.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setupDrag(view: View){
        view.setOnTouchListener { _, event ->
            when(event.action){
                MotionEvent.ACTION_DOWN -> {
                    //获取初始位置
                    downX = event.rawX.toInt()
                    downY = event.rawY.toInt()
                    startX = layoutParams.x
                    startY = layoutParams.y
                }
                MotionEvent.ACTION_MOVE -> {
                    moveX = event.rawX.toInt()
                    moveY = event.rawY.toInt()

                    //移动的位置
                    layoutParams.x = startX + moveX - downX
                    layoutParams.y = startY + moveY - downY
                    //更新view的位置
                    updateWindowPosition()
                }
                // The vertical checks come first, so a window dropped near the top or bottom snaps
                // only in y and keeps its x. With screenWidth 1080 and width 200 the split is at
                // 440: x 300 snaps to 0 and x 600 snaps to 880.
                MotionEvent.ACTION_UP ->{
                    //松手后吸附到屏幕边缘
                    when {
                        layoutParams.y < this.height -> {
                            layoutParams.y = 0
                        }
                        layoutParams.y > this.screenHeight - this.height * 2 -> {
                            layoutParams.y = this.screenHeight - this.height
                        }
                        layoutParams.x < this.screenWidth / 2 - this.width / 2 -> {
                            layoutParams.x = 0
                        }
                        else -> {
                            layoutParams.x = this.screenWidth - this.width
                        }
                    }
                    //更新view的位置
                    updateWindowPosition()
                    // A drift of more than 10 px on either axis from the down point counts as a
                    // drag.
                    var deltaX = abs(event.rawX - downX)
                    val deltaY = abs(event.rawY - downY)
                    if (deltaX > 10 || deltaY > 10) {
                        moved = true
                    } else {
                        moved = false
                    }
                }
            }

            // The listener returns this layout's own onTouchEvent result, not the icon's. When it
            // returns false, the icon still handles the event and raises its click after
            // ACTION_UP, by which point moved has been set.
            super.onTouchEvent(event)
        }
    }

    /**
     * attached is cleared and the timer disposed even when the view was never added, so calling
     * this twice removes the view only once.
     */
    fun dismiss() {
        if (attached) {
            windowManager.removeViewImmediate(this)
        }
        attached = false
        flipDisposable?.dispose()
    }

    /**
     * 以悬浮窗形式显示；childIndex 为 2 时从第一页开始自动轮播
     */
    fun show(childIndex: Int, bottomMargin: Int = ResourceHelper.dp2px(70f), showClose: Boolean = true) {
        // childIndex 0 or 1 shows that child. 2 starts at child 0 and cycles. Any other value
        // leaves the current child as it is.
        if (attached || !showEnable) {
            return
        }


        attached = true
        if (childIndex == 1) {
            vfContainer.displayedChild = 1
        } else if (childIndex == 0) {
            vfContainer.displayedChild = 0
        } else if(childIndex == 2){
            vfContainer.displayedChild = 0
            startAutoFlip()
        }

        // Reuses the position saved from the last drag or show.
        val finalX = lastX
        val finalY = lastY

        if (finalX >= 0 && finalY >= 0) {
            layoutParams.x = finalX
            layoutParams.y = finalY
        } else {
            // First show: the window sits halfSize in from the right and halfSize plus
            // bottomMargin up from the bottom.
            layoutParams.x = screenWidth - halfSize
            layoutParams.y = screenHeight - halfSize - bottomMargin
            lastX = layoutParams.x
            lastY = layoutParams.y
        }
        windowManager.addView(this, layoutParams)

        // Handlers are set again on every show() and replace the earlier ones.
        ivBridaRex.setOnClickListener {
            if (moved) {
                return@setOnClickListener
            }
            // Both icons use the same throttle key, so a tap on one also blocks the other for 1000
            // ms.
            if (!ClickThrottle.canClick("FloatingView_click", 1000L)) {
                return@setOnClickListener
            }
            if (ResourceHelper.getTopActivity() == null) {
                return@setOnClickListener
            }
            // pageType maps to the dialog argument as 1 -> 1, 2 -> 2, 5 -> 4, 6 -> 5; other values
            // use the call without that argument.
            when(pageType){
                1 -> {
                    EventTracker.BridaRexTaskClick.track()
                    AppRouter.showBridaRexDialog(ResourceHelper.getTopActivity()!!, 1)
                }
                2,5 -> {
                    EventTracker.BridaRexDressUpClick.track()
                    AppRouter.showBridaRexDialog(ResourceHelper.getTopActivity()!!, if(pageType == 2) 2 else 4)
                }
                6 -> {
                    AppRouter.showBridaRexDialog(ResourceHelper.getTopActivity()!!, 5)
                }
                else -> {
                    AppRouter.showBridaRexDialog(ResourceHelper.getTopActivity()!!)
                }
            }
        }
        ivRecharge.setOnClickListener {
            if (moved) {
                return@setOnClickListener
            }
            if (!ClickThrottle.canClick("FloatingView_click", 1000L)) {
                return@setOnClickListener
            }
            // Tracking runs before the top-activity check, so the event is recorded even when no
            // page opens. pageType 1, 6 and the rest record nothing.
            when(pageType){
                2,5 -> {
                    EventTracker.RechargeClick.track()
                }
                3 -> {
                    EventTracker.RechargeProgressClick.track()
                }
                4 -> {
                    EventTracker.RechargeGiftClick.track()
                }
            }
            ResourceHelper.getTopActivity() ?: return@setOnClickListener
            WebViewActivity.open(ResourceHelper.getTopActivity()!!, ClickThrottle.getRechargeUrl())
        }
        // Closing also sets showEnable to false, so this instance will not reappear through
        // show().
        ivClose.setOnClickListener {
            if (!ClickThrottle.canClick("FloatingView_close", 1000L)) {
                return@setOnClickListener
            }
            showEnable = false
            dismiss()
        }
        // Set on every show(), so each call decides afresh whether the close button is visible.
        ivClose.visibility = if (showClose) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Passed as the error callback so a failure in the flip timer is dropped instead of reaching
     * RxJava's default handler for streams without one.
     */
    private object IgnoreErrorConsumer : Consumer<Throwable> {

        override fun accept(t: Throwable) {
            // ignore
        }

    }

}
