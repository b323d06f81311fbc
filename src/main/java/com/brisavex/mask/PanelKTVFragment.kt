/*
 * Drives the karaoke panel of a party room: it shows the current song and its singer, runs a
 * five-tick countdown before the singer's video starts, and lets the singer or the room owner open
 * a control page for pause, skip, refrain, original track, ear return and volumes. Song state is
 * read from the PartyRoomManage proxy and playback from ZegoManager.publishListeners, then
 * reflected into two ViewAnimators: ktvRootAnimator (0 room view, 1 control page) and
 * ktvContentAnimator (0 empty, 1 song info or countdown, 2 video). Room events registered in
 * onViewCreated and player callbacks registered by showSongInfo both feed the same show, stop and
 * progress methods. onLazyInit, which also runs when the fragment is hidden, removes the player
 * listener and leaves the room.
 */
package com.brisavex.mask

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.Switch
import android.widget.TextView
import android.widget.ViewAnimator
import com.bumptech.glide.request.RequestOptions.bitmapTransform
import com.gcssloop.widget.RCImageView
import com.brisavex.base.app.BaseFragment
import com.brisavex.base.components.PlayerListener
import com.brisavex.base.components.ZegoManager
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.AppUrlConfig
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.DateUtil
import com.brisavex.base.util.file.FileUtil
import com.brisavex.base.view.text.MultiBgTextView
import com.brisavex.mask.dialog.MaskPickSongDialog
import com.brisavex.party.R
import com.brisavex.party.model.DanceRoomApi
import com.brisavex.party.model.entity.SongInfo
import com.brisavex.mask.proxy.MaskProxy as PartyRoomManage
import home.state.PartySettings
import jp.wasabeef.glide.transformations.BlurTransformation

/**
 * View lookups go through the nullable helper below, which yields null once the view is gone, so
 * callbacks that can arrive late check isKtvViewAlive or a root view before touching widgets.
 */
class PanelKTVFragment : BaseFragment() {
    /**
     * Kept between calls; room events only refresh it while it is visible.
     */
    private var pickSongDialog: MaskPickSongDialog? = null
    /**
     * Started by showSongInfo before the singer's video loads; cancelled on stop, on the first
     * frame from the singer's stream, or at its last tick.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Whether playback is believed to be running; set from player frames and from pause or resume,
     * and read when the control page sets up the play button.
     */
    private var playing = false
    /**
     * Last known playback position in seconds; shared by the remaining-time label and the control
     * page's progress bar, whose max is the song length in seconds.
     */
    private var progress = 0
    /**
     * A single runnable is reused so that a later scheduleAutoHide call can cancel the one still
     * pending.
     */
    private var hideRunnable: Runnable? = null

    companion object {
        fun newInstance(): PanelKTVFragment {
            return PanelKTVFragment()
        }
    }

