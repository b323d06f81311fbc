/*
 * Keeps the state of the one room the user is in, and drives entering, leaving and messaging for
 * it. loadPartyRoom checks whether the room is closed and whether the one-hour kick-out record
 * applies, then opens MaskActivity for advance or interact rooms. setPartyRoom stores a room.
 * enterChatRoom then joins the IM chat room and, through StreamLoginCallback and
 * StreamEventListener, logs in to the stream player before it reports once to the stored enter
 * callback. The message senders build extension maps that parseChatMessage reads back into
 * PartyMessage objects, while songs, the question and backgrounds are cached in fields, reloaded
 * on demand and mostly reset by leaveRoom. The members after the first editor-fold forward under
 * other names to the ones above.
 */
package com.brisavex.mask.proxy

import android.view.Gravity
import com.google.gson.reflect.TypeToken
import app.ui.BaseActivity
import app.ui.ActivityStack
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.components.MusicListener
import com.brisavex.base.components.MusicPlayer
import com.brisavex.base.components.PlayerManager
import com.brisavex.base.components.RoomService
import com.brisavex.base.model.AccountFormatter as AccountHelper
import com.brisavex.base.model.ApiCallback
import com.brisavex.base.model.ClickThrottle
import com.brisavex.base.model.HotCountUploader
import com.brisavex.base.model.LocalInfo
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.Result
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.model.entity.user.HighMasterLevel
import com.brisavex.base.module.GlobalService
import com.brisavex.base.module.MasterLevelModule
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.JsonUtil
import com.brisavex.base.util.StringUtil
import com.brisavex.base.util.file.FileUtil
import com.brisavex.mask.MaskActivity
import com.brisavex.party.model.DanceRoomApi
import com.brisavex.nim.proxy.UserInfoProxy
import com.brisavex.party.ReportHelper
import com.brisavex.party.model.entity.MaskSongEntity
import com.brisavex.party.model.entity.MsgChat
import com.brisavex.party.model.entity.PartyMessage
import com.brisavex.party.model.entity.PartyMessageType
import com.brisavex.party.model.entity.PartyRoomEntity
import com.brisavex.party.model.entity.QuestionInfo
import com.brisavex.base.model.entity.user.RoomBackground
import com.brisavex.party.model.entity.SongInfo
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserPreferences
import com.brisavex.mask.model.entity.QuickEntity
import com.brisavex.party.model.DanceApi
import com.brisavex.party.model.entity.BackgroundHistory
import com.brisavex.party.model.entity.RoomExpression
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment

object MaskProxy {

    /**
     * Not owned here: it is the list handed to setMessages, and leaveRoom clears this same object
     * before it drops the reference, so the caller's list is emptied too.
     */
    private var messages: MutableList<PartyMessage>? = null
    /**
     * Holds info loaded for partyRoom.ownUid, not for the signed-in user. getSelfUser fills it
     * lazily and leaveRoom clears it, so it never outlives the room it was loaded for.
     */
    private var selfUser: UserInfoEntity? = null
    private var question: QuestionInfo? = null
    private var song: SongInfo? = null
    /**
     * Set by enterChatRoom and fired at most once by notifyEnterResult, which nulls it. A second
     * enterChatRoom before the first finishes replaces it, and only the later caller hears the
     * result.
     */
    private var enterResultCallback: ResultCallback<Boolean>? = null
    /**
     * Local echoes in sendCustomEvent, sendTypedMessage, sendTipMessage and notifyRoomStatus go
     * straight to this field, so while it is null they are dropped.
     */
    private var roomMessageListener: RoomEventListener? = null
    private var playerCallback: PlayerCallback? = null
    /**
     * Created in enterChatRoom and attached to the player only for the master in
     * StreamEventListener; leaveRoom detaches it and nulls it.
     */
    private var streamListener: MusicListener? = null
    /**
     * Null while no IM session is open. Its chatRoomId is compared with partyRoom.chatRoom to
     * decide whether enterChatRoom must log in again.
     */
    private var chatRoom: ChatRoom? = null
    /**
     * Cached across rooms because leaveRoom does not reset it; only an empty cache or
     * fetchRoomBackgrounds(refresh = true) triggers a reload.
     */
    private var roomBackgrounds: List<RoomBackground>? = null
    /**
     * Only stored here, and reset to 0 by leaveRoom; nothing in this object interprets the value.
     */
    private var partyStage: Int = 0
    /**
     * Never null: an empty PartyRoomEntity means no room is held, which is why callers test
     * isValid instead of null.
     */
    private var partyRoom: PartyRoomEntity = PartyRoomEntity()
    /**
     * Holds the picked-song queue, whose head is taken as current by fetchPickedSong. Every loader
     * mutates this list in place, so callbacks receive the live list, not a copy.
     */
    private var songs: MutableList<MaskSongEntity> = mutableListOf()
    /**
     * Read by isAnswerRecording; setAudioEnabled changes it together with the player's audio.
     */
    private var isAudio: Boolean = true
    private var streamKey: String = ""

    fun isSelfMaster(): Boolean = partyRoom.isSelfOwner
    fun isSelfVisitor(): Boolean = partyRoom.isSelfVisitor
    fun isRoomValid(): Boolean = partyRoom.isValid

    /** 拉取主持信息 */
    fun fetchMasterLevel(masterCallback: ResultCallback<HighMasterLevel?>) {
        // Without a valid room there is no owner uid to look up, so the callback gets null at
        // once.
        if (!partyRoom.isValid) {
            masterCallback.onResult(null)
            return
        }
        // getSelfUser returns the cached owner info, or starts a background load and returns null.
        // In the null case the request below supplies the level for this call.
        val us = getSelfUser()
        if (us == null) {
            UserInfoProxy.getUserInfo(
                partyRoom.ownUid, object : ResultCallback<UserInfoEntity> {
                    override fun onResult(uf: UserInfoEntity?) {
                        // Only a result flagged isReal is cached, but the level load still runs,
                        // with 0 when the lookup gave nothing.
                        if (uf != null && uf.isReal) {
                            selfUser = uf
                        }
                        MasterLevelModule.instance.loadMasterLevel(uf?.highMasterLevel ?: 0, masterCallback)
                    }

                }
            )
        } else {
            MasterLevelModule.instance.loadMasterLevel(us.highMasterLevel, masterCallback)
        }
    }

    /** 被踢出房间一小时内不能再进入 */
    private fun canEnterRoom(danceId: Long): Boolean {
        // The record is a JSON map from dance id (as a string) to the kick time in epoch
        // milliseconds, written by markKickedOutRoom.
        val kickedOutRooms = JsonUtil.instance.toMap(LocalInfo.getString("party_kickoutRooms"))
        if (kickedOutRooms != null && kickedOutRooms.containsKey(danceId.toString())) {
            val kickTime = CommUtil.toLong(kickedOutRooms[danceId.toString()])
            // 3600000 ms is one hour. Kicked at t and checked at t + 1800000 gives 1800000 ≤
            // 3600000, so entry is refused; at t + 3600001 it is allowed again.
            if (System.currentTimeMillis() - kickTime <= 3600000) {
                return false
            }
        }
        return true
    }

    /** 通知进入房间结果 */
    private fun notifyEnterResult(success: Boolean) {
        // Nulling after the call makes the notification one-shot, so the later paths of the login
        // chain cannot report twice to the same stored callback.
        enterResultCallback?.onResult(success)
        enterResultCallback = null
    }

