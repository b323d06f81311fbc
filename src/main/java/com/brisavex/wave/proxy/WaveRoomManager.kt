package com.brisavex.wave.proxy

import com.brisavex.base.components.MusicPlayer
import com.brisavex.base.components.NotificationCenter
import com.brisavex.base.components.ZegoManager
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.AccountFormatter
import com.brisavex.base.model.ApiCallback
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.Result
import com.brisavex.base.model.entity.room.CurrentRoomInfo
import com.brisavex.base.model.entity.room.WaveRoomEntity
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.JsonUtil
import com.brisavex.library.ResourceHelper
import com.brisavex.nim.manager.MessageManager
import com.brisavex.wave.WavePlayingActivity
import com.brisavex.wave.api.RoomApi
import com.brisavex.wave.model.entity.RoomInfoExt
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage

/**
 * The wave (音波) room the user is in: its entity from the server, its chat room (WaveChatRoom, on
 * the chat SDK) and its voice channel (ZegoManager). Seats, locks and music are room state carried
 * in the chat room: a change is applied here and sent to the others as a command message whose
 * "audio" holds the room's seats, which WaveChatRoom applies on their side.
 */
object WaveRoomManager {

    val instance = this

    /** NotificationCenter event posted whenever the room or its state changes. */
    val components: Int = NotificationCenter.nextKey++

    var room: WaveRoomEntity = WaveRoomEntity()
        private set

    val messages: MutableList<ChatRoomMessage> = ArrayList()

    private var chatRoom: WaveChatRoom? = null
    private var roomExt: RoomInfoExt = RoomInfoExt()
    private var roomListener: RoomListener? = null
    private val voiceListeners = ArrayList<VoiceListener>()
    private var readyCallbacks: MutableList<ResultCallback<Boolean>>? = null
    private var ready = false
    private var voiceJoined = false
    private var kicked = false
    private var active = false

    private var speakerOn = true
    private var micOn = false
    private var micClickable = false
    private var flowerTime = 0L

    fun roomState(): Int = components

    fun isInRoom(): Boolean = room.isValid()

    fun hasSession(): Boolean = chatRoom != null

    /** The chat room and voice channel are both in (see [fetchRoom]). */
    fun isRoomReady(): Boolean = ready

    fun isMaster(): Boolean = room.isValid() && room.isSelfMaster

    fun getRoomExt(): RoomInfoExt = roomExt

    /** The room for the module service (floating entry, home), while a session is open. */
    fun currentRoom(): CurrentRoomInfo? {
        if (!isInRoom() || !hasSession()) return null
        val author = room.author
        return CurrentRoomInfo(CurrentRoomInfo.typeWave, room.voiceId, room.title, author?.photo ?: "").apply {
            holderName = author?.nickName
            holderAvatar = author?.photo
            holderLevel = room.level
        }
    }

    /**
     * Takes the server's copy of the room. A different room than the one in session ends that
     * session first.
     */
    fun updateRoom(entity: WaveRoomEntity) {
        if (hasSession() && entity.voiceId != room.voiceId) {
            leaveRoom(true)
        }
        entity.init()
        room = entity
        notifyChanged()
    }

    /** Title, background and lock set by the master; the others reload the room (2008). */
    fun updateRoom(lock: Boolean, title: String? = null, background: String? = null) {
        if (!isMaster()) return
        if (!title.isNullOrBlank()) room.title = title
        if (!background.isNullOrBlank()) room.background = background
        room.joinMode = if (lock) 1 else 0
        sendRoomCommand(2008, 0)
        notifyChanged()
    }

    fun setLock(lock: Boolean, password: String?) {
        updateRoom(lock)
    }

    /** 打开房间: the room in session is shown again, any other room is fetched first. */
    fun openRoom(roomId: Long) {
        val context = ResourceHelper.currentActivity() ?: ResourceHelper.appContext()
        if (isInRoom() && hasSession() && (room.voiceId == roomId || room.uid == roomId)) {
            WavePlayingActivity.start(context, room)
            return
        }
        RoomApi.fetchRoom(roomId, object : ApiCallback<Result<WaveRoomEntity>>() {
            override fun onSuccess(result: Result<WaveRoomEntity>) {
                val data = result.data
                if (data != null && data.isValid()) {
                    WavePlayingActivity.start(context, data)
                } else {
                    CommUtil.showToast("房间已关闭")
                }
            }
        })
    }

