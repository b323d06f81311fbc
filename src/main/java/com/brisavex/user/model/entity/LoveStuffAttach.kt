/*
 * Completion details for an item, whose photo may be an image or an .mp4 video.
 */
package com.brisavex.user.model.entity

import androidx.annotation.Keep
import com.brisavex.base.model.entity.IEntity

/**
 *
 * @desc:  相恋件完成信息
 */
@Keep
data class LoveStuffAttach(
    var address: String = "",
    var completeDescribe: String = "",
    val coupleId: Long = 0L,
    var finishTime: String = "",
    var photo: String? = null,
    var taskId: Long = 0L,
) : IEntity {
    /**
     * For video, appends a frame query, e.g. a.mp4 becomes a.mp4?vframe/jpg/offset/0; otherwise
     * returns photo, possibly null.
     */
    val coverUrl: String?
        get() = if (isVideo()) "$photo?vframe/jpg/offset/0" else photo

    /**
     * Only a case-sensitive .mp4 suffix counts.
     */
    fun isVideo(): Boolean {
        return photo != null && photo?.endsWith(".mp4") == true
    }
}
