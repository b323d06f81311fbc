/*
 * Plays one audio source at a time through a single shared MediaPlayer and short sounds through a
 * SoundPool, reporting events to one PlayerCallback. play() resets or creates the player, then
 * after a 50 ms main-thread delay playAudio stores the callback and flags. It downloads http
 * sources first and asks for record-audio permission when the visualizer is on. prepareSource then
 * starts asynchronous preparation. The prepared listener starts playback and, according to the
 * stored flags, attaches a Visualizer and a once-per-second progress ticker. Completion, errors
 * and stopAll all end in stopPlayback, which tears those down and drops the callback; a newer
 * play() replaces the earlier one's flags and callback.
 */
package com.brisavex.base.components

import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioRecord
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.media.SoundPool
import android.media.audiofx.Visualizer
import com.dueeeke.videoplayer.player.VideoViewManager
import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.DataView
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.StringUtil
import com.brisavex.base.util.file.FileUtil
import io.reactivex.disposables.Disposable
import java.io.File
import java.util.concurrent.TimeUnit
import app.callback.TickMapper
import io.reactivex.Observable

object MediaManager {

    /**
     * Created by initMediaPlayer on the first play() and then reused; play() and destroy() reset
     * it but never release it.
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Read by requestPermissionThenPlay and the prepared listener, so these flags always reflect
     * the latest playAudio call.
     */
    private var visualizerEnabled = false
    /**
     * Set by playAudio and nulled by stopPlayback, so events arriving after a stop reach no
     * callback until the next play.
     */
    var callback: PlayerCallback? = null
    private var progressEnabled = false
    private var visualizer: Visualizer? = null
    private var progressDisposable: Disposable? = null
    private var currentUrl: String? = null
    private var downloadDisposable: DataView<*>? = null
    private var callbackTag: Any? = null
    private var soundPool: SoundPool? = null
    /**
     * Maps each preloaded path to its SoundPool sample id; a key exists as soon as loading has
     * been requested.
     */
    private var soundIds: MutableMap<String, Int>? = null

    fun getCallbackTag(): Any? = callbackTag

    /**
     * 保存播放参数，网络音频先下载后再播放
     */
    private fun playAudio(
        callback: PlayerCallback?,
        visualizer: Boolean,
        progress: Boolean,
        event: Any?,
        filePath: String,
        showLoading: Boolean
    ) {
        MediaManager.callback = callback
        visualizerEnabled = visualizer
        progressEnabled = progress
        callbackTag = event
        callback?.setTag2(event)
        // Cancels the previous clip's progress ticker and pending download before the new source
        // is handled.
        progressDisposable?.dispose()
        downloadDisposable?.clear()

        // An http source is downloaded into the "audio" folder and played from the local path; a
        // blank result means nothing plays and no callback event fires.
        if (StringUtil.isHttpUrl(filePath)) {
            if (showLoading) CommUtil.showLoading()
            downloadDisposable = FileUtil.downloadFile(filePath, "audio") { path ->
                CommUtil.hideLoading()
                if (!path.isNullOrBlank()) requestPermissionThenPlay(path)
            }
        } else {
            requestPermissionThenPlay(filePath)
        }
    }

    private fun requestPermissionThenPlay(filePath: String) {
        if (visualizerEnabled) {
            // The Visualizer needs record-audio permission; if it is denied, prepareSource never
            // runs and the callback receives no event.
            AppHelper.getCurrentActivity()?.requestRecordAudioPermission { granted ->
                if (granted) prepareSource(filePath)
            }
        } else {
            prepareSource(filePath)
        }
    }

