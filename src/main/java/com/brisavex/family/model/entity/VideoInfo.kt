/*
 * Video metadata entity holding a duration in milliseconds, an optional thumbnail and local file
 * path, and a formatted duration string.
 */
package com.brisavex.family.model.entity

import androidx.annotation.Keep
import com.brisavex.model.entity.IEntity

@Keep
data class VideoInfo(
    /**
     * 视频时长(ms)
     */
    val duration: Int,
    val thumbnail: String?,
    /**
     * 视频本地路径
     */
    val filePath: String?
) : IEntity {

    val durationText: String
        get() {
            // Counts whole seconds only, with truncation, so 7500 ms gives "00:07"; the local name
            // shadows the property, so the lines below use this.duration.
            var duration = "00:" + (if (duration / 1000 < 10) "0" else "") + duration / 1000

            if (this.duration / 1000 >= 60) {
                // From one minute up, the text is rebuilt as padded minutes and seconds: 125000 ms
                // is 125 s, giving "02:05"; minutes never roll into hours, so 6000000 ms gives
                // "100:00".
                duration = if (this.duration / 1000 / 60 < 10) {
                    "0" + (this.duration / 1000 / 60).toString()
                } else {
                    (this.duration / 1000 / 60).toString()
                }
                duration = duration + ":" + if (this.duration / 1000 % 60 < 10) {
                    "0" + (this.duration / 1000 % 60).toString()
                } else {
                    (this.duration / 1000 % 60).toString()
                }
            }
            return duration
        }

}
