/*
 * Wraps a ViewPager2 and a bottom-aligned row of indicator dots in a FrameLayout, reading its XML
 * attributes in init before it builds those child views. Callers attach an adapter with
 * withAdapter and then call setData. A non-empty list installs the adapter once, rebuilds the
 * dots, jumps to a start position and restarts auto-play. Auto-play is a Handler-posted runnable
 * that advances one page per itemDuration; touch, window attach and detach, and lifecycle start
 * and stop pause and resume it. ViewPager2 page callbacks pass through adapter.wrapPosition before
 * they reach the public callback, and a non-zero animDuration animates page changes with a fake
 * drag.
 */
package com.brisavex.base.view.pager

import base.adapter.CircularAdapter
import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Handler
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.brisavex.base.R
import java.util.Objects

/**
 * <pre>
 * 用法：
 * <com.brisavex.base.view.pager.CycleViewPager
 *      android:id="@+id/cycle_vp"
 *      android:layout_width="match_parent"
 *      android:layout_height="wrap_content"
 *      android:clipChildren="false"
 *      app:layout_constraintEnd_toEndOf="parent"
 *      app:itemDuration="3000"
 *      app:layout_constraintStart_toStartOf="parent"
 *      app:layout_constraintTop_toTopOf="parent"
 *      app:showIndicator="true"
 *      app:cvp_autoPlay="true"
 *      app:isLoop="false"/>
```kotlin
cycle_vp.withAdapter(adapter).bindLifecycle(lifecycle)
cycle_vp.setData((0..10).toList().map { it.toString() })
```
</pre>
 */
