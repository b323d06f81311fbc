/*
 * Hosts a voice chat room screen: a companion entry point asks for audio permission before
 * launching it, and onCreate validates the room passed in the intent and hands it to
 * WaveRoomManager. WaveRoomManager holds the live room state that every part reads; callbacks from
 * its RoomListener update a voice page and a chat page held in a two-page pager and refresh the
 * header. Many listener events first re-fetch room state through loadDataThen before touching the
 * voice page, and loadRoomInfo re-reads online accounts before redrawing level, lock, heat text
 * and background. Every exit goes through exitRoom, which records a flag before finish passes it
 * to WaveRoomManager.leaveRoom.
 */
package com.brisavex.wave

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import app.ui.BaseActivity
import com.brisavex.library.ResourceHelper
import com.brisavex.base.library.ResultCallback
import app.gift.DroppingParams
import app.gift.GiftAnimationManager
import com.brisavex.base.components.NotificationCenter as ComponentsHub
import com.brisavex.base.components.NetworkReceiver
import com.brisavex.base.dialog.BaseDialog
import com.brisavex.base.dialog.InputDialog2
import com.brisavex.base.dialog.BaseListDialog
import com.brisavex.base.dialog.OptionDialog
import com.brisavex.base.model.ApiCallback
import com.brisavex.base.model.ClickThrottle
import com.brisavex.base.model.RequestCodes
import com.brisavex.base.model.collection.UmengEvent
import com.brisavex.base.model.entity.Result
import com.brisavex.base.model.entity.room.WaveRoomEntity
import com.brisavex.base.model.entity.user.GiftRecordEntity
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.KeyboardUtil
import com.brisavex.base.view.FixedViewPager
import com.brisavex.base.view.recyclerview.adapter.BaseListAdapter
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import chat.dialog.ShareDialog
import com.brisavex.nim.model.attachment.ShareAttachment
import com.brisavex.wave.api.RoomApi
import com.brisavex.wave.dialog.RoomMenuDialog
import com.brisavex.wave.model.entity.LevelConfig
import com.brisavex.wave.proxy.RoomListener
import com.brisavex.wave.proxy.WaveRoomManager
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
import jp.wasabeef.glide.transformations.BlurTransformation

class WavePlayingActivity : BaseActivity() {

    /**
     * Set by exitRoom just before finish and read by finish as the argument to
     * WaveRoomManager.leaveRoom; it stays false when finish is reached without going through
     * exitRoom.
     */
    private var keepRoomOnExit = false
    var voiceFragment: VoiceFragment? = null
    var chatFragment: ChatFragment? = null
    /**
     * Filled from WaveRoomManager.fetchOnlineAccounts by loadRoomInfo and by loadDataThen; null
     * means no list has arrived yet, and loadDataThen with loadOnline true fetches only while it
     * is null.
     */
    var onlineAccounts: MutableSet<String>? = null
    /**
     * Non-null only while the connectivity receiver registered in onCreate is still registered;
     * the receiver's own callback and onDestroy both unregister through this field.
     */
    private var networkReceiver: NetworkReceiver? = null

    companion object {
        /**
         * Starts from whatever activity ResourceHelper reports as current, because the permission
         * request needs an activity; if there is none, nothing happens and the callback never
         * runs.
         */
        fun start(context: Context, roomEntity: WaveRoomEntity) {
            val activity = ResourceHelper.currentActivity()
            activity?.requestRecordAudioPermission(StartRoomCallback(context, roomEntity))
        }

        class StartRoomCallback(private val context: Context, private val entity: WaveRoomEntity) : ResultCallback<Boolean> {
            override fun onResult(result: Boolean) {
                if (result) {
                    // Launches at most once per 1500 ms window under this key, so a double tap or
                    // repeated grant does not open the room twice.
                    if (ClickThrottle.allow("WavePlayingActivity_start", 1500)) {
                        val intent = Intent(context, WavePlayingActivity::class.java)
                        intent.putExtra("roomEntity", entity)
                        // The application context is not an activity, so a new task flag is needed
                        // for startActivity to launch from it.
                        if (context == ResourceHelper.appContext()) {
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        }
                        // From an activity, the room is opened for a result with request code 200;
                        // onExit in onBackPressed sets RESULT_OK when the room is left for good.
                        if (context is Activity) {
                            context.startActivityForResult(intent, 200)
                        } else {
                            context.startActivity(intent)
                        }
                    }
                } else {
                    // A denied permission only shows a toast asking the user to enable voice
                    // permission in settings.
                    CommUtil.showToast("请在设置中开启语音权限")
                }
            }
        }
    }

