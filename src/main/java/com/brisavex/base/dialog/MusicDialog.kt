/*
 * Runs a bottom-sheet music panel that shows the playlist from MusicPlayer and sends play, pause,
 * skip, loop-mode and volume commands back to it. show() checks the activity, loads the playlist
 * if none is held yet or refreshes the current state, then opens the dialog. The dialog's
 * onContentViewCreated binds every lateinit view and wires the buttons, so the methods that touch
 * views rely on it having run. The current track is always read from MusicPlayer.currentMusic, and
 * a KEY_41 playlist event replaces both MusicPlayer.playlist and the local list.
 */
package com.brisavex.base.dialog

import android.view.View
import android.widget.ImageButton
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.BaseActivity
import com.brisavex.base.R
import com.brisavex.base.activity.ChooseMusicActivity
import com.brisavex.base.components.MusicPlayer
import com.brisavex.base.components.NotificationCenter
import com.brisavex.base.model.entity.room.MusicEntity
import com.brisavex.base.util.CommUtil
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import recycler.BaseRecyclerAdapter

/**
 * Holds one dialog tied to the given activity, which also supplies the lifecycle check, toasts and
 * event registration used below.
 */
class MusicDialog(val activity: BaseActivity, callback: Callbacks? = null) {

    private lateinit var nameView: TextView
    private lateinit var tipView: View
    private lateinit var countView: TextView
    private lateinit var playButton: ImageButton

    private lateinit var operateLayout: View
    private lateinit var volumeFrame: View
    private lateinit var volumeSeekBar: SeekBar
    private lateinit var recyclerView: RecyclerView
    /**
     * Stays null until a playlist is loaded or an event delivers one; show() treats null and empty
     * alike and reloads.
     */
    private var musicList: List<MusicEntity>? = null
    /**
     * Read from MusicPlayer on each access, not cached, so it always reflects the player's current
     * track.
     */
    private val currentEntity: MusicEntity?
        get() = MusicPlayer.currentMusic

    // The callback passed to the constructor is not kept.
    val callbacks: Callbacks?
        get() = null

    private val dialog: BaseBottomSheetDialog = object : BaseBottomSheetDialog(activity, 1, true) {
        override fun onContentViewCreated(rootView: View) {
            nameView = rootView.findViewById(R.id.tvMusicName)
            countView = rootView.findViewById(R.id.tvCount)
            tipView = rootView.findViewById(R.id.tvTip)
            recyclerView = rootView.findViewById(R.id.rvDialogList)

            operateLayout = rootView.findViewById(R.id.llOperate)
            volumeFrame = rootView.findViewById(R.id.flVolume)
            playButton = rootView.findViewById(R.id.btnPlay)
            playButton.setOnClickListener { onPlayClick(it) }
            val btnRecycle: View = rootView.findViewById(R.id.btnRecycle)
            btnRecycle.setOnClickListener { onRecycleClick(it) }
            val previous: View = rootView.findViewById(R.id.btnPrevious)
            previous.setOnClickListener { onPreviousClick(it) }
            val btnNext: View = rootView.findViewById(R.id.btnNext)
            btnNext.setOnClickListener { onNextClick(it) }
            val tvLibrary: View = rootView.findViewById(R.id.tvLibrary)
            tvLibrary.setOnClickListener { onLibraryClick(it) }
            val btnVolume: View = rootView.findViewById(R.id.btnVolume)
            btnVolume.setOnClickListener { onVolumeClick(it) }
            volumeSeekBar = rootView.findViewById(R.id.seekBar)
            volumeSeekBar.setOnSeekBarChangeListener(SeekBarListener(this@MusicDialog))

            // Syncs the title and play button with the current track once the views exist.
            updateCurrent()
        }

        private fun onPlayClick(view: View) {
            // The click is handled only when CommUtil.checkOperationLimit accepts this key with a
            // 500 ms argument.
            if (CommUtil.checkOperationLimit("MusicDialog_btnPlay", 500L)) {
                // With a current track, a playing one gets action 1 and the pause hook, a stopped
                // one action 2 and the play hook; with no track, action 7 is sent instead.
                if (currentEntity != null) {
                    if (currentEntity!!.isPlaying) {
                        MusicPlayer.performAction(action = 1)
                        callbacks?.onUserSetPause()
                    } else {
                        MusicPlayer.performAction(action = 2)
                        callbacks?.onPlayRequest()
                    }
                    // Redraws the list so each row's play button matches the new state.
                    notifyAdapterChanged()
                } else {
                    MusicPlayer.performAction(action = 7)
                }
                updateCurrent()
            }
        }

        private fun onRecycleClick(view: View) {
            if (CommUtil.checkOperationLimit("MusicDialog_btnRecycle")) {
                // Switches playMode between 1 and 2 and marks the button selected only for mode 1;
                // any other mode is left unchanged.
                if (MusicPlayer.playMode == 1) {
                    view.isSelected = false
                    MusicPlayer.playMode = 2
                    activity.showToast("列表循环")
                } else if (MusicPlayer.playMode == 2) {
                    view.isSelected = true
                    MusicPlayer.playMode = 1
                    activity.showToast("单曲循环")
                }
            }
        }

        private fun onPreviousClick(view: View) {
            if (CommUtil.checkOperationLimit("MusicDialog_btnNext")) {
                MusicPlayer.performAction(action = 6)
            }
        }

        private fun onNextClick(view: View) {
            if (CommUtil.checkOperationLimit("MusicDialog_btnNext")) {
                MusicPlayer.performAction(action = 7)
            }
        }

        private fun onLibraryClick(view: View) {
            ChooseMusicActivity.start(activity, false)
        }

        private fun onVolumeClick(view: View) {
            // A GONE frame is shown; a VISIBLE or INVISIBLE one is hidden.
            val visible = volumeFrame.visibility == View.GONE
            showVolume(visible)
        }

        override fun getLayoutRes(): Int {
            return R.layout.dialog_music
        }
    }

