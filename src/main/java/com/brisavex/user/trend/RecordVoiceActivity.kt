/*
 * Shows a task's lines as a list and lets the user record audio for the lines that match the
 * chosen gender, then uploads those recordings and publishes the result as a trend. `onCreate`
 * marks the matching items as enabled and seeds `recordings` with earlier recorded audio, then
 * wires the adapter, the recording view's callback and the navigation and send buttons.
 * `selectItem` is the single place that moves the cursor; it refreshes the counters and the list
 * and hands the item's state to `recordingView`. The recording view's callback writes finished
 * takes into `recordings`, and sending reads them back, uploads the local files and swaps in the
 * returned addresses before publishing.
 */
package com.brisavex.user.trend

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.gcssloop.widget.RCImageView
import com.brisavex.app.AppContextHolder
import app.ui.BaseActivity
import com.brisavex.base.UserConfig
import com.brisavex.base.view.adapter.base.BaseRecyclerAdapter2
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.family.ChooseSongActivity
import com.brisavex.base.module.FamilyManager
import app.trend.api.TrendApi
import com.brisavex.loveparty.R
import com.brisavex.main.data.MusicRepository
import com.brisavex.model.ResponseCallback
import com.brisavex.model.UmengEvent
import com.brisavex.model.entity.Result
import com.brisavex.user.model.entity.PersonTrend
import com.brisavex.user.model.entity.TrendEntity
import com.brisavex.user.model.entity.TrendTask
import com.brisavex.user.model.entity.TrendTaskItem
import com.brisavex.user.view.RecordingPathView
import com.brisavex.util.CollectionUtils
import kotlinx.android.synthetic.main.activity_record_voice.*

import core.common.util.AudioPlayer
import com.brisavex.base.components.NotificationCenter as EventCenter

class RecordVoiceActivity : BaseActivity() {

