/*
 * Binds a trend card that lists its task steps in a nested list, offers a button to join the task,
 * and plays the recorded steps one after another. onBindView shows or hides the content area,
 * builds the inner adapter only the first time an item view is bound, and refreshes the step data
 * on every bind. The play button's tag holds the active TrendTaskPlayer, and each step row reads
 * it to decide whether it is the one now playing. TrendTaskPlayer queues the indices of recorded
 * steps, plays them in order through MediaManager callbacks, and resets the button, tag and list
 * when the sequence ends.
 */
package com.brisavex.trend.adapter

import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.decoration.SpacingItemDecoration
import app.trend.dialog.ChooseGenderDialog
import com.brisavex.base.components.MediaManager
import com.brisavex.base.components.PlayerCallback
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.collection.UmengEvent
import com.brisavex.base.model.entity.trend.PersonTrend
import com.brisavex.base.model.entity.trend.TrendCategory
import com.brisavex.base.model.entity.trend.TrendTask
import com.brisavex.base.model.entity.trend.TrendTaskItem
import com.brisavex.base.view.recyclerview.MaxHeightRecyclerView
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.trend.R
import com.brisavex.trend.RecordVoiceActivity
import recycler.BaseRecyclerAdapter

class TrendTaskHolder(adapter: TrendAdapter) : TrendBaseHolder(adapter) {

    override fun getLayoutId() = R.layout.trend_item_task

