/*
 * Binds a list row for a collaborative task trend, either a sing task or a Pia task as chosen by
 * isTaskSing, and plays that trend's recorded audio segments one after another. convert shows
 * either a "more" link or the originator's action button, depending on sourceId. It also fills in
 * the author avatar, the name and the task text, and wires up the play tap and the row tap. The
 * play button drives one TaskAudioPlayer held by the converter. play queues the indices of the
 * recorded tasks, and playNext takes them one at a time through MediaManager. The player callbacks
 * flip the button's selected state and the trend's playing flag, so a later rebind restores the
 * right look.
 */
package com.brisavex.trend.adapter

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import app.ui.BaseActivity
import app.trend.dialog.ChooseGenderDialog
import com.gcssloop.widget.RCImageView
import com.brisavex.base.components.MediaManager
import com.brisavex.base.components.PlayerCallback
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.collection.UmengEvent
import com.brisavex.base.model.entity.trend.PersonTrend
import com.brisavex.base.model.entity.trend.TrendCategory
import com.brisavex.base.model.entity.trend.TrendTask
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.base.view.recyclerview.holder.ItemConverter
import com.brisavex.trend.R
import com.brisavex.trend.RecordVoiceActivity
import com.brisavex.user.trend.TrendDetailActivity
import com.brisavex.trend.TrendListActivity

