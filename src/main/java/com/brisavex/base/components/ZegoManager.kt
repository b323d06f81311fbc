/*
 * Holds one Zego Express engine for the app and the state of the room the user is in. joinRoom
 * must run first: it sets roomId, userId and the stream id "<roomId>_<userId>", creates and
 * configures the engine when the SDK holds none, and logs in. Publishing and playing then use that
 * stream id scheme. ZegoEventHandler routes engine callbacks back through the shared roomId,
 * streamId, remoteStreamIds, soundListener and publishListeners. release logs out, releases the
 * helper managers and destroys the engine.
 */
package com.brisavex.base.components

import android.os.Build
import android.view.View
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.UserManager
import com.brisavex.base.module.ServiceGateway
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.KeyProvider
import com.brisavex.base.util.file.FileUtil
import im.zego.zegoexpress.ZegoExpressEngine
import im.zego.zegoexpress.callback.IZegoCustomVideoCaptureHandler
import im.zego.zegoexpress.callback.IZegoEventHandler
import im.zego.zegoexpress.constants.ZegoAudioCodecID
import im.zego.zegoexpress.constants.ZegoAudioConfigPreset
import im.zego.zegoexpress.constants.ZegoPlayerState
import im.zego.zegoexpress.constants.ZegoPublishChannel
import im.zego.zegoexpress.constants.ZegoPublisherState
import im.zego.zegoexpress.constants.ZegoRoomState
import im.zego.zegoexpress.constants.ZegoScenario
import im.zego.zegoexpress.constants.ZegoTrafficControlProperty
import im.zego.zegoexpress.constants.ZegoUpdateType
import im.zego.zegoexpress.constants.ZegoVideoBufferType
import im.zego.zegoexpress.constants.ZegoVideoConfigPreset
import im.zego.zegoexpress.constants.ZegoViewMode
import im.zego.zegoexpress.entity.ZegoAudioConfig
import im.zego.zegoexpress.entity.ZegoCanvas
import im.zego.zegoexpress.entity.ZegoCustomVideoCaptureConfig
import im.zego.zegoexpress.entity.ZegoEngineProfile
import im.zego.zegoexpress.entity.ZegoLogConfig
import im.zego.zegoexpress.entity.ZegoStream
import im.zego.zegoexpress.entity.ZegoUser
import im.zego.zegoexpress.entity.ZegoVideoConfig
import org.json.JSONObject

// 即构 SDK 管理类
object ZegoManager {

    /**
     * Set by joinRoom and cleared by release; every engine call here does nothing while it is
     * null.
     */
    var engine: ZegoExpressEngine? = null
        private set
    /**
     * Also decides, through shouldAcceptStream, whether a new remote stream plays at once.
     */
    var soundListener: ZegoStateListener? = null    // 监听 ZegoStateListener 事件
        private set

    /**
     * 获取 AudioEffectPlayer 管理器
     */
    val audioEffectManager: AudioEffectManager by lazy {
        AudioEffectManager()
    }

    /**
     * 获取 MediaPlayer 管理器
     */
    val playerListeners: ZegoMediaPlayerManager by lazy {
        ZegoMediaPlayerManager()
    }

    /**
     * 获取 ZegoMediaPlayerManager 管理器
     */
    val publishListeners: ZegoMediaPlayerManager by lazy {
        // A separate ZegoMediaPlayerManager from playerListeners; ZegoEventHandler sends stream
        // add and remove events (onSeek) and SEI progress (onFrame) to its listeners.
        ZegoMediaPlayerManager()
    }

    /**
     * 获取 Whiteboard 管理器
     */
    val whiteboardManager: WhiteboardHelper by lazy {
        WhiteboardHelper()
    }

    private var userId: String = ""
    var roomId: String = ""
        private set
    private var streamId: String = ""
    /**
     * User ids whose streams were announced but held back because shouldAcceptStream returned
     * false; playCachedStream plays them later.
     */
    private val remoteStreamIds = ArrayList<Long>()

