package com.brisavex.wave.proxy

/**
 * What the voice room reports to its screen: speaking volume per user (from the voice SDK's sound
 * levels) and the room music's play state.
 */
interface VoiceListener {
    fun onVolume(uid: Long, volume: Int)

    fun onPlayStateChanged(playing: Boolean)

    fun onMusicChanged(playing: Boolean)
}
