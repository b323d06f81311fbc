/*
 * Wraps one Zego media player created from the shared ZegoManager engine. load() creates the
 * player lazily and installs its event and video handlers, then stores the PlayerParams and loads
 * the resource. When the load callback reports 0, playback starts and the stored volumes, ear-back
 * setting and, for video, the audio track and camera are applied. Player events, progress and seek
 * results go out to every registered PlayerListener. Each setter writes to the player or engine
 * and also into playerParams, so later reads and loads see the last value. release() stops and
 * destroys the player, but only while the engine exists.
 */
package com.brisavex.base.components

import android.os.SystemClock
import android.view.View
import com.brisavex.base.util.CommUtil
import im.zego.zegoexpress.ZegoExpressEngine
import im.zego.zegoexpress.ZegoMediaPlayer
import im.zego.zegoexpress.callback.IZegoMediaPlayerEventHandler
import im.zego.zegoexpress.constants.ZegoMediaPlayerNetworkEvent
import im.zego.zegoexpress.constants.ZegoMediaPlayerState
import im.zego.zegoexpress.constants.ZegoVideoFrameFormat
import im.zego.zegoexpress.entity.ZegoCanvas
import im.zego.zegoexpress.entity.ZegoVideoFrameParam
import java.nio.ByteBuffer
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Zego引擎播放器管理类
 */
class ZegoMediaPlayerManager {
    /**
     * Created once in initPlayer and reused by later loads; set back to null only inside release,
     * and only when the engine is non-null.
     */
    private var mediaPlayer: ZegoMediaPlayer? = null
    /**
     * Null until the first listener is added; copy-on-write, so a listener can add or remove
     * listeners during a forEach dispatch without a ConcurrentModificationException.
     */
    private var listeners: CopyOnWriteArrayList<PlayerListener>? = null
    private var audioOrigin = false
    private var earBack = false
    /**
     * load() replaces this object as a whole; the setters change its fields, so it holds the most
     * recently applied values.
     */
    private var playerParams = PlayerParams()

    /**
     * Result 0 reaches listeners as true and any other code as false, through onMuteChanged.
     */
    private fun onSeekComplete(result: Int) {
        CommUtil.logDebug("ZegoManager", "onSeekToTimeCallback: ${if (result == 0) "success" else result}")

        listeners?.forEach {
            it.onMuteChanged(result == 0)
        }
    }