    init {
        // Playlist events for KEY_41 are handled by onPlaylistEvent for as long as the activity
        // delivers them.
        activity.registerEventDelegate(NotificationCenter.KEY_41, ::onPlaylistEvent)
    }

    /**
     * A null or empty list only shows the tip and leaves the rows as they were; only a non-empty
     * list reaches refreshList.
     */
    private fun onMusicListChanged(list: List<MusicEntity>?) {
        this.musicList = list
        val isListEmpty = list.isNullOrEmpty()
        tipView.visibility = if (isListEmpty) View.VISIBLE else View.GONE
        if (!list.isNullOrEmpty()) {
            refreshList()
        }
    }

    /**
     * The volume frame takes the title's place; showing it starts a 3-second auto-hide, and hiding
     * it cancels the stored hide task.
     */
    private fun showVolume(show: Boolean) {
        if (show) {
            volumeFrame.visibility = View.VISIBLE
            nameView.visibility = View.INVISIBLE
        } else {
            volumeFrame.visibility = View.GONE
            nameView.visibility = View.VISIBLE
        }
        scheduleHide(show)
    }

    /**
     * The first parameter must be a MutableList and its elements are taken as MusicEntity without
     * checking. Unlike onMusicListChanged, an empty list still reaches refreshList, so the rows
     * are cleared.
     */
    private fun onPlaylistEvent(event: Int, params: Array<out Any>?) {
        if (!params.isNullOrEmpty() && params[0] is MutableList<*>) {
            val list = params[0] as MutableList<MusicEntity>
            MusicPlayer.playlist = list
            tipView.visibility = if (list.isNotEmpty()) View.GONE else View.VISIBLE
            musicList = list
            refreshList()
        }
    }

    private fun updateCurrent() {
        val entity = currentEntity
        if (entity != null) {
            nameView.text = entity.name
            nameView.isSelected = true
            playButton.isSelected = entity.isPlaying
        } else {
            nameView.text = ""
            nameView.isSelected = false
            playButton.isSelected = false
        }
    }

