package core.common.util

import android.media.AudioAttributes
import android.media.MediaPlayer
import android.media.audiofx.Visualizer
import android.os.Handler
import android.os.Looper
import lib.common.core.AudioPlayerCallback
import kotlin.math.min
import kotlin.math.sqrt

/**
 * Plays one audio file or URL with MediaPlayer. The app plays one sound at a time through the
 * shared player (AudioPlayer.play / stop / pause, or AudioPlayer.instance); a page may also keep
 * its own player for one file (AudioPlayer(path, autoPlay) with play() and an
 * AudioPlayerListener). Starting a new sound on a player stops the one it was playing.
 */
class AudioPlayer @JvmOverloads constructor(
    private var path: String? = null,
    private var autoPlay: Boolean = true
) {

    /** What a page's own player reports. */
    interface AudioPlayerListener {
        /** Played part in percent, 0 to 100. */
        fun onProgress(progress: Int)

        /** The audio needs a permission the app does not hold. */
        fun onNeedPermission()

        fun onComplete()

        /** The audio could not be played. */
        fun onError()
    }

    private val handler = Handler(Looper.getMainLooper())
    private var player: MediaPlayer? = null
    private var visualizer: Visualizer? = null
    private var callback: AudioPlayerCallback? = null
    private var listener: AudioPlayerListener? = null
    private var prepared = false

    private val progressTask = object : Runnable {
        override fun run() {
            val mp = player ?: return
            try {
                if (mp.isPlaying) {
                    val duration = mp.duration
                    val position = mp.currentPosition
                    callback?.onProgress(position, duration)
                    if (duration > 0) {
                        listener?.onProgress(min(100, position * 100 / duration))
                    }
                }
            } catch (ignored: IllegalStateException) {
                return
            }
            handler.postDelayed(this, 200)
        }
    }

    fun setListener(listener: AudioPlayerListener?) {
        this.listener = listener
    }

    val isPlaying: Boolean
        get() = try {
            player?.isPlaying == true
        } catch (e: IllegalStateException) {
            false
        }

    /** Plays the file this player was made for (again from where it paused). */
    fun play() {
        val mp = player
        if (mp != null && prepared) {
            if (!mp.isPlaying) {
                mp.start()
                notifyStarted()
            }
            return
        }
        start(path, true)
    }

    /**
     * Plays path, stopping what this player played before. With autoPlay false the sound is only
     * prepared, and play() starts it. The callback may be given as callback or as listener.
     */
    fun play(
        path: String?,
        autoPlay: Boolean = true,
        callback: AudioPlayerCallback? = null,
        listener: AudioPlayerCallback? = null
    ) {
        stop()
        this.path = path
        this.autoPlay = autoPlay
        this.callback = callback ?: listener
        start(path, autoPlay)
    }

    private fun start(path: String?, startWhenReady: Boolean) {
        if (path.isNullOrBlank()) {
            fail(IllegalArgumentException("No audio to play"))
            return
        }
        releasePlayer()
        val mp = MediaPlayer()
        player = mp
        prepared = false
        try {
            mp.setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build()
            )
            mp.setDataSource(path)
            mp.setOnPreparedListener {
                prepared = true
                if (startWhenReady && player === it) {
                    it.start()
                    notifyStarted()
                }
            }
            mp.setOnCompletionListener {
                if (player === it) {
                    finish(true)
                }
            }
            mp.setOnErrorListener { it, what, extra ->
                if (player === it) {
                    fail(IllegalStateException("MediaPlayer error $what/$extra"))
                }
                true
            }
            mp.prepareAsync()
        } catch (e: SecurityException) {
            listener?.onNeedPermission()
            fail(e)
        } catch (e: Exception) {
            fail(e)
        }
    }

    fun pause() {
        val mp = player ?: return
        try {
            if (mp.isPlaying) {
                mp.pause()
                handler.removeCallbacks(progressTask)
            }
        } catch (ignored: IllegalStateException) {
        }
    }

    /** Stops playing; the callback hears onStop. */
    fun stop() {
        if (player == null) {
            return
        }
        releasePlayer()
        val cb = callback
        callback = null
        cb?.let { notifyStopped(it) }
    }

    /** Stops and lets go of the player. */
    fun release() {
        stop()
        listener = null
    }

    private fun notifyStarted() {
        startVisualizer()
        handler.removeCallbacks(progressTask)
        handler.post(progressTask)
        callback?.apply {
            onStart()
            onPlay()
            onPlayStart()
            onStartPlayer()
        }
    }

    private fun finish(success: Boolean) {
        releasePlayer()
        val cb = callback
        callback = null
        if (success) {
            listener?.onComplete()
        }
        cb?.apply {
            onComplete()
            onComplete(success)
            onPlayEnd(success)
            notifyStopped(this)
        }
    }

    private fun fail(e: Exception) {
        releasePlayer()
        listener?.onError()
        val cb = callback
        callback = null
        cb?.apply {
            onError(e)
            onPlayError(e)
            onComplete(false)
            onPlayEnd(false)
            notifyStopped(this)
        }
    }

    private fun notifyStopped(cb: AudioPlayerCallback) {
        cb.onStop()
        cb.onPlayStop()
        cb.onStopPlayer()
    }

    /** Loudness for onVolume, where the device lets the app look at the sound. */
    private fun startVisualizer() {
        if (visualizer != null) return
        val mp = player ?: return
        val cb = callback ?: return
        try {
            val v = Visualizer(mp.audioSessionId)
            v.captureSize = Visualizer.getCaptureSizeRange()[0]
            v.setDataCaptureListener(object : Visualizer.OnDataCaptureListener {
                override fun onWaveFormDataCapture(vis: Visualizer, waveform: ByteArray, samplingRate: Int) {
                    var sum = 0.0
                    for (b in waveform) {
                        val sample = (b.toInt() and 0xff) - 128
                        sum += (sample * sample).toDouble()
                    }
                    val rms = if (waveform.isEmpty()) 0.0 else sqrt(sum / waveform.size)
                    val volume = min(100, (rms * 100 / 128).toInt())
                    cb.onVolume(volume)
                    cb.onVolumeChanged(volume)
                }

                override fun onFftDataCapture(vis: Visualizer, fft: ByteArray, samplingRate: Int) {}
            }, Visualizer.getMaxCaptureRate() / 2, true, false)
            v.enabled = true
            visualizer = v
        } catch (e: Throwable) {
            // No access to the output (permission or device): no loudness is reported.
            visualizer = null
        }
    }

    private fun releasePlayer() {
        handler.removeCallbacks(progressTask)
        try {
            visualizer?.release()
        } catch (ignored: Throwable) {
        }
        visualizer = null
        val mp = player ?: return
        player = null
        prepared = false
        try {
            mp.stop()
        } catch (ignored: IllegalStateException) {
        }
        mp.release()
    }

    companion object {
        /** The shared player. */
        @JvmStatic
        val instance: AudioPlayer by lazy { AudioPlayer() }

        fun play(
            path: String?,
            autoPlay: Boolean = true,
            callback: AudioPlayerCallback? = null,
            listener: AudioPlayerCallback? = null
        ) = instance.play(path, autoPlay, callback, listener)

        fun pause() = instance.pause()

        fun stop() = instance.stop()

        fun stopPlay() = instance.stop()

        fun stopAll() = instance.stop()

        fun release() = instance.release()
    }

    /** The shared player, for Java callers. */
    object AudioPlayerHolder {
        @JvmStatic
        fun stop() = instance.stop()
    }
}