    /**
     * The player is created only on the first call, but the event handler is set again on every
     * call and replaces the previous one.
     */
    private fun initPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = ZegoManager.engine?.createMediaPlayer()
            // Asks the player to report playing progress once every 1000 ms.
            mediaPlayer?.setProgressInterval(1000)
        }
        mediaPlayer?.setEventHandler(object : IZegoMediaPlayerEventHandler() {
            override fun onMediaPlayerNetworkEvent(
                mediaPlayer: ZegoMediaPlayer?,
                networkEvent: ZegoMediaPlayerNetworkEvent?
            ) {
                listeners?.forEach {
                    // Passes true only for BUFFER_ENDED; any other network event, including null,
                    // passes false.
                    it.onPlayingChanged(networkEvent == ZegoMediaPlayerNetworkEvent.BUFFER_ENDED)
                }
            }

            override fun onMediaPlayerPlayingProgress(
                mediaPlayer: ZegoMediaPlayer?,
                millisecond: Long
            ) {
                listeners?.forEach {
                    it.onProgress(millisecond)
                }
            }

            override fun onMediaPlayerStateUpdate(
                mediaPlayer: ZegoMediaPlayer?,
                state: ZegoMediaPlayerState?,
                errorCode: Int
            ) {
                // A null state or any state not listed here is ignored.
                when (state) {
                    ZegoMediaPlayerState.NO_PLAY -> {
                        listeners?.forEach {
                            it.onPause()
                        }
                    }
                    ZegoMediaPlayerState.PLAYING -> {
                        listeners?.forEach {
                            it.onStop()
                        }
                    }
                    ZegoMediaPlayerState.PAUSING -> {
                        listeners?.forEach {
                            it.onCompletion()
                        }
                    }
                    ZegoMediaPlayerState.PLAY_ENDED -> {
                        // For video this undoes what onLoadResource turned on: the camera goes
                        // off, the capture volume is reset and headphone monitoring is disabled.
                        if (playerParams.isVideo) {
                            ZegoManager.engine?.enableCamera(false)
                            ZegoManager.setMaxCaptureVolume()
                            ZegoManager.engine?.enableHeadphoneMonitor(false)
                        }
                        listeners?.forEach {
                            it.onPrepared()
                        }
                    }
                    else -> {}
                }
            }
        })

        // Each decoded frame arrives in ARGB32 format and is passed to sendVideoFrame.
        mediaPlayer?.setVideoHandler({ player, data, dataLength, param ->
            sendVideoFrame(player, data, dataLength, param)
        }, ZegoVideoFrameFormat.ARGB32)
    }

    // Forwards the player's video frames to the engine as custom capture data
    private fun sendVideoFrame(player: ZegoMediaPlayer?, data: Array<ByteBuffer>?, dataLength: IntArray, param: ZegoVideoFrameParam) {
        // Only the first buffer and its length are sent. Frames are dropped while video capture is
        // closed or when either array is empty, and each frame is stamped with elapsedRealtime in
        // milliseconds.
        if (ZegoManager.isVideoCaptureOpen && data != null && data.isNotEmpty() && dataLength.isNotEmpty()) {
            ZegoManager.engine?.sendCustomVideoCaptureRawData(
                data[0],
                dataLength[0],
                param,
                SystemClock.elapsedRealtime()
            )
        }
    }

    /**
     * A nonzero result is only logged, and playback does not start.
     */
    private fun onLoadResource(result: Int) {
        CommUtil.logDebug("ZegoManager", "onLoadResourceCallback: ${if (result == 0) "success" else result}")
        if (result == 0) {
            if (mediaPlayer != null) {
                mediaPlayer!!.start()
                // Aux mode mixes the player's audio into the published stream.
                mediaPlayer!!.enableAux(true)
                // Applies the values stored in playerParams after start, so settings made before
                // the resource finished loading still take effect.
                setPlayVolume(playerParams.playVolume)
                setPublishVolume(playerParams.publishVolume)
                setCaptureVolume(playerParams.captureVolume)
                setEarBack(playerParams.isEarBack)
                if (playerParams.isVideo) {
                    setAudioOrigin(playerParams.isAudioOrigin)
                    ZegoManager.engine?.enableCamera(true)
                }
            }
        }
    }

    /**
     * The canvas is set only when the view is attached to a window, otherwise null. Nothing
     * happens for audio-only params or before a player exists.
     */
    fun setPlayerView(view: View?) {
        if (playerParams.isVideo && mediaPlayer != null) {
            mediaPlayer!!.setPlayerCanvas(if (view?.isAttachedToWindow == true) ZegoCanvas(
                view
            ) else null
            )
        }
    }

    /**
     * Listeners are cleared even when the engine is null; in that case the player is neither
     * stopped nor destroyed.
     */
    fun release() {
        listeners?.clear()
        mediaPlayer?.let {
            if (ZegoManager.engine != null) {
                it.stop()
                ZegoManager.engine!!.destroyMediaPlayer(it)
                mediaPlayer = null
            }
        }
    }

    /**
     * initPlayer runs before the new params are stored. A blank path returns after the handlers
     * are set, so no resource is loaded.
     */
    fun load(playerParams: PlayerParams, view: View? = null) {
        initPlayer()
        this.playerParams = playerParams
        CommUtil.logDebug("ZegoManager", "createMediaPlayer create ${if (mediaPlayer == null) "fail" else "success"}")
        mediaPlayer?.let {
            if (this.playerParams.path.isBlank()) return
            setPlayerView(view)
            it.loadResource(this.playerParams.path) { result ->
                onLoadResource(result)
            }
        }
    }

    fun setPublishVolume(volume: Int) {
        mediaPlayer?.setPublishVolume(volume)
        playerParams.publishVolume = volume
    }

    /**
     * Null listeners are ignored, duplicates are added only once, and removing before any add does
     * nothing.
     */
    fun updateListener(listener: PlayerListener?, isAdd: Boolean) {
        if (listener == null) return
        if (isAdd) {
            if (listeners == null) {
                listeners = CopyOnWriteArrayList()
            }
            if (listeners?.contains(listener) == false) {
                listeners?.add(listener)
            }
        } else {
            listeners?.remove(listener)
        }
    }

    /**
     * With at least two tracks the index is isFirst xor 1. For example, isFirstOrigin true and
     * audioOrigin true give 1 xor 1 = 0, while audioOrigin false gives 0 xor 1 = 1. With fewer
     * tracks the index is 0 and isAudioOrigin copies isFirstOrigin, while this.audioOrigin keeps
     * the requested value.
     */
    fun setAudioOrigin(audioOrigin: Boolean) {
        this.audioOrigin = audioOrigin
        mediaPlayer?.let { player ->
            if (player.audioTrackCount >= 2) {
                var isFirst = 0
                if (playerParams.isFirstOrigin && audioOrigin) isFirst = 1
                playerParams.audioTrackIndex = isFirst xor 1
                playerParams.isAudioOrigin = audioOrigin
            } else {
                playerParams.audioTrackIndex = 0
                playerParams.isAudioOrigin = playerParams.isFirstOrigin
            }
            mediaPlayer!!.setAudioTrackIndex(playerParams.audioTrackIndex)
        }
    }

    fun setCaptureVolume(volume: Int) {
        ZegoManager.engine?.setCaptureVolume(volume)
        playerParams.captureVolume = volume
    }

    /**
     * The monitor volume is set to 150 only when enabling; disabling leaves the volume unchanged.
     */
    fun setEarBack(earBack: Boolean) {
        this.earBack = earBack
        playerParams.isEarBack = earBack
        if (earBack) {
            ZegoManager.engine?.setHeadphoneMonitorVolume(150)
        }
        ZegoManager.engine?.enableHeadphoneMonitor(earBack)
    }

    fun setPlayVolume(volume: Int) {
        mediaPlayer?.setPlayVolume(volume)
        playerParams.playVolume = volume
    }

    fun getListeners(): CopyOnWriteArrayList<PlayerListener>? {
        return listeners
    }

    fun getCaptureVolume(): Int {
        return playerParams.captureVolume
    }

    /**
     * False when there is no player or it reports fewer than two audio tracks.
     */
    fun getHasMultipleAudioTracks(): Boolean {
        return mediaPlayer != null && mediaPlayer!!.audioTrackCount >= 2
    }

    fun getCurrentProgress(): Long {
        return mediaPlayer?.currentProgress ?: 0
    }

    fun getPlayerParams(): PlayerParams {
        return playerParams
    }

    /**
     * Reads the value back from the player instead of playerParams, so it returns 0 when no player
     * exists.
     */
    fun getPublishVolume(): Int {
        return mediaPlayer?.publishVolume ?: 0
    }

    fun isEarBack(): Boolean {
        return earBack
    }

    fun isPlaying(): Boolean {
        return mediaPlayer?.currentState == ZegoMediaPlayerState.PLAYING
    }

    fun pause() {
        mediaPlayer?.pause()
    }

    fun stop() {
        mediaPlayer?.stop()
    }

    fun resume() {
        mediaPlayer?.resume()
    }

    /**
     * The outcome of the seek is reported to listeners through onSeekComplete.
     */
    fun seekTo(progress: Long) {
        mediaPlayer?.seekTo(progress) { result ->
            onSeekComplete(result)
        }
    }
}
