/*
 * Binds the task card of a trend category and plays the trend's recorded audio. convert fills the
 * card from the category's PersonTrend. A positive source id chooses the "more" link, otherwise
 * the action button, and convert wires the play, more, action and whole-card clicks. The play
 * button lazily creates a TrendAudioPlayer. It queues the indices of recorded tasks and plays them
 * one after another through AudioPlayer, keeping the button's selected state and the trend's
 * playing flag in step with playback.
 */
package com.brisavex.user.adapter

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import com.gcssloop.widget.RCImageView
import app.ui.BaseActivity
import com.brisavex.base.view.adapter.base.BaseRecyclerAdapter2
import com.brisavex.base.view.recyclerview.holder.ItemConverter as BaseAdapterHolder
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.loveparty.R
import com.brisavex.loveparty.ui.family.entity.TrendCategory
import com.brisavex.model.UmengEvent
import com.brisavex.user.model.entity.PersonTrend
import com.brisavex.util.CollectionUtils
import core.common.util.AudioPlayer
import lib.common.core.AudioPlayerCallback

class TrendTaskMoreHolder(adapter: BaseRecyclerAdapter2<*, *>) :
    BaseAdapterHolder<BaseRecyclerAdapter2<*, *>, BaseViewHolder, TrendCategory>(adapter) {

    /**
     * Created on the first play tap and reused by later binds of this holder object; it keeps the
     * button it was created with.
     */
    private var player: TrendAudioPlayer? = null

    override fun convert(
        holder: BaseViewHolder,
        data: TrendCategory,
        position: Int,
        isClick: Boolean
    ) {

        val activity = holder.getContext() as BaseActivity
        val view = holder.convertView
        val entity: PersonTrend
        val isFromRole: Boolean
        // A null trend entity in the category throws here.
        entity = data!!.getTrendEntity()!!
        // A source id above zero selects the more-link layout; for example, 5 shows tvMore and
        // hides btnAct, while 0 shows btnAct.
        isFromRole = entity.getSourceId() > 0

        view.findViewById<FrameLayout>(R.id.flAct).isSelected = !entity.isTaskSing()
        // Both branches set the visibility of tvMore and btnAct, so a recycled card never shows
        // both.
        if (isFromRole) {
            view.findViewById<TextView>(R.id.tvMore).visibility = View.VISIBLE
            view.findViewById<ImageButton>(R.id.btnAct).visibility = View.GONE
            view.findViewById<TextView>(R.id.tvTitle).text = if (entity.isTaskSing()) "合作接歌" else "合作 Pia 戏"
            view.findViewById<TextView>(R.id.tvMore).text = if (entity.isTaskSing()) "查看更多接歌" else "查看更多 Pia 戏"
            view.findViewById<TextView>(R.id.tvMore).setOnClickListener(TrendMoreClickListener(entity, activity))
        } else {
            view.findViewById<TextView>(R.id.tvTitle).text = if (entity.isTaskSing()) "接歌发起者" else "Pia 戏发起者"
            view.findViewById<ImageButton>(R.id.btnAct).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.tvMore).visibility = View.GONE
            view.findViewById<ImageButton>(R.id.btnAct).isSelected = !entity.isTaskSing()
            view.findViewById<ImageButton>(R.id.btnAct).setOnClickListener(TrendActClickListener(entity, activity))
        }
        // Without Glide requests the avatar is not loaded, and a recycled card keeps its previous
        // image.
        val glideRequests = activity.glideRequests
        if (glideRequests != null) {
            val builder = glideRequests.load(entity.getAuthor()?.getPhoto())
            if (builder != null) {
                builder.placeholder(R.drawable.user_ic_default_avatar)?.into(
                    view.findViewById<RCImageView>(R.id.ivAvatar)
                )
            }
        }

        view.findViewById<TextView>(R.id.tvName).text = entity.getAuthor()?.getNickName()
        view.findViewById<TextView>(R.id.tvActTittle).text = entity.getActionName()

        // The button follows the trend's playing flag, so a rebound card shows the right state
        // while its audio is still running.
        view.findViewById<ImageButton>(R.id.btnPlay).isSelected = entity.playing

        view.findViewById<ImageButton>(R.id.btnPlay).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (player == null) {
                    player = TrendAudioPlayer(view.findViewById(R.id.btnPlay) as ImageButton)
                }
                // The button's selected state decides the action: selected means a tap stops
                // playback, otherwise the trend's recorded tasks start.
                if (view.findViewById<ImageButton>(R.id.btnPlay).isSelected) {
                    player?.stop()
                } else {
                    player?.play(entity)
                }

                // Analytics events are sent only for cards without a positive source id, on both
                // play and stop taps.
                if (!isFromRole) {
                    if (entity.isTaskSing()) {
                        UmengEvent.SongTrendOriginPlay.click()
                    } else {
                        UmengEvent.PiaTrendOriginPlay.click()
                    }
                }
            }
        })

        view.setOnClickListener(TrendDetailClickListener(activity, entity))
    }


    /**
     * Plays a trend's recorded tasks in sequence through the shared AudioPlayer: play fills the
     * queue, playNextTask takes its head and starts it, and the completion callback chains to the
     * next entry. stop empties the queue so that nothing chains after it.
     */
    class TrendAudioPlayer(private val button: ImageButton) {

        // Indices of the recorded tasks still waiting to be played, in order
        private val pendingTaskIndices: MutableList<Int>

        /**
         * Index into the trend's task list of the task now playing; -1 until playback first
         * starts.
         */
        private var currentIndex = -1

        /**
         * Set by play so that only the first onStart of a sequence selects the button and marks
         * the trend playing.
         */
        var isResumePending: Boolean = false

        var trend: PersonTrend? = null
            private set

        init {
            pendingTaskIndices = ArrayList()
        }

        /**
         * Only recorded tasks are queued. For example, with tasks 0..3 and only 1 and 3 recorded,
         * the queue becomes [1, 3]. Play clears the queue first, so indices left over from an
         * earlier sequence are dropped.
         */
        fun play(trend: PersonTrend) {
            this.trend = trend
            pendingTaskIndices.clear()
            val tasks = trend.getTasks()
            for (i in tasks.indices) {
                if (tasks[i].isRecorded)
                    pendingTaskIndices.add(i)
            }
            if (pendingTaskIndices.size > 0) {
                isResumePending = true
                playNextTask()
            }
        }

        /**
         * Callbacks can arrive after the screen has gone away; this check lets them return without
         * touching the button or the trend.
         */
        private fun isActivityInactive(view: View?): Boolean {
            return !CollectionUtils.ActivityChecker.isActive(view?.context)
        }

        private fun playNextTask() {
            // Requires a non-empty queue and a set trend, which play and the completion callback
            // both check before calling.
            currentIndex = pendingTaskIndices[0]
            val trendTask = trend!!.getTasks().get(currentIndex)
            pendingTaskIndices.removeAt(0)
            AudioPlayer.play(
                trendTask.getAddress(),
                callback = object : AudioPlayerCallback {

                    override fun onComplete(success: Boolean) {
                        if (isActivityInactive(button))
                            return
                        // A task with more queued moves on to the next one; an empty queue ends
                        // the sequence and resets the button.
                        if (pendingTaskIndices.size != 0) {
                            // Chain to the next recorded task only while the trend is still playing
                            if (trend != null && trend!!.playing) {
                                playNextTask()
                            }
                        } else {
                            button.isSelected = false
                            if (trend != null) {
                                trend!!.playing = false
                            }

                            button.tag = null
                        }
                    }

                    override fun onStart() {
                        if (isActivityInactive(button))
                            return
                        if (isResumePending) {
                            isResumePending = false
                            button.isSelected = true
                            if (trend != null) {
                                trend!!.playing = true
                            }
                        }
                    }
                })
        }

        /**
         * The queue and the flags are cleared before AudioPlayer.stop, so a completion callback
         * that follows finds an empty queue and resets the button rather than chaining.
         */
        fun stop() {
            if (trend != null) {
                trend!!.playing = false
            }
            pendingTaskIndices.clear()
            isResumePending = false
            AudioPlayer.stop()
        }
    }
}