    /**
     * 加载指定房间数据
     */
    fun loadPartyRoom(room: PartyRoomEntity? = null, danceId: Long = -1, roomId: Long = -1) {
        // Leaving first destroys the previous room state, so partyRoom is an empty entity from
        // here. This path never calls setPartyRoom and hands the room only to RoomEnterCallback.
        leaveRoom()
        val callback = RoomEnterCallback()
        // A valid room passed in skips both the network and the loading indicator.
        if (room != null && room.isValid) {
            callback.onResult(room)
            return
        }
        CommUtil.showLoading()
        val resultCallback = object : ApiCallback<Result<PartyRoomEntity>>() {
            override fun onSuccess(result: Result<PartyRoomEntity>) {
                CommUtil.hideLoading()
                val pr = result.data
                if (pr != null && pr.isValid) {
                    callback.onResult(pr)
                } else {
                    val msg = if (danceId > 0 || roomId > 0) "房间已关闭" else "暂无派对房间"
                    CommUtil.showToast(msg)
                }
            }
        }
        // A positive dance id wins over a positive room id; with neither, the indicator is hidden
        // and nothing else happens.
        if (danceId > 0) {
            ReportHelper.instance.get().getPartyRoom(danceId, resultCallback)
        } else if (roomId > 0) {
            // roomId goes to getPartyRoomByUid, the same call refreshPartyRoom makes with the
            // owner uid.
            ReportHelper.instance.get().getPartyRoomByUid(roomId, resultCallback)
        } else {
            CommUtil.hideLoading()
        }
    }

    /** 进入互动房 */
    fun enterChatRoom(enterCallback: ResultCallback<Boolean>) {
        // Stored before any branch, so every path reports through notifyEnterResult, including the
        // immediate ones below.
        this.enterResultCallback = enterCallback
        if (partyRoom.isValid) {
            var needLogin: Boolean
            // A different chat room id means a new IM session is needed. The old one, if the app
            // is in one, is left without destroying the room data, because partyRoom already
            // holds the room being entered.
            if (chatRoom?.chatRoomId != partyRoom.chatRoom) {
                // leaveRoom also clears roomMessageListener and playerCallback and nulls
                // streamListener and chatRoom. After a switch to another chat room,
                // setMessageListener and setPlayerCallback have to be called again.
                if (chatRoom != null) leaveRoom(true, false)
                // A missing chat room id yields an empty id rather than null.
                chatRoom = ChatRoom(partyRoom.chatRoom ?: "")
                needLogin = true
            } else {
                needLogin = false
            }
            if (streamListener == null) {
                streamListener = MusicStateListener()
            }
            // 先进入IM 再连接流服务
            if (needLogin) {
                // The result arrives through StreamLoginCallback and then StreamEventListener;
                // only the latter reports true.
                chatRoom!!.enterRoom(StreamLoginCallback())
            } else {
                // The same chat room is already joined, so neither the IM login nor the stream
                // login is repeated.
                notifyEnterResult(true)
            }
        } else {
            notifyEnterResult(false)
        }
    }

    /**
     * 记录被踢出的房间
     */
    fun markKickedOutRoom() {
        // Nothing is recorded without a valid room, so this has to run before leaveRoom replaces
        // partyRoom.
        if (partyRoom.isValid) {
            val lc = LocalInfo.instance
            val kickedOutRooms = JsonUtil.instance.toMap(lc.getString("party_kickoutRooms"))
            // A missing or unreadable record starts a new map. An existing entry for the same
            // dance id is overwritten with the current time, which restarts its one-hour window.
            val ktdt = kickedOutRooms?.toMutableMap() ?: LinkedHashMap()
            ktdt[partyRoom.danceId.toString()] = System.currentTimeMillis().toString()
            lc.putString("party_kickoutRooms", JsonUtil.instance.toJson(ktdt))
        }
    }

    /**
     * 播放临时音乐
     */
    fun downloadAudio(url: String?, autoPlay: Boolean = false) {
        if (url.isNullOrBlank()) {
            return
        }
        // URLs in any other form are ignored silently. autoPlay is forwarded to the audio player
        // once FileUtil.downloadFile hands back a non-blank local result.
        if (StringUtil.isAssetsUrl(url) || StringUtil.isHttpUrl(url)) {
            FileUtil.downloadFile(url, "audio", callback = object : ResultCallback<String?> {
                override fun onResult(result: String?) {
                    if (!result.isNullOrBlank()) {
                        PlayerManager.instance.getAudio()?.play(result, autoPlay)
                    }
                }
            })
        }
    }

    /** 添加房间内检查需要扩展卡的用户 */
    fun addCheckedExtendCardUid(uid: Long) {
        val lc = LocalInfo.instance
        val type = object : TypeToken<MutableList<Long>>() {}.type
        // The list is stored as JSON under acc_checkedExtendCardUids; an empty or unparsable value
        // yields a new empty list.
        val uids: MutableList<Long> = JsonUtil.instance.fromJson<MutableList<Long>>(
            lc.getString("acc_checkedExtendCardUids", ""),
            type
        ) ?: ArrayList()
        // Duplicates are skipped, so each uid is stored at most once, and the single remove in
        // removeCheckedExtendCardUid clears it.
        if (uids.contains(uid)) {
            return
        }
        uids.add(uid)
        lc.putString("acc_checkedExtendCardUids", JsonUtil.instance.toJson(uids))
    }

    /** 移除房间内检查需要扩展卡的用户 */
    fun removeCheckedExtendCardUid(uid: Long) {
        val lc = LocalInfo.instance
        val type = object : TypeToken<MutableList<Long>>() {}.type
        val uids: MutableList<Long> = JsonUtil.instance.fromJson<MutableList<Long>>(
            lc.getString("acc_checkedExtendCardUids", ""),
            type
        ) ?: ArrayList()
        // A uid that is not in the list leaves it unchanged, but the list is still written back.
        uids.remove(uid)
        lc.putString("acc_checkedExtendCardUids", JsonUtil.instance.toJson(uids))
    }

    /** 自定义事件 */
    fun sendCustomEvent(type: Int, subType: Int, param: String? = null) {
        // The map is sent to the room as a tip, and the same subType and param go to the local
        // listener directly, whether or not a chat room is open.
        val map: MutableMap<String, Any?> = mutableMapOf()
        map["type"] = type
        map["subType"] = subType
        if (param != null) {
            map["text"] = param
        }
        chatRoom?.sendTipMessage(map)
        roomMessageListener?.onCustomEvent(subType, param)
    }

    /** 发送聊天消息 */
    fun sendChatMessage(type: Int = -1, text: String, drawText: String? = null, time: Int = -1) {
        // The sender's sex, photo, name and age travel in the extension, where parseChatMessage
        // reads them back; sex and age go as strings.
        val map: MutableMap<String, Any?> = mutableMapOf()
        val self = UserManager.getUserInfo()
        map["sex"] = self.sex.toString()
        map["photo"] = getPhotoUrl(self)
        map["name"] = self.nickName
        map["age"] = self.age.toString()
        // parseChatMessage does not read lookon, so it has no effect on how received messages are
        // built here.
        if (isSelfVisitor()) {
            // 游客看场景
            map["lookon"] = "1"
        }

        // Type 4 sends the trimmed text as an image message, and none of the checks below apply.
        if (type == 4) {
            chatRoom?.sendImageMessage(text.trim(), map)
        } else {
            if (type > 0) {
                map["type"] = type
                when (type) {
                    // For these two types the extension names the sender as target and carries
                    // text as gameResult, which parseChatMessage reads back with toInt.
                    3116, 3117 -> {
                        map["target"] = UserManager.getUid2().toString()
                        map["gameResult"] = text
                    }

                    else -> {
                        map["text"] = text.trim()
                        if (!drawText.isNullOrBlank()) {
                            map["drawText"] = drawText
                        }
                        if (time >= 0) {
                            map["time"] = time.toString()
                        }
                    }
                }
            } else {
                if (text.isBlank()) {
                    ActivityStack.topActivity()?.showToast("发送内容不能为空！", Gravity.CENTER)
                    return
                }
                // Only plain chat (type ≤ 0) is checked for blanks and blocked words. A blocked
                // text is dropped here without a toast.
                if (MasterLevelModule.instance.isTextBlocked(
                        text.trim(),
                        9,
                        false
                    )
                ) {
                    return
                }
            }
            // The trimmed text is the message body for both typed and plain messages.
            chatRoom?.sendTextMessage(text.trim(), map)
        }
    }