    /** 记录播客房间: true on entering [roomId], false when it ends. */
    fun setRoomEnabled(roomId: Long, enable: Boolean) {
        if (enable) {
            openRoom(roomId)
        } else if (room.voiceId == roomId) {
            leaveRoom(true)
        }
    }

    fun playRoom(voiceId: Long = 0L, room: WaveRoomEntity? = null) {
        val context = ResourceHelper.currentActivity() ?: ResourceHelper.appContext()
        val target = room ?: if (voiceId == this.room.voiceId && isInRoom()) this.room else null
        if (target != null) {
            WavePlayingActivity.start(context, target)
        } else {
            openRoom(voiceId)
        }
    }

    /** Whether a room is open; the wave list checks the face before creating only when none is. */
    fun hasRoomAccess(): Boolean = isInRoom()

    /**
     * Enters the room's chat room and voice channel (once a session); true when both are in.
     */
    fun fetchRoom(callback: ResultCallback<Boolean>) {
        if (!room.isValid() || room.chatRoom.isBlank()) {
            callback.onResult(false)
            return
        }
        if (chatRoom?.roomId == room.chatRoom && ready) {
            callback.onResult(true)
            return
        }
        val session = WaveChatRoom(room.chatRoom)
        chatRoom = session
        ready = false
        kicked = false
        session.listener = roomListener
        session.enterRoom(object : ResultCallback<Boolean> {
            override fun onResult(result: Boolean) {
                if (!result || chatRoom !== session) {
                    if (chatRoom === session) {
                        chatRoom = null
                        finishReady(false)
                    } else if (result) {
                        session.leaveRoom()
                    }
                    callback.onResult(false)
                    return
                }
                joinVoice()
                session.fetchRoomInfo2(object : ResultCallback<RoomInfoExt?> {
                    override fun onResult(result: RoomInfoExt?) {
                        if (result != null) roomExt = result
                        finishReady(true)
                        callback.onResult(true)
                    }
                })
            }
        })
    }

    fun onRoomReady(callback: ResultCallback<Boolean>) {
        if (ready) {
            callback.onResult(true)
        } else {
            val list = readyCallbacks ?: ArrayList<ResultCallback<Boolean>>().also { readyCallbacks = it }
            list.add(callback)
        }
    }

    private fun finishReady(result: Boolean) {
        ready = result
        val list = readyCallbacks
        readyCallbacks = null
        list?.forEach { it.onResult(result) }
        notifyChanged()
    }

    private fun joinVoice() {
        ZegoManager.joinRoom(room.roomIdZego.ifBlank { room.voiceId.toString() }, 0, room.isHD(), object : ZegoManager.ZegoStateListener() {
            override fun shouldAcceptStream(uid: Long): Boolean = room.getMemberByUid(uid)?.isHolder == true || room.isMaster(uid)

            override fun onRoomConnected(isConnected: Boolean) {}

            override fun onSoundLevelUpdate(uid: Long, amplitude: Int) {
                voiceListeners.toList().forEach { it.onVolume(uid, amplitude) }
            }
        })
        voiceJoined = true
        ZegoManager.engine?.muteSpeaker(!speakerOn)
        refreshMembers()
    }

    /** Publishes this user's voice while they are the master or on a seat, stops it otherwise. */
    fun refreshMembers() {
        val onSeat = isMaster() || room.getMemberByUid(UserManager.getUid2())?.isHolder == true
        if (onSeat) {
            ZegoManager.startPublishing()
            micClickable = roomExt.findMember(UserManager.getUid2())?.isMikeMute != true
        } else {
            ZegoManager.stopPublishing()
            micClickable = false
            micOn = false
        }
        ZegoManager.setMicrophoneMuted(!micOn)
        ZegoManager.setPublishAudioMuted(!micOn)
    }

    /** Reloads the room from the server after a seat change. */
    fun refreshRoom() {
        if (!isInRoom()) return
        RoomApi.fetchRoom(room.uid, object : ApiCallback<Result<WaveRoomEntity>>() {
            override fun onSuccess(result: Result<WaveRoomEntity>) {
                val data = result.data
                if (data != null && data.isValid() && data.voiceId == room.voiceId) {
                    data.init()
                    room = data
                    refreshMembers()
                    notifyChanged()
                }
            }
        })
    }