    override fun onBindView(holder: BaseViewHolder, data: TrendCategory, position: Int) {
        // The adapter's requestManager is the context for the layout manager, the dialog and the
        // activity start, so nothing is bound when it is null.
        val activity = adapter.requestManager ?: return
        val view = holder.itemView
        val item = data.trendEntity

        // A null or empty task list hides the area and returns before the list, buttons or tags
        // are touched.
        if (item.tasks == null || item.tasks.isEmpty()) {
            view.findViewById<FrameLayout>(R.id.areaContent).visibility = View.GONE
            return
        } else {
            view.findViewById<FrameLayout>(R.id.areaContent).visibility = View.VISIBLE
        }

        // The area is unselected for sing tasks and selected otherwise, and btnAct below uses the
        // same split.
        if (item.isTaskSing) {
            view.findViewById<FrameLayout>(R.id.areaContent).isSelected = false
            view.findViewById<TextView>(R.id.tvTitle).text = "接歌"
        } else {
            view.findViewById<FrameLayout>(R.id.areaContent).isSelected = true
            view.findViewById<TextView>(R.id.tvTitle).text = "PIA 戏"
        }
        view.findViewById<TextView>(R.id.tvSubTitle).text = item.actionName

        // An existing adapter means this recycled item view was already set up, so the list
        // configuration and row binder are created once per view.
        var taskAdapter = view.findViewById<MaxHeightRecyclerView>(R.id.rvSound).adapter as? BaseRecyclerAdapter<TrendTaskItem, BaseViewHolder>
        if (taskAdapter == null) {
            view.findViewById<MaxHeightRecyclerView>(R.id.rvSound).isFocusableInTouchMode = false
            view.findViewById<MaxHeightRecyclerView>(R.id.rvSound).requestFocus()
            // Touches on the inner list are passed to the card view, so the card still reacts when
            // the user taps inside the list.
            view.findViewById<MaxHeightRecyclerView>(R.id.rvSound).setOnTouchListener { _, event ->
                view.onTouchEvent(event)
            }
            // The inner list never scrolls by a user drag and shows all of its rows inside the
            // card.
            view.findViewById<MaxHeightRecyclerView>(R.id.rvSound).layoutManager = object : LinearLayoutManager(activity) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            // Adds a 10dp gap between rows, converted to pixels.
            view.findViewById<MaxHeightRecyclerView>(R.id.rvSound).addItemDecoration(SpacingItemDecoration(0, AppHelper.dp2px(10f), true))
            taskAdapter = object : BaseRecyclerAdapter<TrendTaskItem, BaseViewHolder>(view.findViewById<MaxHeightRecyclerView>(R.id.rvSound), R.layout.trend_item_sound_step, null) {
                override fun convert(holder: BaseViewHolder, taskItem: TrendTaskItem, position: Int, isScrolling: Boolean) {
                    val slLeft = holder.getView<View>(R.id.slLeft)
                    val slRight = holder.getView<View>(R.id.slRight)
                    slLeft.isSelected = false
                    slRight.isSelected = false
                    val ivLeft = holder.getView<ImageView>(R.id.ivLeftAvatar)
                    val ivRight = holder.getView<ImageView>(R.id.ivRightAvatar)
                    val tvContent = holder.getView<TextView>(R.id.tvLeftContent)
                    val tvRight = holder.getView<TextView>(R.id.tvRightContent)

                    var area: View = slLeft
                    var ivAvatar: ImageView = ivLeft
                    var content: TextView = tvContent
                    // Rows alternate sides: position 0 uses the left bubble, 1 the right, 2 the
                    // left again.
                    if (position % 2 == 0) {
                        slLeft.visibility = View.VISIBLE
                        slRight.visibility = View.GONE
                    } else {
                        slLeft.visibility = View.GONE
                        slRight.visibility = View.VISIBLE
                        area = slRight
                        ivAvatar = ivRight
                        content = tvRight
                    }

                    val trend = view.findViewById<MaxHeightRecyclerView>(R.id.rvSound).tag as PersonTrend
                    // A row is highlighted only when the player stored on the button still shows
                    // this trend, the trend is playing, and the row is the player's currentIndex.
                    // With currentIndex 2, row 2 gets full alpha and bold text, and every other
                    // row gets half alpha and normal text.
                    val player = view.findViewById<ImageButton>(R.id.btnPlay).tag as? TrendTaskPlayer
                    val sameTrend = player?.isSame() ?: false
                    val playing = player?.getTrend()?.playing ?: false
                    val index = player?.currentIndex ?: -1
                    if (sameTrend && playing && position == index) {
                        area.alpha = 1f
                        content.setTypeface(null, Typeface.BOLD)
                    } else {
                        area.alpha = 0.5f
                        content.setTypeface(null, Typeface.NORMAL)
                    }

                    // Recorded steps show the answer's photo, and unrecorded ones show a gender
                    // placeholder image.
                    if (taskItem.isRecorded) {
                        AppHelper.loadImageWithPlaceholder(taskItem.answer?.photo, ivAvatar)
                    } else {
                        if (taskItem.isBoy) {
                            ivAvatar.setImageResource(R.mipmap.trend_task_gender_boy)
                        } else {
                            ivAvatar.setImageResource(R.mipmap.trend_task_gender_girl)
                        }
                    }
                    // The text colour follows isBoy, and the step name is trimmed before display.
                    content.setTextColor(if (taskItem.isBoy) Color.parseColor("#6C9CF3") else Color.parseColor("#F863BB"))
                    content.text = taskItem.itemName.trim()
                }
            }
            view.findViewById<MaxHeightRecyclerView>(R.id.rvSound).adapter = taskAdapter
        }
        // Runs on every bind, for a newly built adapter and for a reused one alike.
        taskAdapter.setData(item.tasks)

        // Trends with a positive sourceId get no action button.
        if (item.sourceId > 0) {
            view.findViewById<ImageButton>(R.id.btnAct).visibility = View.GONE
        } else {
            view.findViewById<ImageButton>(R.id.btnAct).visibility = View.VISIBLE
            view.findViewById<ImageButton>(R.id.btnAct).isSelected = !item.isTaskSing
            view.findViewById<ImageButton>(R.id.btnAct).setOnClickListener {
                // The task is rebuilt from the trend's fields on each click, with trendId taken
                // from circleId.
                val task = TrendTask(item.actionId, item.actionType, taskDesc = item.actionName, items = item.tasks).apply {
                    trendId = item.circleId
                }
                // Logs a separate analytics event for each kind of task.
                if (task.isSing) {
                    UmengEvent.SongTrendFollow.click()
                } else {
                    UmengEvent.PiaTrendFollow.click()
                }

                // An isTaskComplete result of 0 opens the gender dialog. A result of 1 starts
                // RecordVoiceActivity with mode 2, and any other value starts it with mode 1.
                val recorded = item.isTaskComplete()
                if (recorded == 0) {
                    ChooseGenderDialog(activity).showWithTask(task, false)
                } else {
                    RecordVoiceActivity.start(activity, if (recorded == 1) 2 else 1, task)
                }
            }
        }
        // A player left on the button from an earlier bind is given the newly bound trend, so its
        // isSame check tells whether this view still shows the trend it is playing.
        val player = view.findViewById<ImageButton>(R.id.btnPlay).tag as? TrendTaskPlayer
        player?.setTrend(item)
        // Stores the bound trend in the list's tag so it is reachable from the list view.
        view.findViewById<MaxHeightRecyclerView>(R.id.rvSound).tag = item
        view.findViewById<ImageButton>(R.id.btnPlay).isSelected = item.playing
        // The button toggles on the trend's playing flag, not on the button's own state.
        view.findViewById<ImageButton>(R.id.btnPlay).setOnClickListener {
            if (!item.playing) {
                // Each start creates a fresh player and stores it in the button tag, where the
                // step rows and later clicks look for it.
                val player = TrendTaskPlayer(view.findViewById<MaxHeightRecyclerView>(R.id.rvSound), view.findViewById<ImageButton>(R.id.btnPlay), item)
                view.findViewById<ImageButton>(R.id.btnPlay).tag = player
                player.startPlayback()
            } else {
                val current = view.findViewById<ImageButton>(R.id.btnPlay).tag as? TrendTaskPlayer
                // A player that belongs to this trend stops its own queue. Otherwise the flag is
                // cleared directly and all media is stopped.
                if (current != null && current.getTrend() == item) {
                    current.stopPlayback()
                } else {
                    item.playing = false
                    MediaManager.stopAll()
                }
                // The button is reset at once rather than waiting for the player's callback.
                view.findViewById<ImageButton>(R.id.btnPlay).tag = null
                view.findViewById<ImageButton>(R.id.btnPlay).isSelected = false
            }
        }
    }

