/*
 * Binds a trend item whose step is a dialogue: the lines are shown in a non-scrolling list, and
 * the play button plays the step's audio while the list bolds the line being spoken. The list's
 * tag holds the active SoundPlayback, which links the three parts. A bind points any stored
 * playback at the trend now shown, a play tap stores a new playback and starts the audio through
 * MediaManager, and a stop tap clears the tag. Once the audio is prepared, SoundPlayback turns
 * each line's costTime into start times and runs a linear ValueAnimator across the total, moving
 * highlightIndex forward. SoundStepAdapter reads that tag on every row bind to choose which row is
 * bold, and onCompletion clears the tag and resets the list.
 */
package com.brisavex.trend.adapter

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.decoration.SpacingItemDecoration
import com.brisavex.base.components.MediaManager
import com.brisavex.base.components.PlayerCallback
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.entity.room.PartyTask
import com.brisavex.base.model.entity.room.TaskItem
import com.brisavex.base.model.entity.trend.PersonTrend
import com.brisavex.base.model.entity.trend.TrendCategory
import com.brisavex.base.util.CommUtil
import com.brisavex.base.view.recyclerview.MaxHeightRecyclerView
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.trend.R
import recycler.BaseRecyclerAdapter

class TrendSoundHolder(adapter: TrendAdapter) : TrendBaseHolder(adapter) {

