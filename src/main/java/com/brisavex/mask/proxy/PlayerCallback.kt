package com.brisavex.mask.proxy

/**
 * What the room's music and voice streams report to the room's page (MaskProxy); empty defaults.
 */
interface PlayerCallback {
    /** [stopped] true when the music stopped, false when it plays. */
    fun onPlayState(stopped: Boolean) {}

    fun onPauseState(paused: Boolean) {}

    /** A stream event of the user [uid] (its voice level). */
    fun onStreamEvent(uid: Long, type: Int) {}
}