    // 按需先拉取在线列表或房间状态，再执行回调
    private fun loadDataThen(
        callback: ResultCallback<Void>,
        loadOnline: Boolean = false,
        loadState: Boolean = true
    ) {
        // Branches for the four flag combinations: loadOnline with no cached accounts fetches
        // accounts; loadOnline with accounts already cached falls to the last branch and calls
        // back at once; the default (false, true) fetches room state; (false, false) calls back at
        // once. Each async path drops the callback if the activity was destroyed meanwhile.
        if (loadOnline && onlineAccounts == null) {
            // The fetched list replaces onlineAccounts, and a null result leaves it null, so a
            // later loadOnline call fetches again.
            WaveRoomManager.fetchOnlineAccounts(object : ResultCallback<List<String>> {
                override fun onResult(r: List<String>?) {
                    if (isDestroyed) return
                    onlineAccounts = r?.toMutableSet()
                    callback.onResult(null)
                }
            })
        } else if (!loadOnline && loadState) {
            WaveRoomManager.fetchRoomState(object : ResultCallback<Void> {
                override fun onResult(r: Void?) {
                    if (isDestroyed) return
                    callback.onResult(null)
                }
            })
        } else if (!isDestroyed) {
            callback.onResult(null)
        }
    }

    private fun setupViewPager() {
        val vp = findViewById<FixedViewPager>(R.id.viewPager)
        // Each page fragment is created once and kept in a field, so the RoomListener callbacks
        // reach the same instances the pager shows.
        vp.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getCount(): Int = 2
            override fun getItem(pos: Int): Fragment {
                return if (pos == 0) {
                    if (voiceFragment == null) voiceFragment = VoiceFragment.newInstance()
                    voiceFragment!!
                } else {
                    if (chatFragment == null) chatFragment = ChatFragment.create()
                    chatFragment!!
                }
            }
        }
        // A limit of 2 keeps both pages alive while the other is visible, so chat messages and
        // seat updates still reach a page that is off screen.
        findViewById<FixedViewPager>(R.id.viewPager).offscreenPageLimit = 2
        findViewById<FixedViewPager>(R.id.viewPager).currentItem = 0
    }

    private fun updateBackgroundImage() {
        val room = WaveRoomManager.room
        // The vShadow tag remembers the last image URL loaded, so a repeat call with the same
        // source skips the reload. With a blank background and author photo "p" whose tag is not
        // yet "p", the photo is loaded shrunk to 50 px with a blur of radius 100 and the tag
        // becomes "p"; a second call then does nothing.
        if (room.background.isNullOrBlank() && findViewById<View>(R.id.vShadow).tag != room.author?.photo) {
            imageLoader()?.load(room.author?.photo)?.override(50)?.apply(RequestOptions.bitmapTransform(BlurTransformation(100)))?.into(findViewById<ImageView>(R.id.ivBackground))
            findViewById<View>(R.id.vShadow).tag = room.author?.photo
        } else if (!room.background.isNullOrBlank() && findViewById<View>(R.id.vShadow).tag != room.background) {
            imageLoader()?.load(room.background)?.into(findViewById<ImageView>(R.id.ivBackground))
            findViewById<View>(R.id.vShadow).tag = room.background
        }
    }

    private fun registerRoomListener() {
        // Replaces any earlier listener on WaveRoomManager with this one; it is installed by
        // reloadRoom, not by onCreate.
        WaveRoomManager.setRoomListener(object : RoomListener {
            // A single message is wrapped in a list so it takes the same path as a batch: shown as
            // a barrage on the voice page and appended to the chat log.
            override fun onMessage(msg: ChatRoomMessage) {
                val list = listOf(msg)
                voiceFragment?.showBarrages(list)
                list.forEach { chatFragment?.getChatProxy()?.appendMessage(it) }
            }
            override fun onMessages(messages: List<ChatRoomMessage>) {
                voiceFragment?.showBarrages(messages)
                messages.forEach { chatFragment?.getChatProxy()?.appendMessage(it) }
            }
            // Disbanding and removal both end in exitRoom(true) after a toast, the same flag
            // onExit uses for a deliberate exit.
            override fun onRoomDisbanded() {
                showToast("房间已经被解散")
                exitRoom(true)
            }
            override fun onRemovedFromRoom() {
                showToast("你已被移除房间")
                exitRoom(true)
            }
            override fun onSeatMicChanged(position: Long, silenced: Boolean) {
                // Positive positions are seats and trigger a room state refresh before the voice
                // page is told of the mute change; -1 reloads the whole header and seat set, and
                // zero or other negatives are ignored.
                if (position > 0) {
                    loadDataThen(object : ResultCallback<Void> {
                        override fun onResult(r: Void?) { voiceFragment?.onMikeMuteChanged(position, silenced) }
                    })
                } else if (position == -1L) {
                    loadRoomInfo()
                }
            }
            override fun onMuteStateChanged(muted: Boolean, account: String, nick: String) {
                // The notice is sent as a chat text through the chat page, so it shows in the log
                // in the chosen wording for mute or unmute.
                chatFragment?.sendTextMessage(if (muted) "${nick}被管理员禁言" else "${nick}被管理员解除禁言")
            }
            override fun onMemberVoiceChanged(member: WaveRoomEntity.Member, muted: Boolean) {
                voiceFragment?.onVoiceChanged(member, !muted)
            }
            override fun onHoldChanged(position: Long, holding: Boolean) {
                loadDataThen(object : ResultCallback<Void> {
                    override fun onResult(r: Void?) { voiceFragment?.onMemberHoldChanged(position, holding) }
                })
            }
            override fun onSystemMessage(msg: ChatRoomMessage) {
                chatFragment?.getChatProxy()?.appendMessage(msg)
            }
            override fun onGiftReceived(gift: GiftRecordEntity) {
                if (isDestroyed) return
                // Only a real gift between two real users is animated; any missing or non-real
                // party drops the event with no animation and no chat line.
                if (gift.isGift() && gift.from != null && gift.from.isReal && gift.target != null && gift.target.isReal) {
                    val params = DroppingParams()
                    params.animType = DroppingParams.ANIM_HEART_LOVE
                    params.updateGift(gift.gift)
                    // A missing gift id becomes 0 and a missing gift text becomes the default word
                    // for gift, so DroppingParams always gets non-null values.
                    params.giftInfo.giftId = gift.giftId ?: 0L
                    params.giftInfo.giftContent = gift.gift.giftContent ?: "礼物"
                    params.senderInfo.update(gift.from, gift.target)
                    GiftAnimationManager.playAnimation(params)
                    chatFragment?.sendTextMessage(gift.from.nickName + " 送礼物给 " + gift.target.nickName + " " + gift.gift.giftContent)
                }
            }
            override fun onMemberMuteStateChanged(member: WaveRoomEntity.Member, muted: Boolean) {
                voiceFragment?.onVoiceChanged(member, muted)
            }
            override fun onMusicChanged(position: Long, playing: Boolean) {
                loadDataThen(object : ResultCallback<Void> {
                    override fun onResult(r: Void?) { voiceFragment?.onMemberMusicChanged(position, playing) }
                })
            }
            override fun onManagerChanged(isManager: Boolean, account: String, nick: String) {
                voiceFragment?.showTip(if (isManager) "$nick 被设为管理员~" else "$nick 被取消管理员~")
                chatFragment?.sendTextMessage(if (isManager) "${nick}被设为管理员" else "${nick}被取消管理员")
            }
            // Ignored once the user has left; otherwise the room is fetched again and applied only
            // if the result is present and valid, then the header is redrawn.
            override fun onRoomUpdated() {
                if (!WaveRoomManager.isInRoom()) return
                RoomApi.fetchRoom(WaveRoomManager.room.uid, object : ApiCallback<Result<WaveRoomEntity>>() {
                    override fun onSuccess(r: Result<WaveRoomEntity>) {
                        val data = r.data
                        if (data != null && data.isValid()) {
                            WaveRoomManager.updateRoom(data)
                            loadRoomInfo()
                        }
                    }
                })
            }
            override fun onMemberMicChanged(member: WaveRoomEntity.Member, opened: Boolean) {
                voiceFragment?.onVoiceChanged(member, opened)
            }
            override fun onRoomStateChanged(closed: Boolean) {
                loadDataThen(object : ResultCallback<Void> {
                    override fun onResult(r: Void?) { voiceFragment?.refreshRoomState() }
                })
            }
            override fun onUserEnterLeave(entered: Boolean, account: String, nick: String) {
                // The room owner's arrival or departure gets its own tip and no chat line;
                // everyone else gets a tip plus a welcome or farewell chat message.
                if (WaveRoomManager.room.isMaster(account)) {
                    voiceFragment?.showTip(if (entered) "主播大人回来了~" else "主播大人离开了房间~")
                } else {
                    voiceFragment?.showTip(if (entered) "$nick 进入房间~" else "$nick 退出房间~")
                    chatFragment?.sendTextMessage(if (entered) "欢迎$nick" + "进入音波房间" else "$nick" + "离开了音波房间")
                }
            }
            @SuppressLint("SetTextI18n")
            override fun onHotCountUpdated() {
                // Guards against a destroyed activity, a layout without the heat label, and a user
                // no longer in the room, in that order, before touching any view.
                if (isDestroyed) return
                if (findViewById<TextView>(R.id.tvRoomHotCount) == null) return
                if (!WaveRoomManager.isInRoom()) return
                // Each hot count event adds one like to the local room copy before the text is
                // rebuilt, so the shown flower count rises without a fetch.
                WaveRoomManager.room.addLikeNum()
                // Only the owner sees the online head count appended; others see heat level and
                // flowers only, matching the text built in loadRoomInfo.
                if (WaveRoomManager.isMaster()) {
                    val onlineCount = WaveRoomManager.getRoomExt().onlineUserCount
                    findViewById<TextView>(R.id.tvRoomHotCount).text = "${WaveRoomManager.room.level}热度，${WaveRoomManager.room.getLikeContent()}花，${onlineCount}人在线"
                } else {
                    findViewById<TextView>(R.id.tvRoomHotCount).text = "${WaveRoomManager.room.level}热度，${WaveRoomManager.room.getLikeContent()}花"
                }
                voiceFragment?.playFlowerAnimation()
            }
        })
    }

    private fun showLevelDialog() {
        LevelDialog(this).show()
    }

    private fun showOnlineMembers() {
        showLoading()
        // The loading indicator shown here is dismissed by OnlineMembersCallback whatever the
        // result.
        WaveRoomManager.fetchOnlineMembers(OnlineMembersCallback(this))
    }

    private fun handleLockClick() {
        // A visible lock icon is taken as the room being locked, so a click unlocks it; otherwise
        // a password prompt is shown and RoomPasswordCallback locks the room with the entered
        // text.
        if (findViewById<ImageView>(R.id.ivRoomLock).visibility == View.VISIBLE) {
            WaveRoomManager.setLock(false, null)
        } else {
            InputDialog2(this).showInput("输入房间密码", "输入密码...", 6, true, callback = RoomPasswordCallback)
        }
    }

    /**
     * Lists every entry from LevelConfig.levels with its icon, name and value; the close button is
     * the only control bound here.
     */
    class LevelDialog(context: Context) : BaseDialog(context) {
        override fun getLayoutId(): Int = R.layout.wave_dialog_level
        override fun bindView(view: View) {
            view.findViewById<View>(R.id.btnClose).setOnClickListener { dismiss() }
            val rv = view.findViewById<RecyclerView>(R.id.rvLevel)
            rv.layoutManager = LinearLayoutManager(context)
            rv.adapter = LevelAdapter(rv, R.layout.wave_item_level, LevelConfig.levels())
        }
        class LevelAdapter(recyclerView: RecyclerView, layoutRes: Int, list: List<LevelConfig.LevelItem>) : BaseListAdapter<LevelConfig.LevelItem, BaseViewHolder>(recyclerView, layoutRes, list) {
            override fun convert(holder: BaseViewHolder, item: LevelConfig.LevelItem, position: Int, isSelected: Boolean) {
                val iv = holder.getView<ImageView>(R.id.ivIcon)
                val tvName = holder.getView<TextView>(R.id.tvName)
                val tvValue = holder.getView<TextView>(R.id.tvValue)
                iv.setImageResource(item.iconRes)
                tvName.text = item.name
                // The value is converted with toString because setText with an Int would be read
                // as a string resource id.
                tvValue.text = item.value.toString()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun loadRoomInfo() {
        // Bails early when not in a room, and checks again inside the callback because the room
        // may be left or the activity destroyed while the accounts load.
        if (!WaveRoomManager.isInRoom()) return
        WaveRoomManager.fetchOnlineAccounts(object : ResultCallback<List<String>> {
            override fun onResult(accounts: List<String>?) {
                if (!WaveRoomManager.isInRoom() || isDestroyed) return
                // Refreshes the cached online account set as a side effect, which lets a later
                // loadDataThen with loadOnline true skip its fetch.
                onlineAccounts = accounts?.toMutableSet()
                val onlineCount = WaveRoomManager.getRoomExt().onlineUserCount
                val levelItem = LevelConfig.findLevel(WaveRoomManager.room.level)
                // A level without a config entry leaves the previous level icon in place.
                if (levelItem != null) findViewById<ImageView>(R.id.ivRoomLevel).setImageResource(levelItem.iconRes)
                // The lock icon's visibility is what handleLockClick reads to decide between
                // locking and unlocking, so it must track room.isLock.
                findViewById<ImageView>(R.id.ivRoomLock).visibility = if (WaveRoomManager.room.isLock()) View.VISIBLE else View.GONE
                if (WaveRoomManager.isMaster()) {
                    findViewById<TextView>(R.id.tvRoomHotCount).text = "${WaveRoomManager.room.level}热度，${WaveRoomManager.room.getLikeContent()}花，${onlineCount}人在线"
                } else {
                    findViewById<TextView>(R.id.tvRoomHotCount).text = "${WaveRoomManager.room.level}热度，${WaveRoomManager.room.getLikeContent()}花"
                }
                updateBackgroundImage()
                // Seats are redrawn last, after the header and background reflect the fetched
                // room.
                voiceFragment?.refreshAllSeats()
            }
        })
    }

    override fun finish() {
        // Every path out of the screen, including exitRoom, reaches here, so the room is left
        // exactly when the activity finishes; the flag is whatever exitRoom last stored, or false.
        WaveRoomManager.leaveRoom(keepRoomOnExit)
        super.finish()
    }

    override fun onBackPressed() {
        val dialog = OptionDialog(this)
        dialog.setMinimizeItem("最小化", R.mipmap.ic_minimize_gray)
        // The owner's exit item is labelled as disbanding the room and everyone else's as leaving;
        // both call the same onExit handler.
        dialog.setExitItem(if (WaveRoomManager.isMaster()) "解散房间" else "退出房间", R.mipmap.ic_shutdown_gray)
        dialog.setCallback(object : OptionDialog.Callback() {
            override fun onMinimize() { exitRoom(false) }
            override fun onExit() {
                // exitRoom runs only when WaveRoomManager.checkRoomClose reports true; a false
                // result keeps the user in the room.
                WaveRoomManager.checkRoomClose(object : ResultCallback<Boolean> {
                    override fun onResult(result: Boolean) {
                        if (result) {
                            setResult(Activity.RESULT_OK)
                            exitRoom(true)
                        }
                    }
                }, true)
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.wave_activity_playing)
        setTranslucentStatusBar(findViewById<View>(R.id.vEmpty), false)
        UmengEvent.WaveEnterRoom.click()

        // A missing, wrongly typed or invalid room entity ends the screen at once, before anything
        // is registered, so onDestroy finds no receiver to remove.
        val roomEntity = intent.getSerializableExtra("roomEntity") as? WaveRoomEntity
        if (roomEntity == null || !roomEntity.isValid()) {
            exitRoom(true)
            return
        }

        // The entity must be in WaveRoomManager before anything below reads WaveRoomManager.room,
        // such as the background and share data.
        WaveRoomManager.updateRoom(roomEntity)

        // The non-Wi-Fi warning appears only when ClickThrottle.check allows this key.
        if (ClickThrottle.check("WavePlayingActivity_checkWifi")) {
            if (!CommUtil.isWifiConnected()) showToast("当前为非Wi-Fi环境，请注意流量消耗")
        }

        if (ClickThrottle.check("WavePlayingActivity_listenNetwork")) {
            // The receiver removes itself on its first callback and resets the throttle flag to
            // false, then clears the field so onDestroy does not unregister it a second time.
            networkReceiver = NetworkReceiver(object : ResultCallback<Void> {
                override fun onResult(result: Void?) {
                    unregisterReceiver(networkReceiver)
                    ClickThrottle.setFlag("WavePlayingActivity_listenNetwork", false)
                    networkReceiver = null
                }
            })
            val filter = IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
            registerReceiver(networkReceiver, filter)
        }

        findViewById<ImageView>(R.id.btnBack).setOnClickListener { onBackPressed() }
        findViewById<ImageView>(R.id.ivRoomMenu).setOnClickListener {
            object : RoomMenuDialog(this) {
                override fun onVoiceOn() { WaveRoomManager.setVoiceMode(true) }
                override fun onVoiceOff() { WaveRoomManager.setVoiceMode(false) }
                override fun onLock() { handleLockClick() }
                override fun onShare() {
                    val author = WaveRoomManager.room.author
                    // Sharing needs both an active room and an author, since the text and card use
                    // the author's nickname and photo.
                    if (!WaveRoomManager.isInRoom() || author == null) return
                    val nickName = author.nickName
                    val photo = author.photo
                    val roomTitle = WaveRoomManager.room.title
                    val content = "邀请你加入${nickName}的聊天室"
                    // The share link is built from the room's voiceId by
                    // ClickThrottle.buildShareLink.
                    val link = ClickThrottle.buildShareLink(WaveRoomManager.room.voiceId)
                    val params = ShareDialog.ShareContent(content, roomTitle, link, photo, null, null, null)
                    val dialog = ShareDialog.create(this@WavePlayingActivity)
                    dialog.setContent(params)
                    dialog.setCancelable(false)
                    object : ShareDialog.ShareHost() {
                        override fun getShareAttachment(): ShareAttachment {
                            val room = WaveRoomManager.room
                            // The card carries the room's voiceId and its owner's uid and photo.
                            return ShareAttachment.createSoundWaveShare(room.author?.photo ?: "", room.voiceId, room.uid)
                        }
                    }.let { dialog.setCallback(it) }
                    dialog.show()
                }
            }.show()
        }

        setupViewPager()
        updateBackgroundImage()

        // Returns true only for the send action, so other editor actions keep their default
        // handling; blank text is ignored and the keyboard stays open.
        findViewById<EditText>(R.id.etInput).setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                val text = findViewById<EditText>(R.id.etInput).text.toString()
                if (!text.isNullOrBlank()) {
                    WaveRoomManager.sendText(text)
                    hideKeyboard(findViewById<EditText>(R.id.etInput))
                }
            }
            actionId == EditorInfo.IME_ACTION_SEND
        }
        findViewById<ImageView>(R.id.ivRoomLevel).setOnClickListener { showLevelDialog() }
        // Only the owner can open the online member list; for others the heat label click does
        // nothing.
        findViewById<TextView>(R.id.tvRoomHotCount).setOnClickListener {
            if (WaveRoomManager.isMaster()) showOnlineMembers()
        }
        // The send button repeats the editor's send logic so either path sends the same text.
        findViewById<ImageButton>(R.id.btnSend).setOnClickListener {
            val text = findViewById<EditText>(R.id.etInput).text.toString()
            if (!text.isNullOrBlank()) {
                WaveRoomManager.sendText(text)
                hideKeyboard(findViewById<EditText>(R.id.etInput))
            }
        }

        // Any event from WaveRoomManager.components clears a pending loading indicator and redraws
        // the room info, whatever the event id or arguments.
        registerEventDelegate(WaveRoomManager.components, object : ComponentsHub.ComponentListener {
            override fun onComponentEvent(id: Int, args: Array<Any?>) {
                dismissLoading()
                loadRoomInfo()
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters only if the receiver has not already removed itself.
        networkReceiver?.let { unregisterReceiver(it) }
    }

    override fun onRestart() {
        super.onRestart()
        // Without a session the room is abandoned; in a room, it is re-fetched, and an invalid
        // result also exits; when neither applies nothing happens.
        when {
            !WaveRoomManager.hasSession() -> exitRoom(true)
            WaveRoomManager.isInRoom() -> {
                RoomApi.fetchRoom(WaveRoomManager.room.uid, object : ApiCallback<Result<WaveRoomEntity>>() {
                    override fun onSuccess(r: Result<WaveRoomEntity>) {
                        val data = r.data
                        if (data == null || !data.isValid()) {
                            exitRoom(true)
                        } else {
                            WaveRoomManager.updateRoom(data)
                            // Marks the room active again after onStop marked it inactive, only
                            // once fresh data has been applied.
                            WaveRoomManager.setActive(true)
                            loadRoomInfo()
                        }
                    }
                })
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Paired with setActive(true) in onRestart, so the room is flagged inactive while the
        // screen is not visible.
        WaveRoomManager.setActive(false)
    }

    fun exitRoom(shutdown: Boolean) {
        // Stores the flag first because finish reads it when calling leaveRoom.
        keepRoomOnExit = shutdown
        finish()
    }

    fun reloadRoom() {
        // Redraws the header and seats, then installs this activity's RoomListener so later room
        // events reach both pages.
        loadRoomInfo()
        registerRoomListener()
    }

    fun setupInputBar() {
        // Each call registers a keyboard observer that lifts the input bar by the keyboard height
        // while it is shown; on hide it clears the text, removes the layout listener and hides the
        // bar, so the next call starts fresh.
        KeyboardUtil.observeKeyboard(object : ResultCallback<Pair<Boolean, Int>> {
            override fun onResult(result: Pair<Boolean, Int>) {
                val visible = result.first
                val height = result.second
                val lp = findViewById<LinearLayout>(R.id.flInput).layoutParams as ViewGroup.MarginLayoutParams
                // With the keyboard open at, say, 800 px the bar's bottom margin becomes 800; when
                // it closes the margin returns to 0.
                lp.bottomMargin = if (visible) height else 0
                findViewById<LinearLayout>(R.id.flInput).layoutParams = lp
                if (visible) {
                    findViewById<LinearLayout>(R.id.flInput).visibility = View.VISIBLE
                } else {
                    findViewById<EditText>(R.id.etInput).setText("")
                    KeyboardUtil.removeLayoutListener(this@WavePlayingActivity)
                    findViewById<LinearLayout>(R.id.flInput).visibility = View.GONE
                }
            }
        })
        showKeyboard(findViewById<EditText>(R.id.etInput))
    }

    private object RoomPasswordCallback : ResultCallback<String> {
        override fun onResult(result: String?) {
            // A null or blank password is ignored, so cancelling or submitting empty text leaves
            // the room unlocked.
            if (!result.isNullOrBlank()) WaveRoomManager.setLock(true, result)
        }
    }

    private class OnlineMembersCallback(private val activity: WavePlayingActivity) : ResultCallback<List<ChatRoomMember>> {
        override fun onResult(members: List<ChatRoomMember>?) {
            // Loading is dismissed before the checks so the indicator clears even when the list is
            // empty or the activity is gone.
            activity.dismissLoading()
            // A null or empty member list shows no dialog; otherwise the title carries the member
            // count.
            if (!activity.isAlive() || members == null || members.isEmpty()) return
            OnlineMemberDialog(this, activity).show("当前在线人数：" + members.size, members)
        }

        class OnlineMemberDialog(owner: OnlineMembersCallback, context: Context) : BaseListDialog<ChatRoomMember>(context) {
            override fun getLayoutRes(): Int = R.layout.wave_item_baoren_view
            @SuppressLint("SetTextI18n")
            override fun bindItem(view: View, member: ChatRoomMember, position: Int) {
                val ivAvatar = view.findViewById<ImageView>(R.id.ivAvatar)
                val tvName = view.findViewById<TextView>(R.id.tvName)
                val tvUid = view.findViewById<TextView>(R.id.tvUid)

                ResourceHelper.loadImage(member.avatar, ivAvatar)
                tvName.text = member.nick
                // The member's account is turned into a uid with RequestCodes.accountToUid, and
                // that uid looks up the member's seat in the current room.
                val mUid = RequestCodes.accountToUid(member.account)
                val seatMember = WaveRoomManager.room.getMemberByUid(mUid)
                // The owner is tagged as host first; a seat holder gets its seat number; anyone
                // else gets no suffix, so an owner who also holds a seat shows only the host tag.
                val suffix = when {
                    seatMember != null && seatMember.isMaster -> "（房主）"
                    seatMember != null && seatMember.isHolder -> "（${seatMember.index}号麦）"
                    else -> ""
                }
                tvUid.text = "唔哩ID：$mUid$suffix"
                view.setOnClickListener(MemberClickListener(this))
            }

            /**
             * Clicking a member row only closes the dialog.
             */
            fun onMemberClicked() = dismiss()

            private class MemberClickListener(private val dialog: OnlineMemberDialog) : View.OnClickListener {
                override fun onClick(v: View) {
                    dialog.onMemberClicked()
                }
            }
        }
    }
}
