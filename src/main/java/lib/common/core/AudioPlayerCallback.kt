package lib.common.core

/**
 * What AudioPlayer tells about one playback. Every event has a few names (callers of different
 * parts override the one they know); each is called for its event, and all do nothing unless
 * overridden.
 */
interface AudioPlayerCallback {
    /** Playback started. */
    fun onStart() {}
    fun onPlay() {}
    fun onPlayStart() {}
    fun onStartPlayer() {}

    /** Playback ended: finished, stopped or failed. */
    fun onStop() {}
    fun onPlayStop() {}
    fun onStopPlayer() {}

    /** Playback ran to its end (true) or failed (false). */
    fun onComplete() {}
    fun onComplete(success: Boolean) {}
    fun onPlayEnd(result: Boolean) {}

    /** The audio could not be played. */
    fun onError(e: Exception) {}
    fun onPlayError(err: Exception) {}

    /** Position and length in milliseconds, about every 200 ms while playing. */
    fun onProgress(currentPosition: Int, duration: Int) {}

    /** Loudness of what is playing, 0 to 100. */
    fun onVolume(volume: Int) {}
    fun onVolumeChanged(percentage: Int) {}
}