    /** 消息[参数] */
    fun sendTypedMessage(
        type: Int,
        text: String? = null,
        questionType: Int = -1,
        params: Any? = null,
        local: Boolean = false
    ) {
        // Builds the tip map that receivers read; text is included only when it is not blank, and
        // questionType only when it is positive.
        val map: MutableMap<String, Any?> = mutableMapOf()
        map["type"] = type
        if (!text.isNullOrBlank()) {
            map["text"] = text
        }
        if (questionType > 0) {
            map["questionType"] = questionType
        }
        // params is stored under a key chosen by type; for any other type, a non-null params is
        // dropped.
        if (params != null) {
            when (type) {
                3111 -> {
                    map["topicId"] = params
                }

                3112 -> {
                    map["taskId"] = params
                }

                3113, 3114 -> {
                    map["target"] = params
                }

                3125 -> {
                    // A params that is not a Long becomes 0. For example, an Int 5 gives uid 0,
                    // because as? Long does not widen.
                    map["uid"] = (params as? Long) ?: 0L
                    map["danceId"] = getDanceId()
                }
            }
        }
        chatRoom?.sendTipMessage(map)
        // local also hands the notice to the page's listener, with an empty string when text is
        // null.
        if (local) {
            roomMessageListener?.onTyped(type, text ?: "")
        }
    }

    /** 消息[参数] */
    fun sendMessageWithParams(type: Int, params: MutableMap<String, Any?>) {
        // The caller's map is modified in place by adding type.
        params["type"] = type
        chatRoom?.sendTipMessage(params)
    }

    /** 修改面板状态 */
    fun setPartyStage(stage: Int) {
        partyStage = stage
    }

    /** 开启声音接收 */
    fun setVoiceEnabled(state: Boolean) {
        // voice backs isVoiceEnabled, and leaveRoom does not reset it.
        voice = state
        PlayerManager.instance.setVoice(state)
    }

    /** 消息监听 */
    fun setMessageListener(listener: RoomEventListener?) {
        // Also applied to the open chat room. A ChatRoom created later in enterChatRoom does not
        // pick it up, so this has to be called after entering.
        this.roomMessageListener = listener
        chatRoom?.setRoomListener(listener)
    }

    /** 设置消息列表 */
    fun setMessages(list: MutableList<PartyMessage>?) {
        this.messages = list
    }

    /** 设置题目 */
    fun setQuestion(question: QuestionInfo?) {
        this.question = question
    }

    fun getStreamKey(): String = streamKey

    /** 设置当前歌曲 */
    fun setSong(song: SongInfo?) {
        this.song = song
    }

    fun setAudioEnabled(enabled: Boolean) {
        isAudio = enabled
        PlayerManager.instance.setAudio(enabled)
    }

    fun setStreamKey(key: String) {
        this.streamKey = key
    }

    /** 直接更新当前房间 */
    fun setPartyRoom(room: PartyRoomEntity) {
        // Every assignment of partyRoom in this object goes through here, so init runs on each
        // stored entity, including the empty one from leaveRoom.
        this.partyRoom = room
        room.init()
    }

    /** 设置打分标识 */
    fun setScoreFlag(flag: Boolean) {
        // Stored on the room as 1 or 0; isScoreEnabled reads only the value 1 as on.
        partyRoom.scoreFlag = if (flag) 1 else 0
    }

    fun setPlayerCallback(callback: PlayerCallback?) {
        this.playerCallback = callback
    }

    /** 切换到指定歌曲 */
    fun fetchSong(
        clickUid: Long, musicId: Long,
        songCallback: ResultCallback<SongInfo?>?
    ) {
        // The picked list is loaded (from cache when present), and PlaySongCallback then searches
        // it.
        loadPickedSongs(false, PlaySongCallback(clickUid, musicId, songCallback))
    }

    /** 成员得分 */
    fun getMemberScores(): MutableList<Int> {
        val scores: MutableList<Int> = mutableListOf()
        // A member who is not a holder scores -999, giving one entry per member in order; a holder
        // with 5 followed by a non-holder gives [5, -999].
        partyRoom.members.forEach { m ->
            scores.add(if (m.isHolder) m.score else -999)
        }
        return scores
    }

    /** 取到当前派对详情 */
    fun fetchPartyRoom(status: Int = -1, callback: ResultCallback<PartyRoomEntity>) {
        refreshPartyRoom(status, null, callback)
    }

    /** 刷新当前派对详情 */
    fun refreshPartyRoom(
        status: Int = -1,
        activity: BaseActivity? = null,
        callback: ResultCallback<PartyRoomEntity>
    ) {
        // A reload for these statuses also needs ClickThrottle.check on this key to return true.
        val refresh = (status == 10 || status == 51 || status == 54 || status == 61
                || status == 62 || status == 70 || status == 73
                ) && ClickThrottle.instance.check("PartyProxy_getPartyDetail", 100L)
        // Reloads when asked with -1, when no valid room is held, for 551, or when the gate above
        // passes. For example, status 51 with a passing check reloads, while status 20 with a
        // valid room only updates status and answers at once.
        if (status == -1 || !partyRoom.isValid
            || status == 551
            || refresh
        ) {
            // The room is reloaded by its owner uid. A null or invalid result leaves partyRoom
            // unchanged and the callback is never called.
            ReportHelper.instance.get().getPartyRoomByUid(
                partyRoom.ownUid, object : ApiCallback<Result<PartyRoomEntity>>() {
                    override fun onSuccess(result: Result<PartyRoomEntity>) {
                        val pr = result.data
                        if (pr != null && pr.isValid) {
                            setPartyRoom(pr)
                            callback.onResult(pr)
                        }
                    }
                }
            )
        } else {
            // 通知刷新状态变化
            partyRoom.status = status
            callback.onResult(partyRoom)
        }
    }

    /**
     * 获取已点歌曲
     */
    fun loadPickedSongs(
        refresh: Boolean = false,
        resultCallback: ResultCallback<MutableList<MaskSongEntity>?>? = null
    ) {
        // && binds tighter than ||. The cache answers when it is non-empty and refresh is false,
        // or whenever the throttle check returns false, even on refresh.
        if (!refresh && songs.isNotEmpty()
            || !ClickThrottle.instance.check("MaskProxy_getPickedSongs", 100L)
        ) {
            resultCallback?.onResult(songs)
        } else {
            // The list is emptied before the request, so every reader sees no songs until the
            // answer arrives.
            songs.clear()
            DanceRoomApi.retrieveDanceMusicLib(
                getDanceId(),
                object : ApiCallback<PageResult<MaskSongEntity>>() {
                    override fun onSuccess(result: PageResult<MaskSongEntity>) {
                        if (result.hasContent) {
                            // Content is appended to the emptied list, and the callback gets the
                            // same object as songs.
                            songs.addAll(result.content!!)
                        }
                        resultCallback?.onResult(songs)
                    }

                    // On error the callback still runs, with the list emptied above, so callers
                    // are answered on failure too.
                    override fun onError(code: Int, e: Throwable) {
                        super.onError(code, e)
                        resultCallback?.onResult(songs)
                    }
                }
            )
        }
    }

