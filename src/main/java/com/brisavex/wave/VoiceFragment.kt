/*
 * Drives the voice room screen. It reads the shared WaveRoomManager room to fill the title, the
 * host player and eight seat views, and turns taps into manager calls such as grabbing, locking or
 * filling a seat. Setup runs once in onViewCreated, and only when the room is valid and the host
 * is a WavePlayingActivity. Speaker, mic, flower and voice listener state wait for the manager's
 * room-ready callback. Later room changes arrive through the public refresh and on-changed
 * methods. Each of these redraws the affected seats from the room members, their ext entries and
 * the activity's online account set, and each seat view keeps its current member in its tag for
 * the tap handlers.
 */
package com.brisavex.wave

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TableLayout
import android.widget.TextView
import com.gcssloop.widget.RCImageView
import album.picker.AlbumPicker
import com.brisavex.base.app.BaseFragment
import com.brisavex.base.library.ResultCallback
import com.brisavex.library.ResourceHelper
import com.brisavex.base.components.MusicPlayer
import com.brisavex.base.dialog.SendGiftDialog
import com.brisavex.base.dialog.InputDialog2
import com.brisavex.base.dialog.BaseListDialog
import com.brisavex.base.dialog.MusicDialog
import com.brisavex.base.dialog.OptionDialog
import com.brisavex.library.rxjava.RxSchedulerTransformer
import com.brisavex.base.model.AccountFormatter
import com.brisavex.base.model.ApiCallback
import com.brisavex.base.model.ClickThrottle
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.collection.UmengEvent
import com.brisavex.base.model.entity.Barrage
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.UserInfo
import com.brisavex.base.model.entity.room.WaveRoomEntity
import com.brisavex.base.module.AppRouter
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.JsonUtil
import com.brisavex.base.view.BarrageView
import com.brisavex.base.view.user.AttentionView
import com.brisavex.base.view.voice.RippleView
import com.brisavex.nim.proxy.UserInfoProxy
import com.brisavex.wave.api.RoomApi
import com.brisavex.wave.dialog.MemberInfoDialog
import com.brisavex.wave.model.entity.RoomMemberExt
import com.brisavex.wave.proxy.VoiceListener
import com.brisavex.wave.proxy.WaveRoomManager
import com.brisavex.wave.view.RoundPlayerView
import com.jack.customcircleprogressbar.CustomCircleProgressBar
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit
import kotlin.random.Random

/**
 * Screen for a voice room: host player, eight seats, speaker and mic toggles, music, gifts, a
 * flower cooldown and barrages. Every view access after an async callback is guarded by isAlive
 * and a nullable view lookup, because callbacks can arrive after the view is gone.
 */
class VoiceFragment: BaseFragment() {

    companion object {
        fun newInstance(): VoiceFragment {
            return VoiceFragment()
        }
    }

    /**
     * Set only when the host is a WavePlayingActivity. It supplies the online account set and the
     * input bar, and when it is null the whole room setup is skipped.
     */
    private var activity: WavePlayingActivity? = null

    /**
     * Created on the first allowed music tap and reused after that; the voice listener refreshes
     * it when the music changes.
     */
    private var musicDialog: MusicDialog? = null
    private var giftDialog: SendGiftDialog? = null

    /**
     * Current countdown subscription. startFlowerCountdown disposes any earlier one before it
     * starts a new one, and the timer disposes itself once the bar is full or the view is gone.
     */
    private var flowerTimer: Disposable? = null
    /**
     * Built on the first playback and bound to the music button it was created with; onDestroy
     * ends it.
     */
    private var musicAnimator: ObjectAnimator? = null