    fun fetchRoomState(callback: ResultCallback<Void>) {
        val session = chatRoom
        if (session == null) {
            callback.onResult(null)
            return
        }
        session.fetchRoomInfo2(object : ResultCallback<RoomInfoExt?> {
            override fun onResult(result: RoomInfoExt?) {
                if (result != null) roomExt = result
                callback.onResult(null)
            }
        })
    }

    fun fetchOnlineMembers(callback: ResultCallback<List<ChatRoomMember>>) {
        val session = chatRoom
        if (session == null) {
            callback.onResult(null)
            return
        }
        session.fetchMembers(object : ResultCallback<List<ChatRoomMember>?> {
            override fun onResult(result: List<ChatRoomMember>?) {
                result?.let { roomExt.onlineUserCount = it.size }
                callback.onResult(result)
            }
        })
    }

    fun fetchOnlineAccounts(callback: ResultCallback<List<String>>) {
        fetchOnlineMembers(object : ResultCallback<List<ChatRoomMember>> {
            override fun onResult(result: List<ChatRoomMember>?) {
                callback.onResult(result?.map { it.account })
            }
        })
    }

    fun fetchChatMembers(accounts: List<String>, callback: ResultCallback<List<ChatRoomMember>>) {
        val session = chatRoom
        if (session == null) {
            callback.onResult(null)
            return
        }
        session.fetchMembersByIds(accounts, object : ResultCallback<List<ChatRoomMember>?> {
            override fun onResult(result: List<ChatRoomMember>?) {
                callback.onResult(result)
            }
        })
    }

    fun setRoomListener(listener: RoomListener?) {
        roomListener = listener
        chatRoom?.listener = listener
        if (listener != null && kicked) {
            kicked = false
            listener.onKickedByManager()
        }
    }

    fun addVoiceListener(listener: VoiceListener) {
        if (!voiceListeners.contains(listener)) voiceListeners.add(listener)
    }

    /** Set by WaveChatRoom when the user is put out while no screen listens. */
    fun setKicked(kicked: Boolean) {
        this.kicked = kicked
    }

    fun clearRoomCache() {
        messages.clear()
    }

    fun setActive(active: Boolean) {
        this.active = active
    }

    fun isSpeakerOn(): Boolean = speakerOn

    fun setSpeakerOn(on: Boolean) {
        speakerOn = on
        ZegoManager.engine?.muteSpeaker(!on)
    }

    /** 声音开关 of the room menu: whether the room's voices are heard. */
    fun setVoiceMode(on: Boolean) {
        setSpeakerOn(on)
    }

    fun isMicOn(): Boolean = micOn

    fun setMicClickable(clickable: Boolean) {
        micClickable = clickable
        if (!clickable) setMicState(false)
    }

    /** 开麦/关麦 of this user; only a seated user whose mic is not locked can open it. */
    fun setMicState(on: Boolean) {
        val state = on && micClickable
        if (state == micOn) return
        micOn = state
        ZegoManager.setMicrophoneMuted(!state)
        ZegoManager.setPublishAudioMuted(!state)
        chatRoom?.sendCommandMessage(if (state) 2106 else 2107, UserManager.getNeteaseAccid2())
    }

    fun getFlowerTime(): Long = flowerTime

    fun setFlowerTime(time: Long) {
        flowerTime = time
    }

    /** The master's music state, kept in the room extension for the others. */
    fun setMusicPlaying(playing: Boolean) {
        if (!isMaster() || roomExt.isMasterMusicOpen() == playing) return
        roomExt.setMasterMusicOpen(playing)
        chatRoom?.updateRoomInfo2(2008, roomExt)
        voiceListeners.toList().forEach { it.onPlayStateChanged(playing) }
        MusicPlayer.currentMusic?.let { music -> voiceListeners.toList().forEach { it.onMusicChanged(music.isPlaying) } }
    }

    /** 上麦 (up) or 下麦 on seat [index] for this user. */
    fun grabMike(index: Int, up: Boolean) {
        setMemberAt(index, UserManager.getUid2(), up)
    }

