/*
 * Abstract base for player event callbacks (playback state, completion, progress, frames, mute,
 * seek), each with an empty default body, so subclasses override only the events they need.
 */
package com.brisavex.base.components

abstract class PlayerListener {

    open fun onPlayingChanged(playing: Boolean) {
    }

    open fun onCompletion() {

    }

    open fun onStop() {
    }

    open fun onPrepared() {
    }

    open fun onProgress(progress: Long) {

    }

    open fun onPause() {

    }

    open fun onFrame(pts: Long, format: Int, width: Int, height: Int) {

    }

    open fun onMuteChanged(mute: Boolean) {
    }

    open fun onSeek(progress: Long, success: Boolean) {
    }

}
