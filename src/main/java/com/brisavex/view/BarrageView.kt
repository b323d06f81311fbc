/*
 * Shows a scrolling barrage of Barrage entries. Entries wait in a stack, and each timer tick that
 * finds entries pops one and shows it as a row sliding from this view's right edge to past its
 * left edge. addBarrage and addBarrages push entries and start the RxJava interval if it is idle.
 * On each tick a row view is found or inflated in one of maxItems tag slots, placed on a lane
 * chosen by tickCount, and passed to fillItem for its content and animation. When the stack
 * empties, the timer stops and then either refills from cacheData in recycle mode or notifies
 * dataCallback. pauseTimer, resumeTimer and clear all act on the same timerDisposable, and all
 * methods share data, cacheData and tickCount.
 */
package com.brisavex.view

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.ui.BaseActivity
import com.brisavex.base.library.ResultCallback as Callback
import com.brisavex.library.R
import com.brisavex.library.ResourceHelper
import com.brisavex.library.rxjava.RxSchedulerTransformer
import com.brisavex.model.entity.Barrage
import com.brisavex.util.CollectionUtils
import com.brisavex.util.StringUtils
import com.brisavex.base.view.image.CircleImageView
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.Stack
import java.util.concurrent.TimeUnit
import kotlin.random.Random

/**
 * Row height, tick period, lane gap, slot count and recycle mode come from R.styleable.BarrageView
 * attributes; init reads them once and they cannot change afterwards.
 */
class BarrageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Counts ticks that showed an entry and is never reset, not even by clear. It selects both the
     * view slot (tickCount % maxItems) and the lane (through randomTopMargin).
     */
    private var tickCount = 0
    /**
     * Handle of the running interval. It is null before the first start and is disposed, not
     * nulled, when stopped, so callers check both null and isDisposed.
     */
    private var timerDisposable: Disposable? = null

    private val lineHeight: Int
    private val itemDelay: Int
    private val itemTopMargin: Int
    private val maxItems: Int
    private val recycle: Boolean

    /**
     * Pending entries. Because it is a Stack, pop returns the most recently added entry first.
     */
    val data = Stack<Barrage>()
    /**
     * Non-null only in recycle mode, where it holds every added entry so the stack can be
     * refilled. Both add methods cache whenever it is non-null.
     */
    var cacheData: MutableList<Barrage>? = null

    private val randomTopMargin: Int
        get() {
            val availableHeight = height - paddingTop - paddingBottom
            var verticalCount = (availableHeight + itemTopMargin) / (lineHeight + itemTopMargin)
            if (verticalCount == 0) {
                verticalCount = 1
            }
            val topMarginIndex = tickCount % verticalCount
            return if (topMarginIndex == 0) {
                0
            } else topMarginIndex * (lineHeight + itemTopMargin)
        }

    init {
        // Defaults are 30dp line height, 500 ms between items, 5dp lane gap, 30 slots and recycle
        // off. The TypedArray is recycled right after reading.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.BarrageView)
        lineHeight =
                typedArray.getDimensionPixelOffset(R.styleable.BarrageView_lineHeight, ResourceHelper.get().dpToPx(30f))
        itemDelay = typedArray.getInteger(R.styleable.BarrageView_itemDelay, 500)
        itemTopMargin =
                typedArray.getDimensionPixelOffset(R.styleable.BarrageView_itemTopMargin, ResourceHelper.get().dpToPx(5f))
        maxItems = typedArray.getInteger(R.styleable.BarrageView_maxItems, 30)
        recycle = typedArray.getBoolean(R.styleable.BarrageView_recycle, false)
        typedArray.recycle()
        // Allocating cacheData here is what turns on caching in addBarrage and addBarrages.
        if (recycle) {
            cacheData = ArrayList()
        }
    }

    /**
     * Starts a new interval whose first tick fires at once and then every itemDelay ms. Any
     * earlier subscription is disposed first, so only one interval started here is live.
     */
    private fun scheduleTimer() {
        if (timerDisposable != null) {
            timerDisposable!!.dispose()
        }
        timerDisposable =
                Observable
                    .interval(0, itemDelay.toLong(), TimeUnit.MILLISECONDS)
                        .compose(RxSchedulerTransformer())
                        .subscribe(object : Consumer<Long> {

                            @Throws(Exception::class)
                            override fun accept(tick: Long) {
                                // An empty stack ends the current run, and the timer disposes
                                // itself from inside its own tick.
                                if (data.isEmpty()) {
                                    if (timerDisposable != null) {
                                        timerDisposable!!.dispose()
                                    }
                                    // In recycle mode the whole cache is pushed back and a new
                                    // interval starts, which shows the next entry immediately.
                                    // With recycle off, dataCallback gets null and the timer stays
                                    // stopped until the next add or resumeTimer call.
                                    if (recycle && CollectionUtils.isNotEmpty(cacheData)) {
                                        data.addAll(cacheData!!)
                                        scheduleTimer()
                                    } else if (!recycle && dataCallback != null) {
                                        dataCallback!!.onResult(null)

                                    }
                                } else {
                                    // The first shown entry gets tickCount 1, which fillItem uses
                                    // to skip the start delay. With 30 slots, tick 31 reuses the
                                    // view tagged 1 and restarts it with new content.
                                    tickCount++
                                    var item = findViewWithTag<View>(tickCount % maxItems)
                                    // Reuse needs FrameLayout params, because only they carry the
                                    // topMargin that moves the row to its new lane.
                                    val layoutParams = if (item != null && item.layoutParams is LayoutParams)
                                        item.layoutParams as LayoutParams
                                    else
                                        null

                                    if (item == null || layoutParams == null) {
                                        // New rows are tagged with their slot, wrap their content
                                        // horizontally and are lineHeight tall.
                                        item = View.inflate(context, R.layout.view_item_barrage, null)
                                        item!!.tag = tickCount % maxItems
                                        val itemLayoutParams = LayoutParams(
                                            LayoutParams.WRAP_CONTENT,
                                            lineHeight
                                        )
                                        itemLayoutParams.topMargin = randomTopMargin
                                        this@BarrageView.addView(item, itemLayoutParams)
                                    } else {
                                        // Assigning layoutParams again makes the reused row pick
                                        // up its new topMargin on the next layout.
                                        layoutParams.topMargin = randomTopMargin
                                        item.layoutParams = layoutParams
                                    }
                                    // pop runs only after the empty check above, so within this
                                    // tick it never sees an empty stack.
                                    fillItem(item, data.pop())
                                }
                            }
                        })
    }

    /**
     * Restarts only when no timer is live, so calling it while running keeps the current schedule.
     * Remaining entries continue from where pauseTimer stopped.
     */
    fun resumeTimer() {
        if (timerDisposable == null || timerDisposable!!.isDisposed()) {
            scheduleTimer()
        }
    }

    /**
     * Stops ticks without touching data or cacheData; rows already on screen keep animating.
     */
    fun pauseTimer() {
        if (timerDisposable != null) {
            timerDisposable!!.dispose()
        }
    }

    /**
     * Pushes one entry and caches it when cacheData exists. If the timer is idle it starts right
     * away, and its first tick fires immediately.
     */
    fun addBarrage(barrage: Barrage) {
        this.data.add(barrage)
        if (cacheData != null) {
            cacheData!!.add(barrage)
        }
        if (this.timerDisposable == null || this.timerDisposable!!.isDisposed()) {

            scheduleTimer()
        }
    }

    /**
     * Adds the batch in list order, so its last element is popped first; an empty list changes
     * nothing. Unlike addBarrage, an idle timer is started through post, so it begins later from
     * the view's message queue rather than inside this call.
     */
    fun addBarrages(data: List<Barrage>) {
        if (!CollectionUtils.isNotEmpty(data)) {
            return
        }
        this.data.addAll(data)
        if (cacheData != null) {
            cacheData!!.addAll(data)
        }
        if (timerDisposable == null || timerDisposable!!.isDisposed()) {
            post(object : Runnable {
                override fun run() {
                    scheduleTimer()
                }
            })
        }
    }

    /**
     * Stops the timer and drops pending and cached entries. Child views already added are neither
     * removed nor stopped, and tickCount keeps its value.
     */
    fun clear() {
        if (timerDisposable != null) {
            timerDisposable!!.dispose()
        }
        data.clear()
        if (cacheData != null) {
            cacheData!!.clear()
        }
    }

    /**
     * 按弹幕类型填充条目内容，并启动从右向左的滚动动画
     * @param view
     * @param barrage
     */
    private fun fillItem(view: View, barrage: Barrage) {
        val context = this.context
        // Images load only when the context is a BaseActivity; otherwise every image load below is
        // skipped.
        val glideRequests = if (context is BaseActivity) context.glideRequests else null
        val item1 = view.findViewById<View>(R.id.item1)
        val item2 = view.findViewById<View>(R.id.item2)
        val item3 = view.findViewById<View>(R.id.item3)

        val item1Avatar1 = view.findViewById<CircleImageView>(R.id.item1Avatar1)
        val item1Avatar2 = view.findViewById<CircleImageView>(R.id.item1Avatar2)
        val item2Avatar1 = view.findViewById<CircleImageView>(R.id.item2Avatar1)
        val item2Avatar2 = view.findViewById<CircleImageView>(R.id.item2Avatar2)
        // These start as the item3 avatars but are re-pointed for types 2 to 4, so the creator and
        // target loading at the end fills whichever layout is shown.
        var item3Avatar1: ImageView? = view.findViewById<CircleImageView>(R.id.item3Avatar1)
        var item3Avatar2: ImageView? = view.findViewById<CircleImageView>(R.id.item3Avatar2)
        val item1Photo = view.findViewById<ImageView>(R.id.item1Photo)
        val item1Text = view.findViewById<TextView>(R.id.item1Text)
        val item3Text = view.findViewById<TextView>(R.id.item3Text)
        // All three layouts are hidden first because the row may be a reused view still showing an
        // earlier entry's layout.
        item1.visibility = View.GONE
        item2.visibility = View.GONE
        item3.visibility = View.GONE

        // Base unit of 5dp: gift photos are requested at 5 units (25dp) and avatars at 4 units
        // (20dp).
        val photoUnit = ResourceHelper.get().dpToPx(5f)
        if (barrage.type == 2 || barrage.type == 3) {
            item1.visibility = View.VISIBLE

            // Photo and text are cleared for both types, so type 2, or type 3 without data, shows
            // them empty.
            item1Photo.setImageDrawable(null)
            item1Text.text = null
            if (barrage.type == 3 && CollectionUtils.isMapNotEmpty(barrage.data)) {
                val giftData = barrage.data
                val giftContent = giftData?.get("giftContent")?.toString()
                val giftPhoto = giftData?.get("giftPhoto")?.toString()
                if (glideRequests != null) {
                    val photo = StringUtils.resizeImageUrl(giftPhoto, photoUnit.times(5))
                    glideRequests.load(photo)?.into(item1Photo)
                }
                item1Text.text = giftContent
            }

            // From here on, creator and target images go into item1's avatar views, whose
            // visibility this method never changes.
            item3Avatar1 = item1Avatar1
            item3Avatar2 = item1Avatar2
        } else if (barrage.type == 4) {
            item2.visibility = View.VISIBLE
            // Type 4 routes avatar loading into item2's avatar views the same way, with their
            // visibility likewise left unchanged.
            item3Avatar1 = item2Avatar1
            item3Avatar2 = item2Avatar2

        } else if (barrage.type == 5 || barrage.type == 6 || barrage.type == 7 || barrage.type == 10 || barrage.type == 11) {
            // Types 5, 6, 7, 10 and 11 show both avatars and a fixed message with colored spans;
            // each span's end index is exclusive.
            item3.visibility = View.VISIBLE
            item3Avatar1!!.visibility = View.VISIBLE
            item3Avatar2!!.visibility = View.VISIBLE
            item3Text.text = when (barrage.type) {
                5 -> {
                    val spannableStringBuilder = SpannableString("在CosParty中牵手成功")
                    // This span colors indices 1 through 8.
                    spannableStringBuilder.setSpan(
                        ForegroundColorSpan(Color.parseColor("#7545FF")),
                        1, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    spannableStringBuilder
                }
                6 -> { //PIA完成任务
                    val data = barrage.data
                    //2:PIA歌 其他:PIA戏
                    val isSong = CollectionUtils.toInt(data?.get("taskType"), 2) == 2
                    val taskTypeName = if (isSong) "Pia歌" else "Pia戏"
                    val taskDesc = data?.get("taskDesc")?.toString() ?: ""
                    val spannableStringBuilder = SpannableString("在CosParty完成了" + taskTypeName + "任务" + taskDesc)
                    spannableStringBuilder.setSpan(
                        ForegroundColorSpan(Color.parseColor("#7545FF")),
                        1, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // The second span covers exactly the trailing taskDesc. For example, a
                    // 4-character taskDesc in a 20-character message colors indices 16 to 19.
                    spannableStringBuilder.setSpan(
                        ForegroundColorSpan(Color.parseColor(if (isSong) "#FF9454" else "#FF66C0")),
                        spannableStringBuilder.length - taskDesc.length, spannableStringBuilder.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    spannableStringBuilder
                }
                7 -> {
                    val spannableStringBuilder = SpannableString("在CosParty完成了真心话问题")
                    spannableStringBuilder.setSpan(
                        ForegroundColorSpan(Color.parseColor("#7545FF")),
                        1, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // Colors from index 12 to the end of the message.
                    spannableStringBuilder.setSpan(
                        ForegroundColorSpan(Color.parseColor("#AD5DFF")),
                        12, spannableStringBuilder.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    spannableStringBuilder
                }
                10 -> {
                    val spannableStringBuilder = SpannableString("在假面舞会中揭开了面具")
                    spannableStringBuilder.setSpan(
                        ForegroundColorSpan(Color.parseColor("#FF4A81")),
                        1, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    spannableStringBuilder
                }
                11 -> {
                    val spannableStringBuilder = SpannableString("在星际偶遇中相遇了")
                    spannableStringBuilder.setSpan(
                        ForegroundColorSpan(Color.parseColor("#FF8828")),
                        1, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    spannableStringBuilder
                }
                else -> null
            }
        } else if (barrage.type == 8 || barrage.type == 9) {
            // Types 8 and 9 show only the first avatar, so only the creator image can load.
            item3.visibility = View.VISIBLE
            item3Avatar1!!.visibility = View.VISIBLE
            item3Avatar2!!.visibility = View.GONE
            item3Text.text = when (barrage.type) {
                8 -> {
                    val spannableStringBuilder = SpannableString("在涂鸦拍卖中获胜")
                    spannableStringBuilder.setSpan(
                        ForegroundColorSpan(Color.parseColor("#5DFFDB")),
                        1, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    spannableStringBuilder
                }
                9 -> {
                    val spannableStringBuilder = SpannableString("在音波房间中获胜收到一朵花")
                    spannableStringBuilder.setSpan(
                        ForegroundColorSpan(Color.parseColor("#FF8828")),
                        1, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    spannableStringBuilder
                }
                else -> null
            }
        } else if (barrage.type == 1) {
            item3.visibility = View.VISIBLE
            // The creator avatar is shown only when a creator exists.
            item3Avatar1!!.visibility = if (barrage.creator != null) View.VISIBLE else View.GONE
            item3Avatar2!!.visibility = View.GONE
            val content = barrage.content ?: ""
            val user = barrage.creator
            val userName = user?.nickName ?: ""
            if (StringUtils.isNotEmpty(userName)) {
                // The prefix includes a full-width colon and is colored red for VIP users and a
                // fixed color otherwise. Without a nickname only the content is shown.
                val prefix = "$userName："
                val builder = SpannableString(prefix + content)
                builder.setSpan(
                    ForegroundColorSpan(if (user != null && user.isVip()) Color.RED else Color.parseColor("#99FFFFFF")),
                    0, prefix.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                item3Text.text = builder
            } else {
                item3Text.text = content
            }
        } else {
            // Any other type, unknown values included, shows plain content with both avatars
            // hidden, so no image loads.
            item3.visibility = View.VISIBLE
            item3Avatar1!!.visibility = View.GONE
            item3Avatar2!!.visibility = View.GONE
            item3Text.text = barrage.content
        }
        val user = barrage.creator
        if (user != null) {
            // Images load only into avatars that are visible at this point, at 20dp with the
            // default avatar as placeholder.
            if (item3Avatar1!!.visibility == View.VISIBLE && glideRequests != null) {
                glideRequests.load(StringUtils.resizeImageUrl(user.photo, photoUnit.times(4)))
                    ?.apply { placeholder(R.mipmap.ic_default_avatar) }?.into(item3Avatar1)
            }
        }
        val target = barrage.target
        if (target != null) {
            if (item3Avatar2!!.visibility == View.VISIBLE && glideRequests != null) {
                glideRequests.load(StringUtils.resizeImageUrl(target.photo, photoUnit.times(4)))
                    ?.apply { placeholder(R.mipmap.ic_default_avatar) }?.into(item3Avatar2)
            }
        }
        // The row moves from x = width to -width, twice the container width. Duration is that
        // distance over the screen width times a random 4500–6499 ms: a 540 px container on a 1080
        // px screen with 5000 drawn gives 540*2/1080*5000 = 5000 ms. Only the first row ever
        // starts at once; later rows wait a random 0–399 ms.
        view.x = width.toFloat()
        view.animate().x(-width.toFloat())
            .setDuration((width * 2f / ResourceHelper.get().getScreenWidth() * Random.nextLong(4500, 6500)).toLong())
            .setInterpolator(LinearInterpolator())
            .setStartDelay(if (tickCount == 1) 0 else Random.nextLong(400))
            .start()
        // The listener is attached only if one is set when the row is filled, and it reports the
        // entry from that fill.
        if (onItemClickListener != null) {
            view.setOnClickListener { onItemClickListener!!.onResult(barrage) }
        }
    }

    /**
     * Receives onResult(null) each time the stack empties while recycle is off.
     */
    var dataCallback: Callback<Void>? = null
    /**
     * Receives the tapped row's Barrage. It takes effect only for rows filled after it is set.
     */
    var onItemClickListener: Callback<Barrage>? = null
}
