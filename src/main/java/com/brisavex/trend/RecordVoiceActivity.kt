/*
 * Runs a screen where the user records voice clips for their roles in a multi-role task (a sung or
 * Pia script) and then publishes the result. The intent carries a gender filter and the task;
 * onCreate marks matching items as enabled, loads existing recordings into the recordings map, and
 * wires the list, the recording view and the buttons. selectItem is the single place that moves
 * the current index and resyncs the counters, buttons, list and recording view. Recordings from
 * AudioRecordingView are stored per item index. On send, the local files of enabled items are
 * uploaded, their addresses are swapped for the returned URLs, and then the trend is published.
 */
package com.brisavex.trend

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.trend.api.TrendApi
import app.ui.AppGlobals
import app.ui.BaseActivity
import com.gcssloop.widget.RCImageView
import com.brisavex.base.components.ImageUploader
import com.brisavex.base.components.NotificationCenter
import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.collection.UmengEvent
import com.brisavex.base.model.entity.Result
import com.brisavex.base.model.entity.trend.PersonTrend
import com.brisavex.base.model.entity.trend.TrendTask
import com.brisavex.base.model.entity.trend.TrendTaskItem
import com.brisavex.base.module.FamilyManager
import com.brisavex.base.util.CommUtil
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.base.view.voice.AudioRecordingView
import com.brisavex.trend.model.entity.TrendParams
import com.brisavex.trend.view.RecordingPathView
import com.brisavex.view.ss.SuperTextView
import recycler.BaseRecyclerAdapter
import java.io.Serializable

class RecordVoiceActivity : BaseActivity() {

    companion object {
        /**
         * The task has to be Serializable because onCreate reads it back with
         * getSerializableExtra; a null task makes onCreate return before any list or button is set
         * up.
         */
        fun start(context: Context, gender: Int, task: TrendTask?) {
            val intent = Intent(context, RecordVoiceActivity::class.java)
            intent.putExtra("gender", gender)
            intent.putExtra("task", task as Serializable?)
            context.startActivity(intent)
        }
    }

