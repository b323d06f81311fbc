/*
 * Interface through which a player reports playback start, video size with its scale type, and
 * playback end.
 */
package app.player

import com.ss.ugc.android.alpha_player.model.ScaleType

interface PlayerCallback {
    /**
     * 播放开始回调
     */
    fun onStart()

    /**
     * 视频宽高的回调
     */
    fun onVideoSizeChanged(width: Int, height: Int, scaleType: ScaleType)

    /**
     * 播放结束回调
     */
    fun onEnd()
}