    /** 开启或关闭声音播放器 */
    fun toggleVoiceChannel(open: Boolean) {
        if (open) {
            PlayerManager.instance.openVoice()
        } else {
            PlayerManager.instance.closeVoice()
        }
    }

    /**
     * 获取用户对应信息
     * @param uids 用户id
     */
    fun fetchUsersByIds(
        uids: List<Long>,
        usersCallback: ResultCallback<MutableMap<Long, UserInfoEntity>>
    ) {
        // The owner and seat members already in partyRoom are used first; only the uids found in
        // neither are requested.
        val result = mutableMapOf<Long, UserInfoEntity>()
        uids.forEach { uid ->
            if (uid == partyRoom.owner.uid) {
                result[uid] = partyRoom.owner
            } else {
                val user = partyRoom.getMember(uid)?.user
                if (user != null) {
                    result[uid] = user
                }
            }
        }
        // When every uid is found locally, the callback is answered at once without a request.
        if (result.size == uids.size) {
            usersCallback.onResult(result)
        } else {
            val lackUids: MutableList<Long> = mutableListOf()
            uids.forEach { uid ->
                if (!result.containsKey(uid)) {
                    lackUids.add(uid)
                }
            }
            // Fetched users are added to the same map, so the callback sees local and fetched
            // entries together.
            UserInfoProxy.getUserInfos(
                lackUids, object : ResultCallback<Map<Long, UserInfoEntity>> {
                    override fun onResult(users: Map<Long, UserInfoEntity>?) {
                        // Users that cannot be found are simply absent, so the map handed on
                        // may hold fewer entries than were requested.
                        users?.forEach { (uid, u) -> result[uid] = u }
                        usersCallback.onResult(result)
                    }
                }
            )
        }
    }

    /** 清空所有歌曲 */
    fun clearPickedSongs() {
        // The current song is cleared along with the queue, since fetchPickedSong takes it from
        // the queue's head.
        songs.clear()
        song = null
    }

    fun getMusicListener(): MusicListener? = streamListener

    /** 离开房间 */
    fun leaveRoom(exitChat: Boolean = true, destroyRoom: Boolean = true) {
        // These are reset on every call; with exitChat false, nothing else happens.
        selfUser = null
        question = null
        setMessageListener(null)
        playerCallback = null
        if (exitChat) {
            // The server-side exits use partyRoom, so they run before it is replaced by an empty
            // entity below. With destroyRoom false, none of them is sent.
            if (partyRoom.isValid && destroyRoom) {
                PartyMessageType.setRoomFlag(true)
                if (isSelfHeroOrGuest()) {
                    DanceRoomApi.stepDownFromSeat(partyRoom.danceId)
                }
                if (isSelfMaster()) {
                    DanceRoomApi.exitDance(partyRoom.danceId)
                }
                HotCountUploader.instance.upload(false, 2, partyRoom.danceId)
            }
            val playerManager = PlayerManager.instance
            // 事件重置
            val player = playerManager.getPlayer()
            // The listener is handed to the player with false before the field is nulled;
            // attaching it for the master passes true.
            player?.setListener(streamListener, false)
            streamListener = null
            if (destroyRoom) {
                setPartyRoom(PartyRoomEntity())
                // The extend-card check list is dropped only when the room itself is destroyed.
                clearCheckedExtendCardUids()
            }

            clearPickedSongs()
            // The chat room, player and service are shut down even when destroyRoom is false, so a
            // chat-room switch always starts from a fresh IM login and stream login.
            chatRoom?.exitRoom()
            playerManager.release()
            RoomService.instance.stopService()
            chatRoom = null
            MusicPlayer.currentMusic = null
            val ml = MusicPlayer.playlist?.toMutableList()
            ml?.clear()
            MusicPlayer.playlist = null
            ActivityStack.getInstance().finishAll()
            messages?.let { messages ->
                messages.clear()
            }
            messages = null
            streamKey = ""
            partyStage = 0
        }
    }

    fun getPartyRoom(): PartyRoomEntity = partyRoom

    /**
     * Returns null when the message has no extension map or when reading it throws. Otherwise the
     * sender's identity is 1 for the room owner, 2 for a manager, 3 for a seat member and 0 for
     * anyone else.
     */
    fun parseChatMessage(data: ChatRoomMessage): PartyMessage? {
        val uid = AccountHelper.parseUid(data.fromAccount ?: "")
        var identity = 0
        var content = ""
        val ext = data.remoteExtension
        if (!CommUtil.isNotEmptyMap(ext)) {
            return null
        }
        try {
            val photo = ext["photo"] as? String ?: ""
            val sex = CommUtil.toInt(ext["sex"], 0)
            val age = CommUtil.toInt(ext["age"], 0)
            var nickname = ext["name"] as? String ?: ""
            val member = partyRoom.getMember(uid)
            val userPhoto: String
            // For the owner, the room's own photo and nickname replace what the message carried.
            if (uid == partyRoom.ownUid) {
                identity = 1
                userPhoto = partyRoom.owner.photo
                nickname = partyRoom.owner.nickName
            } else if (partyRoom.isManager(uid)) {
                identity = 2
                userPhoto = photo
            } else if (member != null) {
                identity = 3
                userPhoto = photo
            } else {
                userPhoto = photo
            }
            // Image messages become PartyMessage kind 4 with the raw attachment and skip the type
            // handling below.
            if (data.attachment is ImageAttachment) {
                val pm = PartyMessage(
                    4, data.attachment, uid, nickname, userPhoto,
                    sex, age, identity, data.uuid
                )
                return pm
            }
            val ms = MsgChat()
            ms.type = CommUtil.toInt(ext["type"], 0)
            // Text types show no bubble. Draw types and the two game types always show one; any
            // other type shows one only when the sender has an identity.
            if (PartyMessageType.isTextType(ms.type)) {
                ms.showBubble = false
                content = ext["text"].toString()
            } else if (PartyMessageType.isDrawType(ms.type)) {
                ms.showBubble = true
                ms.popText =
                    if (ms.type == 3107 && uid != UserManager.getUid2()) "***"
                    else ext["drawText"].toString()
                ms.time = CommUtil.toInt(ext["time"], 0)
                content = data.content
            } else if (ms.type == 3116 || ms.type == 3117) {
                ms.showBubble = true
                ms.gameResult = CommUtil.toInt(ext["gameResult"], 0)
            } else {
                ms.showBubble = identity != 0
                ms.popText = data.content
                content = data.content
            }
            ms.content = content
            val pm = PartyMessage(
                0, ms, uid, nickname, userPhoto,
                sex, age, identity, data.uuid
            )
            // The master level comes from the cached owner info; until getSelfUser has loaded it,
            // -1 is used.
            if (pm.isMaster) {
                val us = getSelfUser()
                pm.masterLevel = us?.highMasterLevel ?: -1
            }
            // memberIndex is set only for seat members.
            if (member != null) pm.memberIndex = member.index
            return pm
        } catch (e: Exception) {
            return null
        }
    }

