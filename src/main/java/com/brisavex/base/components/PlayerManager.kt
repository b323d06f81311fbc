package com.brisavex.base.components

import android.media.MediaPlayer

/**
 * The voice room's player: logs into the room's voice stream (ZegoManager), opens or closes the
 * voice heard and sent, and plays the room's short sounds.
 */
class PlayerManager private constructor() {

    companion object {
        @JvmStatic
        val instance: PlayerManager by lazy { PlayerManager() }
    }

    /** What logging into a room reports: the login and the room's stream events. */
    abstract class LoginCallback {
        open fun onLogin(isSuccess: Boolean) {
        }

        open fun onStreamEvent(streamId: String, type: Int) {
        }
    }

    /** The room's music player, with the listeners of the room's music. */
    class Player(private val manager: ZegoMediaPlayerManager) {
        fun setListener(listener: MusicListener?, add: Boolean) {
            manager.updateListener(listener, add)
        }
    }

    /** Plays a short sound file (a room effect). */
    class Audio {
        private var player: MediaPlayer? = null

        fun play(path: String, autoPlay: Boolean) {
            stop()
            val mp = MediaPlayer()
            try {
                mp.setDataSource(path)
                mp.setOnPreparedListener { if (autoPlay) it.start() }
                mp.setOnCompletionListener { it.release(); if (player === it) player = null }
                mp.prepareAsync()
                player = mp
            } catch (e: Exception) {
                mp.release()
            }
        }

        fun stop() {
            player?.release()
            player = null
        }
    }

    private val audio = Audio()
    private var player: Player? = null
    private var voiceOpen = false
    private var audioEnabled = true

    fun getAudio(): Audio? = audio

    fun getPlayer(): Player? = player

    /** Logs into the voice room [roomId] ([role] 1: a member of the room). */
    fun login(roomId: String?, role: Int, callback: LoginCallback?) {
        if (roomId.isNullOrBlank()) {
            callback?.onLogin(false)
            return
        }
        ZegoManager.joinRoom(roomId, 0, false, object : ZegoManager.ZegoStateListener() {
            override fun shouldAcceptStream(uid: Long): Boolean = audioEnabled

            override fun onRoomConnected(isConnected: Boolean) {
                callback?.onLogin(isConnected)
            }

            override fun onSoundLevelUpdate(uid: Long, amplitude: Int) {
                callback?.onStreamEvent(uid.toString(), amplitude)
            }
        })
        ZegoManager.loginRoom()
        player = Player(ZegoManager.playerListeners)
    }

    /** Sends the user's voice ([state] true) or stops it. */
    fun setVoice(state: Boolean) {
        ZegoManager.setMicrophoneMuted(!state)
        ZegoManager.setPublishAudioMuted(!state)
        if (state) ZegoManager.startPublishing() else ZegoManager.stopPublishing()
    }

    /** Whether the room's voices are heard. */
    fun setAudio(enabled: Boolean) {
        audioEnabled = enabled
    }

    fun openVoice() {
        voiceOpen = true
        setVoice(true)
    }

    fun closeVoice() {
        voiceOpen = false
        setVoice(false)
    }

    fun release() {
        audio.stop()
        player = null
        voiceOpen = false
        ZegoManager.release()
    }
}
