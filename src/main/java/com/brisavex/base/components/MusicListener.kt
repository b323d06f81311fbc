package com.brisavex.base.components

/**
 * Events of the room's music player (play, pause, stop, resume), on top of the player's own
 * events; every callback has an empty default.
 */
abstract class MusicListener : PlayerListener() {

    open fun onPlay() {
    }

    open fun onResume() {
    }

    override fun onPlayingChanged(playing: Boolean) {
        if (playing) onPlay()
    }
}
