/*
 * Describes a video clip with a duration in milliseconds and a width/height ratio, and works out
 * the text and preview box size used to show it.
 */
package com.brisavex.trend.model.entity

import androidx.annotation.Keep
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.entity.IEntity

/**
 * Description: 视频信息
 */
@Keep
data class VideoInfo(val duration: Int, val thumbnail: String?, val filePath: String?) : IEntity {
    var ratio = 0f
    var size = 0f

    /**
     * Whole seconds come from integer division, and minutes are never folded into hours. For
     * example, 5500 ms gives "00:05", 75000 ms gives "01:15", and 3600000 ms gives "60:00".
     */
    fun getDurationText(): String {
        //时长
        val second = duration / 1000
        var durationText = "00:" + (if (second < 10) "0" else "") + second
        if (second >= 60) {
            durationText = (if (second / 60 < 10) "0" else "") + second / 60 + ":" +
                    ((if (second % 60 < 10) "0" else "")) + second % 60
        }
        return durationText
    }

    /**
     * Wide videos grow from a 140dp base, with the ratio capped at 1.71. A ratio of 2.0 gives
     * 140dp times 1.71, and any ratio up to 1 keeps 140dp.
     */
    fun getWith(): Int {
        //视频比例
        var ratioValue = ratio
        if (ratioValue > 1.71) ratioValue = 1.71f
        return if (ratioValue > 1f) {
            (AppHelper.dp2px(140f) * ratioValue).toInt()
        } else {
            AppHelper.dp2px(140f)
        }
    }

    /**
     * Tall videos grow to 140dp divided by the ratio, with the ratio floored at 0.63. A ratio of
     * 0.5 or an unset 0 gives about 222dp, while ratios of 1 and above stay at 140dp.
     */
    fun getHeight(): Int {
        //视频比例
        var ratioValue = ratio
        if (ratioValue < 0.63) ratioValue = 0.63f
        return if (ratioValue < 1f) {
            (AppHelper.dp2px(140f) * (1 / ratioValue)).toInt()
        } else {
            AppHelper.dp2px(140f)
        }
    }

}