    fun getMiyu(): String = partyRoom.miyu

    /** 删除歌曲 */
    fun deleteSong(
        clickUid: Long, musicId: Long,
        result: ResultCallback<Void?>?
    ) {
        // The list is loaded first, so a delete issued before any load still works on loaded data.
        // Removal is local only, and the callback always receives null.
        loadPickedSongs(false, object : ResultCallback<MutableList<MaskSongEntity>?> {
            override fun onResult(t: MutableList<MaskSongEntity>?) {
                // Every entry matching both uid and music id is removed, not just the first.
                songs.removeAll { it: MaskSongEntity -> (it.clickUid == clickUid && it.musicId == musicId) }
                result?.onResult(null)
            }
        })
    }

    /** 获取头像地址 */
    fun getPhotoUrl(other: UserInfoEntity?): String = other?.photo ?: ""

    fun isBoyHero(): Boolean = partyRoom.isBoyHero

    /** 验证进入房间信息 */
    fun meetsRoomRequirements(u: UserInfoEntity): Boolean {
        // Each required condition must hold, and a room with no requirements passes everyone. A
        // room needing an extend card and photo albums rejects a user who has the card but no
        // albums.
        var pass = true
        // 扩展卡检测
        if (partyRoom.isNeedExtendCard) {
            pass = pass && u.hasExtendCard
        }
        // 北塔声波检测
        if (partyRoom.isNeedTowerVoice) {
            pass = pass && u.hasVoice()
        }
        // 相册
        if (partyRoom.isNeedPhotoAlbum) {
            pass = pass && u.hasPhotoAlbums()
        }
        // 视频相册
        if (partyRoom.isNeedVideoAlbum) {
            pass = pass && u.hasVideoAlbums()
        }
        return pass
    }

    /** 房间内扩展卡信息检查结果 */
    fun isExtendCardChecked(uid: Long): Boolean {
        val lc = LocalInfo.instance
        val type = object : TypeToken<MutableList<Long>>() {}.type
        val checkedUids = JsonUtil.instance.fromJson<MutableList<Long>>(
            lc.getString("acc_checkedExtendCardUids", ""),
            type
        )
        // A missing or unparsable list counts as not checked.
        return if (checkedUids != null) checkedUids.contains(uid) else false
    }

    private fun clearCheckedExtendCardUids() {
        // Called only from leaveRoom when the room is destroyed.
        LocalInfo.remove("acc_checkedExtendCardUids")
    }

    fun isScoreEnabled(): Boolean = partyRoom.scoreFlag == 1

    fun getPartyStage(): Int = partyStage

    /** 房间id */
    fun getDanceId(): Long = partyRoom.danceId

    /** 查询房间背景 */
    fun fetchRoomBackgrounds(callback: ResultCallback<List<RoomBackground>?>?) {
        // A cached non-empty list answers at once; an empty or null cache triggers a new request.
        if (!roomBackgrounds.isNullOrEmpty()) {
            callback?.onResult(roomBackgrounds)
        } else {
            CommUtil.showLoading()
            ReportHelper.instance.get()
                .getRoomBackgrounds(callback = object : ApiCallback<PageResult<RoomBackground>>() {
                    override fun onSuccess(result: PageResult<RoomBackground>) {
                        CommUtil.hideLoading()
                        // The cache takes whatever content came back, null or empty included, and
                        // in that case the next call requests again.
                        roomBackgrounds = result.content
                        callback?.onResult(roomBackgrounds)
                    }
                })
        }
    }

    /**
     * Answers from the cache, or starts a load for the room owner and returns null for now. The
     * result, even null, is stored when it arrives, so later calls can see it.
     */
    private fun getSelfUser(): UserInfoEntity? {
        if (selfUser == null) {
            UserInfoProxy.getUserInfo(partyRoom.ownUid, object : ResultCallback<UserInfoEntity> {
                override fun onResult(s: UserInfoEntity?) {
                    selfUser = s
                }
            })
        }
        return selfUser
    }

    fun getMessageListener(): RoomEventListener? = roomMessageListener

    fun isMiyuEnabled(): Boolean = partyRoom.miyuFlag == 1

    fun getMessages(): MutableList<PartyMessage>? = messages

    fun getPlayerCallback(): PlayerCallback? = playerCallback

    fun getQuestion(): QuestionInfo? = question

    /** 是否符合性别 */
    fun isSexMatch(sex: Int?): Boolean = partyRoom.sexType == (sex ?: UserManager.getUserInfo().sex)

    /** 获取题模 */
    fun fetchQuestion(step: Boolean = false, questionCallback: ResultCallback<QuestionInfo?>? = null) {
        // A cached valid question is reused; with step, its next step is requested by stepId
        // instead of reloading by dance id.
        if (question != null && question!!.isValid()) {
            if (step) {
                ReportHelper.instance.get()
                    .getQuestionStep(question!!.stepId, object : ApiCallback<Result<QuestionInfo>>() {
                        override fun onSuccess(result: Result<QuestionInfo>) {
                            // The callback receives what was just stored, so a response without
                            // data leaves question null.
                            setQuestion(result.data)
                            questionCallback?.onResult(getQuestion())
                        }
                    })
            } else {
                questionCallback?.onResult(question)
            }
        } else {
            // The cached question is cleared before the load by dance id, so getQuestion returns
            // null while the request runs.
            question = null
            ReportHelper.instance.get()
                .getQuestion(partyRoom.danceId, object : ApiCallback<Result<QuestionInfo>>() {
                    override fun onSuccess(result: Result<QuestionInfo>) {
                        setQuestion(result.data)
                        questionCallback?.onResult(getQuestion())
                    }
                })
        }
    }

    fun isAudioEnabled(): Boolean = isAudio

    fun isMusicPlaying(): Boolean {
        val music = MusicPlayer.currentMusic
        // True only while a current music exists and reports isPlaying.
        if (music != null && music.isPlaying) {
            return true
        }
        return false
    }

    fun getSong(): SongInfo? = song


    fun isSelfHeroOrGuest(): Boolean = partyRoom.isSelfHero || partyRoom.isSelfGuest

    /** 取到第一首歌曲 */
    fun fetchPickedSong(refresh: Boolean = false, songCallback: ResultCallback<SongInfo?>? = null) {
        loadPickedSongs(refresh, object : ResultCallback<MutableList<MaskSongEntity>?> {
            override fun onResult(result: MutableList<MaskSongEntity>?) {
                // The head of the picked list becomes the current song; an empty or null list
                // makes it null.
                setSong(if (result.isNullOrEmpty()) null else result[0].songInfo)
                songCallback?.onResult(getSong())
            }
        })
    }

    /**
     * 派对房间进入
     */
    private class RoomEnterCallback : ResultCallback<PartyRoomEntity> {
        override fun onResult(partyRoom: PartyRoomEntity) {
            // A closed room lets only its owner through.
            if (!partyRoom.isClosed || UserManager.getUid2() == partyRoom.ownUid) {
                // Inside the one-hour kick-out window, the server is told to exit the dance and no
                // page opens.
                if (canEnterRoom(partyRoom.danceId)) {
                    // The owner is looked up before the page opens, so its identifies can be
                    // copied onto the room.
                    UserInfoProxy.getUserInfo(
                        partyRoom.ownUid,
                        RoomOwnerInfoCallback(partyRoom)
                    )
                } else {
                    DanceRoomApi.exitDance(partyRoom.danceId)
                    CommUtil.showToast("访问受限，无法进入该房间")
                }
            } else {
                CommUtil.showToast("来晚一步，房间已关闭~")
            }
        }
    }