    /** 抱人 (up) or 下麦: [uid] takes seat [index], or leaves it. */
    fun setMemberAt(index: Int, uid: Long, up: Boolean) {
        if (!isInRoom()) return
        val seats = room.fullMemberIndexs()
        val seat = seats[index] ?: return
        val old = copyMember(seat)
        if (up) {
            if (seat.isLock && !isMaster()) return
            room.getMemberByUid(uid)?.takeIf { it !== seat && !it.isMaster }?.let {
                it.uid = 0
                it.member = null
            }
            seat.uid = uid
            seat.voiceId = room.voiceId
            seat.member = memberInfo(uid)
        } else {
            seat.uid = 0
            seat.member = null
        }
        if (uid == UserManager.getUid2()) refreshMembers()
        sendRoomCommand(if (up) 2001 else 2002, if (up) uid else old.uid)
        roomListener?.onMemberUpdated(seat, up)
    }

    /** 锁麦 / 解麦 of seat [index]; a locked seat's holder leaves it. */
    fun lockMember(index: Int, lock: Boolean) {
        if (!isMaster()) return
        val seat = room.fullMemberIndexs()[index] ?: return
        seat.lockStatus = if (lock) 1 else 0
        if (lock) {
            seat.uid = 0
            seat.member = null
        }
        sendRoomCommand(2003, 0)
        roomListener?.onLockChanged(seat, lock)
    }

    fun kickMember(index: Int?, uid: Long) {
        if (index != null && index > 0) setMemberAt(index, uid, false)
        chatRoom?.kickMember2(AccountFormatter.getAccount(uid), null)
    }

    fun muteMember(uid: Long, mute: Boolean) {
        chatRoom?.setMemberMuted(AccountFormatter.getAccount(uid), mute)
    }

    fun setManager(uid: Long, manager: Boolean) {
        chatRoom?.setManager(AccountFormatter.getAccount(uid), manager, null)
    }

    fun sendText(text: String) {
        val message = chatRoom?.sendTextMessage(text) ?: return
        roomListener?.onMessage(message)
    }

    /**
     * Asks before the master closes the room (解散房间); anyone else just leaves. True when the
     * screen may close.
     */
    fun checkRoomClose(callback: ResultCallback<Boolean>, shutdown: Boolean) {
        val activity = ResourceHelper.currentActivity()
        if (isMaster() && shutdown && activity != null) {
            activity.showConfirmDialog("确定要解散房间吗？", object : ResultCallback<Boolean> {
                override fun onResult(result: Boolean) {
                    if (result) sendRoomCommand(2006, 0)
                    callback.onResult(result)
                }
            })
        } else {
            callback.onResult(true)
        }
    }

    /**
     * Leaves the room's screen. [shutdown] ends the session (chat room and voice); otherwise it
     * goes on minimized.
     */
    fun leaveRoom(shutdown: Boolean) {
        roomListener = null
        chatRoom?.listener = null
        voiceListeners.clear()
        if (!shutdown) {
            notifyChanged()
            return
        }
        chatRoom?.leaveRoom()
        chatRoom = null
        if (voiceJoined) {
            voiceJoined = false
            ZegoManager.stopPublishing()
            ZegoManager.release()
        }
        ready = false
        readyCallbacks = null
        voiceListeners.clear()
        messages.clear()
        micOn = false
        micClickable = false
        roomExt = RoomInfoExt()
        room = WaveRoomEntity()
        notifyChanged()
    }

    private fun notifyChanged() {
        NotificationCenter.getInstance().post(components)
    }

    private fun memberInfo(uid: Long) = if (uid == UserManager.getUid2()) {
        UserManager.getUserInfo()
    } else {
        com.brisavex.base.model.entity.UserInfoEntity().also {
            it.uid = uid
            it.neteaseAccid = AccountFormatter.getAccount(uid)
        }
    }

    private fun copyMember(member: WaveRoomEntity.Member) = WaveRoomEntity.Member(member.index).also { it.copy(member) }

    /** Sends [type] with the room's seats ("audio") and its [target] to the chat room. */
    private fun sendRoomCommand(type: Int, target: Long) {
        val session = chatRoom ?: return
        val message = ChatRoomMessageBuilder.createChatRoomTextMessage(session.roomId, "")
        val ext = LinkedHashMap<String, Any?>()
        ext["type"] = type
        ext["target"] = target
        ext["accid"] = UserManager.getNeteaseAccid2()
        ext["audio"] = JsonUtil.toJson(room)
        message.remoteExtension = ext
        MessageManager.sendChatRoomMessage(message)
    }
}