    // Plays the recorded steps of a trend one after another and keeps the step list in sync.
    class TrendTaskPlayer(view: RecyclerView, button: ImageButton, trend: PersonTrend) {

        private val rvSound = view
        private val btnPlay = button
        /**
         * Fixed for the player's lifetime, and every playback flag and step lookup goes through
         * it.
         */
        private val playingTrend = trend
        /**
         * Replaced by setTrend whenever the holder rebinds, so it tracks what the view now shows.
         */
        private var trendEntity = trend
        /**
         * Set on start and cleared at the first onPrepared, which is the point where the trend is
         * marked as playing.
         */
        var playAll = false
        /**
         * Indices of recorded steps still waiting to play, in list order.
         */
        private val maybePlay = mutableListOf<Int>()

        /**
         * Stays -1 until the first playItem, so no row matches before playback begins.
         */
        var currentIndex = -1

        fun setTrend(trend: PersonTrend) {
            trendEntity = trend
        }

        // True while the holder still shows the trend that is being played.
        fun isSame(): Boolean {
            return playingTrend == trendEntity
        }

        /**
         * Queues every recorded step in order, so tasks [recorded, not recorded, recorded] give
         * [0, 2]. If no step is recorded, nothing plays and no flag changes.
         */
        fun startPlayback() {
            for (i in 0 until playingTrend.tasks.size) {
                val step = playingTrend.tasks[i]
                if (step.isRecorded) {
                    maybePlay.add(i)
                }
            }
            if (maybePlay.size > 0) {
                playAll = true
                playItem()
            }
        }

        /**
         * Needs a non-empty queue. It takes the head index, drops it from the queue and starts
         * that step's audio.
         */
        fun playItem() {
            currentIndex = maybePlay[0]
            val step = playingTrend.tasks[currentIndex]
            maybePlay.removeAt(0)
            MediaManager.playWithCallback(step.address, object : PlayerCallback() {
                override fun onPlayStateChanged(playWhenReady: Boolean) {
                    if (isInvalid(rvSound)) {
                        return
                    }
                    // When playback stops with steps still queued, the next step plays only if the
                    // trend is still marked as playing. stopPlayback clears that flag, which ends
                    // the chain.
                    if (!playWhenReady && maybePlay.size != 0) {
                        if (playingTrend.playing) {
                            playItem()
                        }
                    } else {
                        // Any other state change ends the sequence and clears the playing state.
                        playingTrend.playing = false
                        playAll = false
                        // Uses an identity check so a newer player already stored on the button is
                        // left in place.
                        if (btnPlay.tag === this@TrendTaskPlayer) {
                            btnPlay.tag = null
                        }
                        // The view is updated only while it still shows the trend being played,
                        // because a recycled view may now hold another trend.
                        if (isSame()) {
                            btnPlay.isSelected = false
                            rvSound.adapter?.notifyDataSetChanged()
                            rvSound.scrollToPosition(0)
                        }
                    }
                }

                override fun onPrepared() {
                    if (isInvalid(rvSound)) {
                        return
                    }
                    // Only the first prepared step marks the trend as playing and selects the
                    // button. Later steps just move the highlight.
                    if (playAll) {
                        playAll = false
                        if (isSame()) {
                            btnPlay.isSelected = true
                        }
                        playingTrend.playing = true
                    }
                    if (!isSame()) {
                        return
                    }
                    // Redraws the rows so the highlight moves to currentIndex, then brings that
                    // row into view.
                    rvSound.adapter?.notifyDataSetChanged()
                    rvSound.scrollToPosition(currentIndex)
                }
            })
        }

        /**
         * Clears the flag and the queue before stopping media, so a state callback that fires
         * afterwards does not start another step.
         */
        fun stopPlayback() {
            playingTrend.playing = false
            maybePlay.clear()
            playAll = false
            MediaManager.stopAll()
        }

        // The view is no longer usable once its context has gone away.
        private fun isInvalid(view: View?): Boolean {
            return !AppHelper.isActivityValid(view?.context)
        }

        /**
         * Returns the trend given at construction, not the one passed to setTrend.
         */
        fun getTrend(): PersonTrend {
            return playingTrend
        }
    }
}