    var isVideoCaptureOpen = false // 外部采集是否开启状态
    /**
     * Set on each join; while true, updateAudioConfig keeps high quality whatever its argument.
     */
    private var isHighQualityAudio = false // 是否需要高音质(全局)
    private var useHighQualityAudio = false // 当前是否使用高音质配置

    /**
     * Both start muted; setMicrophoneMuted finishes its task only once both flags are false.
     */
    private var microphoneMuted = true //麦克风静音状态
    private var publishAudioMuted = true //上行流音频哑音

    fun release() {
        if (engine != null && roomId.isNotBlank()) {
            logoutRoom()
        }
        // The sub-managers are released before engine is nulled, because
        // AudioEffectManager.release destroys its player only while ZegoManager.engine is still
        // set.
        audioEffectManager.release()
        playerListeners.release()
        publishListeners.release()
        whiteboardManager.destroyCurrentView()

        roomId = ""
        engine = null
        soundListener = null
        remoteStreamIds.clear()
        // Destroys the SDK engine after the reference is dropped; the null argument passes no
        // completion callback. userId and streamId are left as they are until the next joinRoom
        // overwrites them.
        ZegoExpressEngine.destroyEngine(null)
    }

    /**
     * 加入房间
     */
    fun joinRoom(
        roomId: String,
        videoCaptureType: Int,
        highQualityAudio: Boolean,
        listener: ZegoStateListener?
    ) {
        // Joining another room tears everything down first; rejoining the same room keeps the
        // engine and only logs in again.
        if (this.roomId.isNotBlank() && this.roomId != roomId) {
            release()
        }
        // Held-back ids belong to the previous session, so they are dropped before the new login.
        remoteStreamIds.clear()

        this.isHighQualityAudio = highQualityAudio
        this.soundListener = listener
        this.roomId = roomId
        this.userId = UserManager.getUid2().toString()
        // Example: roomId "r1" and uid 42 give stream id "r1_42", the form parseStreamUserId reads
        // back.
        this.streamId = roomId + "_" + userId

        // Reuses the engine the SDK already holds; when there is none, the block below creates and
        // configures one.
        engine = ZegoExpressEngine.getEngine()

        // 配置 log 信息
        val path = FileUtil.getFileTypeDir("zego_log")?.absolutePath
        // The log path is applied before the engine is created; with no directory the SDK keeps
        // its default logging.
        if (!path.isNullOrBlank()) {
            val logConfig = ZegoLogConfig()
            logConfig.logPath = path
            ZegoExpressEngine.setLogConfig(logConfig)
        }

        // 初始化 engine，只初始化一次
        if (engine == null) {
            val profile = ZegoEngineProfile()
            profile.appID = KeyProvider.getKeyType25AsLong()
            profile.appSign = KeyProvider.getKeyType26()
            profile.scenario = ZegoScenario.GENERAL
            profile.application = AppHelper.getApplication()
            engine = ZegoExpressEngine.createEngine(profile, ZegoEventHandler())
            engine?.startSoundLevelMonitor()   // 开启音频检测，检测当前用户或房间其他用户的音频振幅

            // 如果是外部采集
            if (videoCaptureType == 1) {
                val config = ZegoCustomVideoCaptureConfig()
                config.bufferType = ZegoVideoBufferType.RAW_DATA

                val videoConfig = ZegoVideoConfig(ZegoVideoConfigPreset.PRESET_360P)
                // 采集分辨率
                videoConfig.setCaptureResolution(640, 360)
                // 编码分辨率
                videoConfig.setEncodeResolution(640, 360)
                engine?.setVideoConfig(videoConfig)
                // 开启自适应码流
                engine?.enableTrafficControl(true, ZegoTrafficControlProperty.ADAPTIVE_RESOLUTION.value())

                engine?.enableCustomVideoCapture(true, config, ZegoPublishChannel.MAIN)
                // Hardware encoding is requested only on API 26 and above.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    engine?.enableHardwareEncoder(true)
                }
                engine?.setCustomVideoCaptureHandler(ZegoVideoCaptureHandler())
            }

            engine?.enableHeadphoneMonitor(false)
            // Runs after isHighQualityAudio is set above, so the global flag is already in force.
            updateAudioConfig(highQualityAudio)
            engine?.enableCamera(false)
        }
        // Login uses the roomId and userId set above.
        loginRoom()
    }

    fun leaveRoom() {
        // Does not log out. It drops back to standard audio unless the join asked for high
        // quality, calls setEarBack(false) on publishListeners and restores the capture volume.
        updateAudioConfig(false)
        publishListeners.setEarBack(false)
        setMaxCaptureVolume()
    }

    /**
     * 获取真实的userId，此处为string转long型
     */
    private fun parseStreamUserId(streamId: String): Long {
        // Takes the text after the last underscore: "r1_42" gives 42 and "room_a_7" gives 7, and a
        // string with no underscore goes whole to CommUtil.toLong.
        var userId = streamId
        val split = streamId.split("_")
        if (split.size > 1) {
            userId = split[split.size - 1]
        }
        return CommUtil.toLong(userId)
    }

    /**
     * 发送视频同步扩展帧。
     */
    fun sendProgressSei(audioUid: Int, totalTime: Int, currentProgress: Int) {
        // SEI 帧内容。
        val jsonObject = JSONObject()
        // Seconds are sent as milliseconds, so totalTime 180 becomes 180000; onPlayerRecvSEI
        // divides by 1000 to get seconds back.
        jsonObject.put("original", audioUid)
        jsonObject.put("totalDuration", totalTime * 1000) // 播放时长
        jsonObject.put("currentProgress", currentProgress * 1000) // 当前进度
        // 将 SEI 数据发送至音视频媒体流中。
        val sei = jsonObject.toString().toByteArray(Charsets.UTF_8)
        engine?.sendSEI(sei)
    }

    /**
     * 切换声音质量
     */
    fun updateAudioConfig(curHighQualityAudio: Boolean) {
        // The global flag from joinRoom wins: with isHighQualityAudio true, a false argument still
        // selects the high-quality preset. Both branches use codec LOW3.
        var curHighQuality = curHighQualityAudio
        if (this.isHighQualityAudio) {
            curHighQuality = true
        }
        useHighQualityAudio = curHighQuality
        if (curHighQuality) {
            val config = ZegoAudioConfig(ZegoAudioConfigPreset.HIGH_QUALITY)
            config.codecID = ZegoAudioCodecID.LOW3
            engine?.setAudioConfig(config)
        } else {
            val config = ZegoAudioConfig()
            config.codecID = ZegoAudioCodecID.LOW3
            engine?.setAudioConfig(config)
        }
    }

    /**
     * 开关麦
     */
    fun setMicrophoneMuted(muted: Boolean) {
        // The task with id 4007 is finished on every call that unmutes while the published audio
        // is also unmuted. Because publishAudioMuted starts true, setPublishAudioMuted(false) must
        // run before this for the task to fire.
        microphoneMuted = muted
        engine?.muteMicrophone(muted)
        if (!publishAudioMuted && !muted) {
            ServiceGateway.finishTask(4007)
        }
    }

    /**
     * 哑麦
     */
    fun setPublishAudioMuted(muted: Boolean) {
        // Its state gates the task call in setMicrophoneMuted.
        publishAudioMuted = muted
        engine?.mutePublishStreamAudio(muted)
    }

    /**
     * 开始推流
     */
    fun startPublishing() {
        // Publishes under the "<roomId>_<userId>" id built by joinRoom, so joinRoom must have run.
        engine?.startPublishingStream(streamId)
    }

    /**
     * 停止推流
     */
    fun stopPublishing() {
        engine?.stopPublishingStream()
    }

    /**
     * 播放已缓存的流
     */
    fun playCachedStream(channelUserId: Long) {
        // Plays only ids that onRoomStreamUpdate held back; the id stays in remoteStreamIds after
        // playing.
        if (remoteStreamIds.contains(channelUserId)) {
            playStreamById(channelUserId)
        }
    }

    /**
     * 播放指定用户的流
     */
    fun playUserStream(userId: Long) {
        playStreamById(userId, null)
    }

    /** Stops pulling the stream of [userId] ("<roomId>_<userId>", as playStreamById builds it). */
    fun stopPlayStream(userId: Long) {
        stopPlaying(roomId + "_" + userId)
    }

    /**
     * 停止拉流
     */
    private fun stopPlaying(streamId: String) {
        engine?.stopPlayingStream(streamId)
    }

    /**
     * 外部采集 回调
     */
    class ZegoVideoCaptureHandler : IZegoCustomVideoCaptureHandler() {
        override fun onStart(channel: ZegoPublishChannel?) {
            // Set only when type 1 capture was enabled in joinRoom and the SDK starts asking for
            // frames.
            isVideoCaptureOpen = true
            engine?.setCustomVideoCaptureFillMode(ZegoViewMode.ASPECT_FIT)
        }

        override fun onStop(channel: ZegoPublishChannel?) {
            isVideoCaptureOpen = false
        }
    }

    /**
     * 拉流播放
     * @param streamId 流 ID
     * @param view 播放的View
     */
    private fun playStream(streamId: String, view: View? = null) {
        // A null view still yields a canvas; playUserStream and onRoomStreamUpdate play streams
        // this way.
        val canvas = ZegoCanvas(view)
        canvas.viewMode = ZegoViewMode.ASPECT_FIT
        engine?.startPlayingStream(streamId, canvas)
    }

    /**
     * 播放远端流
     */
    fun playStreamById(userId: Long, view: View? = null) {
        // Builds the id as "<roomId>_<userId>", the same scheme joinRoom uses for the local
        // stream.
        val streamId = roomId + "_" + userId
        playStream(streamId, view)
    }

    /**
     * 上传日志
     */
    fun uploadLog() {
        engine?.uploadLog()
    }

    /**
     * 登录房间
     */
    fun loginRoom() {
        // Needs the roomId and userId from joinRoom, and runs again on every join.
        engine?.loginRoom(roomId, ZegoUser(userId))
    }

    /**
     * 退出房间
     */
    fun logoutRoom() {
        engine?.logoutRoom(roomId)
    }

    /**
     * 设置麦克风采集音量为 100
     */
    fun setMaxCaptureVolume() {
        engine?.setCaptureVolume(100)
    }

    /**
     * 即构主信息回调
     */
    class ZegoEventHandler : IZegoEventHandler() {
        override fun onRoomUserUpdate(s: String?, updateType: ZegoUpdateType?, list: ArrayList<ZegoUser>?) {
            CommUtil.logDebug("ZegoManager", "onRoomUserUpdate ---> roomId: $s, state: $updateType")
            //用户增删
        }

        override fun onRoomStateUpdate(s: String?, state: ZegoRoomState?, errorCode: Int, extendedData: JSONObject?) {
            CommUtil.logDebug("ZegoManager", "onRoomStateUpdate ---> roomId: $s, state: $state, errorCode: $errorCode")
            // Only the current room reaching CONNECTED is reported, always as true; other states
            // and other rooms are only logged.
            if (s == roomId && state == ZegoRoomState.CONNECTED) {
                val curListener = soundListener
                if (curListener != null) {
                    curListener!!.onRoomConnected(true)
                }
            }
        }

        override fun onPlayerStateUpdate(s: String?, state: ZegoPlayerState?, errorCode: Int, extendedData: JSONObject?) {
            CommUtil.logDebug("ZegoManager", "onPlayerStateUpdate ---> streamID: $s, state: $state, errorCode: $errorCode")
        }

        override fun onPublisherStateUpdate(s: String?, state: ZegoPublisherState?, errorCode: Int, extendedData: JSONObject?) {
            CommUtil.logDebug("ZegoManager", "onPublisherStateUpdate ---> streamID: $s, state: $state, errorCode: $errorCode")
        }

        override fun onRoomStreamUpdate(roomId: String?, updateType: ZegoUpdateType?, streamList: ArrayList<ZegoStream>?, extendedData: JSONObject?) {
            CommUtil.logDebug("ZegoManager", "onRoomStreamUpdate ---> roomId: $roomId, state: $updateType")
            // Callbacks for other rooms are ignored. For each stream except the local one, ADD
            // plays the stream unless the listener rejects the parsed user id, in which case the
            // id is cached for playCachedStream; DELETE stops the stream.
            if (roomId == ZegoManager.roomId && streamList != null) {
                for (stream in streamList) {
                    if (stream.streamID != streamId) {
                        if (updateType == ZegoUpdateType.ADD) {
                            val userId = parseStreamUserId(stream.streamID)
                            // With no listener every new stream plays. An accepted id is removed
                            // from the cache, so a later playCachedStream does not start it again.
                            if (soundListener != null && !soundListener!!.shouldAcceptStream(userId)) {
                                remoteStreamIds.add(userId)
                            } else {
                                remoteStreamIds.remove(userId)
                                playStream(stream.streamID)
                            }
                        } else if (updateType == ZegoUpdateType.DELETE) {
                            stopPlaying(stream.streamID)
                        }
                    } else {
                        //这种情况不会发生
                        CommUtil.logDebug("ZegoManager", "onRoomStreamUpdate ---> this should not happen")
                    }

                    // Runs for every stream in the list, the local one included, with true for ADD
                    // and false for any other update type.
                    for (listener in publishListeners.getListeners().orEmpty()) {
                        listener.onSeek(parseStreamUserId(stream.streamID), updateType == ZegoUpdateType.ADD)
                    }
                }
            }
        }

        override fun onCapturedSoundLevelUpdate(soundLevel: Float) {
            //当前手机用户音量
            if (soundListener != null) {
                // The local level is reported under the current user's uid and truncated to an
                // integer.
                soundListener!!.onSoundLevelUpdate(UserManager.getUid2(), soundLevel.toInt())
            }
        }

        override fun onRemoteSoundLevelUpdate(soundLevels: HashMap<String?, Float?>?) {
            // 远端用户音量
            if (soundLevels != null) {
                // Keys are stream ids, so each one is turned back into a user id before its level
                // is truncated and reported.
                for (key in soundLevels!!.keys) {
                    if (soundListener != null) {
                        soundListener!!.onSoundLevelUpdate(parseStreamUserId(key!!), soundLevels!![key]!!.toInt())
                    }
                }
            }
        }

        override fun onPlayerRecvSEI(streamID: String?, data: ByteArray?) {
            try {
                if (streamID != null && data != null) {
                    if (data.isNotEmpty()) {
                        // Kotlin decodes the bytes as UTF-8, matching the encoding in
                        // sendProgressSei.
                        val data = String(data)
                        val jsonObject = JSONObject(data)
                        // Only frames with original and currentProgress are used; currentProgress
                        // 45000 becomes 45. jsonObject[...] calls get, which throws when
                        // totalDuration is missing, so such a frame falls to the catch and is
                        // dropped.
                        if (jsonObject.has("original") && jsonObject.has("currentProgress")) {
                            val audioUid: Int = CommUtil.toInt(jsonObject["original"], 0)
                            val totalTime: Int = CommUtil.toInt(jsonObject["totalDuration"], 0) / 1000
                            val currentProgress: Int = CommUtil.toInt(jsonObject["currentProgress"], 0) / 1000
                            for (listener in publishListeners.getListeners().orEmpty()) {
                                listener.onFrame(parseStreamUserId(streamID), audioUid, totalTime, currentProgress)
                            }
                        }
                    }
                }
            } catch (e: java.lang.Exception) {
                // 忽略无法解析的 SEI 数据
            }
        }
    }

    /**
     * 房间状态监听
     */
    abstract class ZegoStateListener {
        /**
         * Returning false holds a new remote stream back in remoteStreamIds instead of playing it.
         */
        abstract fun shouldAcceptStream(uid: Long): Boolean
        abstract fun onRoomConnected(isConnected: Boolean)
        abstract fun onSoundLevelUpdate(uid: Long, amplitude: Int)
    }
}