    private var gender: Int = 0
    private var task: TrendTask? = null
    private var itemCount: Int = 0
    private var currentIndex: Int = -1
    /**
     * Maps item index to (duration, audio address) for every item that has audio, whether it was
     * preloaded from the task or recorded on this screen. The adapter's check mark and the send
     * check both read this map.
     */
    private val recordings = mutableMapOf<Int, Pair<Int, String>>()
    /**
     * Counts the recordings already present when the screen opens, so the "完成" counter shows only
     * new ones as recordings.size minus this value.
     */
    private var initialRecordedCount: Int = 0
    /**
     * Counts the items that match the gender filter; it is also the 1-based numbering assigned to
     * localIndex.
     */
    private var enabledCount: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.trend_activity_record_voice)
        setupTitleBar(findViewById(R.id.flTitle))
        findViewById<ImageButton>(R.id.btnBack).setOnClickListener { finish() }
        findViewById<AudioRecordingView>(R.id.recordingView).hiddenStart = false
        findViewById<AudioRecordingView>(R.id.recordingView).hiddenDone = true

        gender = intent.getIntExtra("gender", 0)
        task = intent.getSerializableExtra("task") as? TrendTask
        // Nothing is bound without a task or items, so the buttons keep no listeners in that case.
        val taskData = task ?: return
        val items = taskData.items
        if (! CommUtil.isNotEmptyCollection(items)) return

        if (! FamilyManager.instance.hasFamily()) findViewById<LinearLayout>(R.id.llFamily).visibility = View.GONE
        var firstEnableIndex = -1
        // An item is enabled when gender is 0 (every role) or when its isBoy matches gender 1 or
        // 2. For example, with gender 1 and items [boy, girl, boy], items 0 and 2 are enabled,
        // enabledCount becomes 2 and the first one selected is index 0.
        items.forEachIndexed { index, item ->
            if (gender == 0 || (gender == 1 && item.isBoy) || (gender == 2 && ! item.isBoy)) {
                item.enable = true
                item.avatar = UserManager.instance.getPhoto2()
                if (firstEnableIndex == -1) firstEnableIndex = index
                // For enabled items this reset runs before the isRecorded check below, so that
                // check reads the value as it stands after the reset.
                item.setRecorded(false)
                item.localIndex = ++ enabledCount
            }
            if (item.isRecorded) {
                recordings[index] = Pair(item.costTime, item.audioUrl)
                initialRecordedCount ++
            }
            itemCount ++
        }
        // When no item matches the filter, currentIndex stays -1 and no item is selected.
        if (firstEnableIndex != - 1) selectItem(firstEnableIndex)
        findViewById<TextView>(R.id.tvTitle).text = if (taskData.isSing) "编辑接歌" else "编辑 Pia 戏"
        findViewById<TextView>(R.id.tvName).text = taskData.taskName.trim()
        findViewById<LinearLayout>(R.id.areaContent).isSelected = ! taskData.isSing
        findViewById<RecyclerView>(R.id.rvSound).layoutManager = LinearLayoutManager(this)
        val adapter = TrendItemAdapter(findViewById(R.id.rvSound), R.layout.trend_item_recording_step, items)
        findViewById<RecyclerView>(R.id.rvSound).adapter = adapter
        findViewById<AudioRecordingView>(R.id.recordingView).callback = ResultCallback { audio ->
            if (audio.first < 0) {
                if (audio.first == - 3 || audio.first == - 5) {
                    // 顶部往前往后的按钮状态
                    findViewById<SuperTextView>(R.id.btnPrevious).isEnabled = false
                    findViewById<SuperTextView>(R.id.btnNext).isEnabled = false
                    if (audio.first == - 3 || audio.first == - 2) {
                        // Re-binding the current row lets the adapter see status -3 and start the
                        // path animation on that row.
                        adapter.refreshItem(currentIndex)
                    }
                } else {
                    // 顶部往前往后的按钮状态
                    findViewById<SuperTextView>(R.id.btnPrevious).isEnabled = currentIndex != 0
                    findViewById<SuperTextView>(R.id.btnNext).isEnabled = currentIndex != itemCount - 1
                }
                findViewById<SuperTextView>(R.id.btnPrevious).setTextColor(Color.parseColor(if (findViewById<SuperTextView>(R.id.btnPrevious).isEnabled) "#222222" else "#999999"))
                findViewById<SuperTextView>(R.id.btnNext).setTextColor(Color.parseColor(if (findViewById<SuperTextView>(R.id.btnNext).isEnabled) "#222222" else "#999999"))
            } else if (this.task!!.items[currentIndex].enable) {
                recordings[currentIndex] = audio
                // For example, with 2 preloaded recordings and enabledCount 2, the first new
                // recording makes the size 3 and the text "完成 1/2".
                findViewById<TextView>(R.id.tvDone).text = "完成 ${recordings.size - initialRecordedCount}/$enabledCount"
                adapter.refreshItem(currentIndex)
            }
            findViewById<RecyclerView>(R.id.rvSound).scrollToPosition(currentIndex)
        }

        findViewById<SuperTextView>(R.id.btnPrevious).setOnClickListener {
            val task = this.task!!
            // With a follow task or no gender filter, the button steps to the next index in order.
            // Otherwise it scans backwards for the nearest item whose itemSex equals gender, and
            // it does nothing if there is none.
            if (task.isFollow || gender == 0) {
                selectItem(currentIndex - 1)
                return@setOnClickListener
            }
            // 这里没有关注对方的，根据选中性别来显示
            for (i in currentIndex - 1 downTo 0) {
                val itemSex = task.items[i].itemSex
                if (itemSex == gender) {
                    selectItem(i)
                    break
                }
            }
        }
        findViewById<SuperTextView>(R.id.btnNext).setOnClickListener {
            val task = this.task!!
            if (task.isFollow || gender == 0) {
                selectItem(currentIndex + 1)
                return@setOnClickListener
            }
            // 这里没有关注对方的，根据选中性别来显示
            for (i in currentIndex + 1 until task.items.size) {
                val itemSex = task.items[i].itemSex
                if (itemSex == gender) {
                    selectItem(i)
                    break
                }
            }
        }

        // 点击发送
        findViewById<Button>(R.id.btnSend).setOnClickListener {
            val task = this.task!!
            if (!task.isSing) {
                UmengEvent.PiaRecordSend.click()
                if (task.isFollow) UmengEvent.PiaTrendFollowSend.click()
            } else {
                UmengEvent.SongRecordSend.click()
                if (task.isFollow) UmengEvent.SongTrendFollowSend.click()
            }
            val trendTaskItems = mutableListOf<TrendTaskItem>()
            val localItems = mutableMapOf<String, TrendTaskItem>()
            // Every item is sent, including other users' items. An enabled item with no recording
            // stops the send, and the first such item is selected so the user can record it.
            for ((i, item) in task.items.withIndex()) {
                item.index = i
                if (item.enable && recordings[i] == null) {
                    showToast("你有未完成的任务，请先完成")
                    selectItem(i)
                    return@setOnClickListener
                }
                val local = TrendTaskItem()
                local.itemId = item.itemId
                local.itemIndex = i
                local.itemSex = item.itemSex
                // The description is preferred as the display name, and the item name is used when
                // the description is blank.
                local.itemName = if (item.itemDesc.isNullOrBlank()) item.itemName else item.itemDesc
                local.time = recordings[i]?.first ?: 0
                local.itemDuration = item.itemDuration
                local.address = recordings[i]?.second ?: ""
                // Only the user's own items are queued for upload, keyed by their local address.
                // Two items with the same address share one map entry, and therefore one
                // TrendTaskItem gets the URL.
                if (item.enable) {
                    local.uid = UserManager.instance.getUid2()
                    localItems[local.address] = local
                } else local.uid = item.uid
                trendTaskItems.add(local)
            }
            // When there are no enabled items, the map is empty and pressing send does nothing
            // after the analytics events.
            if (! localItems.isNullOrEmpty()) {
                showLoading()
                ImageUploader.uploadImages(localItems.keys.toList(), object : ResultCallback<Map<String, String>> {
                    override fun onResult(result: Map<String, String>?) {
                        // An empty or null upload result only hides the loading state, so nothing
                        // is published and the user can press send again.
                        if (result.isNullOrEmpty()) {
                            dismissLoading()
                            return
                        }
                        for (address in result.keys) {
                            val url = result[address].toString()
                            // The entries in localItems are the same objects held in
                            // trendTaskItems, so these writes also change the list that is
                            // published.
                            localItems[address]!!.address = url
                        }
                        val params = TrendParams.createActionEntity(task.trendId, task.isSing, task.taskDesc.trim(), task.taskId, trendTaskItems)
                        params.isUpFamily = findViewById<CheckBox>(R.id.ckAgree).isChecked
                        TrendApi.publishFamilyCircle(params, object : BaseResultObserver<Result<PersonTrend>>() {
                            override fun onResult2(data: Result<PersonTrend>) {
                                dismissLoading()
                                showToast("发布成功！")
                                // When ChooseSongActivity is still on the stack, only that
                                // activity is finished through the activity stack; otherwise this
                                // screen finishes itself.
                                if (AppGlobals.activityStack.hasActivity(ChooseSongActivity::class.java.name)) AppGlobals.activityStack.finishActivity(ChooseSongActivity::class.java)
                                else finish()
                                // Listeners registered for TREND_PUBLISHED receive the new
                                // PersonTrend after the screen is closed.
                                NotificationCenter.instance.postNotification(NotificationCenter.TREND_PUBLISHED, data.data)
                            }
                        })
                    }
                })
            }
        }
        // This shows or hides the family share option (the ckAgree checkbox read at send time)
        // depending on whether the user has a family.
        if (FamilyManager.instance.hasFamily()) findViewById<LinearLayout>(R.id.llFamily).visibility = View.VISIBLE
        else findViewById<LinearLayout>(R.id.llFamily).visibility = View.GONE
    }

    override fun onStop() {
        super.onStop()
        // Resetting the recording view when the screen goes to the background ends any recording
        // or playback that is still in progress.
        findViewById<AudioRecordingView>(R.id.recordingView).reset()
    }

    /**
     * Callers must pass a valid index into task.items. Button enablement uses only the bounds 0
     * and itemCount - 1, not the gender filter.
     */
    private fun selectItem(index: Int) {
        currentIndex = index
        val second = recordings[index]
        val task = this.task!!
        val item = task.items[index]
        findViewById<TextView>(R.id.tvCurrent).text = "当前 ${index + 1}/$itemCount"
        findViewById<TextView>(R.id.tvDone).text = "完成 ${recordings.size - initialRecordedCount}/$enabledCount"
        // 顶部往前往后的按钮状态
        findViewById<SuperTextView>(R.id.btnPrevious).isEnabled = index != 0
        findViewById<SuperTextView>(R.id.btnNext).isEnabled = index != itemCount - 1
        findViewById<SuperTextView>(R.id.btnPrevious).setTextColor(Color.parseColor(if (findViewById<SuperTextView>(R.id.btnPrevious).isEnabled) "#222222" else "#999999"))
        findViewById<SuperTextView>(R.id.btnNext).setTextColor(Color.parseColor(if (findViewById<SuperTextView>(R.id.btnNext).isEnabled) "#222222" else "#999999"))
        // 更新显示效果
        findViewById<RecyclerView>(R.id.rvSound).scrollToPosition(index)
        // A full refresh is needed because the selection styling (alpha, bold text, path
        // animation) depends on currentIndex, which changes two rows.
        findViewById<RecyclerView>(R.id.rvSound).adapter?.notifyDataSetChanged()
        // The view receives the item's duration, any existing recording for the item, and whether
        // the user may record it. A disabled item with a preloaded recording can therefore still
        // be played.
        findViewById<AudioRecordingView>(R.id.recordingView).setAudio(item.itemDuration, second?.first ?: 0, second?.second, item.enable)
    }

    private inner class TrendItemAdapter(view: View, layoutId: Int, mList: List<TrendTaskItem?>?) : BaseRecyclerAdapter<TrendTaskItem, BaseViewHolder>(view as RecyclerView, layoutId, mList) {
        override fun convert(holder: BaseViewHolder, trendTaskItem: TrendTaskItem, position: Int, isScrolling: Boolean) {
            val slLeft = holder.getView<View>(R.id.slLeft)
            val slRight = holder.getView<View>(R.id.slRight)
            slLeft.isSelected = false
            slRight.isSelected = false
            var ivAvatar: AppCompatImageView = holder.getView<RCImageView>(R.id.ivLeftAvatar)
            var ivChecked = holder.getView<View>(R.id.btnLeftChecked)
            var tvContent = holder.getView<TextView>(R.id.tvLeftContent)
            var slContent = slLeft
            var pathView = holder.getView<RecordingPathView>(R.id.leftPathView)
            // Rows alternate sides, with even positions on the left and odd positions on the
            // right, so every view reference is redirected to the right-hand set for odd rows.
            if (position % 2 == 0) {
                slLeft.visibility = View.VISIBLE
                slRight.visibility = View.GONE
            } else {
                slLeft.visibility = View.GONE
                slRight.visibility = View.VISIBLE
                slContent = slRight
                ivAvatar = holder.getView<RCImageView>(R.id.ivRightAvatar)
                ivChecked = holder.getView(R.id.btnRightChecked)
                tvContent = holder.getView(R.id.tvRightContent)
                pathView = holder.getView(R.id.rightPathView)
            }
            // An item with no owner and no audio shows a gender placeholder instead of an avatar.
            if (! trendTaskItem.enable && ! trendTaskItem.isRecorded) {
                ivAvatar.setImageResource(if (trendTaskItem.isBoy) R.mipmap.trend_task_gender_boy else R.mipmap.trend_task_gender_girl)
            } else {
                AppHelper.loadAvatar(trendTaskItem.avatar, ivAvatar)
            }
            val second = recordings[position]
            if (second != null) {
                ivChecked.visibility = View.VISIBLE
                // The check mark's selected state follows the role's gender, so its look differs
                // for girls' and boys' items.
                ivChecked.isSelected = ! trendTaskItem.isBoy
            } else {
                ivChecked.visibility = View.GONE
            }
            tvContent.setTextColor(Color.parseColor(if (trendTaskItem.isBoy) "#6C9CF3" else "#F863BB"))
            val trim = trendTaskItem.itemDesc?.trim()
            tvContent.text = if (trim.isNullOrBlank()) trendTaskItem.itemName.trim() else trim
            // The same filter as in onCreate decides which rows can be tapped. The listener is
            // cleared in the other case because recycled holders would otherwise keep an old
            // listener.
            if (gender == 0 || (gender == 1 && trendTaskItem.isBoy) || (gender == 2 && ! trendTaskItem.isBoy)) {
                holder.convertView.setOnClickListener { selectItem(position) }
            } else {
                holder.convertView.setOnClickListener(null)
            }
            // 选中效果
            if (position == currentIndex) {
                slContent.alpha = 1f
                tvContent.setTypeface(null, Typeface.BOLD)
                // The path animation runs only on the current row while the recording view reports
                // status -3, and it stops in every other case.
                if (findViewById<AudioRecordingView>(R.id.recordingView).status == - 3) {
                    if (! pathView.running) {
                        // Posting defers the sizing until slContent has been laid out, so its
                        // width and height are no longer zero. The animation length is the item's
                        // itemDuration multiplied by 1000.
                        slContent.post {
                            val params = pathView.layoutParams as FrameLayout.LayoutParams
                            params.width = slContent.width
                            params.height = slContent.height
                            pathView.layoutParams = params
                            val task = this@RecordVoiceActivity.task!!
                            pathView.start(task.items[currentIndex].itemDuration * 1000)
                        }
                    }
                } else {
                    pathView.stop()
                }
            } else {
                slContent.alpha = 0.5f
                tvContent.setTypeface(null, Typeface.NORMAL)
                pathView.stop()
            }
        }
    }
}