    /**
     * The first call installs a LinearLayoutManager and an adapter over musicList; later calls
     * pass the new list to setData.
     */
    private fun refreshList() {
        @Suppress("UNCHECKED_CAST")
        val adapter = recyclerView.adapter as? BaseRecyclerAdapter<MusicEntity, BaseViewHolder>
        if (null == adapter) {
            recyclerView.layoutManager = LinearLayoutManager(activity)
            recyclerView.adapter = object : BaseRecyclerAdapter<MusicEntity, BaseViewHolder>(
                recyclerView, R.layout.item_dialog_music, musicList
            ) {
                override fun convert(holder: BaseViewHolder?, data: MusicEntity?, position: Int, isScrolling: Boolean) {
                    if (holder == null || data == null) {
                        return
                    }
                    val tvTitle: TextView = holder.itemView.findViewById(R.id.tvMusicTitle)
                    val tvInfo: TextView = holder.itemView.findViewById(R.id.tvMusicInfo)
                    val btnPlay: View = holder.itemView.findViewById(R.id.btnPlay)
                    tvTitle.text = data.name
                    // Blank singer with size 3 gives "3M"; singer "A" gives "A-3M".
                    tvInfo.text = if (data.singer.isNullOrBlank()) "${data.size}M" else "${data.singer}-${data.size}M"
                    // Rows are matched to the current track by address, so a row shows as playing
                    // only if that address is playing.
                    val isSelected = currentEntity?.address == data.address && currentEntity!!.isPlaying
                    btnPlay.isSelected = isSelected
                    btnPlay.setOnClickListener { onItemPlayClick(data, btnPlay, it) }
                }

                // Tapping the current track's row flips play and pause like the main button. Any
                // other row redraws the list and starts that track, with volume from the seek bar:
                // progress 40 gives 0.4f.
                private fun onItemPlayClick(meta: MusicEntity, btnPlay: View, view: View) {
                    if (currentEntity?.address == meta.address) {
                        val isSelected = !currentEntity!!.isPlaying
                        btnPlay.isSelected = isSelected
                        if (!isSelected) {
                            MusicPlayer.performAction(action = 1)
                            callbacks?.onUserSetPause()
                        } else {
                            MusicPlayer.performAction(action = 2)
                            callbacks?.onPlayRequest()
                        }

                        updateCurrent()
                    } else {
                        notifyAdapterChanged()
                        MusicPlayer.performAction(meta, volumeSeekBar.progress / 100f, 0)
                    }
                }
            }
        } else {
            adapter.setData(musicList)
        }
        // Shows the list size over 100; 7 tracks read "7/100", a null list "0/100".
        countView.text = "${musicList?.size ?: 0}/100"
    }

    private fun notifyAdapterChanged() {
        // Star projection lets this work with any adapter type; nothing happens before an adapter
        // exists.
        val adapter = recyclerView.adapter as? BaseRecyclerAdapter<*, *>
        adapter?.notifyDataSetChanged()
    }

    /**
     * Keeps the latest posted hide task so cancelling removes it from the main thread queue.
     */
    private var hideTask: Runnable? = null
    private fun scheduleHide(schedule: Boolean) {
        if (schedule) {
            val task = Runnable { hideVolumeLater() }
            hideTask = task
            CommUtil.runOnMainThreadDelayed(3000L, task)
        } else {
            CommUtil.cancelMainThreadTask(hideTask)
            hideTask = null
        }
    }

    fun refresh() {
        updateCurrent()
        notifyAdapterChanged()
    }

    /**
     * Does nothing unless the activity is resumed and alive.
     */
    fun show() {
        if (activity.isResumedAndAlive()) {
            if (musicList.isNullOrEmpty()) {
                MusicPlayer.loadPlaylist { list -> onMusicListChanged(list) }
            } else {
                refresh()
            }
            dialog.show()
        }
    }

    /**
     * The check is repeated here because this runs 3 seconds later, when the activity may be gone.
     */
    private fun hideVolumeLater() {
        if (activity.isResumedAndAlive()) {
            showVolume(false)
        }
    }

    /**
     * Holds the dialog so touches on the seek bar can stop or restart the auto-hide.
     */
    class SeekBarListener(private val caller: MusicDialog) : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        }

        /**
         * Cancels a pending hide while dragging, so the frame stays open.
         */
        override fun onStartTrackingTouch(seekBar: SeekBar?) {
            caller.scheduleHide(false)
        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {
            // Volume is sent only on release; a null bar falls back to 40, that is 0.4f, with
            // action 4.
            val vol = seekBar?.progress ?: 40
            MusicPlayer.performAction(vol = vol / 100f, action = 4)
            caller.scheduleHide(true)
        }
    }

    /**
     * Hooks called after pause and play actions through the callbacks property.
     */
    abstract class Callbacks {
        fun onPlayRequest() {
        }

        fun onUserSetPause() {
        }
    }

}