    private class RoomOwnerInfoCallback(private val partyRoom: PartyRoomEntity) :
        ResultCallback<UserInfoEntity> {
        override fun onResult(partyOwnerInfo: UserInfoEntity?) {
            partyOwnerInfo?.let {
                partyRoom.owner.identifies = it.identifies
            }
            // Only these two room types open MaskActivity; any other type ends here with no page
            // and no message.
            if (partyRoom.isTypeAdvance || partyRoom.isTypeInteract) {
                MaskActivity.start(partyRoom)
            }
        }
    }

    /**
     * 播放器监听
     */
    private class MusicStateListener : MusicListener() {
        /**
         * Callbacks are looked up at each event, so a player callback set after this listener was
         * created still receives them. Play and stop both go to onPlayState, with false for play
         * and true for stop.
         */
        override fun onPlay() {
            MusicPlayer.performAction(action = 8)
            getPlayerCallback()?.onPlayState(false)
        }

        /**
         * Pause and resume go to onPauseState, with true and false.
         */
        override fun onPause() {
            getPlayerCallback()?.onPauseState(true)
        }

        override fun onStop() {
            getPlayerCallback()?.onPlayState(true)
        }

        override fun onResume() {
            getPlayerCallback()?.onPauseState(false)
        }
    }

    /**
     * 聊天室进入回调
     */
    private class StreamLoginCallback : ResultCallback<Boolean> {
        override fun onResult(result: Boolean) {
            // The upload runs whether or not the IM entry succeeded.
            HotCountUploader.instance.upload(true, 2, getPartyRoom().danceId)
            if (result) {
                // IM success leads on to the stream login. The enter result is reported later by
                // StreamEventListener.onLogin, not here.
                PlayerManager.instance.login(
                    getPartyRoom().roomIdZego,
                    1, StreamEventListener(),
                )
                RoomService.instance.startService(ActivityStack.currentActivity())
            } else {
                notifyEnterResult(false)
            }
        }
    }

    /**
     * 推流拉流回调
     */
    private class StreamEventListener : PlayerManager.LoginCallback() {
        override fun onLogin(isSuccess: Boolean) {
            // The enter callback runs first, and the voice, heartbeat and master setup follow in
            // the same call.
            if (isSuccess) {
                notifyEnterResult(true)
                // Visitors get the voice channel opened; everyone else gets it closed.
                toggleVoiceChannel(isSelfVisitor())
                GlobalService.checkHeartBeat()
                // Only the master registers the voice room and attaches streamListener to the
                // player, which leaveRoom later detaches.
                if (isSelfMaster()) {
                    // 声音房间接入流
                    ReportHelper.instance.get().setVoiceRoom(getPartyRoom().danceId, getPartyRoom().roomIdZego ?: "")
                    val player = PlayerManager.instance.getPlayer()
                    player?.setListener(getMusicListener(), true)
                }
            } else {
                notifyEnterResult(false)
            }
        }

        override fun onStreamEvent(streamId: String, type: Int) {
            // The stream id is converted to a long before it reaches the page, and type is passed
            // through unchanged.
            getPlayerCallback()?.onStreamEvent(CommUtil.toLong(streamId), type)
        }
    }

    /**
     * 点歌
     */
    private class PlaySongCallback(
        private val clickUid: Long,
        private val musicId: Long,
        private val playCallback: ResultCallback<SongInfo?>?
    ) :
        ResultCallback<MutableList<MaskSongEntity>?> {
        override fun onResult(result: MutableList<MaskSongEntity>?) {
            // The match is searched in the shared songs list, which is the same object as result
            // when it comes from loadPickedSongs.
            val song: MaskSongEntity? = songs.firstOrNull {
                it.clickUid == clickUid && it.musicId == musicId
            }
            if (song != null) {
                val index: Int = songs.indexOf(song)
                if (index >= 1) {
                    songs.removeAll(songs.subList(0, index))
                }
                setSong(song.songInfo)
                playCallback?.onResult(getSong())
            } else {
                // When the song is not found, a refreshed load is asked for (the throttle may
                // still return the cache), and the list's head becomes current even if it is a
                // different song.
                loadPickedSongs(true, object : ResultCallback<MutableList<MaskSongEntity>?> {
                    override fun onResult(t: MutableList<MaskSongEntity>?) {
                        setSong(if (songs.isEmpty()) null else songs[0].songInfo)
                        playCallback?.onResult(getSong())
                    }
                })
            }
        }
    }

    // <editor-fold defaultState="collapsed" desc="派对房间（PartyRoomManage、PartyProxy 的名字）">
    /*
     * The party and topic screens reach this proxy as PartyRoomManage and PartyProxy; what they
     * call under their own names follows, on top of the members above.
     */

    @get:JvmName("instanceValue")
    val instance: MaskProxy
        get() = this

    /**
     * Returns the object itself, so code written against a singleton accessor works unchanged.
     */
    fun getInstance(): MaskProxy = this

    /** The room the user is in; an empty entity (not valid) when none. */
    @get:JvmName("roomEntityValue")
    @set:JvmName("roomEntityValue")
    var roomEntity: PartyRoomEntity
        get() = partyRoom
        set(value) = setPartyRoom(value)

    /**
     * Each of these returns the same mutable entity, so a change made through one is seen through
     * all the others.
     */
    fun getRoomEntity(): PartyRoomEntity = partyRoom

    fun getRoomInfo(): PartyRoomEntity = partyRoom

    fun roomEntity(): PartyRoomEntity = partyRoom

    fun currentDance(): PartyRoomEntity = partyRoom

    fun getInfo(): PartyRoomEntity = partyRoom

    fun getPartyInfo(): PartyRoomEntity = partyRoom

    @get:JvmName("partyInfoValue")
    val partyInfo: PartyRoomEntity
        get() = partyRoom

    /** The room's state as the end-of-round screen reads it. */
    val state: PartyRoomEntity
        get() = partyRoom

    /** Keeps [room] as the user's room (a room just opened). */
    fun cachePartyRoom(room: PartyRoomEntity) = setPartyRoom(room)

    /**
     * Read on each access, so it follows the room swapped in by setPartyRoom.
     */
    @get:JvmName("danceIdValue")
    val danceId: Long
        get() = partyRoom.danceId

    /** The room's id as the seat requests take it (the dance id). */
    val roomId: Long
        get() = partyRoom.danceId

    /**
     * The JvmName renames the getter, which would otherwise compile to isRoomValid() and clash
     * with the function of that name. The other JvmName annotations here avoid the same kind of
     * clash.
     */
    @get:JvmName("roomValidValue")
    val isRoomValid: Boolean
        get() = isRoomValid()

    @get:JvmName("selfOwnerValue")
    val isSelfOwner: Boolean
        get() = partyRoom.isSelfOwner

    fun isSelfOwner(): Boolean = partyRoom.isSelfOwner

    @get:JvmName("selfVisitorValue")
    val isSelfVisitor: Boolean
        get() = isSelfVisitor()

    @get:JvmName("selfManagerValue")
    val isSelfManager: Boolean
        get() = partyRoom.isSelfManager

    fun isSelfManager(): Boolean = partyRoom.isSelfManager

    /** Whether the user sits on one of the room's seats. */
    @get:JvmName("selfInRoomValue")
    val isSelfInRoom: Boolean
        get() = partyRoom.getMember(UserManager.getUid2()) != null

    fun isSelfInRoom(): Boolean = isSelfInRoom

