/*
 * Scrolls Barrage items across this layout from right to left, one per timer tick. addBarrage and
 * addBarrages push items onto the data stack and start an RxJava interval if none is running. Each
 * tick pops the newest item, reuses or inflates a child view whose tag is itemIndex modulo
 * maxItems, and places it in a row chosen by getRandomTopMargin. bindItem then fills the view by
 * type and animates it. When the stack is empty, the timer stops and either refills from cacheData
 * in recycle mode or notifies dataCallback; clearAll, restart and disposeTimer control the timer
 * from outside.
 */
package com.brisavex.base.view

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.brisavex.base.R
import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.entity.Barrage
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.StringUtil
import com.brisavex.base.util.ViewStyleUtils
import com.brisavex.base.view.image.CircleImageView
import app.callback.TickMapper
import app.ui.BaseActivity
import io.reactivex.disposables.Disposable
import java.util.Stack
import java.util.concurrent.TimeUnit
import kotlin.random.Random
import io.reactivex.Observable

/**
 * desc   : 弹幕View
 */
class BarrageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Pixel height given to every inflated item and used with itemTopMargin to count rows;
     * defaults to 30dp.
     */
    private val lineHeight: Int
    /**
     * Milliseconds from which getRandomTopMargin derives the tick period; defaults to 5000.
     */
    private var itemInterval: Int
    private var itemTopMargin: Int
    /**
     * Tags cycle through 0 until maxItems, so at most this many child views are inflated and older
     * ones are rebound.
     */
    private val maxItems: Int
    var dataCallback: ResultCallback<Void>? = null
    var onItemClickListener: ResultCallback<Barrage>? = null
    private var itemIndex = 0
    private var timer: Disposable? = null
    /**
     * Tick period in milliseconds, overwritten by every getRandomTopMargin call but read only when
     * startTimer builds a new interval.
     */
    private var delay = 1000L
    /**
     * Pending items; because this is a Stack, pop returns the most recently added item first.
     */
    val data = Stack<Barrage>()
    /**
     * When true, every added item is also kept in cacheData so the sequence can be replayed once
     * data runs out.
     */
    private val recycle: Boolean
    var cacheData: MutableList<Barrage>? = null
    /**
     * Resource id applied to each item's root at bind time, only when greater than zero.
     */
    var backgroundDrawable = 0

    init {
        context.obtainStyledAttributes(attrs, R.styleable.BarrageView).apply {
            lineHeight = getDimensionPixelOffset(R.styleable.BarrageView_lineHeight, AppHelper.dp2px(30f))
            itemInterval = getInteger(R.styleable.BarrageView_itemInterval, 5000)
            itemTopMargin = getDimensionPixelOffset(R.styleable.BarrageView_itemTopMargin, AppHelper.dp2px(5f))
            maxItems = getInteger(R.styleable.BarrageView_maxItems, 30)
            recycle = getBoolean(R.styleable.BarrageView_recycle, false)
            // Releases the TypedArray; inside apply this calls TypedArray.recycle, not the recycle
            // field.
            this.recycle()
        }
        // Otherwise cacheData stays null and every cacheData?.add call is a no-op.
        if (recycle) {
            cacheData = mutableListOf()
        }
    }

    /**
     * 一分为二->1/3->1/4
     */
    private fun getRandomTopMargin(): Int {
        val barrageHeight = height - paddingTop - paddingBottom
        // Counts rows that fit with a margin between them: height 120, lineHeight 30 and margin 5
        // give (120 + 5) / (30 + 5) = 3 rows.
        var topMarginCount = (barrageHeight + itemTopMargin) / (lineHeight + itemTopMargin)
        // Refreshes delay as a side effect: 3 rows and itemInterval 5000 give 5000 / 4.5 = 1111
        // ms, while 0 or 1 row, as with height 0 before layout, gives 4200 ms.
        delay = if (topMarginCount <= 1) {
            4200
        } else {
            (itemInterval / (topMarginCount * 1.5f)).toLong()
        }
        val index = itemIndex
        // Keeps the modulo below from dividing by zero when the view is shorter than one row.
        if (topMarginCount == 0) {
            topMarginCount = 1
        }
        // Rows rotate with itemIndex: with 3 rows, items 1, 2, 3, 4 land in rows 1, 2, 0, 1, i.e.
        // top margins 35, 70, 0, 35 px.
        val selectIndex = index % topMarginCount
        return if (selectIndex == 0) {
            0
        } else {
            selectIndex * (lineHeight + itemTopMargin)
        }
    }

    /**
     * Shows one of three layouts chosen by barrage.type, fills its text and avatars, then starts
     * the scroll animation and attaches the click listener.
     */
    private fun bindItem(barrageView: View, barrage: Barrage) {
        // Null when the context is not a BaseActivity; the gift image load is then skipped and
        // AppHelper.loadImage receives null.
        val requestManager = (context as? BaseActivity)?.getRequestManager()
        val item1 = barrageView.findViewById<View>(R.id.item1)
        val item2 = barrageView.findViewById<View>(R.id.item2)
        val item3 = barrageView.findViewById<View>(R.id.item3)
        val iv1 = barrageView.findViewById<CircleImageView>(R.id.item1Avatar1)
        val iv2 = barrageView.findViewById<CircleImageView>(R.id.item1Avatar2)
        val iv3 = barrageView.findViewById<CircleImageView>(R.id.item2Avatar1)
        val iv4 = barrageView.findViewById<CircleImageView>(R.id.item2Avatar2)
        val iv5 = barrageView.findViewById<CircleImageView>(R.id.item3Avatar1)
        val iv6 = barrageView.findViewById<CircleImageView>(R.id.item3Avatar2)
        val iv7 = barrageView.findViewById<ImageView>(R.id.item1Photo)

        // 礼物赠送
        val item1Text = barrageView.findViewById<TextView>(R.id.item1Text)

        // 文字
        val item3Text = barrageView.findViewById<TextView>(R.id.item3Text)
        val llRoot = barrageView.findViewById<FrameLayout>(R.id.llRoot)
        if (backgroundDrawable > 0) {
            llRoot.setBackgroundResource(backgroundDrawable)
        }
        // Every layout is hidden first because views are rebound to items of different types.
        item1.visibility = View.GONE
        item2.visibility = View.GONE
        item3.visibility = View.GONE
        val dimen5dp = AppHelper.dp2px(5f)
        // Resets the yellow border a previous isSelf item may have left on this reused view.
        item3.background = AppHelper.getDrawable(R.color.transparent)
        // 头像控件随弹幕类型而定
        var avatar1: ImageView = iv5
        var avatar2: ImageView = iv6
        when (barrage.type) {
            2, 3 -> {
                item1.visibility = View.VISIBLE
                // Cleared before the type check so a reused view keeps no old gift image or text
                // for type 2 or an empty data map.
                iv7.setImageDrawable(null)
                item1Text.text = null
                if (barrage.type == 3 && CommUtil.isNotEmptyMap(barrage.data)) {
                    val data = barrage.data
                    // A missing key stays null instead of becoming the text "null".
                    val giftContentStr = if (data?.get("giftContent") == null) null else data["giftContent"].toString()
                    val giftPhotoStr = if (data?.get("giftPhoto") == null) null else data["giftPhoto"].toString()
                    requestManager?.load(StringUtil.resizeImageUrl(giftPhotoStr, dimen5dp * 5, dimen5dp * 5))?.into(iv7)
                    item1Text.text = giftContentStr
                }
                avatar1 = iv1
                avatar2 = iv2
            }
            4 -> {
                item2.visibility = View.VISIBLE
                avatar1 = iv3
                avatar2 = iv4
            }
            5, 6, 7, 10, 11 -> {
                item3.visibility = View.VISIBLE
                iv5.visibility = View.VISIBLE
                iv6.visibility = View.VISIBLE
                val content = when (barrage.type) {
                    6 -> {
                        val data = barrage.data
                        // 2是pia歌任务
                        val isPiaSong = CommUtil.toInt(data?.get("taskType"), 2) == 2
                        val taskTypeStr = if (isPiaSong) "Pia歌" else "Pia戏"
                        val taskStr = data?.get("taskDesc")?.toString() ?: ""
                        SpannableString("在音波完成了${taskTypeStr}任务$taskStr").apply {
                            // Colors characters at indices 1 through 4, since the end index 5 is
                            // exclusive.
                            setSpan(ForegroundColorSpan(Color.parseColor("#7545FF")), 1, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            // The second span covers just the appended taskDesc, measured back
                            // from the end; an empty taskStr makes it zero length.
                            setSpan(ForegroundColorSpan(Color.parseColor(if (isPiaSong) "#FF9454" else "#FF66C0")), this.length - taskStr.length, this.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                    }

                    7 -> {
                        SpannableString("在音波完成了真心话问题").apply {
                            setSpan(ForegroundColorSpan(Color.parseColor("#7545FF")), 1, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            // The last five characters of the fixed message get the second color.
                            setSpan(ForegroundColorSpan(Color.parseColor("#AD5DFF")), this.length - 5, this.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                    }

                    5 -> {
                        SpannableString("在音波中牵手成功").apply {
                            setSpan(ForegroundColorSpan(Color.parseColor("#7545FF")), 1, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                    }

                    10 -> {
                        SpannableString("在音波中揭开了面具").apply {
                            setSpan(ForegroundColorSpan(Color.parseColor("#FF4A81")), 1, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                    }

                    11 -> {
                        SpannableString("在星际偶遇中相遇了").apply {
                            setSpan(ForegroundColorSpan(Color.parseColor("#FF8828")), 1, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                    }
                    else -> {
                        // Needed because when is used as an expression, even though the outer
                        // branch admits only the types listed.
                        null
                    }
                }
                item3Text.text = content
            }
            8, 9 -> {
                item3.visibility = View.VISIBLE
                iv5.visibility = View.VISIBLE
                iv6.visibility = View.GONE
                val content = when (barrage.type) {
                    9 -> {
                        SpannableString("在音波房间中获胜收到一朵花").apply {
                            setSpan(ForegroundColorSpan(Color.parseColor("#FF8828")), 1, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                    }
                    8 -> {
                        SpannableString("在涂鸦拍卖中获胜").apply {
                            setSpan(ForegroundColorSpan(Color.parseColor("#5DFFDB")), 1, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                    }
                    else -> {
                        null
                    }
                }
                item3Text.text = content
            }
            1 -> {
                item3.visibility = View.VISIBLE
                // The left avatar shows only when a creator exists; its image is loaded in the
                // shared avatar step below.
                iv5.visibility = if (barrage.creator != null) View.VISIBLE else View.GONE
                iv6.visibility = View.GONE
                // A null content becomes empty so the concatenation does not render "null".
                val content = barrage.content ?: ""
                val nickname = barrage.nickname
                if (!nickname.isNullOrBlank()) {
                    val prefix = nickname + "："
                    val sss = SpannableString(prefix + content).apply {
                        // Only the nickname and full-width colon are colored, by the creator's VIP
                        // flag.
                        setSpan(ForegroundColorSpan(if (barrage.creator?.isVip() == true) ViewStyleUtils.parseColorSafe("#FF4571") else AppHelper.getColor(R.color.white_trans_99)), 0, prefix.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    item3Text.text = sss
                } else {
                    item3Text.text = content
                }
            }
            else -> {
                // Unlisted types read avatar, isVip and isSelf from the Barrage itself rather than
                // from creator.
                item3.visibility = View.VISIBLE
                val avatar = barrage.avatar
                if (avatar.isNullOrBlank()) {
                    iv5.visibility = View.GONE
                } else {
                    iv5.visibility = View.VISIBLE
                    AppHelper.loadImage(requestManager, avatar, iv5, size = dimen5dp * 4)
                }
                iv6.visibility = View.GONE
                if (!barrage.nickname.isNullOrBlank()) {
                    val prefix = barrage.nickname + "："
                    val sss = SpannableString(prefix + barrage.content).apply {
                        setSpan(ForegroundColorSpan(if (barrage.isVip) ViewStyleUtils.parseColorSafe("#FF4571") else AppHelper.getColor(R.color.white_trans_99)), 0, prefix.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    item3Text.text = sss
                } else {
                    item3Text.text = barrage.content
                }
                if (barrage.isSelf) {
                    item3.background = AppHelper.getDrawable(R.drawable.round_border_yellow)
                }
            }
        }

        // 设置头像
        barrage.creator?.takeIf { avatar1.visibility == View.VISIBLE }?.let {
            // Runs only for a visible avatar, so hidden avatars are never loaded.
            AppHelper.loadImage(requestManager, it.photo, avatar1, size = dimen5dp * 4)
        }
        barrage.target?.takeIf { avatar2.visibility == View.VISIBLE }?.let {
            AppHelper.loadImage(requestManager, it.photo, avatar2, size = dimen5dp * 4)
        }
        // Places the item just past the right edge before animating.
        barrageView.x = width.toFloat()
        // Scales duration by view width over screen width to keep speed similar: a
        // full-screen-wide view gives fraction 2 and about 10 to 12 seconds.
        val fraction = 2f * width / AppHelper.getScreenWidth()
        // Moves linearly from x = width to x = -width; the first item starts at once, others after
        // a random delay under 400 ms.
        barrageView.animate()
                .x(-width.toFloat())
                .setDuration((fraction * Random.nextLong(5000, 6000)).toLong())
                .setInterpolator(LinearInterpolator())
                .setStartDelay(if (itemIndex == 1) 0 else Random.nextLong(400))
                .start()
        // The listener is read at bind time, so setting onItemClickListener later affects only
        // items bound afterwards.
        if (onItemClickListener != null) {
            barrageView.setOnClickListener { _ ->
                onItemClickListener!!.onResult(barrage)
            }
        }
    }

    private fun startTimer() {
        // Only one interval runs at a time; the old subscription is stopped before a new one is
        // made.
        timer?.dispose()
        // 更新发送间隔
        getRandomTopMargin()
        // getRandomTopMargin was just called to refresh delay from the current height; the initial
        // delay of 0 makes the first tick fire immediately.
        timer = Observable.interval(0, delay, TimeUnit.MILLISECONDS)
                .compose(TickMapper())
                .subscribe {
                    if (this.data.isEmpty()) {
                        timer?.dispose()
                        // In recycle mode the cache is copied back and the timer restarted, so the
                        // items replay in the same order indefinitely.
                        if (recycle && CommUtil.isNotEmptyCollection(cacheData)) {
                            this.data.addAll(cacheData!!)
                            startTimer()
                        } else if (!recycle) {
                            // Without recycle, dataCallback is told the queue has drained, with a
                            // null result.
                            dataCallback?.onResult(null)
                        }
                    } else {
                        // Incremented before use, so the first item has index 1, which bindItem
                        // uses to skip the start delay.
                        itemIndex++
                        val viewTag = itemIndex % maxItems
                        // With maxItems 30, tags run 1 to 29 and then 0, so the 31st item reuses
                        // the view tagged 1.
                        var view = findViewWithTag<View>(viewTag)
                        val lp = view?.layoutParams as? FrameLayout.LayoutParams
                        if (null != view && null != lp) {
                            lp.topMargin = getRandomTopMargin()
                            view.layoutParams = lp
                        } else {
                            // 没有可复用的View，新建并添加
                            view = FrameLayout.inflate(context, R.layout.view_item_barrage, null).apply {
                                tag = viewTag
                            }
                            val fl = LayoutParams(LayoutParams.WRAP_CONTENT, lineHeight).apply {
                                topMargin = getRandomTopMargin()
                            }
                            this.addView(view, fl)
                        }
                        view.clearAnimation()
                        // Binding resets x and starts a new animation on the reused or new view.
                        val barrage = this.data.pop()
                        bindItem(view, barrage)
                    }
                }
    }

    /**
     * 添加一条弹幕
     */
    fun addBarrage(item: Barrage) {
        // Pushed on top, so it shows before older pending items.
        data.add(item)
        cacheData?.add(item)
        // isDisposed != false is true both when no timer exists yet and when it has been disposed.
        if (timer?.isDisposed != false) {
            startTimer()
        }
    }

    /**
     * 清除所有弹幕
     */
    fun clearAll() {
        // Child views are left in place and finish their current animations.
        timer?.dispose()
        this.data.clear()
        cacheData?.clear()
    }

    /**
     * 重新启动弹幕
     */
    fun restart() {
        // startTimer recomputes delay from the current height; pending items stay in data.
        timer?.dispose()
        startTimer()
    }

    /**
     * 添加多条弹幕
     */
    fun addBarrages(data: List<Barrage>) {
        // A null or empty list changes nothing and starts no timer.
        if (!CommUtil.isNotEmptyCollection(data)) {
            return
        }
        this.data.addAll(data)
        cacheData?.addAll(data)
        if (timer?.isDisposed != false) {
            // Posted to the view's message queue, so the timer starts on a later main-thread pass
            // rather than inside this call.
            this.post { this.startTimer() }
        }
    }

    /**
     * Takes effect only for items bound afterwards.
     */
    fun setBackGround(resource: Int) {
        this.backgroundDrawable = resource
    }

    fun disposeTimer() {
        // Stops ticks without clearing data; a later addBarrage or addBarrages sees the disposed
        // timer and starts a new one.
        timer?.dispose()
    }
}