    // 送花的冷却时间，单位秒
    private val flowerMax = 300

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.wave_fragment_voice, container, false)
    }

    /**
     * Pauses the host player view before the base class tears down the view hierarchy.
     */
    override fun onDestroyView() {
        view?.findViewById<RoundPlayerView>(R.id.playerView)?.pause()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The animator repeats without limit, so it is ended here; otherwise it would keep running
        // after the fragment is destroyed.
        musicAnimator?.end()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With an invalid room nothing is bound: no text, no click listeners and no room-ready
        // callback.
        if (!WaveRoomManager.room.isValid()) {
            return
        }
        // Under any other host, activity stays null and none of the room views or listeners are
        // set up.
        val playingActivity = hostActivity() as? WavePlayingActivity
        if (playingActivity != null) {
            activity = playingActivity
            // 初始化房间内容
            setupRoomViews()
            // 回复按钮点击
            requireView().findViewById<Button>(R.id.btnReply).setOnClickListener {
                activity?.setupInputBar()
            }
        }
    }

    /**
     * 初始化房间内容
     */
    private fun setupRoomViews() {
        // 房间的标题
        val tvRoomTitle = requireView().findViewById<TextView>(R.id.tvRoomTitle)
        tvRoomTitle.text = WaveRoomManager.room.title
        tvRoomTitle.isSelected = true
        // 是否关注
        val tvAttention = requireView().findViewById<AttentionView>(R.id.tvAttention)
        // Falls back to uid 0 when the room has no author.
        tvAttention.bindTarget(WaveRoomManager.room.author?.uid ?: 0L)
        // 房主的昵称
        val tvCreatorName = requireView().findViewById<TextView>(R.id.tvCreatorName)
        tvCreatorName.text = WaveRoomManager.room.author?.aliasName
        // 房主的头像
        val playerView = requireView().findViewById<RoundPlayerView>(R.id.playerView)
        playerView.loadAvatar(WaveRoomManager.room.author?.photo, hostActivity()?.imageLoader)
        requireView().findViewById<RoundPlayerView>(R.id.playerView).setOnClickListener {
            if (!WaveRoomManager.room.isValid()) {
                return@setOnClickListener
            }
            // 显示房主的信息弹框
            val member = WaveRoomManager.room.getMemberByUid(WaveRoomManager.room.uid)
            // The host's member is found by matching the room's own uid. Nothing is shown if it is
            // missing or the fragment has no host activity.
            if (member != null && hostActivity() != null) {
                MemberInfoDialog(hostActivity()!!).showMember(member, false)
            }
        }
        // Everything that needs a joined room waits here: flower progress, speaker and mic button
        // states, and the voice listener. A false result or a dead fragment skips all of it.
        WaveRoomManager.onRoomReady(object: ResultCallback<Boolean> {
            override fun onResult(result: Boolean) {
                if (result && isAlive) {
                    updateFlowerProgress()
                    // 是否开启扬声器
                    val btnSpeaker = requireView().findViewById<ImageButton>(R.id.btnSpeaker)
                    // For both buttons, selected means off: a selected speaker button means
                    // earpiece mode, and a selected mic button means the mic is off.
                    btnSpeaker.isSelected = !WaveRoomManager.isSpeakerOn()
                    // 是否开启麦克风
                    val btnMicrophone = requireView().findViewById<ImageButton>(R.id.btnMicrophone)
                    btnMicrophone.isSelected = !WaveRoomManager.isMicOn()
                    // 开启语音监视
                    WaveRoomManager.addVoiceListener(object: VoiceListener {
                        // Seat index 0 is the host, whose volume drives the player wave. Indexes 1
                        // to 8 ripple their seat view, and a uid with no member is ignored.
                        override fun onVolume(uid: Long, volume: Int) {
                            if (!isAlive) {
                                return
                            }
                            val playerView = view?.findViewById<RoundPlayerView>(R.id.playerView)
                            if (playerView != null) {
                                val member = WaveRoomManager.room.getMemberByUid(uid)
                                if (member != null) {
                                    if (member.index == 0) {
                                        playerView.updateWave(true, volume)
                                    } else {
                                        val view = getSeatView(member.index)
                                        if (view != null) {
                                            val rippleView = view.findViewById<RippleView>(R.id.rippleView)
                                            rippleView.startRipple(volume)
                                        }
                                    }
                                }
                            }
                        }
                        // Passes true so that the host also syncs the player view and the room's
                        // playing flag.
                        override fun onPlayStateChanged(playing: Boolean) {
                            if (!isAlive) {
                                return
                            }
                            updateMusicAnimation(true)
                        }
                        // Refreshes the music dialog only if it has already been created, then
                        // syncs the rotation.
                        override fun onMusicChanged(playing: Boolean) {
                            if (!isAlive) {
                                return
                            }
                            musicDialog?.refresh()
                            updateMusicAnimation(true)
                        }
                    })
                }
            }
        })
        // 扬声器
        requireView().findViewById<ImageButton>(R.id.btnSpeaker).setOnClickListener {
            // Selection is toggled first and the manager gets the inverse, so a selected button
            // means the speaker is off; the message appears only when switching to earpiece mode.
            val btnSpeaker = requireView().findViewById<ImageButton>(R.id.btnSpeaker)
            btnSpeaker.isSelected = !btnSpeaker.isSelected
            WaveRoomManager.setSpeakerOn(!btnSpeaker.isSelected)
            if (btnSpeaker.isSelected) {
                showMessage("您已切换到听筒模式")
            }
        }
        // 麦克风
        requireView().findViewById<ImageButton>(R.id.btnMicrophone).setOnClickListener {
            // Passes the current selected flag as the new mic state. Because selected means muted,
            // tapping a selected button turns the mic on and unselects the button, and tapping an
            // unselected one turns the mic off.
            val btnMicrophone = requireView().findViewById<ImageButton>(R.id.btnMicrophone)
            updateMicrophoneState(true, true, btnMicrophone.isSelected)
        }
        // 播放器
        requireView().findViewById<ImageButton>(R.id.btnMusic).setOnClickListener {
            // Opens only for the host or for a user whose music permission is open in the room
            // ext.
            if (WaveRoomManager.isMaster() || WaveRoomManager.getRoomExt().isMemberMusicOpen(UserManager.getUid2())) {
                UmengEvent.WaveMusicDialog.click()
                if (musicDialog == null && hostActivity() != null) {
                    musicDialog = MusicDialog(hostActivity()!!)
                }
                musicDialog?.show()
            }
        }
        // 礼物
        requireView().findViewById<ImageButton>(R.id.btnGift).setOnClickListener {
            // 送礼界面
            if (giftDialog == null && hostActivity() != null) {
                // Created once on the first tap and reused for later sends.
                giftDialog = SendGiftDialog(hostActivity()!!, GiftSendCallback())
            }
            // 如果在房间里
            if (!WaveRoomManager.isInRoom()) {
                return@setOnClickListener
            }
            // Uses the room's account list for the true flag. A null or empty list stops here,
            // before any member fetch.
            val nimAccounts = WaveRoomManager.room.getAllAccounts(true)
            if (nimAccounts.isNullOrEmpty()) {
                showMessage("座位上暂时无人~~")
                return@setOnClickListener
            }
            // Loading stays up until the chat member fetch answers; the callback hides it on every
            // path.
            showLoading()
            WaveRoomManager.fetchChatMembers(nimAccounts, object: ResultCallback<List<ChatRoomMember>> {
                override fun onResult(result: List<ChatRoomMember>?) {
                    hideLoading()
                    if (result.isNullOrEmpty()) {
                        showMessage("座位上暂时无人~~")
                        return
                    }
                    // The box carries the room's voice id, and the next line adds the chat room
                    // id, so the dialog knows which room the gift belongs to.
                    val bundle = SendGiftDialog.GiftSendBox(5, WaveRoomManager.room.voiceId)
                    bundle.roomId = WaveRoomManager.room.chatRoom
                    // 选中列表
                    val selectIds = nimAccounts.associateWith { null }
                    // Each fetched member becomes a UserInfo keyed by the uid parsed from its
                    // account; a blank nick falls back to the display name from UserInfoProxy.
                    val userList = result.map {
                        val nickName = if (it.nick.isNullOrBlank()) {
                            UserInfoProxy.getDisplayName(it.account)
                        } else {
                            it.nick
                        }
                        UserInfo(AccountFormatter.accountToUid(it.account), nickName, it.avatar)
                    }
                    bundle.members = userList
                    giftDialog?.setBoxAndShow(bundle)
                }
            })
        }
        // 更多按钮
        val btnMore = requireView().findViewById<ImageButton>(R.id.btnMore)
        // Non-hosts see the button dimmed, and their taps do nothing because the listener checks
        // isMaster again.
        btnMore.alpha = if (WaveRoomManager.isMaster()) 1f else 0.6f
        // 设置房间背景图
        btnMore.setOnClickListener {
            if (WaveRoomManager.isMaster() && activity != null) {
                val dialog = OptionDialog(activity!!)
                dialog.setFirstOption("设置背景图")
                dialog.showWith(object: OptionDialog.OnOptionListener {
                    override fun onFirstClick() {
                        // 相册选择图片
                        if (UserManager.isNormalVip2()) {
                            // The crop ratio matches the screen, so a 1080 by 2340 screen gives
                            // about 0.46. The picked file goes to BackgroundPicker, which updates
                            // the room background.
                            AlbumPicker.pickImage(ratio = ResourceHelper.getScreenWidth().toFloat() / ResourceHelper.getScreenHeight(), callback = BackgroundPicker.instance)
                        } else {
                            // Users who are not VIP get an upgrade prompt instead, and confirming
                            // it opens the VIP page.
                            showDialog("升级VIP", cancel = "取消", content = "只有VIP用户才可以设置背景图", cancelable = true, callback = object: ResultCallback<Boolean> {
                                override fun onResult(result: Boolean) {
                                    if (result) {
                                        AppRouter.openVipPage(hostActivity()!!)
                                    }
                                }
                            })
                        }
                    }
                })
            }
        }
        // 房主可编辑话题
        if (WaveRoomManager.isMaster()) {
            // The host check runs once during setup, and the title gets a listener only if the
            // user is the host at that moment.
            requireView().findViewById<TextView>(R.id.tvRoomTitle).setOnClickListener {
                showEditTopicDialog()
            }
        }
        // 遍历用户坐位，设置点击事件
        for (i in 1..8) {
            val seat = getSeatView(i)
            seat?.setOnClickListener {
                val roomMember = seat.tag as? WaveRoomEntity.Member
                val isContainsSelf = WaveRoomManager.room.getMemberByUid(UserManager.getUid2()) != null
                // An untagged seat falls back to the loop index as its seat number.
                val index = roomMember?.index ?: i
                // 上麦位的处理
                if (roomMember != null && roomMember.isHolder) {
                    val speakers = getSpeakerSet()
                    MemberInfoDialog(hostActivity()!!).showMember(roomMember, roomMember.account in (speakers ?: emptySet()))
                    return@setOnClickListener
                }
                // 没有上麦位的处理
                if (WaveRoomManager.isMaster()) {
                    // 抱人等操作
                    showMemberLockDialog(roomMember == null || !roomMember.isLock, index)
                } else if (isContainsSelf) { // 如果用户在座位上
                    showMessage("你已上麦")
                } else if (roomMember?.isLock == true) { // 如果麦位被锁
                    showMessage("该麦位已经被锁，无法上麦")
                } else {
                    // 上麦
                    if (ClickThrottle.allow("VoiceFragment_grabOrQuitMember", 3000L)) {
                        // 触发上麦
                        WaveRoomManager.grabMike(index, true)
                        // 统计上麦数据
                        UmengEvent.WaveUpMike.click()
                    }
                }
            }
        }
    }

    /**
     * Null when the host is not a WavePlayingActivity; every caller treats null as an empty set.
     */
    private fun getSpeakerSet(): MutableSet<String>? {
        return activity?.onlineAccounts
    }

    /**
     * 更新麦克风按钮状态
     */
    private fun updateMicrophoneState(clickable: Boolean, clearState: Boolean, state: Boolean) {
        // clickable sets the enabled state, the alpha and the manager's clickable flag. With
        // clearState the given state becomes the mic state; otherwise the manager's current mic
        // state is re-applied unchanged. Example: (false, false, false) with the mic on keeps it
        // on but disables and dims the button.
        val btnMicrophone = requireView().findViewById<ImageButton>(R.id.btnMicrophone)
        btnMicrophone.isClickable = clickable
        btnMicrophone.alpha = if (clickable) 1f else 0.6f
        WaveRoomManager.setMicClickable(clickable)
        val micState = if (clearState) state else WaveRoomManager.isMicOn()
        btnMicrophone.isSelected = !micState
        WaveRoomManager.setMicState(micState)
    }

    /**
     * 更新播放按钮状态
     */
    private fun updateMusicState(clickable: Boolean) {
        // Enabling only restores click and alpha. Disabling also sends action 5 to MusicPlayer,
        // refreshes the dialog and re-syncs the rotation and the host's playing state.
        val btnMusic = requireView().findViewById<ImageButton>(R.id.btnMusic)
        btnMusic.isClickable = clickable
        btnMusic.alpha = if (clickable) 1f else 0.6f
        if (!clickable) {
            MusicPlayer.performAction(action = 5)
            musicDialog?.refresh()
            btnMusic.isClickable = false
            btnMusic.alpha = 0.6f
            updateMusicAnimation(true)
        }
    }

    /**
     * 锁麦弹框
     * @param lock Boolean
     * @param index Int
     */
    private fun showMemberLockDialog(lock: Boolean, index: Int) {
        // activity!! is reached only from the seat listener's host branch, and seat listeners
        // exist only after setup ran with a non-null activity.
        val dialog = OptionDialog(activity!!)
        dialog.setFirstOption("抱人")
        dialog.setSecondOption(if (lock) "锁麦" else "解麦")
        dialog.showWith(object: OptionDialog.OnOptionListener {
            override fun onSecondClick() {
                // 锁麦或解麦
                WaveRoomManager.lockMember(index, lock)
            }

            override fun onFirstClick() {
                // 抱上麦
                showMemberPicker(false, object: ResultCallback<ChatRoomMember> {
                    override fun onResult(member: ChatRoomMember) {
                        WaveRoomManager.setMemberAt(index, AccountFormatter.accountToUid(member.account), true)
                    }
                })
            }
        })
    }

    /**
     * 显示房间的成员列表
     * @param callback ResultCallback<ChatRoomMember>
     */
    private fun showMemberPicker(isWaiting: Boolean, callback: ResultCallback<ChatRoomMember>) {
        // Fetches online members and filters them by the room's account list for the same flag.
        // Each path ends in either a message or a single-choice list dialog whose pick goes to
        // callback.
        showLoading()
        WaveRoomManager.fetchOnlineMembers(object: ResultCallback<List<ChatRoomMember>> {
            override fun onResult(result: List<ChatRoomMember>?) {
                hideLoading()
                // 房间内的账号列表
                val accounts = WaveRoomManager.room.getAllAccounts(isWaiting)
                // With isWaiting true, only members whose account is in the list are kept. With
                // false, members in the list and the host's account are dropped. Example: online
                // A, B and the host, with A in the list, offers only B.
                val members = result?.filter {
                    if (isWaiting) {
                        accounts != null && (it.account in accounts)
                    } else {
                        (accounts == null || !(it.account in accounts)) && (it.account != WaveRoomManager.room.author?.neteaseAccid)
                    }
                }
                // A null fetch result or an empty filtered list shows a message and no dialog.
                if (members.isNullOrEmpty()) {
                    val message = if (isWaiting) {
                        "当前麦位无人~"
                    } else {
                        "当前没有访客~"
                    }
                    showMessage(message)
                } else {
                    val title = if (isWaiting) {
                        "选择赠送对象"
                    } else {
                        "当前在线人数：${members.size}"
                    }
                    // For each row, a click dismisses the dialog before handing the member to the
                    // callback.
                    object : BaseListDialog<ChatRoomMember>(hostActivity()!!) {
                        override fun getLayoutRes(): Int = R.layout.wave_item_baoren_view

                        @SuppressLint("SetTextI18n")
                        override fun bindItem(view: View, member: ChatRoomMember, position: Int) {
                            val imageView = view.findViewById<ImageView>(R.id.ivAvatar)
                            val tvName = view.findViewById<TextView>(R.id.tvName)
                            val tvUid = view.findViewById<TextView>(R.id.tvUid)

                            ResourceHelper.loadImage(member.avatar, imageView)
                            tvName.text = member.nick
                            // Shows the uid parsed from the account, not the raw account string.
                            tvUid.text = "唔哩ID：${AccountFormatter.accountToUid(member.account)}"
                            view.setOnClickListener {
                                dismiss()
                                callback.onResult(member)
                            }
                        }
                    }.show(title, members)
                }
            }
        })
    }

    /**
     * 编辑主题
     */
    private fun showEditTopicDialog() {
        // The entered text goes to TopicCallback, which saves non-blank text as the room title.
        val dialog = InputDialog2(hostActivity()!!)
        dialog.showInput("编辑话题", "输入你想聊的话题...", 20, callback = TopicCallback.instance)
    }

    /**
     * Full redraw: the title and music state first, then every listed member's seat, then the
     * current user's own mic and music buttons. Example: a listener without a seat gets micMute
     * true and hasMusic false, so both buttons are disabled; the host always keeps both enabled.
     */
    fun refreshAllSeats() {
        if (!isAlive) {
            return
        }
        refreshRoomState()
        var member: WaveRoomEntity.Member? = null
        var memberExt: RoomMemberExt? = null
        WaveRoomManager.room.members?.forEach {
            val roomMemberExt = WaveRoomManager.getRoomExt().findMember(it.uid)
            // Host entries are never captured, so member stays null for the host, whose branch
            // below does not read it.
            if (!it.isMaster && it.uid == UserManager.getUid2()) {
                member = it
                memberExt = roomMemberExt
            }
            val speakers = getSpeakerSet()
            // Each member is redrawn with its speaker badge looked up in the activity's online
            // account set.
            refreshSeat(it, roomMemberExt, it.account in (speakers ?: emptySet()))
        }
        // 设置用户自己
        var micMute = false
        val hasMusic: Boolean
        if (WaveRoomManager.isMaster()) {
            hasMusic = true
        } else {
            // A user with no seat, or one muted in the ext, gets a disabled mic; music needs both
            // a seat and the ext music flag.
            micMute = member == null || memberExt?.isMikeMute == true
            hasMusic = member != null && memberExt?.isMusicOpen == true
        }
        // clearState false keeps the manager's current mic state and only sets clickability.
        updateMicrophoneState(!micMute, false, false)
        updateMusicState(hasMusic)
    }

    /**
     * Progress is the number of whole seconds since the stored flower time, measured against the
     * 300 second maximum. Example: a flower sent 120 s ago gives 120, and a tap then reports 180
     * seconds left.
     */
    private fun updateFlowerProgress() {
        val currentTime = System.currentTimeMillis()
        val progress = (currentTime - WaveRoomManager.getFlowerTime()) / 1000
        val progressBar = requireView().findViewById<CustomCircleProgressBar>(R.id.flowerProgressbar)
        progressBar.setMaxProgress(flowerMax)
        progressBar.setProgress(progress.toInt())
        progressBar.setOnClickListener {
            UmengEvent.WaveSendFlower.click()
            val pb = requireView().findViewById<CustomCircleProgressBar>(R.id.flowerProgressbar)
            // A full bar while the user is in the room sends a flower; every other case reports
            // 300 minus the bar's progress as the seconds left.
            if (pb.progress >= flowerMax && WaveRoomManager.isInRoom()) {
                // 送花
                RoomApi.sendFlower(WaveRoomManager.room.voiceId, object: ApiCallback<BaseResult>() {
                    override fun onSuccess(result: BaseResult) {
                        if (isAlive) {
                            val pb2 = view?.findViewById<CustomCircleProgressBar>(R.id.flowerProgressbar)
                            pb2?.let {
                                // The send time is stored in the manager, so a recreated view
                                // computes progress from it, and the bar restarts at 0 with a new
                                // countdown.
                                WaveRoomManager.setFlowerTime(System.currentTimeMillis())
                                it.setProgress(0)
                                startFlowerCountdown()
                            }
                        }
                    }
                })
            } else {
                val count = flowerMax - pb.progress.toInt()
                showMessage("${count}秒后才可以送花")
            }
        }
        val pb = requireView().findViewById<CustomCircleProgressBar>(R.id.flowerProgressbar)
        // A bar short of full starts the countdown, which dims the flower; a full bar shows the
        // flower at full alpha.
        if (pb.progress < flowerMax) {
            startFlowerCountdown()
        } else {
            val flower = requireView().findViewById<ImageView>(R.id.ivFlower)
            flower.alpha = 1f
        }
    }

    /**
     * The rotation always follows MusicPlayer's current track. The playing argument only decides
     * whether the host also syncs the player view and the room's playing flag; refreshRoomState
     * passes false, so it never writes the flag back.
     */
    private fun updateMusicAnimation(playing: Boolean) {
        if (!isAlive) {
            return
        }
        val btnMusic = view?.findViewById<ImageButton>(R.id.btnMusic) ?: return
        val music = MusicPlayer.currentMusic
        if (music?.isPlaying == true) {
            // One linear turn every 4000 ms, repeated without end.
            if (musicAnimator == null) {
                musicAnimator = ObjectAnimator.ofFloat(btnMusic, "rotation", 0f, 360f)
                musicAnimator?.interpolator = LinearInterpolator()
                musicAnimator?.repeatCount = ObjectAnimator.INFINITE
                musicAnimator?.duration = 4000
            }
            musicAnimator?.start()
        } else {
            musicAnimator?.end()
        }
        if (!playing) {
            return
        }
        // Only the host drives the player view and writes the shared playing flag.
        if (WaveRoomManager.isMaster()) {
            // 更新房间内播放状态
            val playerView = requireView().findViewById<RoundPlayerView>(R.id.playerView)
            if (music?.isPlaying == true) {
                playerView.play()
            } else {
                playerView.pause()
            }
            WaveRoomManager.setMusicPlaying(music?.isPlaying == true)
        }
    }

    private fun startFlowerCountdown() {
        val flower = requireView().findViewById<ImageView>(R.id.ivFlower)
        flower.alpha = 0.5f
        flowerTimer?.dispose()
        // Ticks at once and then every 3 s, adding 3 each time. From 0 the bar reaches 300 after
        // 100 ticks, at about 297 s.
        flowerTimer = Observable.interval(0, 3, TimeUnit.SECONDS)
            .compose(RxSchedulerTransformer<Long>())
            .subscribe(object : Consumer<Long> {
                override fun accept(t: Long) {
                    CommUtil.logDebug("startFlowerCountdown", "$t")
                    if (isAlive) {
                        val progressBar = view?.findViewById<CustomCircleProgressBar>(R.id.flowerProgressbar)
                        if (progressBar != null) {
                            // Adds to the bar's own progress rather than recomputing it from the
                            // stored flower time.
                            progressBar.setProgress((progressBar.progress + 3).toInt())
                            // When the bar is full, the flower returns to full alpha and the timer
                            // disposes itself.
                            if (progressBar.progress >= flowerMax) {
                                val iv = requireView().findViewById<ImageView>(R.id.ivFlower)
                                iv.alpha = 1f
                                flowerTimer?.dispose()
                            }
                            // Returns while the bar exists; only a dead fragment or a missing bar
                            // falls through to the dispose below.
                            return
                        }
                    }
                    flowerTimer?.dispose()
                }
            })
    }

    /**
     * Seats 1 to 4 are the first table row and 5 to 8 the second, each by column, so seat 6 is row
     * 1, child 1. Any other index, including 0 for the host, gives null.
     */
    private fun getSeatView(kIndex: Int): View? {
        return if (kIndex in 1..4) {
            val row = (requireView().findViewById<TableLayout>(R.id.tableLayout).getChildAt(0) as ViewGroup)
            row.getChildAt(kIndex - 1)
        } else if (kIndex in 5..8) {
            val row = (requireView().findViewById<TableLayout>(R.id.tableLayout).getChildAt(1) as ViewGroup)
            row.getChildAt(kIndex - 5)
        } else {
            null
        }
    }

    /**
     * Redraws one seat and stores the member in the seat tag for the tap listener. A missing or
     * non-real member shows a lock or sofa icon by isLock and hides the badges and the ripple. A
     * real member gets an avatar, a gender-colored stroke and ripple, a mic icon by mute state and
     * an optional left badge.
     */
    private fun refreshSeat(roomMember: WaveRoomEntity.Member?, roomMemberExt: RoomMemberExt?, isSpeaking: Boolean) {
        // A null member, or an index outside 1 to 8, leaves every seat untouched, including its
        // tag.
        if (roomMember == null) {
            return
        }
        val seatView = getSeatView(roomMember.index)
        if (seatView == null) {
            return
        }
        seatView.tag = roomMember

        val rippleView = seatView.findViewById<RippleView>(R.id.rippleView)
        val ivSeatAvatar = seatView.findViewById<RCImageView>(R.id.ivSeatAvatar)
        val ivSeatLeft = seatView.findViewById<ImageView>(R.id.ivSeatLeft)
        val ivSeatRight = seatView.findViewById<ImageView>(R.id.ivSeatRight)
        val tvSeatName = seatView.findViewById<TextView>(R.id.tvSeatName)
        val member = roomMember.member
        if (member == null || !member.isReal) {
            ivSeatAvatar.setImageResource(
                if (roomMember.isLock) R.mipmap.wave_ic_room_lock
                else R.mipmap.wave_ic_room_sofa
            )
            // 清除边框颜色
            ivSeatAvatar.setStrokeColor(ResourceHelper.getColor(R.color.transparent))
            // 清空用户名
            tvSeatName.text = ""
            ivSeatLeft.visibility = View.GONE
            ivSeatRight.visibility = View.GONE
            // 停止动画
            rippleView.stopRipple()
            rippleView.visibility = View.GONE
        } else {
            ResourceHelper.loadImage(member.photo, ivSeatAvatar)
            // 设置性别颜色
            val genderColor = ResourceHelper.getColor(if (member.isMale) R.color.blue_main else R.color.pink_base)
            ivSeatAvatar.setStrokeColor(genderColor)
            // 设置波纹颜色
            rippleView.visibility = View.VISIBLE
            rippleView.setColor(genderColor)
            // 设置用户名
            tvSeatName.text = member.nickName
            ivSeatRight.visibility = View.VISIBLE
            // 是否禁麦
            if (member.isMale) {
                ivSeatRight.setImageResource(
                    if (roomMemberExt?.isMikeMute == true) R.mipmap.wave_ic_audio_close_male
                    else R.mipmap.wave_ic_audio_open_male
                )
            } else {
                ivSeatRight.setImageResource(
                    if (roomMemberExt?.isMikeMute == true) R.mipmap.wave_ic_audio_close_female
                    else R.mipmap.wave_ic_audio_open_female
                )
            }
            // The music badge takes priority over the speaker badge when both apply.
            if (roomMemberExt?.isMusicOpen == true) {
                ivSeatLeft.visibility = View.VISIBLE
                ivSeatLeft.setImageResource(R.mipmap.wave_ic_room_open_music)
            } else if (isSpeaking) {
                ivSeatLeft.visibility = View.VISIBLE
                ivSeatLeft.setImageResource(R.mipmap.wave_ic_room_manager)
            } else {
                ivSeatLeft.visibility = View.GONE
            }
        }
    }

    /**
     * The text is always replaced, but only a hidden toast starts the 2000 ms delay and the 400 ms
     * fade to 0.1 alpha before it hides. A message set while the toast is visible reuses the
     * running timer.
     */
    fun showToast(msg: String) {
        val tvToast = requireView().findViewById<TextView>(R.id.tvToast)
        tvToast.text = msg
        if (tvToast.visibility == View.GONE) {
            tvToast.alpha = 1f
            tvToast.visibility = View.VISIBLE
            CommUtil.runOnMainThreadDelayed(2000L) {
                if (isAlive) {
                    val tvToast2 = view?.findViewById<TextView>(R.id.tvToast)
                        ?: return@runOnMainThreadDelayed
                    tvToast2.animate().alpha(0.1f).setDuration(400).withEndAction {
                        if (isAlive) {
                            val tvToast3 = view?.findViewById<TextView>(R.id.tvToast)
                                ?: return@withEndAction
                            tvToast3.visibility = View.GONE
                        }
                    }.start()
                }
            }
        }
    }

    /**
     * 禁麦状态更新
     */
    fun onMikeMuteChanged(uid: Long, mark: Boolean) {
        // A positive uid updates one real seated member's ext mute flag. A uid of -1 updates every
        // seat holder that has an ext entry, and any other value changes nothing. The current
        // user's mic button is reset only if that user was among those updated.
        var stateChanged: Boolean? = null
        if (uid > 0L) {
            val roomMember = WaveRoomManager.room.getMemberByUid(uid)
            val roomMemberExt = WaveRoomManager.getRoomExt().findMember(uid)
            // Requires a real member and an ext entry; otherwise the flag is not stored and the
            // seat is not redrawn.
            if (roomMember != null && roomMember.member?.isReal == true && roomMemberExt != null) {
                roomMemberExt.isMikeMute = mark
                val speakers = getSpeakerSet()
                refreshSeat(roomMember, roomMemberExt, roomMember.account in (speakers ?: emptySet()))
                if (uid == UserManager.getUid2()) {
                    stateChanged = mark
                }
            }
        } else if (uid == -1L) { // 全麦禁麦
            WaveRoomManager.room.members?.forEach {
                // Looks up the ext entry by each member's own uid.
                val roomMemberExt = WaveRoomManager.getRoomExt().findMember(it.uid)
                if (it.isHolder && roomMemberExt != null) {
                    roomMemberExt.isMikeMute = mark
                    val speakers = getSpeakerSet()
                    refreshSeat(it, roomMemberExt, it.account in (speakers ?: emptySet()))
                    if (it.uid == UserManager.getUid2()) {
                        stateChanged = mark
                    }
                }
            }
        }
        stateChanged?.let {
            // Muting the current user disables the mic button and unmuting enables it; the mic
            // state itself is left as the manager holds it.
            updateMicrophoneState(!it, false, false)
        }
    }

    /**
     * Flies a randomly colored flower from the flower icon along a quadratic Bezier curve over
     * 2000 ms while it fades out, then puts it back at the start.
     */
    fun playFlowerAnimation() {
        // 起始
        val flowerFloat = requireView().findViewById<ImageView>(R.id.ivFlowerFloat)
        flowerFloat.alpha = 1f
        val flowerIds = intArrayOf(
            R.mipmap.wave_ic_flower_blue,
            R.mipmap.wave_ic_flower_green,
            R.mipmap.wave_ic_flower_pink,
            R.mipmap.wave_ic_flower_yellow
        )
        // nextInt(4) picks one of the four colors with equal chance.
        requireView().findViewById<ImageView>(R.id.ivFlowerFloat).setImageResource(flowerIds[Random.nextInt(4)])
        // Converts 10 dp to pixels as the step unit. At 3x density, 30 px moves the end 60 to
        // under 120 px right and 300 to under 450 px up.
        val random = ResourceHelper.dp2px(10f)

        val flowerIcon = requireView().findViewById<ImageView>(R.id.ivFlower)
        val fromX = flowerIcon.x
        val fromY = flowerIcon.y
        // 终止
        val endX = fromX + Random.nextInt(random * 2, random * 4).toFloat()
        val endY = fromY - Random.nextInt(random * 10, random * 15).toFloat()
        // 控制点
        val contX = 2 * fromX - endX
        val contY = 2 * endY - fromY

        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.duration = 2000

        animator.addUpdateListener { val floatValue = it.animatedValue as Float;
            // Cancelling here stops further updates once the fragment or its view is gone.
            if (!isAlive) {
                animator.cancel()
                return@addUpdateListener
            }
            val ivFlowerFloat = view?.findViewById<ImageView>(R.id.ivFlowerFloat) ?: run {
                animator.cancel()
                return@addUpdateListener
            }
            // 按二阶贝塞尔曲线更新位置
            val flowX = (1 - floatValue) * (1 - floatValue) * fromX + 2 * floatValue * (1 - floatValue) * contX + floatValue * floatValue * endX
            val flowY = (1 - floatValue) * (1 - floatValue) * fromY + 2 * floatValue * (1 - floatValue) * contY + floatValue * floatValue * endY
            ivFlowerFloat.x = flowX
            ivFlowerFloat.y = flowY

            // 更新透明度
            ivFlowerFloat.alpha = 1 - floatValue
        }

        // 动画结束后，重新设置起始值
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            // Also runs after a cancel, which is why it checks isAlive and the view again.
            override fun onAnimationEnd(animation: Animator) {
                if (!isAlive) {
                    return
                }
                val ivFlowerFloat = view?.findViewById<ImageView>(R.id.ivFlowerFloat) ?: return
                ivFlowerFloat.x = fromX
                ivFlowerFloat.y = fromY
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })

        animator.start()
    }

    /**
     * 管理员状态更新
     */
    fun onMemberHoldChanged(uid: Long, mark: Boolean) {
        // Adds or removes the member's account in the activity's online account set according to
        // mark, then redraws the seat so the badge follows. Unknown or non-real members are
        // ignored. For the current user it re-enables the mic button and keeps the mic state.
        val roomMember = WaveRoomManager.room.getMemberByUid(uid)
        roomMember?.member?.let {
            if (!it.isReal) {
                return
            }
            if (mark) {
                val speakers = getSpeakerSet()
                speakers?.add(roomMember.account)
            } else {
                val speakers = getSpeakerSet()
                speakers?.remove(roomMember.account)
            }
            val roomMemberExt = WaveRoomManager.getRoomExt().findMember(roomMember.uid)
            val speakers = getSpeakerSet()
            refreshSeat(roomMember, roomMemberExt, roomMember.account in (speakers ?: emptySet()))
            if (roomMember.uid == UserManager.getUid2()) {
                updateMicrophoneState(true, false, false)
            }
        }
    }

    /**
     * 音乐状态更新
     */
    fun onMemberMusicChanged(uid: Long, mark: Boolean) {
        // Stores the flag in the room ext first, so this redraw and later full refreshes read the
        // new value. The seat is redrawn only for a holder with an ext entry, and the current
        // user's music button follows mark.
        val roomMember = WaveRoomManager.room.getMemberByUid(uid)
        WaveRoomManager.getRoomExt().setMemberMusicOpen(uid, mark)
        val roomMemberExt = WaveRoomManager.getRoomExt().findMember(uid)
        if (roomMember != null && roomMember.isHolder && roomMemberExt != null) {
            val speakers = getSpeakerSet()
            refreshSeat(roomMember, roomMemberExt, roomMember.account in (speakers ?: emptySet()))
        }
        if (uid == UserManager.getUid2()) {
            updateMusicState(mark)
        }
    }

    /**
     * Handles a member taking a seat (mark true) or leaving it (mark false). On taking a seat, the
     * current user's buttons follow the ext mute and music flags. On leaving, the buttons are
     * disabled if the seat still showed the current user. The seat is then redrawn from the given
     * member.
     */
    fun onVoiceChanged(member: WaveRoomEntity.Member, mark: Boolean) {
        if (!isAlive) {
            return
        }
        // 提取座位号
        val seat = getSeatView(member.index)
        // Read before refreshSeat overwrites the tag, so it still holds the previous occupant.
        val roomMember = (seat?.tag as? WaveRoomEntity.Member)
        var micMute: Boolean? = null
        var musicOpen: Boolean? = null
        val roomMemberExt = WaveRoomManager.getRoomExt().findMember(member.uid)
        if (mark && member.uid == UserManager.getUid2()) {
            micMute = roomMemberExt?.isMikeMute ?: false
            musicOpen = roomMemberExt?.isMusicOpen ?: false
        } else if (!mark &&
            roomMember != null && roomMember.uid == UserManager.getUid2()) {
            micMute = true
            musicOpen = false
        }
        musicOpen?.let {
            updateMusicState(it)
        }
        micMute?.let {
            updateMicrophoneState(!it, false, false)
        }
        val speakers = getSpeakerSet()
        refreshSeat(member, roomMemberExt, member.account in (speakers ?: emptySet()))
    }

    /**
     * 显示房间内接收到的消息列表
     * @param messages List<ChatRoomMessage>
     */
    fun showBarrages(messages: List<ChatRoomMessage>) {
        // Each message's fromUser extension is parsed from its string form into a map. photo and
        // nickName are stringified, so a missing key or map yields the text null, and a vipStatus
        // above 0 marks a VIP.
        val result = messages.map { message ->
            val userJson = message.remoteExtension?.get("fromUser")
            val user = JsonUtil.toMap(userJson.toString())
            val barrage = Barrage(message.content, 0)
            barrage.avatar = user?.get("photo").toString()
            barrage.nickname = user?.get("nickName").toString()
            val isVip = CommUtil.toInt(user?.get("vipStatus"), 0) > 0
            barrage.isVip = isVip
            barrage
        }
        val barrageView = requireView().findViewById<BarrageView>(R.id.barrageView)
        barrageView.addBarrages(result)
    }

    /**
     * Re-reads the title and matches the host player to the room ext's master music flag, calling
     * play or pause only when the state differs. The music rotation then follows the local player.
     */
    fun refreshRoomState() {
        // 更新房间信息
        if (!isAlive) {
            return
        }
        val tvRoomTitle = view?.findViewById<TextView>(R.id.tvRoomTitle) ?: return
        tvRoomTitle.text = WaveRoomManager.room.title
        if (WaveRoomManager.getRoomExt().isMasterMusicOpen()) {
            val playerView = requireView().findViewById<RoundPlayerView>(R.id.playerView)
            if (!playerView.isPlaying()) {
                requireView().findViewById<RoundPlayerView>(R.id.playerView).play()
            }
        } else {
            val playerView = requireView().findViewById<RoundPlayerView>(R.id.playerView)
            if (playerView.isPlaying()) {
                requireView().findViewById<RoundPlayerView>(R.id.playerView).pause()
            }
        }
        updateMusicAnimation(false)
    }
}