    val isSelfOnSeat: Boolean
        get() = isSelfInRoom

    /** Whether [uid] sits on a seat and is not the user. */
    fun isOtherMember(uid: Long): Boolean = uid != UserManager.getUid2() && partyRoom.getMember(uid) != null

    @get:JvmName("boyHeroValue")
    val isBoyHero: Boolean
        get() = isBoyHero()

    /** Whether the room asks a password. */
    val isLocked: Boolean
        get() = partyRoom.isLock

    /** Whether every seat of the room is locked. */
    val isSeatLocked: Boolean
        get() = partyRoom.members.isNotEmpty() && partyRoom.members.all { partyRoom.isSeatLock(it.index) }

    /** Whether the hero (男/女C) has left the seat. */
    val isHeroRemoved: Boolean
        get() = partyRoom.heroMember == null

    /**
     * Setting it goes through setScoreFlag, so the value lives on the room and is lost when the
     * room is replaced.
     */
    @get:JvmName("scoreEnabledValue")
    @set:JvmName("scoreEnabledValue")
    var isScoreEnabled: Boolean
        get() = isScoreEnabled()
        set(value) = setScoreFlag(value)

    @get:JvmName("miyuEnabledValue")
    val isMiyuEnabled: Boolean
        get() = isMiyuEnabled()

    @get:JvmName("miyuValue")
    val miyu: String
        get() = getMiyu()

    @get:JvmName("musicPlayingValue")
    val isMusicPlaying: Boolean
        get() = isMusicPlaying()

    /**
     * A new list is built on every read.
     */
    @get:JvmName("memberScoresValue")
    val memberScores: MutableList<Int>
        get() = getMemberScores()

    /** The room's messages kept while its page is away. */
    val messageCache: MutableList<PartyMessage>?
        get() = messages

    fun getCachedMessages(): MutableList<PartyMessage>? = messages

    /** What the room's page listens with. */
    @get:JvmName("viewListenerValue")
    val viewListener: RoomEventListener?
        get() = roomMessageListener

    fun getViewListener(): RoomEventListener? = roomMessageListener

    fun getUserPhoto(user: UserInfoEntity?): String = getPhotoUrl(user)

    /** Whether [user] meets the room's conditions to take a seat. */
    fun canUserEnter(user: UserInfoEntity?): Boolean = user != null && meetsRoomRequirements(user)

    fun toPartyMessage(message: ChatRoomMessage): PartyMessage? = parseChatMessage(message)

    fun fetchHighMasterLevel(callback: ResultCallback<HighMasterLevel?>) = fetchMasterLevel(callback)

    /** Loads the room again from the server. */
    fun fetchRoomEntity(callback: ResultCallback<PartyRoomEntity>) = refreshPartyRoom(-1, null, callback)

    /**
     * Status -1 always makes refreshPartyRoom reload from the server.
     */
    fun fetchPartyRoomByStatus(callback: ResultCallback<PartyRoomEntity>) = fetchPartyRoom(-1, callback)

    /** The room: the one held unless [refresh] is asked or none is held, else loaded again. */
    fun fetchRoom(refresh: Boolean, callback: ResultCallback<PartyRoomEntity>) {
        // Without refresh, a valid held room answers synchronously. Otherwise the callback runs
        // only if the reload returns a valid room.
        if (!refresh && partyRoom.isValid) callback.onResult(partyRoom)
        else refreshPartyRoom(-1, null, callback)
    }

    /** Loads the room again; [watch] when the user only looks on. */
    fun refreshRoom(watch: Boolean = false) = refreshPartyRoom(-1, null, ResultCallback<PartyRoomEntity> {})

    /** Keeps the room's state as a round starts over: no question and no songs picked. */
    fun resetState(release: Boolean = false) {
        // Only the question and songs are cleared here; release also runs a full leaveRoom that
        // destroys the room.
        question = null
        clearPickedSongs()
        if (release) leaveRoom()
    }

    fun resetRoom(release: Boolean) = resetState(release)

    fun exitRoom() = leaveRoom()

    fun recordKickedRoom() = markKickedOutRoom()

    /** The user was put out of the room: it is closed for an hour and left. */
    fun onSelfKickedOut() {
        // Recording must come first: leaveRoom swaps in an empty room, after which
        // markKickedOutRoom would record nothing.
        markKickedOutRoom()
        leaveRoom()
    }

    /** A user's request to sit was turned down. */
    fun onApplyRejected(uid: Long) = removeCheckedExtendCardUid(uid)

    fun setSoundEnabled(enabled: Boolean) = setAudioEnabled(enabled)

    private var video = false
    /**
     * Starts true and follows setVoiceEnabled; leaveRoom leaves it as it was.
     */
    private var voice = true

    /** Whether the room's voice service is open to the user. */
    val isVoiceEnabled: Boolean
        get() = voice

    fun setVideoEnabled(enabled: Boolean) {
        video = enabled
    }

    /** The users waiting for a seat. */
    var waitingCount: Int = 0
        private set

    fun setWaitingCount(count: Int) {
        waitingCount = count
    }

    /** The room's quick replies. */
    var quickEntities: List<QuickEntity>? = null
        private set

    fun setQuickEntities(list: List<QuickEntity>?) {
        quickEntities = list
    }

    /** The volume of the room's music (0 to 1), as the music list sets it. */
    var musicVolume: Float = 1f
        private set

    fun setMusicVolume(volume: Float) {
        // Clamped to 0..1, so 1.5 is stored as 1.0 and -0.2 as 0.0.
        musicVolume = volume.coerceIn(0f, 1f)
    }

    /** Whether the recording of an answer starts by itself on the user's turn. */
    fun isAutoStart(): Boolean = UserPreferences.getBoolean("party_autoStartRecord", true)

    /** Whether the user answers by voice now: the hero's turn in a room with sound. */
    fun isAnswerRecording(): Boolean = isAudio && partyRoom.isSelfHero && partyRoom.isAnsweringStatus

    /** The room's API as the settings page reads it. */
    fun api(): MaskProxy = this

    /** The room's notice. */
    fun getNotice(): String = partyRoom.notice ?: ""
    // </editor-fold>

    // <editor-fold defaultState="collapsed" desc="题目与歌曲（派对页面的名字）">
    @get:JvmName("questionInfoValue")
    val questionInfo: QuestionInfo?
        get() = question

    fun getQuestionInfo(): QuestionInfo? = question

    fun setQuestionInfo(info: QuestionInfo?) = setQuestion(info)

    fun currentQuestion(): QuestionInfo? = question

    /** The topic now played (the room's question). */
    val topicInfo: QuestionInfo?
        get() = question

    /** The question, loaded again first when [forceRefresh] is asked. */
    fun fetchQuestionInfo(forceRefresh: Boolean = false, callback: ResultCallback<QuestionInfo?>? = null) {
        // Clearing first makes fetchQuestion take its reload path even when the held question is
        // valid.
        if (forceRefresh) question = null
        fetchQuestion(false, callback)
    }

    fun refreshQuestionInfo(callback: ResultCallback<QuestionInfo?>?) = fetchQuestionInfo(true, callback)

    /** The song now sung. */
    var songInfo: SongInfo?
        get() = song
        set(value) = setSong(value)

    val songInfo2: SongInfo?
        get() = song

    fun fetchCurrentSong(forceRefresh: Boolean = false, callback: ResultCallback<SongInfo?>? = null) =
        fetchPickedSong(forceRefresh, callback)