class CycleViewPager<T> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) :
    FrameLayout(context, attrs, defStyleAttr), LifecycleObserver {
    /**
     * Pixels already applied by onFakeDragUpdate during the current animated scroll;
     * scrollToPosition resets it to 0 so each animation's deltas start from zero.
     */
    private var dragOffset = 0

    private lateinit var viewPager: ViewPager2
    private lateinit var pageTransformer: CompositePageTransformer
    private lateinit var indicatorLayout: LinearLayout
    /**
     * Nearest ancestor ViewPager or ViewPager2, found lazily by getParentViewPager; if none exists
     * it stays null and the search repeats on every call.
     */
    private var parentViewPager: ViewGroup? = null
    /**
     * Handed to the adapter in setupAdapter, and only when non-null.
     */
    private var dataObserver: CircularAdapter.OnItemClickListener? = null

    var adapter: CircularAdapter<T>? = null
    /**
     * Receives positions already mapped through adapter.wrapPosition, not raw ViewPager2
     * positions.
     */
    var onPageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    /**
     * Size of the last list given to setData, 0 for null; it drives the dot count, the loop start
     * position and the auto-play guard.
     */
    private var itemCount = 0
    private var itemDuration = 3000L
    /**
     * Raw position of the selected dot; setIndicatorDots deselects the child at currentPosition %
     * itemCount before selecting the new one.
     */
    private var currentPosition = 0
    private var pageMargin = 0
    private var offscreenPageLimit = 3
    /**
     * Defaults use the system display density, e.g. density 3.0 turns 10dp into 30px; XML
     * attributes in init override them.
     */
    private var indicatorItemSpace = dpToPx(10)
    private var indicatorPadding = dpToPx(10)
    private var indicatorDrawable = R.drawable.flag_indicator_line
    /**
     * A Handler built with no argument uses the constructing thread's looper, so autoPlayRunnable
     * runs on the thread that created the view.
     */
    private val handler = Handler()
    /**
     * Walks up from parent until it finds a ViewPager or ViewPager2, or reaches a parent that is
     * not a View.
     */
    private fun getParentViewPager(): ViewGroup? {
        if (parentViewPager == null) {
            var v: View? = parent as? View
            while (v != null && v !is ViewPager && v !is ViewPager2) {
                val vParent = v.parent
                v = if (vParent is View) vParent else null
            }
            parentViewPager = v as? ViewPager ?: v as? ViewPager2
        }
        return parentViewPager
    }

    /**
     * Registered only in setupAdapter, after setData has required an adapter, which the adapter!!
     * calls rely on. Scroll state is forwarded unchanged, while positions are wrapped.
     */
    private val internalPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            onPageChangeCallback?.onPageScrollStateChanged(state)
        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int,
        ) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            val realPosition = adapter!!.wrapPosition(position)
            onPageChangeCallback?.onPageScrolled(
                realPosition,
                positionOffset,
                positionOffsetPixels
            )
        }

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            val realPosition = adapter!!.wrapPosition(position)
            onPageChangeCallback?.onPageSelected(realPosition)
            // Gets the raw position, because setIndicatorDots does its own modulo by itemCount.
            setIndicatorDots(position)
        }
    }


    /**
     * In loop mode it always moves one page forward. Otherwise it jumps from the last page back to
     * 0 without animation. It re-posts itself, so it keeps repeating until stopAutoPlay removes
     * it.
     */
    private val autoPlayRunnable = object : Runnable {
        override fun run() {
            val currentItem = viewPager.currentItem
            if (isLoop) {
                scrollToPosition(currentItem + 1, true)
            } else {
                // 非循环模式中，如果是最后一页，则跳转到第一页，不执行动画
                if (currentItem == itemCount - 1) {
                    scrollToPosition(0, false)
                } else {
                    // 执行滚动动画
                    scrollToPosition(currentItem + 1)
                }
            }
            // 继续执行自动滚动
            handler.postDelayed(this, itemDuration)
        }
    }

    // 配置项
    private var autoPlay = false
    private var disableSlip = false
    private var isLoop = false
    /**
     * True when cvp_direction is 0, which is the default.
     */
    private var horizontal = true
    /**
     * -1 means no peek; setupAdapter pads the inner RecyclerView only when the value differs from
     * -1.
     */
    private var peekPadding = -1

    // 动画时长（单位：毫秒）
    private var animDuration = 0L

    // 指示器配置
    private var showIndicator = false

    /**
     * When null, initViews falls back to the gradient drawable resource.
     */
    private var indicatorBackground: Drawable? = null



    /**
     * Attributes must be read before initViews, which uses horizontal, disableSlip,
     * indicatorBackground and indicatorPadding; in the other order the views would be built with
     * defaults.
     */
    init {
        // 解析自定义属性
        val array = context.obtainStyledAttributes(attrs, R.styleable.CycleViewPager)
        horizontal = array.getInt(R.styleable.CycleViewPager_cvp_direction, 0) == 0
        autoPlay = array.getBoolean(R.styleable.CycleViewPager_cvp_autoPlay, false)
        disableSlip = array.getBoolean(R.styleable.CycleViewPager_cvp_autoPlay, false)
        isLoop = array.getBoolean(R.styleable.CycleViewPager_isLoop, false)
        itemDuration = array.getInt(
            R.styleable.CycleViewPager_itemDuration,
            itemDuration.toInt()
        ).toLong()
        // 0 makes scrollToPosition use setCurrentItem instead of a fake-drag animation.
        animDuration = array.getInt(R.styleable.CycleViewPager_cvp_animDuration, 0).toLong()
        showIndicator = array.getBoolean(R.styleable.CycleViewPager_showIndicator, false)
        indicatorDrawable = array.getResourceId(
            R.styleable.CycleViewPager_indicatorDrawable,
            indicatorDrawable
        )
        indicatorPadding = array.getDimensionPixelSize(
            R.styleable.CycleViewPager_indicatorPadding,
            indicatorPadding
        )
        indicatorItemSpace = array.getDimensionPixelSize(
            R.styleable.CycleViewPager_indicatorItemSpace,
            indicatorItemSpace
        )
        indicatorBackground =
            array.getDrawable(R.styleable.CycleViewPager_indicatorBackground)
        // The TypedArray must not be read after recycle, so every attribute is copied into fields
        // first.
        array.recycle()
        initViews()
    }

    /**
     * Maps raw positions to dots by modulo. For example, with itemCount 3, currentPosition 7 and
     * mPosition 8, dot 1 is deselected, dot 2 is selected and currentPosition becomes 8. It does
     * nothing for one item or fewer, since no dots exist then.
     */
    private fun setIndicatorDots(mPosition: Int) {
        if(!showIndicator){
            return
        }
        if (itemCount > 1) {
            val realPosition = mPosition % itemCount
            val realCurrentPosition: Int = currentPosition % itemCount
            indicatorLayout.getChildAt(realCurrentPosition).isSelected = false
            indicatorLayout.getChildAt(realPosition).isSelected = true
            currentPosition = mPosition
        }
    }

    /**
     * Called from setData before the adapter is updated. It hides the container when dots are
     * disabled or there are fewer than two items, and the first dot starts selected.
     */
    private fun rebuildIndicators() {
        indicatorLayout.removeAllViews()
        if (!showIndicator || itemCount <= 1) {
            indicatorLayout.visibility = GONE
            return
        }
        // 构建指示器
        for (i in 0 until itemCount) {
            val dotView = ImageView(context)
            dotView.setImageResource(indicatorDrawable)
            dotView.isSelected = i == 0
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // Spacing goes only between dots, so three dots with a 30px space add 60px in total.
            if (i > 0) {
                params.marginStart = indicatorItemSpace
            }
            dotView.layoutParams = params
            indicatorLayout.addView(dotView)
        }
        indicatorLayout.visibility = VISIBLE
    }

    /**
     * The ViewPager2 fills the frame. The indicator row is added after it, so it draws on top,
     * anchored at the bottom.
     */
    private fun initViews() {
        // 初始化主页面ViewPager
        viewPager = ViewPager2(context)
        // 设置垂直方向
        if (!horizontal) {
            viewPager.orientation = ViewPager2.ORIENTATION_VERTICAL
        }
        if (disableSlip) {
            viewPager.isUserInputEnabled = false
        }
        addView(viewPager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // 初始化指示器容器
        indicatorLayout = LinearLayout(context)
        indicatorLayout.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
        indicatorLayout.orientation = LinearLayout.HORIZONTAL
        // 设置背景，未配置时使用默认渐变背景
        if (indicatorBackground != null) {
            indicatorLayout.background = indicatorBackground
        } else {
            indicatorLayout.setBackgroundResource(R.drawable.gradient_black_to_trans)
        }
        // 设置内边距
        indicatorLayout.setPadding(
            indicatorPadding,
            indicatorPadding,
            indicatorPadding,
            indicatorPadding
        )

        // 设置指示器布局参数
        val indicatorParams =
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        indicatorParams.gravity = Gravity.BOTTOM
        addView(indicatorLayout, indicatorParams)

        // 初始化页面转换器
        pageTransformer = CompositePageTransformer()
        // 设置初始页面转换
        viewPager.setPageTransformer(pageTransformer)
    }

    /**
     * Loop mode starts at a large multiple of itemCount. For example, with itemCount 4, 1073741823
     * % 4 = 3, so currentPosition = 1073741820, and 1073741820 % 4 = 0 selects dot 0. Both
     * branches jump without animation.
     */
    private fun resetPosition() {
        if (itemCount > 1 && isLoop) {
            val mIndex = 1073741823
            currentPosition = mIndex - mIndex % itemCount
            scrollToPosition(currentPosition, false)
        } else {
            scrollToPosition(0, false)
        }

    }

    /**
     * Rounds half up: 10dp at density 2.75 gives 27.5 + 0.5, which becomes 28.
     */
    private fun dpToPx(dp: Int): Int {
        val density = Resources.getSystem().displayMetrics.density
        return (dp * density + 0.5f).toInt()
    }

    /**
     * With animation and a non-zero animDuration, it scrolls by fake drag over that duration;
     * otherwise it uses setCurrentItem. Any unfinished fake drag is ended first, so the new
     * animation starts its own drag.
     */
    private fun scrollToPosition(position: Int, animate: Boolean = true) {
        dragOffset = 0
        // 如果已经在拖动，先结束拖动
        if (viewPager.isFakeDragging) {
            viewPager.endFakeDrag()
        }
        // 需要动画且设置了动画时长时，通过模拟拖动执行动画
        val currentItem = viewPager.currentItem
        if (animate && animDuration != 0L) {
            val screenSize = if (horizontal) viewPager.width else viewPager.height
            // Example: width 1080, current page 5 and target 6 give 1080. A target behind the
            // current page gives a negative offset.
            val targetOffset = (position - currentItem) * screenSize
            val animator = ValueAnimator.ofInt(0, targetOffset)
            animator.addUpdateListener(ValueAnimator.AnimatorUpdateListener { animation: ValueAnimator ->
                onFakeDragUpdate(
                    animation
                )
            })
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    // The fake drag spans the animation: it begins at the start and ends at the
                    // end, so ViewPager2 settles on a page when the drag ends.
                    viewPager.beginFakeDrag()
                }

                override fun onAnimationEnd(animation: Animator) {
                    viewPager.endFakeDrag()
                }

                override fun onAnimationCancel(animation: Animator) {
                    // 可选实现
                }

                override fun onAnimationRepeat(animation: Animator) {
                    // 可选实现
                }
            })
            animator.interpolator = AccelerateDecelerateInterpolator()
            animator.duration = animDuration
            animator.start()
            // 模拟ViewPager的滚动过程

        } else {
            // 直接切换到目标位置
            viewPager.setCurrentItem(position, animate)
        }
    }

    /**
     * Runs only while viewPager has no adapter. Peek padding pads ViewPager2's inner RecyclerView
     * on both sides and turns off clipToPadding, so neighbouring pages show in the padding.
     * Looping is set before the adapter is attached.
     */
    private fun setupAdapter() {
        if (peekPadding != -1) {
            val recyclerView = viewPager.getChildAt(0) as RecyclerView
            recyclerView.setPadding(
                pageMargin + peekPadding,
                0,
                pageMargin + peekPadding,
                0
            )
            recyclerView.clipToPadding = false
        }
        // 设置循环模式和点击监听
        adapter!!.setLooping(isLoop)
        dataObserver?.let { adapter!!.setOnItemClickListener(it) }
        viewPager.setAdapter(adapter)
        // Unregistering first means repeated setup never registers the callback twice.
        viewPager.unregisterOnPageChangeCallback(internalPageChangeCallback)
        viewPager.registerOnPageChangeCallback(internalPageChangeCallback)
        viewPager.offscreenPageLimit = offscreenPageLimit
    }

    /**
     * Stops before posting, so at most one runnable is pending. The first advance comes after a
     * full itemDuration.
     */
    private fun startAutoPlay() {
        if (!autoPlay || adapter == null || itemCount <= 1) {
            return
        }
        stopAutoPlay()
        handler.postDelayed(autoPlayRunnable, itemDuration)
    }

    private fun stopAutoPlay() {
        handler.removeCallbacks(autoPlayRunnable)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startAutoPlay()
    }

    /**
     * Removes the runnable before detaching, so it does not keep re-posting for a view that is off
     * screen.
     */
    override fun onDetachedFromWindow() {
        stopAutoPlay()
        super.onDetachedFromWindow()
    }


    /**
     * Pauses auto-play on finger down and resumes it on up or cancel; startAutoPlay's guard keeps
     * it off when auto-play is disabled. Every event is still passed to super.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                stopAutoPlay()
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_OUTSIDE -> {
                startAutoPlay()
            }
        }
        return super.dispatchTouchEvent(ev)

    }


    /**
     * On each intercept check it asks the nearest ancestor pager not to intercept, so swipes here
     * reach the inner ViewPager2 rather than an outer pager. It returns super's decision.
     */
    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        getParentViewPager()?.requestDisallowInterceptTouchEvent(true)
        return super.onInterceptTouchEvent(event)
    }

    //绑定生命周期
    fun bindLifecycle(lifecycleRegistry: Lifecycle) = apply { lifecycleRegistry.addObserver(this) }

    /**
     * Invoked through the annotation once bindLifecycle has added this observer, so auto-play
     * pauses while the owner is stopped.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart(owner: LifecycleOwner?) {
        startAutoPlay()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop(owner: LifecycleOwner?) {
        stopAutoPlay()
    }


    /**
     * Takes setData's empty path: the dots are removed, the adapter is cleared and auto-play stays
     * stopped.
     */
    fun clearData() {
        setData(null)
    }

    /**
     * Only stores the adapter; it is installed on the first non-empty setData.
     */
    fun withAdapter(adapter: CircularAdapter<T>) = apply { this.adapter = adapter }

    /**
     * Order matters: stop auto-play, record the count and rebuild the dots, then update the
     * adapter and position, select dot 0 and restart.
     */
    fun setData(data: List<T>?) {
        stopAutoPlay()
        itemCount = data?.size ?: 0
        rebuildIndicators()
        if (itemCount <= 0) {
            adapter?.clear()
            return
        }
        // Throws NullPointerException with this message when no adapter was set. data!! below
        // holds because itemCount > 0 implies non-null data.
        Objects.requireNonNull(adapter, "You must set adapter for CycleViewPager")
        // 设置适配器
        if (viewPager.adapter == null) {
            setupAdapter()
        }
        adapter!!.setData(data!!)
        resetPosition()
        // 初始化指示器点
        setIndicatorDots(0)
        startAutoPlay()
    }

    /**
     * Blocks or restores user swipes at runtime; auto-play still scrolls programmatically.
     */
    fun setDisableSlip(disableSlip: Boolean) {
        this.disableSlip = disableSlip
        viewPager.isUserInputEnabled = !disableSlip
    }


    /**
     * Turns the animator's cumulative value into a per-frame delta. For example, values 0, 300 and
     * 700 produce drags of -300 and then -400. The value is negated because ViewPager2 treats a
     * negative fake-drag offset as moving forward.
     */
    private fun onFakeDragUpdate(animation: ValueAnimator) {
        val newOffset = animation.animatedValue as Int
        val dragValue = (newOffset - dragOffset).toFloat()
        viewPager.fakeDragBy(-dragValue)
        dragOffset = newOffset
    }

}