class TrendTaskMoreHolder(adapter: TrendAdapter) :
    ItemConverter<TrendAdapter, BaseViewHolder, TrendCategory>(adapter) {
    /**
     * One player at a time per converter, created anew on each play tap for the tapped row and
     * reused by that row to stop.
     */
    private var player : TaskAudioPlayer? = null
    override fun convert(holder: BaseViewHolder, data: TrendCategory, position: Int, isScrolling: Boolean) {
        val activity = holder.context as BaseActivity
        val convertView = holder.convertView
        val trendEntity = data.trendEntity
        // A positive sourceId takes the branch with the "more" link, which passes sourceId on to
        // TrendListActivity. Zero or a negative value takes the action-button branch.
        val isHasAction = trendEntity.sourceId > 0
        // The frame is selected for Pia tasks and unselected for sing tasks, so the layout can
        // style the two kinds differently.
        convertView.findViewById<FrameLayout>(R.id.flAct).isSelected = !trendEntity.isTaskSing
        // Both branches set the visibility of btnAct and tvMore because row views are recycled.
        // Each branch has to undo what the other branch may have left behind.
        if (isHasAction){
            convertView.findViewById<ImageButton>(R.id.btnAct).visibility = View.GONE
            convertView.findViewById<TextView>(R.id.tvMore).visibility = View.VISIBLE
            convertView.findViewById<TextView>(R.id.tvTitle).text = if (trendEntity.isTaskSing) {"合作接歌"} else {"合作 Pia 戏"}
            convertView.findViewById<TextView>(R.id.tvMore).text = if (trendEntity.isTaskSing) {"查看更多接歌"} else {"查看更多 Pia 戏"}
            convertView.findViewById<TextView>(R.id.tvMore).setOnClickListener {
                if (trendEntity.isTaskSing){
                    UmengEvent.SongTrendMore.click()
                }else{
                    UmengEvent.PiaTrendMore.click()
                }
                TrendListActivity.start(activity,6, trendEntity.sourceId,if (trendEntity.isTaskSing) "更多接歌" else "更多 Pia 戏")
            }
        }else{
            convertView.findViewById<TextView>(R.id.tvMore).visibility = View.GONE
            convertView.findViewById<TextView>(R.id.tvTitle).text = if (trendEntity.isTaskSing) {"接歌发起者"} else {"Pia 戏发起者"}
            convertView.findViewById<ImageButton>(R.id.btnAct).visibility = View.VISIBLE
            convertView.findViewById<ImageButton>(R.id.btnAct).isSelected = !trendEntity.isTaskSing
            convertView.findViewById<ImageButton>(R.id.btnAct).setOnClickListener {
                // Rebuilds the task from the trend's action fields and its task list, so the
                // dialog or the recording screen works on the same task. trendId carries the
                // trend's circleId.
                val trendTask = TrendTask(
                    trendEntity.actionId,
                    trendEntity.actionType,
                    taskDesc = trendEntity.actionName,
                    items = trendEntity.tasks
                )
                trendTask.trendId = trendEntity.circleId
                if (trendEntity.isTaskSing){
                    UmengEvent.SongTrendOriginAct.click()
                }else{
                    UmengEvent.PiaTrendOriginAct.click()
                }
                // When isTaskComplete is 0, the gender dialog opens first. When it is 1,
                // RecordVoiceActivity is started with 2 as its second argument. Any other value
                // passes 1.
                if (trendEntity.isTaskComplete == 0){
                    ChooseGenderDialog(activity).showWithTask(trendTask,false)
                }else{
                    RecordVoiceActivity.start(activity,if(trendEntity.isTaskComplete == 1){2}else{1},trendTask)
                }
            }
        }
        val author = trendEntity.author
        val photoUrl = author?.photo
        val picView = convertView.findViewById<RCImageView>(R.id.ivAvatar)
        // photoUrl is null when author is null, and it is passed to loadAvatarSized as it is.
        AppHelper.loadAvatarSized(photoUrl, picView)
        val nickView = convertView.findViewById<TextView>(R.id.tvName)
        nickView.text = trendEntity.author?.nickName
        val taskMessage = trendEntity.actionName
        convertView.findViewById<TextView>(R.id.tvActTittle).text = taskMessage
        // Restores the button state from trend.playing, which the player callbacks keep up to
        // date. A recycled row therefore shows whether its own trend is playing.
        convertView.findViewById<ImageButton>(R.id.btnPlay).isSelected = trendEntity.playing
        convertView.findViewById<ImageButton>(R.id.btnPlay).setOnClickListener {
            // Starting playback stops any previous player and captures this row's play button.
            if (player == null || !convertView.findViewById<ImageButton>(R.id.btnPlay).isSelected) {
                player?.stop()
                player = TaskAudioPlayer(convertView.findViewById(R.id.btnPlay))
            }
            // The selected state acts as a toggle: unselected starts playback and selected stops
            // it. Example: while row A plays, tapping row B finds B's button unselected. A's
            // player is stopped, a new player is bound to B's button, and B's segments play.
            if (!convertView.findViewById<ImageButton>(R.id.btnPlay).isSelected) {
                player?.play(trendEntity)
            } else {
                player?.stop()
            }
            // Play taps are only reported to analytics in the originator branch, not in the "more"
            // branch.
            if (!isHasAction){
                if (trendEntity.isTaskSing){
                    UmengEvent.SongTrendOriginPlay.click()
                }else{
                    UmengEvent.PiaTrendOriginPlay.click()
                }
            }
        }
        // Tapping anywhere else on the row opens the trend detail for circleId.
        convertView.setOnClickListener {
            TrendDetailActivity.launcher.startWithIds(activity, trendEntity.circleId)
        }
    }

    /**
     * Plays a trend's recorded segments back to back for one button. The button and trend.playing
     * change only through MediaManager callbacks.
     */
    class TaskAudioPlayer(private val button: ImageButton) {
        var trend: PersonTrend? = null
            private set
        /**
         * Index into trend.tasks of the segment now playing. It is -1 until the first playNext
         * call.
         */
        private var currentIndex: Int = -1
        /**
         * Set by play and cleared by the first onPrepared, so only the first segment to prepare
         * marks the button selected and the trend as playing. stop also clears it.
         */
        var active: Boolean = false
        /**
         * Indices of the recorded tasks still to play, in list order. playNext consumes them from
         * the head.
         */
        private val pendingIndices = mutableListOf<Int>()

        /**
         * Needs trend to be set and pendingIndices to be non-empty. play checks size > 0, and the
         * state callback checks isNotEmpty before calling this.
         */
        private fun playNext() {
            currentIndex = pendingIndices[0]
            val task = trend!!.tasks[currentIndex]
            pendingIndices.removeAt(0)

            MediaManager.playWithCallback(
                task.address,
                object : PlayerCallback() {
                    override fun onPrepared() {
                        // Callbacks can arrive after the activity is gone, so they return before
                        // touching the button.
                        if (isContextInvalid(button)) return
                        if (active) {
                            active = false
                            button.isSelected = true
                            trend?.playing = true
                        }
                    }

                    override fun onPlayStateChanged(isPlaying: Boolean) {
                        if (isContextInvalid(button)) return

                        // Continue with the next recorded segment while the trend is still playing
                        if (!isPlaying && pendingIndices.isNotEmpty()) {
                            // stop sets playing to false and clears the queue, so a stopped trend
                            // never chains on to the next segment.
                            if (trend?.playing == true) {
                                playNext()
                            }
                        } else {
                            // Reached when playback is stopped (MediaManager reports true), or
                            // when the last segment ends; either way the button is reset.
                            button.isSelected = false
                            trend?.playing = false
                            button.tag = null
                        }
                    }
                }
            )
        }

        /**
         * Example: with tasks [recorded, not recorded, recorded], pendingIndices becomes [0, 2].
         * Segment 0 plays, then segment 2.
         */
        fun play(trend: PersonTrend) {
            this.trend = trend
            pendingIndices.clear()
            trend.tasks.forEachIndexed { index, trendTask ->
                if (trendTask.isRecorded) {
                    pendingIndices.add(index)
                }
            }
            // With no recorded segments, nothing plays and the button is left as it was.
            if (pendingIndices.size > 0) {
                active = true
                playNext()
            }
        }

        /**
         * Clears the flag and the queue before stopAll, so any state callback fired by stopping
         * sees no reason to play the next segment.
         */
        fun stop() {
            trend?.playing = false
            pendingIndices.clear()
            active = false
            MediaManager.stopAll()
        }

        private fun isContextInvalid(view: View?) = !AppHelper.isActivityValid(view?.context)
    }
}