    override fun getLayoutId(): Int {
        return R.layout.trend_item_sound
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindView(holder: BaseViewHolder, data: TrendCategory, position: Int) {
        // Nothing is bound when the adapter has no requestManager; the value is only used as the
        // context for the layout manager below.
        val activity = adapter.requestManager ?: return
        val view = holder.itemView
        val trend = data.trendEntity
        val danceStep: PartyTask? = trend.danceStep
        // With no step or an empty item list the whole content area is hidden and the method
        // returns, so no list, adapter or click listener is set up.
        if (danceStep == null || !CommUtil.isNotEmptyCollection(danceStep.items)) {
            view.findViewById<FrameLayout>(R.id.areaContent).visibility = View.GONE
            return
        }
        view.findViewById<FrameLayout>(R.id.areaContent).visibility = View.VISIBLE
        // isSinging() decides both the title text and the selected state of the content area.
        if (danceStep.isSinging()) {
            view.findViewById<FrameLayout>(R.id.areaContent).isSelected = false
            view.findViewById<TextView>(R.id.tvTitle).text = "接歌"
        } else {
            view.findViewById<FrameLayout>(R.id.areaContent).isSelected = true
            view.findViewById<TextView>(R.id.tvTitle).text = "PIA 戏"
        }
        view.findViewById<TextView>(R.id.tvSubTitle).text = danceStep.taskName
        // The step adapter is created only on the first bind of this item view; later binds find
        // it on the RecyclerView and reuse it.
        var adapter = view.findViewById<MaxHeightRecyclerView>(R.id.rvSound).adapter as? SoundStepAdapter
        if (adapter == null) {
            // The list is not focusable in touch mode and passes its touch events to the item
            // view, so a tap on the lines acts like a tap on the item.
            view.findViewById<MaxHeightRecyclerView>(R.id.rvSound).isFocusableInTouchMode = false
            view.findViewById<MaxHeightRecyclerView>(R.id.rvSound).requestFocus()
            view.findViewById<MaxHeightRecyclerView>(R.id.rvSound).setOnTouchListener { v, event -> view.onTouchEvent(event) }
            // Vertical scrolling is turned off, so rows move only through the scrollToPosition
            // calls made by SoundPlayback.
            view.findViewById<MaxHeightRecyclerView>(R.id.rvSound).layoutManager = object : LinearLayoutManager(activity) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            view.findViewById<MaxHeightRecyclerView>(R.id.rvSound).addItemDecoration(SpacingItemDecoration(0, AppHelper.dp2px(10f), true))
            // The adapter keeps the first bound view; rows read the list tag through that view,
            // and each bind hands the adapter this trend's step.
            adapter = SoundStepAdapter(view, danceStep, view.findViewById(R.id.rvSound), R.layout.trend_item_sound_step)
            view.findViewById<MaxHeightRecyclerView>(R.id.rvSound).adapter = adapter
        }
        // The reused adapter reads danceStep in convert() for the avatars, so the step must be
        // replaced before setItems rebinds the rows.
        adapter.danceStep = danceStep
        adapter.setItems(danceStep.items)
        // A playback left on this list from an earlier bind is told which trend the view now
        // shows. If that is a different trend, isSameTrend() turns false and the rows stop
        // following its highlight.
        val playback = view.findViewById<MaxHeightRecyclerView>(R.id.rvSound).tag as? SoundPlayback
        playback?.boundTrend = trend
        // The button's selected state follows trend.playing, which only SoundPlayback's callbacks
        // change.
        view.findViewById<ImageButton>(R.id.btnPlay).isSelected = trend.playing
        view.findViewById<ImageButton>(R.id.btnPlay).setOnClickListener(View.OnClickListener {
            // The new playback starts with boundTrend equal to its trend and highlightIndex -1. It
            // is stored in the tag before playback starts so that the rows and the callbacks can
            // find it.
            if (!trend.playing) {
                val playback = SoundPlayback(view.findViewById(R.id.rvSound), view.findViewById(R.id.btnPlay), trend)
                view.findViewById<MaxHeightRecyclerView>(R.id.rvSound).tag = playback
                MediaManager.playWithCallback(danceStep.answer, playback)
            } else {
                // Stopping clears the tag right away, but trend.playing is left as it is here;
                // only onCompletion resets it.
                view.findViewById<MaxHeightRecyclerView>(R.id.rvSound).tag = null
                MediaManager.stopAll()
            }
        }
        )
    }

    /**
     * Builds the rows of one dialogue step. Rows alternate between a left and a right layout, and
     * the shared playback tag decides which row is emphasised.
     */
    private class SoundStepAdapter(
        private val itemView: View,
        var danceStep: PartyTask,
        recyclerView: View,
        layoutResId: Int) : BaseRecyclerAdapter<TaskItem, BaseViewHolder>(
        recyclerView as MaxHeightRecyclerView,
        layoutResId,
        null
    ) {

        override fun convert(holder: BaseViewHolder, stepItem: TaskItem, position: Int, isScrolling: Boolean) {
            val defaultLayout = holder.getView<View>(R.id.slLeft)
            val rightLayout = holder.getView<View>(R.id.slRight)
            // Held views are reused, so the selected state is reset on every bind.
            defaultLayout.isSelected = false
            rightLayout.isSelected = false
            var avatar = holder.getView<ImageView>(R.id.ivLeftAvatar)
            val ivRightAvatar = holder.getView<ImageView>(R.id.ivRightAvatar)
            var content = holder.getView<TextView>(R.id.tvLeftContent)
            val rightContent = holder.getView<TextView>(R.id.tvRightContent)
            var layout = defaultLayout
            // Even positions use the left views and odd positions the right ones; for example,
            // position 3 fills ivRightAvatar and tvRightContent.
            if (position % 2 == 0) {
                layout.visibility = View.VISIBLE
                rightLayout.visibility = View.GONE
            } else {
                layout = rightLayout
                defaultLayout.visibility = View.GONE
                rightLayout.visibility = View.VISIBLE
                avatar = ivRightAvatar
                content = rightContent
            }
            val playback = itemView.findViewById<MaxHeightRecyclerView>(R.id.rvSound).tag as? SoundPlayback
            // With no playback in the tag, sameTrend and playing are false and playingIndex is -1,
            // so only position 0 is bold.
            val sameTrend: Boolean = playback?.isSameTrend() ?: false
            val playing: Boolean = playback?.trend?.playing ?: false
            val playingIndex: Int = playback?.highlightIndex ?: -1
            // A row is bold at full opacity when this list shows no playback of its own trend, or
            // no line reached yet, and the row is first, or when its trend is playing and the row
            // is the highlighted one; any other row is dimmed to half opacity.
            if (!((!sameTrend || playingIndex < 0) && 0 == position || sameTrend && playing && position == playingIndex)) {
                layout.alpha = 0.5f
                content.setTypeface(null, Typeface.NORMAL)
            } else {
                layout.alpha = 1f
                content.setTypeface(null, Typeface.BOLD)
            }
            // itemSex 2 takes the selector's photo, and any other value takes the answeror's; the
            // user may be null.
            val user = if (stepItem.itemSex == 2) danceStep.selector else danceStep.answeror
            AppHelper.loadImageWithPlaceholder(user?.photo, avatar)
            // itemSex 1 gets one text colour and every other value gets the second.
            content.setTextColor(Color.parseColor(if (stepItem.itemSex == 1) "#6C9CF3" else "#F863BB"))
            content.text = stepItem.itemDesc.trim()
        }
    }

    /**
     * A player callback for one trend's audio. trend is fixed at creation, while boundTrend
     * follows whichever trend the list currently shows.
     */
    private class SoundPlayback(private val view: RecyclerView, private val imageView: ImageButton, val trend: PersonTrend) : PlayerCallback() {

        var boundTrend: PersonTrend = trend
        var highlightIndex = -1
            private set

        private var stepAnimator: ValueAnimator? = null

        fun isSameTrend(): Boolean {
            // Compares with ==, so the result depends on PersonTrend's equals.
            return trend == boundTrend
        }

        /**
         * Does nothing once the list's activity is no longer valid.
         */
        override fun onPrepared() {
            if (isContextDead(view)) {
                return
            }
            imageView.isSelected = true
            trend.playing = true
            val costTimes = ArrayList<Int>() // 每条对话结束时的累计时长
            var totalDuration = 0 // 总时长
            // Only positive costTime values count. For example, costs 2000, 3000 and 1000 give
            // cumulative ends [2000, 5000, 6000] and a total of 6000.
            for (taskItem in trend.danceStep.items) {
                if (taskItem.costTime > 0) {
                    totalDuration += taskItem.costTime
                    costTimes.add(totalDuration)
                }
            }
            // Highlighting runs only when every item had a positive costTime; otherwise
            // highlightIndex stays -1.
            if (trend.danceStep.items.size == costTimes.size) {
                animateSteps(costTimes, totalDuration)
            }
        }

        override fun onCompletion() {
            // The animator is cancelled before the context check, so it stops even when the page
            // is gone.
            stepAnimator?.cancel()
            if (isContextDead(view)) {
                return
            }
            imageView.isSelected = false
            trend.playing = false
            // Clearing the tag and refreshing makes every row fall back to the rule with no
            // playback, with row 0 bold, and scrolls back to the top.
            view.tag = null
            view.adapter?.notifyDataSetChanged()
            view.scrollToPosition(0)
        }

        private fun animateSteps(costTimes: MutableList<Int>, totalDuration: Int) {
            var currentIndex = 0
            // 转为每条对话的开始时间
            costTimes.add(0, 0)
            // Shifting turns [2000, 5000, 6000] into the start times [0, 2000, 5000]. Because the
            // animator is linear over 6000 ms, its value roughly follows the elapsed milliseconds.
            costTimes.removeAt(costTimes.size - 1)
            ValueAnimator.ofInt(0, totalDuration).let { animator ->
                stepAnimator = animator
                animator.addUpdateListener { valueAnimate ->
                    // 页面已销毁时停止动画
                    if (isContextDead(view)) {
                        animator.cancel()
                        return@addUpdateListener
                    }
                    // 仍然正在播放该条动态
                    if (isSameTrend()) {
                        val value = valueAnimate.animatedValue as Int
                        // Each update moves forward at most one line, so if several start times
                        // are passed between frames, the highlight catches up one line per frame.
                        // Post-increment stores the current index and then advances it.
                        if (trend.playing && costTimes.size > currentIndex && value >= costTimes[currentIndex]) {
                            highlightIndex = currentIndex++
                            view.adapter?.notifyDataSetChanged()
                            view.scrollToPosition(highlightIndex)
                        }
                    }
                }
                animator.duration = totalDuration.toLong()
                animator.interpolator = LinearInterpolator()
                animator.start()
            }
        }

        private fun isContextDead(view: View?): Boolean {
            // A null view passes a null context to the validity check.
            return !AppHelper.isActivityValid(view?.context)
        }

    }

}