    /**
     * 初始化播放器并设置回调
     */
    private fun initMediaPlayer() {
        mediaPlayer = MediaPlayer().apply {
            setAudioAttributes(AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build())
            setOnBufferingUpdateListener { mp, percent -> callback?.onBufferingUpdate(percent) }
            setOnPreparedListener { mp ->
                callback?.onPrepared()
                // onPrepared fires just before start, so the callback can read the duration before
                // any progress ticks.
                mediaPlayer?.start()

                // 在数据准备好后初始化Visualizer
                if (visualizerEnabled) {
                    try {
                        val audioSessionId = mediaPlayer!!.audioSessionId
                        // Any earlier Visualizer is released first, so at most one is attached,
                        // bound to this player's audio session.
                        visualizer?.release()
                        visualizer = Visualizer(audioSessionId)
                        visualizer!!.setScalingMode(Visualizer.SCALING_MODE_NORMALIZED)
                        // getCaptureSizeRange returns [min, max]; index 1 selects the largest
                        // capture size.
                        visualizer!!.setCaptureSize(Visualizer.getCaptureSizeRange()[1])
                        // Waveform capture is on and FFT capture is off, at the highest rate the
                        // device allows.
                        visualizer!!.setDataCaptureListener(VisualizerCaptureListener(), Visualizer.getMaxCaptureRate(), true, false)
                        visualizer!!.setEnabled(true)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // 监听播放进度
                if (progressEnabled) progressDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                    .compose(TickMapper())
                    .subscribe {
                        run {
                            if (mediaPlayer != null) {
                                try {
                                    val currentPosition = mediaPlayer!!.currentPosition
                                    val duration = mediaPlayer!!.duration
                                    // Ticks are skipped while the duration is not yet positive, so
                                    // onProgress never receives a zero or negative duration.
                                    if (duration > 0) callback?.onProgress(currentPosition, duration)
                                } catch (e: Exception) {
                                    stopPlayback(false, true, e)
                                }
                            }
                        }
                    }
            }
            setOnCompletionListener { onCompletion(it) }
            // Returning true marks the error as handled, so the completion listener does not also
            // fire and the callback receives only onError.
            setOnErrorListener { _, _, _ ->
                stopPlayback(false, true, null)
                true
            }
        }
    }

    /**
     * 准备媒体源并开始播放
     */
    private fun prepareSource(filePath: String) {
        try {
            if (filePath.startsWith("assets://")) {
                val split = filePath.split("://")
                if (split.size > 1) {
                    val assetName = split[1]
                    val afd = AppHelper.getApplication().assets.openFd(assetName)
                    mediaPlayer!!.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
                    afd.close()
                }
            } else {
                mediaPlayer!!.setDataSource(File(filePath).absolutePath)
            }
            mediaPlayer!!.prepareAsync()
        } catch (e: Exception) {
            e.printStackTrace()
            stopPlayback(false, true, e)
        }
    }

    /**
     * 启动语音播放，带延迟
     */
    fun play(
        filePath: String?,
        visualizer: Boolean = false,
        progress: Boolean = false,
        callback: PlayerCallback? = null,
        event: Any? = null,
        showLoading: Boolean = true
    ) {
        // A null or blank path returns without notifying any callback.
        if (filePath.isNullOrBlank()) return

        mediaPlayer?.let {
            try {
                // If audio is playing, stopAll first sends the old callback onCompletion and
                // onPlayStateChanged(true) and also releases the SoundPool; reset then returns the
                // player to the idle state so a new data source can be set.
                if (it.isPlaying) stopAll()
                it.reset()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } ?: run {
            initMediaPlayer()
        }

        // Everything after the reset runs on the main thread after a 50 ms delay.
        CommUtil.runOnMainThreadDelayed(50) {
            playAudio(callback, visualizer, progress, event, filePath, showLoading)
        }
    }

    fun playWithCallback(filePath: String?, callback: PlayerCallback?) {
        play(filePath, callback = callback)
    }

    /**
     * On the first call, creates a pool of 3 streams whose load listener plays each sample as soon
     * as it finishes loading. Later calls for a known path play the cached sample directly. Paths
     * that are neither assets nor file URLs are neither stored nor played.
     */
    fun preload(filePath: String) {
        try {
            if (soundPool == null) {
                soundPool = SoundPool(3, AudioManager.STREAM_MUSIC, 5)
                soundIds = LinkedHashMap()
                soundPool?.setOnLoadCompleteListener { pool, sampleId, _ ->
                    pool.play(sampleId, 1f, 1f, 100, 0, 1f)
                }
            }
            if (soundIds?.containsKey(filePath) == false) {
                if (StringUtil.isAssetsUrl(filePath)) {
                    val assetName = filePath.replace("assets://", "")
                    val afd = AppHelper.getApplication().assets.openFd(assetName)
                    soundIds!!.put(filePath, soundPool!!.load(afd, 100))
                } else if (StringUtil.isFileUrl(filePath)) {
                    val path = FileUtil.toLocalPath(filePath)
                    soundIds!!.put(filePath, soundPool!!.load(path, 100))
                }
            } else {
                val pool = soundPool!!
                val id = soundIds!![filePath]!!
                pool.play(id, 1f, 1f, 100, 0, 1f)
            }
        } catch (e: Exception) {
            // Errors are only printed; no callback is involved.
            println(e.localizedMessage)
        }
    }

    /**
     * 停止播放，释放资源
     */
    fun stopAll() {
        // paused = true, so the current callback receives onCompletion and then
        // onPlayStateChanged(true).
        stopPlayback(true)
        soundPool?.release()
        soundIds?.clear()
        // Dropping the pool makes the next preload rebuild it and load every sample again.
        soundPool = null
    }

    fun destroy() {
        stopAll()
        // The player is reset rather than released, so play() can reuse it; all video views are
        // also removed.
        mediaPlayer?.reset()
        VideoViewManager.instance().removeAll()
    }

    /**
     * 停止播放，释放资源
     */
    private fun stopPlayback(paused: Boolean = false, isError: Boolean = false, e: Exception? = null) {
        // stopPlayback notifies the callback before nulling it: onError when isError is set,
        // otherwise onCompletion followed by onPlayStateChanged(paused).
        progressDisposable?.dispose()
        downloadDisposable?.clear()
        visualizer?.setEnabled(false)
        visualizer?.release()
        visualizer = null
        if (isError) {
            callback?.onError(e)
        } else {
            callback?.onCompletion()
            callback?.onPlayStateChanged(paused)
        }
        callback = null
        callbackTag = null
        try {
            // stop() is called only while playing; exceptions from stop() are ignored.
            mediaPlayer?.takeIf { it.isPlaying }?.stop()
        } catch (ignored: Exception) {
        }
    }

    /**
     * 检查当前是否可以录音
     */
    fun canRecordAudio(): Boolean {
        // Probes the microphone at 44100 Hz mono. The result is true only if the recorder starts
        // in STOPPED and then reports RECORDING after startRecording; any exception yields false,
        // and the recorder is always released.
        val audioRecord = AudioRecord(MediaRecorder.AudioSource.MIC, 44100, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_DEFAULT, 44100)
        return try {
            var result = audioRecord.recordingState == AudioRecord.RECORDSTATE_STOPPED
            audioRecord.startRecording()
            if (audioRecord.recordingState != AudioRecord.RECORDSTATE_RECORDING) {
                audioRecord.stop()
                result = false
            }
            audioRecord.stop()
            result
        } catch (e: Exception) {
            false
        } finally {
            audioRecord.release()
        }
    }

    /**
     * 计算音量大小
     */
    fun computeVolumeLevel(buf: ByteArray): Double {
        // Samples every 32nd entry, reading the byte after each index, and returns the largest
        // value of 2 × (byte + 129 wrapped to a byte), with a floor of 0. Example: a byte of -10
        // gives 119 and then 238, while a byte of 0 gives 129, which wraps to -127, and -254 never
        // raises max.
        var max = 0
        var i = 0
        while (i <= buf.size - 1) {
            val sample = (buf[i + 1] + 128 + 1).toByte() * 2
            if (sample > max) {
                max = sample
            }
            i += 32
        }
        return max.toDouble()
    }

    /**
     * 暂停或播放音频
     */
    fun setPaused(paused: Boolean) {
        // A true argument pauses and a false one resumes.
        if (paused) {
            // With no player created yet, both pause and resume do nothing.
            mediaPlayer?.pause()
        } else {
            mediaPlayer?.start()
        }
    }

    /**
     * 静音
     */
    fun mute() {
        // Both channels are set to 0, so the player stays silent until unmute sets them back to
        // full volume.
        mediaPlayer?.setVolume(0f, 0f)
    }

    /**
     * 解除静音
     */
    fun unmute() {
        mediaPlayer?.setVolume(1f, 1f)
    }

    /**
     * 处理返回键事件
     */
    fun onBackPressed(): Boolean {
        // With no currentUrl this returns false, so the back press is not consumed.
        currentUrl?.let {
            return VideoViewManager.instance().onBackPress(it)
        }
        return false
    }

    /**
     * 可视化效果监听器
     */
    private class VisualizerCaptureListener : Visualizer.OnDataCaptureListener {
        override fun onWaveFormDataCapture(visualizer: Visualizer, waveform: ByteArray, samplingRate: Int) {
            // The waveform is reduced to one integer volume level per capture.
            callback?.onWaveformData(computeVolumeLevel(waveform).toInt())
        }

        /**
         * FFT capture is disabled in setDataCaptureListener, so this method is left empty.
         */
        override fun onFftDataCapture(visualizer: Visualizer, fft: ByteArray, samplingRate: Int) {
        }
    }

    // 播放完成回调
    private fun onCompletion(mp: MediaPlayer?) {
        // A natural end of playback results in onCompletion and onPlayStateChanged(false).
        stopPlayback(false)
    }
}