    fun fetchSongInfo(clickUid: Long, musicId: Long, callback: ResultCallback<SongInfo?>?) = fetchSong(clickUid, musicId, callback)

    fun fetchPickedSongs(callback: ResultCallback<MutableList<MaskSongEntity>?>?) = loadPickedSongs(false, callback)

    /** Ends the song [songId] picked by [clickUid] and takes it off the list. */
    fun stopSong(clickUid: Long, songId: Long) {
        // The server is asked to skip the song, and the song is removed from the local list right
        // away without waiting for an answer; the current song is cleared too.
        DanceRoomApi.skipMusic(partyRoom.danceId, clickUid, songId, false)
        songs.removeAll { it.clickUid == clickUid && it.musicId == songId }
        song = null
    }

    fun playAudioUrl(url: String?) = downloadAudio(url, true)

    /** Plays the sound at [url] once ([loop] is not kept by the room's audio player). */
    fun playSound(url: String?, loop: Boolean = false) = downloadAudio(url, true)
    // </editor-fold>

    // <editor-fold defaultState="collapsed" desc="背景与表情">
    fun fetchRoomBackgrounds(refresh: Boolean, callback: ResultCallback<List<RoomBackground>?>?) {
        // Dropping the cache makes fetchRoomBackgrounds request again.
        if (refresh) roomBackgrounds = null
        fetchRoomBackgrounds(callback)
    }

    /** The backgrounds a room can take, as the union and meeting room dialogs ask for them. */
    fun fetchMeetingTopics(callback: ResultCallback<List<RoomBackground>?>?) = fetchRoomBackgrounds(callback)

    fun fetchRoomMembers(callback: ResultCallback<List<RoomBackground>?>?) = fetchRoomBackgrounds(callback)

    /** The backgrounds the user set before. */
    fun fetchRoomBackgroundHistory(callback: ResultCallback<List<RoomBackground>?>?) {
        // History is requested by the room's type, not by its id. On error the callback gets null
        // rather than an empty list.
        DanceApi.getBackgroundHistory(partyRoom.roomType, object : BaseResultObserver<Result<BackgroundHistory>>() {
            override fun onResult2(t: Result<BackgroundHistory>) {
                callback?.onResult(t.data?.list)
            }

            override fun handleError(code: Int, e: Throwable) {
                super.handleError(code, e)
                callback?.onResult(null)
            }
        })
    }

    /** The expressions that can be sent in the room. */
    fun fetchRoomExpressions(callback: ResultCallback<List<RoomExpression>?>?) {
        // Not cached: each call requests the list, and null is passed on when the request fails.
        DanceApi.getDanceExpressions(object : BaseResultObserver<PageResult<RoomExpression>>() {
            override fun onResult2(t: PageResult<RoomExpression>) {
                callback?.onResult(t.content)
            }

            override fun handleError(code: Int, e: Throwable) {
                super.handleError(code, e)
                callback?.onResult(null)
            }
        })
    }
    // </editor-fold>

    // <editor-fold defaultState="collapsed" desc="房间消息（派对页面的名字）">
    /** A chat line: [type] above 0 sends it as that kind of notice (seen by the sender too). */
    fun sendMessage(type: Int = -1, content: String) {
        // Positive types go out as notices echoed to the local listener. Any other value sends a
        // plain chat line, subject to the blank and blocked-word checks.
        if (type > 0) sendTypedMessage(type, content, local = true) else sendChatMessage(-1, content)
    }

    fun sendQuickChat(content: String) = sendChatMessage(-1, content)

    /** A chat line of [type]: a game's result ([drawText] the answer word, [time] seconds left). */
    fun sendRoomMessage(type: Int, text: String, drawText: String? = null, time: Int = -1) =
        sendChatMessage(type, text, drawText, time)

    fun sendGameMessage(type: Int, text: String, drawText: String? = null, time: Int = -1) =
        sendChatMessage(type, text, drawText, time)

    /** A notice of [type] with its [text] and parameter ([params]: a user, a topic, a task); [isLocal] shows it to the sender too. */
    fun sendRoomMessage(type: Int, text: String?, questionType: Int, params: Any?, isLocal: Boolean) =
        sendTypedMessage(type, text, questionType, params, isLocal)

    fun sendSystemMessage(type: Int, text: String?, questionType: Int = -1, params: Any? = null, isLocal: Boolean = false) =
        sendTypedMessage(type, text, questionType, params, isLocal)

    fun sendSeatInvite(type: Int, text: String?, questionType: Int, uid: Long, isLocal: Boolean) =
        sendTypedMessage(type, text, questionType, uid, isLocal)

    fun sendInteractMessage(type: Int, text: String?, questionType: Int, uid: Long, isLocal: Boolean) =
        sendTypedMessage(type, text, questionType, uid, isLocal)

    /**
     * The uid's key depends on type: target for 3113 and 3114, uid for 3125. Any other type sends
     * only the type.
     */
    fun inviteToSeat(type: Int, uid: Long) = sendTypedMessage(type, params = uid)

    fun notifyPartyChanged(type: Int, uid: Long) = sendTypedMessage(type, params = uid)

    /** A room event of [type] and [subType] (a score card, a riddle), with its [text]. */
    fun sendSystemMessage(type: Int, subType: Int, text: String? = null) = sendCustomEvent(type, subType, text)

    /**
     * arg is sent as subType, with no text.
     */
    fun sendEvent(type: Int, arg: Int) = sendCustomEvent(type, arg)

    /** A notice of [type] that everyone, the sender included, sees. */
    fun sendNotice(type: Int, text: String) = sendTypedMessage(type, text, local = true)

    fun sendNoticeMessage(type: Int, text: String, notifySelf: Boolean = false) = sendTypedMessage(type, text, local = notifySelf)

    fun sendSystemTip(type: Int, text: String, isLocal: Boolean = false) = sendTypedMessage(type, text, local = isLocal)

    /** A tip line; [onlyLocal] shows it to the user alone. */
    fun sendTipMessage(type: Int, text: String, onlyLocal: Boolean = false) {
        // onlyLocal skips the chat room entirely; otherwise the notice is sent and also echoed
        // locally.
        if (onlyLocal) roomMessageListener?.onTyped(type, text) else sendTypedMessage(type, text, local = true)
    }

    /** A room status line shown to the user. */
    fun notifyRoomStatus(text: String) {
        // A status line uses type -1 and never leaves the device.
        roomMessageListener?.onTyped(-1, text)
    }

    fun sendPartyMessage(type: Int, taskId: Long? = null) = sendTypedMessage(type, params = taskId)

    /**
     * toMutableMap copies the map, so the type added by sendMessageWithParams does not change the
     * caller's map.
     */
    fun sendCustomMessage(type: Int, params: Map<String, Any?>) = sendMessageWithParams(type, params.toMutableMap())

    /**
     * taskId reaches the message only for a type that sendTypedMessage maps params to a key for.
     */
    fun sendCustomMessage(type: Int, text: String? = null, taskId: Long? = null) = sendTypedMessage(type, text, params = taskId)

    /** A player command of [type] (pause, resume, next song). */
    fun sendCommand(type: Int) = sendTypedMessage(type)

    /** Picks the talk (圆桌话题) [talkId] for the room. */
    fun kickOutUser(talkId: Long) = DanceApi.selectTalk(partyRoom.danceId, talkId, null)

    /** Picks [uid] from those waiting (null for none). */
    fun addManager(uid: Long?) = DanceApi.selectWaitingMember(partyRoom.danceId, uid, null)
    // </editor-fold>
}