    /**
     * Which lines the user may record: 0 allows every item, 1 only items with `isBoy`, 2 only
     * items without it.
     */
    private var gender = 0
    private var task: TrendTask? = null
    /**
     * Total number of items in the task, used for the "current" counter and to disable Next on the
     * last row.
     */
    private var itemCount = 0
    /**
     * Counts items that already had audio and were not enabled, so subtracting it from
     * `recordings.size` leaves only this session's takes.
     */
    private var recordedCount = 0
    private var enabledCount = 0
    /**
     * Index of the selected row; stays -1 until `selectItem` runs, and the adapter compares each
     * row against it.
     */
    private var currentPosition = -1
    /**
     * Keyed by item index, holding the recorded duration and the audio path or URL; the linked map
     * keeps insertion order.
     */
    private val recordings = linkedMapOf<Int, Pair<Int, String>>()
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_record_voice)
        setStatusBarAlphaForView(flTitle)
        btnBack.setOnClickListener { this.finish() }

        gender = intent.getIntExtra("gender", 0)
        task = intent.getSerializableExtra("task") as? TrendTask
        if (task == null || !CollectionUtils.isNotEmpty<TrendTaskItem>(task?.items)) {
            return
        }
        if (!FamilyManager.get().hasFamily()) {
            llFamily.visibility = View.GONE
        }

        // Enabled items are reset to unrecorded and take the user's photo. Example: gender 1 with
        // items [girl recorded, boy, boy] gives enabledCount 2 and recordedCount 1, and selects
        // index 1 first.
        var firstEnable = -1
        task!!.items!!.forEachIndexed { index, item ->
            if (gender == 0 || (gender == 1 && item.isBoy) || (gender == 2 && !item.isBoy)) {
                item.enable = true
                item.avatar = UserConfig.get().userPhoto
                if (firstEnable == -1) {
                    firstEnable = index
                }
                item.isRecorded = false
                enabledCount++
                item.localIndex = enabledCount
            }
            if (item.isRecorded) {
                recordings[index] = Pair(item.costTime, item.audioUrl)
                recordedCount++
            }
            itemCount++
        }

        if (firstEnable != -1) {
            selectItem(firstEnable)
        }

        // The title and the selected state of `areaContent` distinguish a singing task from a Pia
        // drama task.
        tvTitle.text = if (task!!.isSing) "编辑接歌" else "编辑 Pia 戏"
        tvName.text = task!!.taskName.trim()
        areaContent.isSelected = !task!!.isSing
        rvSound.layoutManager = LinearLayoutManager(this)
        val adapter = object : BaseRecyclerAdapter2<TrendTaskItem, BaseViewHolder>(rvSound, R.layout.record_voice_item, task!!.items) {

            override fun convert(holder: BaseViewHolder, item: TrendTaskItem, index: Int, selected: Boolean) {
                val llRecord = holder.getView<View>(R.id.llRecord)
                val llPlay = holder.getView<View>(R.id.llPlay)
                llRecord.isSelected = false
                llPlay.isSelected = false
                var ivAvatar = holder.getView<RCImageView>(R.id.ivAvatar)
                var ivAvatarGirl = holder.getView<RCImageView>(R.id.ivAvatarGirl)
                var ivLever = holder.getView<View>(R.id.ivLevel)
                var ivLeverGirl = holder.getView<View>(R.id.ivLevelGirl)
                var tvContent = holder.getView<TextView>(R.id.tvContent)
                var tvContentGirl = holder.getView<TextView>(R.id.tvContentGirl)
                var pathView = holder.getView<RecordingPathView>(R.id.pathView)
                var pathViewGirl = holder.getView<RecordingPathView>(R.id.pathViewGirl)
                // even rows use the left layout, odd rows the right one
                var layout = llRecord
                if (index % 2 == 0) {
                    llRecord.visibility = View.VISIBLE
                    llPlay.visibility = View.GONE
                } else {
                    llRecord.visibility = View.GONE
                    llPlay.visibility = View.VISIBLE
                    layout = llPlay
                    ivAvatar = ivAvatarGirl
                    pathView = pathViewGirl
                    ivLever = ivLeverGirl
                    tvContent = tvContentGirl
                }
                // Lines that are neither enabled nor recorded show a default avatar by gender; the
                // others load `item.avatar` through Glide.
                if (!item.enable && !item.isRecorded) {
                    if (item.isBoy) {
                        ivAvatar.setImageResource(R.mipmap.default_pia_avatar_man)
                    } else {
                        ivAvatar.setImageResource(R.mipmap.default_pia_avatar_woman)
                    }
                } else {
                    glideRequests?.load(item.avatar)?.apply {
                        placeholder(R.mipmap.default_avatar)
                        into(ivAvatar)
                    }
                }
                // 是否录过
                if (recordings[index] != null) {
                    ivLever.visibility = View.VISIBLE
                    ivLever.isSelected = !item.isBoy
                } else {
                    ivLever.visibility = View.GONE
                }
                // The line text is coloured by `isBoy`, and falls back to the item name when the
                // description is blank.
                tvContent.setTextColor(Color.parseColor(if (item.isBoy) "#6C9CF3" else "#F863BB"))
                var desc = item.itemDesc.trim()
                if (desc.isNullOrBlank()) {
                    desc = item.itemName.trim()
                }
                tvContent.text = desc

                // Only rows matching the gender filter are clickable; others clear the listener,
                // because recycled holders would otherwise keep a click handler bound for an
                // earlier row.
                if ((gender == 0)
                        || (gender == 1 && item.isBoy)
                        || (gender == 2 && !item.isBoy)) {
                    holder.convertView.setOnClickListener {
                        selectItem(index)
                    }
                } else {
                    holder.convertView.setOnClickListener(null)
                }

                // The selected row is fully opaque and bold; other rows are dimmed to half alpha
                // and their path animation is stopped.
                if (index == currentPosition) {
                    layout.alpha = 1f
                    tvContent.setTypeface(null, Typeface.BOLD)
                    if (recordingView.status == -3) {
                        if (!pathView.running) {
                            // Posting waits for the layout pass so the path view can be sized to
                            // the row's measured width and height; the item duration is multiplied
                            // by 1000, so 5 becomes 5000.
                            layout.post {
                                pathView.layoutParams = (pathView.layoutParams as FrameLayout.LayoutParams).apply {
                                    width = layout.width
                                    height = layout.height
                                }
                                pathView.startPath(task!!.items[currentPosition].itemDuration * 1000)
                            }
                        }
                    } else {
                        pathView.stop()
                    }
                } else {
                    layout.alpha = 0.5f
                    tvContent.setTypeface(null, Typeface.NORMAL)
                    pathView.stop()
                }
            }
        }
        rvSound.adapter = adapter
        // a negative first value is a state change of the recording view, otherwise a finished recording
        recordingView.setCallback { result->
            if (result.first < 0) {
                // Status -3 and -5 lock both navigation buttons; any other negative status
                // restores them from the current position's bounds.
                if (result.first != -3 && result.first != -5) {
                    btnPrevious.isEnabled = currentPosition != 0
                    btnNext.isEnabled = currentPosition != itemCount - 1
                } else {
                    btnPrevious.isEnabled = false
                    btnNext.isEnabled = false
                    if (result.first == -3 || result.first == -2) {
                        // Refreshing the row lets `convert` start the path animation while the
                        // status is -3.
                        adapter.notifyItemChanged(currentPosition)
                    }
                }
                btnPrevious.setTextColor(Color.parseColor(if (btnPrevious.isEnabled) "#222222" else "#999999"))
                btnNext.setTextColor(Color.parseColor(if (btnNext.isEnabled) "#222222" else "#999999"))
            } else {
                // A finished take is stored only when the current item is enabled; the done
                // counter then shows new takes against enabledCount, for example 1/2.
                if (task!!.items!![currentPosition].enable) {
                    recordings[currentPosition] = result
                    tvDone.text = "完成 ${recordings.size - recordedCount}/$enabledCount"
                    adapter.notifyItemChanged(currentPosition)
                }
            }

            rvSound.scrollToPosition(currentPosition)
        }
        btnPrevious.setOnClickListener {
            // In follow mode or with gender 0 the cursor steps by one; otherwise it scans backward
            // for the nearest item whose `itemSex` equals `gender`, and does nothing if none
            // exists.
            if (task!!.isFollow || gender == 0) {
                selectItem(currentPosition -1)
            } else {
                for (i in currentPosition - 1 downTo 0) {
                    if (task!!.items[i].itemSex == gender) {
                        selectItem(i)
                        break
                    }
                }
            }

        }
        btnNext.setOnClickListener {
            // Same rule as Previous, scanning forward to the end of the list.
            if (task!!.isFollow || gender == 0) {
                selectItem(currentPosition + 1)
            } else {
                for (i in currentPosition + 1 until  task!!.items.size) {
                    if (task!!.items[i].itemSex == gender) {
                        selectItem(i)
                        break
                    }
                }

            }
        }
        btnSend.setOnClickListener {
            if (!task!!.isSing) {
                UmengEvent.PiaRecordSend.click()
                if (task!!.isFollow) {
                    UmengEvent.PiaTrendFollowSend.click()
                }
            } else {
                UmengEvent.SongRecordSend.click()
                if (task!!.isFollow) {
                    UmengEvent.SongTrendFollowSend.click()
                }
            }
            // Builds a fresh copy of every item for the request. Enabled items use the current uid
            // and are collected by local audio path for upload, while other items keep their own
            // uid and stored address.
            val items = arrayListOf<TrendTaskItem>()
            val uploadAddresses = linkedMapOf<String, TrendTaskItem>()
            task!!.items!!.forEachIndexed { index, item ->
                item.index = index
                // The first enabled item without a take aborts sending, shows a toast and jumps to
                // that item.
                if (item.enable && recordings[index] == null) {
                    showToast("你有未完成的任务，请先完成")
                    selectItem(index)
                    return@setOnClickListener
                }
                val trendTaskItem = TrendTaskItem()
                trendTaskItem.itemId = item.itemId
                trendTaskItem.itemIndex = index
                trendTaskItem.itemSex = item.itemSex
                trendTaskItem.itemName = if (item.itemDesc.isNullOrBlank()) item.itemName else item.itemDesc
                trendTaskItem.time = recordings[index]?.first ?: 0
                trendTaskItem.itemDuration = item.itemDuration
                trendTaskItem.address = recordings[index]?.second ?: ""
                if (item.enable) {
                    trendTaskItem.uid = UserConfig.get().uid
                    uploadAddresses[trendTaskItem.address] = trendTaskItem
                } else {
                    trendTaskItem.uid = item.uid
                }
                items.add(trendTaskItem)
            }
            // With no enabled items there is nothing to upload, and the send is dropped.
            if (uploadAddresses.isEmpty()) {
                return@setOnClickListener
            }

            startLoading()
            // upload the local recordings, then swap their paths for the returned addresses
            MusicRepository.get().uploadFiles(2, uploadAddresses.keys.toList()) { list ->
                if (list != null && list.isNotEmpty()) {
                    // The upload result maps each local path to its uploaded address. The copies
                    // in `uploadAddresses` are the same objects held in `items`, so rewriting them
                    // updates the list that is published.
                    list.keys.forEach {
                        uploadAddresses[it]!!.address = "${list[it]}"
                    }

                    val trendEntity = TrendEntity.createActionEntity(
                            task!!.trendId,
                            task!!.isSing,
                            task!!.taskDesc.trim(),
                            task!!.taskId,
                            items
                    ).apply {
                        // The agreement checkbox decides whether the trend is also shared to the
                        // family.
                        setUpFamily(ckAgree.isChecked)
                    }

                    TrendApi.publishFamilyCircle(trendEntity, object : ResponseCallback<Result<PersonTrend>>(){
                        override fun onResponse(result: Result<PersonTrend>) {
                            stopLoading()
                            showToast("发布成功！")
                            // After publishing, control returns to ChooseSongActivity when it is
                            // still in the activity stack, otherwise only this screen closes; the
                            // published event is posted afterward in both cases.
                            if (AppContextHolder.get().hasActivity(ChooseSongActivity::class.java)) {
                                AppContextHolder.get().returnTo(ChooseSongActivity::class.java)
                            } else {
                                finish()
                            }
                            EventCenter.get().post(EventCenter.TREND_PUBLISHED)
                        }
                    })
                } else {
                    // A null or empty upload result only hides the loader, without publishing or
                    // telling the user.
                    stopLoading()
                }
            }

        }

        if (FamilyManager.get().hasFamily()) {
            llFamily.visibility = View.VISIBLE
        } else {
            llFamily.visibility = View.GONE
        }
    }

    /**
     * Leaving the screen resets the recorder and stops playback so no audio keeps running in the
     * background.
     */
    override fun onStop() {
        super.onStop()
        recordingView.reset()
        AudioPlayer.stop()
    }

    /**
     * Moves the cursor to `position`, which must be a valid index into `task.items`.
     */
    private fun selectItem(position: Int) {
        currentPosition = position
        val trendTaskItem = recordings[position]
        val item = task!!.items[position]
        tvCurrent.text = "当前 ${(position + 1)}/$itemCount"
        tvDone.text = "完成 ${recordings.size - recordedCount}/$enabledCount"
        // The buttons are enabled by list bounds alone, not by the gender filter; the click
        // handlers then search for a matching item.
        btnPrevious.isEnabled = position != 0
        btnNext.isEnabled = position != itemCount - 1
        btnPrevious.setTextColor(Color.parseColor(if (btnPrevious.isEnabled) "#222222" else "#999999"))
        btnNext.setTextColor(Color.parseColor(if (btnNext.isEnabled) "#222222" else "#999999"))
        rvSound.scrollToPosition(position)
        // The whole list is refreshed so the previously selected row also loses its highlight.
        rvSound.adapter?.notifyDataSetChanged()
        // Passes the item's duration, any saved take (time 0 and a null path when none) and
        // whether recording is allowed.
        recordingView.setRecordInfo(item.itemDuration, trendTaskItem?.first ?: 0, trendTaskItem?.second, item.enable)
    }

    companion object {
        /**
         * Entry point that passes the gender filter and the task as intent extras, which
         * `onCreate` reads back.
         */
        fun start(context: Context, gender: Int, task: TrendTask?) {
            val intent = Intent(context, RecordVoiceActivity::class.java)
            intent.putExtra("gender", gender)
            intent.putExtra("task", task)
            context.startActivity(intent)
        }
    }
}
