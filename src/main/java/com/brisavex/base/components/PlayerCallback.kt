/*
 * Base listener for MediaManager playback: every event hook is an empty open method, so subclasses
 * override only the ones they need. It also holds a tag, which MediaManager fills through setTag2
 * from play()'s event argument, and an extras map that only clearExtras touches here.
 */
package com.brisavex.base.components

/**
 * 音频播放进度监听
 */
abstract class PlayerCallback {
    private val extras: MutableMap<String, Any> = LinkedHashMap()
    private var tag: Any? = null

    /**
     * 缓存进度回调
     */
    open fun onBufferingUpdate(percent: Int) {}

    /**
     * 可视化效果回调，更新UI展示
     */
    open fun onWaveformData(volumeSize: Int) {}

    /**
     * 语音播放异常回调
     */
    open fun onError(e: Exception?) {}

    /**
     * 停止播放时回调
     */
    open fun onPlayStateChanged(isPlaying: Boolean) {}

    /**
     * 播放进度回调，每秒一次
     */
    open fun onProgress(currentPosition: Int, duration: Int) {}

    /**
     * 语音播放完成回调
     */
    open fun onCompletion() {}

    /**
     * 语音播放准备完成回调，此时可获取时长
     */
    open fun onPrepared() {}

    /**
     * 可自行清除保存的值
     */
    fun clearExtras() {
        extras.clear()
    }

    fun setTag2(tag: Any?) {
        this.tag = tag
    }

    fun getTag2(): Any? {
        return tag
    }
}