    // 在根视图中查找控件；视图未创建或已销毁时为 null
    @Suppress("UNCHECKED_CAST")
    private fun <T : View> findViewById(id: Int): T = view?.findViewById<T>(id) as T

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.party_fragment_topic_ktv, container, false)
    }

    /**
     * Wires the click and seek listeners once per view, registers for room events, then calls
     * onResumeVisible to reset the panel and load the current song.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This button opens the dialog with no seat check; it stays hidden until a song is shown
        // or progress arrives.
        findViewById<Button>(R.id.btnKtvBook).setOnClickListener {
            pickSongDialog(true)
        }
        // This second entry point opens the dialog only for the owner or a user seated in the
        // room; anyone else gets a tip.
        findViewById<Button>(R.id.btnKtvWantBook).setOnClickListener {
            if (PartyRoomManage.isSelfOwner || PartyRoomManage.isSelfInRoom) {
                pickSongDialog(true)
            } else {
                showTip("只有坐席上面的用户才可以点歌")
            }

        }

        // Opens the control page only for the current song's singer or the owner. The song is
        // fetched fresh, and the view is checked again because the callback may arrive after the
        // view is gone.
        findViewById<TextureView>(R.id.flKtvMvArea).setOnClickListener {
            PartyRoomManage.fetchCurrentSong {
                if (isKtvViewAlive()) {
                    if (it != null && (it.isMySong() || PartyRoomManage.isSelfOwner)) {
                        showKtvControlView(it)
                    }
                }
            }
        }

        // No ownership check here; showKtvControlView itself turns away users who are neither the
        // singer nor the owner.
        findViewById<ImageButton>(R.id.btnKtvSetting).setOnClickListener {
            PartyRoomManage.fetchCurrentSong {
                if (isKtvViewAlive()) {
                    if (it != null) {
                        showKtvControlView(it)
                    }
                }
            }
        }

        // Both the close button and the controller background go back to the room view and cancel
        // the pending auto-hide.
        findViewById<ImageButton>(R.id.btnKtvClose).setOnClickListener {
            findViewById<ViewAnimator>(R.id.ktvRootAnimator).displayedChild = 0
            scheduleAutoHide(true)
        }

        findViewById<LinearLayout>(R.id.llKtvController).setOnClickListener {
            findViewById<ViewAnimator>(R.id.ktvRootAnimator).displayedChild = 0
            scheduleAutoHide(true)
        }

        // Asks for confirmation, then acts by role: the singer seeks their own player, and the
        // owner of someone else's song sends a command. For any other user only the control page
        // is closed.
        findViewById<Button>(R.id.btnKtvRefrain).setOnClickListener {
            scheduleAutoHide(false)
            // The refrain check uses the cached song; the action refetches the current song in
            // case it changed while the dialog was open.
            val songInfo = PartyRoomManage.songInfo
            if (songInfo != null && songInfo.hasRefrain) {
                showConfirmDialog("是否直接唱副歌？") {
                    if (it) {
                        PartyRoomManage.fetchCurrentSong {
                            if (it != null) {
                                //我的
                                if (it.isMySong()) {
                                    if (AppUrlConfig.isTestMode()) {
                                        // Test mode seeks to 10 s before the end, for example
                                        // songLength 240 → 230000 ms. Otherwise the seek goes to
                                        // the refrain start. Seek positions are in milliseconds.
                                        ZegoManager.publishListeners.seekTo((it.songLength - 10) * 1000L)
                                    } else {
                                        // SongInfo times are in seconds and become milliseconds
                                        // here, e.g. refrainBegin 60 → 60000.
                                        ZegoManager.publishListeners.seekTo(it.refrainBegin * 1000L)
                                    }
                                } else {
                                    //除自己之外，点了听副歌
                                    //如果是房主则发送副歌指令让客户端切换到副歌
                                    if (PartyRoomManage.isSelfOwner) {
                                        PartyRoomManage.sendCommand(3120)
                                    }
                                }
                            }
                            // Runs whether or not a song was found, so the control page closes
                            // after any choice.
                            findViewById<ViewAnimator>(R.id.ktvRootAnimator).displayedChild =
                                0
                        }
                    }
                }
            } else {
                showTip("没有副歌")
            }
        }

        // The button's selected state means playing, so passing it as isPause pauses while playing
        // and resumes while paused. notify sends the change to the room. The action runs only when
        // checkOperationLimit allows this key.
        findViewById<Button>(R.id.btnKtvPlay).setOnClickListener {
            scheduleAutoHide(false)
            if (CommUtil.checkOperationLimit("PanelKTVFragment_btnKtvPlay")) {
                onPartyPause(findViewById<Button>(R.id.btnKtvPlay).isSelected, notify = true)
            }
        }

        // Stops the current song with notify, asks the server to skip it, and returns to the room
        // view. It runs only when checkOperationLimit allows this key with 3000.
        findViewById<Button>(R.id.btnKtvSwitch).setOnClickListener {
            scheduleAutoHide(false)
            if (CommUtil.checkOperationLimit("PanelKTVFragment_btnKtvSwitch", 3000)) {
                sendSongOrder(false)

                findViewById<ViewAnimator>(R.id.ktvRootAnimator).displayedChild = 0
            }
        }

        // This is a click listener, so setting isChecked in code here or in showKtvControlView
        // does not trigger it. With several audio tracks the new state goes to the player and the
        // time label is redrawn; -1 keeps the bar's current progress. Otherwise the switch is
        // reset to the song's first-track flag and a tip names the missing track.
        findViewById<Switch>(R.id.switchKtvOrigin).setOnClickListener {
            scheduleAutoHide(false)
            val checked = findViewById<Switch>(R.id.switchKtvOrigin).isChecked
            if (ZegoManager.publishListeners.getHasMultipleAudioTracks() == true) {
                findViewById<Switch>(R.id.switchKtvOrigin).isChecked = checked
                ZegoManager.publishListeners.setAudioOrigin(checked)
                updateProgressUi(false,-1)
            } else {
                val isFirstOrigin = PartyRoomManage.songInfo?.isFirstOrigin ?: false
                findViewById<Switch>(R.id.switchKtvOrigin).isChecked = isFirstOrigin
                showTip(if (isFirstOrigin) "没有伴唱" else "没有原唱")
            }

        }

        // A checked-change listener also fires when showKtvControlView changes isChecked in code;
        // it then reapplies the player's current value and restarts the auto-hide timer.
        findViewById<Switch>(R.id.switchKtvEar).setOnCheckedChangeListener { _, isChecked ->
            scheduleAutoHide(false)
            ZegoManager.publishListeners.setEarBack(isChecked)
        }

        // The accompaniment value is applied to both publish and local play volume. Only drags by
        // the user apply, so setting progress in code changes nothing here. Touching cancels the
        // auto-hide and releasing restarts it.
        findViewById<SeekBar>(R.id.sbKtvAccompany).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    ZegoManager.publishListeners.setPublishVolume(progress)
                    ZegoManager.publishListeners.setPlayVolume(progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                scheduleAutoHide(true)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                scheduleAutoHide(false)
            }
        })

        // The voice slider drives the capture volume, with the same drag-only rule and auto-hide
        // handling.
        findViewById<SeekBar>(R.id.sbKtvVoice).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    ZegoManager.publishListeners.setCaptureVolume(progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                scheduleAutoHide(true)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                scheduleAutoHide(false)
            }
        })

        // One handler serves a set of room event ids and stops at once if the view is gone. Most
        // branches end by refreshing a pick dialog that is already visible. Two branches do the
        // same thing: stop locally, then fetch the song given by two Long args and show it.
        registerDelegates(intArrayOf(
            PartySettings.getFirstIdValue(),
            PartySettings.getSecondIdAlt(),
            PartySettings.getSecondIdValue(),
            PartySettings.getFourthIdValue(),
            PartySettings.getFifthIdValue(),
            PartySettings.getSixthIdValueAlt(),
            PartySettings.getSeventhIdValue(),
            PartySettings.getSixthIdValue(),
        )) { type, args ->
            if (!isKtvViewAlive()) return@registerDelegates
            // Refetches the current song with the true flag and refreshes only a visible pick
            // dialog; the panel itself is not redrawn here.
            if (type == PartySettings.getFirstIdValue() || type == PartySettings.getSecondIdAlt()) {
                PartyRoomManage.fetchCurrentSong(true) { pickSongDialog(false, notFound = true) }
            } else if (type == PartySettings.getSecondIdValue()) {
                // Acts only when exactly two args arrive, read as the two Long ids passed to
                // deleteSong.
                if (!args.isNullOrEmpty() && args.size == 2) {
                    PartyRoomManage.deleteSong(args[0] as Long, args[1] as Long) {
                        pickSongDialog(false, notFound = true)
                    }
                }
            } else if (type == PartySettings.getFourthIdValue()) {
                // Stops without notify, so the server and the shared songInfo are left alone. Then
                // it shows the new song, which starts the countdown.
                stopCurrentSong(false)
                if (!args.isNullOrEmpty() && args.size == 2) {
                    PartyRoomManage.fetchSongInfo(args[0] as Long, args[1] as Long) {
                        showSongInfo(it)
                        pickSongDialog(false, notFound = true)
                    }
                }
            } else if (type == PartySettings.getFifthIdValue()) {
                // Clears the picked list and resets both animators to their first pages, hiding
                // the book button.
                stopCurrentSong(false)
                PartyRoomManage.clearPickedSongs()
                findViewById<ViewAnimator>(R.id.ktvRootAnimator).displayedChild = 0
                findViewById<ViewAnimator>(R.id.ktvContentAnimator).displayedChild = 0
                findViewById<Button>(R.id.btnKtvBook).visibility = View.GONE
                pickSongDialog(false, notFound = true)
            } else if (type == PartySettings.getSixthIdValueAlt()) {
                stopCurrentSong(false)
                if (!args.isNullOrEmpty() && args.size == 2) {
                    PartyRoomManage.fetchSongInfo(args[0] as Long, args[1] as Long) {
                        showSongInfo(it)
                        pickSongDialog(false, notFound = true)
                    }
                }
            } else if (type == PartySettings.getSeventhIdValue()) {
                // The first arg is the pause flag. notify stays false, so this client does not
                // send its own pause command in reply.
                if (!args.isNullOrEmpty()) {
                    onPartyPause((args[0] as Boolean))
                }
            } else if (type == PartySettings.getSixthIdValue()) {
                // Everyone sees the tip. Only the singer seeks to the refrain start (seconds ×
                // 1000) and returns to the room view.
                PartyRoomManage.fetchCurrentSong {
                    if (it != null) {
                        showTip("进入副歌")
                        if (it.isMySong()) {
                            ZegoManager.publishListeners.seekTo(it.refrainBegin * 1000L)
                            //切换到房间界面
                            findViewById<ViewAnimator>(R.id.ktvRootAnimator).displayedChild = 0
                        }
                    }
                }

            }
        }
        // Runs the initial reset and song load right after the listeners are wired.
        onResumeVisible()
    }

    /**
     * Teardown, also called from onHiddenChanged. It removes the player listener. While the room
     * is valid it only detaches the player view; otherwise it stops the song and clears the picked
     * songs. It then leaves the Zego room in both cases.
     */
    override fun onLazyInit() {
        registerPlayerListener(false)
        val manage = PartyRoomManage
        if (manage.isRoomValid) {
            ZegoManager.publishListeners.setPlayerView(null)
        } else {
            stopCurrentSong(false)
            manage.clearPickedSongs()
        }
        ZegoManager.leaveRoom()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Created lazily and reused, so adding and removing pass the same instance to updateListener.
     */
    private var playerListener: PlayerListener? = null
    /**
     * true adds the listener, which showSongInfo does after every render; false removes it, which
     * onLazyInit does. Repeated adds pass the same object.
     */
    private fun registerPlayerListener(register: Boolean) {
        if (register) {
            if (playerListener == null) {
                playerListener = object : PlayerListener() {
                    // When the player is prepared, the audio config is switched off and
                    // sendSongOrder(true) stops the cached song and asks the server to skip it
                    // with getNext true.
                    override fun onPrepared() {
                        ZegoManager.updateAudioConfig(false)
                        sendSongOrder(true)
                    }

                    // If playback stopped with progress below 1000, one last progress SEI at
                    // position 0 is sent with the current audio track and the song length.
                    override fun onStop() {
                        val songInfo = PartyRoomManage.songInfo
                        if (songInfo != null) {
                            val publishListeners = ZegoManager.publishListeners
                            if (publishListeners != null && publishListeners.getCurrentProgress() < 1000) {
                                ZegoManager.sendProgressSei(
                                    publishListeners.getPlayerParams()!!.audioTrackIndex,
                                    songInfo.songLength,
                                    0
                                )
                            }
                        }
                    }

                    // time arrives in milliseconds and is cut to whole seconds, e.g. 65400 → 65.
                    // The value is sent as progress SEI with the audio track and song length, then
                    // shown locally.
                    override fun onProgress(time: Long) {
                        val seconds = (time / 1000).toInt()
                        val songInfo = PartyRoomManage.songInfo
                        if (songInfo != null) {
                            val publishListeners = ZegoManager.publishListeners
                            if (publishListeners != null) {
                                ZegoManager.sendProgressSei(
                                    publishListeners.getPlayerParams()!!.audioTrackIndex, songInfo.songLength, seconds
                                )
                            }
                        }
                        updateProgressUi(false, seconds)
                    }

                    // Called for each received frame. While the video page is not shown, each
                    // frame fetches the current song. If the frame's uid is the singer's, the
                    // countdown stops, the video page opens, the owner's play button shows
                    // playing, and the singer's stream plays into the texture.
                    override fun onFrame(
                        uid: Long,
                        streamId: Int,
                        dataType: Int,
                        playerType: Int
                    ) {
                        //没有在播放视频，请求当前歌曲，赋值后进入逻辑视频逻辑
                        if (findViewById<ViewAnimator>(R.id.ktvContentAnimator) == null) return
                        if (findViewById<ViewAnimator>(R.id.ktvContentAnimator).displayedChild != 2) {
                            PartyRoomManage.fetchCurrentSong {
                                if (it != null) {
                                    if (uid == it.singUid) {
                                        countDownTimer?.cancel()
                                        findViewById<ViewAnimator>(R.id.ktvContentAnimator).displayedChild =
                                            2
                                        if (PartyRoomManage.isSelfOwner) {
                                            findViewById<Button>(R.id.btnKtvPlay).isSelected =
                                                true
                                            findViewById<Button>(R.id.btnKtvPlay).text =
                                                "暂停"
                                        }
                                        ZegoManager.playStreamById(it.singUid, findViewById<TextureView>(R.id.flKtvMvArea))
                                    }
                                }
                            }
                        }

                        val songInfo = PartyRoomManage.songInfo
                        if (songInfo != null) {
                            playing = true
                            updateProgressUi(
                                if ((songInfo.isFirstOrigin && streamId == 0) || (!songInfo.isFirstOrigin && streamId != 0)) {
                                    true
                                } else {
                                    false
                                }, playerType
                            )
                        } else {
                            playing = false
                        }
                    }

                    // Does nothing while paused. When the cached song's singer uid equals the
                    // position value, the song page comes back with offline and paused texts.
                    override fun onSeek(position: Long, paused: Boolean) {
                        if (findViewById<ViewAnimator>(R.id.ktvContentAnimator) == null) return
                        if (paused) {
                            return
                        }
                        val songInfo = PartyRoomManage.songInfo
                        if (songInfo != null && songInfo.singUid == position) {
                            findViewById<ViewAnimator>(R.id.ktvContentAnimator).displayedChild = 1
                            findViewById<Button>(R.id.btnKtvBook).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.tvKtvUserName).text = "用户已离线"
                            findViewById<TextView>(R.id.tvKtvReadyTime).text = "MV 已暂停"
                        }
                    }

                    // On mute the time label is redrawn with the refrain start as progress, or 0
                    // with no song.
                    override fun onMuteChanged(mute: Boolean) {
                        if (mute) {
                            val songInfo = PartyRoomManage.songInfo
                            updateProgressUi(false, songInfo?.refrainBegin ?: 0)
                        }
                    }

                }
            }
            // Runs on every call with true and passes the same instance each time.
            ZegoManager.publishListeners.updateListener(playerListener!!, true)

        } else {
            if (playerListener != null) {
                ZegoManager.publishListeners.updateListener(playerListener!!, false)
            }
        }
    }

    /**
     * Hiding tears down through onLazyInit; becoming visible again does not call onResumeVisible
     * here.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (hidden) {
            onLazyInit()
        }
    }

    /**
     * Resets the panel to the room view with empty song texts and a hidden book button, sets the
     * button text and visibility by role, then refetches the current song (true flag) and shows
     * it.
     */
    override fun onResumeVisible() {
        if (!isKtvViewAlive()) return
        findViewById<ViewAnimator>(R.id.ktvRootAnimator).displayedChild = 0
        findViewById<ViewAnimator>(R.id.ktvContentAnimator).displayedChild = 0
        findViewById<Button>(R.id.btnKtvBook).visibility = View.GONE
        findViewById<TextView>(R.id.tvKtvPause).visibility = View.GONE
        findViewById<Button>(R.id.btnKtvBook).text =
            if (PartyRoomManage.isSelfVisitor) "已点" else "点歌"
        findViewById<TextView>(R.id.tvKtvName).text = ""
        findViewById<TextView>(R.id.tvKtvTime).text = ""
        findViewById<Button>(R.id.btnKtvWantBook).visibility = //房主也能点歌
            if (PartyRoomManage.isSelfVisitor) View.GONE else View.VISIBLE
        PartyRoomManage.fetchCurrentSong(true) {
            showSongInfo(it)
        }
    }

    /**
     * Clears the local song UI and releases the player. For the singer it updates the audio
     * config; for others it stops the singer's stream. notify true also tells the server through
     * stopSong, clears the shared songInfo and reports the mic off. The final texts and release
     * run even when no song is cached.
     */
    private fun stopCurrentSong(notify: Boolean) {
        if (!isFragmentActive()) return
        // Stops here once the view is gone, because the helper then yields null.
        findViewById<TextView>(R.id.tvKtvName) ?: return

        val songInfo = PartyRoomManage.songInfo
        if (songInfo != null) {
            findViewById<ImageButton>(R.id.btnKtvSetting).visibility = View.GONE
            findViewById<TextView>(R.id.tvKtvPause).visibility = View.GONE
            countDownTimer?.cancel()
            if (songInfo.isMySong()) {
                ZegoManager.updateAudioConfig(false)
            } else {
                ZegoManager.stopPlayStream(songInfo.singUid)
            }
            if (notify) {
                PartyRoomManage.stopSong(songInfo.singUid, songInfo.songId)
                // Cleared only after stopSong has read its ids from the local copy.
                PartyRoomManage.songInfo = null
                PartyRoomManage.getViewListener()?.onMicStateChanged(songInfo.singUid, songInfo.songId, false)
            }
        }
        findViewById<TextView>(R.id.tvKtvName).text = ""
        findViewById<TextView>(R.id.tvKtvTime).text = ""
        ZegoManager.publishListeners.release()
    }

    /**
     * With show true it opens or refreshes the dialog, limited per key with 2000. With show false
     * and notFound it only refreshes a dialog that is already visible, so room events never open
     * it.
     */
    private fun pickSongDialog(show: Boolean, notFound: Boolean = false) {
        if (show) {
            if (!CommUtil.checkOperationLimit("PanelKTVFragment_showPickSongDialog", 2000)) return
            // An instance already held by the child fragment manager is reused before a new one is
            // made.
            pickSongDialog = MaskPickSongDialog.Finder.find(childFragmentManager)
            if (pickSongDialog == null) {
                pickSongDialog = MaskPickSongDialog()
            }
            pickSongDialog?.showOrRefresh(childFragmentManager)
        } else if (notFound) {
            if (pickSongDialog != null && pickSongDialog!!.isVisible) {
                pickSongDialog?.showOrRefresh(childFragmentManager)
            }
        }
    }


    /**
     * Shared by the skip button (getNext false) and the player's prepared callback (true). It
     * stops with notify, calls skipMusic with the room, singer and song ids, then refreshes a
     * visible pick dialog. Does nothing when no song is cached.
     */
    private fun sendSongOrder(getNext: Boolean) {
        // Read before stopCurrentSong clears PartyRoomManage.songInfo, so the ids are still there
        // for skipMusic.
        val songInfo = PartyRoomManage.songInfo
        if (songInfo != null) {
            stopCurrentSong(true)
            DanceRoomApi.instance.skipMusic(
                PartyRoomManage.danceId, songInfo.singUid, songInfo.songId, getNext
            )
            pickSongDialog(false, notFound = true)
        }
    }

    // 取消上次的定时任务
    // 开启新的定时任务，3秒后执行隐藏操作
    private fun scheduleAutoHide(cancel: Boolean) {
        hideRunnable?.let {
            CommUtil.cancelMainThreadTask(it)
        }
        // With cancel true it only drops the pending hide; this is used while a slider is held or
        // when the page is closed.
        if (cancel) return
        if (hideRunnable == null) {
            hideRunnable = Runnable {
                resetRootAnimator()
            }
        }
        // Posted again on each call, so the 3 s window restarts from the latest touch.
        CommUtil.runOnMainThreadDelayed(3000L, hideRunnable!!)
    }

    /**
     * Only leaves the control page, child 1, so a hide that fires after the user has already left
     * does nothing.
     */
    private fun resetRootAnimator() {
        if (isKtvViewAlive()) {
            if (findViewById<ViewAnimator>(R.id.ktvRootAnimator).displayedChild == 1) {
                findViewById<ViewAnimator>(R.id.ktvRootAnimator).displayedChild = 0
            }
        }
    }

    /**
     * Shows the given song or the empty state, then registers the player listener. For a song it
     * reports the mic on, finds the singer, and fills name, duration, avatar and seat badge. It
     * then shows live video if this user is already playing; otherwise it runs a countdown that
     * loads the MV for the singer.
     */
    private fun showSongInfo(songInfo: SongInfo?) {
        if (!isKtvViewAlive()) return
        findViewById<ImageButton>(R.id.btnKtvSetting).visibility = View.GONE
        if (songInfo == null) {
            findViewById<ViewAnimator>(R.id.ktvContentAnimator).displayedChild = 0
            findViewById<Button>(R.id.btnKtvBook).visibility = View.GONE
            findViewById<TextView>(R.id.tvKtvName).text = ""
            findViewById<TextView>(R.id.tvKtvTime).text = ""
        } else {
            findViewById<ViewAnimator>(R.id.ktvContentAnimator).displayedChild = 1
            findViewById<Button>(R.id.btnKtvBook).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvKtvPause).visibility = View.GONE
            PartyRoomManage.getViewListener()?.onMicStateChanged(songInfo.singUid, songInfo.songId, true)
            // A singer without a seat entry whose uid is the owner's falls back to the room's
            // owner user.
            val seat = PartyRoomManage.roomEntity.getMember(songInfo.singUid)
            var user = seat?.user
            if (user == null && songInfo.singUid == PartyRoomManage.roomEntity.ownUid) {
                user = PartyRoomManage.roomEntity.owner
            }
            findViewById<TextView>(R.id.tvKtvName).text = songInfo.songName
            findViewById<TextView>(R.id.tvKtvTime).text = "原唱：关    " + songInfo.getSongDurationStr()
            // The settings button appears only for the owner or for the singer themselves.
            findViewById<ImageButton>(R.id.btnKtvSetting).visibility =
                if (!PartyRoomManage.isSelfOwner && user?.isMySelf() != true) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            val avatar = PartyRoomManage.getUserPhoto(user)
            val ivKtvAvatar = findViewById<RCImageView>(R.id.ivKtvAvatar)
            AppHelper.loadAvatar(avatar, ivKtvAvatar)
            // When the singer is gone, a message asks the owner to switch songs. The early return
            // skips the countdown and the listener registration at the end.
            if (user == null) {
                findViewById<MultiBgTextView>(R.id.tvKtvUserNo).visibility = View.GONE
                findViewById<TextView>(R.id.tvKtvUserName).text = "用户已离开"
                findViewById<TextView>(R.id.tvKtvReadyTime).text = "请房主切歌"
                return
            }
            findViewById<MultiBgTextView>(R.id.tvKtvUserNo).visibility = View.VISIBLE
            seat?.let { findViewById<MultiBgTextView>(R.id.tvKtvUserNo).text = it.index.toString() + "麦" }
            findViewById<MultiBgTextView>(R.id.tvKtvUserNo).visibility = View.VISIBLE
            // Badge and avatar levels: owner of an advanced room → badge 2 with owner text, avatar
            // 3; female → badge 0, avatar 1; anyone else → badge 1, avatar 2.
            findViewById<RCImageView>(R.id.ivKtvAvatar).setBgLevel(
                if (user.uid == PartyRoomManage.roomEntity.ownUid && PartyRoomManage.roomEntity.isTypeAdvance) {
                    findViewById<MultiBgTextView>(R.id.tvKtvUserNo).setBgLevel(2)
                    findViewById<MultiBgTextView>(R.id.tvKtvUserNo).text = "房主"
                    3
                } else if (user.isFemale) {
                    findViewById<MultiBgTextView>(R.id.tvKtvUserNo).setBgLevel(0)
                    1
                } else {
                    findViewById<MultiBgTextView>(R.id.tvKtvUserNo).setBgLevel(1)
                    2
                }
            )

            // If this user sings and the player is already playing, the panel goes straight to
            // video and reattaches the texture.
            if (ZegoManager.publishListeners
                    .isPlaying() == true && user.isMySelf()
            ) {
                findViewById<ViewAnimator>(R.id.ktvContentAnimator).displayedChild = 2
                ZegoManager.publishListeners.setPlayerView(findViewById<TextureView>(R.id.flKtvMvArea))
            } else {
                findViewById<TextView>(R.id.tvKtvUserName).text = user.aliasName + " 请准备"
                findViewById<TextView>(R.id.tvKtvReadyTime).text = "5 秒后播放"
                // Ticks every 1000 ms for 5 ticks, and the label shows 5 − elapsedTicks, e.g. tick
                // 2 → 3. At tick 5 the timer is cancelled; only the singer opens the video page
                // and loads the MV, while others switch pages through onFrame.
                countDownTimer = CommUtil.startCountdown(1000, 5) { elapsedTicks ->
                    if (!isKtvViewAlive()) {
                        countDownTimer?.cancel()
                        return@startCountdown
                    }
                    findViewById<TextView>(R.id.tvKtvReadyTime).text = (5 - elapsedTicks).toString() + " 秒后播放"
                    if (elapsedTicks == 5) {
                        countDownTimer?.cancel()
                        if (user.isMySelf()) {
                            findViewById<ViewAnimator>(R.id.ktvContentAnimator).displayedChild = 2
                            val params = ZegoManager.publishListeners.getPlayerParams()
                            // Nothing loads without player params. A cached video file for the
                            // song url is used when it exists; otherwise the url itself is played.
                            params?.let {
                                ZegoManager.updateAudioConfig(true)
                                params.isVideo = true
                                params.isFirstOrigin = songInfo.isFirstOrigin
                                val videoPath = FileUtil.getCacheFile(songInfo.url, "video")
                                params.path = if (videoPath?.exists() == true) {
                                    videoPath.absolutePath
                                } else {
                                    songInfo.url
                                }
                                ZegoManager.publishListeners.load(params, findViewById<TextureView>(R.id.flKtvMvArea))
                            }
                        }
                    }
                }
            }
        }
        registerPlayerListener(true)
    }

    /**
     * Only the singer or the owner gets past the first check. The singer also gets track,
     * ear-return and volume controls filled from the player, with 60 and 100 as defaults when the
     * player reports nothing. The play button, time labels and bar come from the playing flag and
     * the last progress. The refrain marker is placed after layout.
     */
    private fun showKtvControlView(songInfo: SongInfo) {
        if (!songInfo.isMySong() && !PartyRoomManage.isSelfOwner) {
            showTip("没有权限")
            return
        }
        scheduleAutoHide(false)
        findViewById<ViewAnimator>(R.id.ktvRootAnimator).setDisplayedChild(1)
        //高斯模糊
        if (findViewById<RCImageView>(R.id.ivKtvBgSetting).getDrawable() == null) {
            pageConfig?.load(R.mipmap.mask_bg_setting)
                ?.apply(bitmapTransform(BlurTransformation(50)))?.into(findViewById<RCImageView>(R.id.ivKtvBgSetting))
        }
        if (songInfo.isMySong()) {
            findViewById<LinearLayout>(R.id.llKtvOriginalSetting).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.llKtvSoundSetting).visibility = View.VISIBLE
            //当前是否为原唱
            findViewById<Switch>(R.id.switchKtvOrigin).isChecked =
                ZegoManager.publishListeners.getPlayerParams()?.isAudioOrigin == true
            //是否开启耳返
            findViewById<Switch>(R.id.switchKtvEar).isChecked =
                ZegoManager.publishListeners.isEarBack() == true
            //设置伴唱 本地播放和远端播放音量 默认60
            findViewById<SeekBar>(R.id.sbKtvAccompany).progress =
                ZegoManager.publishListeners.getPublishVolume()
                    ?: 60
            //设置麦克风声音
            findViewById<SeekBar>(R.id.sbKtvVoice).progress =
                ZegoManager.publishListeners.getCaptureVolume() ?: 100

        } else {
            findViewById<LinearLayout>(R.id.llKtvOriginalSetting).visibility = View.GONE
            findViewById<LinearLayout>(R.id.llKtvSoundSetting).visibility = View.GONE
        }

        findViewById<Button>(R.id.btnKtvPlay).isSelected =
            playing || ZegoManager.publishListeners.isPlaying() == true
        findViewById<Button>(R.id.btnKtvPlay).text = if (findViewById<Button>(R.id.btnKtvPlay).isSelected) "暂停" else "播放"

        findViewById<TextView>(R.id.tvSongProgressTime).text = DateUtil.formatMinutes(progress)
        findViewById<TextView>(R.id.tvSongTotalTime).text = songInfo.getSongDurationStr()
        findViewById<ProgressBar>(R.id.pbKtvSong).max = songInfo.songLength
        findViewById<ProgressBar>(R.id.pbKtvSong).progress = progress
        //副歌
        val hasRefrain = songInfo.hasRefrain
        findViewById<View>(R.id.vSongRefrain).visibility = if (hasRefrain) View.VISIBLE else View.INVISIBLE
        findViewById<ImageView>(R.id.ivSongRefrainFlag).visibility = if (!hasRefrain) View.INVISIBLE else View.VISIBLE
        if (hasRefrain) {
            // Posted so the bar has been measured and its width is known.
            findViewById<ProgressBar>(R.id.pbKtvSong).post {
                updateRefrainFlag(songInfo)
            }
        }
    }

    //更新副歌标记位置
    private fun updateRefrainFlag(songInfo: SongInfo) {
        // Puts the marker at the refrain's share of the bar width, moved 5 dp left; e.g. width 600
        // px, refrainBegin 60 and songLength 240 give 150 px, minus 5 dp.
        if (!isKtvViewAlive()) return
        val layoutParams = findViewById<View>(R.id.vSongRefrain).layoutParams
        val max = songInfo.songLength
        val width = findViewById<ProgressBar>(R.id.pbKtvSong).width
        val refrainBegin = songInfo.refrainBegin
        val flagX = (width * refrainBegin).toFloat() / max
        val x = flagX.toInt() - AppHelper.dp2px(5F)
        (layoutParams as RelativeLayout.LayoutParams).marginStart = x
        findViewById<View>(R.id.vSongRefrain).requestLayout()
        findViewById<ImageView>(R.id.ivSongRefrainFlag).requestLayout()
    }

    /**
     * Redraws the remaining-time label; when the control page is open, it also moves the bar. A
     * time below 0 keeps the bar's current progress. Original shows on if the switch is checked or
     * isOrigin is true. Remaining time is songLength − progress, e.g. 240 − 65 = 175 s, passed to
     * DateUtil.formatMinutes. It also shows the book button.
     */
    private fun updateProgressUi(isOrigin: Boolean, time: Int) {
        if (!isVisibleToUser()) return
        findViewById<ViewAnimator>(R.id.ktvRootAnimator) ?: return
        val songInfo = PartyRoomManage.songInfo
        val max = songInfo?.songLength ?: 0
        var origin = if (findViewById<Switch>(R.id.switchKtvOrigin).isChecked || isOrigin) 1 else 0
        this.progress = if (time < 0) findViewById<ProgressBar>(R.id.pbKtvSong).progress else time
        findViewById<TextView>(R.id.tvKtvTime).text = "原唱：" + (if (origin != 0) "开" else "关") + "    " + DateUtil.formatMinutes((max - this.progress))
        if (findViewById<ViewAnimator>(R.id.ktvRootAnimator).displayedChild == 1 && findViewById<ProgressBar>(R.id.pbKtvSong).progress != this.progress) {
            findViewById<ProgressBar>(R.id.pbKtvSong).progress = this.progress
        }
        if (findViewById<Button>(R.id.btnKtvBook).visibility != View.VISIBLE) {
            findViewById<Button>(R.id.btnKtvBook).visibility = View.VISIBLE
        }
    }

    /**
     * True only while the fragment is active and the root animator can still be found.
     */
    private fun isKtvViewAlive() = isFragmentActive() && findViewById<ViewAnimator>(R.id.ktvRootAnimator) != null

    /**
     * Acts only when a current song exists. The singer also pauses or resumes the player; notify
     * sends the room one command code for pause and another for resume. Afterwards the control
     * page closes, and the pause label shows only while video is on screen.
     */
    private fun onPartyPause(isPause: Boolean, notify: Boolean = false) {
        PartyRoomManage.fetchCurrentSong {
            if (it != null) {
                playing = !isPause

                if (isKtvViewAlive()) {
                    findViewById<Button>(R.id.btnKtvPlay).isSelected = playing
                    findViewById<Button>(R.id.btnKtvPlay).text = if (playing) "暂停" else "播放"
                }
                showTip(if (isPause) "MV 已暂停" else "MV 已恢复")
                if (it.isMySong()) {
                    if (isPause) {
                        ZegoManager.publishListeners.pause()
                    } else {
                        ZegoManager.publishListeners.resume()
                    }
                }
                if (notify) {
                    PartyRoomManage.sendCommand(if (isPause) 3118 else 3119)
                }
                // Checked again because the fetch callback and the tip may outlive the view.
                if (!isKtvViewAlive()) return@fetchCurrentSong
                findViewById<ViewAnimator>(R.id.ktvRootAnimator).displayedChild = 0
                //暂停状态下
                if (findViewById<ViewAnimator>(R.id.ktvContentAnimator).displayedChild == 2) {
                    findViewById<TextView>(R.id.tvKtvPause).visibility = if (isPause) View.VISIBLE else View.GONE
                }
            }
        }
    }

}
